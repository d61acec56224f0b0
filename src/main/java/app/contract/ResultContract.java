package app.contract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ResultContract<I,O> {
    /**
     * Wraps one value, which may itself be null, so a null wrapper stays distinct from a wrapped
     * null.
     */
    public static final class SynchronousResult<T> {

        @SuppressLint("UnknownNullness")
        private final T value;

        public SynchronousResult(@SuppressLint("UnknownNullness") T value) {
            this.value = value;
        }

        @SuppressLint("UnknownNullness")
        public T getValue() {
            return value;
        }
    }

    @NonNull
    public abstract Intent createIntent(@NonNull Context context, @SuppressLint("UnknownNullness") I input);

    @SuppressLint("UnknownNullness")
    public abstract O parseResult(int resultCode, @Nullable Intent intent);

    @Nullable
    public SynchronousResult<O> getSynchronousResult(
            @NonNull Context context, @SuppressLint("UnknownNullness") I input) {
        return null;
    }
}
