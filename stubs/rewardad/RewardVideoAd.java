// Stands in for the closed SJM reward-video SDK (rewardad): no ad is ever available, so loading
// or showing reports an error to the listener (on the main thread) and no reward is ever granted.
package rewardad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    private final AdParams listener;

    public RewardVideoAd(Activity activity, String posId, AdParams listener) {
        this.listener = listener;
    }

    public void setAppKey(String appKey) {
    }

    public void setTitle(String title) {
    }

    public void setOrientation(int orientation) {
    }

    public void setExtra(String extra) {
    }

    public void load() {
        reportNoAd();
    }

    public void show() {
        reportNoAd();
    }

    private void reportNoAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdError(new AdError("no ad available")));
    }
}
