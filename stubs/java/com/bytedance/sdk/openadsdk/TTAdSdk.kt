/*
 * Stand-in for the reward-video ad SDK (not served by any registry here): the members the app
 * calls, and no ads. A load reports the video loaded, shown, completed and closed at once; the
 * reward stays unverified unless a test sets TTAdSdk.rewardVerified.
 */
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context

object TTAdSdk {
    /** Whether the next rewarded video reports a verified reward; only tests set it. */
    @JvmField var rewardVerified = false
    /** Whether the reward is verified after the video completes, as the SDK may; only tests set it. */
    @JvmField var verifyAfterComplete = false
    private var manager: TTAdManager? = null

    interface InitCallback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    fun init(context: Context, config: TTAdConfig, callback: InitCallback) {
        manager = TTAdManager()
        callback.success()
    }

    fun getAdManager(): TTAdManager? = manager
}

class TTAdConfig private constructor(val appId: String?, val appName: String?) {
    class Builder {
        private var appId: String? = null
        private var appName: String? = null
        fun appId(id: String) = apply { appId = id }
        fun appName(name: String) = apply { appName = name }
        fun useTextureView(use: Boolean) = this
        fun allowShowNotify(allow: Boolean) = this
        fun debug(debug: Boolean) = this
        fun directDownloadNetworkType(vararg types: Int) = this
        fun supportMultiProcess(support: Boolean) = this
        fun needClearTaskReset(vararg tasks: String) = this
        fun build() = TTAdConfig(appId, appName)
    }
}

enum class TTAdLoadType { LOAD }

class AdSlot private constructor(val codeId: String?, val userId: String?) {
    class Builder {
        private var codeId: String? = null
        private var userId: String? = null
        fun setCodeId(id: String) = apply { codeId = id }
        fun setExpressViewAcceptedSize(width: Float, height: Float) = this
        fun setUserID(id: String) = apply { userId = id }
        fun setOrientation(orientation: Int) = this
        fun setAdLoadType(type: TTAdLoadType) = this
        fun build() = AdSlot(codeId, userId)
    }
}

class TTAdManager {
    fun createAdNative(context: Context) = TTAdNative()
    fun requestPermissionIfNecessary(context: Context) {}
}

class TTAdNative {
    interface RewardVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onRewardVideoCached()
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd?)
        fun onRewardVideoCached(ad: TTRewardVideoAd?)
    }

    fun loadRewardVideoAd(slot: AdSlot, listener: RewardVideoAdListener) {
        val ad = TTRewardVideoAd()
        listener.onRewardVideoAdLoad(ad)
        listener.onRewardVideoCached()
        listener.onRewardVideoCached(ad)
    }
}

class TTRewardVideoAd {
    interface RewardAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onVideoError()
        fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, errorCode: Int, errorMsg: String)
        fun onSkippedVideo()
    }

    private var listener: RewardAdInteractionListener? = null

    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener) {
        this.listener = listener
    }

    fun showRewardVideoAd(activity: Activity) {
        val l = listener ?: return
        l.onAdShow()
        if (!TTAdSdk.verifyAfterComplete) l.onRewardVerify(TTAdSdk.rewardVerified, 1, "beautify", 0, "")
        l.onVideoComplete()
        if (TTAdSdk.verifyAfterComplete) l.onRewardVerify(TTAdSdk.rewardVerified, 1, "beautify", 0, "")
        l.onAdClose()
    }
}
