/*
 * Drives the tiles editor fragment inside the second-level host activity under Robolectric,
 * against a freshly paired watch whose tiles model the test fills directly. Each setup pairs a new
 * watch with its own address and node id, marks it connected over Bluetooth and gives it two
 * active tiles, Weather and Timer. Tests then open the editor, wait for it to pick up those tiles,
 * lay out its lists by hand, and tap or read rows. Two tests feed a message through the tiles
 * message receiver to flag Compass as newly addable, one opening the editor before the message and
 * one after. waitFor and onWatch are the shared helpers for polling the main looper and reading
 * the watch's active tile names back.
 */
package com.samsung.android.waterplugin.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.tiles.Tile;
import com.google.android.libraries.wear.companion.tiles.TileType;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.tiles.adapter.TileItemViewHolder;
import com.samsung.android.waterplugin.tiles.fragment.TilesFragment2;
import com.samsung.android.companionservice.tiles.message.receiver.TilesMessageReceiver;
import host.Taps;
import host.WatchMessage;
import host.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The tiles editor: it shows the watch's tiles; one tapped off and applied is gone from the watch. */
@RunWith(AppTestRunner.class)
public class TilesEditorTest {
    /** Each test's own watch: the tiles' repository and companion are kept for the process. */
    private static int watches;
    /**
     * Activated device address of this test's watch; the editor and home are opened with it as the
     * device_address extra.
     */
    private String address;
    private Application app;
    /**
     * The paired watch whose tiles model the tests seed and later read through onWatch.
     */
    private Watch watch;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        // Idling lets the main-thread work queued while connecting run before a watch is activated
        // and paired.
        shadowOf(Looper.getMainLooper()).idle();
        // The counter is raised before formatting, so the first test's address ends in :01, the
        // second in :02, and so on; %02d keeps two digits until the counter passes 99.
        address = String.format("5A:0A:00:00:04:%02d", ++watches);
        WatchData.INSTANCE.setActivatedDevice(app, address);
        // The node id carries the same counter, and the watch messages sent in the tests name this
        // same node id.
        watch = new Watch("node-wpa-4-" + watches, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        // This idle lets main-thread work queued by pairing run before the connection state is
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // These two active tiles, Weather then Timer, are what the editor's active list is
        // expected to hold and what onWatch reads back.
        watch.getTilesModel().addTile(tile("Weather"));
        watch.getTilesModel().addTile(tile("Timer"));
    }

    /**
     * Package is com.example plus the lowercased name, and the component class is that package
     * plus the name plus Tile. For "Compass" that gives com.example.compass and
     * com.example.compass.CompassTile, the pair the new-tile message names.
     */
    private static TileType tile(String name) {
        String pkg = "com.example." + name.toLowerCase();
        return new TileType(name, pkg, new ComponentName(pkg, pkg + "." + name + "Tile"), name, false, new byte[0], null);
    }

    /**
     * Checks the condition up to 100 times, idling the main looper and sleeping 100 ms between
     * checks, which gives about ten seconds. It returns quietly when time runs out, so the
     * caller's assertion reports the miss.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * Names come out in the order the tiles model lists its active tiles, taken from the current
     * value of that holder.
     */
    private List<String> onWatch() {
        List<String> names = new ArrayList<>();
        for (Tile active : watch.getTilesModel().getActiveTiles().getValue()) {
            names.add(active.getType().getName());
        }
        return names;
    }

    @Test
    public void aTileTheWatchMarksAsNewShowsItsBadgeWhileTheHomeAlsoListens() throws Exception {
        // Three available types against two active ones leaves Compass as the only type not yet on
        // the watch.
        watch.getTilesModel().setAvailableTileTypes(List.of(tile("Weather"), tile("Timer"), tile("Compass")));
        ActivityController<HMSecondFragmentActivity> host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", TilesFragment2.class.getName())
                        .putExtra("device_address", address)).setup();
        // The host places the fragment named by the class extra in its fragment container, so
        // looking it up there yields the editor.
        TilesFragment2 editor = (TilesFragment2) host.get().getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
        RecyclerView available = host.get().findViewById(com.samsung.android.heartplugin.R.id.tiles_available_list);
        // The available list fills asynchronously; two items are one header row plus Compass.
        waitFor(() -> available.getAdapter().getItemCount() == 2);
        assertEquals("a header and Compass", 2, available.getAdapter().getItemCount());
        // the home, opened since, listens for the watch's new tiles too (its tiles badge)
        ActivityController<MainInfoActivity> home = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", address)).setup();

        // the watch marks Compass as a new tile it can add
        Robolectric.buildService(TilesMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of("/wcs_extension/sysui/widget", "node-wpa-4-" + watches,
                "{\"msgId\":\"addable_tile_info\",\"msgType\":1,\"data\":{\"NewAddableTileAdded\":true,\"NewAddableTileList\":[{\"NewAddableTileInfo\":"
                        + "{\"PackageName\":\"com.example.compass\",\"ClassName\":\"com.example.compass.CompassTile\"}}]}}"));
        // A non-empty notation list in the editor's tile adapter shows the message has been
        // handled; the extra idle lets any rebind it posted run.
        waitFor(() -> !editor.tileAdapter.getNotationList().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed-size layout makes the list create view holders, so position 1, the row after the
        // header, can be looked up.
        available.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        available.layout(0, 0, 1080, 1200);
        TileItemViewHolder compass = (TileItemViewHolder) available.findViewHolderForAdapterPosition(1);
        assertEquals("Compass", compass.nameView.getText().toString());
        assertEquals(View.VISIBLE, compass.badgeView.getVisibility());
        home.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    @Test
    public void aTileTappedOffAndAppliedIsGoneFromTheWatch() throws Exception {
        // the home screen's tiles row opens the editor as a second-level page of the watch
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", TilesFragment2.class.getName())
                        .putExtra("device_address", address)).setup().get();
        TilesFragment2 editor = (TilesFragment2) host.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
        // tileInfos holds the editor's active tiles once loaded; 2 matches the Weather and Timer
        // tiles from setUp.
        waitFor(() -> editor.tileInfos.size() == 2);
        assertEquals(2, editor.tileInfos.size());
        RecyclerView shown = editor.recyclerView;
        // Measuring and laying out the list creates its rows, so a view holder exists to click.
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 1080, 600);

        // The row order isn't assumed: Weather's position is 0 if tileInfos lists it first and 1
        // otherwise.
        int weather = "Weather".equals(editor.tileInfos.get(0).getName()) ? 0 : 1;
        shown.findViewHolderForAdapterPosition(weather).itemView.performClick();
        host.findViewById(com.samsung.android.heartplugin.R.id.tiles_apply).performClick();

        // Exactly [Timer] left on the watch shows the tapped-off Weather tile was removed by the
        // apply.
        waitFor(() -> onWatch().equals(List.of("Timer")));
        assertEquals(List.of("Timer"), onWatch());
    }

    /**
     * The qualifier fixes the screen at 1080 by 2280 dp for this test, so the strip has a known
     * width.
     */
    @Test
    @Config(qualifiers = "w1080dp-h2280dp")
    public void theWatchsThreeTilesLieWithinTheStrip() throws Exception {
        // Alarm joins setUp's two tiles, giving three active tiles.
        watch.getTilesModel().addTile(tile("Alarm"));
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", TilesFragment2.class.getName())
                        .putExtra("device_address", address)).setup().get();
        TilesFragment2 editor = (TilesFragment2) host.getSupportFragmentManager().findFragmentById(com.samsung.android.heartplugin.R.id.fragment_container);
        waitFor(() -> editor.tileInfos.size() == 3);
        for (String name : List.of("Weather", "Timer", "Alarm")) {
            TextView shown = Taps.word(editor.recyclerView, name);
            // A missing name fails with that tile's name as the message.
            assertNotNull(name, shown);
            // The name's grandparent view is taken as the tile's cell; its right edge must not
            // pass the list's width.
            assertTrue(name, ((View) shown.getParent().getParent()).getRight() <= editor.recyclerView.getWidth());
        }
    }

    @Test
    public void theEditorOpenedAfterTheWatchsReportMarksItsNewTiles() throws Exception {
        // As above, Compass is the only available type not yet on the watch.
        watch.getTilesModel().setAvailableTileTypes(List.of(tile("Weather"), tile("Timer"), tile("Compass")));
        ActivityController<MainInfoActivity> home = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent(app, MainInfoActivity.class).putExtra("device_address", address)).setup();
        // the watch marks Compass as a new tile while the home is shown (its tiles badge), before the editor opens
        Robolectric.buildService(TilesMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of("/wcs_extension/sysui/widget", "node-wpa-4-" + watches,
                "{\"msgId\":\"addable_tile_info\",\"msgType\":1,\"data\":{\"NewAddableTileAdded\":true,\"NewAddableTileList\":[{\"NewAddableTileInfo\":"
                        + "{\"PackageName\":\"com.example.compass\",\"ClassName\":\"com.example.compass.CompassTile\"}}]}}"));
        // This loop only sleeps, without idling the main looper, for up to about ten seconds until
        // the service reports a new-addable tiles list; the editor opens after that, so it starts
        // with the stored report.
        for (int i = 0; i < 100 && CompanionServiceClient.INSTANCE.getService().getNewAddableTilesInfoList() == null; i++) {
            Thread.sleep(100);
        }

        ActivityController<HMSecondFragmentActivity> host = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                new Intent(app, HMSecondFragmentActivity.class).putExtra("class", TilesFragment2.class.getName())
                        .putExtra("device_address", address)).setup();
        RecyclerView available = host.get().findViewById(com.samsung.android.heartplugin.R.id.tiles_available_list);
        // Two items again: the header and Compass.
        waitFor(() -> available.getAdapter().getItemCount() == 2);
        available.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        available.layout(0, 0, 1080, 1200);
        TileItemViewHolder compass = (TileItemViewHolder) available.findViewHolderForAdapterPosition(1);
        assertEquals("Compass", compass.nameView.getText().toString());
        // The badge shows although the editor opened after the message was handled.
        assertEquals(View.VISIBLE, compass.badgeView.getVisibility());
        home.pause().stop().destroy();
        host.pause().stop().destroy();
    }
}
