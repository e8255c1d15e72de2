/*
 * Strips phone numbers down to their digits and groups US and Canadian numbers for display.
 */
package app.countdown

import android.text.TextUtils
import java.util.regex.Pattern

object PhoneNumberFormatter {

    fun extractDigits(phone: String?): String {
        if (null == phone) {
            return ""
        }
        // Removes every non-digit character, e.g. "+1 (415) 555-0123" becomes "14155550123".
        val phoneNumber = Pattern.compile("[^0-9]").matcher(phone).replaceAll("")
        val result = phoneNumber.trim().toString()
        return if (null == result) {
            ""
        } else result
    }

    // Formats US and Canadian numbers as (xxx)xxx-xxxx; numbers of other countries are returned unchanged.
    fun formatPhoneNumber(number: String, countryNo: String?): String {
        if (TextUtils.isEmpty(number)) {
            return ""
        }
        val length = number.length
        val pattern: String
        val replacement: String
        // The country code match ignores case, so "us" and "Ca" are also formatted.
        if ("US".equals(countryNo, true) || "CA".equals(countryNo, true)) {
            // Group widths come from the full string length, so every character must be a digit
            // for the regex to match; e.g. the 10 digits "4155550123" become "(415)555-0123" and
            // the 5 digits "41555" become "(415)55".
            if (length < 4) {
                pattern = "(\\d{$length})"
                replacement = "$1"
            } else if (length < 7) {
                pattern = "(\\d{3})(\\d{" + (length - 3).toString() + "})"
                replacement = "($1)$2"
            } else if (length < 11) {
                pattern = "(\\d{3})(\\d{3})(\\d{" + (length - 6).toString() + "})"
                replacement = "($1)$2-$3"
            } else {
                pattern = ""
                replacement = ""
            }
            return Regex(pattern).replace(number, replacement)
        }
        return number
    }
}
