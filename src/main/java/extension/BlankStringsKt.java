package extension;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import n7.e_2;

import function.l_2;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u001a#\u0010\u0004\u001a\u00020\u0002*\u0004\u0018\u00010\u00002\u0012\u0010\u0003\u001a\u000e\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\u00020\u0001H\u0086\b\"\u001c\u0010\u0007\u001a\u0004\u0018\u00010\0*\u0004\u0018\u00010\08\u00c6\u0002@\u0006\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\b", d2 = {"", "Lkotlin/Function1;", "Lkotlin/k2;", "block", "b", "a", "(Ljava/lang/String;)Ljava/lang/String;", "isValid", "net_release"}, k = 2, mv = {1, 5, 1})
public final class BlankStringsKt {
   @e_2
   public static final String nullIfBlank(@e_2 String value) {
      boolean blank;
      if (value != null && !StringsKt.U1(value)) {
         blank = false;
      } else {
         blank = true;
      }

      if (blank) {
         value = null;
      }

      return value;
   }

   public static final void ifNotBlank(@e_2 String value, @NotNull l_2<? super String, Unit> block) {
      boolean blank;
      if (value != null && !StringsKt.U1(value)) {
         blank = false;
      } else {
         blank = true;
      }

      if (blank) {
         value = null;
      }

      if (value != null) {
         block.invoke(value);
      }

   }
}
