// Stand-in for Cordova's CordovaWebViewClient (Cordova before 4.0), which the served framework
// (org.apache.cordova:framework 10.1.1, whose client is engine.SystemWebViewClient) no longer has.
// Only what app.payment.AssetWebViewClient calls: the two constructors, setWebView and the
// HTTP authentication tokens kept per host and realm; the page callbacks are WebViewClient's.
package org.apache.cordova;

import android.webkit.WebViewClient;

import java.util.Hashtable;

public class CordovaWebViewClient extends WebViewClient {

    protected final CordovaInterface cordova;
    protected CordovaWebView appView;
    private final Hashtable<String, AuthenticationToken> authenticationTokens = new Hashtable<>();

    public CordovaWebViewClient(CordovaInterface cordova) {
        this.cordova = cordova;
    }

    public CordovaWebViewClient(CordovaInterface cordova, CordovaWebView view) {
        this.cordova = cordova;
        this.appView = view;
    }

    public void setWebView(CordovaWebView view) {
        this.appView = view;
    }

    public void setAuthenticationToken(AuthenticationToken authenticationToken, String host, String realm) {
        authenticationTokens.put(key(host, realm), authenticationToken);
    }

    public AuthenticationToken removeAuthenticationToken(String host, String realm) {
        return authenticationTokens.remove(key(host, realm));
    }

    public AuthenticationToken getAuthenticationToken(String host, String realm) {
        return authenticationTokens.get(key(host, realm));
    }

    public void clearAuthenticationTokens() {
        authenticationTokens.clear();
    }

    private static String key(String host, String realm) {
        return (host == null ? "" : host) + (realm == null ? "" : realm);
    }
}
