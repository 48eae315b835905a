/*
 * Looks up a bot's stored details in the messaging content provider and derives display values
 * from them. getBotDetails picks a lookup column from the form of the address, queries the bots
 * URI, and copies the first row into a BotContact through fillContact. On a miss or an error it
 * still returns a BotContact, which may be empty or partly filled. getBotName and
 * getBotPhoneNumber then take the first non-empty field in a fixed order.
 */
package com.samsung.android.companionapps.message.common.bot;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.common.SqliteWrapper;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.util.AddressUtil;
import com.samsung.android.companionapps.message.dbutil.ims.ImsUtil;

public class BotUtil {

    private static final Uri CONTENT_URI_MESSAGE_DB_BOT =
            Uri.parse("content://com.samsung.android.messaging.service.provider.MessageContentProvider/bots/");
    public static final long CHAT_BOT_RETRY_DELAY = 3000;

    private static final String TAG = "WMP/BotUtil";

    private static void fillContact(BotContact botContact, Cursor c) {
        // getColumnIndexOrThrow throws if a column is missing from the cursor; getBotDetails
        // catches that, so the fields set before the failing column stay filled and the rest stay
        // null.
        botContact.setName(c.getString(c.getColumnIndexOrThrow(BotConstant.COLUMN_BOT_NAME)));
        botContact.setSubTitle(
                c.getString(c.getColumnIndexOrThrow(BotConstant.COLUMN_BOT_SUB_TITLE)));
        botContact.setServiceId(
                c.getString(c.getColumnIndexOrThrow(BotConstant.COLUMN_BOT_SERVICE_ID)));
        botContact.setAddrUri(
                c.getString(c.getColumnIndexOrThrow(BotConstant.COLUMN_BOT_ADDR_URI)));
        botContact.setPhoneNumber(
                c.getString(c.getColumnIndexOrThrow(BotConstant.COLUMN_BOT_PHONE_NUMBER)));
        botContact.setSubNumber(
                c.getString(c.getColumnIndexOrThrow(BotConstant.COLUMN_BOT_SUB_NUMBER)));
    }

    public static BotContact getBotDetails(Context context, String address) {
        BotContact botContact = new BotContact();
        String selection = null;
        String[] selectionArgs = null;
        String[] projection = new String[]{
                BotConstant.COLUMN_BOT_NAME,
                BotConstant.COLUMN_BOT_SUB_TITLE,
                BotConstant.COLUMN_BOT_SERVICE_ID,
                BotConstant.COLUMN_BOT_ADDR_URI,
                BotConstant.COLUMN_BOT_SUB_NUMBER,
                BotConstant.COLUMN_BOT_PHONE_NUMBER};
        // An address starting with sip: is matched as given against service_id.
        if (!TextUtils.isEmpty(address)
                && address.startsWith("sip:")) {
            selection = BotConstant.COLUMN_BOT_SERVICE_ID + " = ?";
            selectionArgs = new String[]{address};
        } else if (Feature.isChnRcs()) {
            selection = BotConstant.COLUMN_BOT_ADDR_URI + " = ?";
            selectionArgs = new String[]{address};
        } else {
            final String imsAddress = ImsUtil.getImsPhoneNumber(context, address);
            if (!TextUtils.isEmpty(imsAddress)) {
                selection = BotConstant.COLUMN_BOT_ADDR_URI + " = ?";
                selectionArgs = new String[]{imsAddress};
            }
        }

        // Only the last branch can leave selection unset, when the converted IMS number is empty;
        // an unset selection would not restrict the query, so the empty contact is returned
        // instead.
        if (TextUtils.isEmpty(selection) && selectionArgs == null) {
            Log.w(TAG, "getBotDetails: Address not proper, Return Empty BotContact");
            return botContact;
        }

        try (Cursor c = SqliteWrapper.query(context, CONTENT_URI_MESSAGE_DB_BOT,
                projection, selection, selectionArgs, null)) {
            // Only the first row is used; a null cursor or no rows returns the empty contact, and
            // the address is logged only after it passes through AddressUtil.encryptAddress.
            if (c == null || !c.moveToFirst()) {
                Log.w(TAG, "query bot fail : " + selection
                        + ", " + AddressUtil.encryptAddress(address));
                return botContact;
            }
            fillContact(botContact, c);
        } catch (Exception e) {
            Log.d(TAG, "query bot fail e :" + e.getMessage());
        }
        return botContact;
    }

    public static String getBotName(BotContact botContact) {
        // Prefers sub_title over name; the result is null or empty when both fields are empty.
        String name = botContact.getSubTitle();
        if (TextUtils.isEmpty(name)) {
            name = botContact.getName();
        }
        return name;
    }

    public static String getBotPhoneNumber(BotContact botContact, String address) {
        // Falls back from sub_number to phone_number to the caller's address; for example, an
        // empty sub_number with phone_number "123" returns "123".
        String number = botContact.getSubNumber();
        if (TextUtils.isEmpty(number)) {
            number = botContact.getPhoneNumber();
        }
        if (TextUtils.isEmpty(number)) {
            number = address;
        }
        return number;
    }

}
