/*
 * Supplies an OkHttp CertificatePinner whose host pattern and pin are both rebuilt at run time by
 * the private decoder. Each decode call gives a table offset, a length adjustment, a seed for the
 * first char, and two values that turn each stored entry into a delta added to the running char.
 */
package app.payment;

import okhttp3.CertificatePinner;

public final class WalletConfigs {

    private WalletConfigs() {
        // Blocks instantiation, even through reflection, since the class offers only static
        // members.
        throw new UnsupportedOperationException(
                decode((short) 0, (byte) 84, 1815809225, -20,
                1469071558).intern());
    }

    private static String decode(short hash, byte s, int cipher, int cd, int src_pos) {
        StringBuilder dest = new StringBuilder();
        int temp_1 = 19 + cd;
        // A cd of -20 makes the length -1, and every call here passes -20, so the length is always
        // read from the table.
        boolean x_1 = temp_1 == -1 ? true : false;
        // a length of -1 means the real length is stored in the table
        if (x_1) {
            if (amazon != null) {
                temp_1 = (byte) (amazon[indexBase + cipher] + 19);
            } else {
                temp_1 = (short) (tectonic[indexBase + cipher] + 19);
            }
        }

        if (temp_1 > 0) {
            // Deltas are read backwards; with a length held in the table the walk starts one entry
            // later, so it stops just above the length entry.
            int i = cipher + temp_1 - 2 + indexBase;
            i = x_1 ? i + 1 : i;
            char i_2 = (char) (src_pos + google);
            dest.append(i_2);

            // each further char is the previous one plus a decoded delta
            for (int count = 1; count < temp_1; count++) {
                if (amazon != null) {
                    i_2 += (byte) (amazon[i] + hash) ^ s;
                    i = i - 1;
                } else {
                    i_2 += (short) (tectonic[i] + hash) ^ s;
                    i = i - 1;
                }
                dest.append(i_2);
            }
        }

        return dest.toString();
    }

    /**
     * Builds a CertificatePinner with a single pin.
     *
     * @return an instance of CertificatePinner
     *
     */
    public static CertificatePinner createDefaultConfig() {
        // In OkHttp's Builder.add, the first string is the host pattern and the second is a pin
        // for that host.
        return new CertificatePinner.Builder().add(
                decode((short) 0, (byte) 21, 1815809151, -20,
                        1469071516).intern(),
                decode((short) 0, (byte) -57, 1815809174, -20,
                        1469071589).intern()).build();
    }

    private static int indexBase = -1815809151;

    private static int google = -1469071474;

    private static short[] tectonic;

    private static byte[] amazon = {};
}
