/*
 * Periodic WorkManager job. schedule builds a request that repeats every 3180 minutes, tags it
 * with workTag and passes it to CbpWorker.enqueuePeriodicWork, and each run calls runDeferredWork.
 * A run logs the current thread's name, prepares a background analytics request carrying tag, and
 * posts WorkerCall(true) on the default bus from a Task's commit. Counters in the companion
 * object, updated by almost every method, decide by parity whether that method returns or throws.
 */
package com.cysafen.cbp.usecase.lifecycle.state.change.card.work.manager

import android.content.Context
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import app.payment.Task
import app.payment.AnalyticsAction
import app.payment.AnalyticsKey
import app.payment.EventBus2
import app.payment.Channel
import app.payment.EventBuilder
import app.payment.TextUtil
import app.payment.WorkerCall
import com.cysafen.cbp.boot.context.work.manager.CbpWorker
import java.util.concurrent.TimeUnit

/**
 * WorkManager's default factory creates workers through this (Context, WorkerParameters)
 * constructor.
 */
class TokenLifetimeWorker(
  context: Context,
  workerParams: WorkerParameters
) : CbpWorker(context, workerParams) {

  /**
   * Run deferred work
   */
  override fun runDeferredWork() {
    val format = decode("").intern()
    // The name of the thread running the work fills the format's placeholder.
    TextUtil.touch(
      String.format(
        format, Thread.currentThread().name
      )
    )
    val c = EventBuilder
      .createRequest(Channel.BACKGROUND, AnalyticsAction.EXECUTE)
      .clearFields()
        .setText(AnalyticsKey.TAG, tag)
      .prepareRequest()

    // The bus post sits inside commit, so it runs only if applyChanges calls commit.
    object : Task() {
      override fun commit() {
                val bus = EventBus2.getOrCreateDefaultBus()
                bus.post(WorkerCall(true))
                // Control-flow counter: the even path throws
                val i = commitLastRotation
                val i1 = i and 0x79
                // These lines reduce to commitLastRotation + 121. From 0 this gives 121, which is
                // odd, so commit returns.
                val i2 = ((i or 0x79) and i1.inv()) + (i1 shl 1)
                commitRotation = i2 % 128
                if (i2 % 2 != 0) {
                    return
                }
                throw NullPointerException()
      }
    }.applyChanges(c.parameters)

    // Control-flow counter: the even path throws
    val i1 = lastRotation xor 0x17
    val i2 = (lastRotation and 0x17) shl 1
    // These lines reduce to lastRotation + 23. From 0 this gives 23, which is odd, so the method
    // returns.
    val i3 = (i1 and i2) + (i2 or i1)
    rotation = i3 % 128
    if (i3 % 2 != 0) {
      return
    }
    throw NullPointerException()
  }
  companion object  {
    private var key = 0L
    private var lastRotation = 0
    private var rotation = 1
    private var encodedChars: CharArray = charArrayOf()
    /**
     * decodeChars multiplies this value by each char's index.
     */
    private var charKey = 7159308682326494013L
    private var scheduleRotation = 0
    private var scheduleLastRotation = 1
    private var commitRotation = 1
    private var commitLastRotation = 0
    /**
     * Assigned once in init. Both preferences and workTag return this value.
     */
    private val tag: String

    /**
     * Kotlin runs companion initializers in text order, so the properties above are already set
     * here. initKey then replaces key before decode reads it.
     */
    init {
      initKey()
      tag = decode("").intern()
      // These lines reduce to rotation = (lastRotation + 7) % 128.
      val i = (lastRotation and 7.inv()) or (lastRotation.inv() and 7)
      val i1 = (lastRotation and 7) shl 1
      val i2 = ((i or i1) shl 1) - (i1 xor i)
      rotation = i2 % 128
    }

    private val preferences: String
      get() {
                // With lastRotation at 0, i1 is 55. i5 below reduces to i1 + 1 = 56, which is
                // even, so tag is returned.
                val i = (lastRotation xor 0x37) + ((lastRotation and 0x37) shl 1)
                val i1 = i % 128
                rotation = i1
                val s = tag
                // Control-flow counter: the odd path throws
                val i3 = (i1 or 1) shl 1
                val i4 = -(i1 xor 1)
                val i5 = ((i3 or i4) shl 1) - (i4 xor i3)
                lastRotation = i5 % 128
                if (i5 % 2 == 0) {
                    return s
                }
                throw ArithmeticException("/ by zero")
            }
        val workTag: String
            get() {
                // From the starting scheduleRotation of 0, i is 121, which is odd, so the value
                // from preferences is returned.
                val i = scheduleRotation + 121
                scheduleLastRotation = i % 128
                if (i % 2 != 0) {
                    val str = preferences

                    val i1 = scheduleRotation
                    val i2 = i1 and 0xf
                    val i3 = (i1 xor 0xf) or i2
                    // These lines reduce to scheduleRotation + 15.
                    val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
                    scheduleLastRotation = i4 % 128
                    return str
                }
                preferences

                throw NullPointerException()
            }

        /**
         * Launch the periodic worker
         */
        fun schedule(context: Context) {
            TextUtil.touch(decodeChars(34, 0, 54529.toChar()).intern())
            // 3180 minutes is 190,800,000 ms, about 53 hours, and this sets the repeat interval.
            val request = PeriodicWorkRequestBuilder<TokenLifetimeWorker>(
                TimeUnit.MINUTES.toMillis(
                    3180
                ), TimeUnit.MILLISECONDS
            ).addTag(workTag).build()
            // workTag is read twice, once for addTag and once here, and each read rewrites
            // scheduleLastRotation.
            enqueue(
                context, request,
                workTag
            )
            TextUtil.touch(decodeChars(35, 84, 16303.toChar()).intern())

            // Control-flow counter: the odd path throws
            val i = scheduleLastRotation
            val i1 = i and 0x53
            val i2 = (i xor 0x53) or i1
            // These lines reduce to scheduleLastRotation + 83.
            val i3 = (i1 and i2) + (i2 or i1)
            scheduleRotation = i3 % 128
            if (i3 % 2 == 0) {
                return
            }
            throw NullPointerException()
        }

        @JvmStatic
        fun initKey() {
          key = -7940778591015850257L
        }
        @JvmStatic
        fun enqueue(context: Context,request: PeriodicWorkRequest,tag: String){
           val i = lastRotation or 5
           val x = (lastRotation and 5).inv() and i
           // These lines reduce to lastRotation + 5, and r holds whether that sum is even.
           val i1 = (i shl 1) - (-x).inv() - 1
           rotation = i1 % 128

            val r = i1 % 2 == 0

            // The request is enqueued before r is checked, so it is already handed over even when
            // the method then throws.
            CbpWorker.enqueuePeriodicWork(context,request,tag)

            if(r){
                throw NullPointerException()
            }
        }

        /**
         * Decodes an obfuscated string constant.
         */
        private fun decode(encoded: String?): String {
          // Only an odd start runs the loop. The first char of encoded becomes d, and the result
          // has one char fewer than the input.
          val start = lastRotation + 115
          rotation = start % 128
          if (start % 2 != 0) {
              val h = (encoded ?: throw NullPointerException()).toCharArray()
              val d = h[0]
              val c = CharArray(h.size - 1)
              var i = 1
              while (i < h.size) {
                val prev = rotation
                val step = prev + 57
                lastRotation = step % 128
                if (step % 2 != 0) {
                  c[i + 0] = ((h[i].code and (i / d.code)) % key).toInt().toChar()
                  i += 22
                } else {
                  // Char i is XORed with i times d, then with key, and only the low 16 bits are
                  // kept as the Char.
                  c[i - 1] = ((h[i].code xor (i * d.code)).toLong() xor key).toInt().toChar()
                  i++
                }

                // This replaces the lastRotation written before the branch with (prev + 75) % 128.
                lastRotation = (prev + 75) % 128
              }

              return String(c)
          }
          throw NullPointerException()
        }
        /**
         * i is the result length and i2 the offset into encodedChars. Each char is XORed with its
         * index times charKey and with c, keeping the low 16 bits.
         */
        private fun decodeChars(i: Int, i2: Int, c: Char): String {
          scheduleRotation = (scheduleLastRotation + 43) % 128

            val cArr = CharArray(i)

          repeat(i) {
              // scheduleLastRotation does not change in the loop, so every pass writes the same
              // value.
              scheduleRotation = (scheduleLastRotation + 45) % 128
              cArr[it] = (encodedChars[i2 + it].code.toLong() xor it * charKey xor c.code.toLong()).toInt().toChar()
          }

          return String(cArr)
        }
    }
}
