/*
 * Runs the screen that manages a watch's images across several view types, such as pictures,
 * albums, one album's pictures and stories. onCreate resolves the device id, starts the view model
 * and an album load, then builds an ImageManagerTransition that switches the child views and
 * reports their selection state back through updateSelectionMode. That state swaps the toolbar for
 * a select-all bar and shows the bottom delete option, which asks for confirmation before sending
 * a delete request through SenderMessages. A content observer reloads the phone's albums when
 * media change. The settings are built lazily from a preference file named after the device id, so
 * nothing may read them before initDeviceId has run.
 */
package com.samsung.android.companionapps.gallery.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.data.GalleryItem
import com.samsung.android.companionapps.gallery.data.GalleryLocalAlbum
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.data.ViewType
import com.samsung.android.companionapps.gallery.service.SAGalleryTransferService
import com.samsung.android.companionapps.gallery.transfer.SenderConst
import com.samsung.android.companionapps.gallery.transfer.SenderMessages
import com.samsung.android.companionapps.gallery.utils.ActionBarUtils
import com.samsung.android.companionapps.gallery.utils.ConfirmDialogUtils
import com.samsung.android.companionapps.gallery.utils.IntentUtils
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.companionapps.gallery.viewmodel.ImageManagerViewModel
import kotlin.LazyThreadSafetyMode

class ImageManagerFragment() : Fragment(), IManager {
    /**
     * Created in onCreate and set to null in onDestroy; most calls use ?. on it, so after destroy
     * they do nothing.
     */
    private var mImageManagerTransition: ImageManagerTransition? = null

    private val mViewModel: ImageManagerViewModel by viewModels<ImageManagerViewModel>()
    /**
     * Filled only by onAlbumsLoaded from mAlbumsLiveData; mValidAlbumIds below holds the id of
     * each of those albums.
     */
    private var mAlbums: ArrayList<GalleryLocalAlbum.AlbumData>? = null
    private var mValidAlbumIds: HashSet<String>? = null
    /**
     * First is compared with each item's watchAlbumId, and second is shown as the toolbar title in
     * ALBUM_PICTURES; it is saved across recreation under KEY_ALBUM.
     */
    var selectedAlbum: Pair<Long, String>? = null
        set
    private var mDeviceId: String? = null
    private var mContentObserver: ContentObserver? = null
    /**
     * Observed instead of the MediaStore external images URI when USE_SEC_MEDIA_URI is set.
     */
    private val AUTHORITY_URI = Uri.parse("content://secmedia/images/media")
    /**
     * The preference name is derived from mDeviceId, so the first read must come after
     * initDeviceId; NONE means no locking around that first initialization.
     */
    private val galleryPreference: SharedPreferences by lazy(LazyThreadSafetyMode.NONE,
        { provideLazyValue(this) })
    /**
     * Built from galleryPreference, so the first read of this also creates the preference.
     */
    private val gallerySettings: SAGallerySettings by lazy(LazyThreadSafetyMode.NONE,
        { provideLazyExtra(this) })



    /**
     * The tab bar shows only outside select mode, and the delete bar only in select mode with at
     * least one item selected; select mode with 0 selected hides both.
     */
    private fun changeBottomMode(isSelectMode: Boolean, countSelected: Int) {
        getView()?.findViewById<View?>(R.id.tab_layout)?.visibleOrGone(!isSelectMode)
        getView()?.findViewById<View?>(R.id.option_layout)?.visibleOrGone(isSelectMode && countSelected > 0)
    }

    private fun changeToolbarMode(viewType: ViewType, isSelectMode: Boolean, countSelected: Int, countAll: Int) {
        val toolbar = getView()?.findViewById<Toolbar>(R.id.toolbar)
        val selectAllContainer = getView()?.findViewById<LinearLayout>(R.id.select_all_container)
        selectAllContainer?.visibleOrGone(isSelectMode)
        toolbar?.visibleOrGone(!isSelectMode)

        if (isSelectMode) {
            // With 0 selected the view type's select prompt is shown, otherwise the count, such as
            // "3".
            val textTitle = if (countSelected <= 0) getString(
                viewType.toolbarTitleSelect
            ) else countSelected.toString()
            selectAllContainer?.findViewById<TextView>(R.id.select_all_text)?.text = textTitle
            // Checked when every item is selected, such as 5 of 5; with both counts at 0 it is
            // also checked.
            selectAllContainer?.findViewById<CheckBox>(R.id.checkbox)?.setChecked(countSelected == countAll)
        } else {
            // Leaving select mode clears the title and unchecks the box.
            selectAllContainer?.findViewById<TextView>(R.id.select_all_text)?.text = ""
            selectAllContainer?.findViewById<CheckBox>(R.id.checkbox)?.setChecked(false)
        }
    }

    private fun initActionBar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's navigation click goes through the same handleOnBackPress as the system
        // back button.
        ActionBarUtils.initActionBar(
            this.requireActivity() as AppCompatActivity, toolbar, resources.getString(
                R.string.sagallery_image_manager_title
            )
        ) { v: View? ->
            this.handleOnBackPress()
        }
        val selectAll = view.findViewById<LinearLayout>(R.id.select_all_container)
        val clickView = selectAll.findViewById<ViewGroup>(R.id.click_view)
        val checkBox = selectAll.findViewById<CheckBox>(R.id.checkbox)
        // Tapping anywhere on the click view asks the current child fragment to select all or
        // none, choosing the opposite of the checkbox's current state.
        clickView.setOnClickListener { v: View? ->
            this.mImageManagerTransition?.getCurrentFragment()?.setSelectAll(!checkBox.isChecked)
        }
    }

    private fun initBottomOption(view: View) {
        val bottomNavigationView = view.findViewById<BottomNavigationView?>(R.id.option_layout)
        // Layouts without an option bar skip the bottom-menu setup.
        if (bottomNavigationView == null) return


        bottomNavigationView.seslSetHasIcon(true)
        // Every tap is routed to onBottomMenuItemSelected, which acts only on the delete item.
        bottomNavigationView.setOnNavigationItemSelectedListener { item: MenuItem ->
            onBottomMenuItemSelected(this, item)
        }
        bottomNavigationView.inflateMenu(R.menu.music_transfer_playlist_bottom_menu)
        val menuRename =
            bottomNavigationView.menu.findItem(R.id.menu_rename)
        // Rename is hidden, so on this screen the menu works as a delete bar.
        if (menuRename != null) menuRename.setVisible(false)
    }

    /**
     * The user confirmed the deletion of the images that were selected when the menu was tapped.
     */
    internal fun onDeleteConfirmed(data1: List<GalleryItem>?) {
        // delete the selected images on the watch after the user confirms
        val imageViewType = mImageManagerTransition?.getCurrentViewType()?.id
        if (imageViewType != null) {
            if ((data1 != null) && !data1.isEmpty()) {
                // Deleting from one album's pictures is sent with the PICTURE view id; every other
                // view type sends its own id.
                val whichView = if (imageViewType == ViewType.ALBUM_PICTURES.id)
                    ViewType.PICTURE.id
                else
                    imageViewType

                // A null or empty list sends nothing, but the steps below still leave selection
                // mode.
                SenderMessages.sendMessageRequestDeleteImageList(whichView, data1, this.requireContext())
            }
        }

        mImageManagerTransition?.setSelectionMode(false)
    }

    /**
     * Takes the id from the launching intent's "device_id" extra, and falls back to the id stored
     * in preferences when the extra is null, empty or only whitespace.
     */
    private fun initDeviceId(activity: Activity) {
        val intent = activity.intent
        if (intent != null) {
            mDeviceId = intent.getStringExtra("device_id")
        }
        if (mDeviceId == null || TextUtils.isEmpty(mDeviceId!!.trim())) {
            Log.i(TAG, "mDeviceId is null, check it again")
            mDeviceId =
                SAGalleryConnectionState.getInstance().getDeviceIdFromPreference(activity)
        }

        // Logs the value returned by Log.getDeviceId for the id, not the id as it stands.
        LogHelper.infoLog("initDeviceId: ", Log.getDeviceId(mDeviceId), TAG)
    }

    /**
     * Kept as one instance so that unregisterObserverData removes the same observer that
     * registerObserverData added.
     */
    private val onDataChangeObserver: Observer<List<GalleryItem>?> =
        Observer { value: List<GalleryItem>? -> onImageListChanged(this, value) }

    /**
     * Starts disabled and is enabled in onViewCreated, right after it is added to the dispatcher.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            this@ImageManagerFragment.handleOnBackPress()
        }
    }

    /**
     * True when no story id came back (null, or the -1 default from setChosenStory), or when the
     * id equals the already-selected story id and the service-state comparison also holds.
     */
    private fun isSkipAddStory(storyId: Int?): Boolean {
        val service = SAGalleryTransferService()
        return storyId == null || storyId == -1
                || storyId.toString() == this.gallerySettings.getAlreadySelectedStoryId() && service.serviceState != SenderConst.ServiceState.NOT_RUNNING
            .serviceState
    }

    /**
     * Back steps in order: end selection first, then return from one album's pictures to the album
     * list, and otherwise finish the activity. In ALBUM_PICTURES with a selection, three presses
     * end selection, show ALBUMS and then close.
     */
    fun handleOnBackPress() {
        Log.i(TAG, "handleOnBackPress")
        if (mImageManagerTransition?.isSelectedMode() == true) {
            mImageManagerTransition?.setSelectionMode(false)
        } else if (mViewModel.viewType.value != ViewType.ALBUM_PICTURES) {
            requireActivity().finish()
        } else {
            mViewModel.changeViewType(ViewType.ALBUMS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The tab is the view type id written by onSaveInstanceState; a fresh start uses 0.
        val selectTab = savedInstanceState?.getInt(KEY_TAB, 0) ?: 0

        // The album pair saved under KEY_ALBUM, or null when none was saved.
        this.selectedAlbum = savedInstanceState?.getSerializable(KEY_ALBUM) as Pair<Long, String>?

        initDeviceId(requireActivity())
        // This log is the first read of gallerySettings, which comes after initDeviceId, so the
        // preference file is named from the resolved id.
        Log.i(TAG, "onCreate: " + mViewModel + " | " + gallerySettings + " | " + selectTab + " | " + selectedAlbum + " " + Log.getDeviceId(mDeviceId))


        // The !! throws if neither the intent nor the preference supplied a device id.
        mViewModel.initialize(gallerySettings, mDeviceId!!, selectTab)

        // The loaded albums arrive through mAlbumsLiveData, which onViewCreated observes; the
        // content observer repeats this load with true.
        mViewModel.findAlbumsBG(this.requireActivity(), false)

        // It must exist before onCreateView, which passes it the inflated view.
        mImageManagerTransition = ImageManagerTransition(this, mViewModel, selectTab)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val viewType = mImageManagerTransition?.getCurrentViewType()

        // Edit is shown only when the current view type's list has at least one item; a missing
        // transition or list gives null, which hides it.
        val showEdit = viewType?.let { mViewModel.getDataList(it).value }?.let { !it.isEmpty() }

        // Add is hidden only on the stories view when single-pick stories are not supported.
        val showAdd = (mViewModel.viewType.value != ViewType.STORIES
                || SAGalleryAppFeatures.isSupportSinglePickStory())

        Log.i(TAG, "onCreateOptionsMenu: showEdit=" + showEdit + " | showAdd=" + showAdd)

        menu.findItem(R.id.menu_edit).setVisible(showEdit == true)
        menu.findItem(R.id.menu_add).setVisible(showAdd)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.image_manager_fragment, container, false)

        // The transition receives the view before the action bar and the bottom bar are set up.
        mImageManagerTransition?.onViewCreate(view)

        initActionBar(view)
        initBottomOption(view)
        this.setFlexibleWidthMargin(view)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mContentObserver != null) {
            // Removes the observer added by registerContentObserver.
            requireContext().contentResolver.unregisterContentObserver(mContentObserver!!)
        }
        // Gives the transition its teardown call before the reference is dropped.
        mImageManagerTransition?.onFragmentDestroy()
        mImageManagerTransition = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected: " + item.title)
        val id = item.itemId

        if (id == R.id.menu_add) {
            // Add depends on the view type: PICTURE opens the send screen and albums open the
            // album list, both with the device id, while stories open the picker whose result
            // reaches onStoryResult. Other types do nothing, but the tap is still consumed.
            when (mViewModel.viewType.value) {
                ViewType.PICTURE -> {
                    val intent = Intent(requireActivity(), SAGalleryTransferSendActivity::class.java)
                    intent.putExtra("device_id", mDeviceId)
                    startActivity(intent)
                }

                ViewType.ALBUMS, ViewType.ALBUM_PICTURES -> {
                    // Broadcasts the auto-sync request for albums before the album list opens.
                    sendMessageToTurnOnAutoSyncAlbum()
                    val addIntent = Intent(requireActivity(), GalleryAlbumListActivity::class.java)
                    addIntent.putExtra("device_id", mDeviceId)
                    startActivity(addIntent)
                }

                ViewType.STORIES -> mStoryActivityResultLauncher.launch(IntentUtils.getStoryIntent())
                else -> {}
            }

            return true
        } else if (id == R.id.menu_edit) {
            // Edit enters selection mode, which then drives the toolbar and bottom bar through
            // updateSelectionMode.
            mImageManagerTransition?.setSelectionMode(true)

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun sendMessageToTurnOnAutoSyncAlbum() {
        val intent = Intent("turn_on_auto_sync_album")
        // A local broadcast, delivered only to receivers inside this app's process.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val currentViewType = mImageManagerTransition?.getCurrentViewType()?.id
        // Stores the current view type's id, which onCreate reads back as the starting tab.
        currentViewType?.let { outState.putInt(KEY_TAB, it) }
        val selectedAlbum = this.selectedAlbum

        if (selectedAlbum != null) {
            outState.putSerializable(KEY_ALBUM, selectedAlbum)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
        // Bound to the view's lifecycle, so album updates stop when the view is destroyed.
        mViewModel.mAlbumsLiveData.observe(getViewLifecycleOwner()
        ) { albums: ArrayList<GalleryLocalAlbum.AlbumData>? -> onAlbumsLoaded(this, albums) }
        registerContentObserver()
    }

    fun changeTitleToolbar(viewType: ViewType, title: String? = null) {
        val activity = this.requireActivity() as? AppCompatActivity
        val actionBar = activity?.getSupportActionBar()
        var finalTitle = title
        // In ALBUM_PICTURES the selected album's name replaces any passed title, and a null title
        // falls back to the view type's default title.
        if (viewType == ViewType.ALBUM_PICTURES) {
            finalTitle = this.selectedAlbum?.second
        }
        // Without a support action bar, no title is set.
        if (actionBar != null) {
            if (finalTitle == null) finalTitle = context?.getString(viewType.toolbarTitle)
            actionBar.setTitle(finalTitle)
        }
    }

    override fun updateSelectionMode() {
        val transition = mImageManagerTransition ?: return
        val currentFragment = transition.getCurrentFragment()!!
        val isSelectedMode = transition.isSelectedMode()
        val currentViewType = transition.getCurrentViewType()

        // The list's size is the default total, and when the list is null the child fragment's own
        // total is used below.
        val dataMax = mViewModel.getDataList(currentViewType!!).value

        var totalCount = dataMax?.size

        // For one album, only items in that album count, or every favorite when the album is the
        // favorites bucket. For example, with 10 items of which 4 are in album 7, the total is 4,
        // so selecting 4 checks select-all.
        if (this.selectedAlbum != null && transition.getCurrentViewType() == ViewType.ALBUM_PICTURES) {
            totalCount = 0 //reset and count again
            for (item in mViewModel.getDataList(transition.getCurrentViewType()!!).value ?: emptyList()) {
                if (item.watchAlbumId == selectedAlbum!!.first
                    || (selectedAlbum!!.first == SAGalleryAppFeatures.FAVORITE_BUCKET_ID && item.isFavorite)
                ) {
                    totalCount++
                }
            }
        }

        Log.i(
            TAG,
            "current = " + currentFragment + " | select = " + isSelectedMode + " | totalCount = " + totalCount
        )

        changeToolbarMode(
            transition.getCurrentViewType()!!,
            isSelectedMode, currentFragment.getSelectedCount(), totalCount ?: currentFragment.getTotalCount()
        )
        changeBottomMode(isSelectedMode, currentFragment.getSelectedCount())
    }

    private fun registerContentObserver() {
        val uiHandler = Handler(requireContext().mainLooper)
        // Runs on the main looper, and every media change reloads the albums in the background
        // with true.
        mContentObserver = object : ContentObserver(uiHandler) {
            override fun onChange(selfChange: Boolean) {
                Log.i(TAG, "mContentObserver - onChange()")
                super.onChange(selfChange)
                mViewModel.findAlbumsBG(this@ImageManagerFragment.activity!!, true)
            }
        }

        var uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        if (SAGalleryAppFeatures.USE_SEC_MEDIA_URI) {
            uri = AUTHORITY_URI
        }

        // With notifyForDescendants set to true, changes reported for item URIs beneath this one
        // are also observed.
        requireContext().contentResolver.registerContentObserver(uri, true, mContentObserver!!)
    }

    fun registerObserverData(viewType: ViewType?) {
        viewType?.let {
            val view = getView()
            // Edit visibility is set at once from the list's current value, before the observer
            // sees later changes.
            if (view != null && view.findViewById<Toolbar?>(R.id.toolbar) != null) {
                val items = mViewModel.getDataList(it).value

                val showEdit = items != null && !items.isEmpty()

                Log.i(TAG, "registerObserverData : " + showEdit)

                showEditMenu(showEdit)
            }

            // Observed with the view's lifecycle, so it stops when the view is destroyed.
            mViewModel.getDataList(it).observe(getViewLifecycleOwner(), onDataChangeObserver)
        }
    }

    private fun showEditMenu(showEdit: Boolean) {
        val activity = this.activity

        if (activity != null) {
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            if (toolbar != null) {
                Log.i(TAG, "showEditMenu show=" + showEdit + " ")
                // Sets the item directly and then invalidates the options menu, which reruns
                // onCreateOptionsMenu to recompute edit and add from the view model.
                toolbar.getMenu().findItem(R.id.menu_edit).setVisible(showEdit)
                requireActivity().invalidateOptionsMenu()
            }
        }
    }

    fun unregisterObserverData(viewType: ViewType?) {
        viewType?.let {
            mViewModel.getDataList(it).removeObserver(onDataChangeObserver)
        }
    }

    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    private var mStoryActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onStoryResult(this, result) }

    private fun setChosenStory(data: Intent?) {
        // Reads "story_album_id" with -1 as the default, and gives null when the result has no
        // data.
        val legacyAlbumId = data?.getIntExtra(
            "story_album_id", -1
        )

        val needSkipAddStory = this.isSkipAddStory(legacyAlbumId)

        // A story that is not skipped first broadcasts that story auto-sync should stop, then is
        // saved in the view model as a string id.
        if (!needSkipAddStory) {
            this.sendMessages()

            val legacyAlbumIdChosen = legacyAlbumId.toString()

            mViewModel.updateSelectedStory(legacyAlbumIdChosen, this.requireActivity())
        }
    }

    private fun sendMessages() {
        val intent = Intent("turn_off_auto_sync_story")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    fun setFlexibleWidthMargin(view: View) {
        val contains = view.findViewById<FrameLayout?>(R.id.fragment_container)

        // Layouts without a fragment_container get no flexible margins.
        if (contains != null) SAGalleryAppFeatures.setFlexibleMarginToView(this.requireContext(), contains)
    }

    fun switchToAlbumPictures(info: Pair<Long, String>) {
        Log.i(TAG, "switchToAlbumPictures: " + info)
        // The album is stored before the view type changes, so the title and counts for
        // ALBUM_PICTURES read the new album.
        this.selectedAlbum = info

        mViewModel.changeViewType(ViewType.ALBUM_PICTURES)
    }

    companion object {
        // The fragment's callbacks under the names ImageManagerCallbacks, ImageManagerSupplier,
        // ObserverAdapter and ResultDispatcher call them by.
        @JvmStatic
        fun provideLazyValue(fragment: ImageManagerFragment): SharedPreferences =
            fragment.requireContext().getSharedPreferences(
                SAGallerySettings.getPreferenceName(fragment.mDeviceId), Context.MODE_PRIVATE
            )

        @JvmStatic
        fun provideLazyExtra(fragment: ImageManagerFragment): SAGallerySettings =
            SAGallerySettings.getSettings(fragment.galleryPreference)

        /** A bottom menu item was tapped; only delete does anything. */
        @JvmStatic
        fun onBottomMenuItemSelected(fragment: ImageManagerFragment, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_delete -> {
                    // The selection is captured when delete is tapped, and that captured list is
                    // what gets deleted on confirmation.
                    val data1 = fragment.mImageManagerTransition?.getCurrentFragment()?.getSelectedData()

                    // The dialog gets the current view type id and the number selected, and runs
                    // the lambda only if the user confirms.
                    ConfirmDialogUtils.showDeleteImageOnWatchDialog(
                        fragment.requireActivity(),
                        fragment.mImageManagerTransition!!.getCurrentViewType()!!.id,
                        fragment.mImageManagerTransition!!.getCurrentFragment()!!.getSelectedCount()
                    ) {
                        fragment.onDeleteConfirmed(data1)
                    }
                }

                else -> {}
            }
            // Every item counts as handled, including those that do nothing.
            return true
        }

        /** The watch's image list changed: edit is offered only when there is something to edit. */
        @JvmStatic
        fun onImageListChanged(fragment: ImageManagerFragment, value: List<GalleryItem>?) {
            // Without a view or a toolbar there is nothing to update.
            val view = fragment.getView() ?: return
            val toolbar = view.findViewById<Toolbar?>(R.id.toolbar) ?: return

            val showEdit = value != null && !value.isEmpty()

            Log.i(TAG, "onDataChangeObserver : " + !showEdit)

            toolbar.getMenu().findItem(R.id.menu_edit).setVisible(showEdit)
        }

        /** The phone's albums were loaded: they and their ids are kept. */
        @JvmStatic
        fun onAlbumsLoaded(fragment: ImageManagerFragment, albums: ArrayList<GalleryLocalAlbum.AlbumData>?): Any {
            // A null list keeps the albums from the previous load.
            if (albums != null) {
                fragment.mAlbums = albums

                fragment.mValidAlbumIds = HashSet<String>(albums.size)
                for (album in albums) {
                    // Each album must have a non-null id, or the !! throws.
                    fragment.mValidAlbumIds!!.add(album.id!!)
                }
            }
            // Returns Unit in the declared Any type.
            return Unit
        }

        /** The story picker's result: a chosen story is saved. */
        @JvmStatic
        fun onStoryResult(fragment: ImageManagerFragment, result: ActivityResult) {
            // Cancelled or failed results change nothing.
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                fragment.setChosenStory(data)
            }
        }

        const val TAG = "ImageManagerFragment"

        /**
         * Bundle key for the current view type id.
         */
        private const val KEY_TAB = "tab"
        /**
         * Bundle key for selectedAlbum.
         */
        private const val KEY_ALBUM = "click_album"
    }
}
