/*
 * Callback that receives a map of configuration values by key.
 */
package com.lorvenor.library.config.core;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ConfigListener {
    void onConfigChanged(@NotNull Map<String, ? extends Object> configs);
}
