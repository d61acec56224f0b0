/*
 * A function type that reports its arity and takes vararg arguments.
 */
package function

import kotlin.jvm.internal.FunctionBase

@SinceKotlin("1.3")
public interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    override val arity: Int
    public fun callVararg(vararg args: Any?): R
}
