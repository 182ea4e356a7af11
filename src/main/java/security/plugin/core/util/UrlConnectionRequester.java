/*
 * Sends one POST per call with the given bytes and reads the whole response body as UTF-8 text.
 */
package security.plugin.core.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts bytes with HttpURLConnection and returns the body. */
public class UrlConnectionRequester {
    public UrlConnectionRequester(Context context) {
    }

    public String post(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        // The body is written and its stream closed before getInputStream, which then reads the
        // answer. An HTTP error status makes getInputStream throw IOException to the caller, and
        // disconnect still runs.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
