/*
 * Wraps a data-binding object in a list view holder, handing the binding's root view to
 * BaseViewHolder and keeping the typed binding so adapter code can reach its views directly.
 */
package com.lorvenor.beautify.app.view.widget;

import androidx.databinding.ViewDataBinding;

import smalls.ui.adapter.BaseViewHolder;
import org.jetbrains.annotations.NotNull;

public final class BindingViewHolder<T extends ViewDataBinding> extends BaseViewHolder {
    @NotNull
    private final T binding;

    public BindingViewHolder(@NotNull T binding) {
        // The root must go to the superclass first, since the holder's item view is the view the
        // list lays out.
        super(binding.getRoot());
        this.binding = binding;
    }

    @NotNull
    public final T getBinding() {
        return binding;
    }
}
