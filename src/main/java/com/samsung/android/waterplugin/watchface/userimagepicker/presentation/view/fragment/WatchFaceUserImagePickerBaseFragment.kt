/*
 * onCreate reads the tab id and registers the permission launcher observer. onViewCreated builds
 * the gallery, camera, UI and permission helpers, links this tab's settings item to the picker
 * view model, and sets up the grid. Source choices go through the permission helper, which calls
 * back here to start the picker. The results come back in onActivityResult, where request codes
 * from getRequestOperation route each one to the matching helper; cropped images end in
 * onCropResult. The picker view model holds the list, the selection and the source type that the
 * grid reads; subclasses remap request codes and swap the adapter.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.adapter.WatchFaceUserImagePickerCommonAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.crop.WatchFaceCropImageActivity
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationTabFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.PermissionLauncherObserver
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper.UserImagePickerUiHelper
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper.UserImagePickerUiPermissionHelper
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper.WatchFaceUserImagePickerCameraHelper
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper.WatchFaceUserImagePickerGalleryHelper
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper.WatchFaceUserImagePickerPopupHelper
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.ImagePickerSourceTypeListener
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.ImagePickerUiUpdateListener
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.PermissionLauncherListener
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.UserImagePickerBaseCommunicator
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.WatchFaceUserImagePickerCropHelperListener
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel.WatchFaceUserImagePickerGalleryViewModel
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel.WatchFaceUserImagePickerSharedViewModel

/**
 * Doubles as the "default background" selection value and as the request type whose code marks the
 * crop screen (see onActivityResult).
 */
private const val NOT_SELECTED_INDEX = -1

private const val TAG = "WatchFaceUserImagePickerBaseFragment"
/**
 * Four tiles per row in the picker grid.
 */
private const val GRID_COLUMNS = 4

/**
 * One background tab of the customization screen for the photo watch faces (my photo, pebbles,
 * photo sticker, heritage classic). It joins the shared picker view model to the customization
 * menu, asks for the permissions each source needs, opens the camera, gallery, album and story
 * pickers, hands picked images to the crop screen and sends the result to the watch. Subclasses
 * choose the request codes, the delete log and the story/album handling.
 */
open class WatchFaceUserImagePickerBaseFragment :
    WatchFaceCustomizationTabFragment(R.layout.fragment_wf_user_image_picker),
    UserImagePickerBaseCommunicator, ImagePickerUiUpdateListener, PermissionLauncherListener,
    ImagePickerSourceTypeListener, WatchFaceUserImagePickerCropHelperListener {

    /**
     * Scoped to this fragment, so each tab keeps its own list and selection. The two view models
     * below are scoped to the activity and shared by every tab.
     */
    val userImagePickerSharedViewModel: WatchFaceUserImagePickerSharedViewModel by viewModels()
    val customizationMenuSharedViewModel: WatchFaceCustomizationMenuSharedViewModel by activityViewModels()
    val userImagePickerGalleryViewModel: WatchFaceUserImagePickerGalleryViewModel by activityViewModels()

    /**
     * These are read through the menu view model on each use and never stored here.
     */
    val packageName: String get() = customizationMenuSharedViewModel.packageName
    val className: String get() = customizationMenuSharedViewModel.className
    val favoriteId: Int get() = customizationMenuSharedViewModel.favoriteId

    /**
     * The helpers are null until onViewCreated, so calls through ?. before then do nothing.
     */
    private var permissionHelper: UserImagePickerUiPermissionHelper? = null
    private var uiHelper: UserImagePickerUiHelper? = null
    private var galleryHelper: WatchFaceUserImagePickerGalleryHelper? = null
    private var cameraHelper: WatchFaceUserImagePickerCameraHelper? = null
    /**
     * Set in onCreate; using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var popupHelper: WatchFaceUserImagePickerPopupHelper
    private lateinit var permissionLauncherObserver: PermissionLauncherObserver

    private var isRequestingPermission = false
    /**
     * The camera helper stores the photo's path and URI here through setCameraPath and reads them
     * back with getCameraPath after the camera returns.
     */
    private var cameraPhotoPath: String? = null
    private var cameraPhotoUri: Uri? = null

    fun getPermissionHelper(): UserImagePickerUiPermissionHelper? = permissionHelper

    //######################## Fragment ########################//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The customization menu names the tab (its settings item) in the first extra.
        tabId = arguments?.getString(EXTRA_PARAM0) ?: tabId
        // The permission observer gets the activity's result registry and then follows this
        // fragment's lifecycle.
        popupHelper = WatchFaceUserImagePickerPopupHelper(this)
        permissionLauncherObserver = PermissionLauncherObserver(requireActivity().activityResultRegistry, this)
        lifecycle.addObserver(permissionLauncherObserver)
    }

    /**
     * Only delegates; the layout is the one given to the superclass constructor.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val context = requireContext()
        // The helpers are rebuilt on each view creation, and each one gets this fragment as its
        // listener.
        galleryHelper = WatchFaceUserImagePickerGalleryHelper(context, this)
        cameraHelper = WatchFaceUserImagePickerCameraHelper(context, this)
        val helper = UserImagePickerUiHelper(
            context, activity, userImagePickerSharedViewModel, customizationMenuSharedViewModel,
            userImagePickerGalleryViewModel, galleryHelper, this, cameraHelper
        )
        uiHelper = helper
        // The permission helper gets the UI helper and the launcher observer, so it can ask for
        // permissions and then start the matching launch.
        permissionHelper = UserImagePickerUiPermissionHelper(
            activity, userImagePickerSharedViewModel, galleryHelper, this, cameraHelper, this, helper,
            permissionLauncherObserver
        )

        // The tab's settings item is the one whose name is this tab's id.
        customizationMenuSharedViewModel.customizationResourceData?.customSettingData?.settingsItemInfoList
            ?.itemList?.firstOrNull { it.name == tabId }?.let {
                userImagePickerSharedViewModel.userImagePickerSettingsItemInfo = it
            }
        // The picker view model is scoped to the fragment and outlives the view, so it is filled
        // only once. A later onViewCreated only attaches this fragment again as its listener.
        // Without a named settings item nothing is loaded.
        if (!userImagePickerSharedViewModel.isViewModelInitialized && userImagePickerSharedViewModel.userImagePickerSettingsItemInfo.name != null) {
            // The pictures shared to the face (their crops) are added first.
            activity.intent.getBundleExtra(WatchFaceUIConstant.WATCHFACE_SHARE_VIA_PHOTO_LIST)
                ?.let { userImagePickerSharedViewModel.setShareViaData(it) }
            // Any pictures shared in through the activity's intent are set on the view model
            // before this call.
            userImagePickerSharedViewModel.initializeViewModelWithData(packageName, className, activity, favoriteId, this)
            initializeStoryAlbumData()
        } else {
            userImagePickerSharedViewModel.updateViewModelOperationalListener(this)
        }
        // The observers are registered before the grid is built.
        helper.registerDataSaveOrDiscardListener()
        observeViewAdapter()
        view.findViewById<RecyclerView>(R.id.user_image_picker_recycler_view)?.let {
            it.layoutManager = GridLayoutManager(context, GRID_COLUMNS)
            // createAdapter lets a subclass put in its own grid.
            it.adapter = createAdapter()
        }
    }

    /** The picker grid of this kind of face. */
    open fun createAdapter(): RecyclerView.Adapter<*> =
        WatchFaceUserImagePickerCommonAdapter(this, userImagePickerSharedViewModel)

    /**
     * The request codes come from getRequestOperation, and the first matching branch wins. In the
     * base class the crop is -1, camera 10, album 15 and story 12; any other code (gallery 11,
     * face 28) is treated as a gallery result. When a subclass maps several types to one code, the
     * crop branch takes them all.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WFLog.i(TAG, "onActivityResult requestCode: $requestCode resultCode: $resultCode")
        // Cancelled or failed results are dropped.
        if (resultCode != Activity.RESULT_OK) return
        val cropRequestCode = getRequestOperation(NOT_SELECTED_INDEX)
        when (requestCode) {
            cropRequestCode -> onCropResult(data)
            getRequestOperation(10) -> cameraHelper?.onCameraResult(data, cropRequestCode)
            getRequestOperation(15) -> galleryHelper?.onAlbumResult(data)
            getRequestOperation(12) -> galleryHelper?.onStoryResult(data)
            else -> galleryHelper?.onGalleryResult(data, cropRequestCode)
        }
    }

    /**
     * Turns the crop screen's items into (file name, extension, scaled flag) entries for the view
     * model. An item with no output URI is skipped, and a missing extension becomes ".jpg".
     */
    private fun onCropResult(data: Intent?) {
        val cropDataItemList = data?.getParcelableArrayListExtra<CropDataItem>(WatchFaceUIConstant.KEY_CROP_DATA_ITEM_LIST)
        if (cropDataItemList.isNullOrEmpty()) {
            WFLog.e(TAG, "onCropResult: no cropped image")
            return
        }
        val newContents = ArrayList<Triple<String, String, Int>>()
        cropDataItemList.forEach { item ->
            val name = item.getOutputUri()?.lastPathSegment ?: return@forEach
            newContents.add(Triple(name, item.getFileExtension() ?: ".jpg", item.getScaledFlag()))
        }
        // These flags are set before the content update, so the menu view model already knows an
        // image is on its way.
        customizationMenuSharedViewModel.isSendingImageToWatch = true
        customizationMenuSharedViewModel.isArtsyWatchfaceBGCountModified = true
        userImagePickerSharedViewModel.operationOnNewlyAddedContents(newContents, null)
        // The grid is redrawn to show the new pictures.
        notifyItemListChanged()
    }

    //######################## WatchFaceCustomizationTabFragment ########################//

    override fun observeViewAdapter() {
        uiHelper?.observeRequestGalleryImageAdd(this)
        uiHelper?.observeRequestGalleryImageListAdd(this)
        // Every emission disables the view: onStartProgressChanged always passes true.
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner) {
            onStartProgressChanged(this, it)
        }
    }

    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        WFLog.d(TAG, "notifyProgressState state: $state")
        // The whole tab is disabled while progress is shown.
        view?.isEnabled = !state
    }

    override fun notifyItemListChanged() {
        // Redraws the whole grid; nothing happens while there is no view.
        view?.findViewById<RecyclerView>(R.id.user_image_picker_recycler_view)?.adapter?.notifyDataSetChanged()
    }

    override fun notifyScrollToSelectedItem() {
        val index = userImagePickerSharedViewModel.currentSelectedIndex
        // Nothing happens when the default background is selected or no scroll was asked for.
        // isScrollNeeded is cleared afterwards, so each request scrolls once.
        if (index == NOT_SELECTED_INDEX || !isScrollNeeded) return
        view?.findViewById<RecyclerView>(R.id.user_image_picker_recycler_view)?.scrollToPosition(index)
        isScrollNeeded = false
    }

    //######################## Subclass hooks ########################//

    /** Opens the source chosen in the picker grid (1 camera, 2 gallery, 3 picture, 4 album, 5 story). */
    open fun onLaunchEventSelected(viewType: Int) {
        popupHelper.launchPicker(viewType, requireContext())
    }

    /**
     * Does nothing by default.
     */
    open fun initializeStoryAlbumData() {}

    /**
     * Empty by default.
     */
    open fun getRemoveResourceDialogText(previousViewType: Int, currentViewType: Int): String = ""

    /**
     * Does nothing by default.
     */
    open fun onUserImagePickerItemDeleteInsertSALog() {}

    /**
     * Switching to another kind of source removes the images of the current kind, so the user is
     * asked first; with nothing to remove the picker opens at once.
     */
    fun showPickerChooserPopup(viewType: Int) {
        val currentType = userImagePickerSharedViewModel.currentUserPickerSelectionType
        // With album pictures (4) held and a story (5) chosen, the user is asked first. With the
        // same type chosen, or an empty list, the picker opens at once.
        if (currentType != viewType && userImagePickerSharedViewModel.currentUserPickerContentList.isNotEmpty()) {
            popupHelper.showPickerChooserPopup(requireContext(), viewType, getRemoveResourceDialogText(currentType, viewType))
        } else {
            popupHelper.launchPicker(viewType, requireContext())
        }
    }

    //######################## ImagePickerUiUpdateListener ########################//

    override fun setRequestingPermissionStatus(status: Boolean) {
        isRequestingPermission = status
    }

    override fun launchFaceImagePickerAfterPermissionGranted() {
        // The gallery's code is request type 11, remapped by getRequestOperation.
        galleryHelper?.launchGallery(this, getRequestOperation(11), 1)
    }

    override fun launchGalleryStoryPickerAfterPermissionGranted() {
        galleryHelper?.launchStory(this, getRequestOperation(12))
    }

    override fun syncMostRecentStoryAfterPermissionGranted() {
        uiHelper?.syncMostRecentStoryAfterPermissionGranted()
    }

    /**
     * Called after a permission request: when everything asked for is now held, the launch the
     * request stood for goes on.
     */
    override fun checkToShowCustomPopup(requestCode: Int, permissions: Array<String>) {
        // Once the permission request has returned, this flag is cleared.
        isRequestingPermission = false
        // A detached fragment stops here.
        val context = context ?: return
        // all() is true for an empty array, so asking for no permissions counts as granted.
        val granted = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        WFLog.d(TAG, "checkToShowCustomPopup requestCode: $requestCode granted: $granted")
        if (granted) permissionHelper?.onPermissionGranted(requestCode)
    }

    /**
     * The identity mapping; subclasses return their own codes here.
     */
    override fun getRequestOperation(requestType: Int): Int = requestType

    override fun updateAutoSyncForMostRecentStory(isAutoSync: Boolean) {
        // The grid is redrawn so it shows the new auto-sync state.
        userImagePickerSharedViewModel.isMostRecentStory = isAutoSync
        notifyItemListChanged()
    }

    /**
     * Does nothing by default; updateStoryAlbumBackgroundDetails calls it.
     */
    override fun saveStoryAlbumData(context: Context) {}

    //######################## PermissionLauncherListener ########################//

    override fun launchAlbumAfterPermissionGranted() {
        // These three pass the request types 15 (album), 11 (gallery) and 10 (camera) on to the
        // permission helper.
        permissionHelper?.onPermissionGranted(15)
    }

    override fun launchGalleryAfterPermissionGranted() {
        permissionHelper?.onPermissionGranted(11)
    }

    override fun launchCameraAfterPermissionGranted() {
        permissionHelper?.onPermissionGranted(10)
    }

    override fun requestSendImagesToWatchAfterPermissionStatusChanged(isWifi: Boolean) {
        // After the send is requested, the view model's selection list is refreshed.
        uiHelper?.requestSendImagesToWatch(isWifi)
        userImagePickerSharedViewModel.updateSelectionsList()
    }

    //######################## ImagePickerSourceTypeListener ########################//

    override fun onAlbumSelected() {
        // 15 is the album request type; 28 below is the face type.
        permissionHelper?.launchGalleryAfterPermissionsCheck(15)
    }

    override fun onFaceSelected() {
        permissionHelper?.launchGalleryAfterPermissionsCheck(28)
    }

    override fun onPictureSourceSelected(viewType: Int) {
        onLaunchEventSelected(viewType)
    }

    /** 1: the most recent story, 2: a story the user picks. */
    override fun onStorySourceSelected(viewType: Int) {
        // 22 asks for the most recent story and 12 for a story the user picks.
        permissionHelper?.launchGalleryAfterPermissionsCheck(if (viewType == 1) 22 else 12)
    }

    override fun checkGalleyImagesStatusAndLaunchPictureChooser() {
        popupHelper.showPictureChooserPopup(requireContext())
    }

    override fun deleteAllImages(viewType: Int) {
        // Logs the removal, clears the current pictures, records the new source type, then opens
        // that source. The type is set after the reset, so the reset cannot overwrite it.
        onUserImagePickerItemDeleteInsertSALog()
        userImagePickerSharedViewModel.resetDataWhenNewIconPickerTypeIsSelected()
        userImagePickerSharedViewModel.currentUserPickerSelectionType = viewType
        popupHelper.launchPicker(viewType, requireContext())
    }

    //######################## UserImagePickerBaseCommunicator ########################//

    override fun requestToSetDataIntoCommonAdapter(initial: Boolean) {
        // The initial flag is not used; the grid is always redrawn with a scroll.
        notifyItemListChangedWithScroll()
    }

    override fun requestGalleryImageAdd(fileName: String, filePath: String) {
        userImagePickerGalleryViewModel.requestGalleryImageAdd(packageName, className, favoriteId, fileName, filePath)
    }

    override fun requestUserImagePickerContentsAdditionToWatch(isWifi: Boolean) {
        uiHelper?.requestSendImagesToWatch(isWifi)
    }

    override fun updateStoryAlbumBackgroundDetails() {
        // Skipped when the fragment is detached.
        context?.let { saveStoryAlbumData(it) }
    }

    override fun updateSendingImageState(state: Boolean) {
        customizationMenuSharedViewModel.isSendingImageToWatch = state
    }

    /**
     * Images go over Wi-Fi when the nearby-devices permission is held (or not needed); otherwise
     * the permission is asked for, and its answer picks the way (see PermissionLauncherObserver).
     */
    override fun checkNearByPermissionAndSendImageToWatch() {
        // NEARBY_WIFI_DEVICES exists only from Android 13 (TIRAMISU), so older systems go straight
        // to Wi-Fi.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED
        ) {
            requestSendImagesToWatchAfterPermissionStatusChanged(true)
        } else {
            // 21 is the request code for this permission.
            permissionHelper?.requestForPermission(arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES), 21)
        }
    }

    //######################## WatchFaceUserImagePickerCropHelperListener ########################//

    override fun onRequestLaunchCropActivity(cropDataItemList: ArrayList<CropDataItem>, cropRequestCode: Int) {
        // The crop screen gets the items, the face's package name and display name, and the
        // share-via flag. Its result comes back to onActivityResult under cropRequestCode.
        val intent = Intent(requireContext(), WatchFaceCropImageActivity::class.java)
        intent.putParcelableArrayListExtra(WatchFaceUIConstant.KEY_CROP_DATA_ITEM_LIST, cropDataItemList)
        intent.putExtra(WatchFaceUIConstant.KEY_CROP_CUSTOMIZE_TYPE, packageName)
        intent.putExtra(WatchFaceUIConstant.KEY_CROP_DISPLAY_NAME, customizationMenuSharedViewModel.displayName)
        intent.putExtra("isFromShareVia", userImagePickerSharedViewModel.isFromShareVia)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, cropRequestCode)
    }

    override fun onRequestAddCustomizeStories(
        outputUriList: ArrayList<Uri>, dataUriList: ArrayList<Uri>, extensionList: ArrayList<String>,
        storyId: Int, title: String, autoSync: Boolean
    ) {
        // Type 5 (story) makes the grid show the thumbnail tile.
        userImagePickerSharedViewModel.currentUserPickerSelectionType = 5
        userImagePickerSharedViewModel.storyAlbumId = storyId
        userImagePickerSharedViewModel.currentUserPickerThumbnailTitle = title
        uiHelper?.processStoryAlbumData(outputUriList, dataUriList, extensionList, autoSync)
    }

    override fun onRequestAddCustomizeAlbum(
        outputUriList: ArrayList<Uri>, dataUriList: ArrayList<Uri>, extensionList: ArrayList<String>,
        albumId: Int, title: String, autoSync: Boolean
    ) {
        // Type 4 (album) makes the grid show the thumbnail tile.
        userImagePickerSharedViewModel.currentUserPickerSelectionType = 4
        userImagePickerSharedViewModel.storyAlbumId = albumId
        userImagePickerSharedViewModel.currentUserPickerThumbnailTitle = title
        uiHelper?.processStoryAlbumData(outputUriList, dataUriList, extensionList, autoSync)
    }

    /**
     * Both values are null until setCameraPath is called.
     */
    override fun getCameraPath(): Pair<String?, Uri?> = Pair(cameraPhotoPath, cameraPhotoUri)

    override fun setCameraPath(photoPath: String?, photoUri: Uri?) {
        cameraPhotoPath = photoPath
        cameraPhotoUri = photoUri
    }

    /**
     * Static forms of the callbacks, each taking the fragment to act on.
     */
    companion object {
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceUserImagePickerBaseFragment, progress: OnStartProgress) {
            fragment.notifyProgressState(true, progress.isButtonClicked)
        }

        @JvmStatic
        fun onFlagChanged(fragment: WatchFaceUserImagePickerBaseFragment, flag: Boolean) {
            // Shows or hides the progress state according to the flag.
            fragment.notifyProgressState(flag)
        }

        @JvmStatic
        fun runPostedAction(fragment: WatchFaceUserImagePickerBaseFragment) {
            // Scrolls to the selected picture when a scroll was asked for.
            fragment.notifyScrollToSelectedItem()
        }
    }
}
