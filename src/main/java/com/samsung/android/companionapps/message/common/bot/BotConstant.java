/*
 * Holds the column names that BotUtil uses both as the query projection against the bots provider
 * and to read each value back from the returned cursor.
 */
package com.samsung.android.companionapps.message.common.bot;

public class BotConstant {
    public static final String COLUMN_BOT_ADDR_URI = "addr_uri";
    public static final String COLUMN_BOT_NAME = "name";
    public static final String COLUMN_BOT_PHONE_NUMBER = "phone_number";
    public static final String COLUMN_BOT_SERVICE_ID = "service_id";
    public static final String COLUMN_BOT_SUB_NUMBER = "sub_number";
    public static final String COLUMN_BOT_SUB_TITLE = "sub_title";
}
