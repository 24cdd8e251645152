package app.payment;

public class LabelHolder extends ProcessingResult {

    private String label;
    // What a replenishment notice carries: its cause, the card it names and its details by key.
    private String causeName;
    private String cardId;
    private java.util.Map<ParamKey, Object> details;

    public LabelHolder(String label) {
        this.label = label;
    }

    public LabelHolder() {
    }

    public String getLabel() {
         return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCauseName() {
        return causeName;
    }

    public String getCardId() {
        return cardId;
    }

    /** The replenishment's data: the notice's payload (a JSON text). */
    public String getReplenishmentData() {
        return (String) getExtras().get(ErrorKey.PAYLOAD);
    }

    public java.util.Map<ParamKey, Object> getDetails() {
        return details;
    }
}
