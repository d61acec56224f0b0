package app.util.pair

import android.annotation.SuppressLint
import android.util.Pair

/**
 * 扩展 Pair 以允许其在 Kotlin 解构语法中进行解构。
 */
@SuppressLint("UnknownNullness")
operator fun <F, S> Pair<F, S>.component1(): F = first

/**
 * Lets androidx Pair values be destructured as (x, y), reading fields first and second.
 */
@SuppressLint("UnknownNullness")
operator fun <F, S> androidx.core.util.Pair<F, S>.component1(): F = first

@SuppressLint("UnknownNullness")
operator fun <F, S> Pair<F, S>.component2(): S = second

@SuppressLint("UnknownNullness")
operator fun <F, S> androidx.core.util.Pair<F, S>.component2(): S = second

/**
 * 扩展函数以帮助转换为/从相应类型，以便能够使用使用 [Pair] 的代码。
 */
fun <F, S> kotlin.Pair<F, S>.toAndroidPair(): Pair<F, S> = Pair(first, second)

/**
 * These conversions build a new pair from the two elements and leave the source unchanged.
 */
fun <F, S> kotlin.Pair<F, S>.toAndroidXPair(): androidx.core.util.Pair<F, S> = androidx.core.util.Pair(first, second)

fun <F, S> android.util.Pair<F, S>.toKotlinPair(): kotlin.Pair<F, S> = kotlin.Pair(first, second)

fun <F, S> androidx.core.util.Pair<F, S>.toKotlinPair(): kotlin.Pair<F, S> = kotlin.Pair(first, second)
