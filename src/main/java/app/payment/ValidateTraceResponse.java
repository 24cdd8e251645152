/*
 * A Thrift struct with two required fields, a boolean ok and a 64-bit traceCount, that can be read
 * from and written to any Thrift protocol. Each field's "has been assigned" flag is kept as a bit
 * in one byte, which setters, unsetters, copies and readers update alongside the public field
 * values. read and write hand off to one of two nested schemes, chosen by the protocol. The
 * standard scheme tags each field with its id and type, while the tuple scheme writes both values
 * in a fixed order with no tags. Java serialization goes through the same write and read paths
 * with the compact protocol.
 */
package app.payment;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Equality and hashing look only at the two values, but compareTo also orders by which fields are
 * set, so two objects can compare unequal yet still be equals.
 */
public class ValidateTraceResponse implements TBase<ValidateTraceResponse, ValidateTraceResponse.Fields>, Serializable, Cloneable, Comparable<ValidateTraceResponse> {
	private static final TStruct STRUCT_DESC = new TStruct("ValidateTraceResponse");
	/**
	 * The type codes are Thrift's BOOL (2) and I64 (10), and the ids 1 and 2 must match Fields and
	 * both scheme readers.
	 */
	private static final TField OK_FIELD_DESC = new TField("ok", (byte) 2,
			(short) 1);
	private static final TField TRACE_COUNT_FIELD_DESC = new TField("traceCount",
			(byte) 10, (short) 2);

	private static final SchemeFactory STANDARD_SCHEME_FACTORY = new StandardSchemeFactory();
	private static final SchemeFactory TUPLE_SCHEME_FACTORY = new TupleSchemeFactory();

	/**
	 * Writing these public fields directly does not mark them as set, so isSetOk and
	 * isSetTraceCount stay false until a setter or reader marks them.
	 */
	public boolean ok;
	public long traceCount;

	public enum Fields implements TFieldIdEnum {
		OK((short) 1, "ok"), TRACE_COUNT((short) 2, "traceCount");

		/**
		 * Built once in the static block from every constant, so findByName returns null for any
		 * name that is not exactly "ok" or "traceCount".
		 */
		private static final Map<String, Fields> BY_NAME = new HashMap<>();
		private final short thriftId;
		private final String fieldName;

		static {
			for (Fields field : EnumSet.allOf(Fields.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		/**
		 * Returns null instead of throwing for an unknown id, so a reader can skip fields it does
		 * not know.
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
		public short getThriftFieldId() {
			return thriftId;
		}

		@Override
		public String getFieldName() {
			return fieldName;
		}
	}

	/**
	 * Bit positions inside setFields; with both fields set, setFields holds 3.
	 */
	private static final int OK_BIT = 0;
	private static final int TRACE_COUNT_BIT = 1;
	private byte setFields = 0;

	public static final Map<Fields, FieldMetaData> METADATA_MAP;

	static {
		Map<Fields, FieldMetaData> map = new EnumMap<Fields, FieldMetaData>(
				Fields.class);

		map.put(Fields.OK, new FieldMetaData("ok",
				(byte) 1, new FieldValueMetaData((byte) 2)));
		map.put(Fields.TRACE_COUNT,
				new FieldMetaData("traceCount",
						(byte) 1, new FieldValueMetaData((byte) 10)));
		// Requirement code 1 is Thrift's REQUIRED, which matches the checks at the end of the
		// standard reader; the map is registered globally so code that only has the class can find
		// these descriptions.
		METADATA_MAP = Collections.unmodifiableMap(map);

		FieldMetaData.addStructMetaDataMap(ValidateTraceResponse.class,
				METADATA_MAP);
	}

	public ValidateTraceResponse() {
	}

	/**
	 * Both fields are marked set, so an object built this way passes the standard reader's
	 * required checks after a round trip.
	 */
	public ValidateTraceResponse(boolean ok, long traceCount) {
		this();
		this.ok = ok;
		setOkIsSet(true);
		this.traceCount = traceCount;
		setTraceCountIsSet(true);
	}

	/**
	 * Copying the byte of set flags keeps the copy's isSet answers in step with the source; both
	 * values are primitives, so nothing is shared.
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
	public void clear() {
		// Flags and values are both reset, so a cleared object equals a new one made with the
		// no-argument constructor.
		setOkIsSet(false);
		this.ok = false;
		setTraceCountIsSet(false);
		this.traceCount = 0;
	}

	public boolean getOk() {
		return this.ok;
	}

	/**
	 * Returns this so calls can be chained, as in new
	 * ValidateTraceResponse().setOk(true).setTraceCount(5).
	 */
	public ValidateTraceResponse setOk(boolean ok) {
		this.ok = ok;
		setOkIsSet(true);
		return this;
	}

	/**
	 * Only clears the flag; the stored value stays, so getOk still returns it.
	 */
	public void unsetOk() {
		setFields = EncodingUtils.clearBit(setFields, OK_BIT);
	}

	/** Returns true if field ok is set (has been assigned a value) and false otherwise */
	public boolean isSetOk() {
		return EncodingUtils.testBit(setFields, OK_BIT);
	}

	public void setOkIsSet(boolean value) {
		setFields = EncodingUtils.setBit(setFields, OK_BIT, value);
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
		setFields = EncodingUtils.clearBit(setFields, TRACE_COUNT_BIT);
	}

	/** Returns true if field traceCount is set (has been assigned a value) and false otherwise */
	public boolean isSetTraceCount() {
		return EncodingUtils.testBit(setFields, TRACE_COUNT_BIT);
	}

	public void setTraceCountIsSet(boolean value) {
		setFields = EncodingUtils.setBit(setFields, TRACE_COUNT_BIT, value);
	}


		/**
		 * A null value unsets the field; any other value is cast, so passing an Integer for
		 * TRACE_COUNT throws ClassCastException rather than widening.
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


	/**
	 * Returns the value boxed whether or not the field is set; a null field makes the switch throw
	 * NullPointerException.
	 */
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

	public boolean isSet(Fields field) {
		// A null field is rejected here before the switch would dereference it.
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
	 * The set flags are not compared, so an unset field holding 0 equals a set field holding 0.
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
		// Uses the same fixed primes as equals uses fields: for ok true, the first step gives
		// 1*8191 + 131071 = 139262, which is then multiplied by 8191 and added to the hash of
		// traceCount.
		int hashCode = 1;

			hashCode = hashCode * 8191 + ((ok) ? 131071 : 524287);

			hashCode = hashCode * 8191 + TBaseHelper.hashCode(traceCount);

		return hashCode;
	}

	/**
	 * Fields are compared in id order; for each one, an unset field sorts before a set one, since
	 * false compares below true, and values are compared only when both are set.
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
			// Both sides are known to be set here, because the flag comparison above already
			// returned when they differed.
			lastComparison = TBaseHelper.compareTo(this.ok,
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
			lastComparison = TBaseHelper.compareTo(
					this.traceCount, other.traceCount);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}


	/**
	 * Gives the generic TBase code a way to map wire ids to Fields; unknown ids give null.
	 */
	public Fields fieldForId(int fieldId) {
		return Fields.findById(fieldId);
	}

	@Override
	public void read(TProtocol iprot) throws TException {
		getScheme(iprot).read(iprot, this);
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		getScheme(oprot).write(oprot, this);
	}

	@Override
	public String toString() {
		// Prints the values even when a field is unset, so the output does not show set state.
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
	 * Java serialization is routed through Thrift's compact encoding, and any TException is
	 * wrapped in an IOException as the stream API requires.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException {
		try {
			// Clears all flags before reading, so the required checks can see only what this
			// stream supplied.
			this.setFields = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	/**
	 * Uses the standard scheme only when proto.getScheme() equals StandardScheme.class; any other protocol gets
	 * the tuple scheme.
	 */
	private static <S extends IScheme> S getScheme(TProtocol proto) {
		return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY
				: TUPLE_SCHEME_FACTORY).getScheme();
	}

	public static final class StandardSchemeFactory implements SchemeFactory {
		private StandardSchemeFactory() {
		}

		@Override
		public StandardScheme getScheme() {
			return new StandardScheme();
		}
	}

	public static final class StandardScheme extends org.apache.thrift.scheme.StandardScheme<ValidateTraceResponse> {

		private StandardScheme() {
		}

		@Override
		public void read(TProtocol iprot, ValidateTraceResponse struct)
				throws TException {
			iprot.readStructBegin();
			// Reads field headers until the end marker. An unknown id, or a known id with an
			// unexpected type, goes to TProtocolUtil.a and is not stored, so that field stays unset.
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				// field type 0 marks the end of the struct
				if (schemeField.type == 0) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					// field type 2 is bool
					if (schemeField.type == 2) {
						struct.ok = iprot.readBool();
						struct.setOkIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					// field type 10 is i64
					if (schemeField.type == 10) {
						struct.traceCount = iprot.readI64();
						struct.setTraceCountIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			// Required fields are enforced only after the whole struct is consumed, so a payload
			// without field 1 or 2 fails here even if it is otherwise well formed.
			if (!struct.isSetOk()) {
				throw new TProtocolException("Required field 'ok' was not found in serialized data! Struct: " + toString());
			}
			if (!struct.isSetTraceCount()) {
				throw new TProtocolException("Required field 'traceCount' was not found in serialized data! Struct: " + toString());
			}
			struct.validate();
		}

		@Override
		public void write(TProtocol oprot, ValidateTraceResponse struct)
				throws TException {
			// Both fields are written every time regardless of their flags, since both are
			// required.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			oprot.writeFieldBegin(OK_FIELD_DESC);
			oprot.writeBool(struct.ok);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(TRACE_COUNT_FIELD_DESC);
			oprot.writeI64(struct.traceCount);
			oprot.writeFieldEnd();
			// The stop marker is what the reader's loop waits for as type 0 to end the struct.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	public static final class TupleSchemeFactory implements SchemeFactory {
		private TupleSchemeFactory() {
		}

		@Override
		public TupleScheme getScheme() {
			return new TupleScheme();
		}
	}

	public static final class TupleScheme extends org.apache.thrift.scheme.TupleScheme<ValidateTraceResponse> {

		private TupleScheme() {
		}

		@Override
		public void write(TProtocol prot, ValidateTraceResponse struct)
				throws TException {
			// The tuple form has no field headers or presence bits, so reader and writer must
			// agree on exactly this order: bool then i64.
			TCompactProtocol oprot = (TTupleProtocol) prot;
			oprot.writeBool(struct.ok);
			oprot.writeI64(struct.traceCount);
		}

		@Override
		public void read(TProtocol prot, ValidateTraceResponse struct)
				throws TException {
			TCompactProtocol iprot = (TTupleProtocol) prot;
			// Both fields are marked set without any check, because the tuple form always carries
			// both values.
			struct.ok = iprot.readBool();
			struct.setOkIsSet(true);
			struct.traceCount = iprot.readI64();
			struct.setTraceCountIsSet(true);
		}
	}
}
