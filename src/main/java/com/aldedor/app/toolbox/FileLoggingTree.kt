/*
 * A Timber debug tree whose log override discards every message, so planting it outputs nothing.
 * It tags entries by source file and line, and it keeps a log file location under the app's data
 * directory.
 */
package com.aldedor.app.toolbox

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Environment
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class FileLoggingTree : Timber.DebugTree() {
    private val dateFormatter: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())
    }

    private var fileLock = false

    @SuppressLint("LogNotTimber")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Intentionally does nothing.
    }

    override fun createStackElementTag(element: StackTraceElement): String {
        return "(${element.fileName}:${element.lineNumber})"
    }

    companion object {
        private val LOG_TAG = FileLoggingTree::class.java.canonicalName
        /**
         * mkdirs runs when the companion is first initialized and creates the directory if it is
         * absent.
         */
        private val DIRECTORY = File(Environment.getDataDirectory(), "data/com.aldedor/files").apply { mkdirs() }
        private val FILE = File(DIRECTORY, "one4all-log.txt")

        fun exportLogs(activity: Activity, user: String) {
            // Intentionally does nothing.
        }
    }
}
