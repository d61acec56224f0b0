/*
 * Starts screens and external links through one shared navigator. launchForResult registers a
 * one-shot launcher on the hosting activity's result registry and fires it at once. openDeepLink
 * and openBrowser build implicit intents from a string and start them from the application
 * context, which is why both add FLAG_ACTIVITY_NEW_TASK. The startActivity overloads start an
 * explicit class or a caller-built intent, and the Context plus Intent pair reports success as a
 * boolean instead of throwing.
 */
package app.browser;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lorvenor.library.common.AppContext;
import com.lorvenor.library.utils.ToastUtils;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 界面导航器
 */
public final class ActivityNavigator {

    /**
     * The constructor is private, so every instance method is reached through this single field.
     */
    @NotNull
    public static final ActivityNavigator instance = new ActivityNavigator();

    /**
     * 界面导航器
     */
    private ActivityNavigator() {
    }

    /**
     * 发起调用启动返回
     */
    public final void launchForResult(@NotNull Fragment fragment, @NotNull Class<?> activity, @NotNull ActivityResultCallback<ActivityResult> callback) {
        // Each call registers a new launcher on the activity's registry, which (unlike the
        // fragment's registerForActivityResult) allows it at any point of the lifecycle, launches it
        // at once and unregisters it when the result arrives.
        AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        // The AtomicReference only serves as a holder the lambda can capture, because the lambda
        // must reach the launcher that register is still in the middle of returning.
        launcher.set(fragment.requireActivity().getActivityResultRegistry().register(
            "launch_" + System.nanoTime(), new ActivityResultContracts.StartActivityForResult(), result -> {
                // The holder is filled before launch runs, so get() is non-null by the time a
                // result is delivered.
                launcher.get().unregister();
                callback.onActivityResult(result);
            }));
        launcher.get().launch(
            new Intent(fragment.requireContext(), activity)
        );
    }

    /**
     * 打开DeeplLink地址
     *
     * @param deepLink DeepLink地址
     */
    public final void openDeepLink(@NotNull String deepLink) {
        // Empty or whitespace-only input returns silently, with no toast.
        if (StringsKt.isBlank(deepLink)) {
            return;
        }
        // No action is set, only the data URI, so resolution depends on which activities match
        // that URI.
        Intent intent = new Intent();
        intent.setData(Uri.parse(deepLink));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Application application = AppContext.getApplication();
            // When no application is available, nothing is started and no message is shown.
            if (application != null) {
                application.startActivity(intent);
            }
        } catch (Exception ignored) {
            // Any exception from startActivity, for example when no installed activity handles the
            // URI, ends here with a toast instead of reaching the caller.
            ToastUtils.show("App未安装");
        }
    }

    /**
     * 使用浏览器打开网址
     *
     * @param linkUrl 网址内容
     */
    public final void openBrowser(@NotNull String linkUrl) {
        if (StringsKt.isBlank(linkUrl)) {
            return;
        }
        Uri uri = Uri.parse(linkUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Unlike openDeepLink there is no try block here, so a failure to resolve the intent
        // propagates to the caller.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Application application = AppContext.getApplication();
        if (application != null) {
            application.startActivity(intent);
        }
    }

    /**
     * 启动界面
     */
    public static void startActivity(@NotNull Activity activity, @NotNull Class<?> cls) {
        // This overload is static, unlike the others, so it is called on the class rather than on
        // instance.
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

    /**
     * 启动界面 Result
     */
    public final void startActivity(@NotNull Activity activity, @NotNull Class<?> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        // The requestCode comes back to this activity's onActivityResult, where it identifies
        // which launch the result belongs to.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动界面
     */
    public final boolean startActivity(@NotNull Context context, @NotNull Intent intent) {
        // Delegates with null options, so only the flag handling and the boolean result of the
        // full overload apply.
        return startActivity(context, intent, null);
    }

    /**
     * 启动界面
     */
    public final boolean startActivity(@NotNull Context context, @NotNull Intent intent, @Nullable Bundle options) {
        boolean launched;
        // A non-activity context has no task of its own, so the new activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // CLEAR_TOP is added in every case and mutates the caller's intent, so if the target is
        // already in the task, the activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            ContextCompat.startActivity(context, intent, options);
            launched = true;
        } catch (Throwable th) {
            // Any Throwable collapses to false, so the caller learns only that the launch failed,
            // not why.
            launched = false;
        }
        return launched;
    }
}
