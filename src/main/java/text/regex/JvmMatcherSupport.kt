/*
 * Adds to the suppressed-error hooks a ThreadLocalRandomSource as the default platform Random and
 * named-group lookup through java.util.regex.Matcher.
 */
package text.regex

import app.exceptions.SuppressedErrors
import app.random.ThreadLocalRandomSource
import java.util.regex.MatchResult
import java.util.regex.Matcher
import kotlin.random.Random

open class JvmMatcherSupport : SuppressedErrors() {
    override fun defaultPlatformRandom(): Random = ThreadLocalRandomSource()

    override fun getMatchResultNamedGroup(matchResult: MatchResult, name: String): MatchGroup? {
        val jMatch = matchResult as? Matcher ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
        // end(name) - 1 makes the range inclusive. A group that took no part in the match reports
        // -1, so first is negative and the result is null.
        return IntRange(jMatch.start(name), jMatch.end(name) - 1).let { range ->
            if (range.first >= 0) MatchGroup(jMatch.group(name), range) else null
        }
    }
}
