package app.config;

import android.content.Context;

import app.source.ConfigSource;

/**
 * 配置帮助类
 */
public class ConfigHelper {

    /**
     * 空实现
     *
     * @param context  上下文
     * @param listener 结果监听器
     */
    @Deprecated
    public static void loadConfig(String activityName, String agreeType, Context context, ResultListener listener) {
    }


    /**
     * 获取配置信息
     *
     * @param context 上下文
     * @return 配置信息字符串
     */
    public static String getConfig(Context context) {
        // Returns whatever ConfigSource.getConfig yields, with no change in between.
        return ConfigSource.getConfig(context);
    }

    /**
     * 获取配置信息（旧版方法）
     *
     * @param context 上下文
     * @return 配置信息字符串
     */
    @Deprecated
    public static String getConfigLegacy(Context context) {
        // Forwards to the legacy source method, kept apart from getConfig.
        return ConfigSource.getConfigLegacy(context);
    }

    /**
     * 获取默认配置信息
     *
     * @param context 上下文
     * @return 空字符串
     */
    @Deprecated
    public static String getDefaultConfig(String activityName, String agreeType, Context context) {
        // Ignores every argument and always returns an empty string, never null.
        return "";
    }
}
