/*
 * Converts between java.util.Date and ISO-8601 text with Joda-Time, and compares or subtracts
 * dates through Joda DateTime values built in the default time zone.
 */
package io.quasazo.agrelloid.android.api.pub.util

import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Seconds
import org.joda.time.format.ISODateTimeFormat

object DateUtils {
    private val DATE_TIME_FORMATTER = ISODateTimeFormat.dateTime()
    private val DATE_FORMATTER = ISODateTimeFormat.date()

    fun Date.toDateFormat(): String = DATE_FORMATTER.print(DateTime(this))

    /**
     * Tries the pattern with fractional seconds first; text without them fails that parse and is
     * retried with the no-millis pattern, whose own failure reaches the caller.
     */
    fun parseISODate(isoDate: String): Date =
            try {
                ISODateTimeFormat.dateTime().parseDateTime(isoDate).toDate()
            } catch (e: Exception) {
                ISODateTimeFormat.dateTimeNoMillis().parseDateTime(isoDate).toDate()
            }

    fun String.toISODate(): Date = parseISODate(this)

    fun Date.toISOString(): String = DATE_TIME_FORMATTER.print(DateTime(this))

    fun dateAfter(after: Date, before: Date): Boolean {
        return DateTime(after).isAfter(DateTime(before))
    }

    fun dateEqualOrAfter(after: Date, before: Date): Boolean {
        // Date equality compares millisecond instants, so equal instants pass here even though
        // isAfter alone would return false.
        return after == before || DateTime(after).isAfter(DateTime(before))
    }

    /**
     * Positive when date2 is later; partial seconds are dropped, so dates 1,500 ms apart give 1.
     */
    fun diffInSeconds(date1: Date, date2: Date): Int {
        return Seconds.secondsBetween(DateTime(date1), DateTime(date2)).seconds
    }
}
