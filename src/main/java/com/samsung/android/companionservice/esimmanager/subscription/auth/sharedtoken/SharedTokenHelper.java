/*
 * Reads the shared AKA token for the current SIM slot from a content provider. It returns either
 * the token or one of the SharedTokenReceiver status strings, which callers tell apart by
 * comparison.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.sharedtoken;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

public class SharedTokenHelper {
    private static final String COLUMN_SLOT = "slot";
    private static final String PROVIDER_NAME = "com.samsung.ims.entitlement.provider";
    private static final Uri SHARED_TOKEN_URL = Uri.parse("content://" + PROVIDER_NAME);
    private static final String AKA_TOKEN = "aka_token";

    private final Context mContext;
    /**
     * Holds the most recent query's cursor, which getSharedToken closes before returning.
     */
    private Cursor mCursor;

    public SharedTokenHelper(Context context) {
        mContext = context;
    }

    public String getSharedToken() {
        Uri uri = Uri.withAppendedPath(SHARED_TOKEN_URL, AKA_TOKEN);
        Uri.Builder builder = uri.buildUpon();

        // For slot 1 the query URI ends in aka_token?slot=1.
        int slotIndex = FlowManager.getsInfoManager().getSlotIndex();
        builder.appendQueryParameter(COLUMN_SLOT, String.valueOf(slotIndex));
        uri = builder.build();

        mCursor = mContext.getContentResolver().query(uri, null, null, null, null);
        // A null cursor is reported as IMS_NOT_SUPPORT_TOKEN_SHARING, while a missing aka_token
        // column or an empty result gives NOT_PROCESS_TOKEN_SHARING.
        if (mCursor != null) {
            try {
                int index = mCursor.getColumnIndex(AKA_TOKEN);

                if (index < 0 || !mCursor.moveToNext()) {
                    return SharedTokenReceiver.NOT_PROCESS_TOKEN_SHARING;
                }
                // Only the first row is read.
                return mCursor.getString(index);
            } finally {
                // Runs on both return paths above, so the cursor is closed whichever value is
                // returned.
                mCursor.close();
            }
        } else {
            SubsLog.d("IMS do not have eapAka module");
            return SharedTokenReceiver.IMS_NOT_SUPPORT_TOKEN_SHARING;
        }
    }
}
