package app.trace;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

/**
 * The base of the structs that {@link TraceService}'s two calls carry ({@link StartTraceRequest},
 * {@link JoinTraceRequest}, {@link TraceResult}). Nothing sets or reads a field of them, so each is
 * a struct without fields: the standard form is its name and the stop marker (the fields a peer
 * sends are skipped), the tuple form is empty.
 */
public abstract class TraceStruct<T extends TraceStruct<T>> implements TBase<T, TFieldIdEnum>, Cloneable {

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    return null;
  }

  @Override
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
  }

  @Override
  public void clear() {
  }

  public void validate() throws TException {
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    if (TupleScheme.class.equals(iprot.getScheme())) {
      return;
    }
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      TProtocolUtil.skip(iprot, field.type);
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    validate();
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    validate();
    if (TupleScheme.class.equals(oprot.getScheme())) {
      return;
    }
    oprot.writeStructBegin(new TStruct(getClass().getSimpleName()));
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public boolean isEqualTo(T that) {
    return that != null;
  }

  @Override
  public boolean equals(Object that) {
    return that != null && getClass().equals(that.getClass());
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public int compareTo(T other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    return 0;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "()";
  }
}
