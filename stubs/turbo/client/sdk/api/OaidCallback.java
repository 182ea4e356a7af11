// Stand-in for Kuaishou's Turbo SDK (an outside ad tracker, not rebuilt): the OAID listener.
package turbo.client.sdk.api;

public interface OaidCallback {
    void OnOAIDValid(String oaid);
}
