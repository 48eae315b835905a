/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.network;

import com.samsung.scsp.framework.core.DefaultErrorListener;
import com.samsung.scsp.framework.core.ScspException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Network the SDK uses when the app hands in none: plain HttpURLConnection calls. A String
 * first part is sent as the body of POST, PUT and PATCH.
 */
public final class UrlConnectionNetwork implements Network {
    private final Network.ErrorListener errorListener = new DefaultErrorListener();

    private void execute(String method, HttpRequest request, StreamListener listener) throws ScspException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(request.getTimeOut());
            connection.setReadTimeout(request.getTimeOut());
            for (int i = 0; i < request.getHeaderCount(); i++) {
                connection.setRequestProperty(request.getHeaderKey(i), request.getHeaderValue(i));
            }
            Object content = request.getContent(0);
            if (content instanceof String && !"GET".equals(method) && !"HEAD".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getContentType(0));
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(((String) content).getBytes(StandardCharsets.UTF_8));
                }
            }
            int rcode = connection.getResponseCode();
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null) {
                    headers.put(entry.getKey(), entry.getValue());
                }
            }
            if (ResponseUtil.responsible().test(rcode)) {
                if (listener != null) {
                    try (InputStream in = connection.getInputStream()) {
                        listener.onStream(request, headers, in);
                    }
                }
            } else {
                errorListener.onError(request, headers, rcode, connection.getErrorStream());
            }
        } catch (IOException e) {
            request.error(60000004);
            throw new ScspException(60000004, "IOException occurred during network use.", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void delete(HttpRequest request, StreamListener listener) throws ScspException {
        execute("DELETE", request, listener);
    }

    @Override
    public void get(HttpRequest request, StreamListener listener) throws ScspException {
        execute("GET", request, listener);
    }

    @Override
    public void head(HttpRequest request, StreamListener listener) throws ScspException {
        execute("HEAD", request, listener);
    }

    @Override
    public void patch(HttpRequest request, StreamListener listener) throws ScspException {
        execute("PATCH", request, listener);
    }

    @Override
    public void post(HttpRequest request, StreamListener listener) throws ScspException {
        execute("POST", request, listener);
    }

    @Override
    public void put(HttpRequest request, StreamListener listener) throws ScspException {
        execute("PUT", request, listener);
    }

    @Override
    public void close() {
    }

    @Override
    public void close(int hash) {
    }
}
