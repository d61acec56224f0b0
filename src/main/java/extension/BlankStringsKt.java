/*
 * Treats null, empty and whitespace-only strings alike: nullIfBlank turns them into null, and
 * ifNotBlank runs its block only for text holding a non-whitespace character.
 */
package extension;

import kotlin.Unit;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

public final class BlankStringsKt {
   @Nullable
   public static final String nullIfBlank(@Nullable String value) {
      boolean blank;
      if (value != null && !StringsKt.isBlank(value)) {
         blank = false;
      } else {
         blank = true;
      }

      if (blank) {
         value = null;
      }

      return value;
   }

   public static final void ifNotBlank(@Nullable String value, @NotNull Function1<? super String, Unit> block) {
      boolean blank;
      if (value != null && !StringsKt.isBlank(value)) {
         blank = false;
      } else {
         blank = true;
      }

      if (blank) {
         value = null;
      }

      // The block gets the string untrimmed, so " a " arrives with its spaces.
      if (value != null) {
         block.invoke(value);
      }

   }
}
