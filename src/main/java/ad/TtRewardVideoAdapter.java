/*
 * Wraps the ad SDK's reward-video ad as a BaseAdAdapter. load() builds an AdSlot and asks the SDK
 * for an ad. The SDK then calls back onRewardVideoAdLoad and onRewardVideoCached, which store the
 * ad and set adLoaded or videoCached, and show() plays the stored ad. Playback, reward and error
 * callbacks from the SDK land on this object and are forwarded to the base class's notify methods.
 * load must come first, and each loaded ad can be shown only once because show clears the stored
 * reference.
 */
package ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import core.AdError;
import core.AdParams;
import adapter.BaseAdAdapter;

import org.json.JSONObject;

public class TtRewardVideoAdapter extends BaseAdAdapter implements
        TTAdNative.RewardVideoAdListener,
        TTAppDownloadListener,
        TTRewardVideoAd.RewardAdInteractionListener {

    public TtAdNativeHolder adNativeHelper;
    /**
     * True once the SDK has delivered an ad object; cleared when a new load starts.
     */
    public boolean adLoaded;
    /**
     * Set by the SDK's cache callback; either this or adLoaded lets show proceed.
     */
    public boolean videoCached = false;
    public boolean rewarded = false;
    public boolean expressMode = false;

    /**
     * The ad to play next; null before the first load and after it has been shown.
     */
    public TTRewardVideoAd rewardVideoAd;

    public TtRewardVideoAdapter(Activity act, String clientAppId, AdParams params, boolean express) {
        super(act, clientAppId, params, express);
        expressMode = express;
        adNativeHelper = TtAdNativeHolder.create(getActivity());
    }


    private void showRewardVideo() {
        // Either flag is enough, so an ad that is loaded but not yet cached may still be shown.
        if (!videoCached && !adLoaded) {
            notifyError(new AdError(999001, "请先加载广告！或者视频资源缓存到本地"));
            return;
        }

        if (null == rewardVideoAd) {
            notifyError(new AdError(999001, "请先加载广告！或者视频资源缓存到本地"));
            return;
        }
        //在获取到广告后展示
        rewardVideoAd.showRewardVideoAd(getActivity());
        // Clearing the reference makes a second show of the same ad fail with the same error, so a
        // fresh load is needed.
        rewardVideoAd = null;
        rewarded = true;
        notifyRewardShown();
    }


    /**
     * 加载广告
     */
    private void loadAd() {
        if (!adNativeHelper.isReady(getActivity())) {
            notifyError(new AdError(999985, "SDK初始化尚未完成！"));
            return;
        }
        Log.d("test","appId.posId="+mPosId);

        //创建广告请求参数
        AdSlot adSlot = null;
        // Express mode adds an accepted view size of 500 by 500 and the media extra; both branches
        // send the same code id, user id and orientation.
        if (expressMode) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mPosId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID(userId)
                    .setMediaExtra(mediaExtra)
                    .setOrientation(1)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mPosId)
                    .setSupportDeepLink(true)
                    .setUserID(userId)
                    .setOrientation(1)
                    .build();
        }

        try {
            // Reset before requesting so that a show during the pending request fails instead of
            // relying on flags left by the previous ad.
            adLoaded = false;
            videoCached = false;
            adNativeHelper.adNative.loadRewardVideoAd(adSlot, this);
        } catch (Exception e) {
            // Only an exception thrown while making the request lands here; failures the SDK
            // reports later arrive through onError.
            notifyError(new AdError(999995, "SDK加载广告出错！"));
        }
    }

    @Override
    public void load() {
        loadAd();
    }

    @Override
    public void onStatus(int statusCode, int ecpm, String message) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void applyConfig(JSONObject c) {
        super.applyConfig(c);
        try {
            // A missing key gives 0.80; a value that fails to parse leaves sharing unchanged.
            sharing = Float.parseFloat(c.optString("sharing", "0.80"));
        } catch (Throwable e) {
        }
        try {
            // Defaults to 400 when the key is absent; getPrice returns this value.
            price = c.optInt("price", 400);
        } catch (Throwable e) {
        }
    }

    @Override
    public void show() {
        showRewardVideo();
    }

    @Override
    public void onAdClose() {
        notifyClose();
    }

    @Override
    public void onAdShow() {
        notifyShow();

    }

    @Override
    public void onAdVideoBarClick() {
        notifyVideoBarClick();
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onError(int code, String message) {
        notifyError(new AdError(code, message));
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        if (rewardVerify) {
            // A reward is reported only when the SDK verifies it, tagged with the position id;
            // amount and name are not passed on.
            notifyReward(mPosId);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (ad == null) {
            // A load callback without an ad is turned into an error so the caller still gets an
            // answer.
            notifyError(new AdError(99879, "没有拉取到广告"));
        } else {
            rewardVideoAd = ad;
            rewarded = false;
            adLoaded = true;
            // Registering this object routes the ad's show, bar click, video complete, reward and
            // close events to the callbacks in this class.
            ad.setRewardAdInteractionListener(this);
            // 4: download-type interaction
            if (ad.getInteractionType() == 4) {
                ad.setDownloadListener(this);
            }
            notifyLoaded(mPosId);
        }
    }

    @Override
    public void onRewardVideoCached() {
        // Only this no-argument cache callback sets the flag; the overload taking the ad does
        // nothing.
        videoCached = true;
        notifyCached();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {

    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {

        notifyVideoComplete();
    }

    @Override
    public void onVideoError() {

    }

    @Override
    public int getPrice() {
        return price;
    }


}
