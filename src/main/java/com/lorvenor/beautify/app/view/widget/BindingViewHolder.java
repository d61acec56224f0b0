package com.lorvenor.beautify.app.view.widget;

import androidx.databinding.ViewDataBinding;

import smalls.ui.adapter.c_2;
import org.jetbrains.annotations.NotNull;

public final class BindingViewHolder<T extends ViewDataBinding> extends c_2 {
    @NotNull
    private final T binding;

    public BindingViewHolder(@NotNull T binding) {
        super(binding.a());
        this.binding = binding;
    }

    @NotNull
    public final T getBinding() {
        return binding;
    }
}
