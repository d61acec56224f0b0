/*
 * Reads the version and enabled state of installed packages through the PackageManager of the
 * context from AppContext, and opens a store listing through a market URI. The lookups turn a
 * blank name or a missing package into a fallback value instead of an exception: -1 for version
 * codes, an empty string for version names and false for the enabled check.
 */
package com.lorvenor.library.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvenor.library.common.AppContext;

import androidx.annotation.NonNull;

public class AppUtils {

    public static int getAppVersionCode() {
        return getVersionCode(AppContext.getContext().getPackageName());
    }

    /**
     * Returns -1 when the name is blank or the package is not installed; the stack trace is
     * printed but not rethrown.
     */
    public static int getVersionCode(String pkgName) {
        if (isBlank(pkgName)) {
            return -1;
        }
        try {
            PackageInfo info = AppContext.getContext().getPackageManager().getPackageInfo(pkgName, 0);
            return null != info ? info.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return -1;
    }

    @NonNull
    public static String getAppVersionName() {
        return getVersionName(AppContext.getContext().getPackageName());
    }

    @NonNull
    public static String getVersionName(String pkgName) {
        if (isBlank(pkgName)) {
            return "";
        }
        try {
            PackageInfo info = AppContext.getContext().getPackageManager().getPackageInfo(pkgName, 0);
            return null != info ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static boolean isAppEnabled(String packageName) {
        if (isBlank(packageName)) {
            return false;
        }
        ApplicationInfo applicationInfo;
        PackageManager pm = AppContext.getContext().getPackageManager();
        try {
            applicationInfo = pm.getApplicationInfo(packageName, 0);
            // A package that is not installed counts as disabled through the catch below.
            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    /**
     * Blank means null, empty, or made only of characters that Character.isWhitespace accepts, so
     * "  " and "\t" are blank while " a" is not.
     */
    public static boolean isBlank(String pkgName) {
        char[] val;
        int len;
        if (pkgName == null || (len = (val = pkgName.toCharArray()).length) <= 0) {
            return true;
        }
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(val[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only a null or empty packageName is skipped here, unlike the isBlank checks above. When pkg
     * is given, it limits which app may handle the market URI. Failures such as no matching
     * activity are printed and swallowed.
     */
    public static void launchMarket(Context context, String packageName, String pkg) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkg)) {
                intent.setPackage(pkg);
            }
            // NEW_TASK lets startActivity work when the context is not an Activity, for example an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
