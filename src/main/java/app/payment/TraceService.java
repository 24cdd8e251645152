/*
 * Carries one Thrift RPC, validateTrace, which sends a trace id string and returns a
 * ValidateTraceResponse struct, with client and server plumbing for both blocking and callback
 * styles. ValidateTraceClient writes a ValidateTraceArgs message and then reads a
 * ValidateTraceResult on the same protocol. AsyncValidateTraceClient hands the call to a
 * TAsyncClientManager and decodes the reply frame by reusing the blocking client's receive logic.
 * On the server, Processor routes requests to an AsyncIface with a callback that writes the reply,
 * and AsyncProcessor calls an Iface synchronously. Both structs choose a field-tagged or a
 * positional encoding from the protocol they are given.
 */
package app.payment;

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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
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
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Holder only: it keeps no state, and its nested types share the "validateTrace" message name and
 * the args and result structs declared further down.
 */
public class TraceService {
  /**
   * Blocking contract called by AsyncProcessor; a null return leaves the reply without a success
   * field, and the client then reports an "unknown result" error.
   */
  public interface Iface {
    public ValidateTraceResponse validateTrace(String traceId) throws TException;
  }
  
  /**
   * Callback contract used by Processor: the implementation gets the trace id and must report
   * through cb, and no reply frame is written until onComplete or onError is called on it.
   */
  public interface AsyncIface {
    public void validateTrace(String traceId, AsyncMethodCallback<ValidateTraceResponse> cb) throws TException;
  }

    /**
     * Blocking client: the request goes out and its reply is read back on the same protocol pair
     * before validateTrace returns.
     */
    public static class ValidateTraceClient extends TServiceClient implements Iface
    {
      /**
       * Factory for creating ValidateTraceClient objects.
       */
      public static class ValidateTraceClientFactory implements TServiceClientFactory
      {
        /**
         * Both getClient overloads delegate to the typed createClient variants, so the generic
         * factory interface still yields ValidateTraceClient instances.
         */
        @Override
        public TServiceClient getClient(TProtocol oprot)
        {
          return createClient(oprot);
        }

        public ValidateTraceClient createClient(TProtocol oprot)
        {
          return new ValidateTraceClient(oprot);
        }

        @Override
        public TServiceClient getClient(TProtocol iprot, TProtocol oprot)
        {
          return createClient(iprot, oprot);
        }

        public ValidateTraceClient createClient(TProtocol iprot, TProtocol oprot)
        {
          return new ValidateTraceClient(iprot, oprot);
        }
      }
  
      /**
       * The one protocol serves both directions, which suits a duplex transport.
       */
      public ValidateTraceClient(TProtocol prot)
      {
        super(prot, prot);
      }
  
      public ValidateTraceClient(TProtocol iprot, TProtocol oprot)
      {
        super(iprot, oprot);
      }
  
      /**
       * Send and receive share the client's protocols and sequence counter, so a second call must
       * not start on this instance until receiveValidateTrace has returned.
       */
      @Override
      public ValidateTraceResponse validateTrace(String traceId) throws TException
      {
        sendValidateTrace(traceId);
        return receiveValidateTrace();
      }
  
      /**
       * If the args go out through the standard scheme, a null traceId throws TProtocolException from validate
       * before any field is written.
       */
      public void sendValidateTrace(String traceId) throws TException
      {
        // setTraceId stores the value as given, including null, and sendBase frames the struct as
        // a call message named validateTrace.
        ValidateTraceArgs previousArgs = new ValidateTraceArgs();
        previousArgs.setTraceId(traceId);
        sendBase("validateTrace", previousArgs);
      }
  
      /**
       * The result struct declares no exception fields, so an unset success is the only failure
       * signal here. It covers a server that wrote no success field or a null response, and it is
       * reported as TApplicationException with code 5.
       */
      public ValidateTraceResponse receiveValidateTrace() throws TException
      {
        // receiveBase reads the message header and fills result; an exception message from the
        // server is raised there as TApplicationException, so the code below only handles replies.
        ValidateTraceResult result = new ValidateTraceResult();
        receiveBase(result, "validateTrace");
        if (result.isSetSuccess())
          {
            return result.success;
          }
        throw new TApplicationException(5, "validateTrace failed: unknown result");
      }
  
    }
  
    /**
     * Non-blocking client: each call is passed to the TAsyncClientManager, which writes it, waits
     * for the framed reply and then calls the handler, while the calling thread returns at once.
     */
    public static class AsyncValidateTraceClient extends TAsyncClient implements AsyncIface
  {
    /**
     * Factory for creating AsyncValidateTraceClient objects.
     */
    public static class AsyncClientFactory implements TAsyncClientFactory
      {
        /**
         * The manager and protocol factory stored here are shared by every client this factory
         * creates.
         */
        public AsyncClientFactory(TAsyncClientManager clientManager, TProtocolFactory protocolFactory)
        {
          this.clientManager = clientManager;
          this.protocolFactory = protocolFactory;
        }

        private TAsyncClientManager clientManager;

        private TProtocolFactory protocolFactory;

        @Override
        public TAsyncClient getAsyncClient(TNonblockingTransport nbTrans)
        {
          return createClient(nbTrans);
        }

        /**
         * Each call builds a new client bound to nbTrans, using the stored manager and protocol
         * factory.
         */
        public AsyncValidateTraceClient createClient(TNonblockingTransport nbTrans)
          {
            return new AsyncValidateTraceClient(protocolFactory, clientManager, nbTrans);
          }
      }
  
    public AsyncValidateTraceClient(TProtocolFactory protocolFactory, TAsyncClientManager clientManager, TNonblockingTransport transport)
    {
      super(protocolFactory, clientManager, transport);
    }
  
    @Override
    public void validateTrace(String traceId, AsyncMethodCallback<ValidateTraceResponse> resultHandler) throws TException
    {
      // checkReady rejects a new call while an earlier one is still pending on this client, so one
      // async client carries one call at a time.
      checkReady();
      ValidateTraceCall method_call = new ValidateTraceCall(traceId, resultHandler, this, ___protocolFactory, ___transport);
      // Recording the call as current is what makes checkReady refuse overlapping calls until the
      // manager finishes this one.
      this.___currentMethod = method_call;
      ___manager.call(method_call);
    }
  
    /**
     * One in-flight invocation: it keeps the trace id until the manager asks it to serialise, and
     * decodes the reply once the whole response frame has been read.
     */
    public static class ValidateTraceCall extends TAsyncMethodCall
      {
        private String traceId;
  
        public ValidateTraceCall(String traceId, AsyncMethodCallback<ValidateTraceResponse> resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport)
        {
          // false marks the call as not one-way, so the manager waits for a response frame before
          // completing it.
          super(client, protocolFactory, transport, resultHandler, false);
          this.traceId = traceId;
        }
  
        @Override
        public void write_args(TProtocol prot) throws TException
        {
          // Message type 1 is a Thrift call, and the sequence id is fixed at 0 because each client
          // has at most one call pending.
          prot.writeMessageBegin(new TMessage("validateTrace", (byte) 1, 0));
          ValidateTraceArgs args = new ValidateTraceArgs();
          args.setTraceId(traceId);
          // The scheme is picked from prot; on the standard scheme a null traceId throws
          // TProtocolException here, after the message header is already written.
          args.write(prot);
          prot.writeMessageEnd();
        }
  
        @Override
        public Object getResult() throws TException
        {
          return receiveResult();
        }

        public ValidateTraceResponse receiveResult() throws TException
        {
          // Asking for the result before the response frame has arrived is a usage error rather
          // than a protocol one, so it fails at once with IllegalStateException.
          if (this.getState() != TAsyncMethodCall.State.RESPONSE_READ)
            {
              throw new IllegalStateException("Method call not finished!");
            }
          // The reply bytes are already in the frame buffer, so a memory transport replays them
          // and a throwaway blocking client parses them, including the unknown-result check. A
          // fresh client expects sequence id 0, which matches the id write_args used.
          TMemoryInputTransport memTransport = new TMemoryInputTransport(this.getFrameBuffer().array());
          TProtocol prot = client.getProtocolFactory().getProtocol(memTransport);
          return (new ValidateTraceClient(prot)).receiveValidateTrace();
        }
      }
  
    }
  
      /**
       * Callback-style dispatcher: incoming messages named validateTrace go to the ValidateTrace
       * function below, which gives the implementation a callback that writes the reply or
       * exception frame.
       */
      public static class Processor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
        /**
         * Shared by every handler callback that this processor's functions create.
         */
        private static final Logger logger = LoggerFactory.getLogger(Processor.class.getName());

        public Processor(I iface) {
          // The default map starts empty, so validateTrace is the only method this processor
          // serves.
          super(iface, addValidateTrace(new HashMap<String, AsyncProcessFunction<I, ? extends TBase, ?>>()));
        }
  
        public Processor(I iface, Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
          // The caller's map is filled in place and then passed on, so the caller sees the added
          // entry and any "validateTrace" entry already in it is replaced.
          super(iface, addValidateTrace(processMap));
        }
  
        /**
         * It returns the map it was given, which lets the constructors register the function
         * inside their super(...) call.
         */
        private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> addValidateTrace(Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
          processMap.put("validateTrace", new ValidateTrace<I>());
          return processMap;
        }
  
        /**
         * Per-request flow: the server builds empty args, reads them from the frame, then calls
         * start with the handler that getResultHandler made for this frame and sequence id.
         */
        public static class ValidateTrace<I extends AsyncIface> extends AsyncProcessFunction
          {
            public ValidateTrace()
            {
              super("validateTrace");
            }
  
            @Override
            public AsyncMethodCallback<ValidateTraceResponse> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer asyncFrame, int seqId)
            {
              // The handler captures asyncFrame and seqId, so a reply sent whenever the
              // implementation completes reaches the right connection with the matching sequence
              // id.
              return new AsyncMethodCallback() {
                
                // A null response leaves success unset, so nothing is written for it. The caller
                // then receives the "unknown result" TApplicationException.
                public void onComplete(ValidateTraceResponse response) {
                  // Wrapping the response in the result struct places it at field id 0, the slot
                  // the client reads success from.
                  ValidateTraceResult result = new ValidateTraceResult();
                  result.success = response;
                  try
                    {
                      // message type 2: reply
                      ValidateTrace.this.sendResponse(asyncFrame, result, (byte) 2, seqId);
                    }
                  catch (TTransportException te)
                    {
                      // After a transport failure the frame can no longer carry a reply, so the
                      // connection is closed and no exception message is attempted.
                      logger.error("TTransportException writing to internal frame buffer", te);
                      asyncFrame.close();
                    }
                  catch (Exception e)
                    {
                      logger.error("Exception writing to internal frame buffer", e);
                      // Any other failure while writing the reply goes to the caller as an
                      // exception message through onError.
                      onError(e);
                    }
                }

                @Override
                public void onError(Exception e) {
                  ValidateTraceResult result = new ValidateTraceResult(); 
                  TApplicationException ex;
                  // A transport error from the implementation ends the exchange: the frame is
                  // closed and no reply is sent.
                  if (e instanceof TTransportException) {
                    logger.error("TTransportException inside handler", e);
                    asyncFrame.close();
                    return;
                  }
                  else if (e instanceof TApplicationException)
                    {
                      logger.error("TApplicationException inside handler", e);
                      // An application exception is sent unchanged, keeping its own type code and
                      // message.
                      ex = (TApplicationException) e;
                    }
                  else
                    {
                      logger.error("Exception inside handler", e);
                      // Any other exception becomes code 6 carrying only its message, and its
                      // class and stack stay in the server log. Example:
                      // IllegalArgumentException("bad id") reaches the client as
                      // TApplicationException code 6 with message "bad id".
                      ex = new TApplicationException(6, e.getMessage());
                    }
                  
                  try
                    {
                      // message type 3: exception
                      ValidateTrace.this.sendResponse(asyncFrame, ex, (byte) 3, seqId);
                    }
                  catch (Exception ex2)
                    {
                      // If even the exception frame cannot be written, the only step left is to
                      // drop the connection.
                      logger.error("Exception writing to internal frame buffer", ex2);
                      asyncFrame.close();
                    }
                }

                @Override
                public void onComplete(Object o) {
                  // Bridge from the raw AsyncMethodCallback type; a value that is not a
                  // ValidateTraceResponse throws ClassCastException here.
                  onComplete((ValidateTraceResponse) o);
                }
              };
            }
  
            @Override
            public boolean isOneway()
            {
              // Not one-way, so the server keeps the frame open until the handler produces a
              // reply.
              return false;
            }

            @Override
            public TBase getEmptyArgsInstance()
            {
              // The server fills this empty struct from the wire before it calls start.
              return newArgsInstance();
            }

            public ValidateTraceArgs newArgsInstance()
            {
              return new ValidateTraceArgs();
            }

            @Override
            public void start(Object iface_, TBase base_args, AsyncMethodCallback asyncMethodCallback) throws TException
            {
              // The casts depend on the server passing the iface this processor was built with and
              // the args from getEmptyArgsInstance.
              invokeValidateTrace((I) iface_, (ValidateTraceArgs) base_args, asyncMethodCallback);
            }
  
            public void invokeValidateTrace(I iface, ValidateTraceArgs args, AsyncMethodCallback<ValidateTraceResponse> resultHandler) throws TException
            {
              // The callback is passed straight through; this returns as soon as the
              // implementation returns, whether or not the reply has been sent yet.
              iface.validateTrace(args.traceId, resultHandler);
            }
          }
  
      }
  
      /**
       * Blocking dispatcher: it extends TBaseProcessor over Iface, so each validateTrace request
       * runs to completion on the server thread that read it.
       */
      public static class AsyncProcessor<I extends Iface> extends TBaseProcessor<I> {
        private static final Logger logger = LoggerFactory.getLogger(AsyncProcessor.class.getName());
  
        public AsyncProcessor(I iface) {
          super(iface, addValidateTrace(new HashMap<String, ProcessFunction<I, ? extends TBase>>()));
        }
  
        public AsyncProcessor(I iface, Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
          // As in Processor, the supplied map is changed in place.
          super(iface, addValidateTrace(processMap));
        }
  
        private static <I extends Iface> Map<String, ProcessFunction<I, ? extends TBase>> addValidateTrace(Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
          processMap.put("validateTrace", new AsyncValidateTrace<I>());
          return processMap;
        }
  
        public static class AsyncValidateTrace<I extends Iface> extends ProcessFunction
          {
            public AsyncValidateTrace()
            {
              super("validateTrace");
            }
  
            @Override
            public boolean isOneway()
            {
              return false;
            }
                        
            @Override
            public boolean rethrowUnhandledExceptions()
            {
              // Returning false lets ProcessFunction answer an unexpected non-Thrift exception
              // with an exception message rather than rethrowing it into the server loop.
              return false;
            }

            @Override
            public TBase getEmptyArgsInstance()
            {
              return newArgsInstance();
            }

            @Override
            public TBase getResult(Object iface_, TBase base_args) throws TException
            {
              // The struct returned here is what the library writes back as the reply message.
              return invoke((I) iface_, (ValidateTraceArgs) base_args);
            }

            public ValidateTraceArgs newArgsInstance()
            {
              return new ValidateTraceArgs();
            }

            public ValidateTraceResult invoke(I iface, ValidateTraceArgs args) throws TException
            {
              ValidateTraceResult result = new ValidateTraceResult();
              // A null return leaves success unset; the result is still sent as a normal reply,
              // and the client turns it into the "unknown result" error.
              result.success = iface.validateTrace(args.traceId);
              return result;
            }
          }
  
      }
  
      /**
       * Wire form of the call's parameters: one string field, traceId, with id 1, marked required
       * in the metadata and enforced by validate.
       */
      public static class ValidateTraceArgs implements TBase, Serializable, Cloneable, Comparable
        {
          /**
           * The struct and field descriptors are written only by the standard scheme; the tuple
           * scheme writes neither.
           */
          private static final TStruct STRUCT_DESC = new TStruct("validateTrace_args");
          // type 11: string
          private static final TField TRACE_ID_FIELD_DESC = new TField("traceId", (byte) 11, (short) 1);
  
          /**
           * Filled once in the static block below and read-only after that.
           */
          public static final Map<ArgsField, FieldMetaData> metaDataMap;
  
          /**
           * Public and read directly by both processors; null means unset, because there is no
           * separate presence flag.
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
           * Strings are immutable, so sharing the reference gives a full copy; an unset traceId
           * stays null.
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
          public TBase deepCopy()
          {
            return copy();
          }
  
          @Override
          public void clear()
          {
            // Clearing the only field leaves the struct unset, and validate fails until traceId is
            // assigned again.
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
           * Set-state comes from traceId being non-null, so true changes nothing and only false
           * clears the value.
           */
          public void setTraceIdIsSet(boolean value)
          {
            if (!value)
            {
              this.traceId = null;
            }
          }
  
          @Override
          public Object getFieldValue(TFieldIdEnum field)
          {
            return getFieldValueOf((ArgsField) field);
          }
  
          /**
           * A null field makes the enum switch throw NullPointerException before the
           * IllegalStateException fallback is reached.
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
          public void setFieldValue(TFieldIdEnum field, Object value)
          {
            setFieldTo((ArgsField) field, value);
          }
  
          public void setFieldTo(ArgsField field, Object value)
          {
            switch (field)
            {
              case TRACE_ID:
                // null clears the field; any other value must be a String, or the cast throws
                // ClassCastException.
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
          public boolean isSet(TFieldIdEnum field)
          {
            return isSet((ArgsField) field);
          }
  
          public boolean isSet(ArgsField field)
          {
            // Unlike getFieldValueOf, a null field is rejected explicitly with
            // IllegalArgumentException.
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
            // Only ValidateTraceArgs instances, subclasses included, can compare equal; anything
            // else is unequal.
            if (that instanceof ValidateTraceArgs)
              return this.equalsTo((ValidateTraceArgs) that);
            return false;
          }
  
          public boolean equalsTo(ValidateTraceArgs that)
          {
            if (that == null)
              return false;
            if (this == that)
              return true;
  
            boolean this_present_traceId = true && this.isSetTraceId();
            boolean that_present_traceId = true && that.isSetTraceId();
            // Two unset values are equal, one set and one unset are unequal, and two set values
            // are compared with String.equals.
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
            int hash = 1;
            // 131071 and 524287 mark presence, so an unset field still shifts the hash. Example:
            // unset gives 1*8191+524287 = 532478; traceId "a" gives (8191+131071)*8191+97 =
            // 139262*8191+97 = 1140695139.
            hash = hash * 8191 + ((isSetTraceId()) ? 131071 : 524287);
            if (isSetTraceId())
              hash = hash * 8191 + traceId.hashCode();
  
            return hash;
          }
  
          @Override
          public int compareTo(Object other_)
          {
            // The cast throws ClassCastException when other_ is not a ValidateTraceArgs, before
            // the class-name rule in compareValues can apply.
            return compareValues((ValidateTraceArgs) other_);
          }
  
          /**
           * Different classes are ordered by class name. An unset traceId sorts before a set one,
           * because false compares below true. Two set values fall through to TBaseHelper.a.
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
              lastComparison = TBaseHelper.compareTo(this.traceId, other.traceId);
              if (lastComparison != 0)
              {
                return lastComparison;
              }
            }
  
            return 0;
          }
  
          @Override
          public void read(TProtocol inP) throws TException
          {
            // schemeFor picks the standard or the tuple reader from the scheme the protocol
            // reports.
            schemeFor(inP).read(inP, this);
          }
  
          @Override
          public void write(TProtocol outP) throws TException
          {
            schemeFor(outP).write(outP, this);
          }
  
          @Override
          public String toString()
          {
            // The raw value or "null" is printed, and validate puts this text into its error
            // message.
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
           * Called by every standard-scheme read and write; the tuple scheme never calls it.
           */
          public void validate() throws TProtocolException
          {
            // check for required fields
            if (traceId == null)
            {
              throw new TProtocolException("Required field 'traceId' was not present! Struct: " + toString());
            }
          }
  
          /**
           * Java serialization goes through the struct's own write path. TException failures are
           * rethrown wrapped in IOException.
           */
          private void writeObject(ObjectOutputStream out) throws IOException
          {
            try
              {
                // TCompactProtocol does not report the tuple scheme, so schemeFor takes the
                // standard scheme, and a null traceId makes serialization fail with an IOException
                // that wraps TProtocolException.
                write(new TCompactProtocol(new TIOStreamTransport(out)));
              }
            catch (TException te)
              {
                throw new IOException(te);
              }
          }
  
          private void readObject(ObjectInputStream in) throws IOException
          {
            try
              {
                // One compact-encoded struct is read from the stream and validated, so a stream
                // without traceId fails with IOException.
                read(new TCompactProtocol(new TIOStreamTransport(in)));
              }
            catch (TException te)
              {
                throw new IOException(te);
              }
          }
  
  
          public ArgsField fieldForId(int fieldId)
          {
            // Gives null for any id other than 1.
            return ArgsField.findByThriftId(fieldId);
          }
  
          static {
            // EnumMap keeps entries in enum order; the map is wrapped read-only and registered
            // under this class, so generic Thrift tooling can look up the field metadata by struct
            // class.
            Map<ArgsField, FieldMetaData> tmpMap = new EnumMap<ArgsField, FieldMetaData>(ArgsField.class);
            // requirement 1: required; type 11: string
            tmpMap.put(ArgsField.TRACE_ID,
              new FieldMetaData("traceId", (byte) 1,
                new FieldValueMetaData((byte) 11)));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            FieldMetaData.addStructMetaDataMap(ValidateTraceArgs.class, metaDataMap);
          }
  
          /**
           * The private constructor leaves the static factory field as its only instance, and each
           * getScheme call returns a new scheme.
           */
          public static final class ValidateTraceArgsStandardSchemeFactory implements SchemeFactory
          {
            private ValidateTraceArgsStandardSchemeFactory()
            {
            }
  
  
            public ValidateTraceArgsStandardScheme getScheme()
            {
              return new ValidateTraceArgsStandardScheme();
            }
          }
  
          /**
           * Field-tagged encoding: every field carries its id and type, so a reader can skip
           * fields it does not know.
           */
          public static final class ValidateTraceArgsStandardScheme extends StandardScheme
          {
            private ValidateTraceArgsStandardScheme()
            {
            }
  
            @Override
            public void write(TProtocol oprot, TBase struct) throws TException
            {
              write(oprot, (ValidateTraceArgs) struct);
            }
  
            @Override
            public void read(TProtocol iprot, TBase struct) throws TException
            {
              read(iprot, (ValidateTraceArgs) struct);
            }
  
            /**
             * Reads fields until a type 0 stop marker. Unknown ids, and known ids arriving with an
             * unexpected type, are skipped through TProtocolUtil.a rather than rejected. A missing
             * traceId is caught only after the whole struct is consumed, when validate throws
             * TProtocolException.
             */
            public void read(TProtocol iprot, ValidateTraceArgs struct) throws TException
            {
              TField schemeField;
              iprot.readStructBegin();
              while (true)
              {
                schemeField = iprot.readFieldBegin();
                // type 0: stop
                if (schemeField.type == 0)
                {
                  break;
                }
                switch (schemeField.id)
                {
                  case 1: // TRACE_ID
                    if (schemeField.type == 11)
                    {
                      struct.traceId = iprot.readString();
                      // No effect, since set-state already follows from the non-null string just
                      // read.
                      struct.setTraceIdIsSet(true);
                    }
                    else
                    {
                      TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                  default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
              }
              iprot.readStructEnd();
              struct.validate();
            }
  
            /**
             * Validation runs before anything is written. A null traceId throws TProtocolException and leaves
             * no partial struct on the protocol.
             */
            public void write(TProtocol oprot, ValidateTraceArgs struct) throws TException
            {
              struct.validate();
  
              oprot.writeStructBegin(STRUCT_DESC);
              // Always true at this point, because validate has already thrown for a null traceId.
              if (struct.traceId != null)
              {
                oprot.writeFieldBegin(TRACE_ID_FIELD_DESC);
                oprot.writeString(struct.traceId);
                oprot.writeFieldEnd();
              }
              // The stop marker ends the field list and is what makes the reader's loop exit.
              oprot.writeFieldStop();
              oprot.writeStructEnd();
            }
  
          }
  
        public static final class ValidateTraceArgsTupleSchemeFactory implements SchemeFactory
          {
            private ValidateTraceArgsTupleSchemeFactory()
            {
            }


            public ValidateTraceArgsTupleScheme getScheme()
            {
              return new ValidateTraceArgsTupleScheme();
            }
          }
  
        /**
         * Positional encoding with no field ids or stop marker, so writer and reader must agree on
         * field order, here a single string.
         */
        public static final class ValidateTraceArgsTupleScheme extends TupleScheme
          {
            private ValidateTraceArgsTupleScheme()
            {
            }

            @Override
            public void write(TProtocol prot, TBase args) throws TException
            {
              write(prot, (ValidateTraceArgs) args);
            }

            @Override
            public void read(TProtocol prot, TBase args) throws TException
            {
              read(prot, (ValidateTraceArgs) args);
            }

            /**
             * The protocol must be an TTupleProtocol, or the cast throws ClassCastException. traceId is
             * written with no null check and no validate call.
             */
            public void write(TProtocol prot, ValidateTraceArgs args) throws TException
            {
              TTupleProtocol oprot = (TTupleProtocol) prot;
              oprot.writeString(args.traceId);
            }

            public void read(TProtocol prot, ValidateTraceArgs args) throws TException
            {
              TTupleProtocol iprot = (TTupleProtocol) prot;
              // A string is read with no presence marker, so traceId is assigned on every tuple
              // read; setTraceIdIsSet(true) changes nothing.
              args.traceId = iprot.readString();
              args.setTraceIdIsSet(true);
            }
          }

        // Picks the standard or the tuple scheme depending on the protocol.
        private static <S extends IScheme> S schemeFor(TProtocol proto) {
          // A new scheme is built on every call. The standard scheme is used only when proto.getScheme()
          // returns exactly StandardScheme.class; every other protocol gets the tuple scheme.
          return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
        }
  
        /**
         * Stateless factories shared by all instances; schemeFor picks one on each read or write.
         */
        private static final SchemeFactory STANDARD_SCHEME_FACTORY = new ValidateTraceArgsStandardSchemeFactory();
        private static final SchemeFactory TUPLE_SCHEME_FACTORY = new ValidateTraceArgsTupleSchemeFactory();
  
        
        public static TStruct getStructDesc()
        {
          return STRUCT_DESC;
        }
        
        public static TField getTraceIdFieldDesc()
        {
          return TRACE_ID_FIELD_DESC;
        }
        
        /**
         * Maps field id 1 and the name "traceId" to TRACE_ID for the generic TBase accessors.
         */
        public enum ArgsField implements TFieldIdEnum
        {
          TRACE_ID((short) 1, "traceId");
  
          /**
           * Filled in the enum's static block once the constants exist, keyed by field name.
           */
          private static final Map<String, ArgsField> byName = new HashMap<String, ArgsField>();
  
          static
          {
            for (ArgsField field : EnumSet.allOf(ArgsField.class))
            {
              byName.put(field.getFieldName(), field);
            }
          }
  
          /**
           * Unknown ids give null rather than an exception; findByThriftIdOrThrow turns that null
           * into IllegalArgumentException.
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
            // Case-sensitive lookup that returns null for an unknown name.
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
          public short getThriftFieldId()
          {
            return this.thriftId;
          }

          @Override
          public String getFieldName()
          {
            return this.fieldName;
          }
  
        }
  
      } 
  
      /**
       * Wire form of the reply: an optional ValidateTraceResponse at field id 0, with no exception
       * fields declared.
       */
      public static class ValidateTraceResult implements TBase, Serializable, Cloneable, Comparable
        {
  
          public static final Map<ResultField, FieldMetaData> metaDataMap;
          private static final TStruct STRUCT_DESC = new TStruct("validateTrace_result");
          // type 12: struct
          private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
          /**
           * null means the server produced no value, and receiveValidateTrace treats that as
           * failure.
           */
          public ValidateTraceResponse success;
  
          public ValidateTraceResult()
          {
          }
  
          public ValidateTraceResult(ValidateTraceResponse success)
          {
            this();
            this.success = success;
          }
  
          public ValidateTraceResult(ValidateTraceResult other)
          {
            if (other.isSetSuccess())
            {
              // Unlike the args copy, a new ValidateTraceResponse is built from other.success, so
              // the copy does not share the nested struct.
              this.success = new ValidateTraceResponse(other.success);
            }
          }
  
          public ValidateTraceResult copy()
          {
            return new ValidateTraceResult(this);
          }
  
          @Override
          public TBase deepCopy()
          {
            return copy();
          }
  
          @Override
          public void clear()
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
  
          public void setSuccessIsSet(boolean value)
          {
            if (!value)
            {
              this.success = null;
            }
          }
  
          @Override
          public Object getFieldValue(TFieldIdEnum field)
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
          public void setFieldValue(TFieldIdEnum field, Object value)
          {
            setFieldTo((ResultField) field, value);
          }
  
          /**
           * null clears success; any other value must be a ValidateTraceResponse, or the cast
           * throws ClassCastException.
           */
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
          public boolean isSet(TFieldIdEnum field)
          {
            return isSet((ResultField) field);
          }
  
          public boolean isSet(ResultField field)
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
              // Two set results are compared through the nested response's own equals.
              if (!this.success.equals(that.success))
                return false;
            }
  
            return true;
          }
  
          @Override
          public int hashCode()
          {
            int hash = 1;
            // Uses the same presence markers as the args hash: an empty result hashes to 532478,
            // and a set one mixes in success.hashCode().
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
  
          /**
           * Ordering mirrors the args struct: class name first, then unset before set.
           */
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
              // Two set results are ordered through TBaseHelper.a on the nested structs.
              lastComparison = TBaseHelper.compareTo(this.success, other.success);
              if (lastComparison != 0)
              {
                return lastComparison;
              }
            }
  
            return 0;
          }
  
          @Override
          public void read(TProtocol inP) throws TException
          {
            schemeFor(inP).read(inP, this);
          }
  
          @Override
          public void write(TProtocol outP) throws TException
          {
            schemeFor(outP).write(outP, this);
          }
  
          @Override
          public String toString()
          {
            // A set success is printed through the nested struct's own toString.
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
  
          /**
           * success is optional here, so only a set nested response is checked, and an empty
           * result passes.
           */
          public void validate()
          {
            // check for sub-struct validity
            if (success != null)
            {
              success.validate();
            }
          }
  
          private void writeObject(ObjectOutputStream out) throws IOException
          {
            try
              {
                // As with the args, the compact protocol leads to the standard scheme, so validate
                // runs before anything is written.
                write(new TCompactProtocol(new TIOStreamTransport(out)));
              }
            catch (TException te)
              {
                throw new IOException(te);
              }
          }
  
          private void readObject(ObjectInputStream in) throws IOException
          {
            try
              {
                read(new TCompactProtocol(new TIOStreamTransport(in)));
              }
            catch (TException te)
              {
                throw new IOException(te);
              }
          }
  
  
          public ResultField fieldForId(int fieldId)
          {
            // Gives null for any id other than 0.
            return ResultField.findByThriftId(fieldId);
          }
  
          static {
            // Registered the same way as the args metadata; StructMetaData records
            // ValidateTraceResponse as the nested type.
            Map<ResultField, FieldMetaData> tmpMap = new EnumMap<ResultField, FieldMetaData>(ResultField.class);
            // requirement 3: default; type 12: struct
            tmpMap.put(ResultField.SUCCESS,
              new FieldMetaData("success", (byte) 3,
                new StructMetaData((byte) 12, ValidateTraceResponse.class)));
            metaDataMap = Collections.unmodifiableMap(tmpMap);
            FieldMetaData.addStructMetaDataMap(ValidateTraceResult.class, metaDataMap);
          }
  
          public static final class ValidateTraceResultStandardSchemeFactory implements SchemeFactory
          {
            private ValidateTraceResultStandardSchemeFactory()
            {
            }


            public ValidateTraceResultStandardScheme getScheme()
            {
              return new ValidateTraceResultStandardScheme();
            }
          }
  
          public static final class ValidateTraceResultStandardScheme extends StandardScheme
          {
            private ValidateTraceResultStandardScheme()
            {
            }
  
            @Override
            public void write(TProtocol oprot, TBase struct) throws TException
            {
              write(oprot, (ValidateTraceResult) struct);
            }
  
            @Override
            public void read(TProtocol iprot, TBase struct) throws TException
            {
              read(iprot, (ValidateTraceResult) struct);
            }
  
            /**
             * Field id 0 with type 12 is read as the nested response, and other ids or types are
             * passed over, so unexpected fields do not break this reader.
             */
            public void read(TProtocol iprot, ValidateTraceResult struct) throws TException
            {
              TField schemeField;
              iprot.readStructBegin();
              while (true)
              {
                schemeField = iprot.readFieldBegin();
                // type 0: stop
                if (schemeField.type == 0)
                {
                  break;
                }
                switch (schemeField.id)
                {
                  case 0: // SUCCESS
                    if (schemeField.type == 12)
                    {
                      // A fresh response is allocated before reading, so any earlier value in
                      // struct.success is replaced rather than merged.
                      struct.success = new ValidateTraceResponse();
                      struct.success.read(iprot);
                      struct.setSuccessIsSet(true);
                    }
                    else
                    {
                      TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                  default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
              }
              iprot.readStructEnd();
              // Runs the nested response's validate when success was read.
              struct.validate();
            }
  
            public void write(TProtocol oprot, ValidateTraceResult struct) throws TException
            {
              // validate runs first, so a nested response that fails it stops the write before the
              // struct begins.
              struct.validate();
  
              oprot.writeStructBegin(STRUCT_DESC);
              if (struct.success != null)
              {
                oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
                struct.success.write(oprot);
                oprot.writeFieldEnd();
              }
              oprot.writeFieldStop();
              oprot.writeStructEnd();
            }
  
          }
  
          public static final class ValidateTraceResultTupleSchemeFactory implements SchemeFactory
          {
            private ValidateTraceResultTupleSchemeFactory()
            {
            }


            public ValidateTraceResultTupleScheme getScheme()
            {
              return new ValidateTraceResultTupleScheme();
            }
          }
  
          public static final class ValidateTraceResultTupleScheme extends TupleScheme
          {
            private ValidateTraceResultTupleScheme()
            {
            }
  
            @Override
            public void write(TProtocol prot, TBase struct) throws TException
            {
              write(prot, (ValidateTraceResult) struct);
            }
  
            @Override
            public void read(TProtocol prot, TBase struct) throws TException
            {
              read(prot, (ValidateTraceResult) struct);
            }
  
            /**
             * The tuple form writes a one-bit presence mask before the optional field. Example: a
             * set success writes bit 0 = 1 and then the nested struct; an unset one writes bit 0 =
             * 0 and nothing more.
             */
            public void write(TProtocol prot, ValidateTraceResult struct) throws TException
            {
              TTupleProtocol oprot = (TTupleProtocol) prot;
              BitSet nullBitSet = new BitSet();
              if (struct.isSetSuccess())
              {
                nullBitSet.set(0);
              }
              oprot.writeBitSet(nullBitSet, 1);
              if (struct.isSetSuccess())
              {
                struct.success.write(oprot);
              }
            }
  
            public void read(TProtocol prot, ValidateTraceResult struct) throws TException
            {
              TTupleProtocol iprot = (TTupleProtocol) prot;
              // The width must match the single bit the writer used; with bit 0 clear, success
              // stays null.
              BitSet incoming = iprot.readBitSet(1);
              if (incoming.get(0))
              {
                struct.success = new ValidateTraceResponse();
                struct.success.read(iprot);
                struct.setSuccessIsSet(true);
              }
            }
  
          }
  
          // Picks the standard or the tuple scheme depending on the protocol.
          private static <S extends IScheme> S schemeFor(TProtocol proto)
          {
            // Same selection rule as the args struct: the standard scheme only when proto.getScheme() is
            // StandardScheme.class, otherwise the tuple scheme.
            return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
          }
  
          /**
           * Stateless factories shared by all results; schemeFor picks one on each read or write.
           */
          private static final SchemeFactory STANDARD_SCHEME_FACTORY = new ValidateTraceResultStandardSchemeFactory();
          private static final SchemeFactory TUPLE_SCHEME_FACTORY = new ValidateTraceResultTupleSchemeFactory();
  
          public static TStruct getStructDesc()
          {
            return STRUCT_DESC;
          }
  
          public static TField getSuccessFieldDesc()
          {
            return SUCCESS_FIELD_DESC;
          }
  
          /**
           * Maps field id 0 and the name "success" to SUCCESS.
           */
          public enum ResultField implements TFieldIdEnum
          {
            SUCCESS((short) 0, "success");
  
            private static final Map<String, ResultField> byName = new HashMap<String, ResultField>();
  
            static
            {
              for (ResultField field : EnumSet.allOf(ResultField.class))
              {
                byName.put(field.getFieldName(), field);
              }
            }
  
            public static ResultField findByThriftId(int fieldId)
            {
              // Only id 0 is known; any other id gives null.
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
              // Case-sensitive lookup that returns null for an unknown name.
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
            public short getThriftFieldId()
            {
              return this.thriftId;
            }
  
            @Override
            public String getFieldName()
            {
              return this.fieldName;
            }
  
          }
  
        } 
  
}
