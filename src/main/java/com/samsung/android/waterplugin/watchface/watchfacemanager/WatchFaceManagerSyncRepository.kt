/*
 * Keeps the favorite watch-face list from WFMUtils, filtered against the faces available on the
 * connected watch, and tracks which favorites have finished downloading. Download state lives in
 * an in-memory map keyed by package name plus id, and is saved as JSON in shared preferences
 * scoped to the device ID. isShownWatchFaceManagerCardView loads the favorites and reports through
 * the card subject whether the card should show. onResourcesSyncStatusUpdated marks downloads as
 * complete and removes the card once every loaded favorite is done, so the favorites must be
 * loaded first. Results reach the UI only through three PublishSubjects, which replay nothing to
 * late subscribers.
 */
package com.samsung.android.waterplugin.watchface.watchfacemanager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.RemoteException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchface.CustomizedDataSyncInfo
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.watchfacemanager.usecase.RemoveWatchFaceManagerUseCase
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

object WatchFaceManagerSyncRepository {

  private const val TAG = "WatchFaceManagerSyncRepository"
  /**
   * Each value is wrapped in an RxJava Notification, so subscribers receive onNext notifications
   * as items rather than as direct calls.
   */
  private val _syncFavoriteListData = PublishSubject.create<Notification<ArrayList<ExWatchFace>?>>()
  private val _syncResourcesData = PublishSubject.create<Notification<Int>>()
  private val _watchFaceManagerCard = PublishSubject.create<Notification<Boolean>>()

  //hold the list of active download
  private var downloadWatchFaceList = HashMap<String,Boolean?>()

  //save the download list to shared pref
  fun saveDownloadableWatchFacesList(downloadableList: HashMap<String, Boolean?>) {
    val context = AppResourcesHolder.getAppContext()
    // The preference file name ends with the device ID, so each device keeps its own download
    // list.
    val prefs = context.getSharedPreferences("watchfaceManager_app_downloadable_list_pref_"
        + WatchFaceSharedUtil.getDeviceID(context), Context.MODE_MULTI_PROCESS)
    // The whole map is written at once as a JSON object, for example {"com.example.face7":true}.
    val json = Gson().toJson(downloadableList)
    WFLog.d(TAG, "saveDownloadableWatchFacesList: $json")
    prefs.edit().putString("watchfaceManager_app_downloadable_list_key", json).apply()
  }

  fun saveDownloadableWatchFacesList(){

    // An empty map is never written here, so an unloaded in-memory map cannot wipe the stored
    // list; cleanDownloadList is the path that stores an empty map.
    if (downloadWatchFaceList.size>0){
      saveDownloadableWatchFacesList(this.downloadWatchFaceList)
    }
  }

  //hold the favorite list filtered against the watch
  private var favoriteList = ArrayList<ExWatchFace>()

  //true when the last favorite list fetch threw
  private var favoriteListFetchFailed = false

  fun cleanDownloadList(){
    downloadWatchFaceList.clear()
    downloadWatchFaceList = HashMap()
    // After this an empty object is stored, so the next getDownloadWatchFaceList call reloads an
    // empty map.
    saveDownloadableWatchFacesList(downloadWatchFaceList)
  }

  fun getLatestSyncStatus(): CustomizedDataSyncInfo? {
    val latestSyncStatus = WatchFaceRepository.latestSyncStatus
    // The !! throws a NullPointerException if WatchFaceRepository has no sync status recorded yet.
    val syncStatus = latestSyncStatus!!.syncStatus
    val requestId = latestSyncStatus.requestedId
    WFLog.d(TAG,syncStatus.toString() + ", " + requestId)
    return latestSyncStatus
  }

  fun getCustomizedFavoriteListFromWFM() {
    val context = AppResourcesHolder.getAppContext()
    //get the favoriteList from WFM
    val customizedFavoriteList = WFMUtils.getCustomizedFavoriteList(context)
    WFLog.d(TAG,"list before : ${customizedFavoriteList.size} $customizedFavoriteList")
    val deviceId = WatchFaceRepository.watchDeviceId
    // With no device ID nothing is fetched or emitted, and favoriteList and
    // favoriteListFetchFailed keep their previous values.
    if (deviceId != null) {
      try {
        //check available in watchlist
        val availableWatchFaceList = CompanionServiceClient.connector
            .getAvailableWatchFaceList(deviceId)
        // An explicit iterator is used so that items can be removed while the list is being
        // walked.
        val iterator = customizedFavoriteList.iterator()
        while (iterator.hasNext()) {
          val item = iterator.next()
          var itemExist = false
          // An item survives only if some available watch face matches both its package name and
          // its class name.
          for (watchFace in availableWatchFaceList) {
            //check package & class name again WFM item
            if (watchFace.packageName == item.packageName && watchFace.className == item.className) {
              itemExist = true
            }
          }
          if (!itemExist) {
            //if item not found then remove from favoriteList
            iterator.remove()
          }
          else {
            //get the WFW favorite item
            val watchFaceList = CompanionServiceClient.connector
                .getFavoriteWatchFaceList(deviceId)
            //get WFM item from favorite list
            val favoriteItem = watchFaceList.firstOrNull {
              it.packageName == item.packageName && it.className == item.className
            }
            // The default of true keeps an item that is missing from the watch favorites; only a
            // matching favorite that reports false for multiple instances removes it.
            var supportsMultipleInstances = true
            if (favoriteItem != null) {
              supportsMultipleInstances = favoriteItem.isSupportsMultipleFavoriteInstances
              WFLog.d(TAG,"this item available in favorite list in wearOS." +
                  "${item.packageName} ${favoriteItem.isSupportsMultipleFavoriteInstances}")
            }
            else{
              WFLog.d(TAG,"can't find in favorite list in wearOS." +
                  "${item.packageName}")
            }
            //remove the WFM item if the watch favorite does not support multiple instances
            if (!supportsMultipleInstances){
              iterator.remove()
            }
          }
        }

        WFLog.d(TAG,"list after :${customizedFavoriteList.size} $customizedFavoriteList")
        // favoriteList holds the same list instance that the loop below changes and that is then
        // emitted.
        this.favoriteList = customizedFavoriteList

        //get preview image base on current favoriteId from cs provider
        for (customizedFavorite in customizedFavoriteList) {
          // This may set a null bitmap when the provider has no row or no image data.
          customizedFavorite.previewImageBitmap = getPreviewImageFromWFM(customizedFavorite.favoriteId)
          //prefer the display name of the watch face on the watch
          val exWatchFace = availableWatchFaceList.firstOrNull {
            it.packageName == customizedFavorite.packageName
                && it.className == customizedFavorite.className
          }
          // If no available face matches, the existing display name is kept.
          customizedFavorite.displayName = exWatchFace?.displayName ?: customizedFavorite.displayName
        }

        //invoke favorite list data
        favoriteListFetchFailed = false
        _syncFavoriteListData.onNext(Notification.createOnNext(customizedFavoriteList))
      } catch (e: Exception) {
        // If the exception happens after the assignment to favoriteList, the filtered list stays
        // stored but is never emitted.
        favoriteListFetchFailed = true
        WFLog.e(TAG,"getCustomizedFavoriteListFromWFM() - EXCEPTION " + e.message)
        e.printStackTrace()
      }
    }
  }

  //get image from content provider
  private fun getPreviewImageFromWFM(favoriteId: Int): Bitmap? {
    LogUtils.watchfaceDebugInt(favoriteId,"getPreviewImageFromWFM favorite id : ", TAG)
    val contentResolver = AppResourcesHolder.getAppContext().contentResolver
    if (contentResolver != null) {
      // The favorite ID is passed to the provider as a query parameter.
      val uri = Uri.parse("content://com.samsung.wearable.watchfaceplugin.provider/preview?favoriteId=" + favoriteId)
      val cursor = contentResolver.query(uri, null, null, null,null)
      if (cursor != null) {
        cursor.use { cursor ->
          if (cursor.count > 0 && cursor.moveToFirst()) {
            // Only column 0 of the first row is read; an empty cursor or a null column makes the
            // method return null.
            val blobData = if (cursor.isNull(0)) null else cursor.getBlob(0)
            if (blobData != null) {
              return BitmapFactory.decodeByteArray(blobData,0,blobData.size)
            }
          }
          cursor.close()
        }
      }
    }
    return null
  }

  private fun getDownloadListFromSharedPref(): HashMap<String, Boolean?> {
    val context = AppResourcesHolder.getAppContext()
    val prefs = context.getSharedPreferences("watchfaceManager_app_downloadable_list_pref_"
        + WatchFaceSharedUtil.getDeviceID(context), Context.MODE_MULTI_PROCESS)
    // If nothing has been saved, this falls back to "{}", which parses to an empty map.
    val watchFaceDownloadJson = prefs.getString("watchfaceManager_app_downloadable_list_key", JSONObject().toString())
    WFLog.d(TAG,"getDownloadListFromSharedPref: $watchFaceDownloadJson")
    val type = object : TypeToken<HashMap<String?, Boolean?>?>() {}.type
    return Gson().fromJson<Any>(watchFaceDownloadJson, type) as HashMap<String, Boolean?>
  }

  private fun getDownloadableWatchFacesList(): HashMap<String, Boolean?> {
    return getDownloadListFromSharedPref()
  }

  fun getDownloadWatchFaceList(): HashMap<String, Boolean?> {
    // An empty map is treated as "not loaded yet", so a list that is really empty is read from
    // preferences again on every call.
    if (downloadWatchFaceList.size == 0){
      //means we run it first time, load from sharefpref
      val downloadableWatchFacesList = getDownloadableWatchFacesList()
      downloadWatchFaceList = downloadableWatchFacesList
    }
    return downloadWatchFaceList
  }

  /**
   * The subjects are exposed as Observable so callers can subscribe but cannot emit.
   */
  fun getWatchFaceManagerCard(): Observable<Notification<Boolean>> {
    return _watchFaceManagerCard
  }

  val syncFavoriteListData: Observable<Notification<ArrayList<ExWatchFace>?>>
    get() = _syncFavoriteListData

  fun getSyncResourcesData(): Observable<Notification<Int>> {
    return _syncResourcesData
  }

  /**
   * Each path emits exactly one value on the card subject.
   */
  fun isShownWatchFaceManagerCardView(){
    val context = AppResourcesHolder.getAppContext()
    val cardShownPrefIsInstalled = WatchFaceSharedUtil.isShownWatchFaceManagerCardView(context)
    if (!cardShownPrefIsInstalled){
      WFLog.d(TAG,"No need to show card view isInstall false")
      _watchFaceManagerCard.onNext(Notification.createOnNext(false))
      return
    }
    //need to fetch customized list from provider & 1st check
    getCustomizedFavoriteListFromWFM()
    if (favoriteListFetchFailed){
      WFLog.d(TAG,"card view not shown, favorite list unavailable")
      _watchFaceManagerCard.onNext(Notification.createOnNext(false))
      return
    }
    if (favoriteList.size>0){
      WFLog.d(TAG,"card view shown")
      _watchFaceManagerCard.onNext(Notification.createOnNext(true))
    }
    else{
      WFLog.d(TAG,"No need to show card view and data empty" )
      //hide the card view from shared pref and from main ui
      WatchFaceSharedUtil.setWatchFaceManagerCardViewSharedPref(context,false)
      _watchFaceManagerCard.onNext(Notification.createOnNext(false))
    }
  }

  //get the current syncStatus
  fun onResourcesSyncStatusUpdated(status: Int) {
    LogUtils.watchfaceDebugInt(status,"onResourcesSyncStatusUpdated :", TAG)
    // Only status 2 updates download bookkeeping; every status is still forwarded below.
    if (2 == status) {
      val latestSyncStatusWFW = getLatestSyncStatus()
      // The !! throws if no sync status exists, and a requestedId of -1 is never recorded.
      val requestedId = latestSyncStatusWFW!!.requestedId
      if (requestedId != -1 &&
          latestSyncStatusWFW!!.syncStatus == 2 ){
          // For package "com.example.face" and requestedId 7 the key is "com.example.face7", which
          // matches the packageName plus favoriteId key read in checkHiddenLogicAndSet.
          // getDownloadWatchFaceList() loads saved entries before the write.
          val key = latestSyncStatusWFW.packageName + requestedId
          getDownloadWatchFaceList()[key] = true
      }
      //save the download watchlist
      saveDownloadableWatchFacesList()
      //update the downloadable to wfw list & check if all download completed
      checkHiddenLogicAndSet()
    }
    // This is emitted after the download bookkeeping, so subscribers see the saved state.
    _syncResourcesData.onNext(Notification.createOnNext(status))
  }

  //if all downloads completed remove card view
  private fun checkHiddenLogicAndSet(){
    //get the current favorite list
    val customizedFavoriteList = favoriteList
    var completed = 0
    for (item in customizedFavoriteList){
      val favoriteUniqueKey: String = item.packageName + item.favoriteId
      // This reads the field directly; the caller has already loaded it through
      // getDownloadWatchFaceList.
      val checkCompleted = downloadWatchFaceList[favoriteUniqueKey]
      if (checkCompleted==true){
        completed++
      }
    }

    // An empty favorite list does not count as complete, so the card stays until favorites are
    // loaded.
    if (customizedFavoriteList.size > 0 && completed == customizedFavoriteList.size){
      WFLog.d(TAG,"All download complete")
      WatchFaceSharedUtil.setWatchFaceManagerCardViewSharedPref(AppResourcesHolder.getAppContext(),false)
      RemoveWatchFaceManagerUseCase.removeIfExist(AppResourcesHolder.getAppContext())
    }
  }

  fun selectedWatchFace(watch: ExWatchFace) {
    // The watch face is sent to the watch as a one-element list of its package, class and favorite
    // ID.
    val packageClassSet = WatchFacePackageClassSet(watch.packageName,watch.className,watch.favoriteId)
    val connector = CompanionServiceClient.connector
    val list = listOf(packageClassSet)
    val companionService = connector.companionService
    // With no bound companion service the request is dropped, and a RemoteException is only
    // printed.
    if (companionService != null) {
      try {
        companionService.syncToWatchFromWatchFaceManager(list)
      } catch (e: RemoteException) {
        e.printStackTrace()
      }
    }
  }
}
