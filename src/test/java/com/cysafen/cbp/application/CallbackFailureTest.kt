package com.cysafen.cbp.application

import android.os.IBinder
import android.os.IInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A failure that the SDK reports to a callback from the other side of the binder reaches the app's
 * Callback.onFailure with its type and message: it crosses as a parcel written by Failure and read
 * back by its CREATOR (Logger2), which must agree on the order of the two strings.
 */
@RunWith(RobolectricTestRunner::class)
class CallbackFailureTest {

    @Test
    fun failureCrossesTheBinderToOnFailure() {
        val received = mutableListOf<Failure?>()
        val appCallback = object : Callback.Stub() {
            override fun onSuccess() {}
            override fun onFailure(failure: Failure?) {
                received += failure
            }
        }
        // The SDK side holds the binder as a remote one: no local interface, so it gets a proxy.
        val remoteBinder = object : IBinder by appCallback.asBinder() {
            override fun queryLocalInterface(descriptor: String): IInterface? = null
        }
        val sdkSide = Callback.Stub.asInterface(remoteBinder)

        sdkSide.onFailure(Failure(Failure.Type.WRONG_PIN, "two attempts left"))
        sdkSide.onFailure(Failure.CARD_NOT_FOUND)

        assertEquals(2, received.size)
        assertEquals(Failure.Type.WRONG_PIN, received[0]!!.type)
        assertEquals("two attempts left", received[0]!!.message)
        assertEquals(Failure.Type.CARD_NOT_FOUND, received[1]!!.type)
        assertNotSame(Failure.CARD_NOT_FOUND, received[1])
    }
}
