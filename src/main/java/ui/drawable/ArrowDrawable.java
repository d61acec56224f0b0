package ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0007¢\u0006\u0004\b\u0006\u0010\u0007J\u0010\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0016¨\u0006\b"}, d2 = {"Lz5/a;", "Lz5/b;", "Landroid/graphics/Canvas;", "canvas", "Lkotlin/k2;", "draw", "<init>", "()V", "smalls-ui_release"}, k = 1, mv = {1, 5, 1})
public final class ArrowDrawable extends IconDrawable {
   @NotNull
   private final Path path = new Path();
   private int cachedWidth;
   private int cachedHeight;

   @Override
   public void draw(@NotNull Canvas canvas) {
      Rect bounds = this.getBounds();
      int width = bounds.width();
      int height = bounds.height();
      // Rebuild the downward arrow outline only when the bounds change
      if (this.cachedWidth != width || this.cachedHeight != height) {
         int size = 30 * width / 225;
         this.path.reset();
         float cos45 = (float)size * 0.70710677F;
         float sec45 = (float)size / 0.70710677F;
         this.path.moveTo((float)width / 2.0F, (float)height);
         this.path.lineTo(0.0F, (float)height / 2.0F);
         this.path.lineTo(cos45, (float)height / 2.0F - cos45);
         this.path.lineTo((float)width / 2.0F - (float)size / 2.0F, (float)height - sec45 - (float)size / 2.0F);
         this.path.lineTo((float)width / 2.0F - (float)size / 2.0F, 0.0F);
         this.path.lineTo((float)width / 2.0F + (float)size / 2.0F, 0.0F);
         this.path.lineTo((float)width / 2.0F + (float)size / 2.0F, (float)height - sec45 - (float)size / 2.0F);
         this.path.lineTo((float)width - cos45, (float)height / 2.0F - cos45);
         this.path.lineTo((float)width, (float)height / 2.0F);
         this.path.close();
         this.cachedWidth = width;
         this.cachedHeight = height;
      }

      canvas.drawPath(this.path, this.getPaint());
   }
}
