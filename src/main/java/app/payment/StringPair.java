package app.payment;

import java.io.Serializable;

public class StringPair implements Serializable {

    private static final long serialVersionUID = -2447477281529569842L;

    /**
     * Getter for property 'first'.
     *
     * @return Value for property 'first'.
     */
    public String getFirst() {
        return first;
    }

    /**
     * Method setFirst ...
     *
     * @param first of type String
     */
    public void setFirst(String first) {
        this.first = first;
    }

    private String first;

    /**
     * Method getSecond ...
     *
     * @return String
     */
    public String getSecond() {
        return second;
    }

    /**
     * Method setSecond ...
     *
     * @param second of type String
     */
    public void setSecond(String second) {
        this.second = second;
    }

    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public StringPair(String first) {
        this.first = first;
    }

    public StringPair() {
    }
}
