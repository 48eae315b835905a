/*
 * Holds the watch file list for one storage type (mType), along with checkbox selection, loading
 * flags, the last received item and a bitmap cache. The init block registers fileListListener with
 * the companion service. Its binder callbacks post a MultiTaskRunnable tagged 1 (file list) or 2
 * (single item) to the main looper. The companion functions onFileListLoaded and onFileItemLoaded
 * write the LiveData on the main thread. requestWatchFileList and requestWatchFile only send
 * requests, and their results arrive through that listener. onCleared unregisters the listener,
 * and onDestroy detaches observers and empties the bitmap cache.
 */
package com.samsung.android.waterplugin.watchstatus.viewmodels

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.LruCache
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.browser.trusted.c
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageFileListReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.ItemInfo
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.plugin.sharedlib.log.Log as PluginLog
import com.samsung.android.waterplugin.tipsandusermanual.MultiTaskRunnable

/**
 * mType is compared with the type of each incoming file list, so this instance only takes lists
 * for its own storage type.
 */
class StorageFilesViewModel(private val mType: Int) : ViewModel() {

    private val mWatchItemsData = MutableLiveData<List<ItemInfo>>()
    private val mIsLoading = MutableLiveData<Boolean>()
    private val mIsImageLoading = MutableLiveData<Boolean>()

    /**
     * addSelectedId does not check for an existing entry, so the same id added twice is stored
     * twice, and removeSelectedId removes one occurrence.
     */
    private val mSelectedIdList = ArrayList<Long>()

    private var mIsCheckedAll = false

    /**
     * This is nullable so that onCleared can drop the reference after unregistering; its methods
     * run on binder threads.
     */
    private var fileListListener: StorageFileListReceivedListener? = object : StorageFileListReceivedListener.Stub() {
        override fun onFilesReceived(isSuccess: Boolean, type: Int, files: List<ItemInfo>) {
            // Make sure callback runs on the UI thread.
            Handler(Looper.getMainLooper()).post(MultiTaskRunnable(isSuccess, type, this@StorageFilesViewModel, files, 1))
        }

        override fun onImageReceived(isSuccess: Boolean, type: Int, info: ItemInfo) {
            // Make sure callback runs on the UI thread.
            Handler(Looper.getMainLooper()).post(MultiTaskRunnable(isSuccess, type, this@StorageFilesViewModel, info, 2))
        }
    }

    private var mThumbnailChanged: Runnable? = null

    init {
        val connector = CompanionServiceClient.instance
        Log.d("[StorageInfo]", "registerStorageFileListReceivedListener")
        try {
            // If the service is not bound, the `!!` throws NullPointerException, which is caught,
            // so this instance never receives callbacks.
            connector.companionService!!.registerStorageFileListReceivedListener(fileListListener)
        } catch (e: Exception) {
            LogUtils.logException("problem occurs ", e.message, "[StorageInfo]", e)
        }
    }

    public fun addSelectedId(id: Long?) {
        if (id != null) {
            mSelectedIdList.add(id)
        }
    }

    public fun getWatchItemsData(): MutableLiveData<List<ItemInfo>> {

        return mWatchItemsData
    }

    public fun isLoading(): MutableLiveData<Boolean> {

        return mIsLoading
    }

    public fun isImageLoading(): MutableLiveData<Boolean> {

        return mIsImageLoading
    }

    public fun getSelectedIdList(): List<Long> {

        // Returns the backing ArrayList itself, so callers see later additions, removals and
        // clears.
        return mSelectedIdList
    }

    public fun getSelectedListSize(): Int {
        return mSelectedIdList.size
    }

    public fun isCheckedAll(): Boolean {
        return mIsCheckedAll
    }

    override fun onCleared() {
        super.onCleared()
        if (null != fileListListener) {
            val connector = CompanionServiceClient.instance
            Log.d("[StorageInfo]", "unRegisterStorageFileListReceivedListener")
            try {
                // Unregisters the same object that was registered in init.
                connector.companionService?.unRegisterStorageFileListReceivedListener(fileListListener)
            } catch (e: Exception) {
                LogUtils.logException("problem occurs ", e.message, "[StorageInfo]", e)
            }
        }
        fileListListener = null
        mThumbnailChanged = null
    }

    fun onDestroy(lifecycleOwner: LifecycleOwner) {

        // The cache lives in the companion object, so evictAll empties it for every
        // StorageFilesViewModel, not just this one.
        if (null != mRealResolutionCache) {
            mRealResolutionCache.evictAll()
        }
        mWatchItemsData.removeObservers(lifecycleOwner)
        mIsLoading.removeObservers(lifecycleOwner)
        mIsImageLoading.removeObservers(lifecycleOwner)
    }

    public fun removeSelectedId(id: Long?) {
        // Because id is Long?, this resolves to remove(element), not remove(index), and a null or
        // absent id leaves the list unchanged.
        mSelectedIdList.remove(id)
    }

    public fun requestRemoveFiles() {
        // For example, selected ids [3, 7, 12] become "3|7|12". An empty selection sends an empty
        // string.
        val temp = TextUtils.join(DELIMITER, mSelectedIdList)
        val connector = CompanionServiceClient.instance
        connector.requestRemoveFiles(mType, temp)
    }

    public fun requestRemoveFilesById(id: Long) {
        val connector = CompanionServiceClient.instance
        // A single id is sent in the same string form as a one-element join.
        connector.requestRemoveFiles(mType, id.toString())
    }

    fun requestWatchFile(id: Long) {
        val connector = CompanionServiceClient.instance

        Log.d("[StorageInfo]", "requestFile - " + mType)
        try {
            // The bitmap or item comes back later through onImageReceived.
            connector.companionService!!.requestFile(mType, id);
        } catch (e: Exception) {
            c.x("problem occurs ", e.message, "[StorageInfo]")
        }
    }

    fun requestWatchFileList() {
        val connector = CompanionServiceClient.instance

        Log.d("[StorageInfo]", "requestFileList - " + mType)
        try {
            // The list comes back through onFilesReceived, and onFileListLoaded then replaces the
            // data and clears the selection.
            connector.companionService!!.requestFileList(mType);
        } catch (e: Exception) {
            LogUtils.logException("problem occurs ", e.message, "[StorageInfo]", e)
        }
    }

    /**
     * With init false, only the flag changes and the list is left untouched. With init true, the
     * list is rebuilt: for example, checked true over items with ids 5 and 9 gives [5, 9], and
     * checked false gives []. A null list value leaves the selection empty.
     */
    public fun selectAll(checked: Boolean, init: Boolean = true) {
        mIsCheckedAll = checked
        if (init) {
            mSelectedIdList.clear()
            if(checked) {
                val temp: List<ItemInfo>? = mWatchItemsData.value
                if (temp != null) {
                    for (item in temp) {
                        // addSelectedId skips items whose mId is null.
                        addSelectedId(item.mId)
                    }
                }
            }
        }
    }

    public fun setImageLoading(isLoading: Boolean) {
        mIsImageLoading.value = isLoading
    }

    public fun setLoadingVisible(isVisible: Boolean) {
        mIsLoading.value = isVisible
    }

    public fun setThumbnailChanged(runnable: Runnable) {
        mThumbnailChanged = runnable
    }

    //***********************************************************//
    //**********************item information*********************//
    //***********************************************************//
    private val mItemInfo = MutableLiveData<ItemInfo?>(null)
    fun getItemInfo() : MutableLiveData<ItemInfo?> {
        return mItemInfo
    }

    //***********************************************************//
    //**********************full resolution**********************//
    //***********************************************************//
    fun getRealBitmap(id: Long) : Bitmap? {
        // Returns the cached bitmap, or null on a miss or after eviction.
        return mRealResolutionCache.get(id) ?: return null
    }

    fun saveRealBitmapToCache(id: Long, bitmap: Bitmap) {
        mRealResolutionCache.put(id, bitmap)
    }

    companion object {
        private const val TAG = "StorageFilesViewModel"
        private const val DELIMITER = "|"
        private const val MAX_CACHE_SIZE = 200

        /**
         * LruCache's default sizeOf counts each entry as 1, so the cache holds up to 200 bitmaps,
         * shared by all instances.
         */
        private val mRealResolutionCache = LruCache<Long?, Bitmap?>(MAX_CACHE_SIZE)

        /** The watch's file list arrived (MultiTaskRunnable 1, on the main thread). */
        @JvmStatic
        fun onFileListLoaded(isSuccess: Boolean, type: Int, viewModel: StorageFilesViewModel, files: List<ItemInfo>) {
            // `with` runs the body against the given instance; because the companion sits inside
            // the class, it can reach the private fields.
            with(viewModel) {
                PluginLog.i(TAG, "[StorageInfo] set files($isSuccess) - $type")

                if (isSuccess) {
                    // A failed result changes nothing, including the loading flag. A list of
                    // another type only runs the thumbnail runnable when that type is 111; any
                    // other type is ignored.
                    if(mType == type) {
                        mSelectedIdList.clear()
                        mIsCheckedAll = false
                        mWatchItemsData.value = files
                        mIsLoading.value = false
                    } else if (type == 111){
                        // 111 is the thumbnail type
                        if (mThumbnailChanged != null) {
                            mThumbnailChanged!!.run()
                        }
                    }
                }
            }
        }

        /** One picture arrived (MultiTaskRunnable 2, on the main thread). */
        @JvmStatic
        fun onFileItemLoaded(isSuccess: Boolean, type: Int, viewModel: StorageFilesViewModel, info: ItemInfo) {
            with(viewModel) {
                PluginLog.i(TAG, "[StorageInfo] set files($isSuccess) - $type")

                if (isSuccess) {
                    // No type check is made, so whatever item arrives replaces mItemInfo.
                    mItemInfo.value = info
                    mIsImageLoading.value = false
                }
            }
        }
    }
}
