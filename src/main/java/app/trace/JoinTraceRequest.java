package app.trace;

/**
 * What joinTrace sends. A struct without fields (see {@link TraceStruct}).
 */
public class JoinTraceRequest extends TraceStruct<JoinTraceRequest> {

  public JoinTraceRequest() {
  }

  public JoinTraceRequest(JoinTraceRequest other) {
  }

  @Override
  public JoinTraceRequest deepCopy() {
    return new JoinTraceRequest(this);
  }
}
