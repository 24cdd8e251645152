/*
 * Holds integer error code constants, with -1 defined as UNKNOWN.
 */
package com.aldedor.app.data

object MonsoonErrorCodes {

    const val UNKNOWN = -1
}
