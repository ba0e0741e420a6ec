// Stands in for the closed ad SDK (adsdk); banners show nothing: attaching and loading do nothing.
package adsdk;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerAd {
    public BannerAd(Activity activity, String posId, AdListener listener) {
    }

    public void attachTo(ViewGroup container) {
    }

    public void load() {
    }
}
