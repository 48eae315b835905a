/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.network;

import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One HTTP call: url, headers, body parts (content and type, with optional part headers). */
public class HttpRequest {
    /** Told how many bytes of a file body were sent. */
    public interface ProgressListener {
        void onProgress(long transferred, long total);
    }

    private static final Logger LOGGER = Logger.get("HttpRequest");

    private final String name;
    private String url;
    private final List<String[]> headers = new ArrayList<>();
    private final List<Object> contents = new ArrayList<>();
    private final List<String> contentTypes = new ArrayList<>();
    private final List<Map<String, String>> partHeaders = new ArrayList<>();
    private int timeOut = 60 * 1000;
    private long range;
    private long length;
    private ProgressListener progressListener;
    private NetworkStatusListener networkStatusListener;
    private int errorCode;

    public HttpRequest(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public HttpRequest addHeader(String key, String value) {
        headers.add(new String[]{key, value});
        return this;
    }

    public HttpRequest addPart(Object content, String contentType, Map<String, String> headers) {
        contents.add(content);
        contentTypes.add(contentType);
        partHeaders.add(headers);
        return this;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The url without its query, which may carry personal values. */
    public String getAnonymizedUrl() {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public String getHeaderKey(int index) {
        return headers.get(index)[0];
    }

    public String getHeaderValue(int index) {
        return headers.get(index)[1];
    }

    public int getPartCount() {
        return contents.size();
    }

    public Object getContent(int index) {
        return index < contents.size() ? contents.get(index) : null;
    }

    public String getContentType(int index) {
        return index < contentTypes.size() ? contentTypes.get(index) : "application/octet-stream";
    }

    public Map<String, String> getPartHeaders(int index) {
        return index < partHeaders.size() ? partHeaders.get(index) : null;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public long getRange() {
        return range;
    }

    public long getLength() {
        return length;
    }

    public void setRange(long range, long length) {
        this.range = range;
        this.length = length;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public NetworkStatusListener getNetworkStatusListener() {
        return networkStatusListener;
    }

    public void setNetworkStatusListener(NetworkStatusListener networkStatusListener) {
        this.networkStatusListener = networkStatusListener;
    }

    public void logStart(String event) {
        LOGGER.i("[" + name + "][" + hashCode() + "][" + event + "]");
    }

    public void logFinish(String event) {
        LOGGER.i("[" + name + "][" + hashCode() + "][" + event + "]");
    }

    /** Records the result code the call failed with. */
    public void error(int rcode) {
        errorCode = rcode;
        LOGGER.e("[" + name + "][" + hashCode() + "][error " + rcode + "]");
    }

    public int getErrorCode() {
        return errorCode;
    }
}
