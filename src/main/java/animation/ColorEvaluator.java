/*
 * Blends two packed ARGB colors channel by channel for a fraction, through one shared instance.
 */
package animation;

import org.jetbrains.annotations.NotNull;

public final class ColorEvaluator {
   @NotNull
   public static final ColorEvaluator INSTANCE = new ColorEvaluator();

   private ColorEvaluator() {}

   // Interpolates each ARGB channel linearly between the two colors.
   public final int evaluate(float fraction, int startValue, int endValue) {
      // The & 255 drops the sign bits that >> copies in when alpha is above 127.
      int startA = startValue >> 24 & 255;
      int endA = endValue >> 24 & 255;
      int startR = startValue >> 16 & 255;
      int endR = endValue >> 16 & 255;
      int startG = startValue >> 8 & 255;
      int endG = endValue >> 8 & 255;
      int startB = startValue & 255;
      int endB = endValue & 255;
      // Each sum binds before << and the cast truncates toward zero: alpha 255 to 0 at fraction
      // 0.5 gives 255 + (int)(-127.5) = 128.
      return startA + (int)((endA - startA) * fraction) << 24 | startR + (int)((endR - startR) * fraction) << 16 | startG + (int)((endG - startG) * fraction) << 8 | startB + (int)((endB - startB) * fraction);
   }
}
