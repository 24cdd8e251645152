package app.payment;

import java.nio.charset.StandardCharsets;

/** The device's identifier (DeviceIdGenerator) as bytes, as TransactionHandler.serialize hands it over. */
public class DeviceStore {

    private static DeviceStore instance;

    public static synchronized DeviceStore getInstance() {
        if (instance == null) {
            instance = new DeviceStore();
        }
        return instance;
    }

    public byte[] getBytes() {
        return ServiceLocator.getDevice().getDeviceId().getBytes(StandardCharsets.UTF_8);
    }
}
