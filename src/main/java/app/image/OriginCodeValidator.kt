/*
 * Accepts only five-character codes beginning with "50", e.g. "50123".
 */
package app.image

object OriginCodeValidator {

    fun isValidOriginCode(originCode: String): Boolean {
        return originCode.length == 5 && originCode.startsWith("50")
    }
}
