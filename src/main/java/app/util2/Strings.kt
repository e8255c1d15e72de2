package app.util2

/** The string, or "" for null. */
fun String?.orEmpty(): String = this ?: ""
