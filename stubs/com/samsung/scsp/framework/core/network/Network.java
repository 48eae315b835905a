/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.network;

import com.samsung.scsp.framework.core.ScspException;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/** Runs HttpRequests; a success body goes to the StreamListener, a failure to the ErrorListener. */
public interface Network {
    interface StreamListener {
        void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream stream) throws ScspException;
    }

    interface ErrorListener {
        void onError(HttpRequest request, Map<String, List<String>> headers, int rcode, InputStream stream)
                throws ScspException;
    }

    void delete(HttpRequest request, StreamListener listener) throws ScspException;

    void get(HttpRequest request, StreamListener listener) throws ScspException;

    void head(HttpRequest request, StreamListener listener) throws ScspException;

    void patch(HttpRequest request, StreamListener listener) throws ScspException;

    void post(HttpRequest request, StreamListener listener) throws ScspException;

    void put(HttpRequest request, StreamListener listener) throws ScspException;

    void close();

    void close(int hash);
}
