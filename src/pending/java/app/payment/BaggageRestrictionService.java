package app.payment;

import app.trace.akd;
import app.trace.akg;
import app.trace.akk;
import app.trace.akl;
import app.trace.akm;
import app.trace.akn;
import app.trace.akt;
import app.trace.aki;
import app.trace.aks;
import app.trace.ami;
import app.trace.amm;
import app.trace.all;
import app.trace.aln;
import app.trace.alq;
import app.trace.amb;
import app.trace.amn;
import app.trace.aml;
import app.trace.amo;
import app.trace.amj;
import app.trace.alw;
import app.trace.alt;
import app.trace.ank;
import app.trace.amf;
import app.trace.alm;
import app.trace.amp;
import app.trace.aok;
import app.trace.aol;
import app.trace.alf;
import app.trace.aod;
import app.trace.alc;
import app.trace.ald;
import app.trace.alh;
import app.trace.alg;
import app.trace.alj;
import app.trace.ali;
import app.trace.ame;
import app.trace.anq;
import app.trace.aly;
import app.trace.anm;
import app.trace.u1d62;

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

public class BaggageRestrictionService {

  public interface Iface {

    public List<BaggageRestriction> getBaggageRestrictions(String serviceName) throws aks, IOException;

  }

  public interface AsyncIface {

    public void getBaggageRestrictions(String serviceName, alf<List<BaggageRestriction>> resultHandler) throws aks, IOException;

  }

  public static class Client extends alc implements Iface {
    public static class Factory implements ald {
      @Override
      public alc b(amb prot) {
        return newClient(prot);
      }
      @Override
      public alc b(amb iprot, amb oprot) {
        return newClient(iprot, oprot);
      }
      public Client newClient(amb prot) {
        return new Client(prot);
      }
      public Client newClient(amb iprot, amb oprot) {
        return new Client(iprot, oprot);
      }
    }

    public Client(amb prot)
    {
      super(prot, prot);
    }

    public Client(amb iprot, amb oprot) {
      super(iprot, oprot);
    }

    @Override
    public List<BaggageRestriction> getBaggageRestrictions(String serviceName) throws aks, IOException
    {
      // The send must finish before the receive starts, because recv reads the reply to the
      // message just written on the same protocol pair.
      send_getBaggageRestrictions(serviceName);
      return recv_getBaggageRestrictions();
    }

    public void send_getBaggageRestrictions(String serviceName) throws aks, IOException
    {
      getBaggageRestrictions_args args = new getBaggageRestrictions_args();
      args.setServiceName(serviceName);
      a("getBaggageRestrictions", args);
    }

    /**
     * Rebuilds the reply from the input protocol. A missing success field is an error, but an
     * empty list is not. A handler that returned null is written with no success field at all, so
     * that case also lands on the error with code 5 here.
     */
    public List<BaggageRestriction> recv_getBaggageRestrictions() throws aki
    {
      getBaggageRestrictions_result result = new getBaggageRestrictions_result();
      a(result, "getBaggageRestrictions");
      if (result.isSetSuccess()) {
        return result.success;
      }
      // Reached only when the reply carried no success field; a present but empty list returns
      // normally above.
      throw new aki(5, "getBaggageRestrictions failed: unknown result");
    }

  }
  
  public static class AsyncClient extends alg implements AsyncIface {
    public static class Factory implements alh {
      private ali clientManager;
      private ame protocolFactory;
      public Factory(ali clientManager, ame protocolFactory) {
        this.clientManager = clientManager;
        this.protocolFactory = protocolFactory;
      }
      @Override
      public alg b(anq transport) {
        return getAsyncClient(transport);
      }
      public AsyncClient getAsyncClient(anq transport) {
        return new AsyncClient(protocolFactory, clientManager, transport);
      }
    }

    public AsyncClient(ame protocolFactory, ali clientManager, anq transport) {
      super(protocolFactory, clientManager, transport);
    }

    @Override
    public void getBaggageRestrictions(String serviceName, alf<List<BaggageRestriction>> resultHandler) throws aks, IOException {
      f();
      getBaggageRestrictions_call method_call = new getBaggageRestrictions_call(serviceName, resultHandler, this, a, b);
      // The call is stored in d before it is handed to c, so the client holds a reference to it
      // from the moment it is queued.
      d = method_call;
      c.a(method_call);
    }

    public static class getBaggageRestrictions_call extends alj {
      private String serviceName;
      public getBaggageRestrictions_call(String serviceName, alf<List<BaggageRestriction>> resultHandler, alg client, ame protocolFactory, anq transport) {
        super(client, protocolFactory, transport, resultHandler, false);
        this.serviceName = serviceName;
      }

      @Override
      public void a(amb prot) throws aks, IOException {
        prot.a(new aly("getBaggageRestrictions", (byte) 1, 0));
        getBaggageRestrictions_args args = new getBaggageRestrictions_args();
        args.setServiceName(serviceName);
        args.b(prot);
        prot.b();
      }

      @Override
      public Object b() throws aki {
        return getResult();
      }

      /**
       * Valid only after the response has been fully read. The buffered bytes are parsed again
       * through a new Client over an in-memory transport, so both clients share the same reply
       * checks as recv_getBaggageRestrictions.
       */
      public List<BaggageRestriction> getResult() throws aki {
        if (c() != a_2.RESPONSE_READ) {
          throw new IllegalStateException("Method call not finished!");
        }
        anm memoryTransport = new anm(k().array());
        amb prot = b_4.a().a(memoryTransport);
        return (new Client(prot)).recv_getBaggageRestrictions();
      }
    }
  }
  
  public static class Processor<I extends Iface> extends akn<I> {
    private static final aok LOGGER = aol.a(Processor.class.getName());

    public Processor(I iface) {
      super(iface, getProcessMap(new HashMap<String, akg<I, ? extends akk>>()));
    }

    public Processor(I iface, Map<String, akg<I, ? extends akk>> processMap) {
      super(iface, getProcessMap(processMap));
    }

    /**
     * Adds the handler under the method name to the caller's map and returns that same map. An
     * existing entry with this name is replaced.
     */
    private static <I extends Iface> Map<String, akg<I, ? extends akk>> getProcessMap(Map<String, akg<I, ? extends akk>> processMap) {
      processMap.put("getBaggageRestrictions", new getBaggageRestrictions());
      return processMap;
    }

    public static class getBaggageRestrictions<I extends Iface> extends akg {
      public getBaggageRestrictions() {
        super("getBaggageRestrictions");
      }

      @Override
      public akk a(Object iface, akk args) throws aks, IOException {
        return getResult((I) iface, (getBaggageRestrictions_args) args);
      }

      @Override
      public boolean b() {
        return false;
      }

      @Override
      public boolean c() {
        return false;
      }

      @Override
      public akk d() {
        return newArgsInstance();
      }

      public getBaggageRestrictions_args newArgsInstance() {
        return new getBaggageRestrictions_args();
      }

      /**
       * Exceptions from the handler propagate to the caller. A null return leaves success unset,
       * and the client reports that as an unknown result.
       */
      public getBaggageRestrictions_result getResult(I iface, getBaggageRestrictions_args args) throws aks, IOException {
        getBaggageRestrictions_result result = new getBaggageRestrictions_result();
        result.success = iface.getBaggageRestrictions(args.serviceName);
        return result;
      }
    }

  }

  public static class AsyncProcessor<I extends AsyncIface> extends akl<I> {
    private static final aok LOGGER = aol.a(AsyncProcessor.class.getName());
    public AsyncProcessor(I iface) {
      super(iface, getProcessMap(new HashMap<String, akd<I, ? extends akk, ?>>()));
    }

    public AsyncProcessor(I iface, Map<String, akd<I, ? extends akk, ?>> processMap) {
      super(iface, getProcessMap(processMap));
    }

    /**
     * Adds the handler under the method name to the caller's map and returns that same map. An
     * existing entry with this name is replaced.
     */
    private static <I extends AsyncIface> Map<String, akd<I, ? extends akk, ?>> getProcessMap(Map<String, akd<I, ? extends akk, ?>> processMap) {
      processMap.put("getBaggageRestrictions", new getBaggageRestrictions());
      return processMap;
    }

    public static class getBaggageRestrictions<I extends AsyncIface> extends akd {
      public getBaggageRestrictions() {
        super("getBaggageRestrictions");
      }

      public getBaggageRestrictions_args newArgsInstance() {
        return new getBaggageRestrictions_args();
      }

      @Override
      public akk c() {
        return newArgsInstance();
      }

      @Override
      public alf<List<BaggageRestriction>> a(final amp.c fb, final int seqid) {
        final getBaggageRestrictions fcall = this;
        return new alf() {
          public void onComplete(List<BaggageRestriction> o) {
            getBaggageRestrictions_result result = new getBaggageRestrictions_result();
            result.success = o;
            try {
              fcall.a(fb, result, (byte)2, seqid);
              return;
            } catch (aod e) {
              LOGGER.c("TTransportException writing to internal frame buffer", e);
              fb.g();
            } catch (Exception e) {
              LOGGER.c("Exception writing to internal frame buffer", e);
              // Any other write failure goes to the error path, which tries once more to send an
              // error reply.
              a(e);
            }
          }
          @Override
          public void a(Exception e) {
            // Exceptions of type aki are sent as they are. Every other non-aod exception is
            // wrapped with code 6 and its own message, which may be null.
            byte msgType = 3;
            aki msg;
            getBaggageRestrictions_result result = new getBaggageRestrictions_result();
            if (e instanceof aod) {
              LOGGER.c("TTransportException inside handler", e);
              fb.g();
              return;
            } else if (e instanceof aki) {
              LOGGER.c("TApplicationException inside handler", e);
              msg = (aki)e;
            } else {
              LOGGER.c("Exception inside handler", e);
              msg = new aki(6, e.getMessage());
            }
            try {
              fcall.a(fb, msg, msgType, seqid);
            } catch (Exception ex) {
              LOGGER.c("Exception writing to internal frame buffer", ex);
              fb.g();
            }
          }
          @Override
          public void a(Object o) {
            onComplete((List<BaggageRestriction>) o);
          }
        };
      }

      @Override
      public boolean b() {
        return false;
      }

      @Override
      public void a(Object iface, akk args, alf resultHandler) throws aks, IOException {
        start((I) iface, (getBaggageRestrictions_args) args, resultHandler);
      }

      public void start(I iface, getBaggageRestrictions_args args, alf<List<BaggageRestriction>> resultHandler) throws aks, IOException {
        iface.getBaggageRestrictions(args.serviceName,resultHandler);
      }
    }

  }

  public static class getBaggageRestrictions_args implements akk, Serializable, Cloneable, Comparable<getBaggageRestrictions_args>   {
    private static final ami STRUCT_DESC = new ami("getBaggageRestrictions_args");

    private static final u1d62 SERVICE_NAME_FIELD_DESC = new u1d62("serviceName", (byte)11, (short)1);

    private static final amm STANDARD_SCHEME_FACTORY = new getBaggageRestrictions_argsStandardSchemeFactory();
    private static final amm TUPLE_SCHEME_FACTORY = new getBaggageRestrictions_argsTupleSchemeFactory();

    public String serviceName;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements akt {
      SERVICE_NAME((short)1, "serviceName");

      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.b(), field);
        }
      }

      /**
       * Find the _Fields constant that matches fieldId, or null if its not found.
       */
      public static _Fields findByThriftId(int fieldId) {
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
      public short a() {
        return thriftCode;
      }

      @Override
      public String b() {
        return fieldName;
      }
    }

    public static final Map<_Fields, all> metaDataMap;
    static {
      Map<_Fields, all> tmpMap = new EnumMap<_Fields, all>(_Fields.class);
      tmpMap.put(_Fields.SERVICE_NAME, new all("serviceName", (byte)3,
          new alm((byte)11)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      all.a(getBaggageRestrictions_args.class, metaDataMap);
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
      // Strings are immutable, so sharing the reference is enough for a deep copy.
      if (other.isSetServiceName()) {
        this.serviceName = other.serviceName;
      }
    }

    /** Picks the standard or the tuple scheme, depending on the protocol. */
    private static aml scheme(amb proto) {
      return (amn.class.equals(proto.F()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    public getBaggageRestrictions_args deepCopy() {
      return new getBaggageRestrictions_args(this);
    }

    @Override
    public akk m() {
      return deepCopy();
    }

    @Override
    public void b() {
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
     * Presence means non-null, so passing true changes nothing; only false has an effect, and it
     * clears the field.
     */
    public void setServiceNameIsSet(boolean value) {
      if (!value) {
        this.serviceName = null;
      }
    }

    @Override
    public void a(akt field, Object value) {
      setFieldValue((_Fields) field, value);
    }

    public void setFieldValue(_Fields field, Object value) {
      switch (field) {
      case SERVICE_NAME:
        // A null value unsets the field, the same as unsetServiceName.
        if (value == null) {
          unsetServiceName();
        } else {
          setServiceName((String)value);
        }
        break;

      }
    }

    @Override
    public Object a(akt field) {
      return getFieldValue((_Fields) field);
    }

    public Object getFieldValue(_Fields field) {
      switch (field) {
      case SERVICE_NAME:
        return getServiceName();

      }
      // Reached only if an enum constant has no case above.
      throw new IllegalStateException();
    }

    @Override
    public boolean b(akt field) {
      return isSetField((_Fields) field);
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSetField(_Fields field) {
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

    public boolean equalsTo(getBaggageRestrictions_args that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      // Two unset fields compare equal, and a set field never equals an unset one.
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
      int hashCode = 1;

      // Presence is mixed in before the value. When unset, the result is 1 * 8191 + 524287 =
      // 532478. When set, it is (8191 + 131071) * 8191 + serviceName.hashCode() = 1140695042 +
      // that hash, wrapping on int overflow.
      hashCode = hashCode * 8191 + ((isSetServiceName()) ? 131071 : 524287);
      if (isSetServiceName())
      {
        hashCode = hashCode * 8191 + serviceName.hashCode();
      }

      return hashCode;
    }

    @Override
    public int compareTo(getBaggageRestrictions_args other) {
      // Objects of different classes order by class name before any field is compared.
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      // An unset field sorts before a set one, because false compares below true.
      lastComparison = Boolean.valueOf(isSetServiceName()).compareTo(other.isSetServiceName());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetServiceName())
      {
        lastComparison = akm.a(this.serviceName, other.serviceName);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    @Override
    public akt b(int fieldId) {
      return fieldForId(fieldId);
    }

    public _Fields fieldForId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
    }

    /** Reads this struct from the protocol. */
    @Override
    public void a(amb iprot) throws aks, IOException {
      scheme(iprot).b(iprot, this);
    }

    /** Writes this struct to the protocol. */
    @Override
    public void b(amb oprot) throws aks, IOException {
      scheme(oprot).a(oprot, this);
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

    public void validate() {
    }

    /**
     * Java serialization is routed through the protocol writer. aks is wrapped because this hook
     * may only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
      try {
        b(new alt(new ank(out)));
      } catch (aks te) {
        throw new IOException(te);
      }
    }

    /**
     * Java deserialization is routed through the protocol reader. aks is wrapped because this hook
     * may only throw IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException {
      try {
        a(new alt(new ank(in)));
      } catch (aks te) {
        throw new IOException(te);
      }
    }

    public static final class getBaggageRestrictions_argsStandardSchemeFactory implements amm {
      private getBaggageRestrictions_argsStandardSchemeFactory() {
      }

      @Override
      public getBaggageRestrictions_argsStandardScheme b() {
        return new getBaggageRestrictions_argsStandardScheme();
      }
    }

    public static final class getBaggageRestrictions_argsStandardScheme extends amn {

      private getBaggageRestrictions_argsStandardScheme() {
      }

      @Override
      public void a(amb oprot, akk struct) throws aks, IOException {
        writeStruct(oprot, (getBaggageRestrictions_args) struct);
      }

      @Override
      public void b(amb iprot, akk struct) throws aks, IOException {
        readStruct(iprot, (getBaggageRestrictions_args) struct);
      }

      public void readStruct(amb iprot, getBaggageRestrictions_args struct) throws aks, IOException {
        u1d62 schemeField;
        // The struct is not cleared first, so a field absent from the input keeps any value it
        // already had.
        iprot.j();
        while (true)
        {
          // Reads fields until a STOP type (0) arrives. Unknown ids, and a known id with an
          // unexpected type, are skipped, so peers with more or fewer fields still interoperate.
          schemeField = iprot.l();
          if (schemeField.b_4 == 0) { // STOP
            break;
          }
          switch (schemeField.c_3) {
            case 1: // SERVICE_NAME
              if (schemeField.b_4 == 11) { // STRING
                struct.serviceName = iprot.z();
                struct.setServiceNameIsSet(true);
              } else { 
                // A serviceName sent with a non-string type is skipped and leaves the field
                // unchanged.
                amf.a(iprot, schemeField.b_4);
              }
              break;
            default:
              amf.a(iprot, schemeField.b_4);
          }
          iprot.m();
        }
        iprot.k();

        struct.validate();
      }

      public void writeStruct(amb oprot, getBaggageRestrictions_args struct) throws aks, IOException {
        struct.validate();

        oprot.a(STRUCT_DESC);
        // A null serviceName is left out of the output entirely rather than written as an empty
        // value.
        if (struct.serviceName != null) {
          oprot.a(SERVICE_NAME_FIELD_DESC);
          oprot.a(struct.serviceName);
          oprot.d();
        }
        oprot.e();
        oprot.c();
      }

    }

    public static final class getBaggageRestrictions_argsTupleSchemeFactory implements amm {
      private getBaggageRestrictions_argsTupleSchemeFactory() {
      }

      @Override
      public getBaggageRestrictions_argsTupleScheme b() {
        return new getBaggageRestrictions_argsTupleScheme();
      }
    }

    public static final class getBaggageRestrictions_argsTupleScheme extends amo {

      private getBaggageRestrictions_argsTupleScheme() {
      }

      @Override
      public void a(amb prot, akk struct) throws aks, IOException {
        writeTuple(prot, (getBaggageRestrictions_args) struct);
      }

      @Override
      public void b(amb prot, akk struct) throws aks {
        readTuple(prot, (getBaggageRestrictions_args) struct);
      }

      /**
       * The tuple form writes a one-bit presence mask and then the bare value, with no field ids,
       * types or stop marker. Reading it needs the same field order on both sides.
       */
      public void writeTuple(amb prot, getBaggageRestrictions_args struct) throws aks, IOException {
        amj oprot = (amj) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetServiceName()) {
          optionals.set(0);
        }
        oprot.a(optionals, 1);
        if (struct.isSetServiceName()) {
          oprot.a(struct.serviceName);
        }
      }

      public void readTuple(amb prot, getBaggageRestrictions_args struct) throws aks {
        amj iprot = (amj) prot;
        // Reads the one-bit mask written by writeTuple; bit 0 tells whether serviceName follows.
        BitSet incoming = iprot.b(1);
        if (incoming.get(0)) {
          struct.serviceName = iprot.z();
          struct.setServiceNameIsSet(true);
        }
      }
    }

  }

  public static class getBaggageRestrictions_result implements akk, Serializable, Cloneable, Comparable<getBaggageRestrictions_result>   {
    private static final ami STRUCT_DESC = new ami("getBaggageRestrictions_result");

    /**
     * The success field has id 0 and type 15, a list. Its elements are structs (type 12), as the
     * metadata below records.
     */
    private static final u1d62 SUCCESS_FIELD_DESC = new u1d62("success", (byte)15, (short)0);

    private static final amm STANDARD_SCHEME_FACTORY = new getBaggageRestrictions_resultStandardSchemeFactory();
    private static final amm TUPLE_SCHEME_FACTORY = new getBaggageRestrictions_resultTupleSchemeFactory();

    public List<BaggageRestriction> success;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements akt {
      SUCCESS((short)0, "success");

      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

      static {
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
          byName.put(field.b(), field);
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
      public short a() {
        return thriftCode;
      }

      @Override
      public String b() {
        return fieldName;
      }
    }

    public static final Map<_Fields, all> metaDataMap;
    static {
      Map<_Fields, all> tmpMap = new EnumMap<_Fields, all>(_Fields.class);
      tmpMap.put(_Fields.SUCCESS, new all("success", (byte)3,
          new aln((byte)15, 
              new alq((byte)12, BaggageRestriction.class))));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      all.a(getBaggageRestrictions_result.class, metaDataMap);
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
      // Each element is copied with the BaggageRestriction copy constructor, so the new list
      // shares no element objects with other.
      if (other.isSetSuccess()) {
        List<BaggageRestriction> successCopy = new ArrayList<BaggageRestriction>(other.success.size());
        for (BaggageRestriction other_element : other.success) {
          successCopy.add(new BaggageRestriction(other_element));
        }
        this.success = successCopy;
      }
    }

    /** Picks the standard or the tuple scheme, depending on the protocol. */
    private static aml scheme(amb proto) {
      return (amn.class.equals(proto.F()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).b();
    }

    public getBaggageRestrictions_result deepCopy() {
      return new getBaggageRestrictions_result(this);
    }

    @Override
    public akk m() {
      return deepCopy();
    }

    @Override
    public void b() {
      this.success = null;
    }

    public int getSuccessSize() {
      // Returns 0 both when unset and when empty, so this cannot tell the two apart.
      return (this.success == null) ? 0 : this.success.size();
    }

    public Iterator<BaggageRestriction> successIterator() {
      // Returns null, not an empty iterator, when the field is unset.
      return (this.success == null) ? null : this.success.iterator();
    }

    public void addToSuccess(BaggageRestriction elem) {
      // Creates the list on first use, which also marks the field as set.
      if (this.success == null) {
        this.success = new ArrayList<BaggageRestriction>();
      }
      this.success.add(elem);
    }

    public List<BaggageRestriction> getSuccess() {
      return this.success;
    }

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
     * Presence means non-null, so passing true changes nothing; only false clears the list.
     */
    public void setSuccessIsSet(boolean value) {
      if (!value) {
        this.success = null;
      }
    }

    @Override
    public void a(akt field, Object value) {
      setFieldValue((_Fields) field, value);
    }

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

    @Override
    public Object a(akt field) {
      return getFieldValue((_Fields) field);
    }

    public Object getFieldValue(_Fields field) {
      switch (field) {
      case SUCCESS:
        return getSuccess();

      }
      throw new IllegalStateException();
    }

    @Override
    public boolean b(akt field) {
      return isSetField((_Fields) field);
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSetField(_Fields field) {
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

    public boolean equalsTo(getBaggageRestrictions_result that) {
      if (that == null)
        return false;
      if (this == that)
        return true;

      // Two unset lists compare equal. When both are set, List.equals compares them element by
      // element in order.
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
      int hashCode = 1;

      // Same scheme as the args hash. An unset list gives 532478, and a set list gives 1140695042
      // plus the list's hash, wrapping on overflow.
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

      // An unset list sorts before a set one, even an empty one.
      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetSuccess())
      {
        lastComparison = akm.a(this.success, other.success);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      return 0;
    }

    @Override
    public akt b(int fieldId) {
      return fieldForId(fieldId);
    }

    public _Fields fieldForId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
    }

    /** Reads this struct from the protocol. */
    @Override
    public void a(amb iprot) throws aks, IOException {
      scheme(iprot).b(iprot, this);
    }

    /** Writes this struct to the protocol. */
    @Override
    public void b(amb oprot) throws aks, IOException {
      scheme(oprot).a(oprot, this);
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

    public void validate() {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
      try {
        b(new alt(new ank(out)));
      } catch (aks te) {
        throw new IOException(te);
      }
    }

    private void readObject(ObjectInputStream in) throws IOException {
      try {
        a(new alt(new ank(in)));
      } catch (aks te) {
        throw new IOException(te);
      }
    }

    public static final class getBaggageRestrictions_resultStandardSchemeFactory implements amm {
      private getBaggageRestrictions_resultStandardSchemeFactory() {
      }

      @Override
      public getBaggageRestrictions_resultStandardScheme b() {
        return new getBaggageRestrictions_resultStandardScheme();
      }
    }

    public static final class getBaggageRestrictions_resultStandardScheme extends amn {

      private getBaggageRestrictions_resultStandardScheme() {
      }

      @Override
      public void a(amb oprot, akk struct) throws aks, IOException {
        writeStruct(oprot, (getBaggageRestrictions_result) struct);
      }

      @Override
      public void b(amb iprot, akk struct) throws aks, IOException {
        readStruct(iprot, (getBaggageRestrictions_result) struct);
      }

      public void readStruct(amb iprot, getBaggageRestrictions_result struct) throws aks, IOException {
        u1d62 schemeField;
        iprot.j();
        while (true)
        {
          schemeField = iprot.l();
          if (schemeField.b_4 == 0) { // STOP
            break;
          }
          switch (schemeField.c_3) {
            case 0: // SUCCESS
              if (schemeField.b_4 == 15) { // LIST
                {
                  // Each occurrence of field 0 replaces success with a new list sized from the
                  // incoming count. A repeated field keeps only the last list.
                  alw list = iprot.p();
                  struct.success = new ArrayList<BaggageRestriction>(list.b);
                  BaggageRestriction elem;
                  for (int i = 0; i < list.b; ++i)
                  {
                    elem = new BaggageRestriction();
                    elem.a(iprot);
                    struct.success.add(elem);
                  }
                  // The list end must be read before the field end, mirroring the writer's order.
                  iprot.q();
                }
                struct.setSuccessIsSet(true);
              } else { 
                amf.a(iprot, schemeField.b_4);
              }
              break;
            default:
              amf.a(iprot, schemeField.b_4);
          }
          iprot.m();
        }
        iprot.k();

        struct.validate();
      }

      public void writeStruct(amb oprot, getBaggageRestrictions_result struct) throws aks, IOException {
        struct.validate();

        oprot.a(STRUCT_DESC);
        if (struct.success != null) {
          oprot.a(SUCCESS_FIELD_DESC);
          {
            // The list header declares struct elements (type 12) and the exact count, so the
            // reader knows how many elements to parse.
            oprot.a(new alw((byte) 12, struct.success.size())); // list of structs
            for (BaggageRestriction element : struct.success)
            {
              element.b(oprot);
            }
            // Closes the list before the field, in the reverse order of opening.
            oprot.g();
          }
          oprot.d();
        }
        oprot.e();
        oprot.c();
      }

    }

    public static final class getBaggageRestrictions_resultTupleSchemeFactory implements amm {
      private getBaggageRestrictions_resultTupleSchemeFactory() {
      }

      @Override
      public getBaggageRestrictions_resultTupleScheme b() {
        return new getBaggageRestrictions_resultTupleScheme();
      }
    }

    public static final class getBaggageRestrictions_resultTupleScheme extends amo {

      private getBaggageRestrictions_resultTupleScheme() {
      }

      @Override
      public void a(amb prot, akk struct) throws aks, IOException {
        writeTuple(prot, (getBaggageRestrictions_result) struct);
      }

      @Override
      public void b(amb prot, akk struct) throws aks, IOException {
        readTuple(prot, (getBaggageRestrictions_result) struct);
      }

      /**
       * The tuple form writes the presence bit, then just the element count and the elements, with
       * no list header or end marker.
       */
      public void writeTuple(amb prot, getBaggageRestrictions_result struct) throws aks, IOException {
        amj oprot = (amj) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
          optionals.set(0);
        }
        oprot.a(optionals, 1);
        if (struct.isSetSuccess()) {
          {
            oprot.a(struct.success.size());
            for (BaggageRestriction element : struct.success)
            {
              element.b(oprot);
            }
          }
        }
      }

      public void readTuple(amb prot, getBaggageRestrictions_result struct) throws aks, IOException {
        amj iprot = (amj) prot;
        BitSet incoming = iprot.b(1);
        if (incoming.get(0)) {
          {
            // The element type is not on the wire in the tuple form, so it is fixed here as struct
            // (12); the count is the size written by writeTuple.
            alw list = new alw((byte) 12, iprot.w()); // list of structs
            struct.success = new ArrayList<BaggageRestriction>(list.b);
            BaggageRestriction elem;
            for (int i = 0; i < list.b; ++i)
            {
              elem = new BaggageRestriction();
              elem.a(iprot);
              struct.success.add(elem);
            }
          }
          // A list read with zero elements still counts as set, since it is non-null.
          struct.setSuccessIsSet(true);
        }
      }
    }

  }

}
