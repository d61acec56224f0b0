package com.lorvenor.beautify.app;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lorvenor.common.base.CommonApplication;
import com.lorvenor.library.common.ActivityTracker;
import com.lorvenor.library.common.AppContext;

import ads.RewardAdManager;
import com.smalls.chaoren.q.R;

/**
 * The application: the common init, then what the app's screens rely on being started once.
 */
public class App extends CommonApplication {

    private HttpProxyCacheServer proxy;

    /** The video-cache proxy the tutorial videos play through, one per application. */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        if (app.proxy == null) app.proxy = new HttpProxyCacheServer(app);
        return app.proxy;
    }

    @Override
    public void onCreate() {
        AppContext.init(this);
        super.onCreate();
        ActivityTracker.getInstance().registerCallbacks(this);
        RewardAdManager.INSTANCE.init(this, "YOUR_APP_ID", getString(R.string.app_name));
    }
}
