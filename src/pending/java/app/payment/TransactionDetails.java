package app.payment;

/**
 * The device's details as IdSource.getDeviceInfo gathers them; EventBuilder tags its requests with
 * {@link #toString()}.
 */
public class TransactionDetails {
    private final String manufacturer;
    private final String model;
    private final String device;
    private final String serialNumber;
    private final String screenDensity;
    private final String screenWidth;
    private final String screenHeight;
    private final String androidId;
    private final String osVersion;

    public TransactionDetails(String manufacturer, String model, String device, String serialNumber,
            String screenDensity, String screenWidth, String screenHeight, String androidId, String osVersion) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.device = device;
        this.serialNumber = serialNumber;
        this.screenDensity = screenDensity;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.androidId = androidId;
        this.osVersion = osVersion;
    }

    @Override
    public String toString() {
        return "TransactionDetails(manufacturer=" + manufacturer + ", model=" + model + ", device=" + device
                + ", serialNumber=" + serialNumber + ", screenDensity=" + screenDensity + ", screenWidth="
                + screenWidth + ", screenHeight=" + screenHeight + ", androidId=" + androidId + ", osVersion="
                + osVersion + ")";
    }
}
