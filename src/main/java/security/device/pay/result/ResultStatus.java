/*
 * Maps numeric result codes to named statuses, each with a short memo.
 */
package security.device.pay.result;

/** Result codes and their notes. */
public enum ResultStatus {
    SUCCEEDED(9000, "succeeded"),
    FAILED(4000, "failed"),
    CANCELED(6001, "canceled"),
    NETWORK_ERROR(6002, "network error");

    public final int code;
    public final String memo;

    ResultStatus(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    public static ResultStatus fromCode(int code) {
        for (ResultStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        // A code that is not listed, such as 1234, comes back as FAILED, so callers never get
        // null.
        return FAILED;
    }
}
