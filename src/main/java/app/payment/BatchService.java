/*
 * Defines one remote call, submitBatches, over Apache Thrift: it sends a list of Batch and gets
 * back a list of BatchSubmitResponse. SubmitBatchesArgs carries the request list and
 * SubmitBatchesResult carries the reply list. Each struct serializes itself with a field-tagged
 * standard scheme or a compact tuple scheme, and selectScheme picks one for each protocol.
 * BatchClient writes an args message and blocks for the result; BatchAsyncClient hands a
 * SubmitBatchesCall to a TAsyncClientManager and later decodes the buffered reply with the same
 * BatchClient.getResult. Both processors register one function under "submitBatches", read the
 * args, pass args.batches to the handler and wrap the returned list in a result. A null list in
 * either struct is absent on the wire, and a result with no list reaches the caller as an error.
 */
package app.payment;

import io.jaegertracing.thriftjava.BatchSubmitResponse;
import io.jaegertracing.thriftjava.Batch;
import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseAsyncProcessor;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncClientFactory;
import org.apache.thrift.async.TAsyncClientManager;
import org.apache.thrift.async.TAsyncMethodCall;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.server.AbstractNonblockingServer;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TNonblockingTransport;
import org.apache.thrift.transport.TTransportException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.util.BitOps;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Groups the nested types and declares no fields or methods of its own.
 */
public class BatchService {

    /**
     * Reply struct with one optional field, the handler's returned list. Presence is simply
     * success != null, so there is no separate isset bit to keep in step with the field.
     */
    @SuppressWarnings("serial")
    public static class SubmitBatchesResult implements TBase, Serializable, Cloneable, Comparable {
        private static final TStruct STRUCT_DESC = new TStruct("submitBatches_result");
        /**
         * Header for the success field: its name, list type byte 15 and field id 0. The id must
         * match case 0 in readFields and in findByThriftId, so changing it means changing all
         * three together.
         */
        private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short)0);

        /**
         * Both factories are shared by every instance. selectScheme asks one of them for a fresh
         * scheme object on each read or write.
         */
        private static final SchemeFactory STANDARD_SCHEME_FACTORY = new SubmitBatchesResultStandardSchemeFactory();
        private static final SchemeFactory TUPLE_SCHEME_FACTORY = new SubmitBatchesResultTupleSchemeFactory();

        /**
         * The reply list, where null means unset. The field is public, and the schemes,
         * BatchClient.getResult and both processors read or assign it directly, so the setters are
         * not the only way it changes.
         */
        public List<BatchSubmitResponse> success;

        /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
        public enum SubmitBatchesResultFields implements TFieldIdEnum {
            /**
             * The only constant. Switching on a null field throws NullPointerException before any
             * branch is taken, so the default branches below are not reached with any constant.
             */
            SUCCESS((short)0, "success");

            /**
             * Filled once by the static block from each constant's field name. findByName returns
             * null for any name that is not in it.
             */
            private static final Map<String, SubmitBatchesResultFields> byName = new HashMap<String, SubmitBatchesResultFields>();

            static {
                for (SubmitBatchesResultFields f : EnumSet.allOf(SubmitBatchesResultFields.class)) {
                    byName.put(f.getFieldName(), f);
                }
            }

            private final short thriftId;
            private final String fieldName;

            SubmitBatchesResultFields(short thriftId, String fieldName) {
                this.thriftId = thriftId;
                this.fieldName = fieldName;
            }

            /** Returns the field's id. */
            @Override
            public short getThriftFieldId() {
                return thriftId;
            }

            /** Returns the field's name. */
            @Override
            public String getFieldName() {
                return fieldName;
            }
            /**
             * Maps a wire field id to its constant. Any id other than 0 gives null, which
             * fieldForId passes on so that readers can skip fields they do not know.
             */
            public static SubmitBatchesResultFields findByThriftId(int fieldId) {
                switch(fieldId) {
                    case 0: // SUCCESS
                        return SUCCESS;
                    default:
                        return null;
                }
            }

            /**
             * Same lookup, but an unknown id throws IllegalArgumentException with a message that
             * BitOps.format builds around the id. For example, id 7 fails here instead of
             * returning null.
             */
            public static SubmitBatchesResultFields findByThriftIdOrThrow(int fieldId) {
                SubmitBatchesResultFields fields = findByThriftId(fieldId);
                if (fields == null) throw new IllegalArgumentException(BitOps.format("Field ", fieldId, " doesn't exist!"));
                return fields;
            }
            /**
             * Exact, case-sensitive HashMap lookup: "success" finds SUCCESS, while "Success" gives
             * null.
             */
            public static SubmitBatchesResultFields findByName(String name) {
                return byName.get(name);
            }
        }

        /**
         * Per-field metadata keyed by the enum. It is filled in the static block below and is
         * read-only after that.
         */
        public static final Map<SubmitBatchesResultFields, FieldMetaData> metaDataMap;

        static {
            // EnumMap keeps its entries in enum declaration order, so anything iterating
            // metaDataMap sees fields in the order they are declared.
            Map<SubmitBatchesResultFields, FieldMetaData> tmpMap = new EnumMap<SubmitBatchesResultFields, FieldMetaData>(SubmitBatchesResultFields.class);
            // Describes success with the list byte 15 and element byte 12 that the schemes write,
            // holding BatchSubmitResponse. The read and write code in this class does not consult
            // this entry.
            tmpMap.put(SubmitBatchesResultFields.SUCCESS, new FieldMetaData("success", (byte) 3, 
                new ListMetaData((byte) 15, 
                    new StructMetaData((byte) 12, BatchSubmitResponse.class))));
            // The map cannot be changed after this point and is registered with FieldMetaData under this
            // class.
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            FieldMetaData.addStructMetaDataMap(SubmitBatchesResult.class, metaDataMap);
        }

        /**
         * Creates an unset result; success stays null until it is assigned, added to or read from
         * a stream.
         */
        public SubmitBatchesResult() {
        }

        /**
         * Stores the caller's list reference as is, with no copy, so later changes made through
         * that reference show up in this struct. Passing null leaves the field unset.
         */
        public SubmitBatchesResult(
                List<BatchSubmitResponse> success)
                {
            this();
                        this.success = success;
                }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public SubmitBatchesResult(SubmitBatchesResult other) {
                        // Each element goes through its own copy constructor into a new list, so
                        // the copy shares no BatchSubmitResponse with other. An unset source leaves the
                        // copy unset.
                        if (other.isSetSuccess()) {
                List<BatchSubmitResponse> __this__success = new ArrayList<BatchSubmitResponse>(other.success.size());
                for (BatchSubmitResponse other_element : other.success) {
                    __this__success.add(new BatchSubmitResponse(other_element));
                }
                            this.success = __this__success;
                        }
                }

        /**
         * Goes through the deep-copy constructor. The new result gets its own list and new element
         * objects, each built by BatchSubmitResponse's copy constructor.
         */
        public SubmitBatchesResult deepCopy() {
            return new SubmitBatchesResult(this);
        }


        /** Clears FieldMetaData fields. */
        @Override
        public void clear() {
                        // Returns the struct to the unset state. The old list is only released,
                        // not emptied, so anyone still holding it keeps its contents.
                        this.success = null;
                }

        /**
         * Treats unset as 0, so an empty list and an unset field both give 0. Use isSetSuccess to
         * tell the two apart.
         */
        public int getSuccessSize() {
            return (this.success == null) ? 0 : this.success.size();
        }

        /**
         * Returns null rather than an empty iterator when the field is unset, so callers must
         * check before looping.
         */
        public Iterator<BatchSubmitResponse> getSuccessIterator() {
            return (this.success == null) ? null : this.success.iterator();
        }

        /**
         * Creates the list on first use, so adding to an unset result also sets it. For example,
         * two calls on a fresh result leave a list of size 2 and isSetSuccess() true.
         */
        public void addToSuccess(BatchSubmitResponse elem) {
                if (this.success == null) {
                    this.success = new ArrayList<BatchSubmitResponse>();
                    }
                    this.success.add(elem);
                }

        /**
         * Returns the live list, not a copy, so changes made to it change this struct.
         */
        public List<BatchSubmitResponse> getSuccess() {
            return this.success;
        }

        /**
         * Returns this so calls can be chained; passing null unsets the field.
         */
        public SubmitBatchesResult setSuccess(List<BatchSubmitResponse> success) {
            this.success = success;
            return this;
        }

        /**
         * Same effect as setSuccess(null).
         */
        public void unsetSuccess() {
            this.success = null;
        }

        /** Returns true if field success is set (has been assigned a value) and false otherwise */
        public boolean isSetSuccess() {
            return this.success != null;
        }

        /**
         * Presence is the non-null list, so only false has an effect: it drops the list. True
         * leaves the field as it is and cannot mark a null list as set.
         */
        public void setSuccessIsSet(boolean value) {
                        if (!value) {
                this.success = null;
            }
        }

        @Override
        public Object getFieldValue(TFieldIdEnum field) {
            // The cast throws ClassCastException if a constant from another struct's field enum is
            // passed in.
            return getFieldValue((SubmitBatchesResultFields)field);
        }

        /**
         * SUCCESS returns the live list, which may be null. A null field throws
         * NullPointerException from the switch.
         */
        public Object getFieldValue(SubmitBatchesResultFields field) {
            switch (field) {
            case SUCCESS:
                return this.getSuccess();
            default:
                throw new IllegalStateException();
            }
        }


        /**
         * Returns null for unknown ids, exactly as findByThriftId does.
         */
        public SubmitBatchesResultFields fieldForId(int fieldId) {
            return SubmitBatchesResultFields.findByThriftId(fieldId);
        }

        @Override
        public void setFieldValue(TFieldIdEnum field, Object value) {
            setFieldValue((SubmitBatchesResultFields)field, value);
        }

        /**
         * A null value unsets the field. Any other value must be a List, or the cast throws
         * ClassCastException.
         */
        public void setFieldValue(SubmitBatchesResultFields field, Object value) {
            switch (field) {
            case SUCCESS:
                if (value == null) {
                    unsetSuccess();
                } else {
                    setSuccess((List<BatchSubmitResponse>)value);
                }
                break;
            }
        }

        @Override
        public boolean isSet(TFieldIdEnum field) {
            return isSet((SubmitBatchesResultFields)field);
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        public boolean isSet(SubmitBatchesResultFields field) {
            // A null field is rejected with IllegalArgumentException here, while getFieldValue
            // fails on null with NullPointerException.
            if (field == null) {
                throw new IllegalArgumentException();
            }

            switch (field) {
            case SUCCESS:
                return isSetSuccess();
            default:
                throw new IllegalStateException();
            }
        }

        @Override
        public boolean equals(Object that) {
            // Only SubmitBatchesResult and its subclasses can be equal; null and any other type
            // are unequal.
            if (that == null)
            return false;
            if (that instanceof SubmitBatchesResult)
            return equalsResult((SubmitBatchesResult)that);
            return false;
        }

        public boolean equalsResult(SubmitBatchesResult that) {
            if (that == null)
                return false;
            if (this == that)
                return true;

                // The true && prefix has no effect, so each flag is just whether that side's list
                // is non-null.
                boolean this_present_success = true && this.isSetSuccess();
                boolean that_present_success = true && that.isSetSuccess();
                // Two unset results are equal. A set result and an unset one are not, even when
                // the set list is empty. Two set lists are compared with List.equals, element by
                // element and in order.
                if (this_present_success || that_present_success) {
                    if (!(this_present_success && that_present_success))
                        return false;
                    if (!this.success.equals(that.success))
                        return false;
                }

            return true;
        }

        @Override
        public int hashCode() {
            // Mixes a presence marker, then the list hash when the field is set. Unset gives
            // 1*8191 + 524287 = 532478. A set empty ArrayList (hash 1) gives (8191 + 131071) *
            // 8191 + 1 = 1140695043, and larger values wrap on int overflow.
            int hashCode = 1;
                        hashCode = hashCode * 8191 + ((isSetSuccess()) ? 131071 : 524287);
                        if (isSetSuccess())
                            hashCode = hashCode * 8191 + success.hashCode();
            return hashCode;
        }

        @SuppressWarnings("all")
        @Override
        public int compareTo(Object other) {
                // The cast happens first, so comparing with any object that is not a
                // SubmitBatchesResult throws ClassCastException.
                return compareToResult((SubmitBatchesResult)other);
        }

        public int compareToResult(SubmitBatchesResult other) {
                        // A different class can only show up here as a subclass. Such pairs are
                        // ordered by their class names.
                        if (!getClass().equals(other.getClass())) {
                            return getClass().getName().compareTo(other.getClass().getName());
                        }

            int lastComparison = 0;

            // Boolean ordering puts false before true, so an unset result sorts before a set one.
            lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                        if (isSetSuccess()) {
                            // TBaseHelper compares the list sizes first and then the elements in
                            // order. For example, [x] sorts before [x, y] on size alone.
                            lastComparison = TBaseHelper.compareTo(this.success, other.success);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }
            return 0;
        }

        /** Reads this struct from the protocol. */
        @Override
        public void read(final TProtocol iprot) throws TException {
            // Reading goes to whichever scheme matches the protocol, so a struct can be read
            // field-tagged or as a tuple. The reader's protocol type must therefore match the
            // writer's.
            selectScheme(iprot).read(iprot, this);
        }

        /** Writes this struct to the protocol. */
        @Override
        public void write(final TProtocol oprot) throws TException {
            // Writer side of the same choice: bytes written in tuple form cannot be read back by a
            // standard-scheme reader, and the reverse also fails.
            selectScheme(oprot).write(oprot, this);
        }

        @Override
        public String toString() {
            // An unset field prints as null. A set list prints through List.toString, which calls
            // each element's toString.
            StringBuilder sb = new StringBuilder("submitBatches_result(");

            sb.append("success:");
            if (this.success == null) {
                sb.append("null");
            } else {
                sb.append(this.success);
            }
            sb.append(")");
            return sb.toString();
        }

        /**
         * Called at the end of readFields and before writeFields. With nothing required it never
         * throws, and a required field added later would need its check here.
         */
        public void validate() {
                // The struct has no required fields to check.
                }

        /**
         * Java serialization runs through the protocol wrapped around the object stream, so the
         * bytes follow whichever scheme selectScheme picks. TException is wrapped because these hooks
         * declare only IOException.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            try {
                // TCompactProtocol does not report TupleScheme, so selectScheme picks the standard
                // scheme and these bytes carry field headers and a stop field.
                write(new TCompactProtocol(new TIOStreamTransport(out)));
                    } catch (TException te) {
                throw new IOException(te);
                    }
            }

        /**
         * Mirror of writeObject and must read the same compact, field-tagged form, so the protocol
         * on the two sides cannot change independently. The struct's state comes only from these
         * bytes; no default field data is read.
         */
        private void readObject(ObjectInputStream in) throws IOException {
            try {
                read(new TCompactProtocol(new TIOStreamTransport(in)));
                    } catch (TException te) {
                throw new IOException(te);
            }
        }

        /**
         * Hands out a new standard scheme on each call. Its private constructor leaves creation to
         * the enclosing class's static fields.
         */
        public static final class SubmitBatchesResultStandardSchemeFactory implements SchemeFactory {
            private SubmitBatchesResultStandardSchemeFactory() {
            }

            public SubmitBatchesResultStandardScheme getScheme() {
                return new SubmitBatchesResultStandardScheme();
            }
        }

        /**
         * Field-tagged scheme: each field carries its id and type, and the struct ends with a stop
         * field, which lets readers skip fields they do not know.
         */
        public static final class SubmitBatchesResultStandardScheme extends StandardScheme {
            private SubmitBatchesResultStandardScheme() {
            }

            /** Reads the struct field by field. */
            @Override
            public void read(final TProtocol iprot, final TBase struct) throws TException {
                    readFields(iprot, (SubmitBatchesResult)struct);
            }

            /** Writes the struct field by field. */
            @Override
            public void write(final TProtocol oprot, final TBase struct) throws TException {
                    writeFields(oprot, (SubmitBatchesResult)struct);
            }

            /**
             * Reads field headers until the stop marker, stores the one known field, skips
             * everything else, and validates at the end.
             */
            public void readFields(TProtocol iprot, SubmitBatchesResult struct) throws TException {
                iprot.readStructBegin();
                while (true)
                {
                        TField schemeField = iprot.readFieldBegin();
                        // Type 0 is the stop marker that writeFieldStop emits at the end of
                        // writeFields, so it ends the loop.
                        if (schemeField.type == 0) {
                            break;
                        }
                        switch (schemeField.id) {
                            case 0: // SUCCESS
                                // The list is read only when the header carries type byte 15, the
                                // type SUCCESS_FIELD_DESC is written with. Id 0 with another type
                                // is passed with its type byte to TProtocolUtil.a and not stored, and so
                                // is any unknown id.
                                if (schemeField.type == 15) {
                                    {
                                         TList list = iprot.readListBegin();
                                                    // The size comes from the stream, and a negative
                                                    // count makes the ArrayList constructor throw
                                                    // IllegalArgumentException. A repeated success field
                                                    // replaces the list read before it.
                                                    struct.success = new ArrayList<BatchSubmitResponse>(list.size);
                                                    for (int i = 0; i < list.size; ++i) {
                                                BatchSubmitResponse elem;
                                                                elem = new BatchSubmitResponse();
                                                                // Each element reads itself from the same protocol.
                                                                // An element that fails to parse aborts the whole
                                                                // read and leaves the list partly filled.
                                                                elem.read(iprot);
                                                                struct.success.add(elem);
                                                            }
                                            iprot.readListEnd();
                                        }
                                    struct.setSuccessIsSet(true);
                                } else {
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            default:
                                // Unknown ids are skipped according to their type, which keeps the
                                // reader lined up with the next field header.
                                TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        // Every readFieldBegin must be paired with readFieldEnd, even for skipped
                        // fields, because some protocols track nesting through these calls.
                        iprot.readFieldEnd();
                }
                        iprot.readStructEnd();

                    struct.validate();
            }

            /**
             * validate runs before any byte is written, so a failing check leaves the output
             * untouched.
             */
            public void writeFields(TProtocol oprot, SubmitBatchesResult struct) throws TException {
                struct.validate();

                oprot.writeStructBegin(STRUCT_DESC);
                // A null list writes no field at all. An empty list writes the header and a count
                // of 0 and reads back as an empty, set list. For example, success = [] gives
                // isSetSuccess() true after a round trip, while success = null gives false.
                if (struct.success != null) {
                    oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                    {
                                            // Element byte 12 matches the StructMetaData entry in
                                            // metaDataMap. The count is taken before iterating, so
                                            // the list must not change while it is written.
                                            oprot.writeListBegin(new TList((byte) 12, struct.success.size()));
                        for (BatchSubmitResponse elem : struct.success)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                                        }
                        oprot.writeFieldEnd();
                    }
                // The stop field ends the reader's loop in readFields; without it a reader would
                // run on into whatever follows this struct.
                oprot.writeFieldStop();
                oprot.writeStructEnd();
                }

            }

        public static final class SubmitBatchesResultTupleSchemeFactory implements SchemeFactory {
            private SubmitBatchesResultTupleSchemeFactory() {
            }

            public SubmitBatchesResultTupleScheme getScheme() {
                return new SubmitBatchesResultTupleScheme();
            }
        }

        /**
         * Chosen only when the protocol reports TupleScheme, as TTupleProtocol does. Nothing in
         * the stream identifies fields, so both ends must share this exact layout.
         */
        public static final class SubmitBatchesResultTupleScheme extends TupleScheme {
            private SubmitBatchesResultTupleScheme() {
            }

            /** Writes the struct in tuple form. */
            @Override
            public void write(final TProtocol prot, final TBase struct) throws TException {
                writeTuple(prot, (SubmitBatchesResult)struct);
            }

            /** Reads the struct in tuple form. */
            @Override
            public void read(final TProtocol prot, final TBase struct) throws TException {
                readTuple(prot, (SubmitBatchesResult)struct);
            }

            public void writeTuple(TProtocol prot, SubmitBatchesResult struct) throws TException {
                // The tuple form writes no field ids, types or end markers, only a one-bit
                // presence set followed by the values, so writeTuple and readTuple must keep the
                // same field order and bit count. The cast throws ClassCastException if the
                // protocol is not an TTupleProtocol.
                TTupleProtocol oprot = (TTupleProtocol) prot;
                BitSet optionals = new BitSet();
                if (struct.isSetSuccess()) {
                        optionals.set(0);
                }
                // The width 1 must match the iprot.readBitSet(1) in readTuple. Adding a second optional
                // field means widening both sides together.
                oprot.writeBitSet(optionals, 1);
                if (struct.isSetSuccess()) {
                        {
                            // The count comes first, then the elements, with no list header. For
                            // example, two responses write bit 0 set, the int 2 and then two
                            // structs.
                            oprot.writeI32(struct.success.size());
                            for (BatchSubmitResponse elem : struct.success)
                            {
                                elem.write(oprot);
                            }
                        }
                }
            }

            /**
             * Must read in exactly the order writeTuple wrote: one presence bit, then the count
             * and elements only when that bit is set.
             */
            public void readTuple(TProtocol prot, SubmitBatchesResult struct) throws TException {
                TTupleProtocol iprot = (TTupleProtocol) prot;
                // A clear bit leaves success untouched, so reading into a reused struct keeps
                // whatever list it already held.
                BitSet incoming = iprot.readBitSet(1);
                if (incoming.get(0)) {
                        {
                            // The element byte is supplied here because the tuple stream carries
                            // only the count. A negative count throws from the ArrayList
                            // constructor.
                            TList list = new TList((byte) 12, iprot.readI32());
                                    struct.success = new ArrayList<BatchSubmitResponse>(list.size);
                                    for (int i = 0; i < list.size; ++i) {
                                BatchSubmitResponse elem;
                                elem = new BatchSubmitResponse();
                                elem.read(iprot);
                                struct.success.add(elem);
                            }
                        }
                    struct.setSuccessIsSet(true);
                }
            }

        }

        private static <S extends IScheme> S selectScheme(TProtocol prot) {
            // The standard scheme is chosen only when the protocol reports StandardScheme, the class
            // SubmitBatchesResultStandardScheme extends. Every other value selects the tuple
            // scheme.
            return (StandardScheme.class.equals(prot.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
        }
    }

    /**
     * Request struct holding one optional list of Batch under field id 1. Its layout, equality,
     * hashing and serialization mirror SubmitBatchesResult; only the id, the name and the element
     * type differ.
     */
    @SuppressWarnings("serial")
    public static class SubmitBatchesArgs implements TBase, Serializable, Cloneable, Comparable {
        private static final TStruct STRUCT_DESC = new TStruct("submitBatches_args");
        /**
         * Id 1 must match case 1 in readFields and in findByThriftId; the result struct uses id 0
         * for its field instead.
         */
        private static final TField BATCHES_FIELD_DESC = new TField("batches", (byte) 15, (short)1);

        private static final SchemeFactory STANDARD_SCHEME_FACTORY = new SubmitBatchesArgsStandardSchemeFactory();
        private static final SchemeFactory TUPLE_SCHEME_FACTORY = new SubmitBatchesArgsTupleSchemeFactory();

        /**
         * The request list. Null means the message carried no batches field, and both processors
         * then pass null on to the handler.
         */
        public List<Batch> batches;

        /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
        public enum SubmitBatchesArgsFields implements TFieldIdEnum {
            /**
             * Single constant, so the switch defaults below are not reached with any constant.
             */
            BATCHES((short)1, "batches");

            private static final Map<String, SubmitBatchesArgsFields> byName = new HashMap<String, SubmitBatchesArgsFields>();

            static {
                for (SubmitBatchesArgsFields f : EnumSet.allOf(SubmitBatchesArgsFields.class)) {
                    byName.put(f.getFieldName(), f);
                }
            }

            private final short thriftId;
            private final String fieldName;

            SubmitBatchesArgsFields(short thriftId, String fieldName) {
                this.thriftId = thriftId;
                this.fieldName = fieldName;
            }

            /** Returns the field's id. */
            @Override
            public short getThriftFieldId() {
                return thriftId;
            }

            /** Returns the field's name. */
            @Override
            public String getFieldName() {
                return fieldName;
            }
            /**
             * Only id 1 resolves. Id 0, which the result struct uses, gives null here.
             */
            public static SubmitBatchesArgsFields findByThriftId(int fieldId) {
                switch(fieldId) {
                    case 1: // BATCHES
                        return BATCHES;
                    default:
                        return null;
                }
            }

            /**
             * Throws IllegalArgumentException for every id except 1.
             */
            public static SubmitBatchesArgsFields findByThriftIdOrThrow(int fieldId) {
                SubmitBatchesArgsFields fields = findByThriftId(fieldId);
                if (fields == null) throw new IllegalArgumentException(BitOps.format("Field ", fieldId, " doesn't exist!"));
                return fields;
            }
            /**
             * "batches" is the only name that resolves; any other string gives null.
             */
            public static SubmitBatchesArgsFields findByName(String name) {
                return byName.get(name);
            }
        }

        public static final Map<SubmitBatchesArgsFields, FieldMetaData> metaDataMap;

        static {
            Map<SubmitBatchesArgsFields, FieldMetaData> tmpMap = new EnumMap<SubmitBatchesArgsFields, FieldMetaData>(SubmitBatchesArgsFields.class);
            tmpMap.put(SubmitBatchesArgsFields.BATCHES, new FieldMetaData("batches", (byte) 3, 
                new ListMetaData((byte) 15, 
                    new StructMetaData((byte) 12, Batch.class))));
            // Wrapping makes the map read-only before it is published and registered on the next
            // line.
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            // Registered under SubmitBatchesArgs.class while the class initializes, so the entry
            // exists once this class has been loaded.
            FieldMetaData.addStructMetaDataMap(SubmitBatchesArgs.class, metaDataMap);
        }

        /**
         * Starts unset, with batches null.
         */
        public SubmitBatchesArgs() {
        }

        /**
         * Keeps the caller's list reference without copying it; null leaves the field unset.
         */
        public SubmitBatchesArgs(
                List<Batch> batches)
                {
            this();
                        this.batches = batches;
                }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public SubmitBatchesArgs(SubmitBatchesArgs other) {
                        // Copies into a new ArrayList sized to the source and builds each Batch
                        // with its copy constructor, so the copy shares no list or element object
                        // with other. An unset source gives an unset copy.
                        if (other.isSetBatches()) {
                List<Batch> __this__batches = new ArrayList<Batch>(other.batches.size());
                for (Batch other_element : other.batches) {
                    __this__batches.add(new Batch(other_element));
                }
                            this.batches = __this__batches;
                        }
                }

        /**
         * Same result as calling the copy constructor on this.
         */
        public SubmitBatchesArgs deepCopy() {
            return new SubmitBatchesArgs(this);
        }


        /** Clears FieldMetaData fields. */
        @Override
        public void clear() {
                        // Releases the list without emptying it, leaving the struct unset.
                        this.batches = null;
                }

        /**
         * Gives 0 both when the field is unset and when the list is empty.
         */
        public int getBatchesSize() {
            return (this.batches == null) ? 0 : this.batches.size();
        }

        /**
         * Returns null, not an empty iterator, when unset.
         */
        public Iterator<Batch> getBatchesIterator() {
            return (this.batches == null) ? null : this.batches.iterator();
        }

        /**
         * Creates the list on the first add, which also makes the field set.
         */
        public void addToBatches(Batch elem) {
                if (this.batches == null) {
                    this.batches = new ArrayList<Batch>();
                    }
                    this.batches.add(elem);
                }

        /**
         * Returns the live list; changes made to it change the request.
         */
        public List<Batch> getBatches() {
            return this.batches;
        }

        /**
         * Returns this for chaining; null unsets the field.
         */
        public SubmitBatchesArgs setBatches(List<Batch> batches) {
            this.batches = batches;
            return this;
        }

        public void unsetBatches() {
            this.batches = null;
        }

        /** Returns true if field batches is set (has been assigned a value) and false otherwise */
        public boolean isSetBatches() {
            return this.batches != null;
        }

        /**
         * Only false acts, by dropping the list; true cannot make a null list count as set.
         */
        public void setBatchesIsSet(boolean value) {
                        if (!value) {
                this.batches = null;
            }
        }

        @Override
        public Object getFieldValue(TFieldIdEnum field) {
            // The cast fails with ClassCastException for a constant from another struct's enum.
            return getFieldValue((SubmitBatchesArgsFields)field);
        }

        /**
         * Returns the live list or null; a null field throws NullPointerException from the switch.
         */
        public Object getFieldValue(SubmitBatchesArgsFields field) {
            switch (field) {
            case BATCHES:
                return this.getBatches();
            default:
                throw new IllegalStateException();
            }
        }


        /**
         * Unknown ids give null, as findByThriftId does.
         */
        public SubmitBatchesArgsFields fieldForId(int fieldId) {
            return SubmitBatchesArgsFields.findByThriftId(fieldId);
        }

        @Override
        public void setFieldValue(TFieldIdEnum field, Object value) {
            setFieldValue((SubmitBatchesArgsFields)field, value);
        }

        /**
         * Null unsets the field; any other value must be a List or the cast throws
         * ClassCastException.
         */
        public void setFieldValue(SubmitBatchesArgsFields field, Object value) {
            switch (field) {
            case BATCHES:
                if (value == null) {
                    unsetBatches();
                } else {
                    setBatches((List<Batch>)value);
                }
                break;
            }
        }

        @Override
        public boolean isSet(TFieldIdEnum field) {
            return isSet((SubmitBatchesArgsFields)field);
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        public boolean isSet(SubmitBatchesArgsFields field) {
            // Null is rejected with IllegalArgumentException before the switch.
            if (field == null) {
                throw new IllegalArgumentException();
            }

            switch (field) {
            case BATCHES:
                return isSetBatches();
            default:
                throw new IllegalStateException();
            }
        }

        @Override
        public boolean equals(Object that) {
            if (that == null)
            return false;
            // Only SubmitBatchesArgs instances and subclasses can compare equal.
            if (that instanceof SubmitBatchesArgs)
            return equalsArgs((SubmitBatchesArgs)that);
            return false;
        }

        public boolean equalsArgs(SubmitBatchesArgs that) {
            if (that == null)
                return false;
            if (this == that)
                return true;

                boolean this_present_batches = true && this.isSetBatches();
                boolean that_present_batches = true && that.isSetBatches();
                // An unset list equals only another unset list. Set lists are compared with
                // List.equals, so element order matters.
                if (this_present_batches || that_present_batches) {
                    if (!(this_present_batches && that_present_batches))
                        return false;
                    if (!this.batches.equals(that.batches))
                        return false;
                }

            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = 1;
                        // Same mixing as the result's hashCode: unset gives 532478, and the list
                        // hash is folded in only when the list is set.
                        hashCode = hashCode * 8191 + ((isSetBatches()) ? 131071 : 524287);
                        if (isSetBatches())
                            hashCode = hashCode * 8191 + batches.hashCode();
            return hashCode;
        }

        @SuppressWarnings("all")
        @Override
        public int compareTo(Object other) {
                // Casts first, so any other type throws ClassCastException.
                return compareToArgs((SubmitBatchesArgs)other);
        }

        public int compareToArgs(SubmitBatchesArgs other) {
                        if (!getClass().equals(other.getClass())) {
                            return getClass().getName().compareTo(other.getClass().getName());
                        }

            int lastComparison = 0;

            // False sorts before true, so an unset request orders before a set one.
            lastComparison = Boolean.valueOf(isSetBatches()).compareTo(other.isSetBatches());
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                        if (isSetBatches()) {
                            // Compares list sizes first and then elements in order.
                            lastComparison = TBaseHelper.compareTo(this.batches, other.batches);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }
            return 0;
        }

        /** Reads this struct from the protocol. */
        @Override
        public void read(final TProtocol iprot) throws TException {
            // The scheme follows the protocol, so reader and writer must use matching protocol
            // types.
            selectScheme(iprot).read(iprot, this);
        }

        /** Writes this struct to the protocol. */
        @Override
        public void write(final TProtocol oprot) throws TException {
            // Tuple-written bytes cannot be read by a standard-scheme reader.
            selectScheme(oprot).write(oprot, this);
        }

        @Override
        public String toString() {
            // For example, an unset request prints as submitBatches_args(batches:null).
            StringBuilder sb = new StringBuilder("submitBatches_args(");

            sb.append("batches:");
            if (this.batches == null) {
                sb.append("null");
            } else {
                sb.append(this.batches);
            }
            sb.append(")");
            return sb.toString();
        }

        /**
         * Runs after reading and before writing; with no required field it never throws.
         */
        public void validate() {
                // The struct has no required fields to check.
                }

        /**
         * Same compact, field-tagged encoding as the result's serialization hook. TException
         * becomes the cause of the IOException.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            try {
                write(new TCompactProtocol(new TIOStreamTransport(out)));
                    } catch (TException te) {
                throw new IOException(te);
                    }
            }

        /**
         * Must mirror writeObject's compact protocol; the state comes only from these bytes.
         */
        private void readObject(ObjectInputStream in) throws IOException {
            try {
                read(new TCompactProtocol(new TIOStreamTransport(in)));
                    } catch (TException te) {
                throw new IOException(te);
            }
        }

        public static final class SubmitBatchesArgsStandardSchemeFactory implements SchemeFactory {
            private SubmitBatchesArgsStandardSchemeFactory() {
            }

            public SubmitBatchesArgsStandardScheme getScheme() {
                return new SubmitBatchesArgsStandardScheme();
            }
        }

        /**
         * Field-tagged scheme: the id and type in each header let readers skip fields they do not
         * recognise.
         */
        public static final class SubmitBatchesArgsStandardScheme extends StandardScheme {
            private SubmitBatchesArgsStandardScheme() {
            }

            /** Reads the struct field by field. */
            @Override
            public void read(final TProtocol iprot, final TBase struct) throws TException {
                    readFields(iprot, (SubmitBatchesArgs)struct);
            }

            /** Writes the struct field by field. */
            @Override
            public void write(final TProtocol oprot, final TBase struct) throws TException {
                    writeFields(oprot, (SubmitBatchesArgs)struct);
            }

            /**
             * Loops over field headers until the stop marker, filling batches from id 1 and
             * skipping the rest, then validates.
             */
            public void readFields(TProtocol iprot, SubmitBatchesArgs struct) throws TException {
                iprot.readStructBegin();
                while (true)
                {
                        TField schemeField = iprot.readFieldBegin();
                        // Type 0 is the stop marker that writeFields ends with.
                        if (schemeField.type == 0) {
                            break;
                        }
                        switch (schemeField.id) {
                            case 1: // BATCHES
                                // Only a type-15 field with id 1 fills batches. A repeated field
                                // replaces the earlier list, and everything else goes to TProtocolUtil.a.
                                if (schemeField.type == 15) {
                                    {
                                         TList list = iprot.readListBegin();
                                                    // Sized from the count in the stream; a negative
                                                    // count makes the ArrayList constructor throw.
                                                    struct.batches = new ArrayList<Batch>(list.size);
                                                    for (int i = 0; i < list.size; ++i) {
                                                Batch elem;
                                                                elem = new Batch();
                                                                // Each Batch reads itself in place. A failure part
                                                                // way through aborts the read with batches partly
                                                                // filled.
                                                                elem.read(iprot);
                                                                struct.batches.add(elem);
                                                            }
                                            iprot.readListEnd();
                                        }
                                    struct.setBatchesIsSet(true);
                                } else {
                                    TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                            default:
                                // Any other id, including 0, is skipped by its type so the next
                                // header lines up.
                                TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        iprot.readFieldEnd();
                }
                        iprot.readStructEnd();

                    struct.validate();
            }

            /**
             * Validation happens before anything is written.
             */
            public void writeFields(TProtocol oprot, SubmitBatchesArgs struct) throws TException {
                struct.validate();

                oprot.writeStructBegin(STRUCT_DESC);
                // A null list writes no field. An empty list writes a header with count 0, which
                // reads back as an empty, set list.
                if (struct.batches != null) {
                    oprot.writeFieldBegin(BATCHES_FIELD_DESC);
                    {
                                            // Element byte 12 matches the StructMetaData entry.
                                            // The count is fixed before iterating, so the list
                                            // must not change during the write.
                                            oprot.writeListBegin(new TList((byte) 12, struct.batches.size()));
                        for (Batch elem : struct.batches)
                        {
                            elem.write(oprot);
                        }
                        oprot.writeListEnd();
                                        }
                        oprot.writeFieldEnd();
                    }
                // The stop field ends readFields' loop on the other side.
                oprot.writeFieldStop();
                oprot.writeStructEnd();
                }

            }

        public static final class SubmitBatchesArgsTupleSchemeFactory implements SchemeFactory {
            private SubmitBatchesArgsTupleSchemeFactory() {
            }

            public SubmitBatchesArgsTupleScheme getScheme() {
                return new SubmitBatchesArgsTupleScheme();
            }
        }

        /**
         * Used only for protocols that report TupleScheme; the stream has no headers, so both ends
         * must share this layout.
         */
        public static final class SubmitBatchesArgsTupleScheme extends TupleScheme {
            private SubmitBatchesArgsTupleScheme() {
            }

            /** Writes the struct in tuple form. */
            @Override
            public void write(final TProtocol prot, final TBase struct) throws TException {
                writeTuple(prot, (SubmitBatchesArgs)struct);
            }

            /** Reads the struct in tuple form. */
            @Override
            public void read(final TProtocol prot, final TBase struct) throws TException {
                readTuple(prot, (SubmitBatchesArgs)struct);
            }

            /**
             * Writes one presence bit, then the count and each Batch when the list is set. For
             * example, three batches give bit 0, the int 3 and three structs.
             */
            public void writeTuple(TProtocol prot, SubmitBatchesArgs struct) throws TException {
                TTupleProtocol oprot = (TTupleProtocol) prot;
                BitSet optionals = new BitSet();
                if (struct.isSetBatches()) {
                        optionals.set(0);
                }
                // Width 1 must equal the readBitSet(1) in readTuple, or the two sides fall out of
                // step.
                oprot.writeBitSet(optionals, 1);
                if (struct.isSetBatches()) {
                        {
                            oprot.writeI32(struct.batches.size());
                            for (Batch elem : struct.batches)
                            {
                                elem.write(oprot);
                            }
                        }
                }
            }

            public void readTuple(TProtocol prot, SubmitBatchesArgs struct) throws TException {
                TTupleProtocol iprot = (TTupleProtocol) prot;
                // Reads exactly the one bit that writeTuple wrote.
                BitSet incoming = iprot.readBitSet(1);
                // A clear bit leaves batches as it was, so a reused struct keeps its older list.
                if (incoming.get(0)) {
                        {
                            // The element byte is supplied locally, since only the count is in the
                            // stream; a negative count throws from ArrayList.
                            TList list = new TList((byte) 12, iprot.readI32());
                                    struct.batches = new ArrayList<Batch>(list.size);
                                    for (int i = 0; i < list.size; ++i) {
                                Batch elem;
                                elem = new Batch();
                                elem.read(iprot);
                                struct.batches.add(elem);
                            }
                        }
                    struct.setBatchesIsSet(true);
                }
            }

        }

        /**
         * Picks the standard scheme for protocols that report StandardScheme and the tuple scheme
         * otherwise, making a new scheme object on each call.
         */
        private static <S extends IScheme> S selectScheme(TProtocol prot) {
            return (StandardScheme.class.equals(prot.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
        }
    }

    /**
     * Blocking handler contract used by BatchClient and by BatchAsyncProcessor. The returned list
     * becomes the reply, and a null return reaches the caller as an error from
     * BatchClient.getResult.
     */
    public static interface Iface {

        /**
         * batches may be null when the request carried no list.
         */
        public List<BatchSubmitResponse> submitBatches(List<Batch> batches) throws TException;

    }

    /**
     * Callback-style contract implemented by BatchAsyncClient and served by BatchProcessor; the
     * result arrives through the callback instead of being returned.
     */
    public static interface AsyncIface {

        /**
         * Completing the callback with null reaches the client as an TApplicationException, not as an empty list.
         */
        public void submitBatches(List<Batch> batches, AsyncMethodCallback<List<BatchSubmitResponse>> callback) throws TException;

    }

    /**
     * Blocking client: each call writes one message and then reads one reply over the same
     * protocols, so calls on one instance must not overlap.
     */
    public static class BatchClient extends TServiceClient implements Iface {
        public BatchClient(TProtocol prot)
        {
            // One protocol serves both directions.
            this(prot, prot);
        }

        public BatchClient(TProtocol iprot, TProtocol oprot)
        {
            super(iprot, oprot);
        }

        @Override
        public List<BatchSubmitResponse> submitBatches(List<Batch> batches) throws TException
        {
            // The send must finish before getResult reads, because this order pairs the request
            // with the next reply on the stream.
            this.sendSubmitBatches(batches);
            return this.getResult();
        }

        public void sendSubmitBatches(List<Batch> batches) throws TException
        {
            // Wraps the list, possibly null, in a fresh args struct. sendBase then writes the call
            // under the name "submitBatches", which the processors use as their lookup key.
            SubmitBatchesArgs args = new SubmitBatchesArgs();
            args.setBatches(batches);
            this.sendBase("submitBatches", args);
        }

        public List<BatchSubmitResponse> getResult() throws TException
        {
            SubmitBatchesResult result = new SubmitBatchesResult();
            // receiveBase reads the reply into result. If an exception message arrives instead, it
            // throws the server's TApplicationException.
            this.receiveBase(result, "submitBatches");
            if (result.isSetSuccess()) {
                return result.success;
            }
            // Reached when the reply had no success field, for example because the handler
            // returned null. The caller sees code 5 with this message.
            throw new TApplicationException(5, "submitBatches failed: unknown result");
        }

        /**
         * Builds blocking clients over given protocols, one client per call.
         */
        public static class BatchClientFactory implements TServiceClientFactory
        {

            public BatchClient getClient(TProtocol prot) {
                return new BatchClient(prot);
            }

            @Override
            public TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
                // Delegates to getClientPair, which returns the concrete BatchClient type.
                return getClientPair(iprot, oprot);
            }

            public BatchClient getClientPair(TProtocol iprot, TProtocol oprot) {
                return new BatchClient(iprot, oprot);
            }
        }
    }

    /**
     * Non-blocking client: a TAsyncClientManager drives each call and delivers the result to a
     * callback, and only one call may be outstanding per instance.
     */
    public static class BatchAsyncClient extends TAsyncClient implements AsyncIface
    {
        public BatchAsyncClient(TProtocolFactory protocolFactory, TAsyncClientManager manager, TNonblockingTransport transport)
        {
            super(protocolFactory, manager, transport);
        }

        @Override
        public void submitBatches(List<Batch> batches, AsyncMethodCallback<List<BatchSubmitResponse>> callback) throws TException
        {
            // checkReady throws if a call is still in progress or an earlier error was recorded,
            // and it does so before any state changes.
            this.checkReady();
            SubmitBatchesCall method_call = new SubmitBatchesCall(batches, callback, this, ___protocolFactory, ___transport);
            // Set before the call goes to the manager, so a second submitBatches on this client is
            // rejected until this one finishes.
            this.___currentMethod = method_call;
            ___manager.call(method_call);
        }

        /**
         * One in-flight call: it keeps the list until write_args serializes it and decodes the
         * reply in getResult.
         */
        public static class SubmitBatchesCall extends TAsyncMethodCall
        {
            private List<Batch> batches;
            public SubmitBatchesCall(List<Batch> batches, AsyncMethodCallback<List<BatchSubmitResponse>> callback, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport)
            {
                // The final false marks the call as expecting a reply.
                super(client, protocolFactory, transport, callback, false);
                this.batches = batches;
            }

            /** Writes the call message with its arguments. */
            @Override
            public void write_args(TProtocol prot) throws TException
            {
                // Message type byte 1 with sequence id 0. The name must match the key in the
                // server's process map.
                prot.writeMessageBegin(new TMessage("submitBatches", (byte) 1, 0));
                SubmitBatchesArgs args = new SubmitBatchesArgs();
                args.setBatches(this.batches);
                args.write(prot);
                prot.writeMessageEnd();
            }

            public List<BatchSubmitResponse> getResult() throws TException
            {
                // Valid only once the manager has read the whole response; calling it any earlier
                // throws IllegalStateException.
                if (this.getState() != TAsyncMethodCall.State.RESPONSE_READ) {
                    throw new IllegalStateException("Method call not finished!");
                }
                // The buffered response bytes are replayed through a fresh protocol from the
                // call's factory and decoded by BatchClient.getResult. The async path therefore
                // returns the same list and throws the same TApplicationException as the blocking client.
                TMemoryInputTransport memoryTransport = new TMemoryInputTransport(this.getFrameBuffer().array());
                TProtocol prot = this.client.getProtocolFactory().getProtocol(memoryTransport);
                return (new BatchClient(prot)).getResult();
                }

                }

        /**
         * Every client it creates shares this manager and protocol factory, so all their calls are
         * driven by the same manager.
         */
        public static class BatchAsyncClientFactory implements TAsyncClientFactory
        {
                private TAsyncClientManager manager;
                private TProtocolFactory protocolFactory;

                public BatchAsyncClientFactory(TAsyncClientManager manager, TProtocolFactory protocolFactory)
            {
                this.manager = manager;
                this.protocolFactory = protocolFactory;
            }


                /**
                 * Binds a new client to the given transport, one client per transport.
                 */
                public BatchAsyncClient getAsyncClient(TNonblockingTransport transport)
                {
                        return new BatchAsyncClient(protocolFactory, manager, transport);
                }
        }
    }

    /**
     * Server-side dispatcher for an AsyncIface handler on TBaseAsyncProcessor. The message name
     * maps to SubmitBatchesFunction, which starts the handler, and the reply is written when the
     * handler's callback fires.
     */
    public static class BatchProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
        private static final Logger LOGGER = LoggerFactory.getLogger(BatchProcessor.class.getName());
        
        public BatchProcessor(I iface) {
            // Starts from an empty map, so submitBatches is the only call served.
            super(iface, addProcessFunction(new HashMap<String, AsyncProcessFunction<I, ? extends TBase, ?>>()));
        }
        
        /**
         * Adds or replaces the "submitBatches" entry in the given map and returns that same map,
         * so the map must be mutable.
         */
        private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> addProcessFunction(Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
            processMap.put("submitBatches", new SubmitBatchesFunction());
            return processMap;
        }

        /**
         * Exposes the logger that the callbacks below write to.
         */
        public static Logger getLogger() {
            return LOGGER;
        }

        public static class SubmitBatchesFunction<I extends AsyncIface> extends AsyncProcessFunction {
        	public SubmitBatchesFunction() {
        		super("submitBatches");
        	}
        	
        	/**
        	 * A fresh args struct for each request, which the processor fills from the message
        	 * before calling start.
        	 */
        	public SubmitBatchesArgs getEmptyArgsInstance() {
        		return new SubmitBatchesArgs();
        	}

        	
        	/** Creates the callback that writes the handler's reply or error to the frame buffer. */
        	@Override
            public AsyncMethodCallback<List<BatchSubmitResponse>> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer ctx, int seqid) {
        	    // Captured so the anonymous callback can call sendResponse on this function.
        	    final AsyncProcessFunction fcall = this;
        	    // Raw callback type: onComplete(Object) at the bottom forwards to the typed
        	    // overload, which builds the reply.
        	    return new AsyncMethodCallback() {
                    // A null list is sent as a reply without a success field, which the client
                    // turns into an TApplicationException.
                    public void onComplete(List<BatchSubmitResponse> o) {
        	            SubmitBatchesResult result = new SubmitBatchesResult();
        	            result.success = o;
        	            try {
        	                // Normal replies go out with type byte 2, and onError uses 3. seqid
        	                // echoes the request's id so the client can pair request and reply.
        	                fcall.sendResponse(ctx, result, (byte) 2, seqid);
                            return;
        	            } catch (TTransportException te) {
        	                LOGGER.error("TTransportException writing to internal frame buffer", te);
        	                // If TTransportException is thrown while writing the result, it is logged, the
        	                // context goes to ctx.g(), and no error reply is tried.
        	                ctx.close();
        	            } catch (Exception e) {
        	                LOGGER.error("Exception writing to internal frame buffer", e);
        	                // A failure other than a transport error while writing is retried as
        	                // an error reply through onError.
        	                onError(e);
        	            }        
                    }

                    @Override
                    public void onError(Exception e) {
                        SubmitBatchesResult result = new SubmitBatchesResult();
                        TApplicationException msg;
                        // An TTransportException from the handler sends nothing back; only ctx.g() is called.
                        if (e instanceof TTransportException) {
                            LOGGER.error("TTransportException inside handler", e);
                            ctx.close();
                            return;
                        }else if (e instanceof TApplicationException) {
                            LOGGER.error("TApplicationException inside handler", e);
                            // A TApplicationException from the handler is sent back unchanged.
                            msg = (TApplicationException)e;
                        } else {
                            LOGGER.error("Exception inside handler", e);
                            // Any other exception becomes code 6 carrying the exception's message,
                            // which may be null. The exception's type and stack trace stay in the
                            // server log.
                            msg = new TApplicationException(6, e.getMessage());
                        }

                        try {
                            // If the error reply cannot be written either, the context is closed
                            // and nothing more is sent.
                            fcall.sendResponse(ctx, msg, (byte) 3, seqid);
                        } catch (Exception ex) {
                            LOGGER.error("Exception writing to internal frame buffer", ex);
                            ctx.close();
                        }
                    }

                    @Override
                    public void onComplete(Object o) {
                        // Unchecked cast: a value that is not a List throws ClassCastException
                        // back into whoever completed the callback.
                        onComplete((List<BatchSubmitResponse>) o);
                    }
                };
        	}
        	
        	@Override
            public boolean isOneway() {
        		// Not one-way: the handler must call the callback for every request, because
        		// nothing else writes a reply.
        		return false;
        	}

                @Override
            public void start(Object o, TBase args, AsyncMethodCallback callback) throws TException {
            		// The processor passes the iface it was built with, so this cast matches the
            		// handler type given to BatchProcessor.
            		I i = (I) o;
            		callSubmitBatches(i, (SubmitBatchesArgs) args, callback);
            		}
            
            public void callSubmitBatches(I iface, SubmitBatchesArgs args, AsyncMethodCallback<List<BatchSubmitResponse>> resultHandler) throws TException {
          // The handler receives the struct's own list, not a copy, and it is null when the
          // request had no batches field.
          iface.submitBatches(args.batches, resultHandler);
            }
        }

        /**
         * Extends a caller-supplied map so other functions can be registered alongside; an
         * existing "submitBatches" entry is replaced.
         */
        public BatchProcessor(I iface,
                Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
            super(iface, addProcessFunction(processMap));
                }
            }

    /**
     * Server-side dispatcher for a blocking Iface handler on TBaseProcessor: the handler runs
     * within the processing call, and its return value is written as the reply.
     */
    public static class BatchAsyncProcessor<I extends Iface> extends TBaseProcessor<I> {
        private static final Logger LOGGER = LoggerFactory.getLogger(BatchAsyncProcessor.class.getName());

        public BatchAsyncProcessor(I iface) {
            // Fresh map holding only submitBatches.
            super(iface, addProcessFunction(new HashMap<String, ProcessFunction<I, ? extends TBase>>()));
            }

        /**
         * Adds or replaces the "submitBatches" entry in place and returns the same, mutable map.
         */
        private static <I extends Iface> Map<String, ProcessFunction<I, ? extends TBase>> addProcessFunction(Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
            processMap.put("submitBatches", new SubmitBatchesAsyncFunction());
            return processMap;
        }

        public static class SubmitBatchesAsyncFunction<I extends Iface> extends ProcessFunction {
        	public SubmitBatchesAsyncFunction() {
        		super("submitBatches");
        	}
        	
        	/**
        	 * A new args struct for each request, filled from the message before getResult runs.
        	 */
        	public SubmitBatchesArgs getEmptyArgsInstance() {
        		return new SubmitBatchesArgs();
        	}

        	
                @Override
            public TBase getResult(Object o, TBase args) throws TException {
        		// The handler object is cast to I; it is the iface the processor was built with.
        		I i = (I) o;
        		return callSubmitBatches(i, (SubmitBatchesArgs) args);
        		}
        	
        public SubmitBatchesResult callSubmitBatches(I iface, SubmitBatchesArgs args) throws TException {
            SubmitBatchesResult result = new SubmitBatchesResult();
            // A null return leaves success unset, which the client reports as an TApplicationException.
            // Exceptions from submitBatches propagate out of this method.
            result.success = iface.submitBatches(args.batches);
        	    // The processor writes the returned struct as the reply.
        	    return result;
                    }

        	
        	@Override
            public boolean isOneway() {
        		// Not one-way, so a reply is always written.
        		return false;
        	}
        	
        	@Override
            public boolean rethrowUnhandledExceptions() {
        		// False lets ProcessFunction answer an unexpected handler exception with an error
        		// reply to the client instead of rethrowing it.
        		return false;
        	}
        }

        public BatchAsyncProcessor(I iface,
                Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
            // Merges into the caller's map in the same way as BatchProcessor's second constructor.
            super(iface, addProcessFunction(processMap));
        }
    }

}
