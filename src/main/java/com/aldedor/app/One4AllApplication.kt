package com.aldedor.app

import android.app.Application

/**
 * The application: the process-wide state that screens and services share.
 */
class One4AllApplication : Application()
