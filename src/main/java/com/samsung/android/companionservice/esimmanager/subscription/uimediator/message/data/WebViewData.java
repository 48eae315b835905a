/*
 * Describes one HTTP request (method, URL, headers, body and cookies), built either through the
 * constructor or the nested builder and read back through getters. The object is mutable through
 * setters, and equals and hashCode both cover all five fields. Changing any field after the object
 * is placed in a HashSet, or used as a HashMap key, therefore makes it unfindable there.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public class WebViewData {
    private HttpMethod mMethodType;
    private String mUrl;
    private HashMap<String, String> mHeaders;
    private String mBody;
    private HashSet<String> mCookies;

    /**
     * Stores the given map and set themselves, not copies. Later changes the caller makes to them
     * show up here and alter equals and hashCode.
     */
    public WebViewData(HttpMethod methodType, String url, HashMap<String, String> headers, String body, HashSet<String> cookies) {
        mMethodType = methodType;
        mUrl = url;
        mHeaders = headers;
        mBody = body;
        mCookies = cookies;
    }

    public static WebViewDataBuilder builder() {
        return new WebViewDataBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WebViewData that = (WebViewData) o;
        return mMethodType == that.mMethodType && Objects.equals(mUrl, that.mUrl) && Objects.equals(mHeaders, that.mHeaders) && Objects.equals(mBody, that.mBody) && Objects.equals(mCookies, that.mCookies);
    }

    public HttpMethod getMethodType() {
        return mMethodType;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the live map, so edits made through it change this object's state and hash.
     */
    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    public String getBody() {
        return mBody;
    }

    public HashSet<String> getCookies() {
        return mCookies;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMethodType, mUrl, mHeaders, mBody, mCookies);
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setCookies(HashSet<String> cookies) {
        mCookies = cookies;
    }

    public void setHeaders(HashMap<String, String> headers) {
        mHeaders = headers;
    }

    public void setMethodType(HttpMethod methodType) {
        mMethodType = methodType;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        return "WebViewData{" + "mMethodType=" + mMethodType + ", mUrl='" + mUrl + '\'' + ", mHeaders=" + mHeaders + ", mBody='" + mBody + '\'' + ", mCookies=" + mCookies + '}';
    }

    /**
     * Each setter stores its argument and returns the same builder for chaining. Any field that is
     * never set stays null, and build does no validation.
     */
    public static class WebViewDataBuilder {
        private HttpMethod methodType;
        private String url;
        private HashMap<String, String> headers;
        private String body;
        private HashSet<String> cookies;

        public WebViewDataBuilder body(String body) {
            this.body = body;
            return this;
        }

        /**
         * Every call creates a new WebViewData, but repeated builds share the same headers map and
         * cookie set references.
         */
        public WebViewData build() {
            return new WebViewData(methodType, url, headers, body, cookies);
        }

        public WebViewDataBuilder cookies(HashSet<String> cookies) {
            this.cookies = cookies;
            return this;
        }

        public WebViewDataBuilder headers(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public WebViewDataBuilder methodType(HttpMethod methodType) {
            this.methodType = methodType;
            return this;
        }

        @Override
        public String toString() {
            return "WebViewDataBuilder{" + "methodType=" + methodType + ", url='" + url + '\'' + ", headers=" + headers + ", body='" + body + '\'' + ", cookies=" + cookies + '}';
        }

        public WebViewDataBuilder url(String url) {
            this.url = url;
            return this;
        }
    }
}
