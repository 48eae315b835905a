package com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationTabFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel
import com.samsung.android.waterplugin.watchface.userimagepicker.viewmodel.WatchFaceUserImagePickerMyStyleViewModel
import kotlinx.coroutines.launch

private const val TAG = "WatchFaceUserImagePickerMyStyleFragment"
/**
 * Sentinel meaning nothing is selected; -1 is never a valid list position.
 */
private const val NOT_SELECTED_INDEX = -1

/** Request code of the colour-centric crop screen, as the My Style share screen uses it. */
private const val COLOR_CENTRIC_CROP_REQUEST = 2918
private const val GRID_COLUMNS = 4

/**
 * The My Style face's background tab: the face's default background and the backgrounds picked
 * from photos by colour. Add asks for the photo permission (again, once, when refused), opens the
 * gallery, hands the picked photo to the colour-centric crop screen and adds the backgrounds it
 * returns (at most 20 in all); a background is selected or removed in the grid. The customisation
 * progress and loading states dim the tab while they last.
 */
class WatchFaceUserImagePickerMyStyleFragment :
    WatchFaceCustomizationTabFragment(R.layout.fragment_wf_user_image_picker),
    WatchFaceUserImagePickerMyStyleViewModel.UserImagePickerMyStyleBaseCommunicator {

    val viewModel: WatchFaceUserImagePickerMyStyleViewModel by viewModels()
    val customizationMenuSharedViewModel: WatchFaceCustomizationMenuSharedViewModel by activityViewModels()

    private var adapter: WatchFaceUserImagePickerMyStyleAdapter? = null

    private val permissionResult = MyStyleActivityResultCallback(this, 0)
    private val permissionRecheckResult = MyStyleActivityResultCallback(this, 1)
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionResult.onActivityResult(it) }
    private val permissionRecheckLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionRecheckResult.onActivityResult(it) }
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { startColorCentricCrop(it) }
        }
    }

    val photoPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabId = arguments?.getString(EXTRA_PARAM0) ?: tabId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shared = customizationMenuSharedViewModel
        shared.customizationResourceData?.customSettingData?.settingsItemInfoList
            ?.itemList?.firstOrNull { it.name == tabId }?.let { viewModel.userImagePickerSettingsItemInfo = it }
        if (!viewModel.isViewModelInitialized && viewModel.userImagePickerSettingsItemInfo.name != null) {
            // The backgrounds of a picture shared to My style (its crop's answer) are added first.
            val shareVia = requireActivity().intent.getBundleExtra(WatchFaceUIConstant.WATCHFACE_SHAREVIA_MYSTYLE_DATA)
            shareVia?.let { viewModel.setShareViaData(it) }
            viewModel.initializeViewModelWithData(
                shared.packageName, shared.className, requireActivity(), requireContext(), shared.favoriteId, this
            )
            // They go to the watch as the tab's own add hands them on; the watch's preview ends the progress.
            if (shareVia != null) handOnBackground(true)
        } else {
            viewModel.updateListener(this)
        }
        val listAdapter = WatchFaceUserImagePickerMyStyleAdapter(this, viewModel)
        adapter = listAdapter
        view.findViewById<RecyclerView>(R.id.user_image_picker_recycler_view)?.let {
            it.layoutManager = GridLayoutManager(requireContext(), GRID_COLUMNS)
            it.adapter = listAdapter
        }
        observeViewAdapter()
        if (viewModel.isViewModelInitialized) {
            loadBackgrounds(true)
        }
    }

    override fun observeViewAdapter() {
        val progress = MyStyleFragmentCallback(this, 0)
        val loading = MyStyleFragmentCallback(this, 1)
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner) { progress.invoke(it) }
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner) { loading.invoke(!(it ?: true)) }
    }

    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        view?.isEnabled = !state
        view?.alpha = if (state) 0.4f else 1f
    }

    override fun notifyItemListChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun notifyScrollToSelectedItem() {
        val index = viewModel.currentSelectedIndex
        if (index == NOT_SELECTED_INDEX || !isScrollNeeded) return
        view?.findViewById<RecyclerView>(R.id.user_image_picker_recycler_view)
            ?.scrollToPosition(index + (adapter?.firstImagePosition ?: WatchFaceUserImagePickerMyStyleAdapter.FIRST_IMAGE_POSITION))
        isScrollNeeded = false
    }

    /** The view model rebuilds its bitmaps, and answers with requestToSetDataIntoCommonAdapter. */
    private fun loadBackgrounds(initial: Boolean) {
        lifecycleScope.launch { viewModel.createUserPatternAdapterData(initial) }
    }

    /** The view model rebuilt its bitmaps: the grid shows them. */
    override fun requestToSetDataIntoCommonAdapter(initial: Boolean) {
        notifyItemListChangedWithScroll()
    }

    /** A background was selected or removed: the customisation has changed. */
    fun onSelectionChanged(countChanged: Boolean = false) {
        handOnBackground(countChanged)
        notifyItemListChanged()
    }

    /**
     * The face's background is handed on as the other tabs hand on a pick; when backgrounds were
     * added or removed, the face's whole settings go with it.
     */
    private fun handOnBackground(countChanged: Boolean) {
        val shared = customizationMenuSharedViewModel
        if (countChanged) shared.isArtsyWatchfaceBGCountModified = true
        val selected = viewModel.userImagePickerSettingsItemInfo.selections?.getSelected()?.firstOrNull()?.id
        shared.notifyOnPrivateDataUpdated(tabId, selected ?: viewModel.currentSelectedIndex.toString())
    }

    /** Add: the photo permission first, then the gallery. */
    fun onAddClicked() {
        val context = context ?: return
        if (photoPermissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            launchGallery()
        } else {
            permissionLauncher.launch(photoPermissions)
        }
    }

    fun launchGallery() {
        try {
            galleryLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
        } catch (e: Exception) {
            WFLog.e(TAG, "launchGallery() no gallery : ${e.message}")
        }
    }

    /** The colour-centric crop screen gets the photo and this tab's backgrounds as JSON. */
    private fun startColorCentricCrop(uri: Uri) {
        val intent = Intent(WatchFaceUIConstant.WF_ACTION_COLOR_CENTRIC_CROP)
            .setDataAndType(uri, "image/*")
            .setPackage(requireContext().packageName)
            .putExtra(WatchFaceUIConstant.KEY_SELECTIONS, WatchfaceUtils.interfaceGson!!.toJson(viewModel.userImagePickerSettingsItemInfo))
            .putExtra(WatchFaceUIConstant.KEY_CROP_CUSTOMIZE_TYPE, "MyStyle")
            .putExtra(WatchFaceUIConstant.KEY_CROP_DISPLAY_NAME, customizationMenuSharedViewModel.displayName)
        try {
            @Suppress("DEPRECATION")
            startActivityForResult(intent, COLOR_CENTRIC_CROP_REQUEST)
        } catch (e: Exception) {
            WFLog.e(TAG, "startColorCentricCrop() no crop screen : ${e.message}")
        }
    }

    @Deprecated("The crop screen is started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != COLOR_CENTRIC_CROP_REQUEST || resultCode != Activity.RESULT_OK) return
        val extras = data?.extras ?: return
        val added = viewModel.onColorPickingBackgroundAdded(requireActivity(), viewModel.userImagePickerSettingsItemInfo, extras)
        if (added) {
            handOnBackground(true)
            loadBackgrounds(false)
        }
    }

    /** The permission helper's timed re-check of a request (MyStylePermissionCallback). */
    object PermissionHelper {
        @JvmStatic
        fun onPermissionAllowed(fragment: WatchFaceUserImagePickerMyStyleFragment, index: Int, permissions: Array<String>, tick: Long?): Any {
            fragment.launchGallery()
            return Unit
        }

        @JvmStatic
        fun onPermissionDenied(fragment: WatchFaceUserImagePickerMyStyleFragment, index: Int, permissions: Array<String>, tick: Long?): Any {
            fragment.permissionRecheckLauncher.launch(permissions)
            return Unit
        }

        @JvmStatic
        fun invokeOnNext(callback: MyStylePermissionCallback, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun invokeOnError(callback: MyStylePermissionCallback, error: Any?) {
            WFLog.e(TAG, "permission check failed : $error")
        }
    }

    companion object {
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceUserImagePickerMyStyleFragment, progress: OnStartProgress?): Any {
            fragment.notifyProgressState(true, progress?.isButtonClicked == true)
            return Unit
        }

        @JvmStatic
        fun onLoadingStateChanged(fragment: WatchFaceUserImagePickerMyStyleFragment, loading: Boolean?): Any {
            fragment.notifyProgressState(loading == true, false)
            return Unit
        }

        /** The photo permission was answered: granted opens the gallery, refused asks once more. */
        @JvmStatic
        fun onPermissionsResult(fragment: WatchFaceUserImagePickerMyStyleFragment, result: Map<*, *>?) {
            if (!result.isNullOrEmpty() && result.values.all { it == true }) {
                fragment.launchGallery()
            } else {
                fragment.permissionRecheckLauncher.launch(fragment.photoPermissions)
            }
        }

        /** The second answer: granted opens the gallery, refused leaves the tab as it is. */
        @JvmStatic
        fun onPermissionsRecheckResult(fragment: WatchFaceUserImagePickerMyStyleFragment, result: Map<*, *>?) {
            if (!result.isNullOrEmpty() && result.values.all { it == true }) {
                fragment.launchGallery()
            } else {
                WFLog.w(TAG, "onPermissionsRecheckResult() photo permission refused")
            }
        }

        /** Posted once laid out: the grid scrolls to the selected background. */
        @JvmStatic
        fun runPostedAction(fragment: WatchFaceUserImagePickerMyStyleFragment) {
            fragment.notifyScrollToSelectedItem()
        }
    }
}
