/*
 * Formats a millisecond timestamp as weekday, day, month, year and 24-hour time using the default
 * locale's names. The seconds factory multiplies by 1000 first. toString includes an English
 * ordinal suffix only after withDaySuffix has been called once, because the suffix is kept in a
 * mutable field.
 */
package com.aldedor.library.common

import java.text.SimpleDateFormat
import java.util.Locale

class DateAndTime private constructor(private val timestamp: Long) {

	companion object {
		fun seconds(seconds: Long): DateAndTime {
			return DateAndTime(seconds * 1000)
		}

		fun millis(millis: Long): DateAndTime {
			return DateAndTime(millis)
		}
	}

	/**
	 * Empty until withDaySuffix fills it; stays set for later toString calls on the same instance.
	 */
	private var dayOfMonthSuffix = ""

	private fun dayOfMonth(timestamp: Long): Int {
		val dateFormat = SimpleDateFormat("dd", Locale.getDefault())
		return dateFormat.format(timestamp).toInt()
	}

	/**
	 * Takes the whole day number, not its last digit, so 1, 21 and 31 give "st", while 11, 12 and
	 * 13 fall through to "th".
	 */
	private fun daySuffix(digit: Int): String {
		return when (digit) {
			1 -> "st"
			2 -> "nd"
			3 -> "rd"
			21 -> "st"
			22 -> "nd"
			23 -> "rd"
			31 -> "st"
			else -> "th"
		}
	}

	private fun dayOfMonthWithWeekDay(): String {
		val dateFormat = SimpleDateFormat("EEEE dd", Locale.getDefault())
		return dateFormat.format(timestamp)
	}

	private fun monthYearTime(): String {
		val dateFormat = SimpleDateFormat("MMM yyyy, HH:mm", Locale.getDefault())
		return dateFormat.format(timestamp)
	}

	override fun toString() = "${dayOfMonthWithWeekDay()}$dayOfMonthSuffix ${monthYearTime()}"

	/**
	 * Parses the day back out of an "dd" format, e.g. "05" gives 5 and then "th", and stores the
	 * suffix before building the string.
	 */
	fun withDaySuffix(): String {
		dayOfMonthSuffix = daySuffix(dayOfMonth(timestamp))
		return toString()
	}

}
