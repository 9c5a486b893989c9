package app.locale

/** Where the current language and time zone are read from. */
interface LocaleSource {
    val language: String
    val timeZoneId: String
}
