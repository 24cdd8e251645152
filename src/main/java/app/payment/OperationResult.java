/*
 * Carries a status code, a source object, a millisecond timestamp, and either a response map or a
 * Failure. The static factories take the code and timestamp from a PaymentStatusProvider
 * (getMpaStatus().getValue() and getTimeoutMillis) or from CardSettings (getCode and getTimeout).
 * Given only an int, they look up the provider or the settings through
 * ServiceLocator.getInstance(). Both constructors end by calling beginTransaction(Channel.RESULT),
 * and getTransaction offers a Transaction whose onResult calls sendRequest on the result.
 */
package app.payment;

import app.util.ArithmeticUtil2;
import com.cysafen.cbp.application.Failure;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Every constructor opens a transaction with Channel.RESULT, so each factory below does the
 * same.
 */
public class OperationResult extends BaseFlag {
  private static int flowCounter = 1;
  private static int flowState = 0;
  /**
   * Taken from the source: either a status provider's MPA status value or the card settings' code.
   */
  private int code;
  private Object mSource;
  private long timestamp;

  public OperationResult(int i, Object source, long timestamp2, Map<String, String> map) {
    this.code = i;
    this.mSource = source;
    this.timestamp = timestamp2;
    // responseFields is inherited from BaseFlag; the caller's map is stored by reference, not
    // copied.
    this.responseFields = map;
    beginTransaction(Channel.RESULT);
  }

  public static OperationResult fromCode(int i, Map<String, String> map) {
    int i1 = flowCounter;
    int i2 = (i1 & 0x63) + (i1 | 0x63);
    flowState = i2 % 128;
    // Resolves the int to a PaymentStatusProvider and builds the result through fromService with
    // the given map.
    OperationResult result = fromService(ServiceLocator.getInstance().getStatusProvider(i), map);
    if (i2 % 2 != 0) {
      int i3 = 96 / 0;
    }
    int i4 = flowCounter + 82 - 1;
    flowState = i4 % 128;
    return result;
  }

  public static OperationResult failedWithCode(int i, Failure failure) {
    int i1 = flowCounter + 53;
    flowState = i1 % 128;
    // Same lookup as fromCode, but the result carries the Failure instead of a response map.
    OperationResult fromFailure = fromFailure(ServiceLocator.getInstance().getStatusProvider(i), failure);
    int i2 = flowCounter;
    int i3 = i2 & 0x35;
    int i4 = -(-(i2 ^ 0x35 | i3));
    int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
    flowState = i5 % 128;
    if (i5 % 2 == 0) {
      return fromFailure;
    }
    throw null;
  }

  /**
   * Returns whatever the constructor received, which is a timeout value for most factories and a
   * Date's milliseconds for fromResponse(CardSettings, Date).
   */
  public long getTimestamp() {
    int state = flowState;
    int i = ArithmeticUtil2.mix(state ^ 0x60, (state & 0x60) << 1, 0, -1);
    int i2 = i % 128;
    flowCounter = i2;
    long value = this.timestamp;
    if (i % 2 == 0) {
      int i3 = 50 / 0;
    }
    int i4 = i2 & 0x2b;
    int i5 = i4 - ~(i2 ^ 0x2b | i4) - 1;
    flowState = i5 % 128;
    return value;
  }

  public Object getSource() {
    int state = flowState;
    int i = state & 0xb;
    int i2 = ((state ^ 0xb | i) << 1) - ((state | 0xb) & ~i);
    flowCounter = i2 % 128;
    if (i2 % 2 != 0) {
      return this.mSource;
    }
    throw null;
  }

  public int getCode() {
    int state = flowState;
    int i = ((state | 0x66) << 1) - (state ^ 0x66) - 1;
    flowCounter = i % 128;
    int value = this.code;
    int i2 = (state & 0x2d) + (state | 0x2d);
    flowCounter = i2 % 128;
    return value;
  }

  public static OperationResult fromResponse(CardSettings cardSettings) {
    // The timestamp comes from getTimeout, not from the clock; the response map starts empty.
    OperationResult operationResult = new OperationResult(cardSettings.getCode(), cardSettings, cardSettings.getTimeout(), new HashMap<>());
    int i = flowCounter;
    int i2 = i & 0x1b;
    int i3 = -(-(i | 0x1b));
    int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
    flowState = i4 % 128;
    return operationResult;
  }

  public static OperationResult fromFailure(PaymentStatusProvider paymentStatusProvider, Failure failure) {
    // Uses the Failure-taking constructor, whose argument order differs: failure comes before
    // timestamp.
    OperationResult operationResult = new OperationResult(paymentStatusProvider.getMpaStatus().getValue(), paymentStatusProvider, failure, paymentStatusProvider.getTimeoutMillis());
    int state = flowState;
    int i = ((state | 0x6f) << 1) - ~-(~state & 0x6f | state & ~0x6f) - 1;
    flowCounter = i % 128;
    return operationResult;
  }

  public static OperationResult fromService(PaymentStatusProvider paymentStatusProvider, Map<String, String> map) {
    OperationResult operationResult = new OperationResult(paymentStatusProvider.getMpaStatus().getValue(), paymentStatusProvider, paymentStatusProvider.getTimeoutMillis(), map);
    int i = flowState + 14 - 1;
    flowCounter = i % 128;
    return operationResult;
  }

  public static OperationResult fromId(int i) {
    int i1 = flowState + 124 - 1;
    flowCounter = i1 % 128;
    if (i1 % 2 != 0) {
      // Looks up CardSettings by id and builds an empty-map result through fromResponse.
      OperationResult result = fromResponse(ServiceLocator.getInstance().getCardSettings(i));
      int i2 = flowCounter;
      int i3 = (i2 & 0x2b) - ~-(-(i2 | 0x2b)) - 1;
      flowState = i3 % 128;
      return result;
    }
    fromResponse(ServiceLocator.getInstance().getCardSettings(i));
    throw null;
  }

  /** The card settings' result at the given time (the card's status changed then). */
  public static OperationResult fromResponse(CardSettings cardSettings, Date date) {
    // Same as fromResponse(CardSettings) except that the timestamp is date.getTime(); a null date
    // throws NullPointerException.
    return new OperationResult(cardSettings.getCode(), cardSettings, date.getTime(), new HashMap<>());
  }

  public static OperationResult fromResponseWithMap(CardSettings cardSettings, Map<String, String> map) {
    OperationResult operationResult = new OperationResult(cardSettings.getCode(), cardSettings, cardSettings.getTimeout(), map);
    int i = flowCounter;
    int i2 = i & 0x51;
    int i3 = i2 + (i ^ 0x51 | i2);
    flowState = i3 % 128;
    return operationResult;
  }

  public static OperationResult fromService(PaymentStatusProvider paymentStatusProvider) {
    // Convenience overload that passes a new empty HashMap as the response map.
    OperationResult fromService = fromService(paymentStatusProvider, new HashMap<>());
    int i = flowCounter + 100 - 1;
    flowState = i % 128;
    if (i % 2 != 0) {
      int i2 = 59 / 0;
    }
    return fromService;
  }

  public OperationResult(int i, Object source, Failure failure, long timestamp2) {
    // Unlike the map-taking constructor, this one assigns no responseFields.
    this.code = i;
    this.mSource = source;
    // The failure is held by BaseFlag.
    setFailure(failure);
    this.timestamp = timestamp2;
    beginTransaction(Channel.RESULT);
  }

  public static OperationResult fromIdDefault(int i) {
    // Resolves the id through fromCode, which is a status-provider lookup rather than a
    // card-settings lookup, and passes an empty map.
    OperationResult fromId = fromCode(i, new HashMap<>());
    int state = flowState;
    int i2 = state & 0x79;
    int i3 = state | 0x79;
    int i4 = (i2 & i3) + (i3 | i2);
    flowCounter = i4 % 128;
    return fromId;
  }

  public static OperationResult fromIdWithMap(int i, Map<String, String> map) {
    int i1 = flowCounter;
    int i2 = (i1 ^ 0x52) + ((i1 & 0x52) << 1) - 1;
    flowState = i2 % 128;
    // Card-settings lookup with a caller-supplied map; compare fromIdDefault, which goes through
    // the status provider.
    OperationResult result = fromResponseWithMap(ServiceLocator.getInstance().getCardSettings(i), map);
    int state = flowState;
    int i3 = state & 0x51;
    int i4 = state | 0x51;
    int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
    flowCounter = i5 % 128;
    return result;
  }
  /** The transaction the result opened (each constructor begins one with Channel.RESULT). */
  public Transaction getTransaction() {
    // Returns a new Transaction on each call; Transaction keeps no fields, so any two instances
    // behave the same.
    return new Transaction();
  }

  /** A result's transaction: for the card in use; it ends when the result is handed to it. */
  public static final class Transaction {

    /** The card the result is for: the card in use (the session's active card). */
    public String getId() {
      // Reads the session's active card at call time, not anything stored on a result.
      return ServiceLocator.getSession().getActiveCardId();
    }

    /** Ends the transaction: the result's analytics request goes out. */
    public void onResult(OperationResult result) {
      // Delegates to the result's inherited sendRequest.
      result.sendRequest();
    }
  }
}
