/*
 * Singleton that picks a JsonCreator for an action type and tells whether a creator can report a
 * last sync timestamp, and what that timestamp is. Only BLOCK_NUMBER has a creator and a timestamp
 * here; other types get null and false.
 */
package com.samsung.android.companionapps.blockednumber.tx.jsonbuilder;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.tx.action.TxAction;
import com.samsung.android.companionapps.blockednumber.tx.action.TxActionType;
import com.samsung.android.companionapps.blockednumber.tx.action.TxBlockNumber;

public class TxJsonBuilderFactory {

    private static final String TAG = "TxJsonBuilderFactory";

    public static TxJsonBuilderFactory getInstance() {
        return TxJsonBuilderFactory.Singleton.getInstance();
    }

    private TxJsonBuilderFactory() {

    }

    /**
     * The nested holder creates INSTANCE when that class initialises, so every getInstance call
     * returns the same object.
     */
    public static final class Singleton {
        private static final TxJsonBuilderFactory INSTANCE = new TxJsonBuilderFactory();

        private Singleton() {
        }

        public static TxJsonBuilderFactory getInstance() {
            return INSTANCE;
        }
    }

    public TxAction.JsonCreator getJsonCreator(TxActionType type, String deviceId) {
        TxAction.JsonCreator uriMakerCreator = null;

        switch (type) {
            case BLOCK_NUMBER:
                uriMakerCreator = new TxBlockNumber.JsonCreator(deviceId);
                break;
            // ACK_STATUS and unlisted types leave the creator null; ACK_STATUS needs a send id,
            // which this method does not take.
            case ACK_STATUS:
                break;
        }

        return uriMakerCreator;
    }

    public boolean hasLastSyncTimeStamp(TxActionType type) {
        switch (type) {
            case BLOCK_NUMBER:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns 0 and logs an error for any creator other than the block-number one, so callers
     * should check hasLastSyncTimeStamp first.
     */
    public long getLastSyncTimeStamp(TxAction.JsonCreator creator) {

        if (creator instanceof TxBlockNumber.JsonCreator) {
            return ((TxBlockNumber.JsonCreator) creator).getLastSyncTimeStamp();
        }

        Log.e(TAG,"getLastSyncTimeStamp() - Not support jsonCreator!! : " + creator.toString());

        return 0;
    }
}
