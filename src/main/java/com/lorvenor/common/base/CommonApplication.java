/*
 * Application that sets up logging and then the UI, toast, network client and cache libraries when
 * the process starts. The logger comes first, so the setup that follows can already log. Each
 * library is given this application as its context.
 */
package com.lorvenor.common.base;

import android.app.Application;

import app.net.client.ClientConfig;
import logging.LogManager;
import app.ui.UiToolkit;

import com.lorvenor.library.log.printer.ConsolePrinter;
import com.lorvenor.library.log.printer.FilePrinter;
import com.lorvenor.library.utils.ToastUtils;
import com.lorvenor.roomcache.CacheStore;

public class CommonApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        initLogger();
        initSdks();
    }

    private void initLogger() {
        String logPath = getApplicationContext().getCacheDir().getAbsolutePath();
        // Logs go to the console and also to a file in the app's cache directory, with objects
        // serialized by ObjectFormatter.
        LogManager.init(new ObjectFormatter(), new ConsolePrinter(), FilePrinter.getInstance(logPath, 0L));
    }

    private void initSdks() {
        UiToolkit.init(this);
        ToastUtils.setEnabled(true);
        ClientConfig.INSTANCE.init(this);
        CacheStore.INSTANCE.setApplication(this);
    }

}
