/*
 * Converts between Kotlin and java.time durations. The file-level suppression lets these functions
 * use the internal InlineOnly annotation and read internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package duration

import java.time.Duration as JavaDuration
import kotlin.internal.InlineOnly
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

@WasExperimental(ExperimentalTime::class)
@SinceKotlin("1.6")
@InlineOnly
public inline fun Duration.toJavaDuration(): JavaDuration =
    JavaDuration.ofSeconds(inWholeSeconds, nanosecondsComponent.toLong())

@WasExperimental(ExperimentalTime::class)
@SinceKotlin("1.6")
@InlineOnly
public inline fun JavaDuration.toKotlinDuration(): Duration =
    seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS)
