package security.plugin.core;

/** Log level of the security SDK; read before each log step. */
public class SdkLog {
    public static int level = 0;
}
