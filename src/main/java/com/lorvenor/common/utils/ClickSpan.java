/*
 * Wraps a no-argument callback as a clickable text span, so that a tap on the span's text runs the
 * callback.
 */
package com.lorvenor.common.utils;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ClickSpan extends ClickableSpan {

    public final Function0<Unit> action;

    public ClickSpan(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void onClick(@NotNull View v) {
        // The callback runs for any click on this span. The clicked view is ignored.
        this.action.invoke();
    }
}
