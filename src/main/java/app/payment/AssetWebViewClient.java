/*
 * Serves WebView requests whose URL begins with a configured prefix from the app's bundled assets,
 * and passes every other WebView callback on to a wrapped CordovaWebViewClient.
 * shouldInterceptRequest2 strips the prefix from the URL, guesses a MIME type from the text after
 * the last dot, opens the asset through an AssetOpener, and wraps the stream in a
 * WebResourceResponse. Any other URL goes to the delegate. The remaining methods suffixed 2 pass
 * their arguments to the delegate and return its result, and each of them updates the static
 * counters that every instance shares. DefaultAssetOpener gets the stream by reflection through a
 * class that ResourceLoader returns.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;

import org.apache.cordova.AuthenticationToken;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

  /**
   * Wraps a delegate client and answers asset-prefixed requests itself. The prefix, the Cordova
   * interface and the opener are fixed at construction.
   */
  public class AssetWebViewClient extends CordovaWebViewClient {
  // Control-flow counters that select between the working and the failing branches.
  private static int counter = 1;
  private static int savedCounter;
  /**
   * getEncoding reads this table, and only from index 4 onward, because its index is incremented
   * before the first read.
   */
  private static final byte[] encodedName = new byte[] { 65, 9, -122, -101, -6, 7, 18, -18 };
  /**
   * A URL counts as an asset request only when it starts with this exact string. Its length is cut
   * off the URL to give the asset path.
   */
  private String assetPrefix;
  private CordovaInterface cordova;
  /**
   * Receives every callback and request that this class does not answer itself.
   */
  private CordovaWebViewClient delegate;
  /**
   * Opens the asset streams. The shorter constructors fill it with a DefaultAssetOpener.
   */
  private AssetOpener assetOpener;

  /**
   * Passes only the Cordova interface to the superclass. The parent-WebView overload below is the
   * other choice.
   */
  public AssetWebViewClient(CordovaWebViewClient delegate, CordovaInterface cordova, String assetPrefix, AssetOpener assetOpener) {
    super(cordova);
    this.cordova = cordova;
    this.assetPrefix = assetPrefix;
    this.delegate = delegate;
    this.assetOpener = assetOpener;
  }

  /** Decodes the character encoding name handed to asset responses. */
  private static String getEncoding() {
    int i = counter + 97;
    savedCounter = i % 128;
    int i2 = 85;
    byte[] bArr;
    byte[] bArr2;
    int i3;
    int i4;
    if (i % 2 != 0) {
      bArr = encodedName;
      bArr2 = new byte[2];
      if (bArr != null) {
        i2 = 119;
        i4 = 0;
        i3 = 4;
      } else {
        i3 = 4;
        i4 = 0;
        i2 = 4 - 85 - 7;
      }
    } else {
      bArr = encodedName;
      bArr2 = new byte[5];
      i3 = 3;
      i4 = 0;
      if (bArr == null) {
        i2 = 4 - 85 - 7;
      }
    }
    // Each pass stores the running value as the next output byte. It then gets the next value by
    // subtracting the following table byte and 7. The loop stops after output index 4 is stored,
    // so the five-byte branch fills its whole array.
    while (true) {
      i3++;
      bArr2[i4] = (byte) i2;
      if (i4 == 4) {
        // This String constructor takes a high-byte argument, so each byte becomes one char whose
        // high byte is zero. No charset is involved.
        String str = new String(bArr2, 0);
        int i5 = savedCounter + 99;
        counter = i5 % 128;
        if (i5 % 2 == 0) {
          Object obj = null;
          obj.hashCode();
        }
        return str;
      }
      i4++;
      i2 = i2 - bArr[i3] - 7;
    }
  }

  /**
   * Returns an asset response for prefixed URLs, or the delegate's answer for any other URL. A
   * null result leaves the WebView to load the URL itself.
   */
  public WebResourceResponse shouldInterceptRequest2(WebView view, String url) {
        int i = counter;
        int i1 = (i ^ 75) + ((i & 75) << 1);
        savedCounter = i1 % 128;
        if(i1 % 2 == 0) {
           if(url.startsWith(this.assetPrefix)) {
              int handler1 = savedCounter;
              counter = ((handler1 & 37) + (handler1 | 37)) % 128;
              MimeTypeMap assetManager = MimeTypeMap.getSingleton();
              // The asset path is whatever follows the prefix. For example, the prefix "/assets/"
              // and the URL "/assets/css/main.css" give "css/main.css".
              String rel = url.substring(this.assetPrefix.length());
              String mimeType;
              // 46 is the code for '.'. A path with no dot gets a null MIME type, and the response
              // is still built with that null type.
              if(rel.lastIndexOf(46) < 0) {
                 mimeType = null;
              } else {
                 int i2 = savedCounter;
                 counter = ((i2 ^ 29) + ((i2 & 29) << 1)) % 128;
                 int idx = rel.lastIndexOf(46);
                 // Only the text after the last dot is looked up, so "css/main.css" is looked up
                 // as "css". An unknown extension, or an empty one from a trailing dot, yields
                 // whatever MimeTypeMap returns for it, often null.
                 mimeType = assetManager.getMimeTypeFromExtension(rel.substring(idx + 1));
              }

              // Assets are read from the hosting activity's AssetManager, so cordova must already
              // have an activity.
              AssetManager assetManager1 = this.cordova.getActivity().getAssets();

              try {
                 // If the asset is missing or cannot be opened, the IOException ends in a null
                 // return. The WebView then falls back to its own loading, not to the delegate.
                 InputStream e = this.assetOpener.openAsset(assetManager1, rel);
                 return new WebResourceResponse(mimeType, getEncoding(), e);
              } catch (IOException var9) {
                 return null;
              }
           }
           // URLs without the prefix are left to the delegate's interception.
           WebResourceResponse var7 = this.delegate.shouldInterceptRequest(view, url);
           int temp = savedCounter + 118 - 1;
           counter = temp % 128;
           return var7;
        }
        url.startsWith(this.assetPrefix);
        Object var11 = null;
        var11.hashCode();
        return null;
     }

  public boolean shouldOverrideUrlLoading2(WebView view, String url) {
    int i = counter + 22 - 1;
    savedCounter = i % 128;
    // Whether the URL load is overridden is decided only by the delegate.
    boolean retval = this.delegate.shouldOverrideUrlLoading(view, url);
    int i2 = counter;
    int i3 = ((i2 | 85) << 1) - (i2 ^ 85);
    savedCounter = i3 % 128;
    if (i3 % 2 == 0) {
      return retval;
    }
    int i4 = 81 / 0;
    return retval;
  }

  public void onPageFinished2(WebView view, String url) {
    int i = counter;
    int i2 = ((i | 47) << 1) - (i ^ 47);
    savedCounter = i2 % 128;
    // Page lifecycle events are not observed here. They only reach the delegate.
    this.delegate.onPageFinished(view, url);
    int i3 = savedCounter;
    int i4 = (i3 & 77) + (i3 | 77);
    counter = i4 % 128;
    if (i4 % 2 != 0) {
      return;
    }
    Object obj = null;
    obj.hashCode();
  }

  public void doUpdateVisitedHistory2(WebView view, String str, boolean z) {
    int i = counter + 7;
    savedCounter = i % 128;
    boolean even = i % 2 == 0;
    this.delegate.doUpdateVisitedHistory(view, str, z);
    if (even) {
      return;
    }
    Object obj = null;
    obj.hashCode();
  }

  public void onFormResubmission2(WebView view, Message message, Message message2) {
    int i = counter + 38 - 1;
    savedCounter = i % 128;
    boolean z = i % 2 != 0;
    this.delegate.onFormResubmission(view, message, message2);
    if (z) {
      Object obj = null;
      obj.hashCode();
    }
    int i2 = counter;
    int i3 = ((i2 | 33) << 1) - (i2 ^ 33);
    savedCounter = i3 % 128;
    if (i3 % 2 != 0) {
      int i4 = 59 / 0;
    }
  }

  public void onLoadResource2(WebView view, String str) {
    int i = savedCounter;
    int i2 = (i ^ 103) + ((i & 103) << 1);
    counter = i2 % 128;
    boolean z = i2 % 2 == 0;
    this.delegate.onLoadResource(view, str);
    if (z) {
      int i3 = 24 / 0;
    }
  }

  public void onPageStarted2(WebView view, String url, Bitmap icon) {
    int i = savedCounter + 53;
    counter = i % 128;
    boolean z = i % 2 == 0;
    this.delegate.onPageStarted(view, url, icon);
    if (z) {
      int i2 = 66 / 0;
    }
  }

  public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {
    int i = savedCounter;
    int i2 = ((i | 35) << 1) - (i ^ 35);
    counter = i2 % 128;
    // Load errors are neither handled nor recorded here. The delegate alone reacts to them.
    this.delegate.onReceivedError(view, errorCode, description, failingUrl);
    int i3 = counter;
    int i4 = ((i3 | 13) << 1) - (i3 ^ 13);
    savedCounter = i4 % 128;
  }

  public void onReceivedHttpAuthRequest2(WebView view, HttpAuthHandler handler, String host, String realm) {
    int i = savedCounter + 113;
    counter = i % 128;
    boolean z = true;
    if (!(i % 2 != 0)) {
      z = false;
    }
    // The auth handler goes to the delegate untouched, so the delegate must proceed or cancel the
    // request.
    this.delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
    if (!z) {
      Object obj = null;
      obj.hashCode();
    }
  }

  @SuppressLint("NewApi")
  public void onReceivedLoginRequest2(WebView view, String realm, String account, String args) {
    int i = counter + 15;
    savedCounter = i % 128;
    if (i % 2 != 0) {
      this.delegate.onReceivedLoginRequest(view, realm, account, args);
      Object obj = null;
      obj.hashCode();
      return;
    }
    this.delegate.onReceivedLoginRequest(view, realm, account, args);
  }

  public void onReceivedSslError2(WebView view, SslErrorHandler handler, SslError error) {
    int i = counter;
    int i2 = ((i | 77) << 1) - (i ^ 77);
    savedCounter = i2 % 128;
    boolean odd = i2 % 2 != 0;
    // The SslErrorHandler goes unchanged to the delegate, which decides whether the load
    // continues.
    this.delegate.onReceivedSslError(view, handler, error);
    if (odd) {
      int i3 = 11 / 0;
    }
    int i3 = counter;
    int i4 = (i3 ^ 119) + ((i3 & 119) << 1);
    savedCounter = i4 % 128;
    if (i4 % 2 == 0) {
      return;
    }
    Object obj = null;
    obj.hashCode();
  }

  public void onScaleChanged2(WebView view, float oldScale, float newScale) {
    int i = savedCounter + 66 - 1;
    counter = i % 128;
    this.delegate.onScaleChanged(view, oldScale, newScale);
    int i2 = savedCounter;
    int i3 = ((i2 | 49) << 1) - (i2 ^ 49);
    counter = i3 % 128;
    if (i3 % 2 == 0) {
      Object obj = null;
      obj.hashCode();
    }
  }

  public void onTooManyRedirects2(WebView view, Message cancelMsg, Message continueMsg) {
    int i = savedCounter;
    int i2 = (i ^ 53) + ((i & 53) << 1);
    counter = i2 % 128;
    boolean z = i2 % 2 == 0;
    this.delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
    if (!z) {
      return;
    }
    Object obj = null;
    obj.hashCode();
  }

  public void onUnhandledKeyEvent2(WebView view, KeyEvent event) {
    int i = counter + 108 - 1;
    savedCounter = i % 128;
    this.delegate.onUnhandledKeyEvent(view, event);
    int i2 = counter;
    int i3 = ((i2 | 39) << 1) - (i2 ^ 39);
    savedCounter = i3 % 128;
    if (i3 % 2 != 0) {
      Object obj = null;
      obj.hashCode();
    }
  }

  public boolean shouldOverrideKeyEvent2(WebView view, KeyEvent event) {
    int i = savedCounter;
    counter = (((i | 65) << 1) - (i ^ 65)) % 128;
    boolean shouldOverrideKeyEvent = this.delegate.shouldOverrideKeyEvent(view, event);
    int i2 = counter + 52 - 1;
    savedCounter = i2 % 128;
    return shouldOverrideKeyEvent;
  }

  public void clearAuthenticationTokens2() {
    int i = counter;
    int i2 = (i & 25) + (i | 25);
    savedCounter = i2 % 128;
    boolean z = i2 % 2 == 0;
    // Authentication tokens live in the delegate's store, not in this wrapper's superclass. The
    // other token methods use the same store.
    this.delegate.clearAuthenticationTokens();
    if (z) {
      return;
    }
    Object obj = null;
    obj.hashCode();
  }

  public AuthenticationToken getAuthenticationToken2(String host, String realm) {
    int i = savedCounter + 11;
    counter = i % 128;
    boolean z = i % 2 == 0;
    AuthenticationToken token = this.delegate.getAuthenticationToken(host, realm);
    if (z) {
      int i2 = 31 / 0;
    }
    return token;
  }

  public void setWebView2(CordovaWebView webView) {
    int i = savedCounter + 21;
    counter = i % 128;
    boolean z = i % 2 == 0;
    this.delegate.setWebView(webView);
    if (z) {
      int i2 = 39 / 0;
    }
    int i2 = counter;
    int i3 = (i2 ^ 5) + ((i2 & 5) << 1);
    savedCounter = i3 % 128;
  }

  /**
   * Same as the first constructor, but the parent CordovaWebView also goes to the superclass
   * constructor.
   */
  public AssetWebViewClient(CordovaWebViewClient delegate, CordovaInterface cordova, CordovaWebView parentWebView, String assetPrefix, AssetOpener assetOpener) {
    super(cordova, parentWebView);
    this.cordova = cordova;
    this.assetPrefix = assetPrefix;
    this.delegate = delegate;
    this.assetOpener = assetOpener;
  }

  /**
   * Convenience form that opens assets through a new DefaultAssetOpener.
   */
  public AssetWebViewClient(CordovaWebViewClient delegate, CordovaInterface cordova, String assetPrefix) {
    this(delegate, cordova, assetPrefix, new DefaultAssetOpener((byte) 0));
  }

  public AssetWebViewClient(CordovaWebViewClient delegate, CordovaInterface cordova, CordovaWebView parentWebView, String assetPrefix) {
    this(delegate, cordova, parentWebView, assetPrefix, new DefaultAssetOpener((byte) 0));
  }

  public void setAuthenticationToken2(AuthenticationToken authenticationToken, String host, String realm) {
    int i = counter + 7;
    savedCounter = i % 128;
    boolean z = i % 2 == 0;
    this.delegate.setAuthenticationToken(authenticationToken, host, realm);
    if (z) {
      int i2 = savedCounter;
      int i3 = ((i2 | 33) << 1) - (i2 ^ 33);
      counter = i3 % 128;
      if (i3 % 2 == 0) {
        int i4 = 60 / 0;
      }
      return;
    }
    Object obj = null;
    obj.hashCode();
  }

  public AuthenticationToken removeAuthenticationToken2(String host, String realm) {
    int i = savedCounter;
    int i2 = (i & 89) + (i | 89);
    counter = i2 % 128;
    boolean z = i2 % 2 == 0;
    AuthenticationToken token = this.delegate.removeAuthenticationToken(host, realm);
    if (z) {
      int i3 = 74 / 0;
    }
    return token;
  }

  public boolean equals2(Object obj) {
    int i = counter + 116 - 1;
    savedCounter = i % 128;
    // Equality, hashing and the string form all come from the delegate, so these methods report on
    // the delegate rather than on this wrapper.
    boolean equals = this.delegate.equals(obj);
    int i2 = savedCounter + 59;
    counter = i2 % 128;
    return equals;
  }

  public int hashCode2() {
    int i = savedCounter + 125;
    counter = i % 128;
    boolean z = i % 2 == 0;
    int hashCode = this.delegate.hashCode();
    if (z) {
      int i2 = 61 / 0;
    }
    return hashCode;
  }

  public String toString2() {
    int i = savedCounter;
    counter = (((i | 95) << 1) - (i ^ 95)) % 128;
    String str = this.delegate.toString();
    int i2 = savedCounter;
    int i3 = (i2 ^ 95) + ((i2 & 95) << 1);
    counter = i3 % 128;
    if (i3 % 2 != 0) {
      return str;
    }
    int i4 = 21 / 0;
    return str;
  }

  /**
   * The default AssetOpener. It does not read the AssetManager directly but hands it and the path
   * to a static method reached by reflection.
   */
  public static final class DefaultAssetOpener implements AssetOpener {
    
	private static int baseCounter = 1;
    private static int lastCounter;
    private static int tempCounter;
    private static int seedCounter = 1;

    /**
     * The private no-argument constructor does the work. The public one takes a byte only to give
     * callers a visible signature, and it ignores that byte.
     */
    private DefaultAssetOpener() {}

    public DefaultAssetOpener(byte marker) {
      this();
    }

    @Override
    public final InputStream openAsset(AssetManager am, String path) {
      int i = baseCounter + 37;
      int i1 = i % 128;
      tempCounter = i1;
      int i3 = seedCounter + 25;
      lastCounter = i3 % 128;
      int i4;
      if (i3 % 2 != 0) {
        i4 = 51;
      } else {
        i1 += 89;
        baseCounter = i1 % 128;
        i4 = i1 % 2 == 0 ? 53 : 6;
      }
      InputStream stream;
      try {
        // callMethod must return a Class. That class must have a static method with the given name
        // that takes (AssetManager, String) and returns an InputStream. The null receiver works
        // only because the method is static.
        stream = (InputStream) ((Class<?>) ResourceLoader.callMethod(3, '\0', 0))
            .getMethod("\u02ca", AssetManager.class, String.class).invoke(null, am, path);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(e);
      }
      if (i4 != 6) {
        int i5 = 20 / 0;
      }
      int i5 = lastCounter;
      int i6 = (i5 & 67) + (i5 | 67);
      seedCounter = i6 % 128;
      if (i6 % 2 == 0) {
        Object obj = null;
        obj.hashCode();
      }
      int i8 = baseCounter + 15;
      tempCounter = i8 % 128;
      return stream;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
