/*
 * Resolves the control click id of a searchable setting to a new action controller instance for
 * that setting. The single create function compares the incoming id with the controllerId of each
 * ActionControllerIds entry in turn and constructs the controller class of the first entry that is
 * equal. Only the SOS, fall detection, quick launch and auto backup controllers receive the
 * Context, which is passed on even when it is null. Ids that match nothing are logged and yield
 * null, so callers must handle a missing controller.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller

import android.content.Context
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.datasource.ActionControllerIds
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility.ColorInversionController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility.ColorLensController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility.GreyscaleController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility.LeftRightSoundBalanceController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility.MagnificationController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility.MonoAudioController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility.MuteAllSoundsController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility.ReduceTransparencyAndBlurController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility.RemoveAnimationsController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility.TalkBackController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accessibility.VibrationWatchController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.accountsandbackup.AutoBackUpController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced.AnswerCallsController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced.DetectFallsController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced.DismissAlertsAndRejectCallsController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced.QuickLaunchController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced.RemoteConnectionController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced.SendSOSesController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.advanced.SyncBedTimeModeController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.battery.PowerSavingController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.display.AlwaysOnDisplayController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.display.AutoBrightnessController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.display.BrightnessController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.display.FontSizeController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.display.ShowChargingInfoController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.display.ShowMediaControlsController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.display.TouchSensitivityController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.display.WakeOnTouchScreenController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.display.WakeOnTurningBezelController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.display.WakeOnWristRaisedController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.general.AutoCapitalizeController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.general.DoubleTapSpaceBarToAddPeriodController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.general.PredictiveTextController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.general.SpeechRateController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.general.TouchBezelController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.managecontent.AutoSyncImageController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.managecontent.AutoSyncMusicController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.notification.MuteNotificationOnPhoneController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.notification.NotificationIndicatorController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.notification.SyncDoNotDisturbWithPhoneController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.notification.TurnOnForNewAppsController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.notification.TurnOnScreenController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.soundandvibration.LongVibrationController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.soundandvibration.SoundModeController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.soundandvibration.SystemVibrationController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.soundandvibration.VibrateWithSoundController
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.soundandvibration.VibrationFeedbackController

/**
 * Holds no instance state; it serves only as the home of the companion create function.
 */
class ActionControllerFactory {

    companion object {

        /**
         * Log tag passed to LogUtils when an id cannot be resolved.
         */
        private const val TAG: String = "ActionControllerFactory"

        /**
         * JvmStatic lets Java callers reach this as a static method. A new controller object is
         * built on every call and nothing is cached here. The star-projected return type means
         * callers get a controller whose type argument they do not know. Ids are matched by string
         * equality, top to bottom, so if two entries ever share a controllerId, only the earlier
         * branch can be reached.
         */
        @JvmStatic
        fun create(context: Context?, controlClickId: String?): IActionController<*>? = when (controlClickId) {
            // Notification settings. Each of these five controllers is built without arguments, so
            // none of them receives the context.
            ActionControllerIds.NOTIFICATION_NOTIFICATION_INDICATOR.controllerId -> NotificationIndicatorController()
            ActionControllerIds.NOTIFICATION_SYNC_DO_NOT_DISTURB_WITH_PHONE.controllerId -> SyncDoNotDisturbWithPhoneController()
            ActionControllerIds.NOTIFICATION_TURN_ON_SCREEN.controllerId -> TurnOnScreenController()
            ActionControllerIds.NOTIFICATION_TURN_ON_FOR_NEW_APP.controllerId -> TurnOnForNewAppsController()
            ActionControllerIds.NOTIFICATION_MUTE_NOTIFICATION_ON_PHONE.controllerId -> MuteNotificationOnPhoneController()

            // Sound and vibration settings, also built without a context.
            ActionControllerIds.SOUND_AND_VIBRATION_SOUND_MODE.controllerId -> SoundModeController()
            ActionControllerIds.SOUND_AND_VIBRATION_LONG_VIBRATION.controllerId -> LongVibrationController()
            ActionControllerIds.SOUND_AND_VIBRATION_VIBRATION_FEEDBACK.controllerId -> VibrationFeedbackController()
            ActionControllerIds.SOUND_AND_VIBRATION_VIBRATE_WITH_SOUND.controllerId -> VibrateWithSoundController()
            ActionControllerIds.SOUND_AND_VIBRATION_SYSTEM_VIBRATION.controllerId -> SystemVibrationController()

            // Display settings, from brightness and auto brightness through the wake options to
            // font size. There are ten branches, all without arguments.
            ActionControllerIds.DISPLAY_BRIGHTNESS.controllerId -> BrightnessController()
            ActionControllerIds.DISPLAY_AUTO_BRIGHTNESS.controllerId -> AutoBrightnessController()
            ActionControllerIds.DISPLAY_SHOW_CHARGING_INFO.controllerId -> ShowChargingInfoController()
            ActionControllerIds.DISPLAY_TOUCH_SENSITIVITY.controllerId -> TouchSensitivityController()
            ActionControllerIds.DISPLAY_ALWAYS_ON_DISPLAY.controllerId -> AlwaysOnDisplayController()
            ActionControllerIds.DISPLAY_WAKE_ON_WRIST_RAISED.controllerId -> WakeOnWristRaisedController()
            ActionControllerIds.DISPLAY_WAKE_ON_TOUCH_SCREEN.controllerId -> WakeOnTouchScreenController()
            ActionControllerIds.DISPLAY_WAKE_ON_TURNING_BEZEL.controllerId -> WakeOnTurningBezelController()
            ActionControllerIds.DISPLAY_SHOW_MEDIA_CONTROLS.controllerId -> ShowMediaControlsController()
            ActionControllerIds.DISPLAY_FONT_SIZE.controllerId -> FontSizeController()

            // Advanced settings. This is the only group in which several controllers take the
            // context: SOS, fall detection and quick launch.
            ActionControllerIds.ADVANCED_DISMISS_ALERTS_AND_REJECT_CALLS.controllerId -> DismissAlertsAndRejectCallsController()
            ActionControllerIds.ADVANCED_ANSWER_CALLS.controllerId -> AnswerCallsController()
            // The context reaches this controller exactly as create received it, so it may be
            // null.
            ActionControllerIds.ADVANCED_SOS_SEND_SOSES.controllerId -> SendSOSesController(context)
            ActionControllerIds.ADVANCED_DETECT_FALLS.controllerId -> DetectFallsController(context)
            ActionControllerIds.ADVANCED_SYNC_BED_TIME_MODE.controllerId -> SyncBedTimeModeController()
            ActionControllerIds.ADVANCED_REMOTE_CONNECTION.controllerId -> RemoteConnectionController()
            ActionControllerIds.ADVANCED_QUICK_LAUNCH.controllerId -> QuickLaunchController(context)

            // General settings, including the keyboard options for predictive text, auto
            // capitalization and double tapping the space bar.
            ActionControllerIds.GENERAL_TOUCH_BEZEL.controllerId -> TouchBezelController()
            ActionControllerIds.GENERAL_SPEECH_RATE.controllerId -> SpeechRateController()
            ActionControllerIds.GENERAL_SAMSUNG_KEYBOARD_PREDICTIVE_TEXT.controllerId -> PredictiveTextController()
            ActionControllerIds.GENERAL_AUTO_CAPITALIZE.controllerId -> AutoCapitalizeController()
            ActionControllerIds.GENERAL_DOUBLE_TAP_SPACE_BAR.controllerId -> DoubleTapSpaceBarToAddPeriodController()

            // Accessibility settings, the largest group with eleven branches, all built without a
            // context.
            ActionControllerIds.ACCESSIBILITY_MAGNIFICATION.controllerId -> MagnificationController()
            ActionControllerIds.ACCESSIBILITY_COLOR_LENS.controllerId -> ColorLensController()
            ActionControllerIds.ACCESSIBILITY_MUTE_ALL_SOUNDS.controllerId -> MuteAllSoundsController()
            ActionControllerIds.ACCESSIBILITY_MONO_AUDIO.controllerId -> MonoAudioController()
            ActionControllerIds.ACCESSIBILITY_VIBRATION_WATCH.controllerId -> VibrationWatchController()
            ActionControllerIds.ACCESSIBILITY_TALKBACK.controllerId -> TalkBackController()
            ActionControllerIds.ACCESSIBILITY_GREYSCALE.controllerId -> GreyscaleController()
            ActionControllerIds.ACCESSIBILITY_COLOR_INVERSION.controllerId -> ColorInversionController()
            ActionControllerIds.ACCESSIBILITY_REMOVE_ANIMATIONS.controllerId -> RemoveAnimationsController()
            ActionControllerIds.ACCESSIBILITY_REDUCE_TRANSPARENCY_AND_BLUR.controllerId -> ReduceTransparencyAndBlurController()
            ActionControllerIds.ACCESSIBILITY_LEFT_RIGHT_SOUND_BALANCE.controllerId -> LeftRightSoundBalanceController()

            // Auto backup is the only controller outside the advanced group that receives the
            // context.
            ActionControllerIds.ACCOUNTS_AND_BACKUP_AUTO_BACK_UP.controllerId -> AutoBackUpController(context)

            // Content sync settings for images and for music.
            ActionControllerIds.MANAGE_CONTENT_AUTO_SYNC_IMAGE.controllerId -> AutoSyncImageController()
            ActionControllerIds.MANAGE_CONTENT_AUTO_SYNC_MUSIC.controllerId -> AutoSyncMusicController()

            // Battery power saving, the single branch in its group.
            ActionControllerIds.BATTERY_POWER_SAVING.controllerId -> PowerSavingController()

            else -> {
                // Reached by any id that matches none of the branches above. The id is logged and
                // null is returned instead of throwing, so an unknown id never stops the caller.
                LogUtils.searchInfoValue("create() no action controller found for click id ", controlClickId, TAG)
                null
            }
        }
    }
}
