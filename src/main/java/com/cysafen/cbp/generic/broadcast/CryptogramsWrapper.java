/*
 * Holds five byte arrays (md, umd and qvsdc cryptograms, an application cryptogram and a cloud PIN
 * stamp) so they can be passed between Android components through a Parcel, and joins them into
 * one array on request. The nested Builder gathers the fields one by one and, for any field never
 * set, puts in an empty array, so built instances have non-null fields unless a caller passes null
 * explicitly. writeToParcel and the Parcel constructor must use the same field order, md, umd,
 * qvsdc, application, cloud PIN stamp, with each array preceded by its length.
 */
package com.cysafen.cbp.generic.broadcast;

import app.payment.ObjectUtils;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtil;

import java.util.Arrays;

public class CryptogramsWrapper implements Parcelable {

    private byte[] mdCryptogram;

    private byte[] umdCryptogram;

    private byte[] qvsdcCryptogram;

    private byte[] applicationCryptogram;

    private byte[] cloudPinStamp;

    public CryptogramsWrapper(byte[] mdCryptogram, byte[] umdCryptogram, byte[]
            qvsdcCryptogram, byte[] applicationCryptogram, byte[] cloudPinStamp) {
        this.mdCryptogram = mdCryptogram;
        this.umdCryptogram = umdCryptogram;
        this.qvsdcCryptogram = qvsdcCryptogram;
        this.applicationCryptogram = applicationCryptogram;
        this.cloudPinStamp = cloudPinStamp;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The cloud PIN stamp goes before the application cryptogram here, unlike the parcel order;
     * with md 2 bytes, umd 0, qvsdc 3, stamp 1 and application 4 bytes, the result is 10 bytes in
     * that order.
     */
    public byte[] toByteArray() {
        return ObjectUtils.concatenate(mdCryptogram, umdCryptogram, qvsdcCryptogram, cloudPinStamp, applicationCryptogram);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written as its length followed by its bytes, so every field must be
        // non-null here or .length throws NullPointerException; Builder defaults cover the unset
        // fields.
        dest.writeInt(mdCryptogram.length);
        dest.writeByteArray(mdCryptogram);

        dest.writeInt(umdCryptogram.length);
        dest.writeByteArray(umdCryptogram);

        dest.writeInt(qvsdcCryptogram.length);
        dest.writeByteArray(qvsdcCryptogram);

        dest.writeInt(applicationCryptogram.length);
        dest.writeByteArray(applicationCryptogram);

        dest.writeInt(cloudPinStamp.length);
        dest.writeByteArray(cloudPinStamp);
    }

    /**
     * Reads fields back in exactly the writeToParcel order; each stored length sizes a new array
     * that readByteArray then fills, so reordering either side would shift every later field.
     */
    public CryptogramsWrapper(Parcel in) {
        mdCryptogram = new byte[in.readInt()];
        in.readByteArray(mdCryptogram);

        umdCryptogram = new byte[in.readInt()];
        in.readByteArray(umdCryptogram);

        qvsdcCryptogram = new byte[in.readInt()];
        in.readByteArray(qvsdcCryptogram);

        applicationCryptogram = new byte[in.readInt()];
        in.readByteArray(applicationCryptogram);

        cloudPinStamp = new byte[in.readInt()];
        in.readByteArray(cloudPinStamp);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CryptogramsWrapper> CREATOR
            = new Parcelable.Creator<CryptogramsWrapper>() {
        @Override
        public CryptogramsWrapper createFromParcel(Parcel in) {
            return new CryptogramsWrapper(in);
        }

        @Override
        public CryptogramsWrapper[] newArray(int size) {
            return new CryptogramsWrapper[size];
        }
    };

    public byte[] getMdCryptogram() {
        return mdCryptogram;
    }

    public void setMdCryptogram(byte[] mdCryptogram) {
        this.mdCryptogram = mdCryptogram;
    }

    public byte[] getUmdCryptogram() {
        return umdCryptogram;
    }

    public void setUmdCryptogram(byte[] umdCryptogram) {
        this.umdCryptogram = umdCryptogram;
    }

    public byte[] getQvsdcCryptogram() {
        return qvsdcCryptogram;
    }

    public void setQvsdcCryptogram(byte[] qvsdcCryptogram) {
        this.qvsdcCryptogram = qvsdcCryptogram;
    }

    public byte[] getCloudPinStamp() {
        return cloudPinStamp;
    }

    public void setCloudPinStamp(byte[] cloudPinStamp) {
        this.cloudPinStamp = cloudPinStamp;
    }

    public byte[] getApplicationCryptogram() {
        return applicationCryptogram;
    }

    public void setApplicationCryptogram(byte[] applicationCryptogram) {
        this.applicationCryptogram = applicationCryptogram;
    }

    // Default values used by the builder for fields that were never set
    private static byte[] defaultCloudPinStamp() {
        // Each default returns a fresh empty array, so built instances never share one default
        // array.
        return new byte[0];
    }

    private static byte[] defaultUmdCryptogram() {
        return new byte[0];
    }

    private static byte[] defaultQvsdcCryptogram() {
        return new byte[0];
    }

    private static byte[] defaultApplicationCryptogram() {
        return new byte[0];
    }

    private static byte[] defaultMdCryptogram() {
        return new byte[0];
    }

    public static class Builder {

        private static char[] charTable = {};
        private static long xorKey = -8209669603280678785L;

        private byte[] mdCryptogram;
        private byte[] umdCryptogram;
        private byte[] qvsdcCryptogram;
        private byte[] applicationCryptogram;
        private byte[] cloudPinStamp;

        /**
         * These flags tell "never set" apart from "set to null": withX(null) sets the flag, so
         * build keeps the null instead of using the empty default.
         */
        private boolean mdSet;
        private boolean umdSet;
        private boolean qvsdcSet;
        private boolean applicationSet;
        private boolean cloudPinSet;

        public Builder withMdCryptogram(final byte[] mdCryptogram) {
            this.mdCryptogram = mdCryptogram;
            this.mdSet = true;
            return this;
        }

        public Builder withUmdCryptogram(final byte[] umdCryptogram) {
            this.umdCryptogram = umdCryptogram;
            this.umdSet = true;
            return this;
        }

        public Builder withQvsdcCryptogram(final byte[] qvsdcCryptogram) {
            this.qvsdcCryptogram = qvsdcCryptogram;
            this.qvsdcSet = true;
            return this;
        }

        public Builder withApplicationCryptogram(final byte[] applicationCryptogram) {
            this.applicationCryptogram = applicationCryptogram;
            this.applicationSet = true;
            return this;
        }

        public Builder withCloudPinStamp(final byte[] cloudPinStamp) {
            this.cloudPinStamp = cloudPinStamp;
            this.cloudPinSet = true;
            return this;
        }

        /**
         * Only fields whose flag is false are replaced; e.g. after only withMdCryptogram(m), build
         * returns m plus four separate zero-length arrays.
         */
        public CryptogramsWrapper build() {
            byte[] md = this.mdCryptogram;
            if (!mdSet) {
                md = defaultMdCryptogram();
            }
            byte[] umd = this.umdCryptogram;
            if (!umdSet) {
                umd = defaultUmdCryptogram();
            }
            byte[] qvsdc = this.qvsdcCryptogram;
            if (!qvsdcSet) {
                qvsdc = defaultQvsdcCryptogram();
            }
            byte[] application = this.applicationCryptogram;
            if (!applicationSet) {
                application = defaultApplicationCryptogram();
            }
            byte[] cloudPin = cloudPinStamp;
            if (!cloudPinSet) {
                cloudPin = defaultCloudPinStamp();
            }
            return new CryptogramsWrapper(md, umd, qvsdc, application, cloudPin);
        }

        @Override
        public String toString() {
            // Each label comes from a consecutive slice of charTable, starting at 0, 64, 86, 110
            // and 140 with lengths 64, 22, 24, 30 and 22, so each slice begins where the previous
            // one ends; Arrays.toString prints a null field as "null".
            StringBuilder builder = new StringBuilder().append(decodeString(64, 0, '\0').intern()).append(Arrays.toString(mdCryptogram))
                    .append(decodeString(22, 64, '\0').intern()).append(Arrays.toString(umdCryptogram))
                    .append(decodeString(24, 86, '\u72eb').intern()).append(Arrays.toString(qvsdcCryptogram))
                    .append(decodeString(30, 110, '\ub95d').intern()).append(Arrays.toString(applicationCryptogram))
                    .append(decodeString(22, 140, '\ud3b7').intern()).append(Arrays.toString(cloudPinStamp));
            // The one-character slice at 162 follows the last label's slice, which ends at 140 +
            // 22.
            return StringUtil.appendAndBuild(decodeString(1, 162, '\u9a4e'), builder);
        }

        /**
         * Builds a string from charTable[startIndex .. startIndex + length - 1]; startIndex +
         * length must not exceed charTable.length or the loop throws
         * ArrayIndexOutOfBoundsException.
         */
        private static String decodeString(int length, int startIndex, char keyMixer) {
            char[] decoded = new char[length];
            for (int index = 0; index < length; index++) {
                // index * xorKey is computed as a long, so each position gets a different mask;
                // the XOR with keyMixer then runs in long, and the cast to char keeps only the low
                // 16 bits.
                decoded[index] = (char) (charTable[startIndex + index] ^ index * xorKey ^ keyMixer);
            }
            return new String(decoded);
        }
    }
}
