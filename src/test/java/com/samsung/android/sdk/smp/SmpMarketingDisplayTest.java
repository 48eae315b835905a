package com.samsung.android.sdk.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.common.preference.PreferenceStore;
import com.samsung.android.sdk.smp.push.PushRegistrationManager;
import com.samsung.android.sdk.smp.task.DataUpdateHandler;
import com.samsung.android.sdk.smp.task.SmpPushTaskUtil;
import com.samsung.android.waterplugin.ResourceIds;
import com.samsung.android.waterplugin.smp.SMPFcmService;

import host.AppTestRunner;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * A marketing push through the manifest's FCM service: the SDK's controller thread (its shared
 * worker) delivers it, shows it as a notification on the channel the start hands the SDK and
 * records the display; the notification's click opens the landing page and records the click. A
 * popup goes through the SDK's overlay service likewise; a message before its start is shown by the
 * alarm set for it; an app update reports the messages still on screen.
 */
@RunWith(AppTestRunner.class)
public class SmpMarketingDisplayTest {
    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.2.00";
        PushRegistrationManager.getInstance().handlePushRegistrationSuccess(app, "fcm", "token-1");
        // the user allows the app's notifications (Robolectric's own answer is "none")
        shadowOf(app.getSystemService(NotificationManager.class)).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        // the controller thread is one for the run: let an earlier test's app's thread finish first
        // (a server call of that app's init waits for Volley's answer on a main looper the earlier
        // test has left: it is interrupted, and the call fails as a timeout would)
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            synchronized (SmpPushTaskUtil.class) {
                DataUpdateHandler handler = (DataUpdateHandler) SmpPushTaskUtil.handler;
                if (handler == null || handler.targetRef.get() == app) {
                    return;
                }
                SmpPushTaskUtil.handlerThread.interrupt();
            }
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        ((SharedPreferences) PreferenceStore.getInstance(app).prefs).edit().clear().commit();
    }

    /** The notification with this title, waited for while the main looper runs. */
    private Notification awaitNotification(String title) throws InterruptedException {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification shown : shadowOf(manager).getAllNotifications()) {
                if (title.equals(shown.extras.getString(Notification.EXTRA_TITLE))) {
                    return shown;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no notification " + title);
    }

    private JSONArray feedbacks(String mid) {
        SmpDatabase db = SmpDatabase.getInstance(app);
        try {
            return db.getFeedbacks(mid);
        } finally {
            db.close();
        }
    }

    /** A marketing push of this userdata, handed by FCM to the manifest's FCM service; its mid. */
    private String deliver(JSONObject userdata) throws Exception {
        String mid = "disp" + System.nanoTime() % 100000;
        Intent push = new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("from", "sender")
                .putExtra("ppmt", new JSONObject().put("mid", mid).put("type", "notification")
                        .put("userdata", userdata.toString()).toString());
        Robolectric.buildService(SMPFcmService.class, push).create().startCommand(0, 1);
        return mid;
    }

    private static JSONArray landing() throws Exception {
        return new JSONArray().put(new JSONObject().put("type", "url").put("url", "https://example.com/offer"));
    }

    /** The feedback events recorded for the message, in order. */
    private String events(String mid) throws Exception {
        JSONArray recorded = feedbacks(mid);
        StringBuilder events = new StringBuilder();
        for (int i = 0; i < recorded.length(); i++) {
            events.append(recorded.getJSONObject(i).getInt("fbid")).append(' ');
        }
        return events.toString().trim();
    }

    /** Waits, while the main looper runs, until the message's recorded events are the expected ones. */
    private void awaitEvents(String mid, String expected) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!expected.equals(events(mid)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected, events(mid));
    }

    private static String events(FeedbackEvent... expected) {
        StringBuilder events = new StringBuilder();
        for (FeedbackEvent each : expected) {
            events.append(each.value()).append(' ');
        }
        return events.toString().trim();
    }

    @Test
    public void aMarketingNotificationIsShownAndItsDisplayAndClickAreRecorded() throws Exception {
        String mid = deliver(new JSONObject()
                .put("display", "1").put("style", new JSONObject().put("f", 1).put("e", 1))
                .put("ticker", "New faces").put("contentTitle", "New faces").put("contentText", "Try them")
                .put("action", landing()));

        Notification shown = awaitNotification("New faces");
        assertEquals("r.OTHER_NOTIFICATIONS", shown.getChannelId());
        assertEquals("Try them", shown.extras.getString(Notification.EXTRA_TEXT));
        // the controller thread records the display once the notification is up
        awaitEvents(mid, events(FeedbackEvent.DELIVER, FeedbackEvent.CONSUMED));

        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("https://example.com/offer", opened.getDataString());
        assertEquals(events(FeedbackEvent.DELIVER, FeedbackEvent.CONSUMED, FeedbackEvent.CLICKED), events(mid));
        assertEquals("url", feedbacks(mid).getJSONObject(2).getString("detail"));
    }

    @Test
    public void aMarketingPopupIsShownOverOtherAppsAndItsButtonClickIsRecorded() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        String mid = deliver(new JSONObject()
                .put("display", "2").put("style", new JSONObject().put("pop", 1).put("close", 0))
                .put("pop", new JSONObject().put("body", "Meet your new watch")
                        .put("btn1", new JSONObject().put("text", "Open").put("action", landing()))));

        // the SDK's controller thread starts the popup service in the foreground
        Intent start = null;
        long end = System.currentTimeMillis() + 20000;
        while (start == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent each = shadowOf(app).getNextStartedService(); each != null; each = shadowOf(app).getNextStartedService()) {
                if (each.getComponent() != null && SmpPopupService.class.getName().equals(each.getComponent().getClassName())) {
                    start = each;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull("popup service not started", start);
        assertEquals("r.OTHER_NOTIFICATIONS", start.getStringExtra("extra_channel_id"));
        Robolectric.buildService(SmpPopupService.class, start).create().startCommand(0, 1);

        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        assertEquals(1, windows.size());
        windows.get(0).findViewById(ResourceIds.ppmt_pop_button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://example.com/offer", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(events(FeedbackEvent.DELIVER, FeedbackEvent.CONSUMED, FeedbackEvent.CLICKED), events(mid));
    }

    @Test
    public void anAppUpdateReportsTheMarketingStillOnScreen() throws Exception {
        String mid = deliver(new JSONObject()
                .put("display", "1").put("style", new JSONObject().put("f", 1).put("e", 1))
                .put("ticker", "Sale").put("contentTitle", "Sale").put("contentText", "Today only")
                .put("action", landing()));
        awaitNotification("Sale");

        // the platform tells the updated app through the manifest's event receiver
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        awaitEvents(mid, events(FeedbackEvent.DELIVER, FeedbackEvent.CONSUMED, FeedbackEvent.SYSTEM_EVENT_RECEIVED));
        assertEquals("app_update", feedbacks(mid).getJSONObject(2).getString("detail"));
    }

    @Test
    public void aMarketingBeforeItsStartIsShownByTheAlarmSetForItsStart() throws Exception {
        // a start a few seconds on (the SDK reads the wall clock, which the test can't move)
        long start = System.currentTimeMillis() + 5000L;
        deliver(new JSONObject()
                .put("display", "1").put("style", new JSONObject().put("f", 1).put("e", 1)).put("start", start)
                .put("ticker", "Soon").put("contentTitle", "Soon").put("contentText", "In a moment")
                .put("action", landing()));

        // the controller thread sets the display for the message's start, through the SDK's receiver
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm display = null;
        long end = System.currentTimeMillis() + 20000;
        while (display == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowAlarmManager.ScheduledAlarm each : alarms.getScheduledAlarms()) {
                if (each.getTriggerAtMs() == start) {
                    display = each;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull("no alarm at the start", display);
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());

        while (System.currentTimeMillis() <= start) {
            Thread.sleep(50);
        }
        display.operation.send();

        assertEquals("In a moment", awaitNotification("Soon").extras.getString(Notification.EXTRA_TEXT));
    }
}
