package app.util.pair

import android.annotation.SuppressLint
import android.util.Pair
import app.util.pair.j_2

/**
 * 扩展 Pair 以允许其在 Kotlin 解构语法中进行解构。
 */
@SuppressLint("UnknownNullness")
operator fun <F, S> Pair<F, S>.component1(): F = first

/**
 * Lets j_2 values be destructured as (x, y), reading fields a and b.
 */
@SuppressLint("UnknownNullness")
operator fun <F, S> j_2<F, S>.component1(): F = a

@SuppressLint("UnknownNullness")
operator fun <F, S> Pair<F, S>.component2(): S = second

@SuppressLint("UnknownNullness")
operator fun <F, S> j_2<F, S>.component2(): S = b

/**
 * 扩展函数以帮助转换为/从相应类型，以便能够使用使用 [Pair] 的代码。
 */
fun <F, S> kotlin.Pair<F, S>.toAndroidPair(): Pair<F, S> = Pair(first, second)

/**
 * These conversions build a new pair from the two elements and leave the source unchanged.
 */
fun <F, S> kotlin.Pair<F, S>.toHolder(): j_2<F, S> = j_2(first, second)

fun <F, S> android.util.Pair<F, S>.toKotlinPair(): kotlin.Pair<F, S> = kotlin.Pair(first, second)

fun <F, S> j_2<F, S>.holderToKotlinPair(): kotlin.Pair<F, S> = kotlin.Pair(a, b)
