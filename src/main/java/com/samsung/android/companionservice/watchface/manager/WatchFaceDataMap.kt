/*
 * Keeps per-device watch face state for the companion side in one process-wide object, in front of
 * a DbManager that init creates. Before the database is used for a device, setPeerID asks the
 * manager to check and create that device's table. Most database calls first pass getDbManager,
 * which yields null until that table exists, and then run inside synchronized(LockDatabase), so
 * callers get empty lists, null, 0 or "" instead of errors when storage is not ready. Beside the
 * database it holds in-memory state that lives only as long as the process: the device-to-node
 * map, a pending order list, an available-list snapshot, a protected default face, resource
 * versions, backup configs and a conditional-complication flag per device. Favorites and the order
 * list may arrive in either order, because setWatchFaceOrderList buffers the order until
 * setFavoriteWatchFaceList has written favorites and rewritten it.
 */
package com.samsung.android.companionservice.watchface.manager

import _COROUTINE.ContextHelper
import android.content.Context
import android.net.Uri
import com.google.android.gms.wearable.DataMap as u
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import com.samsung.android.companionservice.aidl.watchface.ConditionalComplication
import com.samsung.android.companionservice.aidl.watchface.CustomizableItemResourceData
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.ExWatchFaceList
import com.samsung.android.companionservice.aidl.watchface.WatchFaceDotInformation
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderList
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.database.DbManager
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil
import com.samsung.android.companionservice.watchface.util.WatchFacePreference
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.util.stream.Collectors

object WatchFaceDataMap {
    private const val TAG = "WatchFaceDataMap"

    /**
     * Single monitor around every DbManager call made inside the synchronized blocks of this
     * object, so reads and writes for all devices are serialized.
     */
    private val LockDatabase = Object()

    /**
     * Last isFavorite value passed to setFavoriteWatchFaceList; while it is false,
     * setWatchFaceOrderList keeps its argument as the pending mWatchFaceOrderList instead of
     * dropping it.
     */
    private var isFavoriteLIst = false
    private var mDbManager: DbManager? = null

    /**
     * 업데이트가 필요한 Watch Face 리스트 Hash Map
     */
    private val mUpdateHashMap = HashMap<String, Boolean>()

    /**
     * 업데이트가 필요한 Related App 리스트 Hash Map
     */
    private val mRelatedAppHashMap = HashMap<String, Boolean>()
    /**
     * Order list waiting to be re-applied by setFavoriteWatchFaceList; set by
     * setWatchFaceOrderList and cleared once favorites and order have both been written
     * successfully.
     */
    private var mWatchFaceOrderList: WatchFaceOrderList? = null

    /**
     * 기기ID에 대한 Node ID를 저장하고 있다.
     */
    private val mDeviceNodeMap = HashMap<String, String>()

    /** Contains backup data configuration, <key, config data> set  */
    private val backupConfigDataHash = hashMapOf<String, u>()
    /**
     * Maps class name to package name for preloaded faces; replaced wholesale by
     * setPreloadedPackageClass and read by getPreloadPackageName and getPreloadClassName before
     * they fall back to the database.
     */
    private var preloadedPackageClass: Map<String, String> = emptyMap()
    /**
     * Cached edit target, filled lazily from the idle face by getCurrentEditWatchFace.
     */
    private var mCurrentEditWatchFace: ExWatchFace? = null
    /**
     * Snapshot of the last database read of available faces, grouped as ExWatchFaceList entries;
     * the no-argument and indexed getters read only this snapshot.
     */
    private var mAvailableWatchFaceList = ArrayList<ExWatchFaceList>()
    /**
     * Preload count cached after the first successful database read; it is a single value, not
     * keyed by device.
     */
    private var preloadCount: Int? = null
    private var isWatchFaceEditWithUserStyle = false
    /**
     * At most one protected default face; the package-and-class checks below compare against it,
     * and its favoriteId can be changed in place.
     */
    private var mProtectDefaultWatchFaceSet: WatchFacePackageClassSet? = null
    private var oobeFileUri: Uri? = null
    /**
     * Per-device cache for isConditionalComplicationDataExisted; only a true entry stops further
     * preference reads.
     */
    private val ConditionalDataMap = HashMap<String, Boolean>()

    @JvmStatic
    var restoreState: String? = null
        get() {
            // While unset this reads back as the text "null" rather than a null reference, so
            // callers can log or compare it without a null check.
            return field ?: "null"
        }
        set(state) {
            field = state
        }

    /**
     *  String : PackageName
     *  String : Resource ClassName
     *  Integer : Resource Version
     */
    private val mResourcePackageClass = hashMapOf<String, WatchFacePackageClassSet>()

    /** Customizable item json resource package */
    private val mCustomizableItemJsonResource = hashMapOf<String, WatchFacePackageClassSet>()

    fun init(context: Context) {
        // The manager is created only on the first call after start or after deInit, using the
        // application context when ContextHelper returns one and the passed context otherwise.
        if (mDbManager == null) {
            val manufacturer = DeviceInfo2.DEVICE_MANUFACTURER
            val appContext = ContextHelper.getAppContext(context)
            mDbManager = DbManager.getInstance(appContext ?: context)
        }
    }

    /**
     * Applies the same test as getDbManager, so false means database-backed calls for this device
     * will return their defaults.
     */
    fun ready(deviceId: String): Boolean {
        return mDbManager != null && mDbManager!!.isTableCreated(deviceId)
    }

    fun deInit() {
        // After this every lookup sees no manager and returns its default until init runs again;
        // the in-memory caches are left as they are.
        mDbManager = null
    }

    fun resetDataBase(context: Context, deviceID: String) {
        WFLog.w(TAG, "resetDataBase " + deviceID)
        // The node map is cleared for every device, not only deviceID, so setPeerID must run again
        // before any device has a node id here.
        mDeviceNodeMap.clear()
        WatchFaceFolderUtil.resetDataFolder(context, deviceID)
        WatchFacePreference.resetWatchFacePreferences(context, deviceID, false)
        if (mDbManager != null) {
            // The database reset is skipped when no manager exists, while the folders and
            // preferences above are still reset.
            mDbManager!!.resetDataBase(deviceID)
        }
        mUpdateHashMap.clear()
        mRelatedAppHashMap.clear()
        // This also clears the conditional cache for every device, while its preferences are reset
        // for deviceID only.
        resetConditionalComplicationData(context, deviceID)
    }

    @JvmStatic
    fun getWatchFaceOOBEResourceFileUri(): Uri? {
        return oobeFileUri
    }

    @JvmStatic
    fun setWatchFaceOOBEResourceFileUri(uri: Uri?) {
        oobeFileUri = uri
    }

    /**
     * WatchFace 목록을 수신하였음을 나타내는 함수이다.
     * @param deviceId 수신된 기기의 ID이다.
     * @param watchFaceList Favorite 로 추가된 목록이다.
     */
    fun setFavoriteWatchFaceList(
        deviceId: String?,
        watchFaceList: HashMap<String, ExWatchFace>,
        isFavorite: Boolean
    ): Boolean {
        WFLog.w(TAG, "setFavoriteWatchFaceList : $deviceId ${watchFaceList.size}")
        if (deviceId == null || deviceId.isEmpty()) {
            return false
        }
        val dbManager = getDbManager(deviceId)
        dbManager?.let {
            synchronized(LockDatabase) {
                // Favorites are written first and then the caller's map is emptied, so the map
                // passed in holds nothing after this call.
                it.updateFavoriteWatchFaceList(watchFaceList, deviceId)
                isFavoriteLIst = isFavorite
                watchFaceList.clear()
                // A buffered order is written again now that favorites exist; for example, the
                // order arrives first while isFavoriteLIst is false and is buffered, then
                // favorites arrive with isFavorite true, the order is rewritten and, if that write
                // succeeds, the buffer is dropped and true returned.
                if (mWatchFaceOrderList != null) {
                    WFLog.w(TAG, "setFavoriteWatchFaceList : OrderList : ${mWatchFaceOrderList!!.orderList.size}")
                    val res = it.updateWatchFaceOrder(mWatchFaceOrderList!!, deviceId)
                    WFLog.d(TAG, "setFavoriteWatchFaceList : $isFavoriteLIst, $res")
                    if (isFavoriteLIst && res) {
                        mWatchFaceOrderList!!.clear()
                        mWatchFaceOrderList = null
                        return true
                    }
                } else {
                    WFLog.w(TAG, "setFavoriteWatchFaceList : mWatchFaceOrderList is null")
                }
            }
        }
        // False also covers favorites written with no pending order, a failed order write, or
        // isFavorite false; in the last two cases the buffer stays for a later call.
        return false
    }

    @JvmStatic
    fun getFavoriteWatchFaceList(deviceId: String?): ArrayList<ExWatchFace> {
        // Starts empty, so a null or empty id or a device without a table yields an empty list
        // rather than null.
        var favoriteWatchFaceList = ArrayList<ExWatchFace>()
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    // The update maps filled by setUpdateWatchFaceList are handed to the query
                    // along with the device id.
                    favoriteWatchFaceList = it.getFavoriteWatchFaceList(deviceId, mUpdateHashMap, mRelatedAppHashMap)
                }
            }
        }
        WFLog.w(TAG, "getFavoriteWatchFaceList : " + favoriteWatchFaceList.size)
        return favoriteWatchFaceList
    }

    @JvmStatic
    fun getFavoriteWatchFace(packageName: String?, className: String?, deviceId: String): List<ExWatchFace>? {
        // Unlike the other lookups, this returns null when the database is unavailable and an
        // empty list when no favorite matches.
        val dbManager = getDbManager(deviceId) ?: return null
        return synchronized(LockDatabase) {
            // Loads every favorite and filters in memory by class and package, so a face added as
            // several favorites yields several entries.
            dbManager.getFavoriteWatchFaceList(deviceId, mUpdateHashMap, mRelatedAppHashMap)
                .stream()
                .filter { favoriteWatchFace: ExWatchFace -> matchesWatchFace(className, packageName, favoriteWatchFace) }
                .collect(Collectors.toList())
        }
    }

    @JvmStatic
    fun getFavoriteWatchFace(packageName: String, className: String, favoriteId: Int, deviceId: String?): ExWatchFace? {
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    // Returns from inside the synchronized block, which releases the lock on exit;
                    // a missing id or an unavailable database reaches the null at the end.
                    val favoriteWatchFace = it.getFavoriteWatchFace(packageName, className, favoriteId, deviceId)
                    WFLog.d(TAG, "getFavoriteWatchFace $favoriteWatchFace")
                    return favoriteWatchFace
                }
            }
        }
        return null
    }

    /** The Kotlin predicate applied to an entry (FilterPredicate code 27). */
    @JvmStatic
    fun filterEntry(predicate: (Any?) -> Any?, value: Any?): Boolean = predicate(value) as Boolean

    /** Whether a favorite is the one of this class and package (DelegatingInvoker's default kind). */
    @JvmStatic
    fun matchesWatchFace(className: String?, packageName: String?, watchFace: ExWatchFace): Boolean =
        isSameClassAndPackage(className, packageName, watchFace)

    private fun isSameClassAndPackage(
        className: String?,
        packageName: String?,
        favoriteWatchFace: ExWatchFace
    ): Boolean {
        // Both names must match exactly; a face with the right class in another package is
        // rejected.
        return favoriteWatchFace.className.equals(className) && favoriteWatchFace.packageName.equals(
            packageName
        )
    }

    /**
     * WatchFace order list 를 저장하는 함수이다.
     * @param orderList 순서 목록이다.
     */
    fun setWatchFaceOrderList(orderList: WatchFaceOrderList?, deviceId: String?): Boolean {
        // A null list or a missing device id returns false without touching the pending buffer.
        if (orderList == null) {
            return false
        }
        if (deviceId == null || deviceId.isEmpty()) {
            return false
        }
        val dbManager = getDbManager(deviceId)
        var res = false
        dbManager?.let {
            synchronized(LockDatabase) {
                // The order is written at once; whether it is also kept as pending depends on
                // whether favorites have already arrived.
                res = it.updateWatchFaceOrder(orderList, deviceId)
                // With favorites already received and a successful write, any older pending list
                // is dropped; if favorites have not arrived or the write failed, this list becomes
                // the pending one for setFavoriteWatchFaceList.
                if (isFavoriteLIst && res) {
                    if (mWatchFaceOrderList != null) {
                        mWatchFaceOrderList!!.clear()
                        mWatchFaceOrderList = null
                    }
                } else {
                    mWatchFaceOrderList = orderList
                }
            }
        }
        // False also when the database was unavailable, and in that case nothing is buffered
        // either.
        return res
    }

    /**
     * WatchFace Order Type 설정 함수이다.
     * @param deviceID 메시지를 수신한 기기 ID
     */
    @JvmStatic
    fun setWatchFaceOrderType(context: Context?, deviceID: String?, orderType: WatchFaceOrderType?) {
        WFLog.w(TAG, "setWatchFaceOrderType : $orderType")
        // Stored through WatchFacePreference rather than DbManager, so no table check or lock
        // applies here.
        WatchFacePreference.setWatchFaceOrderType(context, deviceID, orderType)
    }

    /**
     * WatchFace Order Type 조회 함수이다.
     * @param deviceID 메시지를 수신한 기기 ID
     */
    @JvmStatic
    fun getWatchFaceOrderType(context: Context?, deviceID: String?): WatchFaceOrderType {
        val type = WatchFacePreference.getWatchFaceOrderType(context, deviceID)
        WFLog.w(TAG, "getWatchFaceOrderType : $type")
        return type
    }

    /**
     * WatchFace List를 수신하였음을 나타내는 함수이다.
     * @param availableList 시계면 정보가 수록된 HashMap 이다.
     * @param deviceId 수신된 기기의 ID이다.
     */
    @JvmStatic
    fun setAvailableWatchFaceList(deviceId: String?, availableList: HashMap<String, ExWatchFace>) {
        WFLog.w(TAG, "setAvailableWatchFaceList : $deviceId ${availableList.size}")
        if (deviceId == null || deviceId.isEmpty()) {
            return
        }
        val dbManager = getDbManager(deviceId)
        dbManager?.let {
            synchronized(LockDatabase) {
                // The caller's map is emptied after the write; the snapshot in
                // mAvailableWatchFaceList changes only on the next
                // getAvailableWatchFaceListInternal call.
                it.updateAvailableWatchFaceList(availableList, deviceId)
                availableList.clear()
            }
        }
    }

    @JvmStatic
    fun getAvailableWatchFaceList(): ArrayList<ExWatchFace> {
        // Flattens the cached groups without reading the database; groups of 4 and 2 faces give 6
        // entries in group order.
        val count = mAvailableWatchFaceList.size
        val list: ArrayList<ExWatchFace> = ArrayList()
        for (i in 0 until count) {
            list.addAll(mAvailableWatchFaceList[i].watchFaceList)
        }
        return list
    }

    fun getAvailableWatchFaceListFromDB(deviceId: String): ArrayList<ExWatchFace> {
        // Refreshes the snapshot first, so the result reflects the database when the table exists
        // and the previous snapshot when it does not.
        getAvailableWatchFaceListInternal(deviceId)
        return getAvailableWatchFaceList()
    }

    @JvmStatic
    fun getAvailableWatchFaceListCount(deviceId: String?): Int {
        // Counts groups, not faces: two groups holding 10 faces give 2.
        getAvailableWatchFaceListInternal(deviceId)
        return mAvailableWatchFaceList.size
    }

    @JvmStatic
    fun getAvailableWatchFaceListInternal(deviceId: String?): ArrayList<ExWatchFaceList> {
        // A missing id returns the current snapshot unchanged, and so does an absent device table,
        // since the let block is then skipped.
        if (deviceId == null || deviceId.isEmpty()) {
            return mAvailableWatchFaceList
        }

        val dbManager = getDbManager(deviceId)
        dbManager?.let {
            synchronized(LockDatabase) {
                mAvailableWatchFaceList =
                    it.getAvailableWatchFaceList(deviceId, mUpdateHashMap, mRelatedAppHashMap)
            }
        }
        return mAvailableWatchFaceList
    }

    @JvmStatic
    fun getAvailableWatchFaceList(deviceId: String?, num: Int): ArrayList<ExWatchFace>? {
        // The index addresses the current snapshot only; with 3 groups, num 0 to 2 return that
        // group's faces and num 3 or more returns null.
        if (num >= mAvailableWatchFaceList.size) {
            return null
        }

        WFLog.d(TAG, "getAvailableWatchFaceList : $num / ${mAvailableWatchFaceList[num].watchFaceList.size}")
        return mAvailableWatchFaceList[num].watchFaceList
    }

    /**
     * Return current edit watch face
     * @param deviceId
     * @return WatchFace
     */
    @JvmStatic
    fun getCurrentEditWatchFace(deviceId: String?): ExWatchFace? {
        // Falls back to the stored idle face only while nothing is cached; once set, the same face
        // is returned for any deviceId until setCurrentEditWatchFace replaces it, and a null idle
        // result leaves the cache empty so the next call asks again.
        if (mCurrentEditWatchFace == null) {
            mCurrentEditWatchFace = getIdleWatchFace(deviceId)
        }
        return mCurrentEditWatchFace
    }

    /**
     * Current WatchFace 정보를 수신하였음을 나타내는 함수이다.
     * @param watchFace Current 시계면 정보이다.
     */
    @JvmStatic
    fun setCurrentEditWatchFace(watchFace: ExWatchFace) {
        WFLog.w(TAG, "setCurrentEditWatchFace : " + watchFace.className)
        mCurrentEditWatchFace = watchFace
    }

    @JvmStatic
    fun getProtectedDefaultWatchFaceFavroiteId(packageName: String, className: String): Int {
        // Returns the stored favoriteId only when both names equal the protected set, otherwise
        // -1; with no set stored, both comparisons see null and -1 follows.
        if (mProtectDefaultWatchFaceSet?.packageName == packageName &&
            mProtectDefaultWatchFaceSet?.className == className
        ) {
            return mProtectDefaultWatchFaceSet!!.favoriteId
        }

        return -1
    }

    fun setProtectDefaultWatchFace(packageName: String, className: String, favoriteId: Int) {
        WFLog.w(TAG, "setProtectDefaultWatchFace() :: $packageName / $className  / $favoriteId")
        // Empty names leave any earlier protected set in place instead of clearing it.
        if (packageName.length > 0 && className.length > 0) {
            mProtectDefaultWatchFaceSet = WatchFacePackageClassSet(packageName, className, favoriteId)
        }
    }

    @JvmStatic
    fun isWatchFaceEditWithUserStyle(): Boolean {
        return isWatchFaceEditWithUserStyle
    }

    @JvmStatic
    fun setWatchFaceEditWithUserStyle(set: Boolean) {
        isWatchFaceEditWithUserStyle = set
    }

    @JvmStatic
    fun isProtectedDefaultWatchFaceSetExist(): Boolean {
        // True whenever any protected set is stored, whichever face it names.
        return mProtectDefaultWatchFaceSet != null
    }

    @JvmStatic
    fun isProtectedDefaultWatchFaceSetExist(packageName: String, className: String): Boolean {
        // Same match test as isProtectedDefaultWatchFace, plus a log line when it matches.
        if (mProtectDefaultWatchFaceSet?.packageName == packageName &&
            mProtectDefaultWatchFaceSet?.className == className
        ) {
            WFLog.w(TAG, "isProtectedDefaultWatchFaceSetExist $className")
            return true
        }
        return false
    }

    @JvmStatic
    fun isProtectedDefaultWatchFace(packageName: String, className: String): Boolean {
        if (mProtectDefaultWatchFaceSet?.packageName == packageName &&
            mProtectDefaultWatchFaceSet?.className == className
        ) {
            return true
        }
        return false
    }

    @JvmStatic
    fun resetProtectDefaultWatchFace() {
        WFLog.d(TAG, "resetProtectDefaultWatchFace()")
        mProtectDefaultWatchFaceSet = null
    }

    /**
     * 보호된 기본 WatchFace 의 Favorite ID 를 업데이트하는 함수이다.
     * @param favoriteId 새 Favorite ID
     */
    @JvmStatic
    fun updateProtectedDefaultWatchFaceFavroiteId(packageName: String, className: String, favoriteId: Int) {
        // Changes the id in place only for the face already protected; other faces are ignored,
        // and no protected set is created here.
        if (mProtectDefaultWatchFaceSet?.packageName == packageName &&
            mProtectDefaultWatchFaceSet?.className == className
        ) {
            mProtectDefaultWatchFaceSet!!.favoriteId = favoriteId
        }
    }

    /**
     * Idle WatchFace 에 대한 정보를 업데이트하는 함수이다.
     * @param idle Idle 로 설정할 Watch Face
     */
    @JvmStatic
    fun setIdleWatchFace(context: Context?, deviceId: String?, idle: ExWatchFace) {
        // Database and preference writes both need a non-empty id; the preference write still runs
        // when the table is missing, because it sits outside the dbManager block.
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    // Setting a face as idle also clears its newly-downloaded flag, both in one
                    // locked step.
                    it.setIdleWatchFace(idle.packageName, idle.className, idle.favoriteId, deviceId)
                    it.updateWatchFaceNewlyDownloadedInfo(idle.packageName, idle.className, false, deviceId)
                }
            }
            WatchFacePreference.setIdleWatchFace(context, deviceId, idle.packageName, idle.className)
            WFLog.d(
                TAG, "setIdleWatchFace : ${idle.packageName} ${idle.className} " +
                        idle.type
            )
        }
    }

    /**
     * Idle WatchFace 에 대한 정보를 업데이트하는 함수이다.
     * @param favoriteId 설정할 Watch Face의 Favorite ID
     */
    @JvmStatic
    fun setIdleWatchFace(
        context: Context?,
        deviceId: String?,
        idlePackageName: String,
        idleClassName: String,
        favoriteId: Int
    ) {
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    it.setIdleWatchFace(idlePackageName, idleClassName, favoriteId, deviceId)
                    it.updateWatchFaceNewlyDownloadedInfo(idlePackageName, idleClassName, false, deviceId)
                }
            }
        }
        // Unlike the ExWatchFace overload, this preference write runs even for a null or empty
        // deviceId.
        WatchFacePreference.setIdleWatchFace(context, deviceId, idlePackageName, idleClassName)
        WFLog.d(TAG, "setIdleWatchFace idleClassName $idleClassName")
    }

    /**
     * 기기 ID에 대한 Node ID를 저장하는 함수이다.
     * @param deviceID 기기 ID
     */
    @JvmStatic
    fun setPeerID(deviceID: String, peerID: String) {
        // The node id is recorded before the manager is asked to check and create the device
        // table, and that table is what getDbManager and ready test before any database access.
        mDeviceNodeMap[deviceID] = peerID
        if (mDbManager != null) {
            mDbManager!!.checkAndCreateTable(deviceID)
        }
    }

    /**
     * 기기 ID에 대한 Node ID를 리턴하는 함수이다.
     * @param deviceID 기기 ID
     */
    @JvmStatic
    fun getPeerID(deviceID: String?): String {
        val peerID = mDeviceNodeMap[deviceID]
        if (peerID == null || peerID.isEmpty()) {
            // Unknown devices and empty stored ids both yield the fixed string "00" rather than
            // null.
            return "00"
        }
        return peerID
    }

    /**
     * 기기 Node ID에 대한 ID 정보를 리턴하는 함수이다.
     * @param peerID Node ID
     */
    @JvmStatic
    fun getDeviceID(peerID: String): String? {
        // Reverse lookup by linear scan over all entries; if two devices share a node id, which
        // one is returned follows HashMap iteration order.
        if (mDeviceNodeMap.isEmpty()) {
            return null
        }
        for ((key, value) in mDeviceNodeMap) {
            if (value == peerID) {
                return key
            }
        }
        return null
    }

    //Get Which WatchFaces needs updates
    @JvmStatic
    fun setUpdateWatchFaceList(updateList: HashMap<String, Boolean>, relatedAppList: HashMap<String, Boolean>) {
        // Both maps are replaced, not merged, so an entry missing from the new lists no longer
        // counts; the favorite and available queries read them later.
        mUpdateHashMap.clear()
        mUpdateHashMap.putAll(updateList)
        mRelatedAppHashMap.clear()
        mRelatedAppHashMap.putAll(relatedAppList)
        WFLog.w(TAG, "setUpdateWatchFaceList : ${updateList.size} ${relatedAppList.size}")
    }

    private fun getDbManager(deviceId: String?): DbManager? {
        // A null id is checked as an empty string; the manager is returned only when its table for
        // that id exists, otherwise the miss is logged and null returned.
        if (mDbManager != null && mDbManager!!.isTableCreated(deviceId.orEmpty())) {
            return mDbManager
        }

        LogHelper.log("DB is not available : ", deviceId, TAG)

        return null
    }

    fun getIdleWatchFace(deviceId: String?): ExWatchFace? {
        var idleWatchFace: ExWatchFace? = null
        // Null covers a missing id and an absent table as well as whatever the database returns
        // for the idle face.
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    idleWatchFace = it.getIdleWatchFace(deviceId)
                }
            }
        }
        WFLog.d(TAG, "getIdleWatchFace $idleWatchFace")
        return idleWatchFace
    }

    @JvmStatic
    fun getWatchFaceByPackageName(packageName: String, deviceId: String?): ExWatchFace? {
        var watchface: ExWatchFace? = null
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    // Only the package criterion is passed; class and favorite id are null.
                    watchface = it.getWatchFaceBy(packageName, null, null, deviceId)
                }
            }
        }
        WFLog.d(TAG, "getWatchFaceByPackageName $watchface")
        return watchface
    }

    fun getWatchFaceByClassName(className: String?, deviceId: String?): ExWatchFace? {
        var watchface: ExWatchFace? = null
        // An empty or null className returns null before any database access.
        if (className != null && className.isNotEmpty()) {
            if (deviceId != null && deviceId.isNotEmpty()) {
                val dbManager = getDbManager(deviceId)
                dbManager?.let {
                    synchronized(LockDatabase) {
                        watchface = it.getWatchFaceBy(null, className, null, deviceId)
                    }
                }
            }
        }
        WFLog.d(TAG, "getWatchFaceByClassName $watchface")
        return watchface
    }

    @JvmStatic
    fun getWatchFaceByFavoriteId(favoriteId: Int, deviceId: String?): ExWatchFace? {
        var watchface: ExWatchFace? = null
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    // Only the favorite id criterion is passed; package and class are null.
                    watchface = it.getWatchFaceBy(null, null, favoriteId, deviceId)
                }
            }
        }
        WFLog.d(TAG, "getWatchFaceByPackageName $watchface")
        return watchface
    }

    @JvmStatic
    fun getAvailableWatchFace(packageName: String, className: String, deviceId: String?): ExWatchFace? {
        var watchface: ExWatchFace? = null
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    // Looks only in the available-face records, matching on both package and
                    // class.
                    watchface = it.getAvailableWatchFace(packageName, className, deviceId)
                }
            }
        }
        WFLog.d(TAG, "getAvailableWatchFace $watchface")
        return watchface
    }

    @JvmStatic
    fun getWatchFaceAppVersion(packageName: String, className: String, deviceId: String?): Long {
        // Zero is returned when the id is missing, the table is absent or no available face
        // matches, so it cannot be told apart from a stored version of 0.
        var version: Long = 0
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    val watchFace = it.getAvailableWatchFace(packageName, className, deviceId)
                    if (watchFace != null) {
                        version = watchFace.appVersion
                    }
                }
            }
        }
        WFLog.w(TAG, "getWatchFaceAppVersion : $packageName  $className  $version")
        return version
    }

    @JvmStatic
    fun setWatchFaceAppVersion(packageName: String, className: String, appVersion: Long, deviceId: String?) {
        WFLog.w(TAG, "setWatchFaceAppVersion : $packageName  $className  $appVersion")
        // Nothing is written and nothing is reported when the id is missing or the table absent.
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) { it.updateWatchFaceAppVersionInfo(packageName, className, appVersion, deviceId) }
            }
        }
    }

    @JvmStatic
    fun getWatchFaceVersion(packageName: String, className: String, deviceId: String?): Int {
        // Same lookup as getWatchFaceAppVersion, reading the Int version field instead, again 0 on
        // any miss.
        var version = 0
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    val watchFace = it.getAvailableWatchFace(packageName, className, deviceId)
                    if (watchFace != null) {
                        version = watchFace.version
                    }
                }
            }
        }
        WFLog.d(TAG, "getWatchFaceVersion : $packageName  $className $version")
        return version
    }

    @JvmStatic
    fun setWatchFaceVersion(packageName: String, className: String, version: Int, deviceId: String?) {
        WFLog.w(TAG, "setWatchFaceVersion : $packageName  $className  $version")
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) { it.updateWatchFaceVersionInfo(packageName, className, version, deviceId) }
            }
        }
    }

    @JvmStatic
    fun setWatchFaceType(packageName: String, className: String, type: String, deviceId: String?) {
        WFLog.w(TAG, "setWatchFaceType : $packageName  $className  $type")
        // Writes through updateWatchFaceTypeInfo; the preload type below is a separate DbManager
        // call.
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) { it.updateWatchFaceTypeInfo(packageName, className, type, deviceId) }
            }
        }
    }

    @JvmStatic
    fun updateWatchFacePreloadTypeInfo(packageName: String, className: String, type: String, deviceId: String?) {
        WFLog.w(TAG, "updateWatchFacePreloadTypeInfo : $packageName  $className  $type")
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) { it.updateWatchFacePreloadTypeInfo(packageName, className, type, deviceId) }
            }
        }
    }

    fun getDeviceIdsWithDB(): List<String> {
        // Asks the manager directly, with no per-device table check; without a manager the list is
        // empty.
        return mDbManager?.getDeviceIdsWithDB() ?: emptyList()
    }

    /**
     * Customizable item resource 데이터를 저장하는 함수이다.
     *
     * @param packageName   설정한 Watch Face의 Package Name
     * @param className   설정한 Watch Face의 Class Name
     * @param customizableText 커스터마이즈 가능한 데이터
     * @param deviceId    기기 ID
     */
    @JvmStatic
    fun setCustomizableItemResourceData(
        packageName: String,
        className: String,
        customizableText: String,
        deviceId: String?
    ): Boolean {
        WFLog.w(TAG, "setCustomizableItemResourceData : $packageName  $className  $customizableText")
        // False covers a missing id or table as well as a write the manager reports as failed.
        var result = false
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    result = it.updateCustomizableItemResourceData(
                        packageName,
                        className,
                        customizableText,
                        deviceId
                    )
                }
            }
        }

        return result
    }

    /**
     * Customizable item resource 데이터의 업데이트 상태를 변경하는 함수이다.
     *
     * @param packageName   설정한 Watch Face의 Package Name
     * @param className   설정한 Watch Face의 Class Name
     * @param deviceId    기기 ID
     */
    @JvmStatic
    fun changeCustomizableItemResourceStatus(
        packageName: String,
        className: String,
        deviceId: String?,
        update: Boolean
    ): Boolean {
        var result = false
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    // The stored text is parsed through
                    // WatchFaceFunctionUtil.checkCustomizableText; a null result leaves the record
                    // untouched and returns false.
                    val customizableData: CustomizableItemResourceData? = WatchFaceFunctionUtil.checkCustomizableText(
                        it.getCustomizableItemResourceData(packageName, className, deviceId)
                    )
                    if (customizableData != null) {
                        customizableData.isUpdated = update
                        // Writes back through setCustomizableItemResourceData, which takes
                        // LockDatabase again; this nests on the same thread without blocking
                        // because JVM monitors are reentrant.
                        result = setCustomizableItemResourceData(
                            packageName,
                            className,
                            customizableData.toJsonString(),
                            deviceId
                        )
                    }
                }
            }
        }
        return result
    }

    /**
     * Customizable item resource 데이터를 조회하는 함수이다.
     *
     * @param packageName   설정한 Watch Face의 Package Name
     * @param className   설정한 Watch Face의 Class Name
     * @param deviceId    기기 ID
     */
    @JvmStatic
    fun getCustomizableItemResourceData(packageName: String, className: String, deviceId: String?): String {
        // The empty string stands for any miss, so a missing record and stored empty text look the
        // same to callers.
        var result: String = ""
        if (deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) {
                    val data = it.getCustomizableItemResourceData(packageName, className, deviceId)
                    if (data != null) {
                        result = data
                    }
                }
            }
        }
        WFLog.w(TAG, "getCustomizableItemResourceData : $packageName  $className  $result")
        return result
    }

    /**
     * 각 class name을 이용해서, package name을 알려준다.
     */
    fun setPreloadedPackageClass(packageClassSet: Map<String, String>) {
        preloadedPackageClass = packageClassSet
    }

    fun getPreloadPackageName(className: String, deviceId: String): String {
        var packageName: String? = null
        // Preloaded map first, then the database by class name; a class found in the map never
        // reaches the database, and a blank class or any miss yields "".
        if (className.isNotEmpty()) {
            packageName = preloadedPackageClass[className]
            if (packageName == null || packageName.isEmpty()) {
                val watchFace = getWatchFaceByClassName(className, deviceId)
                if (watchFace != null) {
                    packageName = watchFace.packageName
                }
            }
        }
        if (packageName == null) {
            packageName = ""
        }
        return packageName
    }

    fun getPreloadClassName(packageName: String, deviceId: String?): String? {
        // Takes the first class whose package matches, in map iteration order; only a miss goes to
        // the database, and null is possible.
        for ((className, pkgName) in preloadedPackageClass) {
            if (pkgName == packageName) {
                return className
            }
        }

        val watchFace = getWatchFaceByPackageName(packageName, deviceId)
        return watchFace?.className
    }

    /**
     * 리소스 패키지의 버전 정보를 설정한다.
     *
     * @param packageName Package Name
     * @param className   Class Name
     * @param version     Version
     */
    @JvmStatic
    fun setVersionInfoForResource(packageName: String, className: String?, version: Int) {
        WFLog.d(TAG, "setVersionInfoForResource : $packageName")
        // Creates the entry on first sight, then sets its version; calling with (pkg, cls, 3) and
        // later (pkg, other, 5) leaves class cls and version 5, because an existing entry keeps
        // its class.
        if (mResourcePackageClass[packageName] == null) {
            putPackageClassNameForResource(packageName, className)
        }
        if (mResourcePackageClass[packageName] != null) {
            mResourcePackageClass[packageName]!!.versionInfo = version
        }
    }

    /**
     * 버전정보는 그 해당 전달된 레지스터에 대해서만 설치되어 있어서, putPackageClassName 함수를
     * 호출하고 이 함수를 호출해주어야 된다.
     *
     * @param packageName packageName
     * @return int Version
     */
    @JvmStatic
    fun getVersionInfoForResource(packageName: String): Int {
        WFLog.d(TAG, "getVersionInfoForResource : $packageName")
        var versionInfo = 0
        // Prefers the cached entry, otherwise the database face for the device id from
        // WatchFaceSharedUtil, and 0 when neither has it.
        if (mResourcePackageClass[packageName] != null) {
            versionInfo = mResourcePackageClass[packageName]!!.versionInfo
        } else {
            val watchFace = getWatchFaceByPackageName(packageName, WatchFaceSharedUtil.getDeviceID())
            if (watchFace != null) {
                versionInfo = watchFace.version
            }
        }
        return versionInfo
    }

    /**
     * 넘어온 pacakge들에 대해서, className 이 이미 저장된 케이스가 있을 수 있으니까
     * 이렇게 별칭인데..;;;
     *
     * @param packageName Package Name
     * @param className   Class Name
     */
    @JvmStatic
    fun putPackageClassNameForResource(packageName: String, className: String?) {
        // First write wins: an existing entry keeps its class name, and a null class is stored as
        // "".
        if (mResourcePackageClass[packageName] == null) {
            val watchFacePackageClassSet = WatchFacePackageClassSet(
                packageName, className ?: ""
            )
            mResourcePackageClass[packageName] = watchFacePackageClassSet
        }
    }

    /**
     * 패키지네임으로 ClassName 에 해당하는 값을 뽑아낸다
     *
     * @param packageName Package Name
     * @return String Class Name
     */
    @JvmStatic
    fun getClassNameForResource(packageName: String): String {
        // Cached class first, then the database face for the shared device id, and "" when neither
        // supplies one.
        return if (mResourcePackageClass[packageName] != null) {
            mResourcePackageClass[packageName]!!.className //ClassName
        } else {
            val watchFace = getWatchFaceByPackageName(packageName, WatchFaceSharedUtil.getDeviceID())
            if (watchFace != null && watchFace.className != null) {
                watchFace.className
            } else ""
        }
    }

    /**
     * Customizable item json resource 패키지 버전
     */
    @JvmStatic
    fun setVersionInfoForJsonResource(packageName: String, className: String?, version: Int) {
        // Same create-then-set pattern as setVersionInfoForResource, on the separate JSON resource
        // map.
        if (mCustomizableItemJsonResource[packageName] == null) {
            putPackageClassNameForJsonResource(packageName, className)
        }
        if (mCustomizableItemJsonResource[packageName] != null) {
            mCustomizableItemJsonResource[packageName]!!.versionInfo = version
        }
    }

    /**
     * Customizable item json resource 패키지에 대한 버전 정보 조회
     *
     * 버전정보는 그 해당 전달된 레지스터에 대해서만 설치되어 있어서, putPackageClassName 함수를
     * 호출하고 이 함수를 호출해주어야 된다.
     *
     * @param packageName packageName
     * @return int Version
     */
    @JvmStatic
    fun getVersionInfoForJsonResource(packageName: String): Int {
        // Unlike getVersionInfoForResource there is no database fallback; an unknown package gives
        // 0.
        val versionInfo = if (mCustomizableItemJsonResource[packageName] != null) {
            mCustomizableItemJsonResource[packageName]!!.versionInfo
        } else 0
        return versionInfo
    }

    /**
     * Customizable item json resource 패키지명
     *
     * 넘어온 pacakge들에 대해서, className 이 이미 저장된 케이스가 있을 수 있으니까
     * 이렇게 별칭인데..;;;
     *
     * @param packageName Package Name
     * @param className   Class Name
     */
    @JvmStatic
    fun putPackageClassNameForJsonResource(packageName: String, className: String?) {
        // First write wins here too; a null class is stored as "".
        if (mCustomizableItemJsonResource[packageName] == null) {
            val watchFacePackageClassSet = WatchFacePackageClassSet(
                packageName, className ?: ""
            )
            mCustomizableItemJsonResource[packageName] = watchFacePackageClassSet
        }
    }

    @JvmStatic
    fun getBackupDataConfig(key: String): u? {
        WFLog.d(TAG, "getBackupDataConfig() $key")
        // A miss is logged as an error and returns null.
        if (backupConfigDataHash.containsKey(key)) {
            return backupConfigDataHash[key]
        }
        WFLog.e(TAG, "getBackupDataConfig() does not contains key : $key")
        return null
    }

    /**
     * 설정한 Backup Data Config를 업데이트하는 함수이다.
     * @param key Update target
     */
    @JvmStatic
    fun setBackupDataConfig(key: String, config: u?) {
        WFLog.d(TAG, "setBackupDataConfig() $ $key")
        // A null config removes the key, so a later get reports it missing.
        if (config != null) {
            WFLog.d(TAG, "setBackupDataConfig() $  setted $key")
            backupConfigDataHash[key] = config
        } else {
            WFLog.d(TAG, "setBackupDataConfig() $  removed $key")
            backupConfigDataHash.remove(key)
        }
    }

    @JvmStatic
    fun getConditionalComplication(context: Context?, deviceId: String?): ConditionalComplication? {
        var conditionalComplication: ConditionalComplication? = null
        // Null for a missing id; otherwise whatever the preferences hold for that device.
        if (deviceId != null && deviceId.isNotEmpty()) {
            conditionalComplication = WatchFacePreference.getConditionalComplication(context, deviceId)
        }
        return conditionalComplication
    }

    @JvmStatic
    fun isConditionalComplicationDataExisted(context: Context?, deviceId: String): Boolean {
        // A cached true is returned at once; a missing or false entry rereads preferences on each
        // call until a true result is cached.
        var ret = ConditionalDataMap[deviceId]
        if (ret == null || !ret) {
            ret = WatchFacePreference.isConditionalComplicationDataExisted(context, deviceId)
            ConditionalDataMap[deviceId] = ret
        }
        return ret
    }

    @JvmStatic
    fun resetConditionalComplicationData(context: Context, deviceID: String) {
        // The whole cache is cleared, not only this device's entry, while preferences are reset
        // for deviceID alone.
        ConditionalDataMap.clear()
        WatchFacePreference.resetConditionalComplicationPreference(context, deviceID)
    }

    @JvmStatic
    fun getPreloadCount(deviceId: String?): Int? {
        // Read from the database once and then returned for any device id; a missing id or absent
        // table leaves the cache null, so the next call tries again.
        if (preloadCount == null && deviceId != null && deviceId.isNotEmpty()) {
            val dbManager = getDbManager(deviceId)
            dbManager?.let {
                synchronized(LockDatabase) { preloadCount = it.getPreloadWatchFaceCount(deviceId) }
            }
        }
        WFLog.d(TAG, "getPreloadCount : $preloadCount")
        return preloadCount
    }

    @JvmStatic
    fun setWatchFaceDotInformation(dotInfo: WatchFaceDotInformation, deviceId: String) {
        // Only the package name of each badge entry is logged; nothing is stored.
        for (info in dotInfo.getBadgeList()) {
            LogHelper.log("dotInfo : ", info.packageName, TAG)
        }
    }
}
