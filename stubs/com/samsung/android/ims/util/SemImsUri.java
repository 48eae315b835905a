// Stand-in for the vendor IMS URI (com.samsung.android.ims.util), which no registry serves. Only
// the members the message companion reads: a tel:, sip: or urn: URI split into scheme and user,
// with the number (msisdn) of a tel: URI or of a sip: URI whose user part is a number.
package com.samsung.android.ims.util;

public class SemImsUri {
    public enum UriType {
        TEL_URI,
        SIP_URI,
        URN
    }

    private final String mScheme;
    private final String mUser;
    private final UriType mUriType;

    private SemImsUri(String scheme, String user, UriType uriType) {
        mScheme = scheme;
        mUser = user;
        mUriType = uriType;
    }

    /** Null for a string without a scheme. */
    public static SemImsUri parse(String uri) {
        if (uri == null) {
            return null;
        }
        int colon = uri.indexOf(':');
        if (colon <= 0) {
            return null;
        }
        String scheme = uri.substring(0, colon).toLowerCase();
        String rest = uri.substring(colon + 1);
        int at = rest.indexOf('@');
        String user = at >= 0 ? rest.substring(0, at) : rest;
        int semicolon = user.indexOf(';');
        if (semicolon >= 0) {
            user = user.substring(0, semicolon);
        }
        UriType type = "tel".equals(scheme) ? UriType.TEL_URI
                : "urn".equals(scheme) ? UriType.URN : UriType.SIP_URI;
        return new SemImsUri(scheme, user, type);
    }

    public String getScheme() {
        return mScheme;
    }

    public String getUser() {
        return mUser;
    }

    public UriType getUriType() {
        return mUriType;
    }

    public String getMsisdn() {
        if (mUriType == UriType.URN || mUser == null || !mUser.matches("\\+?[0-9]+")) {
            return null;
        }
        return mUser;
    }

    @Override
    public String toString() {
        return mScheme + ":" + mUser;
    }
}
