package com.samsung.android.companionapps.message.common.mms.pdu;

import android.content.ContentUris;
import android.net.Uri;
import android.util.Log;

import com.google.android.mms.MmsException;
import com.google.android.mms.pdu.GenericPdu;
import com.google.android.mms.pdu.PduPersister;
import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.mms.pdu.item.ItemLoader;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The PDUs of one sync batch: load() reads the PDU, part and address rows of all the batch's MMS
 * ids at once (ItemLoader); get() then gives the PDU of one message, read through PduPersister,
 * or null when the batch found no PDU row for it or it can't be read.
 */
public class PduLoader {
    private static final String TAG = "WMP/PduLoader";

    private Map<Long, ?> mPduItemMap = Collections.emptyMap();

    public void load(Set<Long> mmsIds) {
        ItemLoader itemLoader = new ItemLoader(mmsIds);
        try {
            itemLoader.load();
        } catch (MmsException e) {
            Log.e(TAG, "load failed : " + e.getMessage());
        }
        mPduItemMap = itemLoader.isLoadFailed() ? Collections.emptyMap() : itemLoader.getPduItemMap();
    }

    public GenericPdu get(Uri msgUri) {
        if (!mPduItemMap.containsKey(ContentUris.parseId(msgUri))) {
            return null;
        }
        try {
            return PduPersister.getPduPersister(MessageCompanion.getContext()).load(msgUri);
        } catch (MmsException e) {
            Log.e(TAG, "get failed : " + e.getMessage());
            return null;
        }
    }
}
