/*
 * Null-tolerant text helpers for Kotlin and Java. Each extension and its same-named plain function
 * would share one JVM signature, so @JvmName gives the plain one a distinct name.
 */
package app.util2

/** The string, or "" for null. */
fun String?.orEmpty(): String = this ?: ""

/** True for null, empty or whitespace-only text. */
fun CharSequence?.isBlank(): Boolean = this == null || this.trim().isEmpty()

@JvmName("isBlankText")
fun isBlank(text: CharSequence?): Boolean = text.isBlank()

/** The number in a price text such as "$12.99" (0.0 when it holds none). */
fun String?.parseDecimal(): Double = this?.replace(Regex("[^0-9.]"), "")?.toDoubleOrNull() ?: 0.0

/**
 * Everything but digits and dots is stripped. "$1,299.99" gives 1299.99, "-5" gives 5.0, and
 * "1.2.3" fails to parse and gives 0.0.
 */
@JvmName("parseDecimalOf")
fun parseDecimal(text: String?): Double = text.parseDecimal()

/** The text from its first digit on, e.g. "US$4.99" gives "4.99"; text without digits stays whole. */
fun String?.substringFromFirstDigit(): String {
    val text = this ?: return ""
    val first = text.indexOfFirst { it.isDigit() }
    return if (first < 0) text else text.substring(first)
}
