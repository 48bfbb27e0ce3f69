/*
 * Finds the earliest position at or after index where any of the delimiters occurs. It returns
 * that position paired with the matched delimiter's length, or null when none occurs.
 */
package strings

class IndexOfAnyFinder(
    private val delimiters: List<String>,
    private val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(str: CharSequence, index: Int): Pair<Int, Int>? {
        // Optimize when there's a single delimiter string and we're not ignoring case
        if (!ignoreCase && delimiters.size == 1) {
            val delimiterString = delimiters.single()
            val res = str.indexOf(delimiterString, index)
            return if (res >= 0) Pair(res, delimiterString.length) else null
        }
        // Negative starts are clamped to 0. The scan runs up to str.length, so an empty delimiter
        // can match at the very end.
        val start = if (index < 0) 0 else index
        for (i in start..str.length) {
            // At each position the first delimiter in list order wins; for example, ["a", "ab"] on
            // "ab" gives (0, 1).
            val match = delimiters.firstOrNull {
                it.regionMatches(0, str, i, it.length, ignoreCase)
            }
            if (match != null) return Pair(i, match.length)
        }
        return null
    }
}
