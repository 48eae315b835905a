package com.samsung.android.sdk.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.common.preference.PreferenceStore;
import com.samsung.android.sdk.smp.push.PushRegistrationManager;
import com.samsung.android.sdk.smp.task.DataUpdateHandler;
import com.samsung.android.sdk.smp.task.SmpPushTaskUtil;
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

/**
 * A marketing push through the manifest's FCM service: the SDK's controller thread (its shared
 * worker) delivers it, shows it as a notification on the channel the start hands the SDK and
 * records the display; the notification's click opens the landing page and records the click.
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
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            synchronized (SmpPushTaskUtil.class) {
                DataUpdateHandler handler = (DataUpdateHandler) SmpPushTaskUtil.handler;
                if (handler == null || handler.targetRef.get() == app) {
                    return;
                }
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

    @Test
    public void aMarketingPushIsShownAndItsDisplayAndClickAreRecorded() throws Exception {
        String mid = "disp" + System.nanoTime() % 100000;
        JSONObject userdata = new JSONObject()
                .put("display", "1").put("style", new JSONObject().put("f", 1).put("e", 1))
                .put("ticker", "New faces").put("contentTitle", "New faces").put("contentText", "Try them")
                .put("action", new JSONArray().put(new JSONObject().put("type", "url").put("url", "https://example.com/offer")));
        Intent push = new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("from", "sender")
                .putExtra("ppmt", new JSONObject().put("mid", mid).put("type", "notification")
                        .put("userdata", userdata.toString()).toString());
        Robolectric.buildService(SMPFcmService.class, push).create().startCommand(0, 1);

        Notification shown = awaitNotification("New faces");
        assertEquals("r.OTHER_NOTIFICATIONS", shown.getChannelId());
        assertEquals("Try them", shown.extras.getString(Notification.EXTRA_TEXT));

        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("https://example.com/offer", opened.getDataString());
        JSONArray recorded = feedbacks(mid);
        StringBuilder events = new StringBuilder();
        for (int i = 0; i < recorded.length(); i++) {
            events.append(recorded.getJSONObject(i).getInt("fbid")).append(' ');
        }
        assertEquals(FeedbackEvent.DELIVER.value() + " " + FeedbackEvent.CONSUMED.value() + " "
                + FeedbackEvent.CLICKED.value() + " ", events.toString());
        assertEquals("url", recorded.getJSONObject(2).getString("detail"));
    }
}
