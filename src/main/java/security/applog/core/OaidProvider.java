package security.applog.core;

/** The last OAID the OAID service handed over. */
public class OaidProvider {
    public static volatile String cachedOaid;
}
