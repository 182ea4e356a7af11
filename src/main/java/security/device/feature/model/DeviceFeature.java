package security.device.feature.model;

/** The device's ids as last stored. */
public class DeviceFeature {
    public String imei;
    public String imsi;
    public String mac;
    public String bluetoothMac;
    public String gsi;
}
