package app.payment;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * The {@link ByteTransform} that digests with the JCE message digest of the source's algorithm.
 */
public class ReflectiveTransform implements ByteTransform {

    @Override
    public byte[] transform(byte[] data, TransformSource source) throws GeneralSecurityException {
        return MessageDigest.getInstance(source.getAlgorithm()).digest(data);
    }
}
