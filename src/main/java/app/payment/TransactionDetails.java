package app.payment;

/**
 * The device's details as IdSource.getDeviceInfo gathers them; EventBuilder tags its requests with
 * {@link #toString()}. DeviceIdGenerator hashes the seven hardware parts and the Android ID (the
 * optional part) into the device id; the OS version, which changes with updates, is not part of it.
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

    public String getFirstPart() {
        return manufacturer;
    }

    public String getSecondPart() {
        return model;
    }

    public String getThirdPart() {
        return device;
    }

    public String getFourthPart() {
        return serialNumber;
    }

    public String getFifthPart() {
        return screenDensity;
    }

    public String getSixthPart() {
        return screenWidth;
    }

    public String getSeventhPart() {
        return screenHeight;
    }

    public String getOptionalPart() {
        return androidId;
    }

    @Override
    public String toString() {
        return "TransactionDetails(manufacturer=" + manufacturer + ", model=" + model + ", device=" + device
                + ", serialNumber=" + serialNumber + ", screenDensity=" + screenDensity + ", screenWidth="
                + screenWidth + ", screenHeight=" + screenHeight + ", androidId=" + androidId + ", osVersion="
                + osVersion + ")";
    }
}
