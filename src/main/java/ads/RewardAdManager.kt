/*
 * A singleton that wraps the ad SDK. init configures the SDK asynchronously: on success it sets
 * initialized and keeps the ad manager, and on failure it records the error code and message.
 * ensureAdNative must then build the native loader from that manager, because loadRewardVideoAd
 * reports an error without it. Each load request passes the SDK's reward video callbacks on to a
 * RewardVideoAdListener and shows the ad as soon as its material has loaded.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import ads.listener.RewardVideoAdListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

object RewardAdManager {
    /**
     * Written only by the init callbacks; it stays false until the SDK reports success.
     */
    var initialized = false

    private var adManager: TTAdManager? = null
    private var adNative: TTAdNative? = null
    var errorCode = 0
    var errorMessage: String = ""

    private const val TAG = "TTManager"

    /**
     * Returns false while adManager is null, which is until init succeeds; otherwise it creates
     * the native loader once and reuses it on later calls.
     */
    fun ensureAdNative(context: Context): Boolean {
        val manager = adManager ?: return false
        if (adNative != null)
            return true
        adNative = manager.createAdNative(context)
        return true
    }

    fun init(context: Context, appId: String, appName: String) {
        // Completion is reported through the callback, so adManager may still be null when this
        // call returns.
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .useTextureView(true).allowShowNotify(true).debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build(), object : TTAdSdk.InitCallback {
                override fun success() {
                    RewardAdManager.initialized = true
                    adManager = TTAdSdk.getAdManager()
                }

                override fun fail(code: Int, msg: String?) {
                    RewardAdManager.initialized = false
                    RewardAdManager.errorMessage = msg ?: ""
                    RewardAdManager.errorCode = code
                    // init returns nothing, so the failure is kept in errorCode and errorMessage
                    // as well as logged.
                    Log.i(TAG, "errorCode:$code, errorMessage:${msg ?: ""}")
                }
            })
    }

    /**
     * 加载广告视频组件类型广告，加载完成后回调onRewardVideoAdLoad方法并展示广告
     */
    fun loadRewardVideoAd(activity: Activity, codeId: String, userId: String, listener: RewardVideoAdListener) {
        listener.onStart()
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(0f, 0f)
            .setUserID(userId)
            .setOrientation(1)
            .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求为实时加载
            .build()

        // Without a successful ensureAdNative call, the listener gets onError right after onStart
        // and nothing is requested.
        if (adNative == null) {
            listener.onError("ttAdNative is null")
            return
        }
        // 每次请求单独记录奖励结果及是否已回调
        var rewardVerified = false
        // Per-request flags: rewardSent lets completion or skip reach the listener at most once;
        // only a verified reward that arrives after them is passed on besides.
        var rewardSent = false
        adNative?.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                // Load failures arrive here, with the SDK code and message joined into one string.
                listener.onError("Callback --> onError: $code, ${message ?: ""}")
            }

            //视频广告加载后，视频资源缓存到本地的回调
            override fun onRewardVideoCached() {}

            //视频广告的素材加载完毕的回调
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                listener.onAdLoaded()
                ad?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        listener.onAdShow()
                    }

                    override fun onAdVideoBarClick() {
                        listener.onAdVideoBarClick()
                    }

                    override fun onAdClose() {
                        listener.onAdClose()
                    }

                    // Passes the last value from the SDK's onRewardVerify, or false if that has
                    // not arrived yet; a verified reward that arrives later is passed then.
                    override fun onVideoComplete() {
                        if (!rewardSent)
                            listener.onRewardVerify(rewardVerified)
                        rewardSent = true
                    }

                    override fun onVideoError() {
                        // Playback errors use the same onError as load errors and leave the reward
                        // flags as they are.
                        listener.onError("Callback --> rewardVideoAd error")
                    }

                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, errorCode: Int, errorMsg: String) {
                        // Records the result for completion or skip; after them, a verified reward
                        // still reaches the listener, once.
                        if (rewardSent && rewardVerify && !rewardVerified)
                            // Example: completion first, then onRewardVerify(true), gives the
                            // listener false and then true; a later onRewardVerify(true) passes
                            // nothing more because rewardVerified is already true.
                            listener.onRewardVerify(true)
                        rewardVerified = rewardVerify
                    }

                    // Skipping follows the same rule as completion, so whichever of the two comes
                    // first makes the single initial report.
                    override fun onSkippedVideo() {
                        if (!rewardSent)
                            listener.onRewardVerify(rewardVerified)
                        rewardSent = true
                    }
                })
                // Shows the ad without waiting for caching; if ad is null, nothing is shown and
                // onAdLoaded has already fired.
                ad?.showRewardVideoAd(activity)
            }

            //视频广告素材加载到和缓存到本地的回调
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {

            }
        })
    }

    fun requestPermission(context: Context) {
        // Does nothing until init has succeeded, because adManager is null before then.
        adManager?.requestPermissionIfNecessary(context)
    }
}
