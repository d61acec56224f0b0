package animation;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u0007\n\0\n\u0002\u0010\b\n\u0002\b\u0006\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\b\u0010\tJ\u001e\u0010\u0007\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0006\u001a\u00020\u0004\u00a8\u0006\n", d2 = {"Lq5/a;", "", "", "fraction", "", "startValue", "endValue", "a", "<init>", "()V", "smalls-ui_release"}, k = 1, mv = {1, 5, 1})
public final class ColorEvaluator {
   @NotNull
   public static final ColorEvaluator INSTANCE = new ColorEvaluator();

   private ColorEvaluator() {}

   // Interpolates each ARGB channel linearly between the two colors.
   public final int evaluate(float fraction, int startValue, int endValue) {
      int startA = startValue >> 24 & 255;
      int endA = endValue >> 24 & 255;
      int startR = startValue >> 16 & 255;
      int endR = endValue >> 16 & 255;
      int startG = startValue >> 8 & 255;
      int endG = endValue >> 8 & 255;
      int startB = startValue & 255;
      int endB = endValue & 255;
      return startA + (int)((float)(endA - startA) * fraction) << 24 | startR + (int)((float)(endR - startR) * fraction) << 16 | startG + (int)((float)(endG - startG) * fraction) << 8 | startB + (int)((float)(endB - startB) * fraction);
   }
}
