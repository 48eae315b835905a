/*
 * Shows the result of a memory clean: a progress bar and at most six cleaned apps. The list comes
 * from the arguments in onAttach, is replaced by saved state in onCreateView if present, and is
 * copied into the adapter in onViewCreated. onViewCreated also starts the load animation and posts
 * a delayed progress step. Back and home both return to the memory list through the host activity.
 */
package com.samsung.android.waterplugin.watchdevicecare.memory.ui

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.smartdevice.q
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryWatchApp
import com.samsung.android.sesl.visualeffect.surfaceeffects.ripple.RippleHelpers
import com.samsung.android.waterplugin.databinding.FragmentMemoryCleanBinding
import com.samsung.android.waterplugin.watchdevicecare.memory.ui.adapter.MemoryCleanAppAdapter

class MemoryCleanFragment: Fragment() {

    companion object {
        const val TAG = "MemoryCleanFragment"
        private const val KEY_PERCENT = "key_percent"
        private const val KEY_PACKAGE_CLEAN = "key_package_clean"
    }

    /**
     * Target for the clean progress; starts at 0, is set only from saved state, and is written
     * back in onSaveInstanceState.
     */
    var percent = 0
    var cleanData: ArrayList<MemoryWatchApp>? = ArrayList()
    lateinit var binding: FragmentMemoryCleanBinding
    lateinit var cleanAppAdapter: MemoryCleanAppAdapter
    var animator: ValueAnimator? = null
    var listener: MemoryUiListener? = null
    /**
     * Holds the delayed progress step posted in onViewCreated; onDestroy removes all of its
     * pending messages.
     */
    val handler = q(this, Looper.getMainLooper(), 20)

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        cleanAppAdapter = MemoryCleanAppAdapter(requireContext())
        arguments?.let { bundle ->
            val cleanList: ArrayList<MemoryWatchApp>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                @Suppress("UNCHECKED_CAST")
                (RippleHelpers.getCleanData(bundle) as ArrayList<MemoryWatchApp>?)
            } else {
                bundle.getParcelableArrayList<MemoryWatchApp>("key_clean_data")
            }
            cleanList?.let {
                cleanData?.clear()
                // Only the first six cleaned apps are shown
                if (it.size > 6) {
                    val trimmed = ArrayList<MemoryWatchApp>()
                    trimmed.addAll(it.subList(0, 6))
                    cleanData = trimmed
                } else {
                    cleanData = it
                }
            }
        }

        val callback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showMemoryFragment()
            }
        }
        // Bound to this fragment's lifecycle, so back is intercepted only while the fragment is
        // started, and the callback goes away when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /** Fills the clean progress from 0 to [finalPercent] (posted half a second after the view shows). */
    fun animateCleanProgress(finalPercent: Int) {
        binding.progressBarMemoryClean.setProgressAnimation(finalPercent)
    }

    /**
     * Passes an empty Bundle. Does nothing while listener is null, which is before onViewCreated
     * and after onDestroy, and throws if the host is not a MemoryActivity.
     */
    fun showMemoryFragment() {
        val bundle = Bundle()
        listener?.let { (it as MemoryActivity).showFragment(bundle, "MemoryFragment") }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View
    {
        Log.d(TAG, "onCreateView: ")
        setHasOptionsMenu(true)
        // Runs after onAttach, so a saved list and percent override what the arguments gave.
        if (savedInstanceState != null) {
            cleanData?.clear()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                @Suppress("UNCHECKED_CAST")
                cleanData = RippleHelpers.getPackageCleanList(savedInstanceState) as ArrayList<MemoryWatchApp>?
            } else {
                cleanData =
                    savedInstanceState.getParcelableArrayList<MemoryWatchApp>(KEY_PACKAGE_CLEAN)
            }
            percent = savedInstanceState.getInt(KEY_PERCENT, 0)
        }
        binding = FragmentMemoryCleanBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun onDestroy()
    {
        listener = null
        percent = 0
        cleanData?.clear()
        animator?.cancel()
        // Drops the delayed progress step so it cannot run once the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            showMemoryFragment()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onSaveInstanceState(bundle: Bundle)
    {
        super.onSaveInstanceState(bundle)
        bundle.putInt(KEY_PERCENT, percent)
        // The adapter's items are saved, so a restored fragment shows the list as it was
        // displayed.
        bundle.putParcelableArrayList(KEY_PACKAGE_CLEAN, cleanAppAdapter.items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        listener = activity as MemoryUiListener?
        binding.progressBarMemoryClean.setProgress(0)
        binding.progressBarMemoryClean.startLoadAnimation()
        binding.recyclerviewMemoryCleanAppsList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerviewMemoryCleanAppsList.adapter = cleanAppAdapter
        cleanData?.let {
            // Clearing first keeps a recreated view from listing the apps twice.
            cleanAppAdapter.items.clear()
            cleanAppAdapter.items.addAll(it)
        }
        // Captured now, so the delayed step uses the percent as it was at this point.
        val finalPercent = percent

        animator = ValueAnimator()

        handler.postDelayed(
            androidx.core.content.res.a_2(
                this,
                finalPercent,
                15
            ),
            500L
        )
    }
}
