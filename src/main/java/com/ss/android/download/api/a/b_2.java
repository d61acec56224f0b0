/*
 * Requests runtime permissions and reports the result to an s_2 callback. On API 23 and later the
 * callback is stored and the request sent with request code 1; the activity must pass its result
 * on to the four-argument a(...) for the stored callback to hear of it. Earlier versions call the
 * callback's a() at once.
 */
package com.ss.android.download.api.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.ss.android.download.api.config.h_2;
import com.ss.android.download.api.config.s_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class b_2 implements h_2 {

  /**
   * Callback of the latest request; a newer request replaces it.
   */
  private s_2 permissionCallback;

  @Override
  public void a(
      @NonNull Activity activity, @NonNull String[] permissions, s_2 callback
  ) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      permissionCallback = callback;
      activity.requestPermissions(permissions, 1);
    } else if (callback != null) {
      callback.a();
    }
  }

  @Override
  public boolean a(@Nullable Context context, @NonNull String permission) {
    if (context == null) {
      return false;
    }
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public void a(
      @NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults
  ) {
    int len = grantResults.length;
    if (len > 0 && permissionCallback != null) {
      // Only the first result is checked: a denial passes that permission's name to a(String), a
      // grant calls a(); with an empty result array nothing is reported.
      if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
        permissionCallback.a(permissions[0]);
      } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        permissionCallback.a();
      }
    }
  }
}
