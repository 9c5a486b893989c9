package app.locale

import java.util.Locale
import java.util.TimeZone

/**
 * Reads the current default locale and time zone.
 */
class LocaleInfoProvider : LocaleSource {
    override val language: String get() = Locale.getDefault().language
    override val timeZoneId: String get() = TimeZone.getDefault().id
}
