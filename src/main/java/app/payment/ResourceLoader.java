package app.payment;

/**
 * Non-decoding stand-in for the table of hidden classes that the asset openers of
 * AssetWebViewClient and AssetWebViewClient2 look their opening method up in: the hidden classes
 * are not part of the project, so no entry is handed out and the lookup fails as the callers'
 * own catch handles a missing class.
 */
public final class ResourceLoader {

    private ResourceLoader() {
    }

    public static Object callMethod(int index, char key, int offset) throws ClassNotFoundException {
        throw new ClassNotFoundException(String.valueOf(index));
    }
}
