package extension;

import kotlin.Metadata;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import n7.e_2;

import function.p_2;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001a\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u001aL\u0010\u0007\u001a\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00028\u00010\u0006\"\u0004\b\0\u0010\0\"\u0004\b\u0001\u0010\u0001*\u00028\u00002!\u0010\u0005\u001a\u001d\u0012\u0004\u0012\u00028\0\u0012\b\u0012\u0006\u0012\u0002\b\u00030\u0003\u0012\u0004\u0012\u00028\u00010\u0002\u00a2\u0006\u0002\b\u0004\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\t", d2 = {"T", "V", "Lkotlin/Function2;", "Lkotlin/reflect/o;", "Lkotlin/t;", "block", "Lkotlin/properties/f;", "a", "(Ljava/lang/Object;Lv6/p;)Lkotlin/properties/f;", "net_release"}, k = 2, mv = {1, 5, 1})
public final class MemoizeKt {
   // Delegate that computes its value with the block on first read and keeps it until it is set.
   @NotNull
   public static final <T, V> ReadWriteProperty<T, V> memoize(T receiver, @NotNull final p_2<? super T, ? super KProperty<?>, ? extends V> block) {
      return new ReadWriteProperty<T, V>() {
         @e_2
         private volatile V value;

         @Override
         public V getValue(T thisRef, @NotNull KProperty<?> property) {
            V result;
            synchronized (this) {
               if (value == null) {
                  value = block.invoke(thisRef, property);
               }
               result = value;
            }
            return result;
         }

         @Override
         public void setValue(T thisRef, @NotNull KProperty<?> property, V newValue) {
            value = newValue;
         }
      };
   }
}
