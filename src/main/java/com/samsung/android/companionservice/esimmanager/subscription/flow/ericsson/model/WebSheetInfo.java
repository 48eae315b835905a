/*
 * Holds websheet settings: a pre-activation flag and URL, a management URL, a tc URL and a webview
 * session token. Instances come from the constructor or the nested builder. The builder keeps
 * values in its own fields and creates a new object on every build, and setters can change fields
 * afterwards. equals and hashCode use all five fields. The has-methods treat null and empty
 * strings alike as absent.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson.model;

import java.util.Objects;

public class WebSheetInfo {
    private String mManagementWebSheetUrl;
    private String mTcUrl;
    private boolean mWebSheetPreActivation;
    private String mWebSheetPreActivationUrl;
    private String mWebViewSessionToken;

    /**
     * Four of the five parameters are Strings, so a swapped argument compiles. The builder instead
     * names each value as it is set.
     */
    public WebSheetInfo(boolean webSheetPreActivation, String webSheetPreActivationUrl, String managementWebSheetUrl, String tcUrl,
            String webViewToken) {
        this.mWebSheetPreActivation = webSheetPreActivation;
        this.mWebSheetPreActivationUrl = webSheetPreActivationUrl;
        this.mManagementWebSheetUrl = managementWebSheetUrl;
        this.mTcUrl = tcUrl;
        this.mWebViewSessionToken = webViewToken;
    }

    /**
     * The returned builder starts with the flag false and every string null.
     */
    public static WebSheetInfoBuilder builder() {
        return new WebSheetInfoBuilder();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the flag by value and each string with Objects.equals, so two null fields count
        // as equal. A null and an empty string do not count as equal, even though the has-methods
        // treat both as absent.
        boolean isEqual = true;
        if (this == obj) {
            return true;
        }
        // Uses getClass instead of instanceof, so an instance of a subclass never equals a plain
        // WebSheetInfo.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WebSheetInfo webSheetInfo = (WebSheetInfo) obj;
        if (this.mWebSheetPreActivation != webSheetInfo.mWebSheetPreActivation || !Objects.equals(this.mWebSheetPreActivationUrl,
                webSheetInfo.mWebSheetPreActivationUrl) || !Objects.equals(this.mManagementWebSheetUrl, webSheetInfo.mManagementWebSheetUrl)
                || !Objects.equals(this.mTcUrl, webSheetInfo.mTcUrl) || !Objects.equals(this.mWebViewSessionToken,
                webSheetInfo.mWebViewSessionToken)) {
            isEqual = false;
        }
        return isEqual;
    }

    public String getManagementWebSheetUrl() {
        return this.mManagementWebSheetUrl;
    }

    public String getTcUrl() {
        return this.mTcUrl;
    }

    public String getWebSheetPreActivationUrl() {
        return this.mWebSheetPreActivationUrl;
    }

    public String getWebViewSessionToken() {
        return this.mWebViewSessionToken;
    }

    /**
     * Returns true only for a non-null, non-empty tc URL. A string of spaces still counts as
     * present.
     */
    public boolean hasTcUrl() {
        String tcUrl = this.mTcUrl;
        return tcUrl != null && !tcUrl.isEmpty();
    }

    /**
     * Needs both the flag set and a non-empty URL. A true flag with a null or empty URL gives
     * false, and so does a URL with the flag false.
     */
    public boolean hasWebSheetPreActivationField() {
        if (!this.mWebSheetPreActivation || (this.mWebSheetPreActivationUrl == null) || this.mWebSheetPreActivationUrl.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects always get equal
        // hashes. The flag is boxed to fit the Object array.
        return Objects.hash(new Object[]{Boolean.valueOf(this.mWebSheetPreActivation), this.mWebSheetPreActivationUrl,
                this.mManagementWebSheetUrl, this.mTcUrl, this.mWebViewSessionToken});
    }

    public boolean isWebSheetPreActivation() {
        return this.mWebSheetPreActivation;
    }

    /**
     * Each setter changes a field that equals and hashCode use. Do not change an instance while it
     * sits in a hash-based collection, or lookups will miss it.
     */
    public void setManagementWebSheetUrl(String managementWebSheetUrl) {
        this.mManagementWebSheetUrl = managementWebSheetUrl;
    }

    public void setTcUrl(String tcUrl) {
        this.mTcUrl = tcUrl;
    }

    public void setWebSheetPreActivation(boolean webSheetPreActivation) {
        this.mWebSheetPreActivation = webSheetPreActivation;
    }

    public void setWebSheetPreActivationUrl(String webSheetPreActivationUrl) {
        this.mWebSheetPreActivationUrl = webSheetPreActivationUrl;
    }

    public void setWebViewSessionToken(String webViewSessionToken) {
        this.mWebViewSessionToken = webViewSessionToken;
    }

    @Override
    public String toString() {
        // Prints every field, writes nulls as the text null and wraps each string in single
        // quotes.
        StringBuilder sb = new StringBuilder();
        sb.append("WebSheetInfo{mWebSheetPreActivation=");
        sb.append(this.mWebSheetPreActivation);
        sb.append(", mWebSheetPreActivationUrl='");
        sb.append(this.mWebSheetPreActivationUrl);
        sb.append('\'');
        sb.append(", mManagementWebSheetUrl='");
        sb.append(this.mManagementWebSheetUrl);
        sb.append('\'');
        sb.append(", mTcUrl='");
        sb.append(this.mTcUrl);
        sb.append('\'');
        sb.append(", mWebViewSessionToken='");
        sb.append(this.mWebViewSessionToken);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Fields start at Java defaults (false and null), and any value never set reaches the object
     * as that default. build can be called more than once, and each call creates a new,
     * independent WebSheetInfo from the current field values.
     */
    public static class WebSheetInfoBuilder {
        private String managementWebSheetUrl;
        private String tcUrl;
        private boolean webSheetPreActivation;
        private String webSheetPreActivationUrl;
        private String webViewSessionToken;

        public WebSheetInfo build() {
            return new WebSheetInfo(this.webSheetPreActivation, this.webSheetPreActivationUrl, this.managementWebSheetUrl, this.tcUrl,
                    this.webViewSessionToken);
        }

        public WebSheetInfoBuilder managementWebSheetUrl(String managementWebSheetUrl) {
            this.managementWebSheetUrl = managementWebSheetUrl;
            return this;
        }

        public WebSheetInfoBuilder tcUrl(String tcUrl) {
            this.tcUrl = tcUrl;
            return this;
        }

        /**
         * Mirrors the layout of WebSheetInfo.toString, so the two outputs can be compared side by
         * side while debugging.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("WebSheetInfoBuilder{webSheetPreActivation=");
            sb.append(this.webSheetPreActivation);
            sb.append(", webSheetPreActivationUrl='");
            sb.append(this.webSheetPreActivationUrl);
            sb.append('\'');
            sb.append(", managementWebSheetUrl='");
            sb.append(this.managementWebSheetUrl);
            sb.append('\'');
            sb.append(", tcUrl='");
            sb.append(this.tcUrl);
            sb.append('\'');
            sb.append(", webViewSessionToken='");
            sb.append(this.webViewSessionToken);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }

        public WebSheetInfoBuilder webSheetPreActivation(boolean webSheetPreActivation) {
            this.webSheetPreActivation = webSheetPreActivation;
            return this;
        }

        public WebSheetInfoBuilder webSheetPreActivationUrl(String webSheetPreActivationUrl) {
            this.webSheetPreActivationUrl = webSheetPreActivationUrl;
            return this;
        }

        public WebSheetInfoBuilder webViewSessionToken(String webViewSessionToken) {
            this.webViewSessionToken = webViewSessionToken;
            return this;
        }
    }
}
