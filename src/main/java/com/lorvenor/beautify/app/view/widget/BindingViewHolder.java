package com.lorvenor.beautify.app.view.widget;

import androidx.databinding.ViewDataBinding;

import smalls.ui.adapter.c_2;
import n7.d_2;

public final class BindingViewHolder<T extends ViewDataBinding> extends c_2 {
    @d_2
    private final T binding;

    public BindingViewHolder(@d_2 T binding) {
        super(binding.a());
        this.binding = binding;
    }

    @d_2
    public final T getBinding() {
        return binding;
    }
}
