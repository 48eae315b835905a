/*
 * Each test starts from a watch setup whose cache holds the watch's client info and whose server
 * answers the device list and one history entry. Tests that need more put further answers before
 * building the history screen with a device address extra. They then poll in 50 ms steps, draining
 * or advancing the main looper, until a text, menu item or request appears. texts gathers shown
 * texts, find returns the first shown TextView with an exact text, and tap climbs to the nearest
 * clickable ancestor before clicking. Sent requests are read through the setup's requests and
 * bodies lists, matched by index.
 */
package com.samsung.android.companionapps.bixby.ui.history.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.companionapps.bixby.infrastructure.repository.BixbyCacheDataBase;
import com.samsung.android.companionapps.bixby.infrastructure.repository.WearBixbyCacheDao;
import host.AppTestRunner;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAccessibilityManager;

/**
 * The assistant's conversation history, opened for a watch the launcher set up (BixbyWatchSetup:
 * its context and a stand-in for the assistant's server): the watch's past requests are listed,
 * and with touch exploration on each answer is read out as the response.
 */
@RunWith(AppTestRunner.class)
public class BixbyHistoryActivityTest {
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // what the watch's launch stored (UpdateCacheForPluginAction): its client info in the cache
        WearBixbyCacheDao cache = BixbyCacheDataBase.Companion.getInstance(watch.app).cacheDao();
        // runBlocking passes the continuation done as the suspend insert's last argument and
        // returns only after the row is stored, so it is in place before any test builds the
        // screen.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> cache.insertWearBixbyClientInfo(BixbyWatchSetup.watch("svc-1"), done));
        // The one device's serviceId matches the setup's svc-1 and the history entry's svcId.
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok(
                "{\"deviceList\":[{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"deviceName\":\"Watch\"}]}"));
        // One history entry: its utterance, What's the weather, is what the listing test waits
        // for, and its nlg, Sunny, is the answer the accessibility test looks up.
        watch.answers.put("/conversation/v1/histories", BixbyWatchSetup.ok("{\"histories\":[{\"capsuleId\":\"weather\","
                + "\"capsuleName\":\"Weather\",\"capsuleIconUrl\":\"\",\"deviceType\":\"watch\",\"deviceLocale\":\"en-US\","
                + "\"capsuleHidden\":false,\"locationUsed\":false,\"conversationId\":\"c1\",\"requestId\":\"r1\","
                + "\"svcId\":\"svc-1\",\"ts\":1700000000000,\"tz\":\"UTC\",\"utterance\":\"What's the weather\",\"nlg\":\"Sunny\"}]}"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theWatchsPastRequestsAreListed() throws InterruptedException {
        Intent intent = new Intent(watch.app, BixbyHistoryActivity.class).putExtra("device_address", "AA:BB");
        BixbyHistoryActivity screen = Robolectric.buildActivity(BixbyHistoryActivity.class, intent).setup().get();

        List<String> shown = new ArrayList<>();
        // The list is rebuilt each round, so only texts on screen at the last poll count.
        for (int i = 0; i < 100 && !shown.contains("What's the weather"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("What's the weather"));
    }

    @Test
    public void withTouchExplorationEachAnswerIsReadAsTheResponse() throws InterruptedException {
        ShadowAccessibilityManager accessibility = shadowOf((AccessibilityManager) watch.app.getSystemService(Context.ACCESSIBILITY_SERVICE));
        // Both flags are set before the screen is built, so touch exploration is already on when
        // its rows are bound.
        accessibility.setEnabled(true);
        accessibility.setTouchExplorationEnabled(true);
        Intent intent = new Intent(watch.app, BixbyHistoryActivity.class).putExtra("device_address", "AA:BB");
        BixbyHistoryActivity screen = Robolectric.buildActivity(BixbyHistoryActivity.class, intent).setup().get();

        TextView answer = null;
        for (int i = 0; i < 100 && answer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            answer = find(screen.getWindow().getDecorView(), "Sunny");
        }
        // The expected description is the response label, a comma, a space, then the answer's
        // text. String.valueOf turns a null description into the text null, so a mismatch still
        // reports. If Sunny never showed, answer is null and this line throws.
        assertEquals(watch.app.getString(com.samsung.android.bixby.companionui.R.string.companionui_conversation_history_response) + ", Sunny",
                String.valueOf(answer.getContentDescription()));
    }

    /**
     * Unlike labelled, the view must be shown and the text is compared as a String. The walk stops
     * at the first match and returns null when no shown TextView has exactly that text.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void clearAllInTheMenuClearsTheWatchsHistory() throws InterruptedException {
        // The delete path answers an empty JSON object.
        watch.answers.put("/conversation/v1/history/delete", BixbyWatchSetup.ok("{}"));
        Intent intent = new Intent(watch.app, BixbyHistoryActivity.class).putExtra("device_address", "AA:BB");
        BixbyHistoryActivity screen = Robolectric.buildActivity(BixbyHistoryActivity.class, intent).setup().get();
        Menu menu = null;
        // The menu may be missing, or may lack the clear-all item, at first, so both are polled.
        for (int i = 0; i < 100 && (menu == null || menu.findItem(com.samsung.android.companionapps.R.id.history_clear_all) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            menu = shadowOf(screen).getOptionsMenu();
        }

        // performIdentifierAction returns true only when the item's action was handled.
        assertTrue(menu.performIdentifierAction(com.samsung.android.companionapps.R.id.history_clear_all, 0));
        // The list is copied before contains, so each check reads a snapshot while requests may
        // still be added.
        for (int i = 0; i < 100 && !new ArrayList<>(watch.requests).contains("POST /conversation/v1/history/delete"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(watch.requests.toString(), watch.requests.contains("POST /conversation/v1/history/delete"));

        // the list's rows go on the window's next layout passes, and the screen stays open
        List<String> shown = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), shown);
        // Unlike the waits above, this loop ends once the utterance is gone. idleFor moves the
        // looper clock, so delayed posts from the list's layout passes run.
        for (int i = 0; i < 100 && shown.contains("What's the weather"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown.clear();
            texts(screen.getWindow().getDecorView(), shown);
        }
        assertFalse(shown.toString(), shown.contains("What's the weather"));
        // Clearing the history is expected to leave the screen open rather than finish it.
        assertFalse(screen.isFinishing());
    }

    /**
     * Builds one history entry whose conversationId, requestId and ts all come from ts; for ts
     * 1700000000000 the ids are c1700000000000 and r1700000000000. The nlg is always OK.
     */
    private static String history(String utterance, long ts) {
        return "{\"capsuleId\":\"weather\",\"capsuleName\":\"Weather\",\"capsuleIconUrl\":\"\",\"deviceType\":\"watch\","
                + "\"deviceLocale\":\"en-US\",\"capsuleHidden\":false,\"locationUsed\":false,\"conversationId\":\"c" + ts
                + "\",\"requestId\":\"r" + ts + "\",\"svcId\":\"svc-1\",\"ts\":" + ts + ",\"tz\":\"UTC\",\"utterance\":\""
                + utterance + "\",\"nlg\":\"OK\"}";
    }

    /** Taps a shown text as a user does (the touch goes to its nearest clickable view), then lets a frame pass. */
    private static void tap(View text) {
        // Climbs from the text to its first clickable ancestor, where a real touch would land. If
        // none is clickable, the climb runs past the view tree and fails with an exception.
        View v = text;
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        // The clickable view must be visible, enabled and measured, so a tap on a row below the
        // list or not yet laid out fails here.
        assertTrue(v.isShown() && v.isEnabled() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    // a phone's height (760dp, the 2280 px of a 1080x2280 phone): a card holds its name, time and commands one under
    // another, and on Robolectric's 470dp the third request's card lies below the list once the Delete bar shows
    @Test
    @Config(qualifiers = "h760dp")
    public void historyDeleteDeletesTheTwoTappedRequests() throws InterruptedException {
        // Three entries with ts 1700000000000, 1700000100000 and 1700000200000, listed in that
        // order; the delete body is checked for these ts values.
        watch.answers.put("/conversation/v1/histories", BixbyWatchSetup.ok("{\"histories\":[" + history("Weather today", 1700000000000L)
                + "," + history("Set an alarm", 1700000100000L) + "," + history("Call home", 1700000200000L) + "]}"));
        watch.answers.put("/conversation/v1/history/delete", BixbyWatchSetup.ok("{}"));
        Intent intent = new Intent(watch.app, BixbyHistoryActivity.class).putExtra("device_address", "AA:BB");
        BixbyHistoryActivity screen = Robolectric.buildActivity(BixbyHistoryActivity.class, intent).setup().get();
        View decor = screen.getWindow().getDecorView();
        Menu menu = null;
        for (int i = 0; i < 100 && (menu == null || menu.findItem(com.samsung.android.companionapps.R.id.history_delete) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            menu = shadowOf(screen).getOptionsMenu();
        }
        // Runs the menu's delete item, then advances the clock 50 ms so the screen can redraw
        // before rows are tapped.
        assertTrue(menu.performIdentifierAction(com.samsung.android.companionapps.R.id.history_delete, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The first and third requests are tapped, leaving Set an alarm unselected.
        tap(find(decor, "Weather today"));
        tap(find(decor, "Call home"));

        // The first child of the screen's bottom container is taken as the Delete bar; the check
        // below confirms it holds the delete string.
        View bar = screen.getBottomContainer().getChildAt(0);
        // Up to 20 advances of 50 ms, about 1 s of looper time, for the bar to show and get a
        // size.
        for (int i = 0; i < 20 && !(bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("Delete bar " + bar.getWidth() + "x" + bar.getHeight(), bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
        assertTrue(find(bar, watch.app.getString(com.samsung.android.companionapps.R.string.delete)) != null);
        // The bar itself is clicked, not its label.
        bar.performClick();
        // Waits until the first tapped request leaves the list.
        for (int i = 0; i < 100 && find(decor, "Weather today") != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // indexOf is -1 if no delete request was sent, and bodies.get then throws, failing the
        // test.
        String body = watch.bodies.get(watch.requests.indexOf("POST /conversation/v1/history/delete"));
        // The body names the deleted requests by their ts: the first and third are present, and
        // the middle one, Set an alarm's, is absent.
        assertTrue(body, body.contains("1700000000000") && body.contains("1700000200000") && !body.contains("1700000100000"));
        // After the delete, the first tapped request is gone from the screen and the untapped one
        // is still shown.
        assertTrue(find(decor, "Weather today") == null && find(decor, "Set an alarm") != null);
    }
}
