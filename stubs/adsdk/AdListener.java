// Stands in for the closed ad SDK (adsdk); banners show nothing, so no event is ever sent.
package adsdk;

public interface AdListener {
    void onAdError(AdError error);

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdLoaded();
}
