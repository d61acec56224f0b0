/*
 * Reports whether a Context still belongs to a live Activity, unwrapping one ContextWrapper layer
 * to find it; null, or anything not tied to an Activity, counts as alive.
 */
package com.lorvenor.smskin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextAliveChecker {

    /**
     * 检查上下文是否存活
     *
     * @param context 上下文
     * @return true 存活, false 已销毁
     */
    public static boolean isAlive(Context context) {
        // Activity is itself a ContextWrapper, so it must be tested first; otherwise its own base
        // context, which is not an Activity, would make it count as alive.
        if (context instanceof Activity) {
            return !isActivityGone((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // 检查基础上下文
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                Activity hostActivity = (Activity) ((ContextWrapper) context).getBaseContext();
                return !isActivityGone(hostActivity);
            }
        }

        // 如果无法确定上下文类型, 默认为存活
        return true;
    }

    private static boolean isActivityGone(Activity hostActivity) {
        // isFinishing catches an Activity that has been asked to finish but is not yet destroyed.
        return hostActivity == null || hostActivity.isFinishing()
                || hostActivity.isDestroyed();
    }
}
