/*
 * Formats and parses ISO 8601 date text with Joda-Time, and offers comparison and
 * seconds-difference helpers. Each java.util.Date is wrapped in a DateTime before it is formatted
 * or compared.
 */
package io.quasazo.agrelloid.android.utils

import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Seconds
import org.joda.time.format.ISODateTimeFormat

object DateUtils {

    private val DATE_TIME_FORMATTER = ISODateTimeFormat.dateTime()
    private val DATE_FORMATTER = ISODateTimeFormat.date()

    /**
     * Prints only the calendar date, such as 2020-03-05, in the default time zone.
     */
    fun Date.toDateFormat(): String = DATE_FORMATTER.print(DateTime(this))

    // Falls back to the format without milliseconds when the first parse fails.
    fun parseISODate(isoDate: String): Date =
            try {
                ISODateTimeFormat.dateTime().parseDateTime(isoDate).toDate()
            } catch (e: Exception) {
                ISODateTimeFormat.dateTimeNoMillis().parseDateTime(isoDate).toDate()
            }

    fun String.toISODate() = parseISODate(this)

    fun Date.toISOString(): String = DATE_TIME_FORMATTER.print(DateTime(this))

    fun Date.isBefore(date: Date): Boolean = DateTime(this).isBefore(DateTime(date))

    fun dateAfter(after: Date, before: Date) = DateTime(after).isAfter(DateTime(before))

    /**
     * Dates equal to the millisecond pass the first check; other dates fall through to a strict
     * isAfter.
     */
    fun dateEqualOrAfter(after: Date, before: Date) = after == before || DateTime(after).isAfter(DateTime(before))

    /**
     * The result is positive when date2 is later, so 10:00:00 to 10:01:30 gives 90, and partial
     * seconds are dropped.
     */
    fun diffInSeconds(date1: Date, date2: Date) = Seconds.secondsBetween(DateTime(date1), DateTime(date2)).seconds
}
