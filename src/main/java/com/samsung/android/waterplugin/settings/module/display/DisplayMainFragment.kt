/*
 * Shows and edits a connected watch's display settings: a brightness seek bar, switch rows such as
 * always-on display and the wake options, and list rows that open a picker for screen timeout and
 * show-last-app. Values arrive as LiveData from the display view model, and the Observer fields
 * mirror them into the rows. A tap flips the view-model value and sends it to the device through
 * SettingsDataManager.putDataItem, and the change is also logged for analytics. Power saving,
 * school time and always-on display state are copied into StateFlows whose collectors, started in
 * initView, enable or disable the affected rows and set the reason text. The companion's static
 * functions let other code push changes straight into those observers.
 */
package com.samsung.android.waterplugin.settings.module.display

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.widget.SeslSeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.samsung.android.companionservice.aidl.settings.RequestItem
import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.analytics.Event
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.analytics.Status
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.companionservice.settings.log.SMLog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.activity.setting.items.HintButtonInfo
import com.samsung.android.waterplugin.activity.setting.items.HintView
import com.samsung.android.waterplugin.databinding.DisplaySettingsBinding
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.manager.isSupport
import com.samsung.android.waterplugin.settings.module.accessibility.VisibilityEnhancementsFragment
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedMainFragment
import com.samsung.android.waterplugin.settings.module.display.util.disableWith
import com.samsung.android.waterplugin.settings.module.display.util.enableWith
import com.samsung.android.waterplugin.settings.module.util.isUosWatchOrHigher
import com.samsung.android.waterplugin.utils.SALogUtil

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DisplayMainFragment : DisplaySettingsFragment(), View.OnClickListener {

    /**
     * _binding is non-null only between onCreateView, which inflates it, and onDestroyView, which
     * clears it. binding throws outside that window, so every observer, collector and delayed post
     * that touches it must run while the view exists.
     */
    var _binding: DisplaySettingsBinding? = null
    val binding: DisplaySettingsBinding
        get() = _binding!!

    /**
     * Refreshed in each onResume from SharedCommonUtils.isTalkBackOn. While true, every progress
     * change on the seek bar commits brightness at once instead of waiting for the drag to end.
     */
    private var isTalkbackEnable = false
    /**
     * Main-looper handler used only for the delayed highlight posts. onDestroyView drops its
     * pending callbacks, so a highlight cannot run after binding is cleared.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * These flows mirror view-model state and drive which rows are enabled. powerSavingMode is set
     * from psmStatus, schoolTimeMode from the alwaysOnDisplayDisabled string, and alwaysOnDisplay
     * from the always-on observer. Because they are StateFlows, they notify collectors again only
     * when the value actually changes, and each collector first runs with the current value.
     */
    internal val powerSavingMode = MutableStateFlow(false)
    internal val schoolTimeMode = MutableStateFlow(false)
    /**
     * Read once, when the fragment is constructed. When true, an enabled always-on display locks
     * the wake-on-touch-screen row.
     */
    internal val screenWakeUpV2Feature =
        MutableStateFlow(isSupport(SettingsFeature.SCREEN_WAKE_UP_V2))
    internal val alwaysOnDisplay = MutableStateFlow(false)
    /**
     * Collected in initView: NONE re-enables always-on display through the normal checks, and
     * SCHOOL_TIME disables it. The flow starts at NONE.
     */
    internal val alwaysOnDisplayDisabled =
        MutableStateFlow(AlwaysOnDisplayDisabledReason.NONE)

    /**
     * Handed to the base class through getNavigationFragmentClass.
     */
    private val navigationFragmentClass = SettingsListView::class.java

    /**
     * Identity hooks for DisplaySettingsFragment: the class name, the navigation class, the
     * analytics page id and the screen title.
     */
    override fun getClassName(): String {
        return DisplayMainFragment::class.java.name
    }

    override fun getNavigationFragmentClass(): Class<out Fragment> {
        return navigationFragmentClass
    }

    /**
     * This page id tags every insertSALog event raised from this screen and every hint button.
     */
    override fun getScreenId(): String {
        return PageId.DISPLAY.id
    }

    override fun getTitle(): String {
        return getString(R.string.display_menu_title)
    }

    /**
     * Each reason carries the subtext shown under a disabled row. disableWith receives the string
     * id, and a null reason passes null.
     */
    enum class DisableReason(@StringRes val stringId: Int?) {
        ALWAYS_ON_DISPLAY_ON(R.string.stays_on_while_always_on_display_is_on),
        POWER_SAVING_MODE(R.string.unavailable_while_power_saving_is_on),
        SCHOOL_TIME_MODE(R.string.unavailable_during_school_time);
    }

    /**
     * Disables the row with the reason's text. Called without a reason, disableWith gets null.
     */
    internal fun disableAlwaysOnDisplay(reason: DisableReason? = null) {
        binding.alwaysOnDisplay.disableWith(reason?.stringId)
    }

    /**
     * Re-enabling first checks the other blocking modes, so clearing one mode never unlocks a row
     * that another still blocks, and power saving wins when both are on. Example: with power
     * saving and school time both on, school time ending runs this, and the row stays disabled
     * with the power-saving text.
     */
    internal fun enableAlwaysOnDisplay() {
        binding.alwaysOnDisplay.apply {
            when {
                powerSavingMode.value -> disableWith(DisableReason.POWER_SAVING_MODE.stringId)
                schoolTimeMode.value -> disableWith(DisableReason.SCHOOL_TIME_MODE.stringId)
                else -> enableWith()
            }
        }
    }

    internal fun disableWakeOnWristRaised(reason: DisableReason? = null) {
        binding.wakeOnWristRaised.disableWith(reason?.stringId)
    }

    /**
     * Follows the same rule as enableAlwaysOnDisplay: power saving is checked first, then school
     * time, before the row is enabled.
     */
    internal fun enableWakeOnWristRaised() {
        binding.wakeOnWristRaised.apply {
            when {
                powerSavingMode.value -> disableWith(DisableReason.POWER_SAVING_MODE.stringId)
                schoolTimeMode.value -> disableWith(DisableReason.SCHOOL_TIME_MODE.stringId)
                else -> enableWith()
            }
        }
    }

    internal fun disableWakeOnTouchScreen(reason: DisableReason? = null) {
        binding.wakeOnTouchScreen.disableWith(reason?.stringId)
    }

    /**
     * Power saving does not block this row, but school time does. With the wake-up v2 feature, an
     * enabled always-on display blocks it too and uses the always-on reason text.
     */
    internal fun enableWakeOnTouchScreen() {
        binding.wakeOnTouchScreen.apply {
            when {
                schoolTimeMode.value -> disableWith(DisableReason.SCHOOL_TIME_MODE.stringId)
                screenWakeUpV2Feature.value && alwaysOnDisplay.value -> disableWith(
                    DisableReason.ALWAYS_ON_DISPLAY_ON.stringId
                )
                else -> enableWith()
            }
        }
    }

    /**
     * Under power saving the subtext is the fixed-timeout plural rather than the enum string, so
     * the row states the forced timeout. Any other reason falls back to the enum's string id.
     */
    internal fun disableScreenTimeout(reason: DisableReason? = null) {
        binding.screenTimeout.apply {
            if (reason == DisableReason.POWER_SAVING_MODE) {
                disableWith(screenTimeoutSubTextOnPsm())
            } else {
                disableWith(reason?.stringId)
            }
        }
    }

    /**
     * School time does not affect this row. Enabling restores the subtext built from the current
     * list and selected index, which is null if either one is missing.
     */
    internal fun enableScreenTimeout() {
        binding.screenTimeout.apply {
            when {
                powerSavingMode.value -> disableWith(screenTimeoutSubTextOnPsm())
                else -> enableWith(screenTimeoutSubText())
            }
        }
    }

    /**
     * Returns null when the view model has no selected index or no timeout list. Otherwise it
     * formats the selected entry with getScreenTimeoutSubText.
     */
    private fun screenTimeoutSubText(): String? {
        return getDisplaySettingsViewModel().selectedScreenTimeoutIndex.value?.let { index ->
            getDisplaySettingsViewModel().screenTimeoutList?.let { timeoutList ->
                getScreenTimeoutSubText(timeoutList, index)
            }
        }
    }

    /**
     * PSM_SCREEN_TIMEOUT is passed both as the plural count and as the format argument.
     */
    private fun screenTimeoutSubTextOnPsm(): String {
        return getQuantityString(this, R.plurals.set_to_second_while_power_saving_is_on, PSM_SCREEN_TIMEOUT, PSM_SCREEN_TIMEOUT)
    }

    /**
     * The row is hidden in kids mode and when the advanced media controls v2 feature is supported.
     * Outside kids mode in the v2 case, setHintView offers a link to the advanced screen instead.
     */
    private val autoLaunchMediaControlVisibility: Int
        get() = if (isKidsMode() || isSupport(SettingsFeature.ADVANCED_MEDIA_CONTROLS_V2)) View.GONE else View.VISIBLE

    /**
     * Needs _binding set by onCreateView. It sets labels, the brightness range and its listener,
     * hides rows the device or its version does not support, and wires every clickable row to
     * onClick. It then starts the StateFlow collectors that keep row enablement in step with the
     * modes.
     */
    override fun initView() {
        // The view setup below is skipped when the fragment has no activity, but the collectors
        // further down are started either way.
        activity?.let {
            // Devices with adaptive brightness get that title on the same row. The click handler
            // and the setting key it writes stay the same.
            binding.autoLowBrightness.setText(
                if (isSupport(SettingsFeature.ADAPTIVE_BRIGHTNESS)) {
                    getString(R.string.adaptive_brightness_title_text)
                } else {
                    getString(R.string.auto_low_brightness_title_text)
                }
            )
            // The seek bar holds 1000 steps per level, with level 1 at zero, so its top is (max
            // level - 1) * 1000. For example, a max level of 11 gives a range of 0..10000. If the
            // reply is missing or is not an Int, the layout's maximum stays.
            if (isSupport(SettingsFeature.ENHANCED_BRIGHTNESS_LEVEL)) {
                val data =
                    CompanionServiceClient
                        .getWatchSettingValue(
                            deviceId,
                            RequestItem(DisplaySettings.BRIGHTNESS_MAX_LEVEL)
                        )
                (data?.value as? Int)?.let { brightnessMaxLevel ->
                    binding.brightnessSeekbar.max = (brightnessMaxLevel - 1) * 1000
                }
            }
            binding.autoLaunchMediaControlLayout.visibility = autoLaunchMediaControlVisibility
            // The seek bar's accessibility description reuses the brightness label.
            binding.brightnessSeekbar.contentDescription = binding.brightnessText.text
            binding.brightnessSeekbar.setOnSeekBarChangeListener(object :
                SeslSeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeslSeekBar) {
                    // do nothing
                }

                // Without the accessibility flag, brightness is committed once, when the drag
                // ends.
                override fun onStopTrackingTouch(seekBar: SeslSeekBar) {
                    setBrightness(seekBar)
                }

                // fromUser is not checked. When isTalkbackEnable is true, any progress change
                // reported here, including one set by mBrightnessObserver, is committed through
                // setBrightness.
                override fun onProgressChanged(seekBar: SeslSeekBar, progress: Int, fromUser: Boolean) {
                    if (isTalkbackEnable) {
                        onStopTrackingTouch(seekBar)
                    }
                }
            })
            val companionServiceClient = CompanionServiceClient
            // Without a hardware bezel, the bezel row and its divider are hidden. initViewModel
            // uses the same check to skip observing the bezel value.
            if (!companionServiceClient.isSupportHwBezel(
                    deviceId
                )
            ) {
                binding.wakeOnTuringBezel.visibility = View.GONE
                binding.wakeOnTouchScreenDivider.container.visibility = View.GONE
            }
            // An empty version string is read as 0.0 before parsing. Any version up to 4 hides the
            // font size and style row and the font divider: "4.0" hides them, and "4.5" shows
            // them.
            val wearOsVersion =
                companionServiceClient.getWatchOneUiVersion(deviceId).let { str -> if (str.isEmpty()) "0.0" else str }.toFloat()
            if (wearOsVersion <= 4) {
                binding.fontDivider.visibility = View.GONE
                binding.fontSizeAndStyle.visibility = View.GONE
            }

            // Kids mode swaps in a family-specific subtext for touch sensitivity.
            if (isKidsMode()) {
                binding.touchSensitivity.setSubText(R.string.touch_sensitivity_subtext_for_family)
            }

            // Each row routes to onClick, which dispatches on the view id, so a row added here
            // needs a matching branch there.
            binding.autoLowBrightness.setOnClickListener(this)
            binding.alwaysOnDisplay.setOnClickListener(this)
            binding.wakeOnWristRaised.setOnClickListener(this)
            binding.wakeOnTouchScreen.setOnClickListener(this)
            binding.wakeOnTuringBezel.setOnClickListener(this)
            binding.autoLaunchMediaControl.setOnClickListener(this)
            binding.screenTimeout.setOnClickListener(this)
            binding.showLastApp.setOnClickListener(this)
            binding.showChargingInfo.setOnClickListener(this)
            binding.touchSensitivity.setOnClickListener(this)
            binding.fontSizeAndStyle.setOnClickListener(this)
        }

        // Four collectors run in lifecycleScope. Each StateFlow delivers its current value on
        // collection, so every collector runs once at the start with the initial values, which
        // enables the rows, and again on each distinct change.
        lifecycleScope.launch {
            launch {
                // Power saving governs always-on display, wrist raise and screen timeout. Turning
                // it off calls the enable functions, which still honour school time.
                powerSavingMode.collect { powerSavingMode ->
                    WSLog.d(TAG, "powerSavingMode.collect() : $powerSavingMode")
                    when {
                        powerSavingMode -> {
                            disableAlwaysOnDisplay(DisableReason.POWER_SAVING_MODE)
                            disableWakeOnWristRaised(DisableReason.POWER_SAVING_MODE)
                            disableScreenTimeout(DisableReason.POWER_SAVING_MODE)
                        }
                        else -> {
                            enableAlwaysOnDisplay()
                            enableWakeOnWristRaised()
                            enableScreenTimeout()
                        }
                    }
                }
            }
            launch {
                // School time governs always-on display, wrist raise and touch-screen wake.
                // Re-enabling goes through the enable functions, which check power saving and
                // always-on display again.
                schoolTimeMode.collect { schoolTimeMode ->
                    WSLog.d(TAG, "schoolTimeMode.collect() : $schoolTimeMode")
                    when {
                        schoolTimeMode -> {
                            disableAlwaysOnDisplay(DisableReason.SCHOOL_TIME_MODE)
                            disableWakeOnWristRaised(DisableReason.SCHOOL_TIME_MODE)
                            disableWakeOnTouchScreen(DisableReason.SCHOOL_TIME_MODE)
                        }
                        else -> {
                            enableAlwaysOnDisplay()
                            enableWakeOnWristRaised()
                            enableWakeOnTouchScreen()
                        }
                    }
                }
            }
            launch {
                alwaysOnDisplay.collect { alwaysOnDisplay ->
                    WSLog.d(TAG, "alwaysOnDisplay.collect() : $alwaysOnDisplay")
                    // Always-on display locks wake-on-touch-screen only with the wake-up v2
                    // feature. Without it, changes here leave that row alone.
                    if (screenWakeUpV2Feature.value) {
                        when {
                            alwaysOnDisplay -> disableWakeOnTouchScreen(DisableReason.ALWAYS_ON_DISPLAY_ON)
                            else -> enableWakeOnTouchScreen()
                        }
                    }
                }
            }
            launch {
                alwaysOnDisplayDisabled.collect { alwaysOnDisplayDisabled ->
                    WSLog.d(TAG, "alwaysOnDisplayDisabled.collect() : $alwaysOnDisplayDisabled")
                    // NONE re-enables always-on display through the normal checks. SCHOOL_TIME
                    // disables it only when schoolTimeMode is false, because otherwise the
                    // school-time collector has already disabled it with the same reason.
                    when (alwaysOnDisplayDisabled) {
                        AlwaysOnDisplayDisabledReason.NONE -> {
                            enableAlwaysOnDisplay()
                        }
                        AlwaysOnDisplayDisabledReason.SCHOOL_TIME -> {
                            if (!schoolTimeMode.value) {
                                disableAlwaysOnDisplay(DisableReason.SCHOOL_TIME_MODE)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds each view-model LiveData to its Observer for the view's lifetime. The last two go
     * through the observe helper and feed the companion handlers, which turn the power-saving
     * status and the disabled-reason string into the powerSavingMode and schoolTimeMode flows.
     */
    override fun initViewModel() {
        getDisplaySettingsViewModel().brightness.observe(
            viewLifecycleOwner,
            mBrightnessObserver
        )
        getDisplaySettingsViewModel().outdoorMode.observe(
            viewLifecycleOwner,
            mOutdoorModeObserver
        )
        getDisplaySettingsViewModel().autoLowBrightness.observe(
            viewLifecycleOwner,
            mAutoLowBrightnessObserver
        )
        getDisplaySettingsViewModel().alwaysOnDisplay.observe(
            viewLifecycleOwner,
            mAlwaysOnDisplayObserver
        )
        getDisplaySettingsViewModel().wakeOnWristRaised.observe(
            viewLifecycleOwner,
            mWakeOnWristRaisedObserver
        )
        getDisplaySettingsViewModel().wakeOnTouchScreen.observe(
            viewLifecycleOwner,
            mWakeOnTouchScreenObserver
        )
        // Bezel observation is registered only when the device reports a hardware bezel, matching
        // the row hidden in initView.
        if (CompanionServiceClient.isSupportHwBezel(deviceId)) {
            getDisplaySettingsViewModel().wakeOnTurningBezel.observe(
                viewLifecycleOwner,
                mWakeOnTurningBezelObserver
            )
        }
        getDisplaySettingsViewModel().autoLaunchMediaControl.observe(
            viewLifecycleOwner,
            mAutoLaunchMediaControlObserver
        )
        getDisplaySettingsViewModel().selectedScreenTimeoutIndex.observe(
            viewLifecycleOwner,
            mSelectedScreenTimeoutObserver
        )
        getDisplaySettingsViewModel().selectedShowLastAppIndex.observe(
            viewLifecycleOwner,
            mSelectedShowLastAppObserver
        )
        getDisplaySettingsViewModel().showChargingInfo.observe(
            viewLifecycleOwner,
            mShowChargingInfoObserver
        )
        getDisplaySettingsViewModel().touchSensitivity.observe(
            viewLifecycleOwner,
            mTouchSensitivityModeObserver
        )
        // psmStatus feeds the powerSavingMode flow rather than a row. That flow's collector then
        // disables or enables the affected rows.
        observe(getDisplaySettingsViewModel().psmStatus) { psmStatus ->
            onPowerSavingModeChanged(this, psmStatus)
        }
        observe(getDisplaySettingsViewModel().alwaysOnDisplayDisabled) { alwaysOnDisplayDisabled ->
            onSchoolTimeModeChanged(this, alwaysOnDisplayDisabled)
        }
    }

    /**
     * Moves the seek bar to the reported level while keeping its position within that level's
     * 1000-step band. Example: with progress 3450 and brightness 5, 450 - 1000 + 5000 gives 4450,
     * which setBrightness maps back to 4450 / 1000 + 1 = 5. A null level resets progress to 0
     * without logging.
     */
    private val mBrightnessObserver = Observer<Int> { brightness ->
        brightness?.let {
            val progress = binding.brightnessSeekbar.progress % 1000 - 1000 + it * 1000
            binding.brightnessSeekbar.progress = progress
            SALogUtil.registerPrefDetailSALog(
                context,
                Status.DISPLAY_MAIN_PAGE_BRIGHTNESS.statusId,
                brightness.toString()
            )
        } ?: run {
            binding.brightnessSeekbar.progress = 0
        }
    }

    /**
     * True dims the brightness label and icon to 0.4 alpha and disables the seek bar, false
     * restores them, and null is ignored.
     */
    private val mOutdoorModeObserver = Observer<Boolean> {
        if (it == null) return@Observer
        Log.i(TAG, "it : $it")
        binding.brightnessText.alpha = if (it) 0.4f else 1.0f
        binding.brightnessLayoutIcon.alpha = if (it) 0.4f else 1.0f
        binding.brightnessSeekbar.isEnabled = !it
    }
    /**
     * The switch observers below share one pattern: ignore null or a detached fragment, set the
     * row's checked state, then log the value as 1 or 0.
     */
    private val mAutoLowBrightnessObserver = Observer<Boolean> {
        if (it == null || activity == null) return@Observer
        binding.autoLowBrightness.setChecked(it)
        SALogUtil.registerPrefDetailSALog(
            context,
            Status.DISPLAY_MAIN_PAGE_AUTO_BRIGHTNESS.statusId,
            if (it) "1" else "0"
        )
    }
    /**
     * The flow is updated before the null and activity checks, so it tracks the setting even while
     * detached, and null counts as off. After the switch is set, the touch-screen switch is
     * re-derived because always-on display can force it on.
     */
    private val mAlwaysOnDisplayObserver = Observer<Boolean> {
        alwaysOnDisplay.value = (it == true)
        if (it == null || activity == null) return@Observer
        binding.alwaysOnDisplay.setChecked(it)
        setCheckedWakeOnTouchScreen(null)
        SALogUtil.registerPrefDetailSALog(
            context,
            Status.DISPLAY_MAIN_PAGE_ALWAYS_ON_DISPLAY.statusId,
            if (it) "1" else "0"
        )
    }
    private val mWakeOnWristRaisedObserver = Observer<Boolean> {
        if (it == null || activity == null) return@Observer
        binding.wakeOnWristRaised.setChecked(it)
        SALogUtil.registerPrefDetailSALog(
            context,
            Status.DISPLAY_MAIN_PAGE_WAKE_ON_WRIST_RAISED.statusId,
            if (it) "1" else "0"
        )
    }
    /**
     * Goes through setCheckedWakeOnTouchScreen instead of setting the switch directly, so an
     * enabled always-on display can override the reported value.
     */
    private val mWakeOnTouchScreenObserver = Observer<Boolean> {
        if (it == null || activity == null) return@Observer
        setCheckedWakeOnTouchScreen(it)
        SALogUtil.registerPrefDetailSALog(
            context,
            Status.DISPLAY_MAIN_PAGE_WAKE_ON_TOUCH_SCREEN.statusId,
            if (it) "1" else "0"
        )
    }
    private val mWakeOnTurningBezelObserver = Observer<Boolean> {
        if (it == null || activity == null) return@Observer
        binding.wakeOnTuringBezel.setChecked(it)
        SALogUtil.registerPrefDetailSALog(
            context,
            Status.DISPLAY_MAIN_PAGE_WAKE_ON_TURNING_BEZEL.statusId,
            if (it) "1" else "0"
        )
    }
    private val mAutoLaunchMediaControlObserver = Observer<Boolean> {
        if (it == null || activity == null) return@Observer
        binding.autoLaunchMediaControl.setChecked(it)
        SALogUtil.registerPrefDetailSALog(
            context,
            Status.DISPLAY_MAIN_PAGE_AUTO_LAUNCH_MEDIA_CONTROL.statusId,
            if (it) "1" else "0"
        )
    }
    /**
     * Skips when the timeout list is missing or empty, and when psmStatus equals PSM_ON, so the
     * fixed power-saving subtext set by disableScreenTimeout is not overwritten. The subtext is
     * hidden when it is empty, and the index is logged 1-based.
     */
    private val mSelectedScreenTimeoutObserver = Observer<Int> { index ->
        Log.d(TAG, "getSelectedScreenTimeoutIndex")
        index?.let {
            if (getDisplaySettingsViewModel().screenTimeoutList.isNullOrEmpty() || activity == null) return@Observer
            val psm = getDisplaySettingsViewModel().psmStatus.value
            if (psm == PSM_ON) return@Observer
            binding.screenTimeout.setSubText(
                getDisplaySettingsViewModel().screenTimeoutList?.let { list ->
                    getScreenTimeoutSubText(
                        list,
                        it
                    )
                }
            )
            binding.screenTimeout.setSubTextVisibility(if (TextUtils.isEmpty(binding.screenTimeout.subText)) View.GONE else View.VISIBLE)
            SALogUtil.registerPrefDetailSALog(
                context,
                Status.DISPLAY_MAIN_PAGE_SCREEN_TIMEOUT.statusId,
                (index + 1).toString()
            )
        }
    }
    /**
     * Sets the show-last-app subtext from the list and the selected index. Nothing happens when
     * the list is missing or empty or the fragment is detached, and the index is logged 1-based.
     */
    private val mSelectedShowLastAppObserver = Observer<Int> { index ->
        index?.let {
            if (getDisplaySettingsViewModel().showLastAppList.isNullOrEmpty() || activity == null) return@Observer
            binding.showLastApp.setSubText(
                getDisplaySettingsViewModel().showLastAppList?.let { list ->
                    getShowLastAppSubText(
                        list,
                        it
                    )
                }
            )
            SALogUtil.registerPrefDetailSALog(
                context,
                Status.DISPLAY_MAIN_PAGE_SHOW_LAST_APP.statusId,
                (index + 1).toString()
            )
        }
    }
    private val mShowChargingInfoObserver = Observer<Boolean> {
        if (it == null || activity == null) return@Observer
        binding.showChargingInfo.setChecked(it)
        SALogUtil.registerPrefDetailSALog(
            context,
            Status.DISPLAY_MAIN_PAGE_SHOW_CHARGING_INFO.statusId,
            if (it) "1" else "0"
        )
    }
    private val mTouchSensitivityModeObserver = Observer<Boolean> {
        if (it == null || activity == null) return@Observer
        binding.touchSensitivity.setChecked(it)
        SALogUtil.registerPrefDetailSALog(
            context,
            Status.DISPLAY_MAIN_PAGE_TOUCH_SENSITIVITY.statusId,
            if (it) "1" else "0"
        )
    }

    /**
     * Formats every entry in the list, then picks the selected one, and a failure while formatting
     * keeps what was built so far. Entries under a minute show as seconds, exactly 60 as 1 minute,
     * and 120 and above as whole minutes with the remainder dropped (150 gives 2 minutes).
     * Anything else shows as seconds using the full value (90 gives 90 seconds).
     */
    private fun getScreenTimeoutSubText(screenTimeoutList: ArrayList<Int>, selectedScreenTimeoutIndex: Int): String {
        val result = ArrayList<String>()
        try {
            for (scroll in screenTimeoutList) {
                val minutes = scroll / 60
                val seconds = scroll % 60
                when {
                    minutes == 0 && seconds > 0 -> {
                        // With no activity no text is produced, so the list stays empty and the
                        // method returns an empty string.
                        activity?.resources?.getQuantityString(R.plurals.screen_timeout_second, seconds, seconds)?.let {
                            result.add(String.format(it))
                        }
                    }
                    minutes == 1 && seconds == 0 -> {
                        activity?.resources?.getQuantityString(R.plurals.screen_timeout_minute, 1, 1)?.let {
                            result.add(String.format(it))
                        }
                    }
                    minutes > 1 -> {
                        activity?.resources?.getQuantityString(R.plurals.screen_timeout_minute, minutes, minutes)?.let {
                            result.add(String.format(it))
                        }
                    }
                    else -> {
                        // Reached for 61..119 and for zero or negative values, each shown as a
                        // seconds count of the whole value.
                        activity?.resources?.getQuantityString(R.plurals.screen_timeout_second, scroll, scroll)?.let {
                            result.add(String.format(it))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An index outside the list, or an empty selected entry, falls back to the last formatted
        // entry. An empty result gives an empty string.
        try {
            if (!TextUtils.isEmpty(result[selectedScreenTimeoutIndex])) {
                return result[selectedScreenTimeoutIndex]
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return if (result.size == 0) "" else result.last()
    }

    /**
     * Formats each entry by range: 0 is never, A_MIN up to but not including A_HOUR is minutes via
     * getMin, A_HOUR and above is hours via getHour, and any other value is seconds. An entry
     * whose formatting throws is shown as its raw number, so the result keeps one string per entry
     * and the indexes stay aligned.
     */
    private fun getShowLastAppSubText(showLastAppList: ArrayList<Int>, showLastAppListIndex: Int): String {
        val result = ArrayList<String>()
        for (seconds in showLastAppList) {
            SMLog.d(TAG, "getShowLastAppSubText() : seconds=$seconds")
            try {
                when {
                    seconds == 0 -> {
                        result.add(getString(R.string.show_last_app_never))
                    }
                    seconds in A_MIN until A_HOUR -> {
                        result.add(getQuantityString(this, R.plurals.show_last_app_within_minutes, getMin(seconds), getMin(seconds)))
                    }
                    seconds in A_HOUR..Int.MAX_VALUE -> {
                        result.add(getQuantityString(this, R.plurals.show_last_app_within_hours, getHour(seconds), getHour(seconds)))
                    }
                    else -> {
                        result.add(getQuantityString(this, R.plurals.show_last_app_within_seconds, seconds, seconds))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SMLog.e(TAG, "getShowLastAppSubText() : Exception : $e")
                result.add(seconds.toString())
            }
        }
        // An index beyond the list falls back to the last entry, and an empty list gives an empty
        // string.
        return if (showLastAppListIndex < result.size) {
            result[showLastAppListIndex]
        } else {
            if (result.isNotEmpty()) result.last() else ""
        }
    }

    /**
     * With the wake-up v2 feature, an enabled always-on display forces the switch on. Otherwise
     * the switch shows isChecked, or the view-model value when isChecked is null. Without the
     * feature, null leaves the switch untouched. The feature is checked live here, while
     * screenWakeUpV2Feature was read at construction.
     */
    private fun setCheckedWakeOnTouchScreen(isChecked: Boolean?) {
        binding.wakeOnTouchScreen.apply {
            if (isSupport(SettingsFeature.SCREEN_WAKE_UP_V2)) {
                if (getDisplaySettingsViewModel().alwaysOnDisplay.value == true) {
                    setChecked(true)
                } else {
                    setChecked(
                        isChecked ?: (
                                getDisplaySettingsViewModel().wakeOnTouchScreen.value == true
                                )
                    )
                }
            } else {
                isChecked?.let { this.setChecked(it) }
            }
        }
    }

    /**
     * The menu is cleared before inflating so repeated calls do not stack duplicate items.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        Log.i(TAG, "Display onCreateOptionsMenu")
        menu.clear()
        menuInflater.inflate(R.menu.menu_settings, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    /**
     * The base call runs first, then this screen's layout is inflated into binding and added to
     * mContainer. The view returned is mRootView, not binding.root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        _binding = DisplaySettingsBinding.inflate(inflater, container, false)
        mContainer?.addView(binding.root)
        // A highlight request arrives as the intent's index extra. It is reset to -1 in the intent
        // so the same intent does not highlight again when the view is rebuilt. highlightIndex
        // lives in the companion, so all instances share it.
        activity?.intent?.let { intent ->
            highlightIndex = intent.getIntExtra("index", -1)
            intent.putExtra("index", -1)
        }
        return mRootView
    }

    /**
     * Pending highlight posts are removed before the binding is cleared, because they read
     * binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * Search is handled here, but the return value still comes from the base implementation.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_search -> {
                SALogUtil.insertSALog(
                    getScreenId(),
                    Event.SEARCH_BUTTON.eventId,
                    Event.SEARCH_BUTTON.eventName
                )
                Navigator.startSearchActivity(requireContext())
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * showHighlight runs on every resume but acts only while highlightIndex is set. The
     * accessibility flag is read again so the brightness listener follows the current state.
     */
    override fun onResume() {
        super.onResume()
        showHighlight()
        isTalkbackEnable = SharedCommonUtils.isTalkBackOn(context)
    }

    /**
     * Index 1 highlights auto-launch media control and 2 highlights always-on display, each after
     * 1000 ms, while other values are dropped. The index is reset to -1 either way, so a highlight
     * runs only once per request.
     */
    private fun showHighlight() {
        if (highlightIndex > -1) {
            when (highlightIndex) {
                1 -> try {
                    handler.postDelayed(
                        { highlightAutoLaunchMediaControl(this) },
                        1000
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                2 -> try {
                    handler.postDelayed(
                        { highlightAlwaysOnDisplay(this) },
                        1000
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            highlightIndex = -1
        }
    }

    /**
     * Writes the level to the view model, which also drives mBrightnessObserver, and sends it to
     * the device. Example: progress 0 gives level 1, and progress 9999 gives level 10.
     */
    private fun setBrightness(seekBar: SeslSeekBar) {
        // Seek bar progress spans 1000 steps per brightness level, levels start at 1
        val progress = seekBar.progress / 1000 + 1
        getDisplaySettingsViewModel().brightness.value = progress
        SettingsDataManager.putDataItem(deviceId, DisplaySettings.BRIGHTNESS, progress)
        SALogUtil.insertSALog(
            getScreenId(),
            Event.DISPLAY_MAIN_PAGE_BRIGHTNESS.eventId,
            Event.DISPLAY_MAIN_PAGE_BRIGHTNESS.eventName
        )
    }

    /**
     * Builds the related-link buttons. The visibility or vision enhancements link is always added.
     * The media-control link is added only outside kids mode with the advanced media controls v2
     * feature, which is when that row is hidden on this screen. The media link asks the target to
     * open that section and highlight the row by its resource id.
     */
    override fun setHintView() {
        val list = ArrayList<HintButtonInfo>()
        // The title depends on isUosWatchOrHigher, and the same string fills both text arguments
        // of the button.
        val stringForVisibilityEnhancements =
            if (isUosWatchOrHigher(deviceId)) getString(R.string.vision_enhancements_title) else getString(R.string.visibility_enhancements_title)
        list.add(
            HintButtonInfo(
                stringForVisibilityEnhancements,
                VisibilityEnhancementsFragment::class.java,
                getScreenId(),
                Event.RELATIVE_LINK.eventId,
                stringForVisibilityEnhancements,
                object : Navigator.IntentHandler {
                    override fun addDataToIntent(intent: Intent?) {
                        intent?.putExtra("open", "visbility_enhancements")
                    }
                },
                true)
        )
        if (!isKidsMode() && isSupport(SettingsFeature.ADVANCED_MEDIA_CONTROLS_V2)) {
            val stringMediaControl = getString(R.string.auto_launch_media_control_title_text_for_u_os)
            list.add(
                HintButtonInfo(
                    stringMediaControl,
                    AdvancedMainFragment::class.java,
                    getScreenId(),
                    Event.RELATIVE_LINK.eventId,
                    stringMediaControl,
                    object : Navigator.IntentHandler {
                        override fun addDataToIntent(intent: Intent?) {
                            intent?.putExtra("open", "auto_media_control")
                            intent?.putExtra("showHighlight", true)
                            intent?.putExtra("resId", R.id.auto_launch_media_control)
                        }
                    },
                    true
                )
            )
        }
        // Reads the hint view from the host activity, so the activity's layout must contain
        // hint_view.
        val hintView = activity?.findViewById<HintView>(R.id.hint_view) as HintView
        hintView.setButtons(list)
    }

    /**
     * Switch rows flip the view-model value, which updates the switch through its observer, then
     * send the new value with putDataItem and log 1 for on or 2 for off. List and font rows check
     * isViewClickable first and then open another screen.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.auto_low_brightness -> {
                // The current value must be non-null, and its negation becomes the new state.
                val checked = !getDisplaySettingsViewModel().autoLowBrightness.value!!
                getDisplaySettingsViewModel().autoLowBrightness.value = checked
                SettingsDataManager.putDataItem(
                    deviceId,
                    DisplaySettings.AUTO_LOW_BRIGHTNESS,
                    checked
                )
                SALogUtil.insertSALog(
                    getScreenId(),
                    Event.DISPLAY_MAIN_PAGE_AUTO_BRIGHTNESS.eventId,
                    Event.DISPLAY_MAIN_PAGE_AUTO_BRIGHTNESS.eventName,
                    if (checked) "1" else "2"
                )
            }
            R.id.always_on_display -> {
                val checked = !getDisplaySettingsViewModel().alwaysOnDisplay.value!!
                getDisplaySettingsViewModel().alwaysOnDisplay.value = checked
                SettingsDataManager.putDataItem(
                    deviceId,
                    DisplaySettings.ALWAYS_ON_DISPLAY,
                    checked
                )
                SALogUtil.insertSALog(
                    getScreenId(),
                    Event.DISPLAY_MAIN_PAGE_ALWAYS_ON_DISPLAY.eventId,
                    Event.DISPLAY_MAIN_PAGE_ALWAYS_ON_DISPLAY.eventName,
                    if (checked) "1" else "2"
                )
            }
            R.id.wake_on_wrist_raised -> {
                val checked = !getDisplaySettingsViewModel().wakeOnWristRaised.value!!
                getDisplaySettingsViewModel().wakeOnWristRaised.value = checked
                SettingsDataManager.putDataItem(
                    deviceId,
                    DisplaySettings.WAKE_ON_WRIST_RAISED,
                    checked
                )
                SALogUtil.insertSALog(
                    getScreenId(),
                    Event.DISPLAY_MAIN_PAGE_WAKE_ON_WRIST_RAISED.eventId,
                    Event.DISPLAY_MAIN_PAGE_WAKE_ON_WRIST_RAISED.eventName,
                    if (checked) "1" else "2"
                )
            }
            R.id.wake_on_touch_screen -> {
                val checked = !getDisplaySettingsViewModel().wakeOnTouchScreen.value!!
                getDisplaySettingsViewModel().wakeOnTouchScreen.value = checked
                SettingsDataManager.putDataItem(
                    deviceId,
                    DisplaySettings.WAKE_ON_TOUCH_SCREEN,
                    checked
                )
                SALogUtil.insertSALog(
                    getScreenId(),
                    Event.DISPLAY_MAIN_PAGE_WAKE_ON_TOUCH_SCREEN.eventId,
                    Event.DISPLAY_MAIN_PAGE_WAKE_ON_TOUCH_SCREEN.eventName,
                    if (checked) "1" else "2"
                )
            }
            R.id.wake_on_turing_bezel -> {
                val checked = !getDisplaySettingsViewModel().wakeOnTurningBezel.value!!
                getDisplaySettingsViewModel().wakeOnTurningBezel.value = checked
                SettingsDataManager.putDataItem(
                    deviceId,
                    DisplaySettings.WAKE_ON_TURNING_BEZEL,
                    checked
                )
                SALogUtil.insertSALog(
                    getScreenId(),
                    Event.DISPLAY_MAIN_PAGE_WAKE_ON_TURNING_BEZEL.eventId,
                    Event.DISPLAY_MAIN_PAGE_WAKE_ON_TURNING_BEZEL.eventName,
                    if (checked) "1" else "2"
                )
            }
            R.id.auto_launch_media_control -> {
                val checked = !getDisplaySettingsViewModel().autoLaunchMediaControl.value!!
                getDisplaySettingsViewModel().autoLaunchMediaControl.value = checked
                SettingsDataManager.putDataItem(
                    deviceId,
                    DisplaySettings.AUTO_LAUNCH_MEDIA_CONTROL,
                    checked
                )
                SALogUtil.insertSALog(
                    getScreenId(),
                    Event.DISPLAY_MAIN_PAGE_AUTO_LAUNCH_MEDIA_CONTROL.eventId,
                    Event.DISPLAY_MAIN_PAGE_AUTO_LAUNCH_MEDIA_CONTROL.eventName,
                    if (checked) "1" else "2"
                )
            }
            // Opens DisplayListFragment, and the menu type in the bundle tells it which list to
            // show.
            R.id.screen_timeout -> {
                if (isViewClickable()) {
                    val bundle = Bundle().apply {
                        putSerializable(
                            "menu",
                            SettingsConstant.ListTypeMenu.SCREEN_TIMEOUT
                        )
                    }
                    SALogUtil.insertSALog(
                        getScreenId(),
                        Event.DISPLAY_MAIN_PAGE_SCREEN_TIMEOUT.eventId,
                        Event.DISPLAY_MAIN_PAGE_SCREEN_TIMEOUT.eventName
                    )

                    // Replace fragment
                    SettingsNavigator.startReplaceFragment(
                        activity,
                        DisplayListFragment::class.java,
                        bundle,
                        true
                    )
                }
            }
            R.id.show_last_app -> {
                if (isViewClickable()) {
                    val bundle = Bundle().apply {
                        putSerializable(
                            "menu",
                            SettingsConstant.ListTypeMenu.SHOW_LAST_APP
                        )
                    }
                    SALogUtil.insertSALog(
                        getScreenId(),
                        Event.DISPLAY_MAIN_PAGE_SHOW_LAST_APP.eventId,
                        Event.DISPLAY_MAIN_PAGE_SHOW_LAST_APP.eventName
                    )

                    // Replace fragment
                    SettingsNavigator.startReplaceFragment(
                        activity,
                        DisplayListFragment::class.java,
                        bundle,
                        true
                    )
                }
            }
            R.id.show_charging_info -> {
                val checked = !getDisplaySettingsViewModel().showChargingInfo.value!!
                getDisplaySettingsViewModel().showChargingInfo.value = checked
                SettingsDataManager.putDataItem(
                    deviceId,
                    DisplaySettings.SHOW_CHARGING_INFO,
                    checked
                )
                SALogUtil.insertSALog(
                    getScreenId(),
                    Event.DISPLAY_MAIN_PAGE_SHOW_CHARGING_INFO.eventId,
                    Event.DISPLAY_MAIN_PAGE_SHOW_CHARGING_INFO.eventName,
                    if (checked) "1" else "2"
                )
            }
            // Uses the same toggle steps as the rows above, except that the log is sent before the
            // value.
            R.id.touch_sensitivity -> {
                val checked = !getDisplaySettingsViewModel().touchSensitivity.value!!
                getDisplaySettingsViewModel().touchSensitivity.value = checked
                SALogUtil.insertSALog(
                    getScreenId(),
                    Event.DISPLAY_MAIN_PAGE_TOUCH_SENSITIVITY.eventId,
                    Event.DISPLAY_MAIN_PAGE_TOUCH_SENSITIVITY.eventName,
                    if (checked) "1" else "2"
                )
                SettingsDataManager.putDataItem(
                    deviceId,
                    DisplaySettings.TOUCH_SENSITIVITY,
                    checked
                )
            }
            // Font settings open as a separate activity hosting FontSizeAndStyleFragment, with
            // this screen passed as the previous fragment.
            R.id.font_size_and_style -> {
                if (isViewClickable()) {
                    SALogUtil.insertSALog(
                        getScreenId(),
                        Event.DISPLAY_MAIN_PAGE_FONT_SIZE_AND_STYLE.eventId,
                        Event.DISPLAY_MAIN_PAGE_FONT_SIZE_AND_STYLE.eventName
                    )

                    // Start activity
                    SettingsNavigator.startActivity(
                        requireContext(),
                        FontSizeAndStyleFragment::class.java,
                        prevFragmentClass = DisplayMainFragment::class.java
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * The value strings are compared against the view model's alwaysOnDisplayDisabled string in
     * onSchoolTimeModeChanged.
     */
    enum class AlwaysOnDisplayDisabledReason(val value: String) {
        NONE("none"),
        SCHOOL_TIME("schooltime")
    }

    companion object {
        internal const val TAG = "DisplayMainFragment"

        /**
         * PSM_SCREEN_TIMEOUT is the count shown in the power-saving timeout text, and PSM_ON is
         * the psmStatus value that means power saving is on.
         */
        private const val PSM_SCREEN_TIMEOUT = 10
        private const val PSM_ON = 1

        /**
         * Shared across instances: onCreateView sets it from the launching intent, and
         * showHighlight consumes it.
         */
        private var highlightIndex = -1

        /**
         * Only PSM_ON counts as on; null or any other status turns powerSavingMode off.
         */
        @JvmStatic
        fun onPowerSavingModeChanged(fragment: DisplayMainFragment, psmStatus: Int?) {
            WSLog.d(
                TAG,
                "PSMStatus.onChanged() : $psmStatus"
            )
            fragment.powerSavingMode.value = (psmStatus != null && psmStatus == PSM_ON)
        }

        /** The display settings the watch reports, each handed to the screen's observer of that setting (outdoor mode enables or dims the brightness controls). */
        @JvmStatic
        fun onBrightnessChanged(fragment: DisplayMainFragment, value: Int) = fragment.mBrightnessObserver.onChanged(value)

        @JvmStatic
        fun onBrightnessEnabledChanged(fragment: DisplayMainFragment, value: Boolean) = fragment.mOutdoorModeObserver.onChanged(value)

        @JvmStatic
        fun onAutoLowBrightnessChanged(fragment: DisplayMainFragment, value: Boolean) = fragment.mAutoLowBrightnessObserver.onChanged(value)

        @JvmStatic
        fun onAlwaysOnDisplayChanged(fragment: DisplayMainFragment, value: Boolean) = fragment.mAlwaysOnDisplayObserver.onChanged(value)

        @JvmStatic
        fun onWakeOnWristRaisedChanged(fragment: DisplayMainFragment, value: Boolean) = fragment.mWakeOnWristRaisedObserver.onChanged(value)

        @JvmStatic
        fun onWakeOnTouchScreenChanged(fragment: DisplayMainFragment, value: Boolean) = fragment.mWakeOnTouchScreenObserver.onChanged(value)

        @JvmStatic
        fun onWakeOnTurningBezelChanged(fragment: DisplayMainFragment, value: Boolean) = fragment.mWakeOnTurningBezelObserver.onChanged(value)

        @JvmStatic
        fun onAutoLaunchMediaControlChanged(fragment: DisplayMainFragment, value: Boolean) = fragment.mAutoLaunchMediaControlObserver.onChanged(value)

        /**
         * The value is the selected index into the view model's timeout list, not a duration, and
         * the same holds for onShowLastAppChanged.
         */
        @JvmStatic
        fun onScreenTimeoutChanged(fragment: DisplayMainFragment, value: Int) = fragment.mSelectedScreenTimeoutObserver.onChanged(value)

        @JvmStatic
        fun onShowLastAppChanged(fragment: DisplayMainFragment, value: Int) = fragment.mSelectedShowLastAppObserver.onChanged(value)

        @JvmStatic
        fun onShowChargingInfoChanged(fragment: DisplayMainFragment, value: Boolean) = fragment.mShowChargingInfoObserver.onChanged(value)

        @JvmStatic
        fun onTouchSensitivityChanged(fragment: DisplayMainFragment, value: Boolean) = fragment.mTouchSensitivityModeObserver.onChanged(value)

        /**
         * Only the school-time string sets schoolTimeMode; null, "none" or any other string clears
         * it.
         */
        @JvmStatic
        fun onSchoolTimeModeChanged(
            fragment: DisplayMainFragment,
            alwaysOnDisplayDisabled: String?
        ) {
            WSLog.d(
                TAG,
                "alwaysOnDisplayDisabled.onChanged() : $alwaysOnDisplayDisabled"
            )
            fragment.schoolTimeMode.value = (alwaysOnDisplayDisabled == AlwaysOnDisplayDisabledReason.SCHOOL_TIME.value)
        }

        /**
         * Setting pressed on and straight back off drives the row's pressed-state visuals as a
         * brief highlight. It reads binding, so it must run while the view exists.
         */
        @JvmStatic
        fun highlightAutoLaunchMediaControl(displayMainFragment: DisplayMainFragment) {
            displayMainFragment.binding.autoLaunchMediaControl.isPressed = true
            displayMainFragment.binding.autoLaunchMediaControl.isPressed = false
        }

        @JvmStatic
        fun highlightAlwaysOnDisplay(displayMainFragment: DisplayMainFragment) {
            displayMainFragment.binding.alwaysOnDisplay.isPressed = true
            displayMainFragment.binding.alwaysOnDisplay.isPressed = false
        }
    }
}
