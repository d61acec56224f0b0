/*
 * Builds a lazily computed, overwritable property delegate.
 */
package extension;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;

public final class MemoizeKt {
   // Delegate that computes its value with the block on first read and keeps it until it is set.
   @NotNull
   public static final <T, V> ReadWriteProperty<T, V> memoize(T receiver, @NotNull final Function2<? super T, ? super KProperty<?>, ? extends V> block) {
      return new ReadWriteProperty<T, V>() {
         @Nullable
         private volatile V value;

         @Override
         public V getValue(T thisRef, @NotNull KProperty<?> property) {
            V result;
            // Locking the delegate makes concurrent first reads run the block once.
            synchronized (this) {
               // Null doubles as "not computed", so a block returning null runs again on every
               // read, and setting null forces recomputation on the next read.
               if (value == null) {
                  value = block.invoke(thisRef, property);
               }
               result = value;
            }
            return result;
         }

         @Override
         public void setValue(T thisRef, @NotNull KProperty<?> property, V newValue) {
            // Writes skip the lock; volatile makes the new value visible to later reads.
            value = newValue;
         }
      };
   }
}
