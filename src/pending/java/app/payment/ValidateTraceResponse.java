package app.payment;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class ValidateTraceResponse implements az.akk, Serializable, Cloneable, Comparable {
	private static final az.ami STRUCT_DESC = new az.ami("ValidateTraceResponse");
	private static final az.u1d62 OK_FIELD_DESC = new az.u1d62("ok", (byte) 2,
			(short) 1);
	private static final az.u1d62 TRACE_COUNT_FIELD_DESC = new az.u1d62("traceCount",
			(byte) 10, (short) 2);

	private static final az.amm STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
	private static final az.amm TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();

	public boolean ok;
	public long traceCount;

	public enum Fields implements az.akt {
		OK((short) 1, "ok"), TRACE_COUNT((short) 2, "traceCount");

		private static final Map<String, Fields> BY_NAME = new HashMap<>();
		private final short thriftId;
		private final String fieldName;

		static {
			for (Fields field : EnumSet.allOf(Fields.class)) {
				BY_NAME.put(field.b(), field);
			}
		}

		/**
		 * Ids match the field descriptors. Any other id returns null.
		 */
		public static Fields findById(int id) {
			switch (id) {
			case 1:
				return OK;
			case 2:
				return TRACE_COUNT;
			default:
				return null;
			}
		}

		/**
		 * Find the Fields constant by id, throwing an exception if not found.
		 */
		public static Fields findByIdOrThrow(int id) {
			Fields field = findById(id);
			if (field == null)
				throw new IllegalArgumentException("Field " + id + " doesn't exist!");

			return field;
		}

		/**
		 * Find the Fields constant by name.
		 */
		public static Fields findByName(String name) {
			return BY_NAME.get(name);
		}

		private Fields(short thriftId, String fieldName) {
			this.thriftId = thriftId;
			this.fieldName = fieldName;
		}

		@Override
		public short a() {
			return thriftId;
		}

		@Override
		public String b() {
			return fieldName;
		}
	}

	private static final int OK_BIT = 0;
	private static final int TRACE_COUNT_BIT = 1;
	/**
	 * Presence bitmask for the primitive fields: bit 0 tracks ok and bit 1 tracks traceCount. A
	 * primitive cannot be null, so "never assigned" is recorded only here.
	 */
	private byte setFields = 0;

	public static final Map<Fields, az.all> METADATA_MAP;

	static {
		Map<Fields, az.all> map = new EnumMap<Fields, az.all>(
				Fields.class);

		map.put(Fields.OK, new az.all("ok",
				(byte) 1, new az.alm((byte) 2)));
		map.put(Fields.TRACE_COUNT,
				new az.all("traceCount",
						(byte) 1, new az.alm((byte) 10)));
		METADATA_MAP = Collections.unmodifiableMap(map);

		az.all.a(ValidateTraceResponse.class,
				METADATA_MAP);
	}

	public ValidateTraceResponse() {
	}

	public ValidateTraceResponse(boolean ok, long traceCount) {
		this();
		this.ok = ok;
		setOkIsSet(true);
		this.traceCount = traceCount;
		setTraceCountIsSet(true);
	}

	/**
	 * Copies the bitmask along with the values, so the copy reports the same presence as the
	 * original.
	 */
	public ValidateTraceResponse(final ValidateTraceResponse other) {
		setFields = other.setFields;
		this.ok = other.ok;
		this.traceCount = other.traceCount;
	}

	public ValidateTraceResponse deepCopy() {
		return new ValidateTraceResponse(this);
	}

	@Override
	public az.akk m() {
		return deepCopy();
	}

	/**
	 * Returns both fields to their defaults and marks them unset.
	 */
	@Override
	public void b() {
		setOkIsSet(false);
		this.ok = false;
		setTraceCountIsSet(false);
		this.traceCount = 0;
	}

	public boolean getOk() {
		return this.ok;
	}

	public ValidateTraceResponse setOk(boolean ok) {
		this.ok = ok;
		setOkIsSet(true);
		return this;
	}

	/**
	 * Clears only the set flag; the stored value stays as it was.
	 */
	public void unsetOk() {
		setFields = az.ake.b(setFields, OK_BIT);
	}

	/** Returns true if field ok is set (has been assigned a value) and false otherwise */
	public boolean isSetOk() {
		return az.ake.a(setFields, OK_BIT);
	}

	public void setOkIsSet(boolean value) {
		setFields = az.ake.a(setFields, OK_BIT, value);
	}

	public long getTraceCount() {
		return this.traceCount;
	}

	public ValidateTraceResponse setTraceCount(long traceCount) {
		this.traceCount = traceCount;
		setTraceCountIsSet(true);
		return this;
	}

	public void unsetTraceCount() {
		setFields = az.ake.b(setFields, TRACE_COUNT_BIT);
	}

	/** Returns true if field traceCount is set (has been assigned a value) and false otherwise */
	public boolean isSetTraceCount() {
		return az.ake.a(setFields, TRACE_COUNT_BIT);
	}

	public void setTraceCountIsSet(boolean value) {
		setFields = az.ake.a(setFields, TRACE_COUNT_BIT, value);
	}

	@Override
	public void a(az.akt field, Object value) {
		setFieldValue((Fields) field, value);
	}

		/**
		 * A null value clears the set flag. Any other value is cast directly, so for example an
		 * Integer passed for traceCount throws ClassCastException.
		 */
		public void setFieldValue(Fields field, Object value) {
		switch (field) {
		case OK:
			if (value == null) {
				unsetOk();
			} else {
				setOk((Boolean) value);
			}
			break;

		case TRACE_COUNT:
			if (value == null) {
				unsetTraceCount();
			} else {
				setTraceCount((Long) value);
			}
			break;

		}
	}

	@Override
	public Object a(az.akt field) {
		return getFieldValue((Fields) field);
	}

	public Object getFieldValue(Fields field) {
		switch (field) {
		case OK:
			return getOk();

		case TRACE_COUNT:
			return getTraceCount();

		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	@Override
	public boolean b(az.akt field) {
		return isSet((Fields) field);
	}

	public boolean isSet(Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case OK:
			return isSetOk();
		case TRACE_COUNT:
			return isSetTraceCount();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof ValidateTraceResponse)
			return this.isEqualTo((ValidateTraceResponse) that);
		return false;
	}

	/**
	 * Compares values only and ignores the set flags. An unset field holding its default equals a
	 * set field with the same value. compareTo does look at the flags.
	 */
	public boolean isEqualTo(ValidateTraceResponse that) {
		if (that == null)
			return false;
		if (this == that)
			return true;

		if (this.ok != that.ok)
			return false;

		if (this.traceCount != that.traceCount)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		int hashCode = 1;

			// With ok true, the first step gives 1 * 8191 + 131071 = 139262. With ok false, it
			// gives 1 * 8191 + 524287 = 532478.
			hashCode = hashCode * 8191 + ((ok) ? 131071 : 524287);

			hashCode = hashCode * 8191 + az.akm.a(traceCount);

		return hashCode;
	}

	@Override
	public int compareTo(Object other) {
		return compareTo((ValidateTraceResponse) other);
	}

	/**
	 * A null argument throws NullPointerException. Objects of a different class are ordered by
	 * class name. For each field, unset sorts before set, and values are compared only when both
	 * sides are set.
	 */
	public int compareTo(ValidateTraceResponse other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetOk()).compareTo(
				other.isSetOk());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetOk()) {
			lastComparison = az.akm.a(this.ok,
					other.ok);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTraceCount()).compareTo(
				other.isSetTraceCount());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTraceCount()) {
			lastComparison = az.akm.a(
					this.traceCount, other.traceCount);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	@Override
	public az.akt b(int fieldId) {
		return fieldForId(fieldId);
	}

	public Fields fieldForId(int fieldId) {
		return Fields.findById(fieldId);
	}

	@Override
	public void a(az.amb iprot) throws az.aks, IOException {
		getScheme(iprot).b(iprot, this);
	}

	@Override
	public void b(az.amb oprot) throws az.aks, IOException {
		getScheme(oprot).a(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ValidateTraceResponse(ok:");
		sb.append(this.ok);
		sb.append(", ");
		sb.append("traceCount:");
		sb.append(this.traceCount);
		sb.append(")");
		return sb.toString();
	}

	public void validate() {
	}

	/**
	 * Java serialization goes through the struct's own write path instead of default field
	 * serialization.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			b(new az.alt(new az.ank(out)));
		} catch (az.aks te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException {
		try {
			// Clears presence first, so only fields actually read from the stream count as set.
			this.setFields = 0;
			a(new az.alt(new az.ank(in)));
		} catch (az.aks te) {
			throw new IOException(te);
		}
	}

	/**
	 * Uses the standard scheme only when proto.F() equals az.amn.class; any other protocol gets
	 * the tuple scheme.
	 */
	private static <S extends az.aml> S getScheme(az.amb proto) {
		return (az.amn.class.equals(proto.F()) ? STANDARD_SCHEME_FACTORY
				: TUPLE_SCHEME_FACTORY).b();
	}

	public static final class StandardSchemeFactory implements az.amm {
		private StandardSchemeFactory() {
		}

		@Override
		public StandardScheme b() {
			return new StandardScheme();
		}
	}

	public static final class StandardScheme extends az.amn<ValidateTraceResponse> {

		private StandardScheme() {
		}

		@Override
		public void b(az.amb iprot, ValidateTraceResponse struct)
				throws az.aks {
			iprot.j();
			// Reads field headers until the end marker. An unknown id, or a known id with an
			// unexpected type, goes to az.amf.a and is not stored, so that field stays unset.
			while (true) {
				az.u1d62 schemeField = iprot.l();
				// field type 0 marks the end of the struct
				if (schemeField.b_4 == 0) {
					break;
				}
				switch (schemeField.c_3) {
				case 1:
					// field type 2 is bool
					if (schemeField.b_4 == 2) {
						struct.ok = iprot.t();
						struct.setOkIsSet(true);
					} else {
						az.amf.a(iprot, schemeField.b_4);
					}
					break;
				case 2:
					// field type 10 is i64
					if (schemeField.b_4 == 10) {
						struct.traceCount = iprot.x();
						struct.setTraceCountIsSet(true);
					} else {
						az.amf.a(iprot, schemeField.b_4);
					}
					break;
				default:
					az.amf.a(iprot, schemeField.b_4);
				}
				iprot.m();
			}
			iprot.k();

			// Both fields are required. If either id never appeared before the end marker, reading
			// fails here, even though the other field was already stored.
			if (!struct.isSetOk()) {
				throw new az.amd("Required field 'ok' was not found in serialized data! Struct: " + toString());
			}
			if (!struct.isSetTraceCount()) {
				throw new az.amd("Required field 'traceCount' was not found in serialized data! Struct: " + toString());
			}
			struct.validate();
		}

		@Override
		public void a(az.amb oprot, ValidateTraceResponse struct)
				throws az.aks, IOException {
			// Both fields are always written, whatever their set flags say, so an unset field goes
			// out as its current value.
			struct.validate();

			oprot.a(STRUCT_DESC);
			oprot.a(OK_FIELD_DESC);
			oprot.a(struct.ok);
			oprot.d();
			oprot.a(TRACE_COUNT_FIELD_DESC);
			oprot.a(struct.traceCount);
			oprot.d();
			oprot.e();
			oprot.c();
		}

	}

	public static final class TupleSchemeFactory implements az.amm {
		private TupleSchemeFactory() {
		}

		@Override
		public TupleScheme b() {
			return new TupleScheme();
		}
	}

	/**
	 * The tuple form has no field headers or ids. The reader must read ok then traceCount in
	 * exactly the order the writer wrote them, so reordering one side breaks the other.
	 */
	public static final class TupleScheme extends az.amo<ValidateTraceResponse> {

		private TupleScheme() {
		}

		@Override
		public void a(az.amb prot, ValidateTraceResponse struct)
				throws az.aod, IOException {
			az.alt oprot = (az.amj) prot;
			oprot.a(struct.ok);
			oprot.a(struct.traceCount);
		}

		@Override
		public void b(az.amb prot, ValidateTraceResponse struct)
				throws az.aod {
			az.alt iprot = (az.amj) prot;
			struct.ok = iprot.t();
			struct.setOkIsSet(true);
			struct.traceCount = iprot.x();
			struct.setTraceCountIsSet(true);
		}
	}
}
