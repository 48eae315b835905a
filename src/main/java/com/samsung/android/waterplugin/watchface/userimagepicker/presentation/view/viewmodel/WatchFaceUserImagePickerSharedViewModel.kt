/*
 * Keeps the state behind a watch face's user image picker: the chosen image file names, the
 * adapter's full paths and extensions, and the BackgroundImageSelections object inside
 * userImagePickerSettingsItemInfo that describes the choice. initializeViewModelWithData must run
 * first, because it sets the lateinit package name, folder paths and tracking lists. It then reads
 * the current list from the settings item, then normalizes, sorts and prunes it. New images go
 * through operationOnNewlyAddedContents, which appends their names and writes bitmaps on the IO
 * dispatcher through setImageOnGallery, then reports back on the main thread. Deletions and
 * selection changes rewrite the selections object in place. For the photosticker package, one
 * image per sticker type is kept in a map keyed by photoStrikerType.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel

import com.samsung.android.companionservice.aidl.watchface.BackgroundImageDetails
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelection
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.FileUtil
import com.samsung.android.waterplugin.watchface.common.util.ImagePickerUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.UserImagePickerBaseCommunicator
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "WatchFaceUserImagePickerSharedViewModel"

/**
 * Extends AndroidViewModel so getContext can return the application context rather than an
 * Activity. Most members read lateinit fields set by initializeViewModelWithData, so that call
 * must come first.
 */
class WatchFaceUserImagePickerSharedViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Set in initializeViewModelWithData from getClockGalleryFolderFullPath and used only to
     * derive userImageFavouriteIDFolderPath.
     */
    private lateinit var userImageFolderPath: String

    /**
     * Set by both updateViewModelOperationalListener and initializeViewModelWithData; any callback
     * path reached before either call throws UninitializedPropertyAccessException.
     */
    lateinit var userImagePickerBaseCommunicator: UserImagePickerBaseCommunicator
    /**
     * Disposed in onCleared after the superclass call.
     */
    private var disposable = CompositeDisposable()
    var userImageFavouriteIDFolderPath: String = ""

    /**
     * The current user image picker pluginType type that is assigned from "checkPackage" of "WatchFaceUserImagePickerUtils" class
     */
    var userImagePickerType: Int = 0
        private set

    /**
     * Bare file names with extension and no folder. Adapter paths, extensions and gallery
     * selections are all built from it by index, so its order matters. The whole list is replaced
     * during initialization.
     */
    var currentUserPickerContentList: ArrayList<String> = ArrayList<String>()

    /**
     * Null until initialization. onItemDeleted checks it to tell an image added in this session
     * from one that already existed.
     */
    var temporaryAddedImageList: ArrayList<String>? = null
    /**
     * Receives names of images that existed before this session and were deleted; null until
     * initialization.
     */
    var temporaryDeletedImageList: ArrayList<String>? = null
    /**
     * Names appended by operationOnNewlyAddedContents; only the first entry is read, by
     * prepareTemporaryAddedImageToAddInGallery.
     */
    var temporaryAddedImageListForWatch = ArrayList<String>()

    /**
     * Full paths parallel to galleryImageExtensionList. The list object is first created by
     * createUserContentAdapterData(true). A call with false clears it in place, so that call
     * throws if no true call came first.
     */
    lateinit var userPickerAdapterContentPathList: ArrayList<String>
    /**
     * Its selections are cast to BackgroundImageSelections throughout, so a different selections
     * type makes those casts throw ClassCastException. Its name must be non-null before
     * initialization.
     */
    var userImagePickerSettingsItemInfo: SettingsItemInfo = SettingsItemInfo()

    /**
     * Filled by setImageOnGallery with the stored path of each successful write, in write order;
     * index 0 is paired with the first added name.
     */
    val userImagePickerGalleryContentsPath = arrayListOf<String>()

    /**
     * Set true in initializeViewModelWithData and never reset in this class.
     */
    var isViewModelInitialized = false
    /**
     * Set false when a send starts and true once the IO loop of either send method finishes.
     */
    private var isContentTransferCompleted = false

    /**
     * The current user image picker plugin type that is assigned during initialization
     * from the version supported by the watch
     */
    var userImagePickerPlugin: Int = 0
        private set

    /**
     * Key into currentPhotoStickerUserImagePickerContent. It is also written as the crop type of
     * photosticker selections.
     */
    var photoStrikerType: String = ""
    /**
     * Maps a sticker crop type to one image name, so each type holds at most one image; adding a
     * new image for a type replaces the old one.
     */
    var currentPhotoStickerUserImagePickerContent: HashMap<String, String> = HashMap()

    /**
     * -1 until initializeViewModelWithData sets it; used to build the favourite folder path and
     * passed to gallery writes and cache clearing.
     */
    var favouriteID: Int = -1
    private lateinit var packageName: String

    /**
     * The current user image picker tab id that is assigned during initialization
     *
     */
    var viewPagerTabID: String = ""
        private set

    /**
     * Set only by setShareViaData, together with shareViaData. Initialization reads the bundle
     * only when this is true.
     */
    var isFromShareVia: Boolean = false
    private lateinit var shareViaData: Bundle
    var isAlbumStoryAddedFromWatch: Boolean = false
    /**
     * Used when userImagePickerType is 6 and the selected background is an image: it holds the
     * content list index of that image, and stays -1 if nothing matches.
     */
    var currentImageSelectedIndexHeritageClassic : Int = -1

    /**
     * For picker type 6 it holds 0 for moonphase, 1 for day_and_night and 2 for an image. For
     * other types it holds the matching index in currentUserPickerContentList.
     */
    var currentSelectedIndex : Int = -1
    /**
     * Holds only extensions that getImageExtension returned non-null, so it can be shorter than
     * currentUserPickerContentList.
     */
    var galleryImageExtensionList: ArrayList<String> = ArrayList()

    //story album and album
    var userPickerAdapterBitmapListAlbumStory: ArrayList<Bitmap> = ArrayList()
    /**
     * Written into backgroundImageDetails.autoSync when selections are rebuilt for packages other
     * than photosticker.
     */
    var isMostRecentStory: Boolean = false
    /**
     * Sent as the album id string, or null when unset; resetDataWhenNewIconPickerTypeIsSelected
     * sets it back to null.
     */
    var storyAlbumId: Int? = null
    /**
     * Filled from the selections' backgroundImageDetails during initialization when the watch
     * supports the newer features.
     */
    var storyAlbumBackgroundDetails: BackgroundImageDetails? = null
    var currentUserPickerThumbnailTitle: String? = null
    var thumbnailImage : Uri? = null

    //story album : watch 6
    var currentUserPickerSelectionType: Int = 3

    //Worldclock
    var currentHeritageIconType: Int = 11
    /**
     * Holds the selection type mapped from the story/album details in the share-via path.
     * currentUserPickerSelectionType is forced to 3, and if the two differ the existing content
     * list is cleared. Values 4 and 5 of currentUserPickerSelectionType route sends through
     * sendStoryAlbumImages; other values use sendPicturesImages.
     */
    var backupUserPickerSelectionType : Int = 3

    //Portrait world clock
    var moonPhaseImage: String? = null
    /**
     * Like moonPhaseImage, it is read during initialization from the icon image of the second
     * selection when userImagePickerType is 6.
     */
    var dayAndNightImage: String? = null

    /**
     * Replaces the listener. A send still running calls whichever listener is set when its
     * main-thread continuation runs, because the property is read at that moment.
     */
    fun updateViewModelOperationalListener(listener: UserImagePickerBaseCommunicator) {
        this.userImagePickerBaseCommunicator = listener
    }

    /**
     * The application context outlives any Activity. It is used for cache directories, file
     * utilities and cached-data clearing.
     */
    fun getContext(): Context {
        return getApplication<Application>().applicationContext
    }

    /**
     * The override is public, so callers outside the lifecycle can invoke it directly.
     */
    public override fun onCleared() {
        WFLog.d(TAG, "onCleared()")
        super.onCleared()
        disposable.dispose()
    }

    /**
     * Rebuilds the adapter path list and the extension list from currentUserPickerContentList. A
     * name is included only when getImageExtension returns non-null for it, so the two lists stay
     * equal in length but can be shorter than the content list. Example: with names ["a.jpg",
     * "b.jpg"], if only the first has an extension, paths become [folder + "a.jpg"].
     */
    fun createUserContentAdapterData(initial: Boolean) {

        // initiateDataList returns 0 on both of its paths, so the block below runs on every call.
        var success = initiateDataList(initial)

        if (success == 0) {

            for (imageName in this.currentUserPickerContentList) {
                val imageExtension = ImagePickerUtil.getImageExtension(imageName)

                if (imageExtension != null) {
                    this.galleryImageExtensionList.add(imageExtension)
                    this.userPickerAdapterContentPathList.add(userImageFavouriteIDFolderPath + imageName)
                }
            }

            WFLog.i(
                TAG, "sizes : " +
                        "${this.galleryImageExtensionList.size} ${this.userPickerAdapterContentPathList}"
            )

            // The thumbnail is set only when a path exists. Otherwise thumbnailImage keeps its
            // earlier value, which resetDataWhenNewIconPickerTypeIsSelected nulls first.
            if (userPickerAdapterContentPathList.isNotEmpty())
                setThumbnailImage(userPickerAdapterContentPathList[0])

            // The communicator is told whether the path list object was replaced (true) or cleared
            // in place (false).
            userImagePickerBaseCommunicator.requestToSetDataIntoCommonAdapter(
                initial
            )
        }
    }

    /**
     * With true, a fresh list object is assigned, so an adapter still holding the old list keeps
     * its old contents. With false, the existing list is cleared in place. The extension list is
     * always cleared in place.
     */
    private fun initiateDataList(isFromFavouriteChange: Boolean): Int {

        return if (isFromFavouriteChange) {
            this.userPickerAdapterContentPathList = ArrayList()

            0
        } else {
            this.userPickerAdapterContentPathList.clear()

            0
        }.also {
            this.galleryImageExtensionList.clear()
        }
    }

    /**
     * Synchronized on the view model so removals by index cannot interleave. Packages other than
     * photosticker remove the entry at itemIndex from the content, extension and adapter lists.
     * Photosticker removes the image mapped to the current photoStrikerType and does not use
     * itemIndex. Any exception is caught and logged, so a failure leaves the lists as they were at
     * that point.
     */
    fun onItemDeleted(itemIndex: Int) {
        synchronized(this) {
            WFLog.d(TAG, "onItemDeleted() - deleting item at index -  $itemIndex")
            try {
                if (packageName != "com.samsung.android.watch.watchface.photosticker") {
                    // A name added during this session exists only in the cache, so its cached
                    // data is cleared. A name that existed before is recorded in
                    // temporaryDeletedImageList instead. Both happen only after initialization has
                    // created the added list.
                    temporaryAddedImageList?.let { addedImageList ->
                        if (addedImageList.contains(currentUserPickerContentList[itemIndex])) {
                            WFLog.d(TAG, "onItemDeleted() - remove item from cache: $currentUserPickerContentList[itemIndex]")
                            WatchFaceUserImagePickerUtils.clearCachedBGData(
                                getContext(),
                                packageName,
                                favouriteID,
                                arrayListOf(currentUserPickerContentList[itemIndex])
                            )
                        } else {
                            temporaryDeletedImageList?.add(currentUserPickerContentList[itemIndex])
                        }
                    }

                    if (currentUserPickerContentList.size > itemIndex) {
                        currentUserPickerContentList.removeAt(itemIndex)
                        // The extension list entry at the same index is removed when present, as
                        // the extension list can be shorter than the content list. The selections are
                        // rebuilt after the removal so the deleted name is not sent back.
                        if (galleryImageExtensionList.size > itemIndex) {
                            galleryImageExtensionList.removeAt(itemIndex)
                        }
                        updateSelectionsList()
                        // Adapter paths line up with content indexes only while every name had an
                        // extension when the adapter list was built.
                        if (userPickerAdapterContentPathList.size > itemIndex) {
                            userPickerAdapterContentPathList.removeAt(itemIndex)
                        }
                    }
                } else {
                    // The image is found through the current sticker type. When none is mapped,
                    // imageName is null, and the remove calls below find nothing to remove.
                    val imageName = currentPhotoStickerUserImagePickerContent[photoStrikerType]
                    val addedImageList = temporaryAddedImageList
                    if (addedImageList != null && imageName != null) {
                        if (addedImageList.contains(imageName)) {
                            WFLog.d(TAG, "onItemDeleted() - remove item from cache: $currentUserPickerContentList[itemIndex]")
                            WatchFaceUserImagePickerUtils.clearCachedBGData(
                                getContext(),
                                packageName,
                                favouriteID,
                                arrayListOf(imageName)
                            )
                        } else {
                            temporaryDeletedImageList?.add(imageName)
                        }
                    }
                    // Removes the first occurrence only.
                    currentUserPickerContentList.remove(imageName)
                    currentPhotoStickerUserImagePickerContent.remove(photoStrikerType)
                    // The selections are rebuilt from the map, so the removed sticker type is no
                    // longer sent.
                    updateSelectionsList()
                }
            } catch (e: Exception) {
                WFLog.e(TAG, "Exception occurred on onItemDeleted() . reason: $e")
            }
        }
    }

    /**
     * Replaces the whole gallery selection list inside userImagePickerSettingsItemInfo with one
     * built from the current state. Each ID is the name up to its first dot, and each bgImageName
     * gets the "GalleryBackgrounds/U1/" prefix. Example: "img_1.jpg" gives id "img_1" and name
     * "GalleryBackgrounds/U1/img_1.jpg". A name without a dot is used whole as its id.
     */
    fun updateSelectionsList() {
        WFLog.w(TAG, "updateSelectionsList() >> $currentUserPickerContentList")

        val listSize: Int = currentUserPickerContentList.size
        val backgroundImageSelections =
            userImagePickerSettingsItemInfo.selections as BackgroundImageSelections

        WFLog.i(TAG,"myphoto/pebbles : ${backgroundImageSelections.size()}")
        WFLog.i(TAG,"myphoto/pebbles : ${backgroundImageSelections.backgroundGalleryImageSelection?.size} ${backgroundImageSelections.backgroundGalleryImageSelection}")

        // For every package except photosticker, backgroundImageDetails is overwritten with album
        // data. The title, id, auto-sync flag and "Watch"/"Plugin" source come from the current
        // fields.
        if (packageName != "com.samsung.android.watch.watchface.photosticker") {
            val album = BackgroundImageDetails()
            album.type = WatchFaceUserImagePickerUtils.getImagePickerSelectionType(currentUserPickerSelectionType)
            album.title = currentUserPickerThumbnailTitle
            album.id = storyAlbumId?.toString()
            album.autoSync = isMostRecentStory
            album.set = if (isAlbumStoryAddedFromWatch) "Watch" else "Plugin"
            backgroundImageSelections.backgroundImageDetails = album
        }

        val backgroundImageSelectionList =
            ArrayList<BackgroundImageSelection>()

        if (packageName == "com.samsung.android.watch.watchface.photosticker"){
            // One selection per mapped sticker type, with the key as crop type. The order follows
            // HashMap iteration, not insertion.
            for(key in currentPhotoStickerUserImagePickerContent.keys) {
                val imageName = currentPhotoStickerUserImagePickerContent[key]
                if (imageName != null) {
                    val index = imageName.indexOf(".")
                    val backgroundImageSelection =
                        if (index < 0) BackgroundImageSelection(imageName) else BackgroundImageSelection(imageName.substring(0, index))
                    backgroundImageSelection.bgImageName = "GalleryBackgrounds/U1/" + imageName
                    backgroundImageSelection.bgImageType = BackgroundImageSelection.BgImageType.getType("Gallery")
                    backgroundImageSelection.bgImageCropType = key
                    backgroundImageSelectionList.add(backgroundImageSelection)
                }
            }
        } else {
            // One selection per content list entry, in list order.
            for (index in 0 until listSize) {
                val dotPos = currentUserPickerContentList[index].indexOf(".")
                val backgroundImageSelection =
                    if (dotPos < 0) BackgroundImageSelection(currentUserPickerContentList[index]) else BackgroundImageSelection(currentUserPickerContentList[index].substring(0, dotPos))
                backgroundImageSelection.bgImageName = "GalleryBackgrounds/U1/" + currentUserPickerContentList[index]
                backgroundImageSelection.bgImageType = BackgroundImageSelection.BgImageType.getType("Gallery")
                if (packageName == "com.samsung.android.watch.watchface.photosticker"){
                    backgroundImageSelection.bgImageCropType = photoStrikerType
                }

                backgroundImageSelectionList.add(backgroundImageSelection)
            }
        }

        backgroundImageSelections.setBackgroundGalleryImageSelection(backgroundImageSelectionList)

        WFLog.i(TAG,"myphoto/pebbles : ${backgroundImageSelections.backgroundGalleryImageSelection.size} ${backgroundImageSelections.backgroundGalleryImageSelection}")


    }

    /**
     * Follows the non-photosticker branch of updateSelectionsList, with three differences. It
     * writes into the item info passed in, and it leaves backgroundImageDetails untouched. It also
     * uses the bare file name as bgImageName, with no folder prefix. Example: "p.png" gives id "p"
     * and name "p.png".
     */
    fun updateSelectionsListForPortrait(userImagePickerSettingsItemIn: SettingsItemInfo) {
        WFLog.w(TAG, "PRTR-> $currentUserPickerContentList")

        val listSize: Int = currentUserPickerContentList.size
        val backgroundImageSelections =
            userImagePickerSettingsItemIn.selections as BackgroundImageSelections

        WFLog.i(TAG,"PRTR-> : ${backgroundImageSelections.size()}")
        WFLog.i(TAG,"PRTR-> : ${backgroundImageSelections.backgroundGalleryImageSelection?.size} ${backgroundImageSelections.backgroundGalleryImageSelection}")

        val backgroundImageSelectionList =
            ArrayList<BackgroundImageSelection>()

        for (index in 0 until listSize) {
            val dotPos = currentUserPickerContentList[index].indexOf(".")
            val backgroundImageSelection =
                if (dotPos < 0) BackgroundImageSelection(currentUserPickerContentList[index]) else BackgroundImageSelection(
                    currentUserPickerContentList[index].substring(0, dotPos)
                )
            backgroundImageSelection.bgImageName = currentUserPickerContentList[index]
            backgroundImageSelection.bgImageType = BackgroundImageSelection.BgImageType.getType("Gallery")

            backgroundImageSelectionList.add(backgroundImageSelection)
        }

        backgroundImageSelections.setBackgroundGalleryImageSelection(backgroundImageSelectionList)

        WFLog.i(TAG,
            "PRTR-> " + " : ${backgroundImageSelections.backgroundGalleryImageSelection.size} ${backgroundImageSelections.backgroundGalleryImageSelection}"
        )
    }

    /**
     * Must run before most other members because it sets the lateinit fields;
     * userImagePickerSettingsItemInfo must already hold the item, since its name and selections
     * are read here. The order is: set identity and paths, create fresh tracking lists, then load
     * and normalize the list. After that, the share-via images are processed, or else stale cache
     * files are cleared. Finally the selected index is computed and the communicator is notified.
     */
    fun initializeViewModelWithData(
        packageName: String,
        className: String,
        activity: Activity,
        favouriteID: Int,
        userImagePickerBaseCommunicator: UserImagePickerBaseCommunicator
    ) {

        WFLog.i(
            TAG, "initializeViewModelWithData:\n" +
                    packageName + " " + className + " " + activity + " \n" + favouriteID + " " + userImagePickerBaseCommunicator
        )

        this.userImagePickerBaseCommunicator = userImagePickerBaseCommunicator
        this.isViewModelInitialized = true
        // The type from checkPackage also picks the watch face folder name; type 6 drives the icon
        // handling below and in setCurrentSelectedItemIndex.
        this.userImagePickerType = WatchFaceUserImagePickerUtils.checkPackage(packageName)
        // 3 when the watch runs the TOS or newer version, otherwise 1.
        this.userImagePickerPlugin = if (WatchFaceRepository.isTOSOrUpperVersion()) 3 else if (WatchFaceRepository.isNewFeatureSupported()) 1 else 1
        this.favouriteID = favouriteID
        this.packageName = packageName
        this.className = className
        this.viewPagerTabID = this.userImagePickerSettingsItemInfo.name!!

        // Must come after packageName, favouriteID and userImagePickerType are set, because the
        // favourite folder path is built from them.
        this.userImageFolderPath = WatchfaceUtils.getClockGalleryFolderFullPath(getContext())!!
        this.userImageFavouriteIDFolderPath = FileUtil.getUserImageWatchFaceSpecificPath(
            this.userImageFolderPath,
            getUserImagePickerWatchfaceName(),
            this.favouriteID
        )

        // Fresh lists here start added/deleted tracking empty for each initialization.
        this.temporaryAddedImageList = ArrayList()
        this.temporaryAddedImageListForWatch = ArrayList()
        this.temporaryDeletedImageList = ArrayList()

        this.currentUserPickerContentList =
            ImagePickerUtil.getCurrentUserImageList(this.userImagePickerSettingsItemInfo)

        // Only the first selected entry is considered: "moonphase" sets 11, "day_and_night" sets
        // 12, any other id sets 3.
        val selectedIDList = this.userImagePickerSettingsItemInfo.selections?.getSelected()
        if (selectedIDList != null && selectedIDList.isNotEmpty()) {
            selectedIDList[0].id?.let {
                WFLog.i(TAG, "initialize $it $selectedIDList")
                this.currentHeritageIconType =
                    if (it == "moonphase") {
                        11
                    } else if (it == "day_and_night") {
                        12
                    } else
                        3
            }
        }

        // For type 6, the first two selections supply the moon phase and day/night icon images;
        // each is read only when the selection count reaches it.
        if (this.userImagePickerType == 6) {
            val backgroundImageSelections =
                this.userImagePickerSettingsItemInfo.selections as BackgroundImageSelections
            if (backgroundImageSelections.size() > 0)
                this.moonPhaseImage = backgroundImageSelections[0]?.getIconImage()
            if (backgroundImageSelections.size() > 1)
                this.dayAndNightImage = backgroundImageSelections[1]?.getIconImage()
        }

        // Normalizes, sorts and prunes the list before the share-via path or the cache cleanup
        // depends on it.
        updateCurrentUserImageList()

        // Share-via images are added on top of the loaded list and sent right away.
        if (isFromShareVia) {
            if(WatchFaceUserImagePickerUtils.isWatch6NewFeaturesSupported(getContext(), packageName)){
                val backgroundImageSelections =
                    this.userImagePickerSettingsItemInfo.selections as BackgroundImageSelections
                storyAlbumBackgroundDetails = backgroundImageSelections.backgroundImageDetails

                val itemTypeStoryAlbum =
                    WatchFaceUserImagePickerUtils.imagePickerSelectionTypeHashMap[storyAlbumBackgroundDetails?.type]
                if (itemTypeStoryAlbum != null) backupUserPickerSelectionType = itemTypeStoryAlbum
                currentUserPickerSelectionType = 3
                LogUtils.watchfaceDebugInt(backupUserPickerSelectionType, "DEBUG-> currentUserPickerSelectionType 3 ", TAG)

                // When the details type differed from the forced type 3, the old list is dropped,
                // so the shared images replace it.
                if(backupUserPickerSelectionType!=currentUserPickerSelectionType){
                    currentUserPickerContentList.clear()
                }

                //add sa log for picture selection
                SALogUtil.insertSALog(
                    "WF512",
                    "WFS5120",
                    "Picture source",
                    hashMapOf(
                        "Picture source" to "Picture"
                    ))

            }

            if (packageName == "com.samsung.android.watch.watchface.portrait") {
                currentUserPickerSelectionType = 3
            }

            // Any name containing the current sticker type string is removed, so the shared image
            // takes that sticker slot.
            if (packageName == "com.samsung.android.watch.watchface.photosticker") {
                WFLog.d(TAG, " List : $currentUserPickerContentList")
                currentUserPickerContentList.removeIf { yourCustomObject ->
                    yourCustomObject.contains(photoStrikerType)
                }
                WFLog.d(TAG, " List :u $currentUserPickerContentList")
            }

            // The sending state is shown before the bundle is processed; the send coroutine turns
            // it off when the transfer ends.
            userImagePickerBaseCommunicator.updateSendingImageState(true)
            shareViaContentsProcess(this.shareViaData)
        } else {
            // drop cached files that are no longer part of the current list
            Thread {
                // Runs on a plain thread that nobody waits for, so this method continues before
                // the cleanup ends; the photosticker folder is skipped.
                if (packageName != "com.samsung.android.watch.watchface.photosticker") {
                    ImagePickerUtil.clearExtraFilesFromCache(
                        userImageFavouriteIDFolderPath,
                        currentUserPickerContentList
                    )
                }
            }.start()
        }

        WFLog.i(
            TAG, "" +
                    this.userImagePickerType + " " +
                    this.userImagePickerPlugin +
                    "\n" + this.userImageFolderPath +
                    "\n " + this.userImageFavouriteIDFolderPath + "\n" +
                    this.currentUserPickerContentList + "\n " + 
                    this.currentSelectedIndex +"\n"
        )

        // pickerType comes from the story/album details read in updateCurrentUserImageList. For 4,
        // 5, 11 or 12 the selected index is not computed here and keeps its earlier value.
        if (pickerType != 4 &&
            pickerType != 5 &&
            pickerType != 11 &&
            pickerType != 12) {
            setCurrentSelectedItemIndex()
        }

        // Called last, after storyAlbumBackgroundDetails may have been filled.
        userImagePickerBaseCommunicator.updateStoryAlbumBackgroundDetails()

    }

    /**
     * Works in stages. It rewrites each name through getGalleryFileName, reads pickerType from the
     * story/album details, and sorts unless the type is 4 or 5. It then drops entries whose file
     * is missing and cannot be fixed by convertFileExtension. For photosticker it finally maps
     * sticker types to names.
     */
    private fun updateCurrentUserImageList() {

        if (currentUserPickerContentList.isNotEmpty()) {

            //Replace the currentUserPickerContentList from WFPlugin directory :: start
            val array = arrayOfNulls<String>(currentUserPickerContentList.size)
            for (index in currentUserPickerContentList.indices) {
                val imageName = currentUserPickerContentList[index]
                array[index] = WatchfaceUtils.getGalleryFileName(imageName)
                // The cast throws if getGalleryFileName returns null.
                currentUserPickerContentList[index] = array[index] as String
            }
            //Replace the currentUserPickerContentList from WFPlugin directory :: end


            if (WatchFaceUserImagePickerUtils.isWatch6NewFeaturesSupported(getContext(), packageName)) {
                val backgroundImageSelections =
                    this.userImagePickerSettingsItemInfo.selections as BackgroundImageSelections
                storyAlbumBackgroundDetails = backgroundImageSelections.backgroundImageDetails

                val itemTypeStoryAlbum =
                    WatchFaceUserImagePickerUtils.imagePickerSelectionTypeHashMap[storyAlbumBackgroundDetails?.type]
                // pickerType keeps its earlier value, 0 by default, when the details type has no
                // mapping.
                if (itemTypeStoryAlbum != null) pickerType = itemTypeStoryAlbum
            }

            // The condition checks pickerType against 4 but currentUserPickerSelectionType against
            // 5. Only the else branch sorts with bgComparator.
            if (pickerType == 4 || currentUserPickerSelectionType == 5) {
                DashboardUtils2.logInfoWithInt(pickerType ,"current type : ",TAG)
            }else{
                DashboardUtils2.logInfoWithInt(pickerType ,"current type : ",TAG)
                currentUserPickerContentList.sortWith(ImagePickerUtil.bgComparator)
            }

            WFLog.i(TAG, "updateCurrentUserImageList $currentUserPickerContentList")
        }

        if (!currentUserPickerContentList.isEmpty()) {
            // An explicit iterator is used so entries can be removed during the loop without a
            // ConcurrentModificationException.
            val iterator = currentUserPickerContentList.iterator()
            while (iterator.hasNext()) {
                val userImageItem: String = userImageFavouriteIDFolderPath + iterator.next()
                val selectedImageFile = File(userImageItem)

                WFLog.d(TAG, "updateCurrentUserImageList $userImageItem")

                if (selectedImageFile.exists().not()) {

                    // When convertFileExtension returns true the entry is kept, and its name in
                    // the list stays as it was.
                    if (FileUtil.convertFileExtension(userImageItem)) {
                        DashboardUtils2.logWarnConcat("initBackground : rename files ",userImageItem, TAG)
                    } else {
                        WFLog.e(
                            TAG, "initBackground : $userImageItem file not found. Remove from the list"
                        )
                        iterator.remove()
                    }
                }
            }
        }

        if(packageName == "com.samsung.android.watch.watchface.photosticker"){
            updatePhotoTabContentMap()
        }

        WFLog.i(
            TAG, "currentUserImageList = " + currentUserPickerContentList.size +
                    "\n" + this.currentUserPickerContentList
        )
    }

    /**
     * For each local name, every gallery selection whose bgImageName contains that name sets
     * map[cropType] = name, and a later match for the same crop type overwrites it. Example:
     * selection "GalleryBackgrounds/U1/a.jpg" with crop type "s1" and local name "a.jpg" give
     * map["s1"] = "a.jpg". A null crop type on a match throws.
     */
    private fun updatePhotoTabContentMap() {
        val selections = userImagePickerSettingsItemInfo.selections as BackgroundImageSelections?
        WFLog.i(TAG, "updatePhotoTabContentMap:: selections : ${selections ?: "null"} \n ${selections?.backgroundGalleryImageSelection}")
        val backgroundImageSelections = selections?.backgroundGalleryImageSelection
        if (backgroundImageSelections != null) {
            for (localImageName in this.currentUserPickerContentList) {
                for (selection in backgroundImageSelections) {
                    WFLog.w(TAG, "updatePhotoTabContentMap $selection ${selection.bgImageCropType}")
                    if (selection.bgImageName.contains(localImageName)) {
                        currentPhotoStickerUserImagePickerContent[selection.bgImageCropType!!] = localImageName
                    }
                }
            }
        }
    }

    /**
     * Set background image name and path to thumbnail image variable
     */
    private fun setThumbnailImage(imagePath: String) {

        //set image from local

        var currentBackgroundImageName = FileUtil.getIdFromImageName(imagePath)
        // The thumbnail points at the id form of the name in the external cache directory, not at
        // the favourite folder.
        var currentBackgroundImagePath = getContext().externalCacheDir.toString() + "/" + currentBackgroundImageName

        thumbnailImage = Uri.fromFile(File(currentBackgroundImagePath))


        WFLog.w(TAG,
            "DEBUG-> picker selection type : $currentUserPickerSelectionType  STORY/ALBUM ${this.thumbnailImage}"
        )
    }

    /**
     * remove image from the cache folder
     */
    internal fun removeImageFromCaches(imageName: String) {
        // The delete result is only logged, and a failure is not reported to callers.
        val path = getContext().externalCacheDir.toString() + "/" + imageName
        val result = SharedFileUtils.deleteFile(path)
        WFLog.d(TAG, "removeImageFromCaches path = $path, remove success = $result")
    }

    /**
     * Send image from watch plugin to watch
     */
    private fun sendPicturesImages(
        newContents: ArrayList<Triple<String, String, Int>>,
        nodeId: String
    ) {

        // Each triple carries the image name, its extension and the logging screen id. Each image
        // is decoded from the external cache by its id, and a file that cannot be decoded is
        // skipped. result keeps only the outcome of the last write, and the gallery add request
        // depends on it. The flag, the add request and the sending state then run on the main
        // thread.
        var result = false
        val context = getContext()
        val externalPath = context.externalCacheDir.toString()

        if (getContext().externalCacheDir != null) {
            // This new scope is not tied to the view model, so onCleared does not cancel it.
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    for (content in newContents) {
                        val imageName = FileUtil.getIdFromImageName(content.first)
                        val bitmap = BitmapFactory.decodeFile(externalPath + "/" + imageName) ?: continue
                        result = setImageOnGallery(nodeId, imageName, content.second, bitmap, content.third)
                    }
                }
                isContentTransferCompleted = true
                if (result) prepareTemporaryAddedImageToAddInGallery()
                userImagePickerBaseCommunicator.updateSendingImageState(false)
            }
        } else {
            WFLog.e(TAG, "externalCacheDir is null")
        }
    }

    /**
     * Send image from watch plugin to watch
     */
    private fun sendStoryAlbumImages(
        newContents: ArrayList<Triple<String, String, Int>>,
        newBitmaps: ArrayList<Bitmap>,
        nodeId: String
    ) {
        // Bitmaps are paired with contents by index; an index with no bitmap is skipped. As in
        // sendPicturesImages, result reflects only the last write.
        var result = false
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                for (index in newContents.indices) {
                    val bitmap = newBitmaps.getOrNull(index) ?: continue
                    val content = newContents[index]
                    result = setImageOnGallery(
                        nodeId,
                        FileUtil.getIdFromImageName(content.first),
                        content.second,
                        bitmap,
                        content.third
                    )
                }
            }
            isContentTransferCompleted = true
            if (result) prepareTemporaryAddedImageToAddInGallery()
            userImagePickerBaseCommunicator.updateSendingImageState(false)
        }
    }

    //method will set the current user selected file to the currentSelectedIndex variable
    //this will help in selecting the user selected item
    private fun setCurrentSelectedItemIndex()
    {
        // Compares the selected background id with each name's part before its first dot. A name
        // matches when it equals the id, contains the id with its postfix removed, or is contained
        // in that trimmed id. For type 6, the fixed ids set icon indexes 0 and 1; anything else
        // sets 2 and records the first matching image. Otherwise the last match sets
        // currentSelectedIndex, and no match leaves it unchanged.
        val settingsItemInfo = userImagePickerSettingsItemInfo
        WFLog.i(
            TAG,"setCurrentSelectedItemIndex() $settingsItemInfo ${settingsItemInfo.selections?.toString()}")

        val selectedBgId = (userImagePickerSettingsItemInfo.selections as BackgroundImageSelections?)?.selectedBG?.id

        LogUtils.watchfaceLogInfo("setCurrentSelectedItemIndex() - selected background id  - ",
            selectedBgId,
            TAG
        )
        if(userImagePickerType == 6) {

            when (selectedBgId) {

                "moonphase"->{
                    currentSelectedIndex = 0
                }

                "day_and_night"->{
                    currentSelectedIndex = 1
                }

                else -> {
                    currentSelectedIndex = 2
                    for (index in 0 until currentUserPickerContentList.size) {
                        WFLog.d(TAG,
                            "setCurrentSelectedItemIndex() - currentUserPickerContentList[$index]  - ${currentUserPickerContentList[index]}"
                        )

                        val dotPos = currentUserPickerContentList[index].indexOf(".")
                        val backgroundImageName =
                            if (dotPos < 0) currentUserPickerContentList[index] else currentUserPickerContentList[index].substring(
                                0,
                                dotPos
                            )

                        if (backgroundImageName == selectedBgId ||
                            backgroundImageName.contains(
                                WatchfaceUtils.removeBackgroundPostFix(
                                    selectedBgId.toString()
                                )
                            )|| WatchfaceUtils.removeBackgroundPostFix(
                                selectedBgId.toString()
                            ).contains(
                                backgroundImageName
                            )) {
                            currentImageSelectedIndexHeritageClassic = index
                            break
                        }
                    }
                    DashboardUtils2.logDebugWithValues(currentSelectedIndex,currentImageSelectedIndexHeritageClassic,"selected icon : "," selected image : ",TAG)
                }
            }
            return
        }

        val listSize: Int = currentUserPickerContentList.size

        // No break here, so later matches overwrite earlier ones. Example: with selected id
        // "img_1" and names ["img_0.jpg", "img_1.jpg"], the equality check matches index 1.
        for (index in 0 until listSize) {
            WFLog.d(
                TAG,
                "setCurrentSelectedItemIndex() - currentUserPickerContentList[$index]  - ${currentUserPickerContentList[index]}"
            )

            val dotPos = currentUserPickerContentList[index].indexOf(".")
            val backgroundImageName = if (dotPos < 0) currentUserPickerContentList[index] else currentUserPickerContentList[index].substring(0, dotPos)
            if (backgroundImageName == selectedBgId ||
                backgroundImageName.contains(
                    WatchfaceUtils.removeBackgroundPostFix(
                        selectedBgId.toString()
                    )
                )|| WatchfaceUtils.removeBackgroundPostFix(
                    selectedBgId.toString()
                ).contains(
                    backgroundImageName
                )) {
                currentSelectedIndex = index
            }
        }

        WFLog.d(TAG,"selected index : $currentSelectedIndex ")
    }

    /**
     * Function will set the image on the gallery
     */
    internal fun setImageOnGallery(galleryId: String, selectedImageName: String, selectedImageExtension: String, bitmapCameraImage: Bitmap, loggingScreenID: Int) : Boolean {

        //write the image on gallery
        val path = ImagePickerUtil.writeImageOnGallery(
            getContext(),
            galleryId,
            selectedImageName,
            getUserImagePickerWatchfaceName(),
            this.favouriteID,
            selectedImageExtension,
            bitmapCameraImage,
            loggingScreenID
        )

        // The write result pairs a success flag (first) with the stored path (second); the path is
        // kept only on success.
        val success = path.first

        if (success)
            userImagePickerGalleryContentsPath.add(path.second)

        return success
    }

    /**
     * Get the watch face name of the current user image picker type
     */
    fun getUserImagePickerWatchfaceName(): String {
        // Depends on userImagePickerType, which stays 0 until initialization.
        return WatchFaceUserImagePickerUtils.getUserImagePickerWatchfaceName(userImagePickerType)
    }

    private fun shareViaContentsProcess(bundle: Bundle) {
        // Reads the list under "shareViaImageList" with an unchecked cast; a missing list means
        // nothing is sent. Bitmaps are passed as null, so only the picture path, which reads files
        // from the cache, can consume this call.
        val userContentList = bundle.getSerializable("shareViaImageList") as
                ArrayList<Triple<String, String, Int>>?

        if (userContentList != null)
            operationOnNewlyAddedContents(userContentList, null )

    }

    fun operationOnNewlyAddedContents(
        newContents: ArrayList<Triple<String, String, Int>>,
        newBitmaps: ArrayList<Bitmap>?
    ) {
        // An empty node id is used when no watch device id is known.
        val nodeId = WatchFaceRepository.watchDeviceId.orEmpty()

        for(triple in newContents){
            val userImageItem = triple.first
            val userImageExtension = triple.second
            WFLog.w(TAG, "userImageItem: $userImageItem extension: $userImageExtension")
            val updatedImagePath = FileUtil.getIdFromImageName(triple.first)
            // The stored name is the image id followed directly by the extension from the triple.
            currentUserPickerContentList.add(updatedImagePath + triple.second)
            temporaryAddedImageListForWatch.add(updatedImagePath + triple.second)

            // For photosticker, the previous image for the current sticker type is removed from
            // the list and replaced in the map by the new one.
            if(packageName == "com.samsung.android.watch.watchface.photosticker"){
                if(currentPhotoStickerUserImagePickerContent.containsKey(photoStrikerType)){
                    currentUserPickerContentList.remove(currentPhotoStickerUserImagePickerContent[photoStrikerType])
                    //add new image path  in currentUserPickerContentList to currentPhotoStickerUserImagePickerContent
                }
                currentPhotoStickerUserImagePickerContent[photoStrikerType] = updatedImagePath + triple.second
            }
        }

        WFLog.i(
            TAG,
            "before newContentLists : ${temporaryAddedImageListForWatch}"
        )
        WFLog.i(TAG, "before : ${currentUserPickerContentList}")

        // Cleared before either send starts; the send sets it true when its IO loop ends.
        isContentTransferCompleted = false

        LogUtils.watchfaceDebugInt(currentUserPickerSelectionType, "current selection type: ", TAG)

        // Selection types 4 and 5 need bitmaps, so newBitmaps must be non-null there. Other types
        // sort the list (except for photosticker) and send from cached files.
        if (currentUserPickerSelectionType == 5 ||
            currentUserPickerSelectionType == 4) {
            sendStoryAlbumImages(newContents, newBitmaps!!, nodeId)
        } else  {

            if (packageName != "com.samsung.android.watch.watchface.photosticker")
                currentUserPickerContentList.sortWith(ImagePickerUtil.bgComparator)

            WFLog.i( TAG,"newContentLists : ${temporaryAddedImageListForWatch}")

            WFLog.i(TAG, "ContentLists : ${currentUserPickerContentList}")

            sendPicturesImages(newContents, nodeId)
        }
    }

    /**
     * Sends one gallery add request, pairing the first added name with the first stored gallery
     * path. Any later added images get no request here.
     */
    fun prepareTemporaryAddedImageToAddInGallery() {

        //add first image from the newlyaddedImage List
        if (temporaryAddedImageListForWatch.isNotEmpty()) {
            val imageName = FileUtil.getIdFromImageName(temporaryAddedImageListForWatch.get(0))
            val imagePath =
                getContext().externalCacheDir.toString() + File.separator + imageName

            val previousContentTitle = temporaryAddedImageListForWatch.get(0)

            LogUtils.appendIntAndLogWatchface(StringBuilder("previous : imageName: $previousContentTitle, imagePath: $imagePath "), TAG, currentUserPickerSelectionType)

            val previousContentPath = userImagePickerGalleryContentsPath[0]
            WFLog.d(TAG, "now :  ${userImagePickerGalleryContentsPath[0]}")


            userImagePickerBaseCommunicator.requestGalleryImageAdd(
                previousContentTitle,
                previousContentPath
            )
        }
    }

    // picker selection type read from the story/album background details
    private var pickerType: Int = 0

    /**
     * Set in initializeViewModelWithData and only logged there.
     */
    private lateinit var className: String

    /**
     * Clears the list, selected index, album bitmaps, album id, thumbnail and title. It then
     * rebuilds the adapter data in place with false, so the adapter path list must already exist.
     */
    fun resetDataWhenNewIconPickerTypeIsSelected() {


        currentUserPickerContentList.clear()
        currentSelectedIndex = -1

        userPickerAdapterBitmapListAlbumStory.clear()

        storyAlbumId = null
        thumbnailImage = null
        currentUserPickerThumbnailTitle = null

        createUserContentAdapterData(false)
    }

    /**
     * Must be called before initializeViewModelWithData for the share-via branch to run during
     * initialization.
     */
    fun setShareViaData(bundle: Bundle) {
        this.isFromShareVia = true
        this.shareViaData = bundle
    }

    /**
     * For heritageclassic with an empty list, it returns "photo" and changes nothing. Otherwise it
     * records the index and updates selectedBG. Other packages use the image at that index:
     * "img_2.png" gives setSelectedBG("GalleryBackgrounds/U1/img_2.png", "img_2"). Photosticker
     * ignores the index's image and uses the gallery selection whose crop type equals
     * photoStrikerType, with the last match winning. With no match it falls back to photo_clock_bg
     * with type "default".
     */
    fun updateSettingsItemInfoForSelectedBG(index: Int): String {
        WFLog.i(TAG,"updateSettingsItemInfoForSelectedBG(index : $index)")

        val selectedIconImage : String
        if(packageName == "com.samsung.android.watch.watchface.heritageclassic"
            && currentUserPickerContentList.size==0){
            selectedIconImage = "photo"
            return selectedIconImage
        }
        currentSelectedIndex = index

        val imageName = currentUserPickerContentList[index]
        val index = imageName.indexOf(".")
        val imageName1 = imageName.substring(0,index)

        val selections = userImagePickerSettingsItemInfo.selections as BackgroundImageSelections
        WFLog.i(TAG,"myphoto/pebbles : selectedBG : ${selections.selectedBG}")

        if (packageName == "com.samsung.android.watch.watchface.photosticker") {
            val backgroundImageSelections = selections.backgroundGalleryImageSelection
            var isDefaultSet = true
            for (backgroundImageSelection in backgroundImageSelections) {
                if(backgroundImageSelection.bgImageCropType.equals(photoStrikerType) ){
                    selections.setSelectedBGWithType(
                        if (backgroundImageSelection.bgImageName.startsWith("GalleryBackgrounds/U1/")) backgroundImageSelection.bgImageName
                        else "GalleryBackgrounds/U1/" + backgroundImageSelection.bgImageName,
                        backgroundImageSelection.id,
                        photoStrikerType)
                    isDefaultSet = false
                }
            }

            if(isDefaultSet){
                selections.setSelectedBGWithType(
                    "GalleryBackgrounds/U1/photo_clock_bg.png",
                    "photo_clock_bg",
                    "default")
            }
        } else {
            selections.setSelectedBG(
                "GalleryBackgrounds/U1/" + imageName,
                imageName1
            )
        }

        WFLog.i(TAG,"myphoto/pebbles : selectedBG : ${selections.selectedBG}")
        // Returns the name stored in selectedBG after the update.
        return selections.selectedBG?.bgImageName!!
    }

    /**
     * Selects the default gallery background and returns its name, or "" when selectedBG is null.
     * Other packages use defaultGalleryPath as is, with no prefix, and take the part before the
     * first dot as id. Photosticker always selects photo_clock_bg with type "default".
     */
    fun getDefaultBGSettingsItemInfo() : String{

        val selections = userImagePickerSettingsItemInfo.selections as BackgroundImageSelections
        val defaultImageName = selections.defaultGalleryPath
        val index = defaultImageName.indexOf(".")

        if (packageName == "com.samsung.android.watch.watchface.photosticker") {
            selections.setSelectedBGWithType("GalleryBackgrounds/U1/photo_clock_bg.png", "photo_clock_bg", "default")
        } else {
            selections.setSelectedBG(
                defaultImageName,
                selections.defaultGalleryPath.substring(0, index)
            )
        }

        val image_name = selections.defaultGalleryPath.substring(0,index)

        WFLog.i(TAG, "${selections.defaultGalleryPath} ${image_name}")
        WFLog.w(TAG, "Default BG image : " + selections.selectedBG?.bgImageName )
        return selections.selectedBG?.bgImageName ?: ""
    }

    companion object {
        /** A list test run through a function object (the merged predicate's case 10): its Boolean answer. */
        @JvmStatic
        fun matchesHandler(test: (Any?) -> Any?, item: Any?): Boolean = test(item) as Boolean
    }
}
