/*
 * Shows and edits two remote settings for the device given by deviceId: a boolean that turns a
 * watch-face secondary action on or off, and a string that picks between a next-notification and a
 * next-tile item. setViewModel builds both RemoteDataItem fields, and it must run before initView
 * because both fields are lateinit. initView wires clicks that write values to those items, and
 * flow collectors that copy remote values back onto the switch and the two radio-style rows. The
 * view binding exists only between onCreateView and onDestroyView, so any binding access must stay
 * inside that window.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.atwatchface

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger
import com.samsung.android.waterplugin.databinding.SettingsFragmentAtWatchFaceBinding
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.ButtonAndGesturesSubFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.DoublePinchFragment
import com.samsung.android.waterplugin.settings.remotedataitem.RemoteDataItem

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

private val LOG = SettingsTagLogger.of("AtWatchFaceFragment")

class AtWatchFaceFragment : ButtonAndGesturesSubFragment() {
    companion object {
        @JvmStatic
        fun onNextNotificationClicked(fragment: AtWatchFaceFragment, view: View) {
            with(fragment) {
                selectRadioMenuItem(view)
                dataAtWatchFaceSecondaryActionSelected.value = VALUE_NEXT_NOTIFICATION
            }
        }

        @JvmStatic
        fun onNextTileClicked(fragment: AtWatchFaceFragment, view: View) {
            with(fragment) {
                selectRadioMenuItem(view)
                dataAtWatchFaceSecondaryActionSelected.value = VALUE_NEXT_TILE
            }
        }

        /**
         * These strings are what gets stored remotely; any other value read back, including null,
         * shows the notification row as selected.
         */
        const val VALUE_NEXT_NOTIFICATION = "navi_noti"
        const val VALUE_NEXT_TILE = "navi_tile"
    }

    private var _binding: SettingsFragmentAtWatchFaceBinding? = null
    override fun getNavigationFragmentClass(): Class<out Fragment> = DoublePinchFragment::class.java

    // Throws if read before onCreateView or after onDestroyView.
    private val binding get() = _binding!!

    private lateinit var dataAtWatchFaceSecondaryAction: RemoteDataItem<Boolean>
    private lateinit var dataAtWatchFaceSecondaryActionSelected: RemoteDataItem<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SettingsFragmentAtWatchFaceBinding.inflate(inflater, container, false)
        // The inflated layout goes into the base class container, and the base root view is
        // returned; if mContainer is null the content is never added.
        mContainer?.addView(binding.root)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    override fun getTitle() = getString(R.string.settings_at_watch_face)

    override fun setViewModel() {
        dataAtWatchFaceSecondaryAction = RemoteDataItem(
            lifecycleScope, deviceId, Advanced.SECONDARY_ACTION_ON_OFF
        )
        dataAtWatchFaceSecondaryActionSelected = RemoteDataItem(
            lifecycleScope, deviceId, Advanced.SECONDARY_ACTION_SELECTED_ITEM
        )
    }

    override fun initView() {
        initEventHandler()
        initDataHandler()
    }

    override fun initViewModel() {

    }

    private fun initDataHandler() {
        // A null value maps to false, so the switch shows off and both option rows are disabled
        // until a true value arrives.
        dataAtWatchFaceSecondaryAction.flow.map { it == true }.onEach { isOn ->
            binding.itemSecondaryAction.isChecked = isOn
            setEnableOfSecondaryActionMenuList(isOn)
        }.launchIn(lifecycleScope)

        // For example, "navi_tile" checks the tile row, while "navi_noti", null or an unknown
        // string checks the notification row.
        dataAtWatchFaceSecondaryActionSelected.flow.onEach { value ->
            when (value) {
                VALUE_NEXT_TILE -> selectRadioMenuItem(binding.itemNextTile)
                else -> selectRadioMenuItem(binding.itemNextNotification)

            }
        }.launchIn(lifecycleScope)
    }

    private fun initEventHandler() {
        binding.itemSecondaryAction.apply {
            // A tap on the row toggles the switch, whose checked-change listener then writes the
            // new state to the remote item.
            setOnClickListener {
                toggle()
            }

            setSwitchCheckedChangeListener { _, isChecked ->
                dataAtWatchFaceSecondaryAction.value = isChecked
            }
        }

        binding.itemNextNotification.setOnClickListener(AtWatchFaceClickListener(this, 0))

        binding.itemNextTile.setOnClickListener(AtWatchFaceClickListener(this, 1))
    }

    private fun selectRadioMenuItem(selectedView: View) {
        LOG.d("selectRadioMenuItem() : $view")
        // Exactly one row ends up checked when selectedView is one of the two rows; for any other
        // view, both rows are unchecked.
        listOf(binding.itemNextNotification, binding.itemNextTile).forEach {
            it.setChecked(it == selectedView)
        }
    }

    private fun setEnableOfSecondaryActionMenuList(enable: Boolean) {
        LOG.d("setEnableOfSecondaryActionMenuList() : $enable")
        // Greys out both choices while the secondary action is off, because a choice has no effect
        // then.
        binding.itemNextNotification.setEnabled(enable)
        binding.itemNextTile.setEnabled(enable)
    }

    override fun getScreenId(): String {
        return "UNDEFINED"
    }
}
