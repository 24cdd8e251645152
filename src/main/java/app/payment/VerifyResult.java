package app.payment;

public class VerifyResult {
    private boolean first;
    private boolean second;
    private boolean third;
    private boolean fourth;
    private boolean fifth;

    public VerifyResult(boolean first, boolean second, boolean third, boolean fourth, boolean fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setSecond(boolean second) {
        this.second = second;
    }

    public void setThird(boolean third) {
        this.third = third;
    }

    public void setFourth(boolean fourth) {
        this.fourth = fourth;
    }

    public void setFifth(boolean fifth) {
        this.fifth = fifth;
    }

    public boolean getFirst() {
        return this.first;
    }

    public boolean getSecond() {
        return this.second;
    }

    public boolean getThird() {
        return this.third;
    }

    public boolean getFourth() {
        return this.fourth;
    }

    public boolean getFifth() {
        return this.fifth;
    }

    public boolean equalsOrFallback(String code, String errorCode) {
        if (!code.equals(errorCode)) {
            if (getThird()) {
                return true;
            }
            return false;
        } else if (getSecond()) {
            return true;
        } else if (getThird()) {
            return true;
        } else {
            return false;
        }
    }
}
