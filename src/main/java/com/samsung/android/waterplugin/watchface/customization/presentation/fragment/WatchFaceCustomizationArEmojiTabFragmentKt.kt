/*
 * Shows the user's AR emoji characters as a grid of text rows, with those on the watch face listed
 * first and the others dimmed. onCreate registers the activity and permission launchers;
 * onViewCreated builds the grid, attaches observers and then loads the characters, or first asks
 * for the image permission. Observed values and launcher results go to callback objects built with
 * a kind number, and the companion handlers act on the fragment's state. A tap on a character on
 * the face selects it; a tap on any other character opens the activating screen, and a successful
 * result adds and selects it. isProgress, set from the shared progress events, makes taps do
 * nothing while a change on the watch runs.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.ScrollChangeHandler
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceEmojiUtils
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationArEmojiViewModel
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel

private const val MAX_WIDTH_ITEM_NORMAL = 3
private const val MAX_WIDTH_ITEM_SW523 = 5
private const val TAG = "WatchFaceCustomizationArEmojiTabFragment"

private const val ROTATION_ANGLE = 180f

const val AR_EMOJI_UPDATE = 1
const val AR_EMOJI_INSTALL = 0

private const val AR_EMOJI_DEFAULT_USER_ID = -1

/**
 * The AR emoji tab: the user's AR emoji characters, those on the watch face first. Tapping one on
 * the face makes it the background; tapping another sends it to the watch (the activating
 * screen) and adds it. Reading the characters needs the image permission.
 */
class WatchFaceCustomizationArEmojiTabFragment :
    WatchFaceCustomizationTabFragment(R.layout.fragment_watch_face_customization_selection_tab) {

    private val customizationMenuSharedViewModel: WatchFaceCustomizationMenuSharedViewModel by activityViewModels()
    private lateinit var viewModel: WatchFaceCustomizationArEmojiViewModel
    private var list: RecyclerView? = null
    /**
     * The display order read by the grid adapter, kept apart from the full list that is handed to
     * the view model.
     */
    private val characters = ArrayList<AREmojiItemData>()
    /**
     * The character sent to the activating screen, kept until the launcher result comes back;
     * every result clears it.
     */
    private var activating: AREmojiItemData? = null
    private var isProgress = false
    private lateinit var activityLauncher: ActivityResultLauncher<android.content.Intent>
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * From Android 13 (TIRAMISU), images are read with READ_MEDIA_IMAGES instead of
     * READ_EXTERNAL_STORAGE.
     */
    private val permissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabId = arguments?.getString(EXTRA_PARAM0) ?: ""
        // Scoped to the activity, so the view model is shared with other fragments of that
        // activity and outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[WatchFaceCustomizationArEmojiViewModel::class.java]
        viewModel.setFavoriteIdAndContext(requireContext().applicationContext, customizationMenuSharedViewModel.favoriteId)
        // Launchers have to be registered before the fragment reaches STARTED, which is why both
        // are registered here and not when they are first used.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(0))
        setPermissionHelper()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> resultCallback(kind: Int) = ArEmojiTabResultCallback(this, kind) as ActivityResultCallback<T>

    private fun setPermissionHelper() {
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), resultCallback(1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val grid = view.findViewById<RecyclerView>(R.id.customization_selection_list)
        grid.layoutManager = GridLayoutManager(requireContext(), columns())
        grid.adapter = CharacterAdapter()
        list = grid
        (view.parent as? NestedScrollView)?.setOnScrollChangeListener(ScrollChangeHandler(grid, this, 1))
        observeViewAdapter()
        val context = requireContext()
        // Every listed permission has to be granted already; otherwise the list is loaded from
        // onResultMapReceived once the user answers.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == android.content.pm.PackageManager.PERMISSION_GRANTED }) {
            viewModel.getArEmojiAvatarList()
        } else {
            permissionLauncher.launch(permissions)
        }
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the reference is dropped and the list?. calls
        // elsewhere do nothing until a new view exists.
        list = null
        super.onDestroyView()
    }

    /**
     * Three columns normally, five when the smallest screen width is 523dp or more.
     */
    private fun columns(): Int =
        if (resources.configuration.smallestScreenWidthDp >= 523) MAX_WIDTH_ITEM_SW523 else MAX_WIDTH_ITEM_NORMAL

    override fun observeViewAdapter() {
        val owner = viewLifecycleOwner
        val start = ArEmojiTabCallback(this, 0)
        val characterList = ArEmojiTabCallback(this, 1)
        val stop = ArEmojiTabCallback(this, 2)
        val binding = ArEmojiTabCallback(this, 4)
        customizationMenuSharedViewModel.onStartProgress.observe(owner) { start.invoke(it) }
        customizationMenuSharedViewModel.onStopProgress.observe(owner) { stop.invoke(it) }
        viewModel.getResponseArEmojiCharacterList().observe(owner) { characterList.invoke(it) }
        viewModel.arEmojiServiceBindingCheck().observe(owner) { response ->
            binding.invoke((response as? Response.Success<*>)?.data as? Boolean ?: false)
        }
    }

    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        isProgress = state
        // While a change runs, the grid is disabled and dimmed to 0.4 alpha.
        list?.isEnabled = !state
        list?.alpha = if (state) 0.4f else 1f
    }

    override fun notifyItemListChanged() {
        list?.adapter?.notifyDataSetChanged()
    }

    override fun notifyScrollToSelectedItem() {
        val selected = viewModel.getSelectedID()
        // A character matches when the selected id ends with its package name. With no match,
        // index is -1 and nothing scrolls. After one scroll, isScrollNeeded is cleared, so the
        // jump happens only once.
        val index = characters.indexOfFirst { selected.endsWith(it.packageName) }
        if (index >= 0 && isScrollNeeded) {
            list?.scrollToPosition(index)
            isScrollNeeded = false
        }
    }

    /** The characters on the face first, then the others. */
    private fun showCharacters(all: List<AREmojiItemData>) {
        viewModel.setArEmojiCharacterList(all)
        // A set of package names makes each membership test below a hash lookup.
        val inactive = viewModel.getDeactivateCharacterList().mapTo(HashSet()) { it.packageName }
        characters.clear()
        // The two passes keep the original order inside each group. Example: all = [A, B, C] with
        // B inactive gives [A, C, B].
        all.filter { it.packageName !in inactive }.forEach { characters.add(it) }
        all.filter { it.packageName in inactive }.forEach { characters.add(it) }
        notifyItemListChangedWithScroll()
    }

    /**
     * A character counts as on the face when its package name is absent from the view model's
     * deactivated list.
     */
    private fun isOnFace(item: AREmojiItemData) =
        viewModel.getDeactivateCharacterList().none { it.packageName == item.packageName }

    private fun select(item: AREmojiItemData) {
        // When imageName is null, the package name is used as the image name as well.
        viewModel.onItemSelected(item.imageName ?: item.packageName, item.packageName)
        customizationMenuSharedViewModel.notifyTabModificationState()
        customizationMenuSharedViewModel.notifyOnPrivateDataUpdated(tabId, item.packageName)
        notifyItemListChanged()
    }

    private inner class CharacterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = characters.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            // 8dp in pixels. At a density of 2.75 this is 8 × 2.75 = 22px on each side.
            val padding = (8 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = characters[position]
            val text = holder.itemView as TextView
            // When no app name is found, the empty result falls back to the package name.
            text.text = WatchfaceEmojiUtils.getApplicationAppName(text.context, item.packageName).ifEmpty { item.packageName }
            text.alpha = if (isOnFace(item)) 1f else 0.4f
            text.isSelected = viewModel.getSelectedID().endsWith(item.packageName)
            text.setOnClickListener { ArEmojiTabCallback(this@WatchFaceCustomizationArEmojiTabFragment, 3).invoke(item) }
            // Returning true consumes the long press, so the click listener does not fire as well.
            text.setOnLongClickListener {
                ArEmojiTabCallback(this@WatchFaceCustomizationArEmojiTabFragment, 8).invoke(item)
                true
            }
        }
    }

    companion object {
        /** Start of a change on the watch: the characters wait while a button started it. */
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationArEmojiTabFragment, progress: OnStartProgress?): Any {
            // A progress start that was not caused by a button leaves the grid usable.
            if (progress?.isButtonClicked == true) fragment.notifyProgressState(true, true)
            return Unit
        }

        /** The user's characters. */
        @JvmStatic
        fun onResponseReceived(fragment: WatchFaceCustomizationArEmojiTabFragment, response: Response<*>?): Any {
            when (response) {
                is Response.Success<*> -> fragment.showCharacters((response.data as? List<*>).orEmpty().filterIsInstance<AREmojiItemData>())
                is Response.Error -> WFLog.e(TAG, "character list error: ${response.message}")
                else -> Unit
            }
            return Unit
        }

        /** The watch finished the change. */
        @JvmStatic
        fun onFirstBooleanState(fragment: WatchFaceCustomizationArEmojiTabFragment, stopped: Boolean?): Any {
            // Progress ends whatever value arrived, including null.
            fragment.notifyProgressState(false)
            return Unit
        }

        /** A character was tapped: one on the face is selected, another is sent and added. */
        @JvmStatic
        fun onFirstArEmojiItem(fragment: WatchFaceCustomizationArEmojiTabFragment, item: AREmojiItemData?): Any {
            item ?: return Unit
            // While a change on the watch runs, taps are ignored.
            if (fragment.isProgress) return Unit
            if (fragment.isOnFace(item)) {
                fragment.select(item)
            } else {
                onFourthArEmojiItem(fragment, item)
            }
            return Unit
        }

        /** The AR emoji service: without it the characters can't be read. */
        @JvmStatic
        fun onSecondBooleanState(fragment: WatchFaceCustomizationArEmojiTabFragment, bound: Boolean?): Any {
            if (bound == false) WFLog.e(TAG, "AR emoji service is not bound")
            return Unit
        }

        /** A character on the face was updated: its pictures are taken again. */
        @JvmStatic
        fun onSecondArEmojiItem(fragment: WatchFaceCustomizationArEmojiTabFragment, item: AREmojiItemData?): Any {
            item ?: return Unit
            fragment.viewModel.updateButtonAction(item.packageName)
            fragment.notifyItemListChanged()
            return Unit
        }

        /** A character is taken off the face. */
        @JvmStatic
        fun onThirdArEmojiItem(fragment: WatchFaceCustomizationArEmojiTabFragment, item: AREmojiItemData?): Any {
            item ?: return Unit
            fragment.viewModel.deleteButtonAction(item.packageName)
            fragment.customizationMenuSharedViewModel.notifyTabModificationState()
            fragment.notifyItemListChanged()
            return Unit
        }

        /** A character is sent to the watch (the activating screen); added when that succeeds. */
        @JvmStatic
        fun onFourthArEmojiItem(fragment: WatchFaceCustomizationArEmojiTabFragment, item: AREmojiItemData?): Any {
            item ?: return Unit
            // Without an attached context nothing is launched, and activating keeps its previous
            // value.
            val context = fragment.context ?: return Unit
            fragment.activating = item
            fragment.activityLauncher.launch(WatchfaceEmojiUtils.progressViewIntent(context, item))
            return Unit
        }

        /** A character is opened in the AR emoji editor. */
        @JvmStatic
        fun onFifthArEmojiItem(fragment: WatchFaceCustomizationArEmojiTabFragment, item: AREmojiItemData?): Any {
            item ?: return Unit
            // The editor shares activityLauncher, so its result also reaches
            // onActivityResultReceived; activating is not set here, so that result only reloads
            // the list.
            val modelPath = WatchfaceEmojiUtils.generateModelPath(item, WatchfaceEmojiUtils.getSamsungUserID())
            try {
                fragment.activityLauncher.launch(WatchfaceEmojiUtils.arEmojiEditorIntent(modelPath))
            } catch (e: android.content.ActivityNotFoundException) {
                WFLog.e(TAG, "no AR emoji editor: ${e.message}")
            }
            return Unit
        }

        /** Back from the activating screen (or the editor). */
        @JvmStatic
        fun onActivityResultReceived(fragment: WatchFaceCustomizationArEmojiTabFragment, result: ActivityResult?) {
            val item = fragment.activating
            // Cleared before the check, so a later result cannot reuse a character from an earlier
            // launch.
            fragment.activating = null
            // Only an OK result for a character sent from this tab adds and selects it.
            if (result?.resultCode == Activity.RESULT_OK && item != null) {
                fragment.viewModel.addButtonAction(item.packageName)
                fragment.select(item)
                fragment.customizationMenuSharedViewModel.notifyTabModificationState()
            }
            // The list is reloaded after every result, including cancelled ones.
            fragment.viewModel.getArEmojiAvatarList()
        }

        /** The image permission: granted, the characters are read. */
        @JvmStatic
        fun onResultMapReceived(fragment: WatchFaceCustomizationArEmojiTabFragment, result: Map<*, *>?) {
            // An empty map, as when the request is cancelled, counts as denied, as does any single
            // refused permission.
            if (result != null && result.isNotEmpty() && result.values.all { it == true }) {
                fragment.viewModel.getArEmojiAvatarList()
            } else {
                WFLog.e(TAG, "image permission denied")
            }
        }

        /** The page scrolled: the list no longer jumps to the selected character. */
        @JvmStatic
        fun onListScrollChanged(list: RecyclerView, fragment: WatchFaceCustomizationArEmojiTabFragment, view: View?, x: Int, y: Int, oldX: Int, oldY: Int) {
            // Only a vertical move counts as a scroll here; a horizontal change leaves
            // isScrollNeeded unchanged.
            if (y != oldY) fragment.isScrollNeeded = false
        }

        /** The Rx consumer's hand-on of a permission result: the value goes to its function. */
        @JvmStatic
        fun invokePermissionResult(function: androidx.room.b, value: Any?) {
            function.invoke(value)
        }
    }
}
