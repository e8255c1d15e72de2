package ui

/** One of the server's default avatars in the avatar picker; selected marks the current pick. */
data class SystemHeadIcon(val icon: String, var selected: Boolean)
