/*
 * Builds POST requests with an application/octet-stream body and shares one static OkHttpClient
 * across all instances; isAvailable reports whether the OkHttp client class can be loaded.
 */
package security.plugin.core.util;

import android.content.Context;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Posts bytes with OkHttp, when the app has it. */
public class OkHttpRequester {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public OkHttpRequester(Context context) {
    }

    public static boolean isAvailable(Context context) {
        try {
            // A lookup failure of any kind gives false.
            Class.forName("okhttp3.OkHttpClient");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public Request buildRequest(String url, byte[] body) {
        return new Request.Builder().url(url).post(RequestBody.create(body, MediaType.get("application/octet-stream"))).build();
    }

    public OkHttpClient getClient() {
        return CLIENT;
    }
}
