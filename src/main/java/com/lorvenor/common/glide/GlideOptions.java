package com.lorvenor.common.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type of the app's Glide requests (what Glide's annotation processor generates for
 * an AppGlideModule with no extensions).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
