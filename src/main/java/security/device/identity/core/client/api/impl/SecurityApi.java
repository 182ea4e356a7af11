package security.device.identity.core.client.api.impl;

import java.util.Map;

/** What the app asks of the security client. */
public interface SecurityApi {
    Map<String, String> collectDeviceInfo();
}
