/*
 * Shared setup and helpers for the settings pages' tests. Before each test it connects the
 * companion client, pairs the test watch under NODE unless a watch with that node is already
 * known, and opens the home screen for ADDRESS. Helpers then open the settings list, tap rows by
 * their shown title, and build a new SettingsActivity from each intent a tap starts, so every page
 * is a fresh screen. watchSays feeds a setting through the wearable listener service as if the
 * watch sent it, and watchValue reads the value back from the companion client. Most steps idle
 * the main looper so queued UI work runs before the next check.
 */
package com.samsung.android.waterplugin.settings.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.wearable.DataMap;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.settings.Data;
import com.samsung.android.companionservice.aidl.settings.RequestItem;
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem;
import com.samsung.android.companionservice.linker.SettingsCompanionLinker;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SettingDoubleTextItem;
import com.samsung.android.companionservice.service.settings.wearable.DataMapExtKt;
import com.samsung.android.companionservice.settings.SettingsWearableListenerService;
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo;
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner;
import com.samsung.android.companionservice.settings.dataitem.data.From;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.settings.list.SettingsListView;
import host.AppTestRunner;
import host.WatchDataItem;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The base of the settings screens' tests: a paired watch that the home screen made the one the
 * settings work on; the settings list and its pages opened as a user taps through them; the
 * watch's settings sent as the watch's data items, and read back as the companion service holds
 * the watch's values.
 */
@RunWith(AppTestRunner.class)
public abstract class SettingsScreens {
    /**
     * ADDRESS is the watch's address the pages receive; NODE is its peer id, used both to find or
     * pair the watch and as the sender of each data change.
     */
    protected static final String ADDRESS = "5A:0A:00:00:61:01";
    protected static final String NODE = "node-wpa-61";
    private static final int CONTAINER = R.id.settings_fragment_container;
    protected Application app;
    protected Watch watch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Looking the watch up first pairs it only once per node, even when several tests in one
        // process run this setup.
        watch = CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId(NODE);
        if (watch == null) {
            watch = new Watch(NODE, ADDRESS, "Galaxy Watch");
            CompanionSdk.getApiProvider().getWatchApi().pair(watch);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // setup() takes the home screen through create, start and resume; the controller is not
        // kept, only the side effect is needed.
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class).putExtra("device_address", ADDRESS)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The watch settings list's row titled [title] is tapped: the page it opens. */
    protected SettingsFragment fromSettingsList(int title) {
        HMSecondFragmentActivity list = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", SettingsListView.class.getName())
                        .putExtra("device_address", ADDRESS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The rows are taken as the first child of the list fragment's root view; a layout with
        // another first child breaks the cast.
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView()).getChildAt(0);
        View row = find(rows, app.getString(title));
        assertNotNull(app.getString(title), row);
        row.performClick();
        // If the tap started nothing, the intent is null and open's assertion fails.
        return open(shadowOf(list).getNextStartedActivity());
    }

    /** The page's row titled [title] is tapped: the page it opens. */
    protected SettingsFragment tap(SettingsFragment page, int title) {
        row(page, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is recorded on the activity hosting the tapped page, so it is read
        // from there.
        return open(shadowOf(page.requireActivity()).getNextStartedActivity());
    }

    /**
     * Each call builds a new settings screen for the intent and returns the page in its container,
     * which is null if none was added.
     */
    protected SettingsFragment open(Intent intent) {
        assertNotNull(intent);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) screen.getSupportFragmentManager().findFragmentById(CONTAINER);
    }

    /** The page's row (or choice) titled [title]. */
    protected View row(SettingsFragment page, int title) {
        return row(page, app.getString(title));
    }

    protected View row(SettingsFragment page, String title) {
        // Only the page's settings container is searched, so the link buttons below the page never
        // match a title.
        View row = find(page.getView().findViewById(R.id.settings_container), title);
        assertNotNull(title, row);
        return row;
    }

    protected boolean isChecked(SettingsFragment page, int title) {
        return isChecked(page, app.getString(title));
    }

    protected boolean isChecked(SettingsFragment page, String title) {
        View row = row(page, title);
        // Switch rows keep their own checked state; any other row must be a CompoundButton, such
        // as a radio choice, or the cast fails.
        return row instanceof SettingDoubleTextWithSwitchItem ? ((SettingDoubleTextWithSwitchItem) row).isChecked() : ((CompoundButton) row).isChecked();
    }

    protected String summary(SettingsFragment page, int title) {
        // The summary is the sub text of a two-line row; a row of another type fails the cast.
        return ((SettingDoubleTextItem) row(page, title)).getSubText();
    }

    /** The first slider after the text [title], moved one step up as a user does with a key. */
    protected SeekBar slider(SettingsFragment page, int title) {
        // Only direct children of the container are scanned, and the slider must be the very next
        // sibling of the title text. The loop stops one short of the end so that i + 1 is always a
        // valid index. The first such pair wins, and a missing one throws an AssertionError naming
        // the title.
        ViewGroup rows = page.getView().findViewById(R.id.settings_container);
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            if (rows.getChildAt(i) instanceof TextView && app.getString(title).contentEquals(((TextView) rows.getChildAt(i)).getText())
                    && rows.getChildAt(i + 1) instanceof SeekBar) {
                return (SeekBar) rows.getChildAt(i + 1);
            }
        }
        throw new AssertionError("no slider " + app.getString(title));
    }

    /** Half a second passes, so that the next tap of the same page counts (a double tap opens one page). */
    protected static void waitForClick() {
        // idleFor moves the main looper's clock forward 600 ms and runs every task due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected static void stepUp(SeekBar slider) {
        // A DPAD_RIGHT key raises the progress by the bar's key increment, a twentieth of its max
        // rounded, e.g. max 200 gives a step of 10. Idling then runs the work the change listener
        // queued.
        slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view titled [title] anywhere under [root]. */
    protected static View findIn(View root, String title) {
        return find(root, title);
    }

    /**
     * Search is depth first, children in order, and returns the first match or null. A two-line
     * row is checked before the TextView and ViewGroup cases, so it is matched or rejected whole
     * by its main text and its inner views are never searched. TextViews are compared with
     * contentEquals because getText returns a CharSequence.
     */
    private static View find(View view, String title) {
        if (view instanceof SettingDoubleTextItem) {
            return title.equals(((SettingDoubleTextItem) view).getTextString()) ? view : null;
        }
        if (view instanceof TextView) {
            return title.contentEquals(((TextView) view).getText()) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The watch puts its setting [item] with [value], as the data layer hands it to the phone. */
    protected void watchSays(DataItemInfo item, Object value) throws Exception {
        DataMap map = new DataMap();
        // The item is packed as the watch's own value, with WATCH as both its source and its
        // owner.
        DataMapExtKt.putSettingsDataItem(map, new SettingsDataItem(Uri.parse(item.getUriPath()), item.getKey(), value,
                item.getValueType(), From.WATCH, DataOwner.WATCH));
        map.putString("from", "watch");
        // A fresh service instance is created for each call, so onCreate runs before it handles
        // the change.
        SettingsWearableListenerService service = Robolectric.buildService(SettingsWearableListenerService.class).create().get();
        // The change event comes from NODE at the item's path, as the data layer delivers a
        // watch's update.
        service.onDataChanged(WatchDataItem.changed(NODE, item.getUriPath(), map));
        // Waits up to five seconds for a task posted to the linker to run; the await's result is
        // not checked, so after a timeout the method goes on and the test's assertions decide.
        CountDownLatch handedOn = new CountDownLatch(1);
        SettingsCompanionLinker.INSTANCE.post(() -> {
            handedOn.countDown();
            return Unit.INSTANCE;
        });
        handedOn.await(5, TimeUnit.SECONDS);
        // Idling lets open pages apply the new value on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The watch's value of [item], as the companion service holds it for the watch. */
    protected Object watchValue(DataItemInfo item) {
        Data data = CompanionServiceClient.instance.getWatchSettingValue(ADDRESS, new RequestItem(item));
        // When the client holds no value for the item, the method returns null instead of failing.
        return data == null ? null : data.getValue();
    }

    protected String startedPage(Activity activity) {
        // Reading the next started intent also removes it, so each call sees the activity started
        // after the one seen before.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getStringExtra("fragment");
    }
}
