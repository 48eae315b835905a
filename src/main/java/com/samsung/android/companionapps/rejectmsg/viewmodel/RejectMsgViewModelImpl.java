/*
 * Keeps the reject-message list and the state of its edit and delete screens in LiveData, reads
 * rows from an injected RejectMsgDataSource and writes changes back to it. injectDataSources
 * registers this object as a change listener, so every database change comes back through
 * onDataChanged and reloads the list. The delete path and onCleared use the data source without a
 * null check, so injectDataSources must come first. Delete mode works on cloned copies of the
 * rows, so ticking rows never changes the shown list. The delete button then removes the ticked
 * rows and renumbers the rest only when their order is no longer descending.
 */
package com.samsung.android.companionapps.rejectmsg.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.companionapps.rejectmsg.model.RejectMsgDataSource;
import com.samsung.android.companionapps.rejectmsg.model.RejectMsgModel;
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger;
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil;

import java.util.ArrayList;
import java.util.List;

public class RejectMsgViewModelImpl extends ViewModel implements RejectMsgViewModel,
        RejectMsgDataSource.RejectMsgDbChangeListener {
    private static final String TAG = RejectMsgViewModelImpl.class.getSimpleName();
    /**
     * Starts true and only changes through setIsNewInstance; this class never reads it for its own
     * logic.
     */
    private boolean mIsNewInstance = true;
    private RejectMsgDataSource mRejectMsgDataSource;

    /**
     * Id of the clicked message; it starts at -1, and onClickSaveButton treats -1 as a new message
     * to insert rather than update.
     */
    @NonNull
    MutableLiveData<Long> mEFClickedItemIdLiveData;

    @NonNull
    MutableLiveData<String> mEFClickedItemMsgLiveData;

    /**
     * Position whose delete button was pressed, or -1 when delete mode is opened from the action
     * bar.
     */
    @NonNull
    MutableLiveData<Integer> mDFClickedItemPosLiveData;

    @NonNull
    MutableLiveData<List<RejectMsgModel>> mRejectMsgListForDeleteLiveData;

    @NonNull
    MutableLiveData<List<RejectMsgModel>> mRejectMsgListLiveData;

    /**
     * Working copy for delete mode; the same list object is always handed to the delete LiveData,
     * so it is refilled in place and never replaced.
     */
    @NonNull
    List<RejectMsgModel> mRejectMsgListForDelete = new ArrayList<>();

    public RejectMsgViewModelImpl() {
        mRejectMsgListLiveData = new MutableLiveData<>(new ArrayList<>());
        mRejectMsgListForDeleteLiveData = new MutableLiveData<>(mRejectMsgListForDelete);

        mEFClickedItemIdLiveData = new MutableLiveData<>(-1L);
        mEFClickedItemMsgLiveData = new MutableLiveData<>("");
        mDFClickedItemPosLiveData = new MutableLiveData<>(-1);
    }

    @Override
    public void onClickDeleteButton(int position) {
        RejectMsgLogger.d(TAG, "onLongClickMsg: " + position);
        mDFClickedItemPosLiveData.setValue(position);

        // Cloning each row keeps isChecked changes off the models in the shown list; if the shown
        // list is null, the previous working copy is kept as it is.
        List<RejectMsgModel> temp = mRejectMsgListLiveData.getValue();
        if (temp != null) {
            mRejectMsgListForDelete.clear();
            for (RejectMsgModel model : temp) {
                mRejectMsgListForDelete.add(model.getClone());
            }
        }
        // For example, position 2 of 5 ticks only the third clone, while an out-of-range position
        // such as -1 leaves every row unticked.
        if (position >= 0 && position < mRejectMsgListForDelete.size()) {
            mRejectMsgListForDelete.get(position).isChecked = true;
        }
        mRejectMsgListForDeleteLiveData.setValue(mRejectMsgListForDelete);
    }

    @Override
    public void onClickDeleteButton() {
        RejectMsgLogger.d(TAG, "onClickDeleteButton");
        deleteFromList();
    }

    /**
     * Returns true when order values rise anywhere along the list; equal values still count as
     * descending. Orders 5,3,4 give true because 4 > 3. With isCheckedItemRemoved, ticked rows are
     * skipped, so they are neither compared nor used as lastOrder.
     */
    private boolean areItemsReordered(boolean isCheckedItemRemoved) {
        long lastOrder = Long.MAX_VALUE;
        for (RejectMsgModel model : mRejectMsgListForDelete) {
            if (isCheckedItemRemoved && model.isChecked) {
                continue;
            } else if (model.order > lastOrder) {
                // not descending order.
                return true;
            }
            lastOrder = model.order;
        }
        return false;
    }

    private void deleteFromList() {
        List<Long> itemsToRemove = new ArrayList<>();
        for (RejectMsgModel model : mRejectMsgListForDelete) {
            if (model.isChecked) {
                itemsToRemove.add(model.id);
            }
        }
        SAnalyticsLogUtil.insertSALog("APP008", "APP049", "Delete QD msgs");
        RejectMsgLogger.d(TAG, "items: " + itemsToRemove.size() + " - total: " + mRejectMsgListForDelete.size());
        // Also true for an empty working list (0 == 0), so deleteAllItems is called in that case
        // as well.
        if (itemsToRemove.size() == mRejectMsgListForDelete.size()) {
            RejectMsgLogger.d(TAG, "delete all items");
            mRejectMsgDataSource.deleteAllItems();
            return;
        }

        Bundle reorderedItems = getReorderedItemsBundle(true);
        // No call is made when nothing is ticked and the remaining order is already descending.
        if (itemsToRemove.size() != 0 || reorderedItems != null) {
            RejectMsgLogger.d(TAG, "deleteAndReorder");
            mRejectMsgDataSource.deleteAndReorder(reorderedItems, itemsToRemove);
        }
    }

    /**
     * Returns null when no renumbering is needed. Otherwise each kept id, as a string, maps to a
     * new order counted down from the full list size, ticked rows included. For example, ids
     * 10,11,12,13 with orders 1,3,2,0 and 11 ticked give 1 then 2, so they count as reordered, and
     * the result is 10→4, 12→3, 13→2.
     */
    @Nullable
    private Bundle getReorderedItemsBundle(boolean isCheckedItemRemoved) {
        Bundle reorderedItems = null;
        if (areItemsReordered(isCheckedItemRemoved)) {
            reorderedItems = new Bundle();
            int currentOrder = mRejectMsgListForDelete.size();
            for (RejectMsgModel model : mRejectMsgListForDelete) {
                if (isCheckedItemRemoved && model.isChecked) {
                    continue;
                }
                reorderedItems.putLong(Long.toString(model.id), currentOrder);
                currentOrder--;
            }
        }
        return reorderedItems;
    }

    /**
     * LiveData.setValue must run on the main thread, so this method and onDataChanged, which calls
     * it, need the main thread. With no data source, an empty list is published.
     */
    private void loadRejectMsgData() {
        List<RejectMsgModel> data;
        if (mRejectMsgDataSource != null) {
            data = mRejectMsgDataSource.getAllMessages();
        } else {
            data = new ArrayList<>();
        }
        RejectMsgLogger.d(TAG, "loadRejectMsgData: " + data);
        mRejectMsgListLiveData.setValue(data);
    }

    @Override
    @NonNull
    public LiveData<Integer> getDFClickedItemPosLiveData() {
        return mDFClickedItemPosLiveData;
    }

    @Override
    @NonNull
    public LiveData<Long> getEFClickedItemIdLiveData() {
        return mEFClickedItemIdLiveData;
    }

    @Override
    @NonNull
    public LiveData<String> getEFClickedItemMsgLiveData() {
        return mEFClickedItemMsgLiveData;
    }

    @Override
    @NonNull
    public LiveData<List<RejectMsgModel>> getRejectMsgListForDeleteLiveData() {
        return mRejectMsgListForDeleteLiveData;
    }

    @Override
    @NonNull
    public LiveData<List<RejectMsgModel>> getRejectMsgListLiveData() {
        return mRejectMsgListLiveData;
    }

    @Override
    public void init() {
        RejectMsgLogger.d(TAG, "init");
        loadRejectMsgData();
    }

    @Override
    public void injectDataSources(@NonNull RejectMsgDataSource source) {
        mRejectMsgDataSource = source;
        mRejectMsgDataSource.addRejectMsgDbChangeListener(this);
    }

    @Override
    public boolean isMessageAlreadyPresent(String message) {
        List<RejectMsgModel> list = mRejectMsgListLiveData.getValue();
        if (list == null) {
            return false;
        }
        for (RejectMsgModel msg : list) {
            // Only the stored text is trimmed, and the match is case-sensitive, so callers must
            // pass already trimmed text for a match.
            if (msg.message.trim().equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isNewInstance() {
        return mIsNewInstance;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        RejectMsgLogger.d(TAG, "onCleared");
        // Unregistering stops the data source from calling back into this cleared view model.
        mRejectMsgDataSource.removeRejectMsgDbChangeListener(this);
    }

    @Override
    public void onClickActionBarEditIcon() {
        RejectMsgLogger.d(TAG, "onClickActionBarEditIcon");
        // -1 opens delete mode with no row ticked, unlike the positional overload.
        mDFClickedItemPosLiveData.setValue(-1);

        List<RejectMsgModel> temp = mRejectMsgListLiveData.getValue();
        if (temp != null) {
            mRejectMsgListForDelete.clear();
            for (RejectMsgModel model : temp) {
                mRejectMsgListForDelete.add(model.getClone());
            }
        }
        mRejectMsgListForDeleteLiveData.setValue(mRejectMsgListForDelete);
    }

    @Override
    public void onClickCancelButton() {
        RejectMsgLogger.d(TAG, "onClickCancelButton");
    }

    @Override
    public void onClickMsg(String message, long id) {
        RejectMsgLogger.d(TAG, "onClickMsg: for " + id + " - " + message);
        mEFClickedItemMsgLiveData.setValue(message);
        mEFClickedItemIdLiveData.setValue(id);
    }

    /**
     * -1 inserts a new message and any other id updates that row; with no data source, nothing is
     * saved.
     */
    @Override
    public void onClickSaveButton(long id, String message) {
        RejectMsgLogger.d(TAG, "onClickSaveButton: for " + id + " " + message);
        if (mRejectMsgDataSource != null) {
            if (id == -1) {
                mRejectMsgDataSource.insertNewMessage(message);
            } else {
                mRejectMsgDataSource.updateMessage(id, message);
            }
        }
    }

    @Override
    public void onDataChanged() {
        RejectMsgLogger.d(TAG, "onDataChanged");
        loadRejectMsgData();
    }

    @Override
    public void onEditTextMsgChanged(String message) {
        // Typed text goes into the same LiveData that onClickMsg filled, so it keeps the current
        // draft.
        mEFClickedItemMsgLiveData.setValue(message);
    }

    @Override
    public void setIsNewInstance(boolean isNewInstance) {
        mIsNewInstance = isNewInstance;
    }
}
