/*
 * Decides from a TempAlert's optional start and end times whether the alert is active at a given
 * moment.
 */
package com.aldedor.library.data.networking.alert

import java.util.Date

class AlertMessages(
    private val tempAlert: TempAlert,
) {
    /**
     * Both bounds are strict. With start 10:00 and end 12:00, a now of 11:00 gives true but
     * exactly 12:00 gives false. An alert with an end time but no start time always gives false.
     */
    fun shouldShowAlert(now: Date = Date()): Boolean {
        return if (tempAlert.startTime != null && tempAlert.endTime != null) {
            now.after(
                tempAlert.startTime,
            ) && now.before(tempAlert.endTime)
        } else if (tempAlert.startTime != null) {
            now.after(tempAlert.startTime)
        } else {
            false
        }
    }
}
