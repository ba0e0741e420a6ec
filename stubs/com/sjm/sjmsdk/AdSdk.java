// Stand-in for the closed SJM ad SDK (com.sjm.sjmsdk), which is not served: initialising it does nothing.
package com.sjm.sjmsdk;

import android.content.Context;

public final class AdSdk {
    private AdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
