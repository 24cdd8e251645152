package app.payment;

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

public class BatchService {

    @SuppressWarnings("serial")
    public static class SubmitBatchesResult implements az.akk, Serializable, Cloneable, Comparable {
        private static final az.ami STRUCT_DESC = new az.ami("submitBatches_result");
        private static final az.u1d62 SUCCESS_FIELD_DESC = new az.u1d62("success", (byte) 15, (short)0);

        private static final az.amm STANDARD_SCHEME_FACTORY = new SubmitBatchesResultStandardSchemeFactory();
        private static final az.amm TUPLE_SCHEME_FACTORY = new SubmitBatchesResultTupleSchemeFactory();

        public List<BatchResult> success;

        /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
        public enum SubmitBatchesResultFields implements az.akt {
            SUCCESS((short)0, "success");

            /**
             * Filled once from every constant in the static block below. findByName returns null
             * for unknown names.
             */
            private static final Map<String, SubmitBatchesResultFields> byName = new HashMap<String, SubmitBatchesResultFields>();

            static {
                for (SubmitBatchesResultFields f : EnumSet.allOf(SubmitBatchesResultFields.class)) {
                    byName.put(f.b(), f);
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
            public short a() {
                return thriftId;
            }

            /** Returns the field's name. */
            @Override
            public String b() {
                return fieldName;
            }
            /**
             * Returns null for every id but 0; fieldForId passes that null on.
             */
            public static SubmitBatchesResultFields findByThriftId(int fieldId) {
                switch(fieldId) {
                    case 0: // SUCCESS
                        return SUCCESS;
                    default:
                        return null;
                }
            }

            public static SubmitBatchesResultFields findByThriftIdOrThrow(int fieldId) {
                SubmitBatchesResultFields fields = findByThriftId(fieldId);
                // Ids other than 0 end here with IllegalArgumentException.
                if (fields == null) throw new IllegalArgumentException(BitOps.format("Field ", fieldId, " doesn't exist!"));
                return fields;
            }
            public static SubmitBatchesResultFields findByName(String name) {
                return byName.get(name);
            }
        }

        public static final Map<SubmitBatchesResultFields, az.all> metaDataMap;

        static {
            Map<SubmitBatchesResultFields, az.all> tmpMap = new EnumMap<SubmitBatchesResultFields, az.all>(SubmitBatchesResultFields.class);
            tmpMap.put(SubmitBatchesResultFields.SUCCESS, new az.all("success", (byte) 3, 
                new az.aln((byte) 15, 
                    new az.alq((byte) 12, BatchResult.class))));
            // The map cannot be changed after this point and is registered with az.all under this
            // class.
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            az.all.a(SubmitBatchesResult.class, metaDataMap);
        }

        public SubmitBatchesResult() {
        }

        public SubmitBatchesResult(
                List<BatchResult> success)
                {
            this();
                        // The list is kept by reference, not copied, so later changes by the
                        // caller show in this struct. Use the copy constructor for an independent
                        // copy.
                        this.success = success;
                }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public SubmitBatchesResult(SubmitBatchesResult other) {
                        // Each element goes through its own copy constructor into a new list, so
                        // the copy shares no BatchResult with other. An unset source leaves the
                        // copy unset.
                        if (other.isSetSuccess()) {
                List<BatchResult> __this__success = new ArrayList<BatchResult>(other.success.size());
                for (BatchResult other_element : other.success) {
                    __this__success.add(new BatchResult(other_element));
                }
                            this.success = __this__success;
                        }
                }

        public SubmitBatchesResult deepCopy() {
            return new SubmitBatchesResult(this);
        }

        @Override
        public az.akk m() {
            return deepCopy();
        }

        /** Clears all fields. */
        @Override
        public void b() {
                        this.success = null;
                }

        public int getSuccessSize() {
            // Unset counts as 0 here, but getSuccessIterator returns null for the same state, so
            // iterating callers must check.
            return (this.success == null) ? 0 : this.success.size();
        }

        public Iterator<BatchResult> getSuccessIterator() {
            return (this.success == null) ? null : this.success.iterator();
        }

        public void addToSuccess(BatchResult elem) {
                if (this.success == null) {
                    // The first add creates the list, which also marks the field as set.
                    this.success = new ArrayList<BatchResult>();
                    }
                    this.success.add(elem);
                }

        public List<BatchResult> getSuccess() {
            return this.success;
        }

        public SubmitBatchesResult setSuccess(List<BatchResult> success) {
            this.success = success;
            return this;
        }

        public void unsetSuccess() {
            this.success = null;
        }

        /** Returns true if field success is set (has been assigned a value) and false otherwise */
        public boolean isSetSuccess() {
            return this.success != null;
        }

        /**
         * Being set is the list being non-null, so true leaves the field as it is and only false
         * has an effect.
         */
        public void setSuccessIsSet(boolean value) {
                        if (!value) {
                this.success = null;
            }
        }

        @Override
        public Object a(az.akt field) {
            // The cast throws ClassCastException when given the field enum of another struct.
            return getFieldValue((SubmitBatchesResultFields)field);
        }

        public Object getFieldValue(SubmitBatchesResultFields field) {
            switch (field) {
            case SUCCESS:
                return this.getSuccess();
            default:
                throw new IllegalStateException();
            }
        }

        @Override
        public az.akt b(int fieldId) {
                return fieldForId(fieldId);
        }

        public SubmitBatchesResultFields fieldForId(int fieldId) {
            return SubmitBatchesResultFields.findByThriftId(fieldId);
        }

        @Override
        public void a(az.akt field, Object value) {
            setFieldValue((SubmitBatchesResultFields)field, value);
        }

        public void setFieldValue(SubmitBatchesResultFields field, Object value) {
            switch (field) {
            case SUCCESS:
                // A null value unsets the field. Any other value is cast unchecked: a non-List
                // throws ClassCastException, while a List of other elements is stored as is.
                if (value == null) {
                    unsetSuccess();
                } else {
                    setSuccess((List<BatchResult>)value);
                }
                break;
            }
        }

        @Override
        public boolean b(az.akt field) {
            return isSetField((SubmitBatchesResultFields)field);
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        public boolean isSetField(SubmitBatchesResultFields field) {
            // Here a null field is rejected with IllegalArgumentException, while the switch in
            // getFieldValue throws NullPointerException for null.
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

                boolean this_present_success = true && this.isSetSuccess();
                boolean that_present_success = true && that.isSetSuccess();
                if (this_present_success || that_present_success) {
                    if (!(this_present_success && that_present_success))
                        return false;
                    // List.equals compares element by element, in order. A null list and an empty
                    // list are never equal.
                    if (!this.success.equals(that.success))
                        return false;
                }

            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = 1;
                        // Example: unset gives 1 * 8191 + 524287 = 532478. An empty list gives (1
                        // * 8191 + 131071) * 8191 + 1 = 1140695043, since an empty List hashes to
                        // 1.
                        hashCode = hashCode * 8191 + ((isSetSuccess()) ? 131071 : 524287);
                        if (isSetSuccess())
                            hashCode = hashCode * 8191 + success.hashCode();
            return hashCode;
        }

        @SuppressWarnings("all")
        @Override
        public int compareTo(Object other) {
                // The cast throws ClassCastException for anything that is not a
                // SubmitBatchesResult.
                return compareToResult((SubmitBatchesResult)other);
        }

        public int compareToResult(SubmitBatchesResult other) {
                        // Instances of different classes order by class name before any field is
                        // looked at.
                        if (!getClass().equals(other.getClass())) {
                            return getClass().getName().compareTo(other.getClass().getName());
                        }

            int lastComparison = 0;

            // Boolean order puts an unset success before a set one, and two unset values compare
            // equal.
            lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                        if (isSetSuccess()) {
                            lastComparison = az.akm.a(this.success, other.success);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }
            return 0;
        }

        /** Reads this struct from the protocol. */
        @Override
        public void a(final az.amb iprot) throws az.aks, IOException {
            selectScheme(iprot).b(iprot, this);
        }

        /** Writes this struct to the protocol. */
        @Override
        public void b(final az.amb oprot) throws az.aks, IOException {
            selectScheme(oprot).a(oprot, this);
        }

        @Override
        public String toString() {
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

        public void validate() {
                // The struct has no required fields to check.
                }

        /**
         * Java serialization runs through the protocol wrapped around the object stream, so the
         * bytes follow whichever scheme selectScheme picks. az.aks is wrapped because these hooks
         * declare only IOException.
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
                a(new az.alt(new az.ank(in)));
                    } catch (az.aks te) {
                throw new IOException(te);
            }
        }

        public static final class SubmitBatchesResultStandardSchemeFactory implements az.amm {
            private SubmitBatchesResultStandardSchemeFactory() {
            }

            public SubmitBatchesResultStandardScheme getScheme() {
                return new SubmitBatchesResultStandardScheme();
            }
                @Override
                public az.aml b() {
                    return getScheme();
                }
        }

        public static final class SubmitBatchesResultStandardScheme extends az.amn {
            private SubmitBatchesResultStandardScheme() {
            }

            /** Reads the struct field by field. */
            @Override
            public void b(final az.amb iprot, final az.akk struct) throws az.aks, IOException {
                    readFields(iprot, (SubmitBatchesResult)struct);
            }

            /** Writes the struct field by field. */
            @Override
            public void a(final az.amb oprot, final az.akk struct) throws az.aks, IOException {
                    writeFields(oprot, (SubmitBatchesResult)struct);
            }

            public void readFields(az.amb iprot, SubmitBatchesResult struct) throws az.aks, IOException {
                iprot.j();
                while (true)
                {
                        az.u1d62 schemeField = iprot.l();
                        // A field header with type byte 0 ends the struct, and no value is read
                        // for it.
                        if (schemeField.b_4 == 0) {
                            break;
                        }
                        switch (schemeField.c_3) {
                            case 0: // SUCCESS
                                // The list is read only when the header carries type byte 15, the
                                // type SUCCESS_FIELD_DESC is written with. Id 0 with another type
                                // is passed with its type byte to az.amf.a and not stored, and so
                                // is any unknown id.
                                if (schemeField.b_4 == 15) {
                                    {
                                         az.alw list = iprot.p();
                                                    // If the field appears twice, the second list
                                                    // replaces the first instead of being appended to
                                                    // it.
                                                    struct.success = new ArrayList<BatchResult>(list.b);
                                                    for (int i = 0; i < list.b; ++i) {
                                                BatchResult elem;
                                                                elem = new BatchResult();
                                                                elem.a(iprot);
                                                                struct.success.add(elem);
                                                            }
                                            iprot.q();
                                        }
                                    struct.setSuccessIsSet(true);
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

                    struct.validate();
            }

            public void writeFields(az.amb oprot, SubmitBatchesResult struct) throws az.aks, IOException {
                struct.validate();

                oprot.a(STRUCT_DESC);
                // A null list is omitted entirely, while an empty list is written as a field with
                // count 0. Readers therefore see unset and empty differently.
                if (struct.success != null) {
                    oprot.a(SUCCESS_FIELD_DESC);
                    {
                                            // The list header carries element type 12 and the size
                                            // taken before iterating. The list must not change
                                            // size while being written, or the count and the
                                            // elements disagree.
                                            oprot.a(new az.alw((byte) 12, struct.success.size()));
                        for (BatchResult elem : struct.success)
                        {
                            elem.b(oprot);
                        }
                        oprot.g();
                                        }
                        oprot.d();
                    }
                // e() and c() run whether or not the field was written, so an unset struct still
                // produces a complete, empty struct.
                oprot.e();
                oprot.c();
                }

            }

        public static final class SubmitBatchesResultTupleSchemeFactory implements az.amm {
            private SubmitBatchesResultTupleSchemeFactory() {
            }

            public SubmitBatchesResultTupleScheme getScheme() {
                return new SubmitBatchesResultTupleScheme();
            }
                @Override
                public az.aml b() {
                    return getScheme();
                }
        }

        public static final class SubmitBatchesResultTupleScheme extends az.amo {
            private SubmitBatchesResultTupleScheme() {
            }

            /** Writes the struct in tuple form. */
            @Override
            public void a(final az.amb prot, final az.akk struct) throws az.aks, IOException {
                writeTuple(prot, (SubmitBatchesResult)struct);
            }

            /** Reads the struct in tuple form. */
            @Override
            public void b(final az.amb prot, final az.akk struct) throws az.aks, IOException {
                readTuple(prot, (SubmitBatchesResult)struct);
            }

            public void writeTuple(az.amb prot, SubmitBatchesResult struct) throws az.aks, IOException {
                // The tuple form writes no field ids, types or end markers, only a one-bit
                // presence set followed by the values, so writeTuple and readTuple must keep the
                // same field order and bit count. The cast throws ClassCastException if the
                // protocol is not an az.amj.
                az.amj oprot = (az.amj) prot;
                BitSet optionals = new BitSet();
                if (struct.isSetSuccess()) {
                        optionals.set(0);
                }
                // The width 1 must match the iprot.b(1) in readTuple. Adding a second optional
                // field means widening both sides together.
                oprot.a(optionals, 1);
                if (struct.isSetSuccess()) {
                        {
                            // Only the element count is written, with no element type byte.
                            // readTuple assumes type 12 for every element.
                            oprot.a(struct.success.size());
                            for (BatchResult elem : struct.success)
                            {
                                elem.b(oprot);
                            }
                        }
                }
            }

            public void readTuple(az.amb prot, SubmitBatchesResult struct) throws az.aks, IOException {
                az.amj iprot = (az.amj) prot;
                BitSet incoming = iprot.b(1);
                if (incoming.get(0)) {
                        {
                            // The count comes straight from the stream and becomes the ArrayList
                            // capacity. A negative count makes that constructor throw
                            // IllegalArgumentException.
                            az.alw list = new az.alw((byte) 12, iprot.w());
                                    struct.success = new ArrayList<BatchResult>(list.b);
                                    for (int i = 0; i < list.b; ++i) {
                                BatchResult elem;
                                elem = new BatchResult();
                                elem.a(iprot);
                                struct.success.add(elem);
                            }
                        }
                    struct.setSuccessIsSet(true);
                }
            }

        }

        private static <S extends az.aml> S selectScheme(az.amb prot) {
            // The standard scheme is chosen only when the protocol reports az.amn, the class
            // SubmitBatchesResultStandardScheme extends. Every other value selects the tuple
            // scheme.
            return (az.amn.class.equals(prot.F()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
        }
    }

    @SuppressWarnings("serial")
    public static class SubmitBatchesArgs implements az.akk, Serializable, Cloneable, Comparable {
        private static final az.ami STRUCT_DESC = new az.ami("submitBatches_args");
        private static final az.u1d62 BATCHES_FIELD_DESC = new az.u1d62("batches", (byte) 15, (short)1);

        private static final az.amm STANDARD_SCHEME_FACTORY = new SubmitBatchesArgsStandardSchemeFactory();
        private static final az.amm TUPLE_SCHEME_FACTORY = new SubmitBatchesArgsTupleSchemeFactory();

        public List<Batch> batches;

        /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
        public enum SubmitBatchesArgsFields implements az.akt {
            BATCHES((short)1, "batches");

            private static final Map<String, SubmitBatchesArgsFields> byName = new HashMap<String, SubmitBatchesArgsFields>();

            static {
                for (SubmitBatchesArgsFields f : EnumSet.allOf(SubmitBatchesArgsFields.class)) {
                    byName.put(f.b(), f);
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
            public short a() {
                return thriftId;
            }

            /** Returns the field's name. */
            @Override
            public String b() {
                return fieldName;
            }
            public static SubmitBatchesArgsFields findByThriftId(int fieldId) {
                switch(fieldId) {
                    case 1: // BATCHES
                        return BATCHES;
                    default:
                        return null;
                }
            }

            public static SubmitBatchesArgsFields findByThriftIdOrThrow(int fieldId) {
                SubmitBatchesArgsFields fields = findByThriftId(fieldId);
                if (fields == null) throw new IllegalArgumentException(BitOps.format("Field ", fieldId, " doesn't exist!"));
                return fields;
            }
            public static SubmitBatchesArgsFields findByName(String name) {
                return byName.get(name);
            }
        }

        public static final Map<SubmitBatchesArgsFields, az.all> metaDataMap;

        static {
            Map<SubmitBatchesArgsFields, az.all> tmpMap = new EnumMap<SubmitBatchesArgsFields, az.all>(SubmitBatchesArgsFields.class);
            tmpMap.put(SubmitBatchesArgsFields.BATCHES, new az.all("batches", (byte) 3, 
                new az.aln((byte) 15, 
                    new az.alq((byte) 12, Batch.class))));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            az.all.a(SubmitBatchesArgs.class, metaDataMap);
        }

        public SubmitBatchesArgs() {
        }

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
                        if (other.isSetBatches()) {
                List<Batch> __this__batches = new ArrayList<Batch>(other.batches.size());
                for (Batch other_element : other.batches) {
                    __this__batches.add(new Batch(other_element));
                }
                            this.batches = __this__batches;
                        }
                }

        public SubmitBatchesArgs deepCopy() {
            return new SubmitBatchesArgs(this);
        }

        @Override
        public az.akk m() {
            return deepCopy();
        }

        /** Clears all fields. */
        @Override
        public void b() {
                        this.batches = null;
                }

        public int getBatchesSize() {
            return (this.batches == null) ? 0 : this.batches.size();
        }

        public Iterator<Batch> getBatchesIterator() {
            return (this.batches == null) ? null : this.batches.iterator();
        }

        public void addToBatches(Batch elem) {
                if (this.batches == null) {
                    this.batches = new ArrayList<Batch>();
                    }
                    this.batches.add(elem);
                }

        public List<Batch> getBatches() {
            return this.batches;
        }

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

        public void setBatchesIsSet(boolean value) {
                        if (!value) {
                this.batches = null;
            }
        }

        @Override
        public Object a(az.akt field) {
            return getFieldValue((SubmitBatchesArgsFields)field);
        }

        public Object getFieldValue(SubmitBatchesArgsFields field) {
            switch (field) {
            case BATCHES:
                return this.getBatches();
            default:
                throw new IllegalStateException();
            }
        }

        @Override
        public az.akt b(int fieldId) {
                return fieldForId(fieldId);
        }

        public SubmitBatchesArgsFields fieldForId(int fieldId) {
            return SubmitBatchesArgsFields.findByThriftId(fieldId);
        }

        @Override
        public void a(az.akt field, Object value) {
            setFieldValue((SubmitBatchesArgsFields)field, value);
        }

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
        public boolean b(az.akt field) {
            return isSetField((SubmitBatchesArgsFields)field);
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        public boolean isSetField(SubmitBatchesArgsFields field) {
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
                        hashCode = hashCode * 8191 + ((isSetBatches()) ? 131071 : 524287);
                        if (isSetBatches())
                            hashCode = hashCode * 8191 + batches.hashCode();
            return hashCode;
        }

        @SuppressWarnings("all")
        @Override
        public int compareTo(Object other) {
                return compareToArgs((SubmitBatchesArgs)other);
        }

        public int compareToArgs(SubmitBatchesArgs other) {
                        if (!getClass().equals(other.getClass())) {
                            return getClass().getName().compareTo(other.getClass().getName());
                        }

            int lastComparison = 0;

            lastComparison = Boolean.valueOf(isSetBatches()).compareTo(other.isSetBatches());
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                        if (isSetBatches()) {
                            lastComparison = az.akm.a(this.batches, other.batches);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }
            return 0;
        }

        /** Reads this struct from the protocol. */
        @Override
        public void a(final az.amb iprot) throws az.aks, IOException {
            selectScheme(iprot).b(iprot, this);
        }

        /** Writes this struct to the protocol. */
        @Override
        public void b(final az.amb oprot) throws az.aks, IOException {
            selectScheme(oprot).a(oprot, this);
        }

        @Override
        public String toString() {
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

        public void validate() {
                // The struct has no required fields to check.
                }

        private void writeObject(ObjectOutputStream out) throws IOException {
            try {
                b(new az.alt(new az.ank(out)));
                    } catch (az.aks te) {
                throw new IOException(te);
                    }
            }

        private void readObject(ObjectInputStream in) throws IOException {
            try {
                a(new az.alt(new az.ank(in)));
                    } catch (az.aks te) {
                throw new IOException(te);
            }
        }

        public static final class SubmitBatchesArgsStandardSchemeFactory implements az.amm {
            private SubmitBatchesArgsStandardSchemeFactory() {
            }

            public SubmitBatchesArgsStandardScheme getScheme() {
                return new SubmitBatchesArgsStandardScheme();
            }
                @Override
                public az.aml b() {
                    return getScheme();
                }
        }

        public static final class SubmitBatchesArgsStandardScheme extends az.amn {
            private SubmitBatchesArgsStandardScheme() {
            }

            /** Reads the struct field by field. */
            @Override
            public void b(final az.amb iprot, final az.akk struct) throws az.aks, IOException {
                    readFields(iprot, (SubmitBatchesArgs)struct);
            }

            /** Writes the struct field by field. */
            @Override
            public void a(final az.amb oprot, final az.akk struct) throws az.aks, IOException {
                    writeFields(oprot, (SubmitBatchesArgs)struct);
            }

            public void readFields(az.amb iprot, SubmitBatchesArgs struct) throws az.aks, IOException {
                iprot.j();
                while (true)
                {
                        az.u1d62 schemeField = iprot.l();
                        if (schemeField.b_4 == 0) {
                            break;
                        }
                        switch (schemeField.c_3) {
                            case 1: // BATCHES
                                // Only a type-15 field with id 1 fills batches. A repeated field
                                // replaces the earlier list, and everything else goes to az.amf.a.
                                if (schemeField.b_4 == 15) {
                                    {
                                         az.alw list = iprot.p();
                                                    struct.batches = new ArrayList<Batch>(list.b);
                                                    for (int i = 0; i < list.b; ++i) {
                                                Batch elem;
                                                                elem = new Batch();
                                                                elem.a(iprot);
                                                                struct.batches.add(elem);
                                                            }
                                            iprot.q();
                                        }
                                    struct.setBatchesIsSet(true);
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

                    struct.validate();
            }

            public void writeFields(az.amb oprot, SubmitBatchesArgs struct) throws az.aks, IOException {
                struct.validate();

                oprot.a(STRUCT_DESC);
                // Null batches are omitted, so the handler then receives null rather than an empty
                // list.
                if (struct.batches != null) {
                    oprot.a(BATCHES_FIELD_DESC);
                    {
                                            oprot.a(new az.alw((byte) 12, struct.batches.size()));
                        for (Batch elem : struct.batches)
                        {
                            elem.b(oprot);
                        }
                        oprot.g();
                                        }
                        oprot.d();
                    }
                oprot.e();
                oprot.c();
                }

            }

        public static final class SubmitBatchesArgsTupleSchemeFactory implements az.amm {
            private SubmitBatchesArgsTupleSchemeFactory() {
            }

            public SubmitBatchesArgsTupleScheme getScheme() {
                return new SubmitBatchesArgsTupleScheme();
            }
                @Override
                public az.aml b() {
                    return getScheme();
                }
        }

        public static final class SubmitBatchesArgsTupleScheme extends az.amo {
            private SubmitBatchesArgsTupleScheme() {
            }

            /** Writes the struct in tuple form. */
            @Override
            public void a(final az.amb prot, final az.akk struct) throws az.aks, IOException {
                writeTuple(prot, (SubmitBatchesArgs)struct);
            }

            /** Reads the struct in tuple form. */
            @Override
            public void b(final az.amb prot, final az.akk struct) throws az.aks, IOException {
                readTuple(prot, (SubmitBatchesArgs)struct);
            }

            public void writeTuple(az.amb prot, SubmitBatchesArgs struct) throws az.aks, IOException {
                az.amj oprot = (az.amj) prot;
                BitSet optionals = new BitSet();
                if (struct.isSetBatches()) {
                        optionals.set(0);
                }
                // Must match the one-bit read in readTuple.
                oprot.a(optionals, 1);
                if (struct.isSetBatches()) {
                        {
                            oprot.a(struct.batches.size());
                            for (Batch elem : struct.batches)
                            {
                                elem.b(oprot);
                            }
                        }
                }
            }

            public void readTuple(az.amb prot, SubmitBatchesArgs struct) throws az.aks, IOException {
                az.amj iprot = (az.amj) prot;
                BitSet incoming = iprot.b(1);
                if (incoming.get(0)) {
                        {
                            // The count read here becomes the ArrayList capacity, and a negative
                            // count throws IllegalArgumentException.
                            az.alw list = new az.alw((byte) 12, iprot.w());
                                    struct.batches = new ArrayList<Batch>(list.b);
                                    for (int i = 0; i < list.b; ++i) {
                                Batch elem;
                                elem = new Batch();
                                elem.a(iprot);
                                struct.batches.add(elem);
                            }
                        }
                    struct.setBatchesIsSet(true);
                }
            }

        }

        private static <S extends az.aml> S selectScheme(az.amb prot) {
            return (az.amn.class.equals(prot.F()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
        }
    }

    public static interface Iface {

        public List<BatchResult> submitBatches(List<Batch> batches) throws az.aks, IOException;

    }

    public static interface AsyncIface {

        /**
         * Completing the callback with null reaches the client as an az.aki, not as an empty list.
         */
        public void submitBatches(List<Batch> batches, az.alf<List<BatchResult>> callback) throws az.aks, IOException;

    }

    public static class BatchClient extends az.alc implements Iface {
        public BatchClient(az.amb prot)
        {
            // The single protocol is used both for sending the call and reading the reply.
            this(prot, prot);
        }

        public BatchClient(az.amb iprot, az.amb oprot)
        {
            super(iprot, oprot);
        }

        @Override
        public List<BatchResult> submitBatches(List<Batch> batches) throws az.aks, IOException
        {
            // The reply is read right after the send on the same client.
            this.sendSubmitBatches(batches);
            return this.getResult();
        }

        public void sendSubmitBatches(List<Batch> batches) throws az.aks, IOException
        {
            SubmitBatchesArgs args = new SubmitBatchesArgs();
            args.setBatches(batches);
            // The name must equal the key "submitBatches" under which the processors register
            // their function.
            this.a("submitBatches", args);
        }

        public List<BatchResult> getResult() throws az.aki
        {
            SubmitBatchesResult result = new SubmitBatchesResult();
            this.a(result, "submitBatches");
            if (result.isSetSuccess()) {
                return result.success;
            }
            // Reached when the reply carried no success field. Both processors produce that reply
            // when the handler returns or completes with a null list. An empty list comes back as
            // an empty list instead.
            throw new az.aki(5, "submitBatches failed: unknown result");
        }

        public static class BatchClientFactory implements az.ald
        {
            @Override
            public az.alc b(az.amb prot) {
                return getClient(prot);
            }

            public BatchClient getClient(az.amb prot) {
                return new BatchClient(prot);
            }

            @Override
            public az.alc b(az.amb iprot, az.amb oprot) {
                return getClientPair(iprot, oprot);
            }

            public BatchClient getClientPair(az.amb iprot, az.amb oprot) {
                return new BatchClient(iprot, oprot);
            }
        }
    }

    public static class BatchAsyncClient extends az.alg implements AsyncIface
    {
        public BatchAsyncClient(az.ame protocolFactory, az.ali manager, az.anq transport)
        {
            super(protocolFactory, manager, transport);
        }

        @Override
        public void submitBatches(List<Batch> batches, az.alf<List<BatchResult>> callback) throws az.aks, IOException
        {
            this.f();
            SubmitBatchesCall method_call = new SubmitBatchesCall(batches, callback, this, a, b);
            this.d = method_call;
            c.a(method_call);
        }

        public static class SubmitBatchesCall extends az.alj
        {
            private List<Batch> batches;
            public SubmitBatchesCall(List<Batch> batches, az.alf<List<BatchResult>> callback, az.alg client, az.ame protocolFactory, az.anq transport)
            {
                super(client, protocolFactory, transport, callback, false);
                this.batches = batches;
            }

            /** Writes the call message with its arguments. */
            @Override
            public void a(az.amb prot) throws az.aks, IOException
            {
                // Header of the call: method name, type byte 1 and sequence id 0, followed by the
                // args struct and b(). The processors answer with type byte 2 for a result and 3
                // for an error.
                prot.a(new az.aly("submitBatches", (byte) 1, 0));
                SubmitBatchesArgs args = new SubmitBatchesArgs();
                args.setBatches(this.batches);
                args.b(prot);
                prot.b();
            }

            public List<BatchResult> getResult() throws az.aki
            {
                // Decoding is allowed only once the whole response has been read. Any earlier call
                // throws IllegalStateException.
                if (this.c() != az.alj.a_2.RESPONSE_READ) {
                    throw new IllegalStateException("Method call not finished!");
                }
                // The buffered response bytes are replayed through a fresh protocol from the
                // call's factory and decoded by BatchClient.getResult. The async path therefore
                // returns the same list and throws the same az.aki as the blocking client.
                az.anm memoryTransport = new az.anm(this.k().array());
                az.amb prot = this.b_4.a().a(memoryTransport);
                return (new BatchClient(prot)).getResult();
                }

            @Override
            public Object b() throws az.aki {
                return getResult();
            }
                }

        public static class BatchAsyncClientFactory implements az.alh
        {
                private az.ali manager;
                private az.ame protocolFactory;

                public BatchAsyncClientFactory(az.ali manager, az.ame protocolFactory)
            {
                this.manager = manager;
                this.protocolFactory = protocolFactory;
            }

                @Override
            public az.alg b(az.anq transport)
            {
                return getAsyncClient(transport);
            }

                public BatchAsyncClient getAsyncClient(az.anq transport)
                {
                        return new BatchAsyncClient(protocolFactory, manager, transport);
                }
        }
    }

    /**
     * Registers one function under "submitBatches" and passes each request to an AsyncIface. That
     * handler answers through the callback instead of returning a value.
     */
    public static class BatchProcessor<I extends AsyncIface> extends az.akl<I> {
        private static final az.aok LOGGER = az.aol.a(BatchProcessor.class.getName());
        
        public BatchProcessor(I iface) {
            super(iface, addProcessFunction(new HashMap<String, az.akd<I, ? extends az.akk, ?>>()));
        }
        
        private static <I extends AsyncIface> Map<String, az.akd<I, ? extends az.akk, ?>> addProcessFunction(Map<String, az.akd<I, ? extends az.akk, ?>> processMap) {
            processMap.put("submitBatches", new SubmitBatchesFunction());
            return processMap;
        }

        public static az.aok getLogger() {
            return LOGGER;
        }

        public static class SubmitBatchesFunction<I extends AsyncIface> extends az.akd {
        	public SubmitBatchesFunction() {
        		super("submitBatches");
        	}
        	
        	public SubmitBatchesArgs getEmptyArgsInstance() {
        		return new SubmitBatchesArgs();
        	}

            @Override
            public az.akk c() {
                return getEmptyArgsInstance();
            }
        	
        	/** Creates the callback that writes the handler's reply or error to the frame buffer. */
        	@Override
            public az.alf<List<BatchResult>> a(az.amp.c ctx, int seqid) {
        	    final az.akd fcall = this;
        	    return new az.alf() {
                    // A null list is sent as a reply without a success field, which the client
                    // turns into an az.aki.
                    public void onComplete(List<BatchResult> o) {
        	            SubmitBatchesResult result = new SubmitBatchesResult();
        	            result.success = o;
        	            try {
        	                // The result goes out with type byte 2 and the request's seqid.
        	                fcall.a(ctx, result, (byte) 2, seqid);
                            return;
        	            } catch (az.aod te) {
        	                LOGGER.c("TTransportException writing to internal frame buffer", te);
        	                // If az.aod is thrown while writing the result, it is logged, the
        	                // context goes to ctx.g(), and no error reply is tried.
        	                ctx.g();
        	            } catch (Exception e) {
        	                LOGGER.c("Exception writing to internal frame buffer", e);
        	                // Any other write failure is handled like a handler failure, so an
        	                // error reply is attempted next.
        	                a(e);
        	            }        
                    }

                    @Override
                    public void a(Exception e) {
                        SubmitBatchesResult result = new SubmitBatchesResult();
                        az.aki msg;
                        // An az.aod from the handler sends nothing back; only ctx.g() is called.
                        if (e instanceof az.aod) {
                            LOGGER.c("TTransportException inside handler", e);
                            ctx.g();
                            return;
                        }else if (e instanceof az.aki) {
                            LOGGER.c("TApplicationException inside handler", e);
                            msg = (az.aki)e;
                        } else {
                            LOGGER.c("Exception inside handler", e);
                            // Other exceptions are wrapped with code 6 and their message, which
                            // may be null. Their type and stack do not reach the client.
                            msg = new az.aki(6, e.getMessage());
                        }

                        try {
                            // Error replies use type byte 3. If that write also fails, the context
                            // goes to ctx.g() and nothing more is tried.
                            fcall.a(ctx, msg, (byte) 3, seqid);
                        } catch (Exception ex) {
                            LOGGER.c("Exception writing to internal frame buffer", ex);
                            ctx.g();
                        }
                    }

                    @Override
                    public void a(Object o) {
                        // Unchecked cast: a value that is not a List throws ClassCastException.
                        onComplete((List<BatchResult>) o);
                    }
                };
        	}
        	
        	@Override
            public boolean b() {
        		return false;
        	}

                @Override
            public void a(Object o, az.akk args, az.alf callback) throws az.aks, IOException {
            		I i = (I) o;
            		callSubmitBatches(i, (SubmitBatchesArgs) args, callback);
            		}
            
            public void callSubmitBatches(I iface, SubmitBatchesArgs args, az.alf<List<BatchResult>> resultHandler) throws az.aks, IOException {
          // batches is null when the client sent no batches field, and the handler must accept
          // that.
          iface.submitBatches(args.batches, resultHandler);
            }
        }

        /**
         * The given map is changed in place: "submitBatches" is added, replacing any entry under
         * that key.
         */
        public BatchProcessor(I iface,
                Map<String, az.akd<I, ? extends az.akk, ?>> processMap) {
            super(iface, addProcessFunction(processMap));
                }
            }

    /**
     * Passes each request to an Iface and puts the returned list into the reply.
     */
    public static class BatchAsyncProcessor<I extends Iface> extends az.akn<I> {
        private static final az.aok LOGGER = az.aol.a(BatchAsyncProcessor.class.getName());

        public BatchAsyncProcessor(I iface) {
            super(iface, addProcessFunction(new HashMap<String, az.akg<I, ? extends az.akk>>()));
            }

        private static <I extends Iface> Map<String, az.akg<I, ? extends az.akk>> addProcessFunction(Map<String, az.akg<I, ? extends az.akk>> processMap) {
            processMap.put("submitBatches", new SubmitBatchesAsyncFunction());
            return processMap;
        }

        public static class SubmitBatchesAsyncFunction<I extends Iface> extends az.akg {
        	public SubmitBatchesAsyncFunction() {
        		super("submitBatches");
        	}
        	
        	public SubmitBatchesArgs getEmptyArgsInstance() {
        		return new SubmitBatchesArgs();
        	}

            @Override
            public az.akk d() {
                return getEmptyArgsInstance();
            }
        	
                @Override
            public az.akk a(Object o, az.akk args) throws az.aks, IOException {
        		I i = (I) o;
        		return callSubmitBatches(i, (SubmitBatchesArgs) args);
        		}
        	
        public SubmitBatchesResult callSubmitBatches(I iface, SubmitBatchesArgs args) throws az.aks, IOException {
            SubmitBatchesResult result = new SubmitBatchesResult();
            // A null return leaves success unset, which the client reports as an az.aki.
            // Exceptions from submitBatches propagate out of this method.
            result.success = iface.submitBatches(args.batches);
        	    return result;
                    }

        	
        	@Override
            public boolean b() {
        		return false;
        	}
        	
        	@Override
            public boolean c() {
        		return false;
        	}
        }

        /**
         * The given map is changed in place: "submitBatches" is added, replacing any entry under
         * that key.
         */
        public BatchAsyncProcessor(I iface,
                Map<String, az.akg<I, ? extends az.akk>> processMap) {
            super(iface, addProcessFunction(processMap));
        }
    }

}
