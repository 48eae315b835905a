/*
 * Copies the user, MSISDN, scheme and URI type out of a SemImsUri once, when constructed, then
 * answers IImsUri calls from those fields. Reads never reach back to the source object.
 */
package com.samsung.android.companionapps.message.common.capability;

import com.samsung.android.ims.util.SemImsUri;

public class SemImsUriImpl implements IImsUri {
    String mMsisdn;
    String mScheme;
    SemImsUri.UriType mUriType;
    String mUser;

    public SemImsUriImpl(SemImsUri semImsUri) {
        this.mUser = semImsUri.getUser();
        this.mMsisdn = semImsUri.getMsisdn();
        this.mScheme = semImsUri.getScheme();
        this.mUriType = semImsUri.getUriType();
    }

    @Override
    public String getMsisdn() {
        return this.mMsisdn;
    }

    @Override
    public String getScheme() {
        return this.mScheme;
    }

    @Override
    public Object getUriType() {
        return this.mUriType;
    }

    @Override
    public String getUser() {
        return this.mUser;
    }

    /**
     * Calls equals on the constant, so a null stored type gives false instead of throwing.
     */
    @Override
    public boolean isSipUri() {
        return SemImsUri.UriType.SIP_URI.equals(this.mUriType);
    }
}
