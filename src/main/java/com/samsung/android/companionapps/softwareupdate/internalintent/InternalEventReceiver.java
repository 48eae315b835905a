/*
 * Reacts to internal broadcasts by dispatching on the action string. A software-update action
 * starts companion initialization at once, and device selection runs the current auto-update state
 * and asks the watch for its status. OOBE start clears stored watch data and auto-update settings,
 * and the cue alarm marks the auto-update inline cue ready. OOBE finish marks Bluetooth as
 * connected and, on T OS watches, requests status and registers a delayed initialization as a
 * listener. The delayed path waits one second on its own scheduler thread and initializes only
 * when StateHandler is not idle.
 */
package com.samsung.android.companionapps.softwareupdate.internalintent;

import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateInlineCueController;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateManager;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateStateContext;
import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.message.receive.action.SettingMenuInfoAction;
import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.MenuMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.receiver.SafeBroadcastReceiver;
import com.samsung.android.companionapps.softwareupdate.ui.DisplayConditioner;
import com.samsung.android.companionapps.softwareupdate.util.BtConnectionUtils;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.PluginUtils;
import com.samsung.android.companionapps.softwareupdate.util.SharedPreferenceUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class InternalEventReceiver extends SafeBroadcastReceiver {

    /**
     * Static entry that starts the one-second delayed initialization on the given receiver; it
     * returns before the initialization runs.
     */
    public static void scheduleCompanionInit(InternalEventReceiver receiver) {
        receiver.tryDelayedCompanionInit();
    }

    /**
     * Static entry that runs the idle check and possible initialization on the calling thread,
     * with no delay.
     */
    public static void initInBackgroundIfNeeded(InternalEventReceiver receiver) {
        receiver.companionInitInBackgroundIfNeeded();
    }

    /**
     * Initializes the companion and moves the display into background mode only when StateHandler
     * reports a non-idle state; in idle state nothing is started.
     */
    private void companionInitInBackgroundIfNeeded(){
        if (StateHandler.getInstance(context).isIdleState()){
            Log.I("If idle state, do nothing");
        } else {
            Log.I("do companionInit because not idle state");
            StateHandler.getInstance(context).companionInit();
            DisplayConditioner.getInstance().setBackground();
        }
    }

    /**
     * Sends one get_device_status menu message to the watch and returns without waiting for a
     * reply.
     */
    private void getWatchStatus() {
        new MessageSender(
                context,
                new Message[]{new MenuMessage.Builder(MenuMessage.OPERATION.get_device_status).build()}
        ).send();
    }

    private void tryDelayedCompanionInit() {
        // A new single-thread scheduler is made per call. Calling shutdown right after scheduling
        // still lets the queued task run after 1000 ms, and then the thread ends.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(
                this::companionInitInBackgroundIfNeeded,
                1000,
                TimeUnit.MILLISECONDS
                );
        scheduler.shutdown();
    }

    @Override
    public void handle() {
        Log.I("Receive broadcast message:" + action);
        // String.valueOf turns a null action into the text "null". That text matches no case, so
        // it reaches the default branch instead of throwing in the switch.
        switch (String.valueOf(action)) {
            case InternalEventIntent.INTERNAL_INTENT_SOFTWARE_UPDATE:
                StateHandler.getInstance(context).companionInit();

                break;

            case InternalEventIntent.INTERNAL_INTENT_DEVICE_SELECTED:
                AutoUpdateStateContext
                        .getState(context)
                        .onExecute(context);
                getWatchStatus();

                break;

            case InternalEventIntent.INTERNAL_INTENT_ACTION_OOBE_START:
                PluginUtils.oobeStarted();
                // A new OOBE resets what is known about the watch: modem presence becomes false,
                // the stored sales code is cleared and auto-update settings are reset.
                SharedPreferenceUtil.setExistModemOfWatch(context, false);
                SharedPreferenceUtil.resetSalesCodeOfWatch(context);
                new AutoUpdateManager(context).reset();

                break;

            case InternalEventIntent.ALARM_INTENT_TIME_TO_SHOW_AUTO_UPDATE_INLINE_CUE:
                Log.I("a week has passed after activated, so ready to show inline cue");
                new AutoUpdateInlineCueController(context).setReadyToShowIfAutoUpdateIsOff();

                break;
            case InternalEventIntent.INTERNAL_INTENT_ACTION_OOBE_FINISHED:
                BtConnectionUtils.makeBtConnectedState(context);
                if (DeviceUtils.isWatchTOS(context)) {
                    Log.I("If T OS and not idle state, pull after OOBE for triggering update report");
                    getWatchStatus();
                    // The delayed initialization is handed to SettingMenuInfoAction as a listener
                    // instead of being run now. Non-T OS watches get neither the status request
                    // nor the listener.
                    SettingMenuInfoAction.setListener(this::tryDelayedCompanionInit);
                }
                // Runs for every watch, after the T OS branch.
                PluginUtils.oobeFinished();

                break;
            default:
                Log.W("wrong intent");
                break;
        }
    }
}
