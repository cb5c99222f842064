package app.sampling;

import app.callback.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpHelper {
    public static final HttpHelper instance = new HttpHelper();
    /**
     * When this system property is set (e.g. http://127.0.0.1:8080), it replaces the scheme and
     * host of every requested URL; path and query stay.
     */
    public static final String API_URL_PROPERTY = "garbage.api.url";

    private HttpHelper() {
    }

    /**
     * A blocking GET, for a background thread: the body goes to onSuccess, any error to onFailure.
     */
    public final void request(String url, HttpCallback callback) {
        String body;
        try {
            URL target = new URL(url);
            String apiUrl = System.getProperty(API_URL_PROPERTY);
            if (apiUrl != null) {
                target = new URL(apiUrl + target.getFile());
            }
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            callback.onFailure(e.toString());
            return;
        }
        callback.onSuccess(body);
    }
}
