// Stands in for the closed SJM reward-video SDK (rewardad): the listener of a reward video.
package rewardad;

public interface AdParams {
    void onAdLoaded(String spuId);

    void onAdShow();

    void onAdClick();

    void onAdExpose();

    void onAdError(AdError error);

    void onAdShowError(AdError error);

    void onAdExtraInfo(String title, String price, boolean isReady);

    void onAdVideoCached();

    void onAdVideoComplete();

    void onAdClose();

    void onAdReward(String arg1, String arg2);
}
