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
   * The overrides below narrow the base return types to GlideRequests or GlideRequest, so callers
   * can chain calls without casting.
   */
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * The base method receives only GlideOptions from this override, whatever options type the
   * caller passes in.
   */
  @Override
  public void Y(@NonNull RequestOptions defaultRequestOptions) {
    // Options that are not GlideOptions are wrapped before being handed on.
    if (defaultRequestOptions instanceof GlideOptions) {
      super.Y(defaultRequestOptions);
    } else {
      super.Y(
          new GlideOptions().a(defaultRequestOptions));
    }
  }

  @NonNull
  @Override
  public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }

  /**
   * synchronized is not inherited by an overriding method, so it is declared again here. Dropping
   * it would let t and W run without locking this manager.
   */
  @NonNull
  @Override
  public synchronized GlideRequests t(
      @NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.t(requestOptions);
  }

  @NonNull
  @Override
  public synchronized GlideRequests W(
      @NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.W(requestOptions);
  }

  @NonNull
  @Override
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // Builds the request directly from this manager's a and b fields, so the result is always a
    // GlideRequest of the requested resource class.
    return new GlideRequest<>(this.a, this, resourceClass, this.b);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Bitmap> v() {
    // Only the raw GlideRequest type is checked at runtime here; the type argument is not.
    return (GlideRequest<Bitmap>) super.v();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> w() {
    return (GlideRequest<Drawable>) super.w();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<File> x() {
    return (GlideRequest<File>) super.x();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<GifDrawable> y() {
    return (GlideRequest<GifDrawable>) super.y();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<File> B(@Nullable Object model) {
    return (GlideRequest<File>) super.B(model);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<File> C() {
    return (GlideRequest<File>) super.C();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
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
  public GlideRequest<Drawable> l(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.l(model);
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
    return (GlideRequest<Drawable>) super.load(url);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }


}
