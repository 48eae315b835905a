/*
 * Holds the values of the headers sent with REST calls and turns them into a map keyed by header
 * name. The nested Header enum pairs each wire name with a getter, but every case reads the shared
 * RestApiConfig.COMMON_HEADERS object rather than the instance at hand, so getCommonHeaderMap
 * reflects only that object. Headers with a null value are left out, and the conversation and
 * transaction IDs are rebuilt on each read.
 */
package com.samsung.android.numbersync.restapimanager.commonmodels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.numbersync.restapimanager.commonconstants.RestApiConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CommonHeaders {

    @Nullable
    private String accept;
    @NonNull
    private String authorization;
    @NonNull
    private String conversationId;
    @Nullable
    private String messageId;
    @Nullable
    private String originatorId;
    private String valueOfAccept = "application/json";
    private int timeToLive;

    private String ctnId;
    private String imei;
    private String uniqueTransactionId;


    /**
     * This enum class refers to the common headers
     */
    public enum Header {
        AUTHORIZATION("authorization"),
        TIME_TO_LIVE("X-ATT-TimeToLive"),
        CONVERSATION_ID("X-ATT-ConversationId"),
        UNIQUE_TRANSACTION_ID("X-ATT-UniqueTransactionId"),
        ACCEPT("accept"),
        MESSAGE_ID("X-ATT-MessageId"),
        ORIGINATOR_ID("X-ATT-OriginatorId");

        private String name;

        Header(String name) {this.name = name;}

        public String getName() {return name;}

        /**
         * TIME_TO_LIVE goes through String.valueOf, so it is never null and always appears; for
         * example, 30 becomes "30". ACCEPT, MESSAGE_ID and ORIGINATOR_ID yield null when unset and
         * are then dropped from the map, as is the default branch.
         */
        public String getValue() {
            switch (this) {
                case AUTHORIZATION:
                    return RestApiConfig.COMMON_HEADERS.getAuthorization();
                case CONVERSATION_ID:
                    return RestApiConfig.COMMON_HEADERS.getConversationId();
                case ACCEPT:
                    return RestApiConfig.COMMON_HEADERS.getAccept();
                case MESSAGE_ID:
                    return RestApiConfig.COMMON_HEADERS.getMessageId();
                case ORIGINATOR_ID :
                    return RestApiConfig.COMMON_HEADERS.getOriginatorId();
                case TIME_TO_LIVE:
                    return String.valueOf(RestApiConfig.COMMON_HEADERS.getTimeToLive());
                case UNIQUE_TRANSACTION_ID:
                    return RestApiConfig.COMMON_HEADERS.getUniqueTransactionId();
                default:
                    return null;
            }
        }
    }

    /**
     * Defaults accept to application/json and stores the IMEI used in generated IDs; messageId and
     * originatorId stay null, so those headers are omitted.
     */
    public CommonHeaders(@NonNull String authorization,
                         int timeToLive, @NonNull String ctnId, @NonNull String imei) {
        this.accept = "application/json";
        this.authorization = authorization;
        this.timeToLive = timeToLive;
        this.ctnId = ctnId;
        this.imei = imei;
    }

    /**
     * Does not set imei, so IDs the getters build afterwards contain the text null in its place,
     * because Java string concatenation renders a null reference that way.
     */
    public CommonHeaders(@Nullable String accept,  @NonNull String authorization,
                         int timeToLive, @Nullable String messageId,
                         @Nullable String originatorId, @NonNull String conversationId, String uniqueTransactionId) {
        this.accept = accept;
        this.authorization = authorization;
        this.timeToLive = timeToLive;
        this.messageId = messageId;
        this.originatorId = originatorId;
        this.conversationId = conversationId;
        this.uniqueTransactionId = uniqueTransactionId;
    }

    /**
     * Returns all the headers and their values that are necessary for our API calls
     */
    public static Map<String, String> getCommonHeaderMap() {
        Map<String, String> headerMap = new HashMap<>();
        for (Header header : Header.values()) {
            // getValue runs twice per header, and for the two generated IDs each run builds a new
            // one, so every call of this method yields fresh IDs.
            if (header.getValue() != null)
                headerMap.put(header.getName(), header.getValue());
        }
        return headerMap;
    }

    @Nullable
    public String getAccept() {
        return accept;
    }

    @NonNull
    public String getAuthorization() {
        return authorization;
    }

    @NonNull
    public String getConversationId() {
        // Ignores any value from the constructor or setConversationId: the result is a fixed
        // prefix, the IMEI and a random UUID joined by hyphens, so each call returns a new ID.
        conversationId = "0123456789" + "-" + imei + "-" + UUID.randomUUID().toString();
        return conversationId;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    @Nullable
    public String getOriginatorId() {
        return originatorId;
    }

    public int getTimeToLive() {
        return timeToLive;
    }

    @NonNull
    public String getUniqueTransactionId() {
        // Built like the conversation ID but with its own UUID, so the two IDs differ; a value
        // passed to setUniqueTransactionId is overwritten here.
        uniqueTransactionId = "0123456789" + "-" + imei + "-" + UUID.randomUUID().toString();
        return uniqueTransactionId;
    }

    public void setAccept(@Nullable String accept) {
        this.accept = accept;
    }

    public void setAuthorization(@NonNull String authorization) {
        this.authorization = authorization;
    }

    public void setConversationId(@NonNull String conversationId) {
        this.conversationId = conversationId;
    }

    public void setMessageId(@Nullable String messageId) {
        this.messageId = messageId;
    }

    public void setOriginatorId(@Nullable String originatorId) {
        this.originatorId = originatorId;
    }

    public void setTimeToLive(int timeToLive) {
        this.timeToLive = timeToLive;
    }

    public void setUniqueTransactionId(@NonNull String uniqueTransactionId) {
        this.uniqueTransactionId = uniqueTransactionId;
    }
}
