package app.trace;

/**
 * What startTrace and joinTrace give back. A struct without fields (see {@link TraceStruct}).
 */
public class TraceResult extends TraceStruct<TraceResult> {

  public TraceResult() {
  }

  public TraceResult(TraceResult other) {
  }

  @Override
  public TraceResult deepCopy() {
    return new TraceResult(this);
  }
}
