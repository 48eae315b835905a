/*
 * Carries block-phrase changes as two string arrays, "enableList" for added phrases and
 * "disableList" for removed ones, plus a send id that is also the retry id. Outgoing models are
 * built from SpamFilterItem lists and write each item's filter text. Incoming text is turned back
 * into new SpamFilterItem objects stamped with the current time.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.message.dbutil.telephony.data.SpamFilterItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockPhraseDataModel implements DataModel {

    private static final String TAG = "WMP/BlockPhraseDataModel";

    private long mSendId;

    private static final String ENABLE_LIST = "enableList";
    private static final String DISABLE_LIST = "disableList";

    /**
     * Both lists start empty, so a String-constructed model whose parse fails before replacing
     * them still holds empty lists.
     */
    private List<SpamFilterItem> mAddedBlockPhraseList = new ArrayList<>();
    private List<SpamFilterItem> mRemovedBlockPhraseList = new ArrayList<>();

    public BlockPhraseDataModel(long sendId, List<SpamFilterItem> addedBlockPhraseList,
            List<SpamFilterItem> removedBlockPhraseList) {
        mSendId = sendId;
        mAddedBlockPhraseList = addedBlockPhraseList;
        mRemovedBlockPhraseList = removedBlockPhraseList;
    }

    /**
     * A JSONException is printed and swallowed, which leaves whatever fields fromJSON had set
     * before it stopped, and a send id of 0 if it failed at once.
     */
    public BlockPhraseDataModel(String jsonString) {
        try {
            fromJSON(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list gives an empty array; an exception inside the loop is printed and ends it,
     * keeping the phrases already added.
     */
    private JSONArray buildBlockPhraseJsonArray(List<SpamFilterItem> blockPhraseList) {
        JSONArray array = new JSONArray();
        if (blockPhraseList != null) {
            try {
                for (SpamFilterItem spamFilterItem : blockPhraseList) {
                    array.put(spamFilterItem.getFilter());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return array;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        // sendId is required and read first, so if it is missing both lists stay empty.
        mSendId = jsonObject.getLong(KEY_SEND_ID);

        // Each list is replaced by a fresh one even when its key is absent, so a parse that
        // reaches this point keeps no phrases from an earlier state.
        mAddedBlockPhraseList = new ArrayList<>();
        if (jsonObject.has(ENABLE_LIST)) {
            JSONArray blockPhraseJsonArray = jsonObject.getJSONArray(ENABLE_LIST);
            for (int i = 0; i < blockPhraseJsonArray.length(); i++) {
                String blockPhrase = blockPhraseJsonArray.getString(i);
                // Entries from enableList get 1 as the second SpamFilterItem argument and entries
                // from disableList get 0; every item gets the current time.
                SpamFilterItem spamFilterItem = new SpamFilterItem(blockPhrase,
                        1, System.currentTimeMillis());
                mAddedBlockPhraseList.add(spamFilterItem);
            }
            Log.i(TAG,"fromJSON: mAddedBlockPhraseList size : " + mAddedBlockPhraseList.size());
        }

        mRemovedBlockPhraseList = new ArrayList<>();
        if (jsonObject.has(DISABLE_LIST)) {
            JSONArray blockPhraseJsonArray = jsonObject.getJSONArray(DISABLE_LIST);
            for (int i = 0; i < blockPhraseJsonArray.length(); i++) {
                String blockPhrase = blockPhraseJsonArray.getString(i);
                SpamFilterItem spamFilterItem = new SpamFilterItem(blockPhrase,
                        0, System.currentTimeMillis());
                mRemovedBlockPhraseList.add(spamFilterItem);
            }
            Log.i(TAG,"fromJSON: mRemovedBlockPhraseList size : " + mRemovedBlockPhraseList.size());
        }
    }

    @Override
    public String getAction() {
        return ACTION_BLOCK_PHRASE_SYNC_IND;
    }

    @NonNull
    public List<SpamFilterItem>  getAddedBlockPhraseList() {
        return mAddedBlockPhraseList;
    }

    @NonNull
    public  List<SpamFilterItem>  getRemovedBlockPhraseList() {
        return mRemovedBlockPhraseList;
    }

    @Override
    public long getRetrySendId() {
        return mSendId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(KEY_ACTION, getAction());
        // Both arrays are always written, empty when a list has no items, so the receiver always
        // sees both keys.
        obj.put(KEY_SEND_ID, mSendId);

        Log.i(TAG,"toJSON: mAddedBlockPhraseList size : " + mAddedBlockPhraseList.size());
        obj.put(ENABLE_LIST, buildBlockPhraseJsonArray(mAddedBlockPhraseList));

        Log.i(TAG,"toJSON: mRemovedBlockPhraseList size : " + mRemovedBlockPhraseList.size());
        obj.put(DISABLE_LIST, buildBlockPhraseJsonArray(mRemovedBlockPhraseList));

        return obj;
    }
}
