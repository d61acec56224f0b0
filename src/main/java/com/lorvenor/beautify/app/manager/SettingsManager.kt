/*
 * Reads and writes one private preferences file named settings. The file is looked up again on
 * every access, and every write goes through apply, which returns before the data reaches disk.
 * The welfare count and its cooldown work as a pair: hasCount gates a use, decrementCount spends
 * one, and updateCountTime moves the deadline that getCountTime reports.
 */
package com.lorvenor.beautify.app.manager

import android.content.Context
import android.content.SharedPreferences
import com.lorvenor.library.common.AppContext

/**
 * The app's local settings, kept in SharedPreferences: accepted terms, login token, device id,
 * server node, the picture-preview notice and the welfare beautify count with its cooldown.
 */
object SettingsManager {

    /** After a welfare beautify the next one waits this long. */
    private const val COUNT_COOLDOWN_MILLIS = 2 * 60 * 1000L

    private val prefs: SharedPreferences
        get() = AppContext.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * An empty string, never null, stands for no token, so callers test with isEmpty rather than a
     * null check.
     */
    var token: String
        get() = prefs.getString("token", "") ?: ""
        set(value) = prefs.edit().putString("token", value).apply()

    /**
     * Stays null until putEncryptedValue has stored a value under device_id.
     */
    val deviceId: String?
        get() = prefs.getString("device_id", null)

    fun putEncryptedValue(deviceId: String) = prefs.edit().putString("device_id", deviceId).apply()

    /**
     * Only written here; nothing in this object reads the node key back.
     */
    fun setNode(node: String) = prefs.edit().putString("node", node).apply()

    fun isTermsAccepted(): Boolean = prefs.getBoolean("terms_accepted", false)

    fun setTermsAccepted() = prefs.edit().putBoolean("terms_accepted", true).apply()

    /** Whether the picture preview's first-use notice has been shown. */
    fun isFirstShowModelPicture(): Boolean = prefs.getBoolean("first_show_model_picture", false)

    fun setFirstShowModelPicture() = prefs.edit().putBoolean("first_show_model_picture", true).apply()

    fun hasCount(): Boolean = prefs.getInt("count", 0) > 0

    fun incrementCount() = prefs.edit().putInt("count", prefs.getInt("count", 0) + 1).apply()

    /**
     * Clamped at zero, so a decrement on an empty count stores 0 rather than -1.
     */
    fun decrementCount() = prefs.edit().putInt("count", maxOf(0, prefs.getInt("count", 0) - 1)).apply()

    /** The time (epoch millis) before which the next welfare beautify must wait. */
    fun getCountTime(): Long = prefs.getLong("count_time", 0L)

    /**
     * The deadline is now plus COUNT_COOLDOWN_MILLIS (2 × 60 × 1000 = 120,000 ms): a call at
     * 1,000,000 stores 1,120,000.
     */
    fun updateCountTime() = prefs.edit().putLong("count_time", System.currentTimeMillis() + COUNT_COOLDOWN_MILLIS).apply()
}
