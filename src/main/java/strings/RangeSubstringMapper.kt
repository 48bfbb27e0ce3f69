/*
 * Maps an inclusive IntRange to that slice of the wrapped text, returned as a String.
 */
package strings

class RangeSubstringMapper(private val input: CharSequence) : (IntRange) -> String {
    override fun invoke(range: IntRange): String {
        return input.substring(range)
    }
}
