/*
 * Converts between Date, Instant and ISO-8601 text through Joda-Time, and compares or shifts
 * dates. Both formatters are created once and shared by every function here.
 */
package io.quasazo.android.utils

import java.time.Instant
import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Seconds
import org.joda.time.format.ISODateTimeFormat

object DateUtils {
    private val DATE_TIME_FORMATTER = ISODateTimeFormat.dateTime()
    private val DATE_FORMATTER = ISODateTimeFormat.date()

    /**
     * Prints only year-month-day, in the JVM default time zone, because DateTime(this) uses that
     * zone.
     */
    fun Date.toDateFormat(): String = DATE_FORMATTER.print(DateTime(this))

    fun Instant.toDateFormat(): String = DATE_FORMATTER.print(DateTime(this.toEpochMilli()))

    /**
     * The full format with milliseconds is tried first; if it throws, the format without
     * milliseconds is tried, and that second failure reaches the caller.
     */
    fun parseISODate(isoDate: String): Date =
        try {
            ISODateTimeFormat.dateTime().parseDateTime(isoDate).toDate()
        } catch (e: Exception) {
            ISODateTimeFormat.dateTimeNoMillis().parseDateTime(isoDate).toDate()
        }

    fun String.toISODate() = parseISODate(this)

    fun Date.toISOString(): String = DATE_TIME_FORMATTER.print(DateTime(this))

    fun Date.isBefore(date: Date): Boolean = DateTime(this).isBefore(DateTime(date))

    fun dateAfter(after: Date, before: Date): Boolean = DateTime(after).isAfter(DateTime(before))

    /**
     * The plain Date equality check makes identical instants return true.
     */
    fun dateEqualOrAfter(after: Date, before: Date): Boolean = after == before || DateTime(after).isAfter(DateTime(before))

    /**
     * Gives date2 minus date1 in whole seconds, so it is negative when date2 is earlier.
     */
    fun diffInSeconds(date1: Date, date2: Date): Int = Seconds.secondsBetween(DateTime(date1), DateTime(date2)).seconds

    fun addSeconds(date: Date, seconds: Int): Date = DateTime(date).plusSeconds(seconds).toDate()
}
