package app.payment

class WorkerCall(
    isCalledByWorker: Boolean = false
) : BaseFlag(isCalledByWorker)
