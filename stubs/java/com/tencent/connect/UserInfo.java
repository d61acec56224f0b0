/*
 * Stand-in for the QQ open SDK's user info call (not served by any registry here): it answers the
 * user info a test supplied with Tencent.setNextLogin, else an error.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject info = Tencent.takeUserInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info == null) listener.onError(new UiError(-1, "QQ登录不可用", null));
            else listener.onComplete(info);
        });
    }
}
