package connection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Opens a connection to a URL with the given request headers set; nothing is sent yet.
 */
public final class DimensionHelper {
    public URLConnection openConnection(String url, Map<String, String> headers) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }
}
