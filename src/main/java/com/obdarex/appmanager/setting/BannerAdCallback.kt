/*
 * Ad listener for the settings banner in which every callback is empty, so error, show, close,
 * click and load events are ignored.
 */
package com.obdarex.appmanager.setting

import adsdk.AdError
import adsdk.AdListener

internal class BannerAdCallback : AdListener {
    override fun onAdError(sjmAdError: AdError) {
    }

    override fun onAdShow() {
    }

    override fun onAdClose() {
    }

    override fun onAdClick() {
    }

    override fun onAdLoaded() {
    }
}
