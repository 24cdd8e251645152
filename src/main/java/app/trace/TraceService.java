/*
 * Defines a two-call RPC service over Apache Thrift, startTrace and joinTrace. Each call takes one
 * request struct and answers with a TraceResult. On the calling side, Client writes a call message
 * and blocks for the reply. AsyncClient instead hands a call object to a TAsyncClientManager and
 * later decodes the buffered reply by reusing Client's receive logic. On the serving side,
 * Processor and AsyncProcessor map each method name to a function object that reads the args
 * struct, invokes the handler and writes a result struct or an exception message; the four nested
 * structs, one args and one result per method, each carry a single field and pick a field-tagged
 * or packed tuple encoding from the protocol in use.
 */
package app.trace;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; the interfaces, stubs, processors and structs below are all static
 * nested types, so each can be used without an instance of this class.
 */
public class TraceService {

  /**
   * Blocking handler contract. Processor calls these on the server thread and writes whatever is
   * returned; a null return leaves the reply's success field unset, which Client then reports as
   * an unknown result.
   */
  public interface Iface {

    public TraceResult startTrace(StartTraceRequest request) throws TException;

    public TraceResult joinTrace(JoinTraceRequest request) throws TException;

  }

  /**
   * Callback form of the same contract, used by AsyncProcessor. An implementation must eventually
   * call onComplete or onError on the given handler, because only those callbacks write a reply
   * frame back to the caller.
   */
  public interface AsyncIface {

    public void startTrace(StartTraceRequest request, AsyncMethodCallback<TraceResult> resultHandler) throws TException;

    public void joinTrace(JoinTraceRequest request, AsyncMethodCallback<TraceResult> resultHandler) throws TException;

  }

  /**
   * Blocking stub. Each public call writes one message through the output protocol and then reads
   * the matching reply from the input protocol, so one Client instance can carry only one call at
   * a time, and threads sharing it must take turns.
   */
  public static class Client extends TServiceClient implements Iface {
    /**
     * Lets Thrift helpers build Clients through the TServiceClientFactory interface without
     * knowing the concrete type; both getClient overloads simply forward to newClient.
     */
    public static class Factory implements TServiceClientFactory {
      public Factory() {}
      public Client newClient(TProtocol iprot, TProtocol oprot) {
        return new Client(iprot, oprot);
      }
      @Override
      public TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return newClient(iprot, oprot);
      }
      public Client newClient(TProtocol prot) {
        return new Client(prot);
      }
      @Override
      public TServiceClient getClient(TProtocol prot) {
        return newClient(prot);
      }
    }

    /**
     * Single-protocol form: the same protocol object writes requests and reads replies, as with a
     * bidirectional socket transport.
     */
    public Client(TProtocol prot)
    {
      super(prot, prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }

    /**
     * Sends, then receives on the same thread. A transport or protocol failure in either half
     * propagates as a TException, and no result is returned.
     */
    @Override
    public TraceResult startTrace(StartTraceRequest request) throws TException {
      send_startTrace(request);
      return recv_startTrace();
    }

    /**
     * Wraps the request in a startTrace_args and lets sendBase frame it as a call named startTrace
     * with the client's next sequence id. A null request is allowed and is simply left out of the
     * encoded args.
     */
    public void send_startTrace(StartTraceRequest request) throws TException
    {
      startTrace_args args = new startTrace_args();
      args.setRequest(request);
      sendBase("startTrace", args);
    }

    public TraceResult recv_startTrace() throws TException
    {
      // receiveBase reads the reply envelope and throws the server's TApplicationException if the
      // reply is an exception message. It also rejects a reply whose sequence id differs from the
      // last call sent; otherwise it fills result from the body.
      startTrace_result result = new startTrace_result();
      receiveBase(result, "startTrace");
      // A reply whose success field is absent, for example because the handler returned null,
      // falls through to the error below rather than returning null to the caller.
      if (result.isSetSuccess()) {
        return result.success;
      }
      // 5: the reply carried no result
      throw new TApplicationException(5, "startTrace failed: unknown result");
    }

    /**
     * Same send-then-receive pairing as startTrace, against the joinTrace method name and args
     * struct.
     */
    @Override
    public TraceResult joinTrace(JoinTraceRequest request) throws TException {
      send_joinTrace(request);
      return recv_joinTrace();
    }

    public void send_joinTrace(JoinTraceRequest request) throws TException
    {
      joinTrace_args args = new joinTrace_args();
      args.setRequest(request);
      sendBase("joinTrace", args);
    }

    public TraceResult recv_joinTrace() throws TException
    {
      joinTrace_result result = new joinTrace_result();
      // As in recv_startTrace, an exception reply or a reply with the wrong sequence id raises
      // here, before the success field is looked at.
      receiveBase(result, "joinTrace");
      if (result.isSetSuccess()) {
        return result.success;
      }
      // 5: the reply carried no result
      throw new TApplicationException(5, "joinTrace failed: unknown result");
    }

  }
  /**
   * Non-blocking stub. Calls are queued on a shared TAsyncClientManager, which drives the
   * transport from its own selector thread and runs the callback once the whole reply frame has
   * been read.
   */
  public static class AsyncClient extends TAsyncClient implements AsyncIface {
    /**
     * Keeps the manager and the protocol factory, so every AsyncClient it creates for a transport
     * shares the same selector thread and wire encoding.
     */
    public static class Factory implements TAsyncClientFactory {
      private TAsyncClientManager clientManager;
      private TProtocolFactory protocolFactory;
      public Factory(TAsyncClientManager clientManager, TProtocolFactory protocolFactory) {
        this.clientManager = clientManager;
        this.protocolFactory = protocolFactory;
      }
      public AsyncClient newAsyncClient(TNonblockingTransport transport) {
        return new AsyncClient(protocolFactory, clientManager, transport);
      }
      @Override
      public TAsyncClient getAsyncClient(TNonblockingTransport transport) {
        return newAsyncClient(transport);
      }
    }

    public AsyncClient(TProtocolFactory protocolFactory, TAsyncClientManager clientManager, TNonblockingTransport transport) {
      super(protocolFactory, clientManager, transport);
    }

    @Override
    public void startTrace(StartTraceRequest request, AsyncMethodCallback<TraceResult> resultHandler) throws TException {
      // checkReady throws if this client already has a call in flight or has failed earlier, so a
      // second call has to wait until the first call's callback has run.
      checkReady();
      startTrace_call method_call = new startTrace_call(request, resultHandler, this, ___protocolFactory, ___transport);
      // Recording the call marks the client busy. TAsyncClient clears the mark when the call
      // completes or errors, and that is what lets checkReady pass again.
      ___currentMethod = method_call;
      ___manager.call(method_call);
    }

    /**
     * One in-flight startTrace. The manager calls write_args to fill the outgoing frame, reads the
     * reply frame into a buffer, and then asks getResult for the decoded value before handing it
     * to the callback.
     */
    public static class startTrace_call extends TAsyncMethodCall {
      private StartTraceRequest request;
      public startTrace_call(StartTraceRequest request, AsyncMethodCallback<TraceResult> resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
        // The final false marks the call as expecting a reply rather than being one-way, so the
        // manager waits for and reads a reply frame.
        super(client, protocolFactory, transport, resultHandler, false);
        this.request = request;
      }

      @Override
      public void write_args(TProtocol prot) throws TException {
        // message type 1: call
        prot.writeMessageBegin(new TMessage("startTrace", (byte) 1, 0));
        // Args are rebuilt from the stored request and then closed with writeMessageEnd, so the
        // manager can frame and send the finished bytes.
        startTrace_args args = new startTrace_args();
        args.setRequest(request);
        args.write(prot);
        prot.writeMessageEnd();
      }

      /**
       * Valid only after the manager has read the whole reply. Calling it earlier throws instead
       * of parsing a partial buffer.
       */
      public TraceResult getTraceResult() throws TException {
        if (getState() != TAsyncMethodCall.State.RESPONSE_READ) {
          throw new IllegalStateException("Method call not finished!");
        }
        // The reply bytes are replayed through an in-memory transport using the client's own
        // protocol factory, so decoding matches the encoding the call was sent with.
        TMemoryInputTransport memoryBuffer = new TMemoryInputTransport(getFrameBuffer().array());
        TProtocol prot = client.getProtocolFactory().getProtocol(memoryBuffer);
        // A throwaway blocking Client reuses recv_startTrace for envelope and exception handling.
        // Its sequence counter starts at 0 and it never sends, which matches the 0 written in
        // write_args, so the sequence check passes.
        Client client = new Client(prot);
        return client.recv_startTrace();
      }

      /**
       * Called by the manager on completion. Any TException thrown here, including the
       * unknown-result case, reaches the callback's onError instead of onComplete.
       */
      @Override
      public Object getResult() throws TException {
        return getTraceResult();
      }
    }

    /**
     * Same queuing as startTrace: one outstanding call per client, tracked through
     * ___currentMethod.
     */
    @Override
    public void joinTrace(JoinTraceRequest request, AsyncMethodCallback<TraceResult> resultHandler) throws TException {
      checkReady();
      joinTrace_call method_call = new joinTrace_call(request, resultHandler, this, ___protocolFactory, ___transport);
      ___currentMethod = method_call;
      ___manager.call(method_call);
    }

    /**
     * joinTrace counterpart of startTrace_call; only the method name and the args and result types
     * it builds differ.
     */
    public static class joinTrace_call extends TAsyncMethodCall {
      private JoinTraceRequest request;
      public joinTrace_call(JoinTraceRequest request, AsyncMethodCallback<TraceResult> resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
        super(client, protocolFactory, transport, resultHandler, false);
        this.request = request;
      }

      @Override
      public void write_args(TProtocol prot) throws TException {
        // message type 1: call
        prot.writeMessageBegin(new TMessage("joinTrace", (byte) 1, 0));
        joinTrace_args args = new joinTrace_args();
        args.setRequest(request);
        args.write(prot);
        prot.writeMessageEnd();
      }

      public TraceResult getTraceResult() throws TException {
        if (getState() != TAsyncMethodCall.State.RESPONSE_READ) {
          throw new IllegalStateException("Method call not finished!");
        }
        TMemoryInputTransport memoryBuffer = new TMemoryInputTransport(getFrameBuffer().array());
        TProtocol prot = client.getProtocolFactory().getProtocol(memoryBuffer);
        // As in startTrace_call, the fresh Client expects sequence id 0, which is what write_args
        // put on the call message.
        Client client = new Client(prot);
        return client.recv_joinTrace();
      }

      @Override
      public Object getResult() throws TException {
        return getTraceResult();
      }
    }

  }

  /**
   * Server-side dispatcher for blocking handlers. TBaseProcessor reads each call's method name and
   * looks it up in the process map. It reads into the function's empty args instance, calls
   * getResult and writes the returned struct as the reply.
   */
  public static class Processor<I extends Iface> extends TBaseProcessor<I> {
    private static final Logger _LOGGER = LoggerFactory.getLogger(Processor.class.getName());
    public Processor(I iface) {
      // Starts from an empty map, so only startTrace and joinTrace are registered.
      super(iface, getProcessMap(new HashMap<String, ProcessFunction<I, ? extends TBase>>()));
    }

    /**
     * Adds entries to the map it is given and returns that same map. put replaces any entry a
     * caller had placed under startTrace or joinTrace.
     */
    private static <I extends Iface> Map<String,  ProcessFunction<I, ? extends TBase>> getProcessMap(Map<String,  ProcessFunction<I, ? extends TBase>> processMap) {
      processMap.put("startTrace", new startTrace());
      processMap.put("joinTrace", new joinTrace());
      return processMap;
    }

    /**
     * Accepts a caller's map that may hold more entries; the two service entries are added into
     * it, so the caller's map is changed too.
     */
    public Processor(I iface, Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
      super(iface, getProcessMap(processMap));
    }

    /**
     * Function object for one method. The processor asks it for an empty args struct to read into,
     * then hands the filled args to getResult.
     */
    public static class startTrace<I extends Iface> extends ProcessFunction {
      public startTrace() {
        super("startTrace");
      }

      @Override
      public TBase getResult(Object iface, TBase args) throws TException {
        // The unchecked casts hold because the processor read these args into the instance
        // returned by this same function's getEmptyArgsInstance.
        return invoke((I) iface, (startTrace_args) args);
      }

      @Override
      public boolean isOneway() {
        // false tells the processor to write a reply message once getResult returns.
        return false;
      }

      @Override
      public boolean rethrowUnhandledExceptions() {
        // With false, the base ProcessFunction answers an unexpected handler exception with an
        // error reply instead of rethrowing it into the server loop.
        return false;
      }

      @Override
      public TBase getEmptyArgsInstance() {
        return newArgs();
      }

      public startTrace_args newArgs() {
        return new startTrace_args();
      }

      /**
       * A TException thrown by the handler leaves invoke unchanged. The result struct has no
       * exception fields, so success is the only thing it can hold.
       */
      public startTrace_result invoke(I iface, startTrace_args args) throws TException {
        startTrace_result result = new startTrace_result();
        // A null return leaves success unset. The reply is still written, and the blocking client
        // turns it into the unknown-result error.
        result.success = iface.startTrace(args.request);
        return result;
      }
    }

    /**
     * Same shape as the startTrace function, routed to Iface.joinTrace.
     */
    public static class joinTrace<I extends Iface> extends ProcessFunction {
      public joinTrace() {
        super("joinTrace");
      }

      @Override
      public TBase getResult(Object iface, TBase args) throws TException {
        return invoke((I) iface, (joinTrace_args) args);
      }

      @Override
      public boolean isOneway() {
        return false;
      }

      @Override
      public boolean rethrowUnhandledExceptions() {
        return false;
      }

      @Override
      public TBase getEmptyArgsInstance() {
        return newArgs();
      }

      public joinTrace_args newArgs() {
        return new joinTrace_args();
      }

      public joinTrace_result invoke(I iface, joinTrace_args args) throws TException {
        joinTrace_result result = new joinTrace_result();
        result.success = iface.joinTrace(args.request);
        return result;
      }
    }

  }

  /**
   * Server-side dispatcher for callback handlers, used by non-blocking servers. start hands the
   * args and a reply-writing callback to the handler, and the reply is written whenever that
   * callback fires, possibly on another thread.
   */
  public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
    private static final Logger _LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());
    public AsyncProcessor(I iface) {
      // Registers the two methods in a fresh map; the two-argument constructor adds them to a
      // caller's map instead.
      super(iface, getProcessMap(new HashMap<String, AsyncProcessFunction<I, ? extends TBase, ?>>()));
    }

    public static Logger logger() {
      return _LOGGER;
    }

    public AsyncProcessor(I iface, Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      super(iface, getProcessMap(processMap));
    }

    private static <I extends AsyncIface> Map<String,  AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap(Map<String,  AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      processMap.put("startTrace", new startTrace());
      processMap.put("joinTrace", new joinTrace());
      return processMap;
    }

    /**
     * For each call the server asks for an empty args struct and reads into it. It then builds a
     * result handler bound to that call's frame buffer and sequence id, and calls start.
     */
    public static class startTrace<I extends AsyncIface> extends AsyncProcessFunction {
      public startTrace() {
        super("startTrace");
      }

      public startTrace_args newArgs() {
        return new startTrace_args();
      }

      @Override
      public AsyncMethodCallback<TraceResult> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        return new AsyncMethodCallback<TraceResult>() {
          @Override
          public void onComplete(TraceResult o) {
            startTrace_result result = new startTrace_result();
            // A null result leaves success unset. The reply is sent anyway and the client reports
            // an unknown result.
            result.success = o;
            try {
              // message type 2: reply
              startTrace.this.sendResponse(fb, result, (byte)2, seqid);
              return;
            } catch (TTransportException e) {
              _LOGGER.error("TTransportException writing to internal frame buffer", e);
              fb.close();
            } catch (Exception e) {
              _LOGGER.error("Exception writing to internal frame buffer", e);
              // Any other write failure is routed through onError, which still tries to send the
              // client an exception reply.
              onError(e);
            }
          }
          @Override
          public void onError(Exception e) {
            TApplicationException msg;
            startTrace_result result = new startTrace_result();
            // A transport error raised by the handler closes the connection without any reply, for
            // the same reason as a failed write.
            if (e instanceof TTransportException) {
              _LOGGER.error("TTransportException inside handler", e);
              fb.close();
              return;
            } else if (e instanceof TApplicationException) {
              // An TApplicationException raised by the handler is forwarded unchanged, keeping its
              // own code and message.
              _LOGGER.error("TApplicationException inside handler", e);
              msg = (TApplicationException)e;
            } else {
              _LOGGER.error("Exception inside handler", e);
              // Any other exception is wrapped in a TApplicationException with code 6 and the
              // original message; that message is null if the exception had none.
              msg = new TApplicationException(6, e.getMessage());
            }
            try {
              // message type 3: exception
              startTrace.this.sendResponse(fb, msg, (byte)3, seqid);
            } catch (Exception ex) {
              // If even the exception reply cannot be written, closing the buffer is the last step
              // left, and the client sees the connection drop.
              _LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
            }
          }
        };
      }

      @Override
      public boolean isOneway() {
        // false: the client waits for a reply, and the callback from getResultHandler is what
        // writes it.
        return false;
      }

      @Override
      public TBase getEmptyArgsInstance() {
        return newArgs();
      }

      public void invoke(I iface, startTrace_args args, AsyncMethodCallback<TraceResult> resultHandler) throws TException {
        // The handler receives the callback directly. Returning from invoke sends nothing; only a
        // later onComplete or onError does.
        iface.startTrace(args.request,resultHandler);
      }

      @Override
      public void start(Object iface, TBase args, AsyncMethodCallback resultHandler) throws TException {
        // Server entry point. The casts hold because args came from this function's
        // getEmptyArgsInstance and the handler implements AsyncIface.
        invoke((I) iface, (startTrace_args) args, resultHandler);
      }
    }

    /**
     * joinTrace counterpart with the same reply and error handling, routed to
     * AsyncIface.joinTrace.
     */
    public static class joinTrace<I extends AsyncIface> extends AsyncProcessFunction {
      public joinTrace() {
        super("joinTrace");
      }

      public joinTrace_args newArgs() {
        return new joinTrace_args();
      }

      @Override
      public AsyncMethodCallback<TraceResult> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
        return new AsyncMethodCallback<TraceResult>() {
          @Override
          public void onComplete(TraceResult o) {
            joinTrace_result result = new joinTrace_result();
            result.success = o;
            try {
              // message type 2: reply
              joinTrace.this.sendResponse(fb, result, (byte)2, seqid);
              return;
            } catch (TTransportException e) {
              // Same split as startTrace: a transport failure while writing the reply closes the
              // connection, and any other failure falls back to an exception reply through
              // onError.
              _LOGGER.error("TTransportException writing to internal frame buffer", e);
              fb.close();
            } catch (Exception e) {
              _LOGGER.error("Exception writing to internal frame buffer", e);
              onError(e);
            }
          }
          @Override
          public void onError(Exception e) {
            TApplicationException msg;
            joinTrace_result result = new joinTrace_result();
            // Handler exceptions are sorted the same way as for startTrace: transport errors close
            // the buffer, TApplicationException is sent as is, and anything else is wrapped with
            // code 6.
            if (e instanceof TTransportException) {
              _LOGGER.error("TTransportException inside handler", e);
              fb.close();
              return;
            } else if (e instanceof TApplicationException) {
              _LOGGER.error("TApplicationException inside handler", e);
              msg = (TApplicationException)e;
            } else {
              _LOGGER.error("Exception inside handler", e);
              msg = new TApplicationException(6, e.getMessage());
            }
            try {
              // message type 3: exception
              joinTrace.this.sendResponse(fb, msg, (byte)3, seqid);
            } catch (Exception ex) {
              _LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
            }
          }
        };
      }

      @Override
      public boolean isOneway() {
        return false;
      }

      @Override
      public TBase getEmptyArgsInstance() {
        return newArgs();
      }

      public void invoke(I iface, joinTrace_args args, AsyncMethodCallback<TraceResult> resultHandler) throws TException {
        iface.joinTrace(args.request,resultHandler);
      }

      @Override
      public void start(Object iface, TBase args, AsyncMethodCallback resultHandler) throws TException {
        invoke((I) iface, (joinTrace_args) args, resultHandler);
      }
    }

  }

  /**
   * Parameter envelope for startTrace, with one optional struct field at id 1. read and write
   * delegate to a scheme chosen from the protocol, and presence is tracked only by whether request
   * is null.
   */
  public static class startTrace_args implements TBase, Serializable, Cloneable, Comparable   {
    private static final TStruct STRUCT_DESC = new TStruct("startTrace_args");

    /**
     * Field id 1 and type 12 are what the standard scheme writes in front of the request and what
     * its reader checks on input. Changing either breaks peers built against the current layout.
     */
    private static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short)1);

    /**
     * The factories keep no state and hand out a new scheme object on every read or write.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new StartTraceStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new StartTraceTupleSchemeFactory();

    /**
     * Public so the processors can read it directly; null means unset.
     */
    public StartTraceRequest request;

    /**
     * Maps between field ids, names and enum constants, for reflective access through the TBase
     * methods.
     */
    public enum _Fields implements TFieldIdEnum {
      REQUEST((short)1, "request");

      /**
       * Filled once in the static block from every constant; findByName returns null for any name
       * not in it.
       */
      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Returns null for an unknown id instead of throwing, so callers can probe ids sent by peers
       * with more fields.
       */
      public static _Fields findByThriftId(int fieldId) {
        switch(fieldId) {
          case 1:
            return REQUEST;
          default:
            return null;
        }
      }

      /**
       * Throwing variant for callers that treat an unknown id as an error; with only id 1 defined,
       * id 2 for example ends in an IllegalArgumentException.
       */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException(BitOps.concat("Field ", fieldId, " doesn't exist!"));
        return fields;
      }

      public static _Fields findByName(String name) {
        return byName.get(name);
      }

      private final short _thriftId;
      private final String _fieldName;

      _Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
      }

      @Override
      public short getThriftFieldId() {
        return _thriftId;
      }

      @Override
      public String getFieldName() {
        return _fieldName;
      }
    }

    /**
     * Unmodifiable once the class is initialised, and registered with FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      // EnumMap keeps entries in declaration order. The map is wrapped read-only before it is
      // registered.
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      tmpMap.put(_Fields.REQUEST, new FieldMetaData("request", (byte) 3, 
          new StructMetaData((byte) 12, StartTraceRequest.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(startTrace_args.class, metaDataMap);
    }

    public startTrace_args() {
    }

    public startTrace_args(
      StartTraceRequest request)
    {
      this();
      this.request = request;
    }

    /**
     * Builds a new StartTraceRequest from other's, so the copy and the original do not hold the
     * same request instance; an unset request stays unset.
     */
    public startTrace_args(startTrace_args other) {
      if (other.isSetRequest()) {
        this.request = new StartTraceRequest(other.request);
      }
    }

    public static TStruct getStructDesc() {
      return STRUCT_DESC;
    }

    public static TField getRequestFieldDesc() {
      return REQUEST_FIELD_DESC;
    }

    // the standard scheme for standard protocols, the tuple scheme otherwise
    private static IScheme scheme(TProtocol proto) {
      return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    public startTrace_args copy() {
      return new startTrace_args(this);
    }

    @Override
    public TBase deepCopy() {
      return copy();
    }

    /**
     * Returns the struct to its default state, the same as clearRequest.
     */
    @Override
    public void clear() {
      this.request = null;
    }

    public StartTraceRequest getRequest() {
      return this.request;
    }

    /**
     * Returns this so calls can be chained; passing null is the same as clearRequest.
     */
    public startTrace_args setRequest(StartTraceRequest request) {
      this.request = request;
      return this;
    }

    public void clearRequest() {
      this.request = null;
    }

    public boolean isSetRequest() {
      return this.request != null;
    }

    /**
     * Presence is the non-null reference, so true does nothing here and only false clears the
     * field.
     */
    public void setRequestIsSet(boolean value) {
      if (!value) {
        this.request = null;
      }
    }

    /**
     * Reflective setter: null clears the field, and any other value must be a StartTraceRequest or
     * the cast throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
      switch (field) {
      case REQUEST:
        if (value == null) {
          clearRequest();
        } else {
          setRequest((StartTraceRequest)value);
        }
        break;

      }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
      setFieldValue((_Fields) field, value);
    }

    /**
     * With REQUEST the only constant, every non-null field returns from the switch and the
     * trailing throw is not reached.
     */
    public Object getFieldValue(_Fields field) {
      switch (field) {
      case REQUEST:
        return getRequest();

      }
      throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
      return getFieldValue((_Fields) field);
    }

    /**
     * Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException.
     */
    public boolean isSet(_Fields field) {
      if (field == null) {
        throw new IllegalArgumentException();
      }

      switch (field) {
      case REQUEST:
        return isSetRequest();
      }
      throw new IllegalStateException();
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
      return isSet((_Fields) field);
    }

    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof startTrace_args)
        return isEqualTo((startTrace_args)that);
      return false;
    }

    /**
     * Equal when both requests are unset, or both are set and equal by the request's own
     * isEqualTo. One set and one unset is unequal.
     */
    public boolean isEqualTo(startTrace_args that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_request = true && this.isSetRequest();
      boolean that_present_request = true && that.isSetRequest();
      if (this_present_request || that_present_request) {
        if (!(this_present_request && that_present_request))
          return false;
        if (!this.request.isEqualTo(that.request))
          return false;
      }

      return true;
    }

    /**
     * A presence marker goes in before the value, so an unset request hashes to 1*8191+524287 =
     * 532478. A set one gives (1*8191+131071)*8191 + request.hashCode() = 1140695042 +
     * request.hashCode(), wrapping on int overflow, so set-with-zero-hash still differs from
     * unset.
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetRequest()) ? 131071 : 524287);
      if (isSetRequest())
        hashCode = hashCode * 8191 + request.hashCode();

      return hashCode;
    }

    /**
     * Orders by class name when classes differ, then by presence, with unset before set since
     * false sorts below true, then by the requests through TBaseHelper.
     */
    public int compareTo(startTrace_args other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetRequest()).compareTo(other.isSetRequest());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetRequest()) {
        lastComparison = TBaseHelper.compareTo(this.request, other.request);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    @Override
    public int compareTo(Object other) {
      return compareTo((startTrace_args) other);
    }

    public _Fields findByThriftId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
      return findByThriftId(fieldId);
    }

    /**
     * Reads into this instance in place. A field that the input does not carry keeps whatever
     * value it had before the read.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
      scheme(iprot).read(iprot, this);
    }

    /**
     * With the standard scheme, validate runs first, so an invalid nested request fails before any
     * bytes are written; the tuple scheme writes without calling validate.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
      scheme(oprot).write(oprot, this);
    }

    /**
     * Prints request:null when unset; otherwise the text comes from the request's own toString.
     */
    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("startTrace_args(");

      sb.append("request:");
      if (this.request == null) {
        sb.append("null");
      } else {
        sb.append(this.request);
      }
      sb.append(")");
      return sb.toString();
    }

    /**
     * This struct has no required fields of its own, so only a present request is checked; an
     * unset request passes.
     */
    public void validate() throws TException {
      if (request != null) {
        request.validate();
      }
    }

    /**
     * Encodes this struct with the compact protocol straight onto the object stream, rethrowing
     * any TException as an IOException that carries it as the cause.
     */
    private void writeToStream(ObjectOutputStream out) throws IOException {
      try {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    /**
     * Decodes with the compact protocol from the object stream into this instance, with the same
     * TException-to-IOException wrapping as writeToStream.
     */
    private void readFromStream(ObjectInputStream in) throws IOException {
      try {
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    public static final class StartTraceStandardSchemeFactory implements SchemeFactory {
      private StartTraceStandardSchemeFactory() {}

      public StartTraceStandardScheme newScheme() {
        return new StartTraceStandardScheme();
      }

      @Override
      public IScheme getScheme() {
        return newScheme();
      }
    }

    /**
     * Field-tagged encoding: each present field is written with its id and type, and the struct
     * ends with a stop marker, so readers can skip fields they do not know.
     */
    public static final class StartTraceStandardScheme extends StandardScheme {
      private StartTraceStandardScheme() {}

      @Override
      public void write(TProtocol oprot, TBase struct) throws TException {
        write(oprot, (startTrace_args) struct);
      }

      @Override
      public void read(TProtocol iprot, TBase struct) throws TException {
        read(iprot, (startTrace_args) struct);
      }

      /**
       * Loops over tagged fields until the stop marker. Id 1 with the struct type is read into a
       * fresh StartTraceRequest, and every other field is skipped; validate runs once the whole
       * struct has been read.
       */
      public void read(TProtocol iprot, startTrace_args struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        while (true)
        {
          schemeField = iprot.readFieldBegin();
          // field type 0 ends the struct
          if (schemeField.type == 0) { 
            break;
          }
          switch (schemeField.id) {
            case 1:
              // field type 12: nested struct
              if (schemeField.type == 12) {
                struct.request = new StartTraceRequest();
                struct.request.read(iprot);
                struct.setRequestIsSet(true);
              } else { 
                // A type mismatch on id 1 is skipped instead of failing, which leaves request
                // unset.
                TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }
          // Pairs with readFieldBegin for every field, skipped ones included, so the protocol's
          // per-field state stays in step.
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        struct.validate();
      }

      /**
       * Leaves request out entirely when null, so an unset field costs nothing beyond the stop
       * marker.
       */
      public void write(TProtocol oprot, startTrace_args struct) throws TException {
        struct.validate();

        oprot.writeStructBegin(STRUCT_DESC);
        if (struct.request != null) {
          oprot.writeFieldBegin(REQUEST_FIELD_DESC);
          struct.request.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }

    }

    public static final class StartTraceTupleSchemeFactory implements SchemeFactory {
      private StartTraceTupleSchemeFactory() {}

      public StartTraceTupleScheme newScheme() {
        return new StartTraceTupleScheme();
      }

      @Override
      public IScheme getScheme() {
        return newScheme();
      }
    }

    /**
     * Packed encoding for TTupleProtocol: a one-bit presence set, then the request only if its bit
     * is on, with no field headers. Reader and writer must agree on bit order and count, and
     * nothing unknown can be skipped.
     */
    public static final class StartTraceTupleScheme extends TupleScheme<startTrace_args> {
      private StartTraceTupleScheme() {}

      @Override
      public void write(TProtocol prot, startTrace_args struct) throws TException {
        // Requires a TTupleProtocol; scheme() routes every protocol whose scheme class is not
        // StandardScheme here.
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetRequest()) {
          optionals.set(0);
        }
        // Example: with request set, this writes the bit set {0} at width 1 and then the request
        // bytes; with request unset, only the empty bit set is written.
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetRequest()) {
          struct.request.write(oprot);
        }
      }

      @Override
      public void read(TProtocol prot, startTrace_args struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Bit 0 mirrors the writer's presence flag. When it is off the request is not read and
        // keeps its previous value.
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
          struct.request = new StartTraceRequest();
          struct.request.read(iprot);
          struct.setRequestIsSet(true);
        }
      }
    }

  }

  /**
   * Reply body for startTrace: a single optional TraceResult at field id 0. This is the slot
   * recv_startTrace checks to decide between returning a value and raising the unknown-result
   * error.
   */
  public static class startTrace_result implements TBase, Serializable, Cloneable, Comparable   {
    private static final TStruct STRUCT_DESC = new TStruct("startTrace_result");

    /**
     * Id 0 is the success slot; the type written here must match the type the reader checks on id
     * 0.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short)0);

    /**
     * These factory types are nested in this class, so although they share names with the args
     * factories, they encode startTrace_result.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new StartTraceStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new StartTraceTupleSchemeFactory();

    /**
     * Public so the processors and Client can set and read it directly; null means the handler
     * returned nothing.
     */
    public TraceResult success;

    public enum _Fields implements TFieldIdEnum {
      SUCCESS((short)0, "success");

      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Only id 0 maps to a field; every other id yields null.
       */
      public static _Fields findByThriftId(int fieldId) {
        switch(fieldId) {
          case 0:
            return SUCCESS;
          default:
            return null;
        }
      }

      public static _Fields findByThriftIdOrThrow(int fieldId) {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException(BitOps.concat("Field ", fieldId, " doesn't exist!"));
        return fields;
      }

      public static _Fields findByName(String name) {
        return byName.get(name);
      }

      private final short _thriftId;
      private final String _fieldName;

      _Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
      }

      @Override
      public short getThriftFieldId() {
        return _thriftId;
      }

      @Override
      public String getFieldName() {
        return _fieldName;
      }
    }

    /**
     * Read-only field map registered with FieldMetaData for this class, here describing success as
     * a TraceResult struct.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, 
          new StructMetaData((byte) 12, TraceResult.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(startTrace_result.class, metaDataMap);
    }

    public startTrace_result() {
    }

    public startTrace_result(
      TraceResult success)
    {
      this();
      this.success = success;
    }

    /**
     * Builds a new TraceResult from other's when it is present, so the copy does not share the
     * original's result instance.
     */
    public startTrace_result(startTrace_result other) {
      if (other.isSetSuccess()) {
        this.success = new TraceResult(other.success);
      }
    }

    public static TStruct getStructDesc() {
      return STRUCT_DESC;
    }

    public static TField getSuccessFieldDesc() {
      return SUCCESS_FIELD_DESC;
    }

    // the standard scheme for standard protocols, the tuple scheme otherwise
    private static IScheme scheme(TProtocol proto) {
      return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    public startTrace_result copy() {
      return new startTrace_result(this);
    }

    @Override
    public TBase deepCopy() {
      return copy();
    }

    @Override
    public void clear() {
      this.success = null;
    }

    public TraceResult getSuccess() {
      return this.success;
    }

    public startTrace_result setSuccess(TraceResult success) {
      this.success = success;
      return this;
    }

    public void clearSuccess() {
      this.success = null;
    }

    public boolean isSetSuccess() {
      return this.success != null;
    }

    /**
     * Presence is the non-null reference, so only false has an effect, clearing success.
     */
    public void setSuccessIsSet(boolean value) {
      if (!value) {
        this.success = null;
      }
    }

    /**
     * null clears success; any other value must be a TraceResult or the cast fails.
     */
    public void setFieldValue(_Fields field, Object value) {
      switch (field) {
      case SUCCESS:
        if (value == null) {
          clearSuccess();
        } else {
          setSuccess((TraceResult)value);
        }
        break;

      }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
      setFieldValue((_Fields) field, value);
    }

    public Object getFieldValue(_Fields field) {
      switch (field) {
      case SUCCESS:
        return getSuccess();

      }
      throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
      return getFieldValue((_Fields) field);
    }

    public boolean isSet(_Fields field) {
      if (field == null) {
        throw new IllegalArgumentException();
      }

      switch (field) {
      case SUCCESS:
        return isSetSuccess();
      }
      throw new IllegalStateException();
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
      return isSet((_Fields) field);
    }

    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof startTrace_result)
        return isEqualTo((startTrace_result)that);
      return false;
    }

    /**
     * Same rules as the args: both unset is equal, exactly one set is unequal, and both set defers
     * to TraceResult.isEqualTo.
     */
    public boolean isEqualTo(startTrace_result that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_success = true && this.isSetSuccess();
      boolean that_present_success = true && that.isSetSuccess();
      if (this_present_success || that_present_success) {
        if (!(this_present_success && that_present_success))
          return false;
        if (!this.success.isEqualTo(that.success))
          return false;
      }

      return true;
    }

    /**
     * Same presence-first mixing as startTrace_args, so an empty result hashes to 532478.
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetSuccess()) ? 131071 : 524287);
      if (isSetSuccess())
        hashCode = hashCode * 8191 + success.hashCode();

      return hashCode;
    }

    /**
     * Unset sorts before set; two set values are ordered by TBaseHelper on the TraceResults.
     */
    public int compareTo(startTrace_result other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess()) {
        lastComparison = TBaseHelper.compareTo(this.success, other.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    @Override
    public int compareTo(Object other) {
      return compareTo((startTrace_result) other);
    }

    public _Fields findByThriftId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
      return findByThriftId(fieldId);
    }

    /**
     * Called by recv_startTrace after the envelope is read; a success field absent from the input
     * leaves the struct empty, which the client reports as an unknown result.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
      scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
      scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("startTrace_result(");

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
     * Checks only a present success. An empty result is valid here, and the unknown-result
     * decision is left to the client.
     */
    public void validate() throws TException {
      if (success != null) {
        success.validate();
      }
    }

    private void writeToStream(ObjectOutputStream out) throws IOException {
      try {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    private void readFromStream(ObjectInputStream in) throws IOException {
      try {
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    public static final class StartTraceStandardSchemeFactory implements SchemeFactory {
      private StartTraceStandardSchemeFactory() {}

      public StartTraceStandardScheme newScheme() {
        return new StartTraceStandardScheme();
      }

      @Override
      public IScheme getScheme() {
        return newScheme();
      }
    }

    public static final class StartTraceStandardScheme extends StandardScheme {
      private StartTraceStandardScheme() {}

      @Override
      public void write(TProtocol oprot, TBase struct) throws TException {
        write(oprot, (startTrace_result) struct);
      }

      @Override
      public void read(TProtocol iprot, TBase struct) throws TException {
        read(iprot, (startTrace_result) struct);
      }

      /**
       * Same tag loop as the args reader but keyed on id 0. A success sent with a different type
       * is skipped, which the client then sees as an unknown result.
       */
      public void read(TProtocol iprot, startTrace_result struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        while (true)
        {
          schemeField = iprot.readFieldBegin();
          // field type 0 ends the struct
          if (schemeField.type == 0) { 
            break;
          }
          switch (schemeField.id) {
            case 0:
              // field type 12: nested struct
              if (schemeField.type == 12) {
                struct.success = new TraceResult();
                struct.success.read(iprot);
                struct.setSuccessIsSet(true);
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

        struct.validate();
      }

      /**
       * An unset success is written as an empty struct holding just the stop marker.
       */
      public void write(TProtocol oprot, startTrace_result struct) throws TException {
        struct.validate();

        oprot.writeStructBegin(STRUCT_DESC);
        if (struct.success != null) {
          oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
          struct.success.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }

    }

    public static final class StartTraceTupleSchemeFactory implements SchemeFactory {
      private StartTraceTupleSchemeFactory() {}

      public StartTraceTupleScheme newScheme() {
        return new StartTraceTupleScheme();
      }

      @Override
      public IScheme getScheme() {
        return newScheme();
      }
    }

    /**
     * Tuple layout mirrors the args: one presence bit for success, then the TraceResult if that
     * bit is set.
     */
    public static final class StartTraceTupleScheme extends TupleScheme<startTrace_result> {
      private StartTraceTupleScheme() {}

      @Override
      public void write(TProtocol prot, startTrace_result struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
          optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetSuccess()) {
          struct.success.write(oprot);
        }
      }

      @Override
      public void read(TProtocol prot, startTrace_result struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Reads exactly one bit, matching the width the writer used; a mismatch in width would
        // shift every following byte.
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
          struct.success = new TraceResult();
          struct.success.read(iprot);
          struct.setSuccessIsSet(true);
        }
      }
    }

  }

  /**
   * Parameter envelope for joinTrace, holding a JoinTraceRequest at field id 1 under the same
   * presence, equality and encoding rules as startTrace_args.
   */
  public static class joinTrace_args implements TBase, Serializable, Cloneable, Comparable   {
    private static final TStruct STRUCT_DESC = new TStruct("joinTrace_args");

    /**
     * Id 1 and type 12 must match what JoinTraceStandardScheme.read checks on input.
     */
    private static final TField REQUEST_FIELD_DESC = new TField("request", (byte) 12, (short)1);

    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new JoinTraceStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new JoinTraceTupleSchemeFactory();

    /**
     * Public so the processors can read it directly; null means unset.
     */
    public JoinTraceRequest request;

    public enum _Fields implements TFieldIdEnum {
      REQUEST((short)1, "request");

      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      public static _Fields findByThriftId(int fieldId) {
        switch(fieldId) {
          case 1:
            return REQUEST;
          default:
            return null;
        }
      }

      /**
       * Throws IllegalArgumentException for any id but 1, where findByThriftId would return null.
       */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException(BitOps.concat("Field ", fieldId, " doesn't exist!"));
        return fields;
      }

      public static _Fields findByName(String name) {
        return byName.get(name);
      }

      private final short _thriftId;
      private final String _fieldName;

      _Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
      }

      @Override
      public short getThriftFieldId() {
        return _thriftId;
      }

      @Override
      public String getFieldName() {
        return _fieldName;
      }
    }

    /**
     * Read-only field map registered with FieldMetaData for joinTrace_args, describing request as
     * a JoinTraceRequest struct.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      tmpMap.put(_Fields.REQUEST, new FieldMetaData("request", (byte) 3, 
          new StructMetaData((byte) 12, JoinTraceRequest.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(joinTrace_args.class, metaDataMap);
    }

    public joinTrace_args() {
    }

    public joinTrace_args(
      JoinTraceRequest request)
    {
      this();
      this.request = request;
    }

    /**
     * Builds a new JoinTraceRequest from other's when present, so the copy and the original do not
     * hold one instance.
     */
    public joinTrace_args(joinTrace_args other) {
      if (other.isSetRequest()) {
        this.request = new JoinTraceRequest(other.request);
      }
    }

    public static TStruct getStructDesc() {
      return STRUCT_DESC;
    }

    public static TField getRequestFieldDesc() {
      return REQUEST_FIELD_DESC;
    }

    // the standard scheme for standard protocols, the tuple scheme otherwise
    private static IScheme scheme(TProtocol proto) {
      return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    public joinTrace_args copy() {
      return new joinTrace_args(this);
    }

    @Override
    public TBase deepCopy() {
      return copy();
    }

    @Override
    public void clear() {
      this.request = null;
    }

    public JoinTraceRequest getRequest() {
      return this.request;
    }

    /**
     * Returns this for chaining; null behaves like clearRequest.
     */
    public joinTrace_args setRequest(JoinTraceRequest request) {
      this.request = request;
      return this;
    }

    public void clearRequest() {
      this.request = null;
    }

    public boolean isSetRequest() {
      return this.request != null;
    }

    /**
     * Only false has an effect, clearing the request; true leaves it as it is.
     */
    public void setRequestIsSet(boolean value) {
      if (!value) {
        this.request = null;
      }
    }

    /**
     * null clears the field; other values must be a JoinTraceRequest or the cast throws.
     */
    public void setFieldValue(_Fields field, Object value) {
      switch (field) {
      case REQUEST:
        if (value == null) {
          clearRequest();
        } else {
          setRequest((JoinTraceRequest)value);
        }
        break;

      }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
      setFieldValue((_Fields) field, value);
    }

    public Object getFieldValue(_Fields field) {
      switch (field) {
      case REQUEST:
        return getRequest();

      }
      throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
      return getFieldValue((_Fields) field);
    }

    public boolean isSet(_Fields field) {
      if (field == null) {
        throw new IllegalArgumentException();
      }

      switch (field) {
      case REQUEST:
        return isSetRequest();
      }
      throw new IllegalStateException();
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
      return isSet((_Fields) field);
    }

    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof joinTrace_args)
        return isEqualTo((joinTrace_args)that);
      return false;
    }

    /**
     * Both unset is equal, exactly one set is unequal, and both set defers to
     * JoinTraceRequest.isEqualTo.
     */
    public boolean isEqualTo(joinTrace_args that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_request = true && this.isSetRequest();
      boolean that_present_request = true && that.isSetRequest();
      if (this_present_request || that_present_request) {
        if (!(this_present_request && that_present_request))
          return false;
        if (!this.request.isEqualTo(that.request))
          return false;
      }

      return true;
    }

    /**
     * Unset hashes to 532478; set gives 1140695042 + request.hashCode(), with int wrap-around.
     */
    @Override
    public int hashCode() {
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetRequest()) ? 131071 : 524287);
      if (isSetRequest())
        hashCode = hashCode * 8191 + request.hashCode();

      return hashCode;
    }

    /**
     * Class name first, then presence with unset first, then the requests via TBaseHelper.
     */
    public int compareTo(joinTrace_args other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetRequest()).compareTo(other.isSetRequest());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetRequest()) {
        lastComparison = TBaseHelper.compareTo(this.request, other.request);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    @Override
    public int compareTo(Object other) {
      return compareTo((joinTrace_args) other);
    }

    public _Fields findByThriftId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
      return findByThriftId(fieldId);
    }

    /**
     * Fields missing from the input keep their previous value, since reading fills this instance
     * in place.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
      scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
      scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("joinTrace_args(");

      sb.append("request:");
      if (this.request == null) {
        sb.append("null");
      } else {
        sb.append(this.request);
      }
      sb.append(")");
      return sb.toString();
    }

    /**
     * Only a present request is checked; an unset one passes validation.
     */
    public void validate() throws TException {
      if (request != null) {
        request.validate();
      }
    }

    private void writeToStream(ObjectOutputStream out) throws IOException {
      try {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    private void readFromStream(ObjectInputStream in) throws IOException {
      try {
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    public static final class JoinTraceStandardSchemeFactory implements SchemeFactory {
      private JoinTraceStandardSchemeFactory() {}

      public JoinTraceStandardScheme newScheme() {
        return new JoinTraceStandardScheme();
      }

      @Override
      public IScheme getScheme() {
        return newScheme();
      }
    }

    public static final class JoinTraceStandardScheme extends StandardScheme {
      private JoinTraceStandardScheme() {}

      @Override
      public void write(TProtocol oprot, TBase struct) throws TException {
        write(oprot, (joinTrace_args) struct);
      }

      @Override
      public void read(TProtocol iprot, TBase struct) throws TException {
        read(iprot, (joinTrace_args) struct);
      }

      /**
       * Reads tagged fields until the stop marker, taking id 1 only when it carries the struct
       * type and skipping everything else, then validates.
       */
      public void read(TProtocol iprot, joinTrace_args struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        while (true)
        {
          schemeField = iprot.readFieldBegin();
          // field type 0 ends the struct
          if (schemeField.type == 0) { 
            break;
          }
          switch (schemeField.id) {
            case 1:
              // field type 12: nested struct
              if (schemeField.type == 12) {
                struct.request = new JoinTraceRequest();
                struct.request.read(iprot);
                struct.setRequestIsSet(true);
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

        struct.validate();
      }

      /**
       * validate runs before any bytes are written; a null request is left out and only the stop
       * marker follows.
       */
      public void write(TProtocol oprot, joinTrace_args struct) throws TException {
        struct.validate();

        oprot.writeStructBegin(STRUCT_DESC);
        if (struct.request != null) {
          oprot.writeFieldBegin(REQUEST_FIELD_DESC);
          struct.request.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }

    }

    public static final class JoinTraceTupleSchemeFactory implements SchemeFactory {
      private JoinTraceTupleSchemeFactory() {}

      public JoinTraceTupleScheme newScheme() {
        return new JoinTraceTupleScheme();
      }

      @Override
      public IScheme getScheme() {
        return newScheme();
      }
    }

    /**
     * One presence bit, then the JoinTraceRequest only if the bit is set; a tuple reader must use
     * the same single-bit layout.
     */
    public static final class JoinTraceTupleScheme extends TupleScheme<joinTrace_args> {
      private JoinTraceTupleScheme() {}

      @Override
      public void write(TProtocol prot, joinTrace_args struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetRequest()) {
          optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetRequest()) {
          struct.request.write(oprot);
        }
      }

      @Override
      public void read(TProtocol prot, joinTrace_args struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // When bit 0 is off, request is not touched, so a reused instance keeps its earlier value.
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
          struct.request = new JoinTraceRequest();
          struct.request.read(iprot);
          struct.setRequestIsSet(true);
        }
      }
    }

  }

  /**
   * Reply body for joinTrace: one optional TraceResult at id 0, which recv_joinTrace returns when
   * set and otherwise turns into the unknown-result error.
   */
  public static class joinTrace_result implements TBase, Serializable, Cloneable, Comparable   {
    private static final TStruct STRUCT_DESC = new TStruct("joinTrace_result");

    /**
     * Id 0 marks the success slot; readers accept it only with type 12.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short)0);

    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new JoinTraceStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new JoinTraceTupleSchemeFactory();

    /**
     * Public so the processors and Client can set and read it directly; null means no result was
     * produced.
     */
    public TraceResult success;

    public enum _Fields implements TFieldIdEnum {
      SUCCESS((short)0, "success");

      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      public static _Fields findByThriftId(int fieldId) {
        switch(fieldId) {
          case 0:
            return SUCCESS;
          default:
            return null;
        }
      }

      public static _Fields findByThriftIdOrThrow(int fieldId) {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException(BitOps.concat("Field ", fieldId, " doesn't exist!"));
        return fields;
      }

      public static _Fields findByName(String name) {
        return byName.get(name);
      }

      private final short _thriftId;
      private final String _fieldName;

      _Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
      }

      @Override
      public short getThriftFieldId() {
        return _thriftId;
      }

      @Override
      public String getFieldName() {
        return _fieldName;
      }
    }

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, 
          new StructMetaData((byte) 12, TraceResult.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(joinTrace_result.class, metaDataMap);
    }

    public joinTrace_result() {
    }

    public joinTrace_result(
      TraceResult success)
    {
      this();
      this.success = success;
    }

    /**
     * Builds a new TraceResult from other's when present rather than sharing the original
     * instance.
     */
    public joinTrace_result(joinTrace_result other) {
      if (other.isSetSuccess()) {
        this.success = new TraceResult(other.success);
      }
    }

    public static TStruct getStructDesc() {
      return STRUCT_DESC;
    }

    public static TField getSuccessFieldDesc() {
      return SUCCESS_FIELD_DESC;
    }

    // the standard scheme for standard protocols, the tuple scheme otherwise
    private static IScheme scheme(TProtocol proto) {
      return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    public joinTrace_result copy() {
      return new joinTrace_result(this);
    }

    @Override
    public TBase deepCopy() {
      return copy();
    }

    @Override
    public void clear() {
      this.success = null;
    }

    public TraceResult getSuccess() {
      return this.success;
    }

    public joinTrace_result setSuccess(TraceResult success) {
      this.success = success;
      return this;
    }

    public void clearSuccess() {
      this.success = null;
    }

    public boolean isSetSuccess() {
      return this.success != null;
    }

    /**
     * Only false clears success; passing true changes nothing.
     */
    public void setSuccessIsSet(boolean value) {
      if (!value) {
        this.success = null;
      }
    }

    public void setFieldValue(_Fields field, Object value) {
      switch (field) {
      case SUCCESS:
        if (value == null) {
          clearSuccess();
        } else {
          setSuccess((TraceResult)value);
        }
        break;

      }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
      setFieldValue((_Fields) field, value);
    }

    public Object getFieldValue(_Fields field) {
      switch (field) {
      case SUCCESS:
        return getSuccess();

      }
      throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
      return getFieldValue((_Fields) field);
    }

    public boolean isSet(_Fields field) {
      if (field == null) {
        throw new IllegalArgumentException();
      }

      switch (field) {
      case SUCCESS:
        return isSetSuccess();
      }
      throw new IllegalStateException();
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
      return isSet((_Fields) field);
    }

    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof joinTrace_result)
        return isEqualTo((joinTrace_result)that);
      return false;
    }

    public boolean isEqualTo(joinTrace_result that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_success = true && this.isSetSuccess();
      boolean that_present_success = true && that.isSetSuccess();
      if (this_present_success || that_present_success) {
        if (!(this_present_success && that_present_success))
          return false;
        if (!this.success.isEqualTo(that.success))
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int hashCode = 1;

      // An empty result hashes to 1*8191+524287 = 532478; a set one adds the TraceResult hash to
      // 1140695042.
      hashCode = hashCode * 8191 + ((isSetSuccess()) ? 131071 : 524287);
      if (isSetSuccess())
        hashCode = hashCode * 8191 + success.hashCode();

      return hashCode;
    }

    public int compareTo(joinTrace_result other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess()) {
        lastComparison = TBaseHelper.compareTo(this.success, other.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    @Override
    public int compareTo(Object other) {
      return compareTo((joinTrace_result) other);
    }

    public _Fields findByThriftId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
      return findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
      scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
      scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("joinTrace_result(");

      sb.append("success:");
      if (this.success == null) {
        sb.append("null");
      } else {
        sb.append(this.success);
      }
      sb.append(")");
      return sb.toString();
    }

    public void validate() throws TException {
      if (success != null) {
        success.validate();
      }
    }

    private void writeToStream(ObjectOutputStream out) throws IOException {
      try {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    private void readFromStream(ObjectInputStream in) throws IOException {
      try {
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    public static final class JoinTraceStandardSchemeFactory implements SchemeFactory {
      private JoinTraceStandardSchemeFactory() {}

      public JoinTraceStandardScheme newScheme() {
        return new JoinTraceStandardScheme();
      }

      @Override
      public IScheme getScheme() {
        return newScheme();
      }
    }

    public static final class JoinTraceStandardScheme extends StandardScheme {
      private JoinTraceStandardScheme() {}

      @Override
      public void write(TProtocol oprot, TBase struct) throws TException {
        write(oprot, (joinTrace_result) struct);
      }

      @Override
      public void read(TProtocol iprot, TBase struct) throws TException {
        read(iprot, (joinTrace_result) struct);
      }

      /**
       * Reads until the stop marker, taking id 0 only with the struct type; anything else is
       * skipped, which leaves success unset.
       */
      public void read(TProtocol iprot, joinTrace_result struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        while (true)
        {
          schemeField = iprot.readFieldBegin();
          // field type 0 ends the struct
          if (schemeField.type == 0) { 
            break;
          }
          switch (schemeField.id) {
            case 0:
              // field type 12: nested struct
              if (schemeField.type == 12) {
                struct.success = new TraceResult();
                struct.success.read(iprot);
                struct.setSuccessIsSet(true);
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

        struct.validate();
      }

      /**
       * Validates before writing, and an unset success produces just the stop marker.
       */
      public void write(TProtocol oprot, joinTrace_result struct) throws TException {
        struct.validate();

        oprot.writeStructBegin(STRUCT_DESC);
        if (struct.success != null) {
          oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
          struct.success.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }

    }

    public static final class JoinTraceTupleSchemeFactory implements SchemeFactory {
      private JoinTraceTupleSchemeFactory() {}

      public JoinTraceTupleScheme newScheme() {
        return new JoinTraceTupleScheme();
      }

      @Override
      public IScheme getScheme() {
        return newScheme();
      }
    }

    /**
     * Tuple layout for the joinTrace reply: one presence bit, then the TraceResult when set.
     */
    public static final class JoinTraceTupleScheme extends TupleScheme<joinTrace_result> {
      private JoinTraceTupleScheme() {}

      @Override
      public void write(TProtocol prot, joinTrace_result struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
          optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetSuccess()) {
          struct.success.write(oprot);
        }
      }

      @Override
      public void read(TProtocol prot, joinTrace_result struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Reads the one-bit presence set written by the tuple writer; with the bit off, success
        // keeps its previous value.
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
          struct.success = new TraceResult();
          struct.success.read(iprot);
          struct.setSuccessIsSet(true);
        }
      }
    }

  }

}
