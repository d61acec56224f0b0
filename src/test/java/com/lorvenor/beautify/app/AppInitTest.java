/*
 * Checks under Robolectric that the app's onCreate ran the shared setup: context holders, reward
 * ads, toasts and the cache.
 */
package com.lorvenor.beautify.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.lorvenor.library.common.AppContext;
import com.lorvenor.library.utils.ToastUtils;
import com.lorvenor.roomcache.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ads.RewardAdManager;
import app.ui.UiToolkit;

@RunWith(RobolectricTestRunner.class)
public class AppInitTest {

    @Test
    public void onCreateRunsTheCommonInit() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The test application is this app's App class, so its onCreate has already run.
        assertTrue(app instanceof App);
        assertSame(app, AppContext.getApplication());
        assertSame(app, UiToolkit.getContext());
        assertTrue(RewardAdManager.INSTANCE.getInitialized());

        // toasts were enabled by the init
        ToastUtils.show("hello");
        // Runs any work ToastUtils posted to the main looper before the last toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        // the Room cache was handed the application and round-trips a value (off the main thread,
        // as its callers use it)
        Object[] read = new Object[2];
        Thread worker = new Thread(() -> {
            CacheStore.INSTANCE.put("AnswerModel", "cached");
            read[0] = CacheStore.INSTANCE.get("AnswerModel");
            CacheStore.INSTANCE.remove("AnswerModel");
            read[1] = CacheStore.INSTANCE.get("AnswerModel");
        });
        worker.start();
        // join waits for the worker and makes its writes visible to this thread.
        worker.join();
        assertEquals("cached", read[0]);
        // After remove, the key reads back as null.
        assertEquals(null, read[1]);
    }
}
