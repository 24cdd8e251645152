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

    // Where the fields are not set, they stand in the extras the remote operation set
    // (RemoteActionHandler): an ERROR value marks an error notice, the card is the label EventRouter
    // set from NAME, the message is the MESSAGE value.
    public String getCauseName() {
        return causeName != null ? causeName : getExtras().containsKey(ErrorKey.ERROR) ? com.cysafen.cbp.generic.broadcast.EventCause.ERROR.name() : "";
    }

    public String getCardId() {
        return cardId != null ? cardId : label;
    }

    /** The replenishment's data: the notice's payload (a JSON text). */
    public String getReplenishmentData() {
        return (String) getExtras().get(ErrorKey.PAYLOAD);
    }

    public java.util.Map<ParamKey, Object> getDetails() {
        if (details == null) {
            details = new java.util.HashMap<>();
            details.put(ParamKey.MESSAGE, getExtras().get(ErrorKey.MESSAGE));
        }
        return details;
    }
}
