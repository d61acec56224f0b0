/*
 * Callbacks for one reward video request; only onRewardVerify must be implemented, and errors are
 * logged at debug level by default.
 */
package ads.listener

import android.util.Log

interface RewardVideoAdListener {
    fun onStart() {}
    fun onAdShow() {}
    fun onAdLoaded() {}
    fun onAdVideoBarClick() {}

    fun onAdClose() {}

    fun onRewardVerify(rewardVerify: Boolean)
    fun onError(error: String){
        Log.d("OnRewardVideoAdListener", error)
    }
}
