/* Stand-in for the messaging app's RCS client SDK (not served by any registry; the app and its RCS service are not here). */
package com.samsung.android.messaging.externalservice.rcs.data;

import java.util.List;

/** The fields of one send, filled by the caller before they are copied into RcsSendParams. */
public class RcsSendDataBuilder {
    public List<String> recipients;
    public long threadId;
    public String clientId;
    public int subscriptionId;
    public int deviceId;
    public List<RcsSendRequest> requestList;
    public int reType;
    public String reValue;
    public String reOriginalBody;
    public String reOriginalKey;
    public String reBody;
    public String reContentUri;
    public String reRecipientAddress;
    public String reContentType;
    public String reFileName;
    public String reCountInfo;
    public boolean reIsSelected;
    public boolean reIsLocked;
}
