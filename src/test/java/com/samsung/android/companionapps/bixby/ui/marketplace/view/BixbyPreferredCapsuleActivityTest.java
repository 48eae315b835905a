/*
 * Checks that the preferred-capsule screen lists the server's categories with the user's capsules
 * and sends the picked capsule as the category's default. setUp stores the watch's client info in
 * the local cache and gives canned replies for the device list, the user's capsule ids, the
 * existing default relations and the category list. The test waits until the last capsule name
 * shows, checks the listed names, clicks that capsule's row and finds the matching request and
 * body among the recorded ones.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonParser;
import com.samsung.android.bixby.companion.BixbyWatchSetup;
import com.samsung.android.companionapps.bixby.infrastructure.repository.BixbyCacheDataBase;
import com.samsung.android.companionapps.bixby.infrastructure.repository.WearBixbyCacheDao;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The assistant's preferred capsules, opened from its settings for a watch the launcher set up
 * (BixbyWatchSetup: its context and a stand-in for the assistant's server): each category the
 * server gives for the watch is listed with the user's enabled capsules, and the capsule the user
 * picks is sent to the server as the category's preferred one.
 */
@RunWith(AppTestRunner.class)
public class BixbyPreferredCapsuleActivityTest {
    /**
     * Path for choosing capsule cap-b in category music; it is both given a reply and searched for
     * among the sent requests.
     */
    private static final String CHOICE = "/companion/v1/user/category-list/music/capsule-list/cap-b/state";
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // what the watch's launch stored (UpdateCacheForPluginAction): its client info in the cache
        WearBixbyCacheDao cache = BixbyCacheDataBase.Companion.getInstance(watch.app).cacheDao();
        // runBlocking waits for the suspend insert to finish before the screen is opened; the
        // lambda hands its continuation on as the insert's last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> cache.insertWearBixbyClientInfo(BixbyWatchSetup.watch("svc-1"), done));
        // Maps service id svc-1, the one cached above, to a watch with a locale.
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok("{\"deviceList\":["
                + "{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"bixbyLocale\":\"en-US\"}]}"));
        // Both capsules are enabled and removable.
        watch.answers.put("/companion/v1/user/capsule-id-list", BixbyWatchSetup.ok(
                "{\"capsuleIdList\":[\"cap-a\",\"cap-b\"],\"removableCapsuleIdList\":[\"cap-a\",\"cap-b\"]}"));
        // No existing category relations, so the screen starts with no default capsule set.
        watch.answers.put("/companion/v1/user/default/capsule-category-relation-list/fetch",
                BixbyWatchSetup.ok("{\"capsuleCategoryRelation\":[]}"));
        // A single category, Music, for svc-1, listing both capsules in the order cap-a, cap-b.
        watch.answers.put("/companion/v3/capsule/category-list/fetch", BixbyWatchSetup.ok("{\"categoryList\":["
                + "{\"serviceId\":\"svc-1\",\"categoryList\":[{\"categoryId\":\"music\",\"name\":\"Music\","
                + "\"utteranceList\":[\"Play some jazz\"],\"capsuleDisplayList\":["
                + "{\"id\":\"cap-a\",\"name\":\"Alpha Music\"},{\"id\":\"cap-b\",\"name\":\"Beta Music\"}]}]}]}"));
        // The choice request is answered with a JSON null body.
        watch.answers.put(CHOICE, BixbyWatchSetup.ok("null"));
    }

    @After
    public void tearDown() {
        watch.close();
    }

    /**
     * Returns the first shown TextView, in depth-first order, whose text equals the given string
     * exactly, or null if none does.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
    public void theServersCategoriesAreListedAndTheChosenCapsuleIsSent() throws InterruptedException {
        Intent intent = new Intent(watch.app, BixbyPreferredCapsuleActivity.class).putExtra("device_address", "AA:BB");
        BixbyPreferredCapsuleActivity screen = Robolectric.buildActivity(BixbyPreferredCapsuleActivity.class, intent).setup().get();

        View root = screen.getWindow().getDecorView();
        // Polls for up to about five seconds until "Beta Music", the second capsule of the
        // category, is on screen.
        for (int i = 0; i < 100 && withText(root, "Beta Music") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        // The category title and both capsule names must all be shown.
        assertTrue(shown.toString(), shown.contains("Music") && shown.contains("Alpha Music") && shown.contains("Beta Music"));

        // the user picks a capsule row of the category
        View row = withText(root, "Beta Music");
        // The text view itself has no click listener, so this climbs through parents until it
        // reaches the view that does, the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Runs the work the click posted to the main looper, which sends the choice request.
        shadowOf(Looper.getMainLooper()).idle();

        // Requests are recorded as "METHOD path" strings, with each body at the same index;
        // indexOf gives the first match or -1.
        int sent = watch.requests.indexOf("PUT " + CHOICE);
        assertTrue(watch.requests.toString(), sent >= 0);
        // The body is parsed as a JSON object, and its isDefault field must be true.
        assertTrue(watch.bodies.get(sent),
                JsonParser.parseString(watch.bodies.get(sent)).getAsJsonObject().get("isDefault").getAsBoolean());
    }
}
