package app.payment;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the asset that an asset-serving web view client answers a request with.
 */
public interface AssetOpener {

    InputStream openAsset(AssetManager assetManager, String path) throws IOException;
}
