/*
 * Typed request builder for the app's Glide requests. Its constructor only passes Glide, the
 * request manager, the transcode class and the context on to RequestBuilder.
 */
package com.lorvenor.common.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request type imageloader.GlideRequests hands out (Glide's generated API; the chained
 * options keep the RequestBuilder return type).
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
