package app.payment;

public class TokenKey2 extends BaseResponder {

  // Branch counters; they only steer control flow.
  private static int counter = 1;
  private static int state;

  public TokenKey2() {
  }

  private int statusCode;

  /** The token request of the given card. */
  public TokenKey2(CardRecord6 card) {
    super(card);
  }

  /** The given card with the value of its status. */
  public TokenKey2(CardRecord6 card, int statusCode) {
    super(card);
    this.statusCode = statusCode;
  }

  /** Whether the card has a token (its token reference). */
  public boolean isTokenized() {
    String tokenRef = getRequest().getTokenRef();
    return tokenRef != null && !tokenRef.isEmpty();
  }

  public String getTokenId() {
    return getRequest().getTokenRef();
  }

  public String getCardId() {
    return getRequest().getHolderName();
  }

  public int getStatusCode() {
    return statusCode;
  }

  @Override
  public boolean equals(Object obj) {
    int start = counter;
    int entry = start + 7;
    state = entry % 128;
    if (entry % 2 != 0) {
      throw null;
    }
    if (this == obj) {
      int next = state + 17;
      counter = next % 128;
      state = (counter + 93) % 128;
      return true;
    }
    if (!(obj instanceof TokenKey2)) {
      int next = start + 93;
      state = next % 128;
      return next % 2 != 0;
    }
    if (!((TokenKey2) obj).canEqual(this)) {
      counter = (state + 47) % 128;
      int next = counter + 69;
      state = next % 128;
      if (next % 2 != 0) {
        int trap = 10 / 0;
      }
      return false;
    }
    int next = state + 117;
    counter = next % 128;
    if (next % 2 != 0) {
      return true;
    }
    throw null;
  }

  @Override
  public int hashCode() {
    counter = (state + 111) % 128;
    return 1;
  }

  public boolean canEqual(Object obj) {
    int next = counter + 27;
    state = next % 128;
    if (next % 2 == 0) {
      return obj instanceof TokenKey2;
    }
    throw null;
  }
}
