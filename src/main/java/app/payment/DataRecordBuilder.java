/*
 * Collects card data as byte arrays through chained setters and passes them to an RsaKeyMaterial2
 * in build. Each setter stores its own copy of the given array, so later changes to the caller's
 * array do not reach the builder. A null argument stays null, as does any field that is never set.
 */
package app.payment;

import org.apache.commons.lang3.ArrayUtils;

public final class DataRecordBuilder {

	private byte[] cvv;
	private byte[] serviceCode;
	private byte[] track1;
	private byte[] applicationId;
	private byte[] track2;
	private byte[] cardholderName;
	private byte[] pan;
	private byte[] expiry;

	/**
	 * Instances are made only through create, which starts with every field null.
	 */
	private DataRecordBuilder() {}

	public static DataRecordBuilder create() {
		return new DataRecordBuilder();
	}

	public DataRecordBuilder setCvv(final byte[] value) {
		cvv = ArrayUtils.clone(value);
		return this;
	}

	public DataRecordBuilder setServiceCode(final byte[] value) {
		serviceCode = ArrayUtils.clone(value);
		return this;
	}

	public DataRecordBuilder setTrack1(final byte[] value) {
		track1 = ArrayUtils.clone(value);
		return this;
	}

	public DataRecordBuilder setApplicationId(final byte[] value) {
		applicationId = ArrayUtils.clone(value);
		return this;
	}
	
	public DataRecordBuilder setTrack2(final byte[] value) {
        track2 = ArrayUtils.clone(value);
        return this;
    }

	public DataRecordBuilder setCardholderName(final byte[] value) {
		cardholderName = ArrayUtils.clone(value);
		return this;
	}

	public DataRecordBuilder setPan(final byte[] value) {
		pan = ArrayUtils.clone(value);
		return this;
	}

	/**
	 * build makes no further copy of the stored arrays. They go to the constructor in the order
	 * shown there, which is not the order of the setters.
	 */
	public RsaKeyMaterial2 build() {
		return new RsaKeyMaterial2(applicationId, track1, track2, pan, expiry, cvv, cardholderName, serviceCode);
	}

	public DataRecordBuilder setExpiry(final byte[] value) {
		expiry = ArrayUtils.clone(value);
		return this;
	}
}
