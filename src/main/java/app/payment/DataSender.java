package app.payment;

import java.io.IOException;

import com.cysafen.cbp.generic.common.model.ModelException;

import android.content.Context;

import java.util.List;

/*
 * Stand-in for a native engine: the SDK's native library is not in this build. The methods are
 * declared native as the SDK's Java side declares them; a call throws UnsatisfiedLinkError.
 */
/**
 * The native sender of CipherHelper (in the SDK's native library).
 */
public class DataSender {

    public native List<byte[]> send(Context ctx, byte[] data, String userCode, String authToken) throws ModelException, IOException;
}
