package app.payment

class WorkerCall(
    isCalledByWorker: Boolean = false
) : BaseFlag(isCalledByWorker) {

    /** The card the call is handed on to on its own bus (RequestDispatcher2 sets it per card). */
    var transport: CardRecord6? = null

    fun setPayload(card: CardRecord6?) {
        transport = card
    }
}
