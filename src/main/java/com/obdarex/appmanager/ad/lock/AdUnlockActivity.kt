/*
 * Runs the ad-gated unlock flow for one AppLock, found from the lock key in the launching Intent.
 * On create it starts loading a reward video and shows an UnlockDialog. Confirming shows the ad at
 * once if the video is already cached; otherwise it shows a loading dialog and waits for
 * onAdVideoCached to show it. While the ad is up, a lifecycle callback adds a close button to the
 * ad's activity. The reward flag set by onAdReward is read once, by whichever of onAdClose or that
 * button comes first, and decides whether the lock is unlocked. Analytics events are reported at
 * each step.
 */
package com.obdarex.appmanager.ad.lock

import adsdk.SdkProvider
import app.analytics.AnalyticsReporter
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import appcontext.AppContextHolder
import com.obdarex.appmanager.base.BaseActivity
import com.obdarex.appmanager.utils.BaseActivityCallbacks
import com.obdarex.appmanager.utils.DialogUtils
import rewardad.AdError
import rewardad.AdParams
import rewardad.RewardVideoAd
import app.log.DensityUtils
import app.log.Logger
import app.log.ToastUtils
import xyz.obdarex.smartdrawer.R

class AdUnlockActivity : BaseActivity() {
    /**
     * Set in onCreate before any listener or dialog can use it; if no lock is found, the activity
     * finishes without touching it.
     */
    private lateinit var lock: AppLock
    private var dialog: Dialog? = null
    /**
     * unlockClicked and adCached are set from two sides, and whichever event comes second shows
     * the ad: a confirm click after caching calls showAd directly, while caching after a confirm
     * click shows it from onAdVideoCached.
     */
    private var unlockClicked = false
    private var adCached = false
    private var hasReward = false
    private var rewardChecked = false
    private var rewardVideoAd: RewardVideoAd? = null

    // Adds a close button to the ad activity once it comes to the foreground
    private val activityCallback = object : BaseActivityCallbacks() {
        // The first activity other than this one to resume after showAd is taken as the ad's and
        // gets the close button. The callback unregisters itself on its first resume either way,
        // so if this activity resumes first, no button is added.
        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            if (activity == this@AdUnlockActivity) {
                AppContextHolder.getApplication().unregisterActivityLifecycleCallbacks(this)
            } else {
                addSkipButton(activity)
                AppContextHolder.getApplication().unregisterActivityLifecycleCallbacks(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra or an unknown key gives null, and the activity closes at once.
        val lock = intent.getStringExtra(EXTRA_LOCK_NAME)?.let { LockRegistry.findLock(it) }
        if (lock == null) {
            finish()
            return
        } else {
            this.lock = lock
        }

        val lockListener = object : AdParams {
            // Dismisses whichever dialog is current, which is the loading dialog if the user has
            // already confirmed, then closes with a failure toast.
            override fun onAdError(error: AdError?) {
                dialog?.dismiss()
                finish()
                ToastUtils.show(R.string.unlock_info_failed_toast)
                AnalyticsReporter.reportAdLock(lock.getTitle(), "ad_error", error?.getErrorMsg())
            }

            override fun onAdShow() {
                AnalyticsReporter.reportAdLock(lock.getTitle(), "ad_show", null)
            }

            override fun onAdLoaded(spuId: String?) {
            }

            override fun onAdClick() {
                AnalyticsReporter.reportAdLock(lock.getTitle(), "ad_click", null)
            }

            override fun onAdShowError(error: AdError?) {
                AnalyticsReporter.reportAdLock(lock.getTitle(), "show_error", error?.getErrorMsg())
            }

            override fun onAdExpose() {
                AnalyticsReporter.reportAdLock(lock.getTitle(), "ad_expose", null)
            }

            override fun onAdExtraInfo(title: String?, price: String?, isReady: Boolean) {
            }

            override fun onAdVideoComplete() {
            }

            // If the user has not confirmed yet, this only records the cache, so the later confirm
            // click shows the ad directly. If showAd fails, the activity finishes so it is not
            // left behind with no dialog.
            override fun onAdVideoCached() {
                adCached = true
                if (unlockClicked) {
                    dialog?.dismiss()
                    if (!showAd()) {
                        finish()
                    }
                }
            }

            override fun onAdClose() {
                // Settles the reward before finishing. It does nothing if the close button already
                // settled it.
                checkReward()
                finish()
            }

            override fun onAdReward(arg1: String?, arg2: String?) {
                if (Logger.isDebug()) {
                    Logger.log(Logger.defaultTag(), "onSjmAdReward $arg1 $arg2")
                }
                // This is the only place hasReward is set, so only a reward callback from the SDK
                // can lead to an unlock in checkReward.
                hasReward = true
            }
        }
        val rewardVideoAd = RewardVideoAd(this, "YOUR_AD_POSITION_ID", lockListener)
        rewardVideoAd.setAppKey(SdkProvider.getInstance().getAppId())
        rewardVideoAd.setTitle(lock.getTitle())
        rewardVideoAd.setOrientation(Configuration.ORIENTATION_PORTRAIT)
        rewardVideoAd.setExtra("extStr")
        // Loading starts before the dialog is shown, so the video can cache while the user reads
        // the dialog.
        rewardVideoAd.load()
        this.rewardVideoAd = rewardVideoAd

        // The dialog dismisses itself before calling back; true means the user chose unlock and
        // false means cancel.
        dialog = UnlockDialog(lock).create(this) { confirm ->
            if (confirm) {
                AnalyticsReporter.reportAdLock(this.lock.getTitle(), "unlock_click", null)
                unlockClicked = true
                if (adCached) {
                    showAd()
                } else {
                    waitingForAdCached()
                }
            } else {
                AnalyticsReporter.reportAdLock(this.lock.getTitle(), "cancel_click", null)
                finish()
            }
        }
        dialog?.show()
        AnalyticsReporter.reportAdLock(lock.getTitle(), "unlock_dialog_show", null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters here in case the callback never saw an ad activity resume and so never
        // removed itself.
        AppContextHolder.getApplication().unregisterActivityLifecycleCallbacks(activityCallback)
    }

    /**
     * Puts the button on the ad activity's content view; the !! throws if that view is missing.
     * Once the button is added, this unlock activity finishes, leaving the ad activity on top.
     */
    private fun addSkipButton(activity: Activity) {
        val container: ViewGroup =
            activity.findViewById<ViewGroup>(android.R.id.content)!!
        val closeButton = Button(activity)
        closeButton.tag = "close_button"
        closeButton.setText(R.string.close_ad)
        // Closing through this button also settles the reward, because onAdClose may not fire;
        // whichever of the two comes first settles it.
        closeButton.setOnClickListener {
            checkReward()
            activity.finish()
        }

        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The margins are 60dp from the top and 15dp from the left, converted to pixels for the
        // current screen.
        layoutParams.topMargin = DensityUtils.dpToPx(60f)
        layoutParams.leftMargin = DensityUtils.dpToPx(15f)
        container.addView(closeButton, layoutParams)
        finish()
    }

    /**
     * Unlocks only when onAdReward has fired; closing the ad early leaves the lock in place.
     * Runs once, so the close button and onAdClose don't both unlock, toast and report.
     */
    private fun checkReward() {
        if (rewardChecked) return
        rewardChecked = true
        if (hasReward) {
            this.lock.unlock()
            ToastUtils.show(R.string.unlock_success_toast)
            AnalyticsReporter.reportAdLock(this.lock.getTitle(), "unlock_success", null)
        } else {
            ToastUtils.show(R.string.unlock_failed_toast)
            AnalyticsReporter.reportAdLock(this.lock.getTitle(), "unlock_failed", null)
        }
    }

    private fun showAd(): Boolean {
        // Registered before show() so that the ad activity's first resume is seen. Returns false
        // only when rewardVideoAd is null.
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(activityCallback)
        rewardVideoAd?.let {
            it.show()
            return true
        }
        return false
    }

    private fun waitingForAdCached() {
        // Replacing the dialog reference lets onAdVideoCached and onAdError dismiss the loading
        // dialog instead of the unlock dialog, which has already closed.
        dialog = DialogUtils.createLoadingDialog(this@AdUnlockActivity, getString(R.string.loading))
    }

    companion object {
        const val EXTRA_LOCK_NAME = "lock_name"

        /**
         * Passes only the lock's key; onCreate turns it back into the lock through
         * LockRegistry.findLock.
         */
        fun start(lock: AppLock) {
            val intent = Intent(AppContextHolder.getApplication(), AdUnlockActivity::class.java)
            intent.putExtra(EXTRA_LOCK_NAME, lock.getKey())
            AppContextHolder.startActivity(intent)
        }
    }
}
