package app.payment;

import app.util.BitOps;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Groups one remote call, validateTrace, with blocking and callback clients, two dispatch
 * wrappers, and its argument and result structs.
 */
public class TraceService {
  public interface Iface {
    public ValidateTraceResponse validateTrace(String traceId) throws az.aks, IOException;
  }
  
  public interface AsyncIface {
    public void validateTrace(String traceId, az.alf<ValidateTraceResponse> cb) throws az.aks, IOException;
  }

    /**
     * Blocking client: each validateTrace writes one request and then waits for its reply.
     */
    public static class ValidateTraceClient extends az.alc implements Iface
    {
      /**
       * Factory for creating ValidateTraceClient objects.
       */
      public static class ValidateTraceClientFactory implements az.ald
      {
        @Override
        public az.alc b(az.amb oprot)
        {
          return createClient(oprot);
        }

        public ValidateTraceClient createClient(az.amb oprot)
        {
          return new ValidateTraceClient(oprot);
        }

        @Override
        public az.alc b(az.amb iprot, az.amb oprot)
        {
          return createClient(iprot, oprot);
        }

        public ValidateTraceClient createClient(az.amb iprot, az.amb oprot)
        {
          return new ValidateTraceClient(iprot, oprot);
        }
      }
  
      public ValidateTraceClient(az.amb prot)
      {
        // One protocol object serves both directions.
        super(prot, prot);
      }
  
      public ValidateTraceClient(az.amb iprot, az.amb oprot)
      {
        super(iprot, oprot);
      }
  
      @Override
      public ValidateTraceResponse validateTrace(String traceId) throws az.aks, IOException
      {
        // The send must complete before the receive. The reply read in receiveValidateTrace is the
        // one for this request.
        sendValidateTrace(traceId);
        return receiveValidateTrace();
      }
  
      /**
       * If the args go out through the standard scheme, a null traceId throws az.amd from validate
       * before any field is written.
       */
      public void sendValidateTrace(String traceId) throws az.aks, IOException
      {
        ValidateTraceArgs previousArgs = new ValidateTraceArgs();
        previousArgs.setTraceId(traceId);
        a("validateTrace", previousArgs);
      }
  
      /**
       * The result struct declares no exception fields, so an unset success is the only failure
       * signal here. It covers a server that wrote no success field or a null response, and it is
       * reported as az.aki with code 5.
       */
      public ValidateTraceResponse receiveValidateTrace() throws az.aki
      {
        ValidateTraceResult result = new ValidateTraceResult();
        a(result, "validateTrace");
        if (result.isSetSuccess())
          {
            return result.success;
          }
        throw new az.aki(5, "validateTrace failed: unknown result");
      }
  
    }
  
    /**
     * Callback client: the request is written by ValidateTraceCall, and the result is decoded once
     * the reply bytes are buffered.
     */
    public static class AsyncValidateTraceClient extends az.alg implements AsyncIface
  {
    /**
     * Factory for creating AsyncValidateTraceClient objects.
     */
    public static class AsyncClientFactory implements az.alh
      {
        public AsyncClientFactory(az.ali clientManager, az.ame protocolFactory)
        {
          this.clientManager = clientManager;
          this.protocolFactory = protocolFactory;
        }

        private az.ali clientManager;

        private az.ame protocolFactory;

        @Override
        public az.alg b(az.anq nbTrans)
        {
          return createClient(nbTrans);
        }

        public AsyncValidateTraceClient createClient(az.anq nbTrans)
          {
            return new AsyncValidateTraceClient(protocolFactory, clientManager, nbTrans);
          }
      }
  
    public AsyncValidateTraceClient(az.ame protocolFactory, az.ali clientManager, az.anq transport)
    {
      super(protocolFactory, clientManager, transport);
    }
  
    @Override
    public void validateTrace(String traceId, az.alf<ValidateTraceResponse> resultHandler) throws az.aks, IOException
    {
      // Order matters: f() runs first, then the call is stored in d before c.a receives it.
      f();
      ValidateTraceCall method_call = new ValidateTraceCall(traceId, resultHandler, this, a, b);
      this.d = method_call;
      c.a(method_call);
    }
  
    public static class ValidateTraceCall extends az.alj
      {
        private String traceId;
  
        public ValidateTraceCall(String traceId, az.alf<ValidateTraceResponse> resultHandler, az.alg client, az.ame protocolFactory, az.anq transport)
        {
          super(client, protocolFactory, transport, resultHandler, false);
          this.traceId = traceId;
        }
  
        @Override
        public void a(az.amb prot) throws az.aks, IOException
        {
          // Message type 1: call, with sequence id 0. The args struct and the closing prot.b()
          // must follow in this order.
          prot.a(new az.aly("validateTrace", (byte) 1, 0));
          ValidateTraceArgs args = new ValidateTraceArgs();
          args.setTraceId(traceId);
          args.b(prot);
          prot.b();
        }
  
        @Override
        public Object b() throws az.aki
        {
          return receiveResult();
        }

        /**
         * Only valid once the call state is RESPONSE_READ; earlier calls throw
         * IllegalStateException. The buffered reply bytes are decoded by a plain
         * ValidateTraceClient, so success and failure rules match the blocking client exactly.
         */
        public ValidateTraceResponse receiveResult() throws az.aki
        {
          if (this.c() != az.alj.a_2.RESPONSE_READ)
            {
              throw new IllegalStateException("Method call not finished!");
            }
          az.anm memTransport = new az.anm(this.k().array());
          az.amb prot = b_4.a().a(memTransport);
          return (new ValidateTraceClient(prot)).receiveValidateTrace();
        }
      }
  
    }
  
      /**
       * Despite the name, this wires handlers of the callback-based AsyncIface. AsyncProcessor
       * below wraps the blocking Iface.
       */
      public static class Processor<I extends AsyncIface> extends az.akl<I> {
        private static final az.aok logger = az.aol.a(Processor.class.getName());

        public Processor(I iface) {
          super(iface, addValidateTrace(new HashMap<String, az.akd<I, ? extends az.akk, ?>>()));
        }
  
        public Processor(I iface, Map<String, az.akd<I, ? extends az.akk, ?>> processMap) {
          // The caller's map is modified in place. Any existing "validateTrace" entry is replaced.
          super(iface, addValidateTrace(processMap));
        }
  
        private static <I extends AsyncIface> Map<String, az.akd<I, ? extends az.akk, ?>> addValidateTrace(Map<String, az.akd<I, ? extends az.akk, ?>> processMap) {
          processMap.put("validateTrace", new ValidateTrace<I>());
          return processMap;
        }
  
        public static class ValidateTrace<I extends AsyncIface> extends az.akd
          {
            public ValidateTrace()
            {
              super("validateTrace");
            }
  
            @Override
            public az.alf<ValidateTraceResponse> a(az.amp.c asyncFrame, int seqId)
            {
              return new az.alf() {
                
                // A null response leaves success unset, so nothing is written for it. The caller
                // then receives the "unknown result" az.aki.
                public void onComplete(ValidateTraceResponse response) {
                  ValidateTraceResult result = new ValidateTraceResult();
                  result.success = response;
                  try
                    {
                      // message type 2: reply
                      ValidateTrace.this.a(asyncFrame, result, (byte) 2, seqId);
                    }
                  catch (az.aod te)
                    {
                      logger.c("TTransportException writing to internal frame buffer", te);
                      asyncFrame.g();
                    }
                  catch (Exception e)
                    {
                      logger.c("Exception writing to internal frame buffer", e);
                      a(e);
                    }
                }

                @Override
                public void a(Exception e) {
                  ValidateTraceResult result = new ValidateTraceResult(); 
                  az.aki ex;
                  if (e instanceof az.aod) {
                    logger.c("TTransportException inside handler", e);
                    asyncFrame.g();
                    return;
                  }
                  else if (e instanceof az.aki)
                    {
                      logger.c("TApplicationException inside handler", e);
                      ex = (az.aki) e;
                    }
                  else
                    {
                      logger.c("Exception inside handler", e);
                      ex = new az.aki(6, e.getMessage());
                    }
                  
                  try
                    {
                      // message type 3: exception
                      ValidateTrace.this.a(asyncFrame, ex, (byte) 3, seqId);
                    }
                  catch (Exception ex2)
                    {
                      logger.c("Exception writing to internal frame buffer", ex2);
                      asyncFrame.g();
                    }
                }

                @Override
                public void a(Object o) {
                  onComplete((ValidateTraceResponse) o);
                }
              };
            }
  
            @Override
            public boolean b()
            {
              return false;
            }

            @Override
            public az.akk c()
            {
              return newArgsInstance();
            }

            public ValidateTraceArgs newArgsInstance()
            {
              return new ValidateTraceArgs();
            }

            @Override
            public void a(Object iface_, az.akk base_args, az.alf asyncMethodCallback) throws az.aks, IOException
            {
              invokeValidateTrace((I) iface_, (ValidateTraceArgs) base_args, asyncMethodCallback);
            }
  
            public void invokeValidateTrace(I iface, ValidateTraceArgs args, az.alf<ValidateTraceResponse> resultHandler) throws az.aks, IOException
            {
              iface.validateTrace(args.traceId, resultHandler);
            }
          }
  
      }
  
      /**
       * Wraps a blocking Iface. The handler's return value is placed into a ValidateTraceResult
       * before it goes back.
       */
      public static class AsyncProcessor<I extends Iface> extends az.akn<I> {
        private static final az.aok logger = az.aol.a(AsyncProcessor.class.getName());
  
        public AsyncProcessor(I iface) {
          super(iface, addValidateTrace(new HashMap<String, az.akg<I, ? extends az.akk>>()));
        }
  
        public AsyncProcessor(I iface, Map<String, az.akg<I, ? extends az.akk>> processMap) {
          super(iface, addValidateTrace(processMap));
        }
  
        /**
         * put replaces an entry already stored under "validateTrace", so the caller's map ends up
         * with this handler.
         */
        private static <I extends Iface> Map<String, az.akg<I, ? extends az.akk>> addValidateTrace(Map<String, az.akg<I, ? extends az.akk>> processMap) {
          processMap.put("validateTrace", new AsyncValidateTrace<I>());
          return processMap;
        }
  
        public static class AsyncValidateTrace<I extends Iface> extends az.akg
          {
            public AsyncValidateTrace()
            {
              super("validateTrace");
            }
  
            @Override
            public boolean b()
            {
              return false;
            }
                        
            @Override
            public boolean c()
            {
              return false;
            }

            @Override
            public az.akk d()
            {
              return newArgsInstance();
            }

            @Override
            public az.akk a(Object iface_, az.akk base_args) throws az.aks, IOException
            {
              return invoke((I) iface_, (ValidateTraceArgs) base_args);
            }

            public ValidateTraceArgs newArgsInstance()
            {
              return new ValidateTraceArgs();
            }

            /**
             * Exceptions from the handler propagate unchanged. A null return leaves success unset,
             * which the client reports as an unknown result.
             */
            public ValidateTraceResult invoke(I iface, ValidateTraceArgs args) throws az.aks, IOException
            {
              ValidateTraceResult result = new ValidateTraceResult();
              result.success = iface.validateTrace(args.traceId);
              return result;
            }
          }
  
      }
  
      /**
       * Arguments struct for validateTrace: one required string field, traceId, with id 1.
       */
      public static class ValidateTraceArgs implements az.akk, Serializable, Cloneable, Comparable
        {
          private static final az.ami STRUCT_DESC = new az.ami("validateTrace_args");
          // type 11: string
          private static final az.u1d62 TRACE_ID_FIELD_DESC = new az.u1d62("traceId", (byte) 11, (short) 1);
  
          public static final Map<ArgsField, az.all> metaDataMap;
  
          /**
           * Presence is the same as non-null; there is no separate set flag, so clearing means
           * nulling this field.
           */
          public String traceId;
  
          public ValidateTraceArgs()
          {
          }
  
          public ValidateTraceArgs(String traceId)
          {
            this();
            this.traceId = traceId;
          }
  
          /**
           * Shares the String reference, which is sound because Java strings are immutable.
           */
          public ValidateTraceArgs(ValidateTraceArgs other)
          {
            if (other.isSetTraceId())
            {
              this.traceId = other.traceId;
            }
          }
  
          public ValidateTraceArgs copy()
          {
            return new ValidateTraceArgs(this);
          }
  
          @Override
          public az.akk m()
          {
            return copy();
          }
  
          @Override
          public void b()
          {
            this.traceId = null;
          }
  
          public String getTraceId()
          {
            return this.traceId;
          }
  
          public ValidateTraceArgs setTraceId(String traceId)
          {
            this.traceId = traceId;
            return this;
          }
  
          public void clearTraceId()
          {
            this.traceId = null;
          }
  
          public boolean isSetTraceId()
          {
            return this.traceId != null;
          }
  
          /**
           * Only false has an effect, because presence follows from a non-null traceId. Passing
           * true is a no-op.
           */
          public void setTraceIdIsSet(boolean value)
          {
            if (!value)
            {
              this.traceId = null;
            }
          }
  
          @Override
          public Object a(az.akt field)
          {
            return getFieldValueOf((ArgsField) field);
          }
  
          /**
           * A null field throws NullPointerException from the enum switch before the
           * IllegalStateException line is reached.
           */
          public Object getFieldValueOf(ArgsField field)
          {
            switch (field)
              {
                case TRACE_ID:
                  return getTraceId();
  
              }
            throw new IllegalStateException();
          }
  
          @Override
          public void a(az.akt field, Object value)
          {
            setFieldTo((ArgsField) field, value);
          }
  
          /**
           * A null value clears traceId instead of storing null through the setter. Any other
           * value must be a String or the cast throws.
           */
          public void setFieldTo(ArgsField field, Object value)
          {
            switch (field)
            {
              case TRACE_ID:
                if (value == null)
                  {
                    clearTraceId();
                  }
                else
                  {
                    setTraceId((String) value);
                  }
                break;
  
            }
          }
  
          @Override
          public boolean b(az.akt field)
          {
            return isSetField((ArgsField) field);
          }
  
          /**
           * A null field is rejected explicitly with IllegalArgumentException.
           */
          public boolean isSetField(ArgsField field)
          {
            if (field == null)
            {
              throw new IllegalArgumentException();
            }
  
            switch (field)
            {
              case TRACE_ID:
                return isSetTraceId();
            }
            throw new IllegalStateException();
          }
  
          @Override
          public boolean equals(Object that)
          {
            if (that == null)
              return false;
            if (that instanceof ValidateTraceArgs)
              return this.equalsTo((ValidateTraceArgs) that);
            return false;
          }
  
          /**
           * Two unset traceIds are equal, and one set with one unset are not. Only when both are
           * set are the strings compared.
           */
          public boolean equalsTo(ValidateTraceArgs that)
          {
            if (that == null)
              return false;
            if (this == that)
              return true;
  
            boolean this_present_traceId = true && this.isSetTraceId();
            boolean that_present_traceId = true && that.isSetTraceId();
            if (this_present_traceId || that_present_traceId)
            {
              if (!(this_present_traceId && that_present_traceId))
                return false;
              if (!this.traceId.equals(that.traceId))
                return false;
            }
  
            return true;
          }
  
          @Override
          public int hashCode()
          {
            // Presence is mixed in before the value. For example, an unset traceId gives 1*8191 +
            // 524287 = 532478. A set one gives (8191 + 131071)*8191 + traceId.hashCode() =
            // 1140695042 + traceId.hashCode(), wrapping on int overflow.
            int hash = 1;
            hash = hash * 8191 + ((isSetTraceId()) ? 131071 : 524287);
            if (isSetTraceId())
              hash = hash * 8191 + traceId.hashCode();
  
            return hash;
          }
  
          @Override
          public int compareTo(Object other_)
          {
            // Any argument that is not a ValidateTraceArgs throws ClassCastException here.
            return compareValues((ValidateTraceArgs) other_);
          }
  
          /**
           * Different classes are ordered by class name. An unset traceId sorts before a set one,
           * because false compares below true. Two set values fall through to az.akm.a.
           */
          public int compareValues(ValidateTraceArgs other)
          {
            if (!getClass().equals(other.getClass()))
            {
              return getClass().getName().compareTo(other.getClass().getName());
            }
  
            int lastComparison;
  
            lastComparison = Boolean.valueOf(isSetTraceId()).compareTo(Boolean.valueOf(other.isSetTraceId()));
            if (lastComparison != 0)
            {
              return lastComparison;
            }
            if (isSetTraceId())
            {
              lastComparison = az.akm.a(this.traceId, other.traceId);
              if (lastComparison != 0)
              {
                return lastComparison;
              }
            }
  
            return 0;
          }
  
          @Override
          public void a(az.amb inP) throws az.aks, IOException
          {
            schemeFor(inP).b(inP, this);
          }
  
          @Override
          public void b(az.amb outP) throws az.aks, IOException
          {
            schemeFor(outP).a(outP, this);
          }
  
          @Override
          public String toString()
          {
            StringBuilder sb = new StringBuilder("validateTrace_args(");
  
            sb.append("traceId:");
            if (this.traceId == null)
            {
              sb.append("null");
            }
            else
            {
              sb.append(this.traceId);
            }
            sb.append(")");
            return sb.toString();
          }
  
          /**
           * traceId is required. The standard scheme calls this after reading and before writing;
           * the tuple scheme never does.
           */
          public void validate() throws az.amd
          {
            // check for required fields
            if (traceId == null)
            {
              throw new az.amd("Required field 'traceId' was not present! Struct: " + toString());
            }
          }
  
          /**
           * Java serialization goes through the struct's own write path. az.aks failures are
           * rethrown wrapped in IOException.
           */
          private void writeObject(ObjectOutputStream out) throws IOException
          {
            try
              {
                b(new az.alt(new az.ank(out)));
              }
            catch (az.aks te)
              {
                throw new IOException(te);
              }
          }
  
          /**
           * Deserialization goes through the struct's own read path, so a stream missing traceId
           * fails in validate.
           */
          private void readObject(ObjectInputStream in) throws IOException
          {
            try
              {
                a(new az.alt(new az.ank(in)));
              }
            catch (az.aks te)
              {
                throw new IOException(te);
              }
          }
  
          @Override
          public az.akt b(int fieldId)
          {
            return fieldForId(fieldId);
          }
  
          public ArgsField fieldForId(int fieldId)
          {
            return ArgsField.findByThriftId(fieldId);
          }
  
          static {
            // Field metadata is registered once per class. The map is wrapped unmodifiable before
            // registration, so later puts throw.
            Map<ArgsField, az.all> tmpMap = new EnumMap<ArgsField, az.all>(ArgsField.class);
            // requirement 1: required; type 11: string
            tmpMap.put(ArgsField.TRACE_ID,
              new az.all("traceId", (byte) 1,
                new az.alm((byte) 11)));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            az.all.a(ValidateTraceArgs.class, metaDataMap);
          }
  
          public static final class ValidateTraceArgsStandardSchemeFactory implements az.amm
          {
            private ValidateTraceArgsStandardSchemeFactory()
            {
            }
  
            @Override
            public az.aml b()
            {
              return getScheme();
            }
  
            public ValidateTraceArgsStandardScheme getScheme()
            {
              return new ValidateTraceArgsStandardScheme();
            }
          }
  
          public static final class ValidateTraceArgsStandardScheme extends az.amn
          {
            private ValidateTraceArgsStandardScheme()
            {
            }
  
            @Override
            public void a(az.amb oprot, az.akk struct) throws az.aks, IOException
            {
              write(oprot, (ValidateTraceArgs) struct);
            }
  
            @Override
            public void b(az.amb iprot, az.akk struct) throws az.aks, IOException
            {
              read(iprot, (ValidateTraceArgs) struct);
            }
  
            /**
             * Reads fields until a type 0 stop marker. Unknown ids, and known ids arriving with an
             * unexpected type, are skipped through az.amf.a rather than rejected. A missing
             * traceId is caught only after the whole struct is consumed, when validate throws
             * az.amd.
             */
            public void read(az.amb iprot, ValidateTraceArgs struct) throws az.aks, IOException
            {
              az.u1d62 schemeField;
              iprot.j();
              while (true)
              {
                schemeField = iprot.l();
                // type 0: stop
                if (schemeField.b_4 == 0)
                {
                  break;
                }
                switch (schemeField.c_3)
                {
                  case 1: // TRACE_ID
                    // A field id 1 that does not carry type 11 is skipped rather than treated as
                    // an error.
                    if (schemeField.b_4 == 11)
                    {
                      struct.traceId = iprot.z();
                      struct.setTraceIdIsSet(true);
                    }
                    else
                    {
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
  
            /**
             * Validation runs before anything is written. A null traceId throws az.amd and leaves
             * no partial struct on the protocol.
             */
            public void write(az.amb oprot, ValidateTraceArgs struct) throws az.aks, IOException
            {
              struct.validate();
  
              oprot.a(STRUCT_DESC);
              if (struct.traceId != null)
              {
                oprot.a(TRACE_ID_FIELD_DESC);
                oprot.a(struct.traceId);
                oprot.d();
              }
              oprot.e();
              oprot.c();
            }
  
          }
  
        public static final class ValidateTraceArgsTupleSchemeFactory implements az.amm
          {
            private ValidateTraceArgsTupleSchemeFactory()
            {
            }

            @Override
            public az.aml b()
            {
              return getScheme();
            }

            public ValidateTraceArgsTupleScheme getScheme()
            {
              return new ValidateTraceArgsTupleScheme();
            }
          }
  
        /**
         * The tuple layout carries no field ids and no stop marker, only the traceId value itself.
         * Both ends must therefore agree on exactly this field list. Adding a field changes the
         * byte layout for every peer.
         */
        public static final class ValidateTraceArgsTupleScheme extends az.amo
          {
            private ValidateTraceArgsTupleScheme()
            {
            }

            @Override
            public void a(az.amb prot, az.akk args) throws az.aks, IOException
            {
              write(prot, (ValidateTraceArgs) args);
            }

            @Override
            public void b(az.amb prot, az.akk args) throws az.aks
            {
              read(prot, (ValidateTraceArgs) args);
            }

            /**
             * The protocol must be an az.amj, or the cast throws ClassCastException. traceId is
             * written with no null check and no validate call.
             */
            public void write(az.amb prot, ValidateTraceArgs args) throws az.aks, IOException
            {
              az.amj oprot = (az.amj) prot;
              oprot.a(args.traceId);
            }

            public void read(az.amb prot, ValidateTraceArgs args) throws az.aks
            {
              az.amj iprot = (az.amj) prot;
              args.traceId = iprot.z();
              args.setTraceIdIsSet(true);
            }
          }

        // Picks the standard or the tuple scheme depending on the protocol.
        private static <S extends az.aml> S schemeFor(az.amb proto) {
          // A new scheme is built on every call. The standard scheme is used only when proto.F()
          // returns exactly az.amn.class; every other protocol gets the tuple scheme.
          return (az.amn.class.equals(proto.F()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
        }
  
        private static final az.amm STANDARD_SCHEME_FACTORY = new ValidateTraceArgsStandardSchemeFactory();
        private static final az.amm TUPLE_SCHEME_FACTORY = new ValidateTraceArgsTupleSchemeFactory();
  
        
        public static az.ami getStructDesc()
        {
          return STRUCT_DESC;
        }
        
        public static az.u1d62 getTraceIdFieldDesc()
        {
          return TRACE_ID_FIELD_DESC;
        }
        
        /**
         * Field id 1 maps to traceId. byName is filled once when the enum class loads, and
         * findByName returns null for unknown names.
         */
        public enum ArgsField implements az.akt
        {
          TRACE_ID((short) 1, "traceId");
  
          private static final Map<String, ArgsField> byName = new HashMap<String, ArgsField>();
  
          static
          {
            for (ArgsField field : EnumSet.allOf(ArgsField.class))
            {
              byName.put(field.b(), field);
            }
          }
  
          /**
           * Unknown ids return null rather than throwing; findByThriftIdOrThrow is the strict
           * variant.
           */
          public static ArgsField findByThriftId(int fieldId)
          {
            switch (fieldId)
            {
              case 1: // TRACE_ID
                return TRACE_ID;
              default:
                return null;
            }
          }
  
          public static ArgsField findByThriftIdOrThrow(int fieldId)
          {
            ArgsField field = findByThriftId(fieldId);
            if (field == null)
              throw new IllegalArgumentException(BitOps.concat("Field ", fieldId, " doesn't exist!"));
            return field;
          }
  
          public static ArgsField findByName(String name)
          {
            return byName.get(name);
          }
  
          private final short thriftId;
  
          private final String fieldName;
  
          ArgsField(short thriftId, String fieldName)
          {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
          }
  
          @Override
          public short a()
          {
            return this.thriftId;
          }

          @Override
          public String b()
          {
            return this.fieldName;
          }
  
        }
  
      } 
  
      /**
       * Result struct for validateTrace: one optional struct field, success, with id 0. No
       * exception fields are declared.
       */
      public static class ValidateTraceResult implements az.akk, Serializable, Cloneable, Comparable
        {
  
          public static final Map<ResultField, az.all> metaDataMap;
          private static final az.ami STRUCT_DESC = new az.ami("validateTrace_result");
          // type 12: struct
          private static final az.u1d62 SUCCESS_FIELD_DESC = new az.u1d62("success", (byte) 12, (short) 0);
          public ValidateTraceResponse success;
  
          public ValidateTraceResult()
          {
          }
  
          public ValidateTraceResult(ValidateTraceResponse success)
          {
            this();
            this.success = success;
          }
  
          /**
           * Unlike the args copy, this builds a new ValidateTraceResponse, so the copy does not
           * share the nested struct.
           */
          public ValidateTraceResult(ValidateTraceResult other)
          {
            if (other.isSetSuccess())
            {
              this.success = new ValidateTraceResponse(other.success);
            }
          }
  
          public ValidateTraceResult copy()
          {
            return new ValidateTraceResult(this);
          }
  
          @Override
          public az.akk m()
          {
            return copy();
          }
  
          @Override
          public void b()
          {
            this.success = null;
          }
  
          public ValidateTraceResponse getSuccess()
          {
            return this.success;
          }
  
          public ValidateTraceResult setSuccess(ValidateTraceResponse success)
          {
            this.success = success;
            return this;
          }
  
          public void clearSuccess()
          {
            this.success = null;
          }
  
          public boolean isSetSuccess()
          {
            return this.success != null;
          }
  
          /**
           * As with the args, true does nothing and false nulls success.
           */
          public void setSuccessIsSet(boolean value)
          {
            if (!value)
            {
              this.success = null;
            }
          }
  
          @Override
          public Object a(az.akt field)
          {
            return getFieldValueOf((ResultField) field);
          }
  
          public Object getFieldValueOf(ResultField field)
          {
            switch (field)
              {
                case SUCCESS:
                  return getSuccess();
  
              }
            throw new IllegalStateException();
          }
  
          @Override
          public void a(az.akt field, Object value)
          {
            setFieldTo((ResultField) field, value);
          }
  
          public void setFieldTo(ResultField field, Object value)
          {
            switch (field)
            {
              case SUCCESS:
                if (value == null)
                  {
                    clearSuccess();
                  }
                else
                  {
                    setSuccess((ValidateTraceResponse) value);
                  }
                break;
  
            }
          }
  
          @Override
          public boolean b(az.akt field)
          {
            return isSetField((ResultField) field);
          }
  
          public boolean isSetField(ResultField field)
          {
            if (field == null)
            {
              throw new IllegalArgumentException();
            }
  
            switch (field)
            {
              case SUCCESS:
                return isSetSuccess();
            }
            throw new IllegalStateException();
          }
  
          @Override
          public boolean equals(Object that)
          {
            if (that == null)
              return false;
            if (that instanceof ValidateTraceResult)
              return this.equalsTo((ValidateTraceResult) that);
            return false;
          }
  
          /**
           * Two unset results are equal. Set ones compare through ValidateTraceResponse.equals.
           */
          public boolean equalsTo(ValidateTraceResult that)
          {
            if (that == null)
              return false;
            if (this == that)
              return true;
  
            boolean this_present_success = true && this.isSetSuccess();
            boolean that_present_success = true && that.isSetSuccess();
            if (this_present_success || that_present_success)
            {
              if (!(this_present_success && that_present_success))
                return false;
              if (!this.success.equals(that.success))
                return false;
            }
  
            return true;
          }
  
          @Override
          public int hashCode()
          {
            // Same scheme as the args hash. An unset success gives 532478, and a set one gives
            // 1140695042 + success.hashCode(), with int wraparound.
            int hash = 1;
            hash = hash * 8191 + ((isSetSuccess()) ? 131071 : 524287);
            if (isSetSuccess())
              hash = hash * 8191 + success.hashCode();
  
            return hash;
          }
  
          @Override
          public int compareTo(Object other_)
          {
            return compareValues((ValidateTraceResult) other_);
          }
  
          public int compareValues(ValidateTraceResult other)
          {
            if (!getClass().equals(other.getClass()))
            {
              return getClass().getName().compareTo(other.getClass().getName());
            }
  
            int lastComparison;
  
            lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
            if (lastComparison != 0)
            {
              return lastComparison;
            }
            if (isSetSuccess())
            {
              // Two set results are ordered through az.akm.a on the nested structs.
              lastComparison = az.akm.a(this.success, other.success);
              if (lastComparison != 0)
              {
                return lastComparison;
              }
            }
  
            return 0;
          }
  
          @Override
          public void a(az.amb inP) throws az.aks, IOException
          {
            schemeFor(inP).b(inP, this);
          }
  
          @Override
          public void b(az.amb outP) throws az.aks, IOException
          {
            schemeFor(outP).a(outP, this);
          }
  
          @Override
          public String toString()
          {
            StringBuilder sb = new StringBuilder("validateTrace_result(");
  
            sb.append("success:");
            if (this.success == null)
            {
              sb.append("null");
            }
            else
            {
              sb.append(this.success);
            }
            sb.append(")");
            return sb.toString();
          }
  
          public void validate()
          {
            // check for sub-struct validity
            if (success != null)
            {
              success.clearOk();
            }
          }
  
          private void writeObject(ObjectOutputStream out) throws IOException
          {
            try
              {
                b(new az.alt(new az.ank(out)));
              }
            catch (az.aks te)
              {
                throw new IOException(te);
              }
          }
  
          private void readObject(ObjectInputStream in) throws IOException
          {
            try
              {
                a(new az.alt(new az.ank(in)));
              }
            catch (az.aks te)
              {
                throw new IOException(te);
              }
          }
  
          @Override
          public az.akt b(int fieldId)
          {
            return fieldForId(fieldId);
          }
  
          public ResultField fieldForId(int fieldId)
          {
            return ResultField.findByThriftId(fieldId);
          }
  
          static {
            // success is recorded as requirement 3 with a nested ValidateTraceResponse type. The
            // map is frozen before registration.
            Map<ResultField, az.all> tmpMap = new EnumMap<ResultField, az.all>(ResultField.class);
            // requirement 3: default; type 12: struct
            tmpMap.put(ResultField.SUCCESS,
              new az.all("success", (byte) 3,
                new az.alq((byte) 12, ValidateTraceResponse.class)));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            az.all.a(ValidateTraceResult.class, metaDataMap);
          }
  
          public static final class ValidateTraceResultStandardSchemeFactory implements az.amm
          {
            private ValidateTraceResultStandardSchemeFactory()
            {
            }

            @Override
            public az.aml b()
            {
              return getScheme();
            }

            public ValidateTraceResultStandardScheme getScheme()
            {
              return new ValidateTraceResultStandardScheme();
            }
          }
  
          public static final class ValidateTraceResultStandardScheme extends az.amn
          {
            private ValidateTraceResultStandardScheme()
            {
            }
  
            @Override
            public void a(az.amb oprot, az.akk struct) throws az.aks, IOException
            {
              write(oprot, (ValidateTraceResult) struct);
            }
  
            @Override
            public void b(az.amb iprot, az.akk struct) throws az.aks, IOException
            {
              read(iprot, (ValidateTraceResult) struct);
            }
  
            public void read(az.amb iprot, ValidateTraceResult struct) throws az.aks, IOException
            {
              az.u1d62 schemeField;
              iprot.j();
              while (true)
              {
                schemeField = iprot.l();
                // type 0: stop
                if (schemeField.b_4 == 0)
                {
                  break;
                }
                switch (schemeField.c_3)
                {
                  case 0: // SUCCESS
                    // The nested struct reads itself from the same protocol. A type other than 12
                    // on field 0 is skipped.
                    if (schemeField.b_4 == 12)
                    {
                      struct.success = new ValidateTraceResponse();
                      struct.success.a(iprot);
                      struct.setSuccessIsSet(true);
                    }
                    else
                    {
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
  
            public void write(az.amb oprot, ValidateTraceResult struct) throws az.aks, IOException
            {
              struct.validate();
  
              oprot.a(STRUCT_DESC);
              if (struct.success != null)
              {
                oprot.a(SUCCESS_FIELD_DESC);
                struct.success.b(oprot);
                oprot.d();
              }
              oprot.e();
              oprot.c();
            }
  
          }
  
          public static final class ValidateTraceResultTupleSchemeFactory implements az.amm
          {
            private ValidateTraceResultTupleSchemeFactory()
            {
            }

            @Override
            public az.aml b()
            {
              return getScheme();
            }

            public ValidateTraceResultTupleScheme getScheme()
            {
              return new ValidateTraceResultTupleScheme();
            }
          }
  
          public static final class ValidateTraceResultTupleScheme extends az.amo
          {
            private ValidateTraceResultTupleScheme()
            {
            }
  
            @Override
            public void a(az.amb prot, az.akk struct) throws az.aks, IOException
            {
              write(prot, (ValidateTraceResult) struct);
            }
  
            @Override
            public void b(az.amb prot, az.akk struct) throws az.aks, IOException
            {
              read(prot, (ValidateTraceResult) struct);
            }
  
            /**
             * The tuple layout has no field headers, only a one-bit presence set. For example, a
             * set success writes bit 0 as 1 and then the nested struct. An unset success writes
             * bit 0 as 0 and nothing after it.
             */
            public void write(az.amb prot, ValidateTraceResult struct) throws az.aks, IOException
            {
              az.amj oprot = (az.amj) prot;
              BitSet nullBitSet = new BitSet();
              if (struct.isSetSuccess())
              {
                nullBitSet.set(0);
              }
              oprot.a(nullBitSet, 1);
              if (struct.isSetSuccess())
              {
                struct.success.b(oprot);
              }
            }
  
            /**
             * Reads the one-bit presence set first. A clear bit leaves success null, which makes
             * receiveValidateTrace throw. Nothing here calls validate, unlike the standard read.
             */
            public void read(az.amb prot, ValidateTraceResult struct) throws az.aks, IOException
            {
              az.amj iprot = (az.amj) prot;
              BitSet incoming = iprot.b(1);
              if (incoming.get(0))
              {
                struct.success = new ValidateTraceResponse();
                struct.success.a(iprot);
                struct.setSuccessIsSet(true);
              }
            }
  
          }
  
          // Picks the standard or the tuple scheme depending on the protocol.
          private static <S extends az.aml> S schemeFor(az.amb proto)
          {
            // Same selection rule as the args struct: the standard scheme only when proto.F() is
            // az.amn.class, otherwise the tuple scheme.
            return (az.amn.class.equals(proto.F()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
          }
  
          private static final az.amm STANDARD_SCHEME_FACTORY = new ValidateTraceResultStandardSchemeFactory();
          private static final az.amm TUPLE_SCHEME_FACTORY = new ValidateTraceResultTupleSchemeFactory();
  
          public static az.ami getStructDesc()
          {
            return STRUCT_DESC;
          }
  
          public static az.u1d62 getSuccessFieldDesc()
          {
            return SUCCESS_FIELD_DESC;
          }
  
          /**
           * The single result field uses id 0, which readers match in the standard scheme's
           * switch.
           */
          public enum ResultField implements az.akt
          {
            SUCCESS((short) 0, "success");
  
            private static final Map<String, ResultField> byName = new HashMap<String, ResultField>();
  
            static
            {
              for (ResultField field : EnumSet.allOf(ResultField.class))
              {
                byName.put(field.b(), field);
              }
            }
  
            /**
             * Only id 0 maps to a field. Every other id yields null.
             */
            public static ResultField findByThriftId(int fieldId)
            {
              switch (fieldId)
              {
                case 0: // SUCCESS
                  return SUCCESS;
                default:
                  return null;
              }
            }
  
            public static ResultField findByThriftIdOrThrow(int fieldId)
            {
              ResultField field = findByThriftId(fieldId);
              if (field == null)
                throw new IllegalArgumentException(BitOps.concat("Field ", fieldId, " doesn't exist!"));
              return field;
            }
  
            public static ResultField findByName(String name)
            {
              return byName.get(name);
            }
  
            private final short thriftId;
  
            private final String fieldName;
  
            ResultField(short thriftId, String fieldName)
            {
              this.thriftId = thriftId;
              this.fieldName = fieldName;
            }
  
            @Override
            public short a()
            {
              return this.thriftId;
            }
  
            @Override
            public String b()
            {
              return this.fieldName;
            }
  
          }
  
        } 
  
}
