/*
 * Sends the API's device-info request to Crypto.collectDeviceInfo with the static client's
 * application context, so client must be set before the first call.
 */
package security.device.identity.core.client.api.impl;

import java.util.Map;

import security.device.Crypto;
import security.device.identity.core.client.api.SecurityClient;

/** The security API over the one client. */
public class SecurityApiImpl implements SecurityApi {
    public static SecurityApiImpl instance;
    public static SecurityClient client;

    @Override
    public Map<String, String> collectDeviceInfo() {
        return Crypto.collectDeviceInfo(client.context);
    }
}
