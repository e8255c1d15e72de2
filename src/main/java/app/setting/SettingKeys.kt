package app.setting

/** Keys of the app's settings in PrefStore. */
object SettingKeys {
    /** Holds 26 once the launcher has been shown, so later starts go straight to the main screen. */
    const val launcherVersionKey = "launcher_version"
}
