package app.payment;

public class LabelHolder extends ProcessingResult {

    private String label;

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
}
