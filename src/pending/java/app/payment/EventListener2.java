package app.payment;

@Keep
public interface EventListener2 {
    void onEvent(Disposable event);
}
