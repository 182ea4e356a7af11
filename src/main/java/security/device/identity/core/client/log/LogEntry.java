/*
 * Keeps the seven fields in constructor order and prints them joined by "|"; a null field prints
 * as "null".
 */
package security.device.identity.core.client.log;

/** One line of the security log. */
public class LogEntry {
    private final String[] fields;

    public LogEntry(String os, String packageName, String name, String version, String imei, String tk, String sw) {
        fields = new String[] {os, packageName, name, version, imei, tk, sw};
    }

    @Override
    public String toString() {
        return String.join("|", fields);
    }
}
