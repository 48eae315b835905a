/*
 * Mutable holder for one bot's six text values, filled by BotUtil.fillContact from a query row and
 * read by BotUtil's name and number helpers. A newly constructed instance has every field null,
 * and getBotDetails returns it that way when no row is found, so any getter may return null.
 */
package com.samsung.android.companionapps.message.common.bot;

public class BotContact {

    private String mAddrUri;
    private String mName;
    private String mPhoneNumber;
    private String mServiceId;
    private String mSubNumber;
    private String mSubTitle;

    public String getAddrUri() {
        return mAddrUri;
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public String getSubNumber() {
        return mSubNumber;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public void setAddrUri(String addrUri) {
        mAddrUri = addrUri;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setServiceId(String serviceId) {
        mServiceId = serviceId;
    }

    public void setSubNumber(String subNumber) {
        mSubNumber = subNumber;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }
}
