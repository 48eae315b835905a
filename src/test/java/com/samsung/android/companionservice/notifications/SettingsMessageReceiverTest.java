/*
 * Registers the test with the default EventBus, builds the settings message receiver as a
 * Robolectric service and records each settings change it posts. A switch change from a watch must
 * be posted once, with the node it came from, the matching attribute and its value. A message with
 * an empty data object or non-JSON text must post nothing.
 */
package com.samsung.android.companionservice.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.wearable.MessageEvent;
import com.samsung.android.companionservice.notifications.datalayer.SettingsMessageReceiver;
import com.samsung.android.companionservice.notifications.define.data.Settings;
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Notification settings: a setting the watch changed is handed to the settings model of that watch. */
@RunWith(AppTestRunner.class)
public class SettingsMessageReceiverTest {

    private final List<Settings.SettingsChanged> posted = new ArrayList<>();
    private SettingsMessageReceiver receiver;

    /**
     * EventBus calls this on the posting thread by default, so changes are in posted as soon as
     * onMessageReceived returns.
     */
    @Subscribe
    public void onSettingsChanged(Settings.SettingsChanged change) {
        posted.add(change);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        receiver = Robolectric.buildService(SettingsMessageReceiver.class).create().get();
    }

    @After
    public void tearDown() {
        // The default bus is process-wide; unregistering keeps a finished test instance from
        // receiving later posts.
        EventBus.getDefault().unregister(this);
    }

    private static MessageEvent message(String data) {
        return WatchMessage.of("/w_module_notification_settings", "node-6", data);
    }

    @Test
    public void aChangedSwitchIsPostedForTheWatchThatSentIt() {
        receiver.onMessageReceived(message("{\"msgId\":\"set_settings_turn_on_screen\",\"msgType\":1,"
                + "\"deviceId\":\"other\",\"sender\":\"watch\",\"data\":{\"value\":true}}"));

        assertEquals(1, posted.size());
        Settings.SettingsChanged change = posted.get(0);
        assertEquals(Settings.SettingsChangedType.SETTINGS_CHANGED_FROM_WATCH, change.getName());
        // The node comes from the message's source, not from the deviceId field, which says other.
        assertEquals("node-6", change.getNodeId());
        Settings.SettingsData data = (Settings.SettingsData) change.getData();
        assertEquals(SettingsAttribute.TurnOnScreen, data.getAttribute());
        assertEquals(Boolean.TRUE, data.getValue());
    }

    @Test
    public void aSettingWithoutValuesOrAnUnreadableMessageIsNotPosted() {
        receiver.onMessageReceived(message("{\"msgId\":\"set_settings_turn_on_screen\",\"msgType\":1,"
                + "\"deviceId\":\"\",\"sender\":\"watch\",\"data\":{}}"));
        // Neither message may throw out of onMessageReceived, or the test fails before the check.
        receiver.onMessageReceived(message("not json"));

        assertTrue(posted.isEmpty());
    }
}
