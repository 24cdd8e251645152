package app.payment;

/**
 * A record of the device's CVM state as CvmApprovalHandler reports it (label, source, type, value,
 * status) and sends its id in a status request; also the account a PaymentRecord2 carries as a JSON
 * model.
 */
public class DataRecord extends BaseModel {
    private String id;
    private String label;
    private String source;
    private String type;
    private String value;
    private String status;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }
}
