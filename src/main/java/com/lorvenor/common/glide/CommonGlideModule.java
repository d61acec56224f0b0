package com.lorvenor.common.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's defaults; its generated companion
 * (com.bumptech.glide.GeneratedAppGlideModuleImpl) makes Glide hand out GlideRequests.
 */
@GlideModule
public final class CommonGlideModule extends AppGlideModule {
}
