/*
 * A named store of configuration values. It can be read as raw strings or as typed objects,
 * written with models, and observed through listeners.
 */
package com.lorvenor.library.config.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigStore {

    @Nullable
    public String getConfigName();

    /**
     * Returns null when no value can be given for the key as targetClass.
     */
    @Nullable
    public <T> T get(@NotNull String key, @NotNull Class<T> targetClass);

    @Nullable
    public String getRaw(@NotNull String key);

    public void put(@NotNull ConfigModel configModel);

    public void addListener(@NotNull ConfigListener listener);

    public void removeListener(@NotNull ConfigListener listener);

}
