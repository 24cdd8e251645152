package app.payment

import com.cysafen.cbp.application.Failure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The payment handlers check a request through a chain of checks before they act on it (e.g. a
 * refresh checks its order id with FailureReporter2): the chain gives the failure of the first
 * check that does not pass, and passes once every check does.
 */
@RunWith(RobolectricTestRunner::class)
class ResultChainTest {

    @Suppress("UNCHECKED_CAST")
    private fun orderId(id: String) = FailureReporter2.forMessage(id) as ResultBase<Failure>

    @Test
    fun chainGivesTheFailureOfTheCheckThatDoesNotPass() {
        val holder: ResultHolder<Failure> = FirstResultChain.create()

        holder.with(orderId("short"))
        assertFalse(holder.isValid())
        assertEquals(Failure.UNKNOWN, holder.getFailure())

        holder.with(orderId("order-0001"))
        assertTrue(holder.isValid())
    }
}
