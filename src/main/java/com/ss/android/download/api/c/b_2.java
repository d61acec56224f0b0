/*
 * Static helpers for reading JSON values, choosing between strings, and copying JSONObject keys.
 * The two-argument copy writes into its destination in place, and the single-object and varargs
 * overloads copy into a fresh object through it.
 */
package com.ss.android.download.api.c;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {

  /**
   * Returns 0 for a null object, a missing key or any text Long.valueOf cannot parse; e.g. "42"
   * gives 42, "4.2" gives 0.
   */
  public static long a(JSONObject model, String key) {
    if (model == null) {
      return 0;
    }
    final String string = model.optString(key);
    long l = 0;
    try {
      l = Long.valueOf(string);
    } catch (NumberFormatException e) {
    }

    return l;
  }

  /**
   * True only when the handler's a(...) returns 1 for key apk_update_handler_enable with default 1
   * and the MIME type is exactly application/ttpatch.
   */
  public static boolean a(com.ss.android.socialbase.downloader.g.a_2 settingHandler, String mimeType) {
    if (settingHandler != null
        && settingHandler.a("apk_update_handler_enable", 1) == 1) {
      return "application/ttpatch".equals(mimeType);
    }
    return false;
  }

  /**
   * Returns the first argument that is neither null nor empty, or an empty string when none is.
   */
  public static String a(String... model) {
    for (final String s : model) {
      if (!TextUtils.isEmpty(s)) {
        return s;
      }
    }
    return "";
  }

  /**
   * Copies every key of src into dest, overwriting keys already there, and returns dest; if either
   * is null, dest is returned unchanged.
   */
  public static JSONObject a(JSONObject src, JSONObject dest) {
    try {
      if (dest == null || src == null) {
        return dest;
      }

      final Iterator<String> keys = src.keys();
      while (keys.hasNext()) {
        String next = keys.next();
        dest.put(next, src.get(next));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return dest;
  }

  @NonNull
  public static JSONObject a(JSONObject source) {
    return a(source, new JSONObject());
  }

  /**
   * Merges left to right into a new object, skipping null entries, so a key found in several
   * inputs keeps the last value; e.g. {x:1} then {x:2} gives {x:2}.
   */
  @NonNull
  public static JSONObject a(JSONObject... jsonObjectArray) {
    final JSONObject jsonObject = new JSONObject();

    if (jsonObjectArray == null || jsonObjectArray.length == 0) {
      return jsonObject;
    }

    for (final JSONObject object : jsonObjectArray) {
      if (object == null) {
        continue;
      }

      a(object, jsonObject);
    }

    return jsonObject;
  }
}
