package app.trace;

/**
 * What startTrace sends. A struct without fields (see {@link TraceStruct}).
 */
public class StartTraceRequest extends TraceStruct<StartTraceRequest> {

  public StartTraceRequest() {
  }

  public StartTraceRequest(StartTraceRequest other) {
  }

  @Override
  public StartTraceRequest deepCopy() {
    return new StartTraceRequest(this);
  }
}
