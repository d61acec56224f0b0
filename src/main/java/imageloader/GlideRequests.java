/*
 * Specializes Glide's RequestManager so that every request builder it hands out is typed as
 * GlideRequest and every configuration method returns GlideRequests, letting callers chain calls
 * without casts. as() builds the GlideRequest itself. The asX, download and load overloads call
 * the superclass and downcast its result. These casts rely on the superclass creating its builders
 * through the overridden as(). Default options passed to setRequestOptions are stored as
 * GlideOptions.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.lorvenor.common.glide.GlideOptions;
import com.lorvenor.common.glide.GlideRequest;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

/**
 * The RequestManager whose requests are {@link GlideRequest} instances.
 */
public class GlideRequests extends RequestManager{

  /**
   * Adds no state of its own; the glide and context fields used below are inherited and set by the
   * RequestManager constructor.
   */
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions defaultRequestOptions) {
    // Options that are not GlideOptions are wrapped before being handed on.
    if (defaultRequestOptions instanceof GlideOptions) {
      super.setRequestOptions(defaultRequestOptions);
    } else {
      // apply copies the given options onto a fresh GlideOptions, so the stored options are a
      // GlideOptions whatever subtype came in. A GlideOptions argument is passed through unchanged
      // above.
      super.setRequestOptions(
          new GlideOptions().apply(defaultRequestOptions));
    }
  }

  @NonNull
  @Override
  public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
    // The superclass returns this same manager, so the cast only narrows the type for chaining.
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }

  /**
   * synchronized is not inherited by an overriding method, so it is declared again here. Dropping
   * it would let these two run without locking this manager.
   */
  @NonNull
  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Merges the given options into the current defaults rather than replacing them, then returns
    // this manager narrowed to GlideRequests.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @Override
  public synchronized GlideRequests setDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Unlike applyDefaultRequestOptions, this replaces the current defaults outright with the
    // given options.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @Override
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // Builds the request directly from this manager's glide and context fields, so the result is always a
    // GlideRequest of the requested resource class.
    return new GlideRequest<>(this.glide, this, resourceClass, this.context);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Bitmap> asBitmap() {
    // The superclass builds this through as(Bitmap.class), which here returns a GlideRequest, so
    // the downcast holds. The same reasoning covers asDrawable, asFile and asGif below.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<File> download(@Nullable Object model) {
    // Returns a File request for the given model, downcast in the same way as the asX methods.
    return (GlideRequest<File>) super.download(model);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    // Each load overload delegates to the superclass, which starts from asDrawable. The result is
    // therefore a GlideRequest of Drawable whatever the model type, and a null model is accepted.
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @Deprecated
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable URL url) {
    // Although deprecated, it still narrows the return type to GlideRequest, as the other load
    // overloads do.
    return (GlideRequest<Drawable>) super.load(url);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    // The byte array itself is the model and is passed to the superclass as given.
    return (GlideRequest<Drawable>) super.load(model);
  }


}
