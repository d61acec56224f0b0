/*
 * Holds one process-wide Application, set by init, and returns it as a Context, throwing an Error
 * if read before init. The icon font loader falls back to the default typeface on any Exception,
 * but that Error is not one and still escapes.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

public class UiToolkit {

    public static Typeface loadIconFont() {
        try {
            return Typeface.createFromAsset(UiToolkit.getContext().getAssets(),"fonts/iconfont.ttf");
        } catch (Exception e) {
            return  Typeface.DEFAULT;
        }
    }

    public static void init(Application app) {
        application = app;
    }

    private static Application application;
    private static String name;

    public static void setName(String name) {
        // Null or empty input is ignored, so an earlier name stays.
        if (!TextUtils.isEmpty(name)) UiToolkit.name = name;
    }

    private static void checkInitialized() {
        if (application == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 UiToolkit.init() 初始化！");
        }
    }

    public static Context getContext() {
        checkInitialized();
        return application;
    }
}
