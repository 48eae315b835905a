/*
 * Classifies a MIME content type as a GSMA bot or open rich card payload by substring matching on
 * its lower-cased form.
 */
package com.samsung.android.companionapps.message.common.content;

import androidx.annotation.NonNull;

public class BotContentType {
    private static final String GSMA_BOT_MESSAGE_JSON = "application/vnd.gsma.botmessage.v1.0+json";
    private static final String GSMA_BOT_SHARED_CLIENT_DATA_JSON = "application/vnd.gsma.botsharedclientdata.v1.0+json";
    private static final String GSMA_BOT_SUGGESTION_JSON = "application/vnd.gsma.botsuggestion.v1.0+json";
    private static final String GSMA_BOT_SUGGESTION_RESPONSE_JSON = "application/vnd.gsma.botsuggestion.response.v1.0+json";
    /**
     * Partial prefixes stop at ".v" so any version matches, for example
     * "application/vnd.gsma.openrichcard.v2.0+json".
     */
    private static final String GSMA_OPENRICHCARD_JSON_PARTIAL = "application/vnd.gsma.openrichcard.v";
    private static final String GSMA_XBOT_MESSAGE_JSON_PARTIAL = "application/vnd.gsma.xbotmessage.v";

    private static boolean isBotContentType(@NonNull String contentType) {
        // Using contains rather than equals lets the type match even when parameters such as ";
        // charset=utf-8" surround it.
        return contentType.contains(GSMA_BOT_MESSAGE_JSON) || contentType.contains(GSMA_XBOT_MESSAGE_JSON_PARTIAL) || contentType.contains(GSMA_BOT_SUGGESTION_JSON) || contentType.contains(GSMA_BOT_SUGGESTION_RESPONSE_JSON) || contentType.contains(GSMA_BOT_SHARED_CLIENT_DATA_JSON);
    }

    private static boolean isBotOpenRichCardContentType(@NonNull String contentType) {
        return contentType.contains(GSMA_OPENRICHCARD_JSON_PARTIAL);
    }

    public static boolean isBotOrOpenRichType(String contentType) {
        // A null type returns false rather than throwing.
        if (contentType == null) {
            return false;
        }
        // All constants are lower case, so lower-casing first makes a value such as
        // "Application/VND.GSMA.BotMessage.v1.0+json" match.
        String strLowerCase = contentType.toLowerCase();
        return isBotContentType(strLowerCase) || isBotOpenRichCardContentType(strLowerCase);
    }
}
