/*
 * Log configuration whose JSON serializer turns any logged object into text through
 * GsonUtils.toJson.
 */
package com.lorvenor.common.base;

import org.jetbrains.annotations.NotNull;

import com.lorvenor.common.utils.GsonUtils;

import logging.LogConfig;

public final class ObjectFormatter extends LogConfig {

    private static String formatObject(Object object) {
        return GsonUtils.toJson(object);
    }

    @NotNull
    @Override
    public LogConfig.JsonSerializer jsonSerializer() {
        return ObjectFormatter::formatObject;
    }
}
