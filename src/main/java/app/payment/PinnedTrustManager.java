package app.payment;

import app.util.IntOps;
import app.util.TrustStoreHelper;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.nio.LongBuffer;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Utility class to perform SSL certificate binary pinning.
 */
public class PinnedTrustManager implements X509TrustManager
{
    private static final byte[] stringData = {};

    /**
     * The real X509 TrustManager that will do the real job.
     */
    private final X509TrustManager mDelegateTrustManager;

    /**
     * The fingerprints of the allowed certificates, stored as four longs each.
     */
    private final LongBuffer[] mPins;

    /**
     * Constructor with pin as array of hex-encoded fingerprints.
     * The chain is checked by a trust manager built without a custom trust store before the fingerprints are matched.
     *
     * @param hexEncodedSHA256Pins hex-encoded fingerprints
     */
    public PinnedTrustManager(final String[] hexEncodedSHA256Pins)
    {
        this(hexEncodedSHA256Pins, (KeyStore) null);
    }

    /**
     * Constructor with pin as array of hex-encoded fingerprints.
     * The chain is checked against the supplied custom trust store before the fingerprints are matched.
     *
     * @param hexEncodedSHA256Pins hex-encoded fingerprints
     * @param trustStore           the certificate store
     */
    public PinnedTrustManager(final String[] hexEncodedSHA256Pins, final KeyStore trustStore)
    {
        this(hexEncodedSHA256Pins, TrustStoreHelper.createTrustManager(trustStore));
    }

    /**
     * Constructor with pin as array of hex-encoded fingerprints.
     * The chain is checked by the supplied trust manager before the fingerprints are matched.
     *
     * @param hexEncodedSHA256Pins hex-encoded fingerprints
     * @param delegateTrustManager the trust manager that checks the chain first
     */
    public PinnedTrustManager(final String[] hexEncodedSHA256Pins, final X509TrustManager delegateTrustManager)
    {
        this.mPins = new LongBuffer[hexEncodedSHA256Pins.length];
        this.mDelegateTrustManager = delegateTrustManager;

        for (int i = 0; i < mPins.length; i++)
        {
            final String hexEncodedSHA256Pin = hexEncodedSHA256Pins[i].toLowerCase();

            final String shaPayload = hexEncodedSHA256Pin.replaceAll(decodeText(stringData[71], (byte) -stringData[23], (byte) (stringData[19] - 1)), "");

            mPins[i] = LongBuffer.allocate(4)
                           .put(new BigInteger(shaPayload.substring(0, 16), 16).longValue())
                           .put(new BigInteger(shaPayload.substring(16, 32), 16).longValue())
                           .put(new BigInteger(shaPayload.substring(32, 48), 16).longValue())
                           .put(new BigInteger(shaPayload.substring(48), 16).longValue());
        }
    }

    /**
     * Constructor with array of fingerprints, four longs each.
     * The chain is checked by a trust manager built without a custom trust store before the fingerprints are matched.
     *
     * @param shaPins array of fingerprints
     */
    public PinnedTrustManager(final long[] shaPins)
    {
        this(shaPins, (KeyStore) null);
    }

    /**
     * Constructor with array of fingerprints, four longs each.
     * The chain is checked against the supplied custom trust store before the fingerprints are matched.
     *
     * @param shaPins    array of fingerprints
     * @param trustStore the certificate store
     */
    public PinnedTrustManager(final long[] shaPins, final KeyStore trustStore)
    {
        this(shaPins, TrustStoreHelper.createTrustManager(trustStore));
    }

    /**
     * Constructor with array of fingerprints, four longs each.
     * The chain is checked by the supplied trust manager before the fingerprints are matched.
     *
     * @param shaPins              array of fingerprints
     * @param delegateTrustManager the trust manager that checks the chain first
     */
    public PinnedTrustManager(final long[] shaPins, final X509TrustManager delegateTrustManager)
    {
        this.mDelegateTrustManager = delegateTrustManager;

        this.mPins = new LongBuffer[shaPins.length / 4];

        for (int i = 0, j = 0; i < mPins.length; i++, j++)
        {
            this.mPins[i] = LongBuffer.allocate(4)
                               .put(shaPins[j])
                               .put(shaPins[++j])
                               .put(shaPins[++j])
                               .put(shaPins[++j]);
        }
    }

    /**
     * Constructor with array of fingerprints, eight ints each.
     * The chain is checked by a trust manager built without a custom trust store before the fingerprints are matched.
     *
     * @param shaPins array of fingerprints
     */
    public PinnedTrustManager(final int[] shaPins)
    {
        this(shaPins, (KeyStore) null);
    }

    /**
     * Constructor with array of fingerprints, eight ints each.
     * The chain is checked against the supplied custom trust store before the fingerprints are matched.
     *
     * @param shaPins    array of fingerprints
     * @param trustStore the certificate store
     */
    public PinnedTrustManager(final int[] shaPins, final KeyStore trustStore)
    {
        this(shaPins, TrustStoreHelper.createTrustManager(trustStore));
    }

    /**
     * Constructor with array of fingerprints, eight ints each.
     * The chain is checked by the supplied trust manager before the fingerprints are matched.
     *
     * @param shaPins              array of fingerprints
     * @param delegateTrustManager the trust manager that checks the chain first
     */
    public PinnedTrustManager(final int[] shaPins, final X509TrustManager delegateTrustManager)
    {
        this.mDelegateTrustManager = delegateTrustManager;
        this.mPins = new LongBuffer[shaPins.length / 8];

        for (int i = 0, j = 0; i < mPins.length; i = IntOps.combine(i ^ 0xffffffb8, (i & ~0x47) << 1, 74, -1), j++)
        {
            this.mPins[i] = LongBuffer.allocate(4)
                               .put(((long) shaPins[j] << 32L) | (shaPins[++j] & 0xffffffffL))
                               .put(((long) shaPins[++j] << 32L) | (shaPins[++j] & 0xffffffffL))
                               .put(((long) shaPins[++j] << 32L) | (shaPins[++j] & 0xffffffffL))
                               .put(((long) shaPins[++j] << 32L) | (shaPins[++j] & 0xffffffffL));
        }
    }

    private static String decodeText(short start, int lengthOffset, short base)
    {
        byte[] data = stringData;
        int length = 36 - lengthOffset;
        int index = start + 4;
        int value = 106 - base * 4;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null)
        {
            int tick = counter + 17;
            seed = tick % 128;
            int tickParity = tick % 2;
            value += last;
            int tock = seed + 7;
            counter = tock % 128;
            int tockParity = tock % 2;
            position = -1;
        }
        while (true)
        {
            position++;
            index++;
            result[position] = (byte) value;
            if (position == last)
            {
                return new String(result, 0);
            }

            value += data[index];
            int tick = seed + 7;
            counter = tick % 128;
            int tickParity = tick % 2;
        }
    }

    /**
     * {@inheritDoc}
     *
     * @throws CertificateException always
     */
    @Override
    public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException
    {
        byte[] data = stringData;
        String message = decodeText((byte)(offset & 32), (byte)(0 + data[50] - 1), (byte)(-data[62]));
        throw new CertificateException(message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException
    {
        int entry = seed + 104 - 1;
        counter = entry % 128;
        int entryParity = entry % 2;
        X509Certificate[] orderedChain = TrustStoreHelper.orderChain(chain);
        this.mDelegateTrustManager.checkServerTrusted(orderedChain, authType);
        // any failure while matching the pins ends in the rejection below
        check:
        {
            int length;
            try
            {
                length = orderedChain.length;
            }
            catch (Exception ignored)
            {
                break check;
            }

            int start = counter + 23;
            seed = start % 128;
            int startParity = start % 2;
            int i = 0;
            while (true)
            {
                if (i >= length)
                {
                    int done = counter + 98 - 1;
                    seed = done % 128;
                    int doneParity = done % 2;
                    break;
                }

                int step = counter + 71;
                seed = step % 128;
                int stepParity = step % 2;
                boolean matches;
                try
                {
                    if (stepParity != 0)
                    {
                        matches = TrustStoreHelper.containsBuffer(orderedChain[i], this.mPins);
                    }
                    else
                    {
                        TrustStoreHelper.containsBuffer(orderedChain[i], this.mPins);
                        throw null;
                    }
                }
                catch (Exception ignored)
                {
                    break;
                }

                if (matches)
                {
                    int found = counter;
                    int foundNext = (found & 27) + (found | 27);
                    seed = foundNext % 128;
                    int foundParity = foundNext % 2;
                    return;
                }

                i++;
            }
        }

        throw new CertificateException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        try
        {
            int start = seed;
            int next = (start ^ 51) + ((start & 51) << 1);
            counter = next % 128;
            int parity = next % 2;
            byte[] data = stringData;
            String className = decodeText(data[71], data[18], (byte) (data[18] - 2));
            Class<?> certificateClass = Class.forName(className);
            X509Certificate[] issuers = (X509Certificate[]) Array.newInstance(certificateClass, 0);
            int end = seed;
            int after = (end ^ 105) + ((end & 105) << 1);
            counter = after % 128;
            int afterParity = after % 2;
            return issuers;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    private static int seed;
    private static int counter;
    private static int offset;

    static
    {
        seed = 1;
        counter = 0;
        offset = 248;
    }
}
