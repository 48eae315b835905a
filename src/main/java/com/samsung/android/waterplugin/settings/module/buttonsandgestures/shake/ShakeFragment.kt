/*
 * Shows a settings page with one switch that turns dismissing alerts and rejecting calls by
 * shaking on or off, backed by a remote data item. setViewModel must create that item before
 * initView runs, since initView collects its flow. Values from the flow set the switch while
 * onSwitchBarChangedByDataItem is raised, so the listener only writes them back. A user's toggle
 * goes through a confirmation dialog and is logged. The view binding exists only between
 * onCreateView and onDestroyView, and separate portrait and landscape description layouts are
 * swapped when the orientation changes.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.shake

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.analytics.Status
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.settings.lib.android.view.GONE
import com.samsung.android.plugin.sharedlib.settings.lib.android.view.VISIBLE
import com.samsung.android.plugin.sharedlib.settings.ui.landscapelayout.isLandscapeLayoutMode
import com.samsung.android.waterplugin.databinding.SettingsFragmentShakeBinding
import com.samsung.android.waterplugin.settings.module.advanced.GestureDetailPageFragment
import com.samsung.android.waterplugin.settings.module.advanced.util.Tutorial
import com.samsung.android.waterplugin.settings.module.advanced.util.TutorialRequest
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.ButtonAndGesturesSubFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.util.tryWithExclusiveUniversalGesturesDialog
import com.samsung.android.waterplugin.settings.module.util.isOneUI8WatchOrHigher
import com.samsung.android.waterplugin.settings.remotedataitem.RemoteDataItem
import com.samsung.android.waterplugin.settings.util.toOnOffAlphabet
import com.samsung.android.waterplugin.utils.LinkifyUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * [ShakeFragment]는 OneUI8 이상 워치에서만 사용되고 [GestureDetailPageFragment]를 대체한다.
 */
class ShakeFragment : ButtonAndGesturesSubFragment() {
    /**
     * Static helpers take the fragment explicitly and reach its private members through it.
     */
    companion object {
        /** The switch is put back off (the user said No to the gesture dialog). */
        @JvmStatic
        fun uncheckSwitchBar(fragment: ShakeFragment) {
            fragment.binding.switchBar.setChecked(false)
        }

        /** The switch changed: a change from the data item is only written back, a user's goes through the dialog. */
        @JvmStatic
        fun onSwitchBarChanged(fragment: ShakeFragment, switchBar: Any?, isChecked: Boolean): Unit = with(fragment) {
            // Changes coming from the data item are written back without the dialog or logging
            if (onSwitchBarChangedByDataItem) {
                dismissAlertsAndRejectCalls.value = isChecked
            } else {
                // "Yes" stores the new state and "No" puts the switch back off; if the activity is
                // null, no dialog appears and nothing is stored.
                activity?.tryWithExclusiveUniversalGesturesDialog(
                    deviceId = deviceId,
                    gesture = title,
                    isEnabled = isChecked,
                    onYes = { dismissAlertsAndRejectCalls.value = isChecked },
                    onNo = { uncheckSwitchBar(fragment) },
                )

                // This is logged once per user toggle, whatever the dialog answer, and even when
                // no dialog was shown.
                saLogger.log(Event.DISMISS_ALERTS_AND_REJECT_CALLS)
            }
        }

        /**
         * OneUI8 and later watches get this page; older ones keep GestureDetailPageFragment.
         */
        fun getShakeFragmentClass(deviceId: String) = when (isOneUI8WatchOrHigher(deviceId)) {
            true -> ShakeFragment::class.java
            false -> GestureDetailPageFragment::class.java
        }
    }

    override fun getScreenId(): String = PageId.SHAKE_TO_DISMISS.id

    override fun getTitle(): String = getString(R.string.shake)

    /**
     * Set in setViewModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dismissAlertsAndRejectCalls: RemoteDataItem<Boolean>

    private var _binding: SettingsFragmentShakeBinding? = null
    /**
     * Valid only while the view exists; any access after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * True only while the flow collector in initView is setting the switch.
     */
    private var onSwitchBarChangedByDataItem = false

    override fun setViewModel() {
        dismissAlertsAndRejectCalls =
            RemoteDataItem(lifecycleScope, deviceId, Advanced.DISMISS_ALERTS_AND_REJECT_CALLS)
    }

    override fun initViewModel() {}

    override fun initView() {
        // Null makes updateOrientationLayout fall back to the current resources configuration.
        updateOrientationLayout(null)
        listOf(
            binding.lottieViewPort,
            binding.lottieViewLand
        ).onEach {
            // In right wrist mode, both animations are mirrored horizontally.
            it.scaleX = if (isRightWristMode()) {
                -1.0f
            } else {
                1.0f
            }
        }
        // Both description variants get the tutorial link, because updateOrientationLayout shows
        // only one of them at a time.
        listOf(
            binding.description2Port,
            binding.description2Land
        ).onEach { textView ->
            LinkifyUtils.linkify(
                textView,
                StringBuilder(getString(R.string.settings_to_try_it_out_start_the_tutorial))
            ) {
                // Nothing happens without an attached activity, and the tutorial event is logged
                // only when the tutorial actually starts.
                activity?.let {
                    if (TutorialRequest(Tutorial.DISMISS_ALERT).tryStartTutorial(it, deviceId)) {
                        saLogger.log(Event.DISMISS_ALERTS_AND_REJECT_CALLS_TUTORIAL)
                    }
                }
            }
        }

        with(binding) {
            switchBar.setSessionDescription(title)
            switchBar.addOnSwitchChangeListener { switchView, isChecked ->
                onSwitchBarChanged(this@ShakeFragment, switchView, isChecked)
            }
        }

        // Null values record no status but still map to false, so the switch shows off. Collection
        // runs in the view lifecycle scope, so it stops when the view is destroyed.
        dismissAlertsAndRejectCalls.flow.onEach {
            if (it != null) saLogger.putStatus(
                Status.STATUS_SHAKE_TO_DISSMISS, it.toOnOffAlphabet()
            )
        }.map { it == true }.onEach { isChecked ->
            val originalIsByItem = onSwitchBarChangedByDataItem
            // The old flag value is restored rather than cleared, so a nested call keeps the
            // caller's state.
            onSwitchBarChangedByDataItem = true
            binding.switchBar.setChecked(isChecked)
            onSwitchBarChangedByDataItem = originalIsByItem
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The new configuration is passed on so the layout choice uses it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateOrientationLayout(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding root is added to mContainer and mRootView is returned, so the page sits
        // inside the base class layout; if mContainer is null, the binding is inflated but not
        // attached.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SettingsFragmentShakeBinding.inflate(inflater, container, false)
        mContainer?.addView(binding.root)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it lets the destroyed view hierarchy go and makes later binding access fail
        // fast.
        _binding = null
    }

    /**
     * @param configuration provide if it was a configuration change
     */
    private fun updateOrientationLayout(configuration: Configuration?) {
        // Given the example of a landscape config, the landscape description layout is shown and
        // the portrait one is hidden, and the reverse in portrait.
        val config = configuration ?: resources.configuration
        val isLandscape = isLandscapeLayoutMode(config)

        binding.layoutDescriptionPort.visibility = GONE(isLandscape)
        binding.layoutDescriptionLand.visibility = VISIBLE(isLandscape)
    }
}
