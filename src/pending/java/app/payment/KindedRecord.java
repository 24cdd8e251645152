package app.payment;

public class KindedRecord extends ProcessingResult {
    // Counters updated on every call; some parities raise exceptions.
    private static int sequence = 0;
    private static int lastState = 1;
    // The message's values by key and the card request of the session it belongs to.
    private final java.util.Map<ParamKey, Object> fields = new java.util.HashMap<>();
    private CardRequest sessionId;

    public java.util.Map<ParamKey, Object> getFields() {
        return fields;
    }

    public CardRequest getSessionId() {
        return sessionId;
    }

    public void setSessionId(CardRequest sessionId) {
        this.sessionId = sessionId;
    }


    @Override
    public boolean equals(Object obj) {
        int state = sequence;
        int counter = state + 63;
        int current = counter % 128;
        lastState = current;
        if (counter % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        if (obj == this) {
            int check = state + 57;
            lastState = check % 128;
            if (check % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            return true;
        }
        if (!(obj instanceof KindedRecord)) {
            int first = current + 91;
            sequence = first % 128;
            boolean condition = first % 2 != 0;
            int second = current + 59;
            sequence = second % 128;
            if (second % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            return condition;
        }
        KindedRecord other = (KindedRecord) obj;
        if (!other.isSameKind(this)) {
            int first = lastState + 115;
            int value = first % 128;
            sequence = value;
            int second = value + 23;
            lastState = second % 128;
            if (second % 2 != 0) {
                return false;
            }
            throw new NullPointerException();
        }
        int check = sequence + 31;
        lastState = check % 128;
        if (check % 2 != 0) {
            return true;
        }
        throw new NullPointerException();
    }


    @Override
    public int hashCode() {
        int result = 1;
        int state = sequence;
        lastState = (state + 19) % 128;
        int counter = state + 67;
        lastState = counter % 128;
        if (counter % 2 != 0) {
            return result;
        }
        throw new NullPointerException();
    }

    public boolean isSameKind(Object obj) {
        int counter = lastState + 39;
        int current = counter % 128;
        sequence = current;
        if (counter % 2 == 0) {
            boolean condition = obj instanceof KindedRecord;
            lastState = (current + 37) % 128;
            return condition;
        }
        throw new NullPointerException();
    }
}
