package imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Static entry points that delegate to {@link Glide} and hand out {@link GlideRequests}.
 */
public final class GlideApp {
    /**
     * Static-only holder; never instantiated.
     */
    private GlideApp(){}

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown(){
        Glide.tearDown();
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context){
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context){
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getNamedCacheDir(@NonNull Context context, @NonNull String cacheName){
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Initializes Glide with the given builder.
     *
     * @param context A context.
     * @param builder A builder.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder){
        Glide.init(context, builder);
    }

    /**
     * Installs the given {@link Glide} instance.
     *
     * @param glide The {@link Glide} instance to install.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void install(Glide glide){
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void enableHardwareBitmaps(){
        Glide.enableHardwareBitmaps();
    }

    /**
     * @param activity The activity to use.
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity){
        // Each with overload casts the manager returned by Glide. The cast succeeds only when that
        // manager is a GlideRequests, and otherwise throws ClassCastException.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @param fragment The fragment to use.
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment){
        // Serves platform fragments; androidx fragments use the last overload.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @param context Any context.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context){
        return (GlideRequests) Glide.with(context);
    }

    /**
     * @param view The view to search for surrounding context.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view){
        return (GlideRequests) Glide.with(view);
    }

    /**
     * @param activity The activity to use.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity){
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @param fragment The fragment to use.
     */
    @NonNull
    public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment){
        return (GlideRequests) Glide.with(fragment);
    }
}
