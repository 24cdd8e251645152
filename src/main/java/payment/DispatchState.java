package payment;

/** Whether a notice of an undecryptable stored element is already pending (EventBus.dispatch). */
final class DispatchState {

    static boolean sPendingDispatch;

    private DispatchState() {
    }
}
