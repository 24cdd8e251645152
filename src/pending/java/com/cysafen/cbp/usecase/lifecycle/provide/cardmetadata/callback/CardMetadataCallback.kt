package com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback

import app.payment.AnalyticsAction
import app.payment.Channel
import app.payment.ParameterHolder
import app.payment.EventBuilder
import app.payment.ServiceLocator
import app.payment.TextUtil
import app.util.ArrayUtil
import com.cysafen.cbp.application.Failure

abstract class CardMetadataCallback : ParameterHolder() {
    /**
     * Request reported when the callback completes.
     */
    private val call = EventBuilder
        .createRequest(Channel.PRIMARY, AnalyticsAction.START)
        .setParameters(ServiceLocator.getInstance().loadDefaults())
        .prepareRequest()

    /**
     * Failure callback
     *
     * @param failure Failure
     */
    open fun handleFailure(failure: Failure) {
        TextUtil.abort(decode(false, intArrayOf(), "").intern() + failure)
        call.withFailure(failure).send()
        // Control-flow counter: the even path throws
        val i = lastRotation
        val i1 = i and 0x43
        val i2 = ((i xor 0x43) or i1) shl 1
        val i3 = -((i or 0x43) and i1.inv())
        val i4 = (i2 and i3) + (i3 or i2)
        rotation = i4 % 128
        if (i4 % 2 != 0) {
            return
        }
        throw NullPointerException()
    }

    /**
     * Error callback
     *
     * @param err String
     */
    open fun handleMessage(err: String) {
        TextUtil.abort(decode(false, intArrayOf(), "").intern() + err)
        call.send()
        // Control-flow counter: the odd path throws
        val i = rotation
        val i1 = (i and 0x40) + (i or 0x40)
        val i2 = i1.inv() + ((i1 and 0.inv()) shl 1)
        lastRotation = i2 % 128
        if (i2 % 2 == 0) {
            return
        }
        throw ArithmeticException("/ by zero")
    }
    private companion object {
        private var encodedChars: CharArray = charArrayOf()

        private var rotation = 1
        private var lastRotation = 0

        /**
         * Decodes an obfuscated string constant.
         */
        fun decode(eventuell: Boolean, intArray: IntArray, byteW: String?): String {

            val bytA = byteW?.let { str ->

                rotation = (lastRotation + 93) % 128

                str.toByteArray(charset(""))
            }

            val from = intArray[0]
            val howMuch = intArray[1]
            val what = intArray[2]
            val regardless = intArray[3]

            val l = CharArray(howMuch)
            System.arraycopy(encodedChars, from, l, 0, howMuch)
            var l1 = if (bytA != null) {
                val start = lastRotation + 71
                rotation = start % 128

                val howMuchmod = CharArray(howMuch)

                var ch = 0.toChar()
                var i = if (start % 2 == 0) 1 else 0
                while (i < howMuch) {
                    val step = lastRotation + 115
                    rotation = step % 128
                    val setBit = if (step % 2 != 0) bytA[i].toInt() == 1 else bytA[i].toInt() == 0
                    if (setBit) {
                        howMuchmod[i] = ((l[i].code shl 1) + 1 - ch.code).toChar()
                    } else {
                        howMuchmod[i] = ((l[i].code shl 1) - ch.code).toChar()
                    }
                    ch = howMuchmod[i]
                    i++
                }

                howMuchmod
            } else {
                l
            }

            when {
                regardless > 0 -> {
                    val l2 = CharArray(howMuch)
                    ArrayUtil.rotate(l1, 0, l2, 0, howMuch, howMuch, regardless, l2, 0, l1, regardless, l2, regardless, l1, 0)

                }
            }

            if (eventuell) {
                val chitoh = CharArray(howMuch)
                for (m in 0 until howMuch) {
                    lastRotation = (rotation + 39) % 128
                    chitoh[m] = l1[howMuch - m - 1]
                }
                l1 = chitoh
            }

            when {
                what > 0 -> {
                    for (n in 0 until howMuch) l1[n] -= what
                }
            }

            return String(l1)
        }
    }

}
