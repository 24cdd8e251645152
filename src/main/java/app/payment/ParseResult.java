package app.payment;

public class ParseResult {
    private boolean first;
    private boolean second;
    private boolean third;

    public ParseResult(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void setThird(boolean third) {
        this.third = third;
    }

    public void setSecond(boolean second) {
        this.second = second;
    }

    public void setFirst(boolean first) {
        this.first = first;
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
}
