/*
 * Defines both ends of one remote call, getBaggageRestrictions, which takes a service name and
 * returns a list of BaggageRestriction structs. A caller uses Client, which blocks, or
 * AsyncClient, which reports through a callback; both put the name into
 * getBaggageRestrictions_args, send it, and rebuild the reply from getBaggageRestrictions_result.
 * A server wraps an Iface in Processor, or an AsyncIface in AsyncProcessor, each of which maps the
 * method name to a function object that reads the args, calls the handler and writes the result
 * back. Each struct is serialized by either a tagged-field standard scheme or a compact tuple
 * scheme, chosen from the protocol, and a field counts as present exactly when it is non-null.
 */
package app.payment;

import io.jaegertracing.thriftjava.BaggageRestriction;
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
 * Only a namespace for the service's interfaces, clients, processors and argument and result
 * structs; it holds no state of its own.
 */
public class BaggageRestrictionService {

  /**
   * Blocking handler contract, used by servers and by Client. A null list returned here reaches
   * the remote caller as an error, while an empty list reaches it as an empty list.
   */
  public interface Iface {

    public List<BaggageRestriction> getBaggageRestrictions(String serviceName) throws TException;

  }

  /**
   * Callback form of the same call. AsyncProcessor writes a reply only when resultHandler's
   * onComplete or onError runs, so an implementation must call one of them for the caller to get
   * an answer.
   */
  public interface AsyncIface {

    public void getBaggageRestrictions(String serviceName, AsyncMethodCallback<List<BaggageRestriction>> resultHandler) throws TException;

  }

  /**
   * Blocking client over an input protocol and an output protocol. Each call writes a request and
   * then reads the next message on the input protocol as its reply.
   */
  public static class Client extends TServiceClient implements Iface {
    /**
     * Lets code that works with any TServiceClientFactory build this client. The one-protocol
     * forms use that protocol for both reading and writing.
     */
    public static class Factory implements TServiceClientFactory {
      @Override
      public TServiceClient getClient(TProtocol prot) {
        return newClient(prot);
      }
      @Override
      public TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
        return newClient(iprot, oprot);
      }
      public Client newClient(TProtocol prot) {
        return new Client(prot);
      }
      public Client newClient(TProtocol iprot, TProtocol oprot) {
        return new Client(iprot, oprot);
      }
    }

    /**
     * Uses the one protocol for both directions.
     */
    public Client(TProtocol prot)
    {
      super(prot, prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }

    /**
     * Blocks until the reply has been read. A TException from either the send or the receive half
     * propagates to the caller, and no partial result is returned.
     */
    @Override
    public List<BaggageRestriction> getBaggageRestrictions(String serviceName) throws TException
    {
      send_getBaggageRestrictions(serviceName);
      return recv_getBaggageRestrictions();
    }

    /**
     * The name passed to sendBase is the key both processors register. A server that has no entry
     * under exactly this string cannot dispatch the request.
     */
    public void send_getBaggageRestrictions(String serviceName) throws TException
    {
      getBaggageRestrictions_args args = new getBaggageRestrictions_args();
      args.setServiceName(serviceName);
      sendBase("getBaggageRestrictions", args);
    }

    /**
     * Rebuilds the reply from the input protocol. A missing success field is an error, but an
     * empty list is not. A handler that returned null is written with no success field at FieldMetaData, so
     * that case also lands on the error with code 5 here.
     */
    public List<BaggageRestriction> recv_getBaggageRestrictions() throws TException
    {
      // receiveBase reads the reply message for this method name and fills result from the input
      // protocol.
      getBaggageRestrictions_result result = new getBaggageRestrictions_result();
      receiveBase(result, "getBaggageRestrictions");
      if (result.isSetSuccess()) {
        return result.success;
      }
      throw new TApplicationException(5, "getBaggageRestrictions failed: unknown result");
    }

  }
  
  /**
   * Non-blocking client whose I/O is driven by a shared TAsyncClientManager. Results reach the
   * caller's callback instead of being returned.
   */
  public static class AsyncClient extends TAsyncClient implements AsyncIface {
    /**
     * Holds one manager and one protocol factory, so every AsyncClient it creates for a transport
     * shares them.
     */
    public static class Factory implements TAsyncClientFactory {
      private TAsyncClientManager clientManager;
      private TProtocolFactory protocolFactory;
      public Factory(TAsyncClientManager clientManager, TProtocolFactory protocolFactory) {
        this.clientManager = clientManager;
        this.protocolFactory = protocolFactory;
      }
      public AsyncClient getAsyncClient(TNonblockingTransport transport) {
        return new AsyncClient(protocolFactory, clientManager, transport);
      }
    }

    public AsyncClient(TProtocolFactory protocolFactory, TAsyncClientManager clientManager, TNonblockingTransport transport) {
      super(protocolFactory, clientManager, transport);
    }

    @Override
    public void getBaggageRestrictions(String serviceName, AsyncMethodCallback<List<BaggageRestriction>> resultHandler) throws TException {
      // checkReady must pass before ___currentMethod is replaced. The call object is then handed
      // to the manager, which performs the I/O and later invokes resultHandler.
      checkReady();
      getBaggageRestrictions_call method_call = new getBaggageRestrictions_call(serviceName, resultHandler, this, ___protocolFactory, ___transport);
      ___currentMethod = method_call;
      ___manager.call(method_call);
    }

    /**
     * One call in flight. It keeps the argument until the manager asks for write_args, then
     * decodes the response frame in getResult.
     */
    public static class getBaggageRestrictions_call extends TAsyncMethodCall {
      private String serviceName;
      public getBaggageRestrictions_call(String serviceName, AsyncMethodCallback<List<BaggageRestriction>> resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
        // The false flag marks a call that waits for a response frame, matching isOneway returning
        // false in both processors.
        super(client, protocolFactory, transport, resultHandler, false);
        this.serviceName = serviceName;
      }

      @Override
      public void write_args(TProtocol prot) throws TException {
        // Client.send_getBaggageRestrictions uses sendBase, but this path writes the message
        // header itself, with type 1 and sequence id 0, then the args struct, then the message
        // end.
        prot.writeMessageBegin(new TMessage("getBaggageRestrictions", (byte) 1, 0));
        getBaggageRestrictions_args args = new getBaggageRestrictions_args();
        args.setServiceName(serviceName);
        args.write(prot);
        prot.writeMessageEnd();
      }


      /**
       * Decodes the stored response frame by running the blocking client's receive path over an
       * in-memory transport. The missing-result check therefore behaves the same for both clients.
       */
      public List<BaggageRestriction> getResult() throws TException {
        // Valid only after the whole response has been read; calling it earlier throws
        // IllegalStateException instead of blocking.
        if (getState() != State.RESPONSE_READ) {
          throw new IllegalStateException("Method call not finished!");
        }
        TMemoryInputTransport memoryTransport = new TMemoryInputTransport(getFrameBuffer().array());
        TProtocol prot = client.getProtocolFactory().getProtocol(memoryTransport);
        return (new Client(prot)).recv_getBaggageRestrictions();
      }
    }
  }
  
  /**
   * Server-side dispatcher for blocking handlers. The incoming method name selects the function
   * object below, which decodes the args and calls the handler.
   */
  public static class Processor<I extends Iface> extends TBaseProcessor<I> {
    private static final Logger LOGGER = LoggerFactory.getLogger(Processor.class.getName());

    public Processor(I iface) {
      super(iface, getProcessMap(new HashMap<String, ProcessFunction<I, ? extends TBase>>()));
    }

    /**
     * The given map is filled in place and then used for dispatch. An existing entry under the
     * same method name is replaced, and any other entries stay callable.
     */
    public Processor(I iface, Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
      super(iface, getProcessMap(processMap));
    }

    /**
     * HashMap.put replaces any earlier entry stored under the method name, so at most one handler
     * per name is kept.
     */
    private static <I extends Iface> Map<String, ProcessFunction<I, ? extends TBase>> getProcessMap(Map<String, ProcessFunction<I, ? extends TBase>> processMap) {
      processMap.put("getBaggageRestrictions", new getBaggageRestrictions());
      return processMap;
    }

    /**
     * Holds no per-request state. Each request gets a fresh args object from getEmptyArgsInstance,
     * which is filled from the wire before getResult runs.
     */
    public static class getBaggageRestrictions<I extends Iface> extends ProcessFunction {
      public getBaggageRestrictions() {
        super("getBaggageRestrictions");
      }

      @Override
      public TBase getResult(Object iface, TBase args) throws TException {
        return getResult((I) iface, (getBaggageRestrictions_args) args);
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
        return newArgsInstance();
      }

      public getBaggageRestrictions_args newArgsInstance() {
        return new getBaggageRestrictions_args();
      }

      /**
       * A new result struct is made per request. The handler's list is stored by reference, and
       * any exception the handler throws leaves here without a result being built.
       */
      public getBaggageRestrictions_result getResult(I iface, getBaggageRestrictions_args args) throws TException {
        getBaggageRestrictions_result result = new getBaggageRestrictions_result();
        // Whatever the handler returns becomes success unchanged. For example, an empty list is
        // written as a list of zero elements, while null writes no field at all.
        result.success = iface.getBaggageRestrictions(args.serviceName);
        return result;
      }
    }

  }

  /**
   * Dispatcher for callback handlers on a non-blocking server. start hands the handler a callback
   * from getResultHandler, and the reply is written only when that callback fires.
   */
  public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
    /**
     * Records each failure seen in the reply callbacks, including the cases where the connection
     * is closed without any reply.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());
    public AsyncProcessor(I iface) {
      super(iface, getProcessMap(new HashMap<String, AsyncProcessFunction<I, ? extends TBase, ?>>()));
    }

    /**
     * As with Processor, the caller's map is filled in place and used for dispatch.
     */
    public AsyncProcessor(I iface, Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      super(iface, getProcessMap(processMap));
    }

    /**
     * Registers the single async method under its wire name, replacing any earlier entry for that
     * name.
     */
    private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap(Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap) {
      processMap.put("getBaggageRestrictions", new getBaggageRestrictions());
      return processMap;
    }

    /**
     * Links AsyncProcessor to AsyncIface for this one method. The frame buffer and sequence id
     * captured in getResultHandler tie the eventual reply to its request.
     */
    public static class getBaggageRestrictions<I extends AsyncIface> extends AsyncProcessFunction {
      public getBaggageRestrictions() {
        super("getBaggageRestrictions");
      }

      public getBaggageRestrictions_args newArgsInstance() {
        return new getBaggageRestrictions_args();
      }

      @Override
      public TBase getEmptyArgsInstance() {
        return newArgsInstance();
      }

      @Override
      public AsyncMethodCallback<List<BaggageRestriction>> getResultHandler(final AbstractNonblockingServer.AsyncFrameBuffer fb, final int seqid) {
        final getBaggageRestrictions fcall = this;
        // Declared with the raw AsyncMethodCallback type so that onComplete(Object) below can
        // forward to the typed method.
        return new AsyncMethodCallback() {
          public void onComplete(List<BaggageRestriction> o) {
            getBaggageRestrictions_result result = new getBaggageRestrictions_result();
            // A null list is stored as is and written with no success field, which the client
            // reports as an unknown result.
            result.success = o;
            try {
              // Type 2 is used for a normal reply, while onError sends with type 3; both reuse
              // seqid so the caller can match the reply.
              fcall.sendResponse(fb, result, (byte)2, seqid);
              return;
            } catch (TTransportException e) {
              LOGGER.error("TTransportException writing to internal frame buffer", e);
              fb.close();
            } catch (Exception e) {
              LOGGER.error("Exception writing to internal frame buffer", e);
              // Any other failure while sending goes through onError, which tries once to send an
              // exception message and closes the buffer if that fails too.
              onError(e);
            }
          }
          @Override
          public void onError(Exception e) {
            // Exceptions of type TApplicationException are sent as they are. Every other non-TTransportException exception is
            // wrapped with code 6 and its own message, which may be null.
            byte msgType = 3;
            TApplicationException msg;
            getBaggageRestrictions_result result = new getBaggageRestrictions_result();
            // Nothing can be written over a failed transport, so this path closes the connection
            // and returns without sending anything.
            if (e instanceof TTransportException) {
              LOGGER.error("TTransportException inside handler", e);
              fb.close();
              return;
            } else if (e instanceof TApplicationException) {
              LOGGER.error("TApplicationException inside handler", e);
              msg = (TApplicationException)e;
            } else {
              LOGGER.error("Exception inside handler", e);
              // For example, an IllegalStateException with the message "busy" is sent as a
              // TApplicationException with code 6 and the message "busy".
              msg = new TApplicationException(6, e.getMessage());
            }
            try {
              // msg is written in place of a result struct, with message type 3 and the request's
              // seqid.
              fcall.sendResponse(fb, msg, msgType, seqid);
            } catch (Exception ex) {
              LOGGER.error("Exception writing to internal frame buffer", ex);
              fb.close();
            }
          }
          @Override
          public void onComplete(Object o) {
            onComplete((List<BaggageRestriction>) o);
          }
        };
      }

      @Override
      public boolean isOneway() {
        return false;
      }

      @Override
      public void start(Object iface, TBase args, AsyncMethodCallback resultHandler) throws TException {
        // Untyped bridge from the library into the typed start below.
        start((I) iface, (getBaggageRestrictions_args) args, resultHandler);
      }

      /**
       * Returns as soon as the handler accepts the call. The reply is written later from
       * resultHandler, never from here.
       */
      public void start(I iface, getBaggageRestrictions_args args, AsyncMethodCallback<List<BaggageRestriction>> resultHandler) throws TException {
        iface.getBaggageRestrictions(args.serviceName,resultHandler);
      }
    }

  }

  /**
   * Argument struct for the call: one string field with id 1, which is absent whenever it is null.
   */
  public static class getBaggageRestrictions_args implements TBase<getBaggageRestrictions_args, getBaggageRestrictions_args._Fields>, Serializable, Cloneable, Comparable<getBaggageRestrictions_args>   {
    private static final TStruct STRUCT_DESC = new TStruct("getBaggageRestrictions_args");

    /**
     * Id 1 and type 11 are what the standard scheme writes. readStruct matches on both, so a
     * reader expecting other values would skip the field and leave serviceName null.
     */
    private static final TField SERVICE_NAME_FIELD_DESC = new TField("serviceName", (byte)11, (short)1);

    /**
     * Shared factories, one per encoding; every getScheme call returns a new scheme object.
     */
    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new getBaggageRestrictions_argsStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new getBaggageRestrictions_argsTupleSchemeFactory();

    /**
     * Public and read directly by both processors; null means not set.
     */
    public String serviceName;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
      SERVICE_NAME((short)1, "serviceName");

      /**
       * Filled once from every constant when the enum is initialized, so findByName knows only the
       * declared wire names.
       */
      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Find the _Fields constant that matches fieldId, or null if its not found.
       */
      public static _Fields findByThriftId(int fieldId) {
        // Maps a wire id to its constant. readStruct switches on the id itself and does not call
        // this.
        switch(fieldId) {
          case 1: // SERVICE_NAME
            return SERVICE_NAME;
          default:
            return null;
        }
      }

      /**
       * Find the _Fields constant that matches fieldId, throwing an exception
       * if it is not found.
       */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
      }

      /**
       * Find the _Fields constant that matches name, or null if its not found.
       */
      public static _Fields findByName(String name) {
        return byName.get(name);
      }

      private final short thriftCode;
      private final String fieldName;

      _Fields(short thriftCode, String fieldName) {
        this.thriftCode = thriftCode;
        this.fieldName = fieldName;
      }

      @Override
      public short getThriftFieldId() {
        return thriftCode;
      }

      @Override
      public String getFieldName() {
        return fieldName;
      }
    }

    /**
     * Unmodifiable metadata keyed by field. It is also registered under this class with
     * FieldMetaData when the class is initialized, so it can be looked up by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      tmpMap.put(_Fields.SERVICE_NAME, new FieldMetaData("serviceName", (byte)3,
          new FieldValueMetaData((byte)11)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(getBaggageRestrictions_args.class, metaDataMap);
    }

    public getBaggageRestrictions_args() {
    }

    public getBaggageRestrictions_args(
    String serviceName)
    {
      this();
      this.serviceName = serviceName;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public getBaggageRestrictions_args(getBaggageRestrictions_args other) {
      if (other.isSetServiceName()) {
        this.serviceName = other.serviceName;
      }
    }

    /** Picks the standard or the tuple scheme, depending on the protocol. */
    private static IScheme scheme(TProtocol proto) {
      // A protocol that reports StandardScheme gets the tagged-field format. Any other protocol
      // gets the tuple scheme, which casts it to TTupleProtocol, so it must be one.
      return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    public getBaggageRestrictions_args deepCopy() {
      return new getBaggageRestrictions_args(this);
    }


    @Override
    public void clear() {
      // Leaves the struct in the same unset state as the no-argument constructor.
      this.serviceName = null;
    }

    public String getServiceName() {
      return this.serviceName;
    }

    public getBaggageRestrictions_args setServiceName(String serviceName) {
      this.serviceName = serviceName;
      return this;
    }

    public void unsetServiceName() {
      this.serviceName = null;
    }

    /** Returns true if field serviceName is set (has been assigned a value) and false otherwise */
    public boolean isSetServiceName() {
      return this.serviceName != null;
    }

    /**
     * Only false has an effect. true cannot mark a null field present, because presence is worked
     * out from non-null alone.
     */
    public void setServiceNameIsSet(boolean value) {
      if (!value) {
        this.serviceName = null;
      }
    }


    /**
     * A null value unsets the field rather than storing null. A null field argument makes the
     * switch throw NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
      switch (field) {
      case SERVICE_NAME:
        if (value == null) {
          unsetServiceName();
        } else {
          setServiceName((String)value);
        }
        break;

      }
    }


    /**
     * With the single constant, the trailing throw is never reached by a non-null field; a null
     * field throws NullPointerException from the switch instead.
     */
    public Object getFieldValue(_Fields field) {
      switch (field) {
      case SERVICE_NAME:
        return getServiceName();

      }
      throw new IllegalStateException();
    }


    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
      // Null is rejected up front with IllegalArgumentException, unlike setFieldValue and
      // getFieldValue.
      if (field == null) {
        throw new IllegalArgumentException();
      }

      switch (field) {
      case SERVICE_NAME:
        return isSetServiceName();
      }
      throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof getBaggageRestrictions_args)
        return this.equalsTo((getBaggageRestrictions_args)that);
      return false;
    }

    /**
     * Two unset fields are equal, one set and one unset are unequal, and two set fields compare
     * with String.equals; this matches hashCode's treatment of presence.
     */
    public boolean equalsTo(getBaggageRestrictions_args that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_serviceName = true && this.isSetServiceName();
      boolean that_present_serviceName = true && that.isSetServiceName();
      if (this_present_serviceName || that_present_serviceName) {
        if (!(this_present_serviceName && that_present_serviceName))
          return false;
        if (!this.serviceName.equals(that.serviceName))
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      // Presence is mixed in on its own, so an unset field hashes apart from every set value.
      // Unset gives 1*8191+524287 = 532478. Set to "a" gives (1*8191+131071)*8191+97 =
      // 139262*8191+97 = 1140695139, and larger string hashes wrap under int arithmetic.
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetServiceName()) ? 131071 : 524287);
      if (isSetServiceName())
      {
        hashCode = hashCode * 8191 + serviceName.hashCode();
      }

      return hashCode;
    }

    @Override
    public int compareTo(getBaggageRestrictions_args other) {
      // Objects of different runtime classes, such as subclasses, are ordered by class name before
      // any field is compared.
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      // Boolean ordering puts unset (false) before set (true). The names are compared only when
      // both are set.
      lastComparison = Boolean.valueOf(isSetServiceName()).compareTo(other.isSetServiceName());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetServiceName())
      {
        lastComparison = TBaseHelper.compareTo(this.serviceName, other.serviceName);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }


    /**
     * Delegates to the enum's id lookup, so an unknown id gives null rather than an exception.
     */
    public _Fields fieldForId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
    }

    /** Reads this struct from the protocol. */
    @Override
    public void read(TProtocol iprot) throws TException {
      // The scheme is picked per call from the protocol, so one instance can be read from both
      // formats.
      scheme(iprot).read(iprot, this);
    }

    /** Writes this struct to the protocol. */
    @Override
    public void write(TProtocol oprot) throws TException {
      scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("getBaggageRestrictions_args(");

      sb.append("serviceName:");
      if (this.serviceName == null) {
        sb.append("null");
      } else {
        sb.append(this.serviceName);
      }
      sb.append(")");
      return sb.toString();
    }

    /**
     * There are no required fields, so nothing is checked. The standard scheme still calls this
     * after every read and before every write.
     */
    public void validate() {
    }

    /**
     * Java serialization is routed through the protocol writer. TException is wrapped because this hook
     * may only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
      try {
        // TCompactProtocol takes the standard-scheme path, so Java serialization stores the
        // tagged-field format.
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    /**
     * Java deserialization is routed through the protocol reader. TException is wrapped because this hook
     * may only throw IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException {
      try {
        // Reads the same tagged-field format that writeObject stores, through the same compact
        // protocol.
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    /**
     * Private constructor; the only instance is the struct's own STANDARD_SCHEME_FACTORY.
     */
    public static final class getBaggageRestrictions_argsStandardSchemeFactory implements SchemeFactory {
      private getBaggageRestrictions_argsStandardSchemeFactory() {
      }

      @Override
      public getBaggageRestrictions_argsStandardScheme getScheme() {
        return new getBaggageRestrictions_argsStandardScheme();
      }
    }

    public static final class getBaggageRestrictions_argsStandardScheme extends StandardScheme {

      private getBaggageRestrictions_argsStandardScheme() {
      }

      @Override
      public void write(TProtocol oprot, TBase struct) throws TException {
        writeStruct(oprot, (getBaggageRestrictions_args) struct);
      }

      @Override
      public void read(TProtocol iprot, TBase struct) throws TException {
        readStruct(iprot, (getBaggageRestrictions_args) struct);
      }

      /**
       * Reads fields in any order until the STOP marker. An unknown id, or the right id with the
       * wrong type, is skipped, so extra fields from a peer do not fail the read.
       */
      public void readStruct(TProtocol iprot, getBaggageRestrictions_args struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        while (true)
        {
          schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) { // STOP
            break;
          }
          switch (schemeField.id) {
            case 1: // SERVICE_NAME
              if (schemeField.type == 11) { // STRING
                // The set call is a no-op once a non-null string is stored; presence already
                // follows from the value.
                struct.serviceName = iprot.readString();
                struct.setServiceNameIsSet(true);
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

      public void writeStruct(TProtocol oprot, getBaggageRestrictions_args struct) throws TException {
        struct.validate();

        oprot.writeStructBegin(STRUCT_DESC);
        // A null name writes no field at all, only the STOP marker, and the reader then leaves
        // serviceName null.
        if (struct.serviceName != null) {
          oprot.writeFieldBegin(SERVICE_NAME_FIELD_DESC);
          oprot.writeString(struct.serviceName);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }

    }

    public static final class getBaggageRestrictions_argsTupleSchemeFactory implements SchemeFactory {
      private getBaggageRestrictions_argsTupleSchemeFactory() {
      }

      @Override
      public getBaggageRestrictions_argsTupleScheme getScheme() {
        return new getBaggageRestrictions_argsTupleScheme();
      }
    }

    public static final class getBaggageRestrictions_argsTupleScheme extends TupleScheme {

      private getBaggageRestrictions_argsTupleScheme() {
      }

      @Override
      public void write(TProtocol prot, TBase struct) throws TException {
        writeTuple(prot, (getBaggageRestrictions_args) struct);
      }

      @Override
      public void read(TProtocol prot, TBase struct) throws TException {
        readTuple(prot, (getBaggageRestrictions_args) struct);
      }

      /**
       * Writes one presence bit, then the string only if that bit is set. No field id or type goes
       * on the wire, so both sides must agree on the field layout.
       */
      public void writeTuple(TProtocol prot, getBaggageRestrictions_args struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetServiceName()) {
          optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetServiceName()) {
          oprot.writeString(struct.serviceName);
        }
      }

      public void readTuple(TProtocol prot, getBaggageRestrictions_args struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Reads exactly the one bit that writeTuple wrote; the string follows only when that bit
        // is set.
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
          struct.serviceName = iprot.readString();
          struct.setServiceNameIsSet(true);
        }
      }
    }

  }

  /**
   * Reply struct holding one list field, id 0, with the returned restrictions. Unset (null) and
   * empty are separate states, and only unset makes the client throw.
   */
  public static class getBaggageRestrictions_result implements TBase<getBaggageRestrictions_result, getBaggageRestrictions_result._Fields>, Serializable, Cloneable, Comparable<getBaggageRestrictions_result>   {
    private static final TStruct STRUCT_DESC = new TStruct("getBaggageRestrictions_result");

    /**
     * Id 0 and type 15 are what readStruct matches. Any other pairing is skipped and leaves
     * success null.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)15, (short)0);

    private static final SchemeFactory STANDARD_SCHEME_FACTORY = new getBaggageRestrictions_resultStandardSchemeFactory();
    private static final SchemeFactory TUPLE_SCHEME_FACTORY = new getBaggageRestrictions_resultTupleSchemeFactory();

    /**
     * Public and assigned directly by both processors and by the readers.
     */
    public List<BaggageRestriction> success;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
      SUCCESS((short)0, "success");

      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.getFieldName(), field);
        }
      }

      /**
       * Find the _Fields constant that matches fieldId, or null if its not found.
       */
      public static _Fields findByThriftId(int fieldId) {
        switch(fieldId) {
          case 0: // SUCCESS
            return SUCCESS;
          default:
            return null;
        }
      }

      /**
       * Find the _Fields constant that matches fieldId, throwing an exception
       * if it is not found.
       */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
      }

      /**
       * Find the _Fields constant that matches name, or null if its not found.
       */
      public static _Fields findByName(String name) {
        return byName.get(name);
      }

      private final short thriftCode;
      private final String fieldName;

      _Fields(short thriftCode, String fieldName) {
        this.thriftCode = thriftCode;
        this.fieldName = fieldName;
      }

      @Override
      public short getThriftFieldId() {
        return thriftCode;
      }

      @Override
      public String getFieldName() {
        return fieldName;
      }
    }

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      // The metadata describes a list whose elements are BaggageRestriction structs.
      tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", (byte)3,
          new ListMetaData((byte)15, 
              new StructMetaData((byte)12, BaggageRestriction.class))));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(getBaggageRestrictions_result.class, metaDataMap);
    }

    public getBaggageRestrictions_result() {
    }

    public getBaggageRestrictions_result(
    List<BaggageRestriction> success)
    {
      this();
      this.success = success;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public getBaggageRestrictions_result(getBaggageRestrictions_result other) {
      // Builds a new list of the same size and adds a new BaggageRestriction made from each source
      // element, keeping their order.
      if (other.isSetSuccess()) {
        List<BaggageRestriction> successCopy = new ArrayList<BaggageRestriction>(other.success.size());
        for (BaggageRestriction other_element : other.success) {
          successCopy.add(new BaggageRestriction(other_element));
        }
        this.success = successCopy;
      }
    }

    /** Picks the standard or the tuple scheme, depending on the protocol. */
    private static IScheme scheme(TProtocol proto) {
      return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }

    public getBaggageRestrictions_result deepCopy() {
      return new getBaggageRestrictions_result(this);
    }


    @Override
    public void clear() {
      this.success = null;
    }

    /**
     * Returns 0 both when unset and when empty, so it cannot tell the two apart; isSetSuccess can.
     */
    public int getSuccessSize() {
      return (this.success == null) ? 0 : this.success.size();
    }

    public Iterator<BaggageRestriction> successIterator() {
      // Returns null, not an empty iterator, when success is unset.
      return (this.success == null) ? null : this.success.iterator();
    }

    /**
     * Creates the list on first use, so adding one element to an unset result also makes it set.
     */
    public void addToSuccess(BaggageRestriction elem) {
      if (this.success == null) {
        this.success = new ArrayList<BaggageRestriction>();
      }
      this.success.add(elem);
    }

    public List<BaggageRestriction> getSuccess() {
      return this.success;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this struct and in
     * what it writes.
     */
    public getBaggageRestrictions_result setSuccess(List<BaggageRestriction> success) {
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
     * As in the args struct, only false does anything: it clears the list.
     */
    public void setSuccessIsSet(boolean value) {
      if (!value) {
        this.success = null;
      }
    }


    /**
     * A null value unsets success instead of storing null.
     */
    public void setFieldValue(_Fields field, Object value) {
      switch (field) {
      case SUCCESS:
        if (value == null) {
          unsetSuccess();
        } else {
          setSuccess((List<BaggageRestriction>)value);
        }
        break;

      }
    }


    public Object getFieldValue(_Fields field) {
      switch (field) {
      case SUCCESS:
        return getSuccess();

      }
      throw new IllegalStateException();
    }


    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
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
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof getBaggageRestrictions_result)
        return this.equalsTo((getBaggageRestrictions_result)that);
      return false;
    }

    /**
     * Presence rules match the args struct. Two set lists compare with List.equals, element by
     * element in order.
     */
    public boolean equalsTo(getBaggageRestrictions_result that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      boolean this_present_success = true && this.isSetSuccess();
      boolean that_present_success = true && that.isSetSuccess();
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
      // Unset gives 532478, as in the args struct. A set empty list has List.hashCode 1, so it
      // gives 139262*8191+1 = 1140695043, which keeps it apart from unset.
      int hashCode = 1;

      hashCode = hashCode * 8191 + ((isSetSuccess()) ? 131071 : 524287);
      if (isSetSuccess())
      {
        hashCode = hashCode * 8191 + success.hashCode();
      }

      return hashCode;
    }

    @Override
    public int compareTo(getBaggageRestrictions_result other) {
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      // Unset sorts before set, and TBaseHelper.compareTo decides between two set lists.
      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess())
      {
        lastComparison = TBaseHelper.compareTo(this.success, other.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }


    public _Fields fieldForId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
    }

    /** Reads this struct from the protocol. */
    @Override
    public void read(TProtocol iprot) throws TException {
      scheme(iprot).read(iprot, this);
    }

    /** Writes this struct to the protocol. */
    @Override
    public void write(TProtocol oprot) throws TException {
      scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("getBaggageRestrictions_result(");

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
     * No required fields, so nothing is checked, even when success is unset.
     */
    public void validate() {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
      try {
        // Uses the standard-scheme path of TCompactProtocol. A TException is rethrown wrapped,
        // since this hook may throw only IOException.
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    private void readObject(ObjectInputStream in) throws IOException {
      try {
        // Mirrors writeObject: the compact protocol reads the tagged-field format, and a
        // TException is wrapped in IOException.
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    public static final class getBaggageRestrictions_resultStandardSchemeFactory implements SchemeFactory {
      private getBaggageRestrictions_resultStandardSchemeFactory() {
      }

      @Override
      public getBaggageRestrictions_resultStandardScheme getScheme() {
        return new getBaggageRestrictions_resultStandardScheme();
      }
    }

    public static final class getBaggageRestrictions_resultStandardScheme extends StandardScheme {

      private getBaggageRestrictions_resultStandardScheme() {
      }

      @Override
      public void write(TProtocol oprot, TBase struct) throws TException {
        writeStruct(oprot, (getBaggageRestrictions_result) struct);
      }

      @Override
      public void read(TProtocol iprot, TBase struct) throws TException {
        readStruct(iprot, (getBaggageRestrictions_result) struct);
      }

      /**
       * Same skip-unknown loop as the args reader. Elements are read in wire order, each by
       * BaggageRestriction's own read.
       */
      public void readStruct(TProtocol iprot, getBaggageRestrictions_result struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        while (true)
        {
          schemeField = iprot.readFieldBegin();
          if (schemeField.type == 0) { // STOP
            break;
          }
          switch (schemeField.id) {
            case 0: // SUCCESS
              if (schemeField.type == 15) { // LIST
                {
                  TList list = iprot.readListBegin();
                  // The capacity comes from the count in the list header. A count of 0 gives an
                  // empty list that is still marked set, so the client returns it instead of
                  // throwing.
                  struct.success = new ArrayList<BaggageRestriction>(list.size);
                  BaggageRestriction elem;
                  for (int i = 0; i < list.size; ++i)
                  {
                    elem = new BaggageRestriction();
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
              TProtocolUtil.skip(iprot, schemeField.type);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        struct.validate();
      }

      public void writeStruct(TProtocol oprot, getBaggageRestrictions_result struct) throws TException {
        struct.validate();

        oprot.writeStructBegin(STRUCT_DESC);
        // A null list writes no field, only the STOP marker, which is what the client reads as an
        // unknown result.
        if (struct.success != null) {
          oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
          {
            // Element type 12 marks struct elements. The count comes from size() before the
            // elements are written, so the list must not change during the write.
            oprot.writeListBegin(new TList((byte) 12, struct.success.size())); // list of structs
            for (BaggageRestriction element : struct.success)
            {
              element.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }

    }

    public static final class getBaggageRestrictions_resultTupleSchemeFactory implements SchemeFactory {
      private getBaggageRestrictions_resultTupleSchemeFactory() {
      }

      @Override
      public getBaggageRestrictions_resultTupleScheme getScheme() {
        return new getBaggageRestrictions_resultTupleScheme();
      }
    }

    public static final class getBaggageRestrictions_resultTupleScheme extends TupleScheme {

      private getBaggageRestrictions_resultTupleScheme() {
      }

      @Override
      public void write(TProtocol prot, TBase struct) throws TException {
        writeTuple(prot, (getBaggageRestrictions_result) struct);
      }

      @Override
      public void read(TProtocol prot, TBase struct) throws TException {
        readTuple(prot, (getBaggageRestrictions_result) struct);
      }

      /**
       * Writes a presence bit, then the count as an i32 and each element, with no element type.
       * For two restrictions that is bit 0 set, then 2, then the two structs.
       */
      public void writeTuple(TProtocol prot, getBaggageRestrictions_result struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
          optionals.set(0);
        }
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetSuccess()) {
          {
            oprot.writeI32(struct.success.size());
            for (BaggageRestriction element : struct.success)
            {
              element.write(oprot);
            }
          }
        }
      }

      public void readTuple(TProtocol prot, getBaggageRestrictions_result struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
          {
            // Element type 12 is supplied here rather than read, since writeTuple writes only the
            // count.
            TList list = new TList((byte) 12, iprot.readI32()); // list of structs
            struct.success = new ArrayList<BaggageRestriction>(list.size);
            BaggageRestriction elem;
            for (int i = 0; i < list.size; ++i)
            {
              elem = new BaggageRestriction();
              elem.read(iprot);
              struct.success.add(elem);
            }
          }
          // Reached only when the presence bit was set. A count of 0 still leaves an empty, set
          // list.
          struct.setSuccessIsSet(true);
        }
      }
    }

  }

}
