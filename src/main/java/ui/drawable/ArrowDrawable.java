package ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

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
         float cos45 = size * 0.70710677F;
         float sec45 = size / 0.70710677F;
         this.path.moveTo(width / 2.0F, height);
         this.path.lineTo(0.0F, height / 2.0F);
         this.path.lineTo(cos45, height / 2.0F - cos45);
         this.path.lineTo(width / 2.0F - size / 2.0F, height - sec45 - size / 2.0F);
         this.path.lineTo(width / 2.0F - size / 2.0F, 0.0F);
         this.path.lineTo(width / 2.0F + size / 2.0F, 0.0F);
         this.path.lineTo(width / 2.0F + size / 2.0F, height - sec45 - size / 2.0F);
         this.path.lineTo(width - cos45, height / 2.0F - cos45);
         this.path.lineTo(width, height / 2.0F);
         this.path.close();
         this.cachedWidth = width;
         this.cachedHeight = height;
      }

      canvas.drawPath(this.path, this.getPaint());
   }
}
