/*
 * Stand-in for the QQ open SDK's Tencent entry point (not served by any registry here): the
 * members the app calls. Sign-in is not rebuilt: login reports the login cancelled unless a test
 * has supplied the next result with setNextLogin.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static String nextOpenId;
    private static JSONObject nextUserInfo;
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Test hook: the next login signs in as openId, and the user info call answers userInfo. */
    public static void setNextLogin(String openId, JSONObject userInfo) {
        nextOpenId = openId;
        nextUserInfo = userInfo;
    }

    /** The user info a test supplied for the signed-in user (once), else null. */
    public static JSONObject takeUserInfo() {
        JSONObject info = nextUserInfo;
        nextUserInfo = null;
        return info;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = nextOpenId;
        nextOpenId = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (openId == null) {
                listener.onCancel();
                return;
            }
            try {
                listener.onComplete(new JSONObject().put("ret", 0).put("openid", openId)
                        .put("access_token", "stub-" + openId).put("expires_in", "7776000"));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
        return 0;
    }

    /** The real SDK delivers its login activity's result here; the stand-in starts none. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public String getOpenId() { return token.getOpenId(); }

    public void setOpenId(String openId) { token.setOpenId(openId); }

    public String getAccessToken() { return token.getAccessToken(); }

    public void setAccessToken(String accessToken, String expiresIn) { token.setAccessToken(accessToken, expiresIn); }

    public QQToken getQQToken() { return token; }
}
