package security.oaid.core.callback;

import security.applog.core.OaidProvider;

/** Takes the OAID the OAID service reports and keeps it for the app log. */
public class OaidCallback {
    public void onSupport(String oaid) {
        if (oaid != null) {
            OaidProvider.cachedOaid = oaid;
        }
    }
}
