package app.payment;

/**
 * Told by {@link app.util.WebResponseLoader} when a page load fails its certificate check, before
 * the error response is handed to the web view.
 */
public interface Interceptor2 {

    void onCertificateError();
}
