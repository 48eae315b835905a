/*
 * Shows a watch's storage breakdown: a usage progress section plus rows for images, audio, apps
 * and watch faces, all fed by one LiveData from StorageInfoViewModel. onCreateView builds the
 * binding, then the row helpers from it, initialises every row and starts observing. Each emission
 * pushes the same data into every row and the progress section. New data is requested on every
 * resume and from the refresh menu item; the menu path swaps the icon to a stop icon until the
 * next emission restores it.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.settings.log.log
import com.samsung.android.waterplugin.databinding.FragmentAboutwatchStorageMainBinding
import com.samsung.android.waterplugin.watchstatus.fragments.watchstorage.AboutStorageSubItem
import com.samsung.android.waterplugin.watchstatus.fragments.watchstorage.ProgressSectionItem
import com.samsung.android.waterplugin.watchstatus.fragments.watchstorage.SubAppItem
import com.samsung.android.waterplugin.watchstatus.fragments.watchstorage.SubAudioItem
import com.samsung.android.waterplugin.watchstatus.fragments.watchstorage.SubImageItem
import com.samsung.android.waterplugin.watchstatus.fragments.watchstorage.SubWatchFaceItem
import com.samsung.android.waterplugin.watchstatus.utils.StorageManager
import com.samsung.android.waterplugin.watchstatus.viewmodels.StorageInfoViewModel

class StorageMainFragment : AboutWatchFragment() {
    private lateinit var binding: FragmentAboutwatchStorageMainBinding
    private val storageInfoViewModel : StorageInfoViewModel by viewModels()
    /**
     * Null until onCreateOptionsMenu runs, so every use goes through a safe call; it holds the
     * first item of the refresh menu.
     */
    private var refreshIcon : MenuItem? = null

    /**
     * Built from the binding each time onCreateView runs, so it must not be read before
     * onCreateView assigns it.
     */
    private lateinit var subStorageItemArray : List<AboutStorageSubItem>

    /**
     * Computed on first read, which happens in onCreateView, so the fragment must be attached by
     * then; the result is cached for the fragment instance and reused when the view is rebuilt.
     */
    private val isSupportSeparateWatchface by lazy { computeSupportSeparateWatchface(this) }

    /**
     * Like subStorageItemArray, rebuilt from the new binding in every onCreateView.
     */
    private lateinit var progressSectionItem : ProgressSectionItem

    private fun initializeUI() {
        progressSectionItem.initView()
        subStorageItemArray.forEach{ it.initView() }
    }

    private fun observeStorageInfoData() {
        storageInfoViewModel.getStorageInfoData().observe(viewLifecycleOwner) {
            // All four rows get each update, including the watch face row while its category is
            // hidden.
            subStorageItemArray.forEach { item ->
                item.updateStorageSize(it)
            }
            progressSectionItem.updateUsageInfo(it)
            // Restores the icon that a forced request swapped to the stop icon; if no forced
            // request is pending the icon is already this one.
            refreshIcon?.setIcon(R.drawable.refresh_icon)
        }
    }

    private fun onClickRefresh() {
        // Reruns initView on every row and the progress section before forcing a new request.
        initializeUI()
        requestStorageData(true)
    }

    private fun requestStorageData(isForce : Boolean = false) {
        // Only forced requests change the icon; the matching reset happens in the observer.
        if (isForce) refreshIcon?.setIcon(R.drawable.stop_icon)
        storageInfoViewModel.requestWatchStorageInfo(requireContext(), isForce)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_refresh, menu)
        // Assumes the refresh entry is the first item of menu_refresh.
        refreshIcon = menu.getItem(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAboutwatchStorageMainBinding.inflate(inflater, container, false)
        // Must follow the binding assignment above, because both factories read binding.
        subStorageItemArray = createSubStorageItems(this)
        progressSectionItem = createProgressSectionItem(this)

        // inflate action bar menu
        setHasOptionsMenu(true)

        // control sub watchface item visibility
        if (!isSupportSeparateWatchface) binding.categoryWatchFaces.root.visibility = View.GONE

        // initialize UI
        initializeUI()

        // observe storage info data change
        observeStorageInfoData()

        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super so viewLifecycleOwner can still be passed to the view model.
        storageInfoViewModel.onDestroy(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_refresh -> {
                onClickRefresh()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        log.d(TAG, "[StorageInfo] onResume")
        // Requests fresh data on every resume without changing the refresh icon, unlike the menu
        // path.
        storageInfoViewModel.forceRequestStorageInfo(requireContext())
    }

    override fun onStart() {
        super.onStart()
        initActionBar(resources.getString(R.string.storage_text))
        setUpButtonListener("WAST071")
    }

    companion object {
        @JvmStatic
        fun createSubStorageItems(fragment: StorageMainFragment): List<AboutStorageSubItem> =
            with(fragment) {
                listOf(
                    SubImageItem(requireContext(), binding.categoryImage),
                    SubAudioItem(requireContext(), binding.categoryAudio),
                    SubAppItem(requireContext(), binding.categoryApps),
                    SubWatchFaceItem(requireContext(), binding.categoryWatchFaces)
                )
            }

        @JvmStatic
        fun computeSupportSeparateWatchface(fragment: StorageMainFragment): Boolean =
            with(fragment) {
                // Goes through requireContext, so it throws if called while the fragment is
                // detached.
                StorageManager.isSupportSeparateWatchFace(requireContext())
            }

        @JvmStatic
        fun createProgressSectionItem(fragment: StorageMainFragment): ProgressSectionItem =
            with(fragment) {
                ProgressSectionItem(requireContext(), binding.progressSection)
            }

        private const val TAG = "StorageMainFragment"
    }
}
