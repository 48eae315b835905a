/*
 * Robolectric tests that open WatchFaceCustomizationActivity for faces seeded on a newly paired
 * watch, then check what reaches the watch and what the screen shows. setUp pairs and connects a
 * Watch under a fresh address and reports its capabilities. It fills the watch's faces model with
 * three favourites, waits until CompanionServiceClient mirrors them, and writes the simple
 * complication face's settings and result XML. Each test opens the screen through open or
 * customise and polls with waitFor, because results arrive through background work and the main
 * looper. It then reads the shared view model, the menu's pager and tabs, the watch's
 * LiveWatchFaceEditor or the messages logged as sent, and tearDown destroys whichever screen the
 * field last holds.
 */
package com.samsung.android.waterplugin.watchface.customization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.wearable.DataMap;
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace;
import com.google.android.libraries.wear.companion.watchfaces.WatchFace;
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanStyleOption;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanUserStyleSetting;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsStyleOption;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsUserStyleSetting;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeStyleOption;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeUserStyleSetting;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListStyleOption;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListUserStyleSetting;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeStyleOption;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeUserStyleSetting;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting;
import com.google.android.libraries.wear.companion.watchfaces.model.WatchFacesModel;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Optional;
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelection;
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelections;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo;
import com.samsung.android.companionservice.capability.CapabilityExchangeMessageReceiver;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap;
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageReceiver;
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder;
import com.samsung.android.heartplugin.R;
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant;
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil;
import com.samsung.android.watch.watchface.WatchfaceView;
import com.samsung.android.watchfaces.simplecomplication.SimpleComplicationWatchface;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory;
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId;
import com.samsung.android.waterplugin.activity.TipsActivity;
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualActionHelper;
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualUtilities;
import com.samsung.android.waterplugin.watchface.common.model.cache.WatchFaceCache;
import com.samsung.android.waterplugin.watchface.common.model.data.Response;
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel;
import com.samsung.android.waterplugin.watchface.common.repository.MyWatchFaceListRepository;
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository;
import com.samsung.android.waterplugin.watchface.crop.WatchFaceColorCentricCropImageActivity;
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPagerAdapter;
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationFragment;
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationMenuBaseFragment;
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationMenuFragment;
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel;
import com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle.WatchFaceUserImagePickerMyStyleFragment;
import com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceDirectCustomizeActivity;
import com.samsung.android.waterplugin.watchface.userimagepicker.viewmodel.WatchFaceUserImagePickerMyStyleViewModel;

import host.AppStart;
import host.AppTestRunner;
import host.WatchMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Watch faces: the customisation screen of a face the engine holds, opened for the connected
 * watch's face as its favourite list opens it: an editing session with the watch's editor opens the
 * menu, the engine draws the face in the preview, a choice made in the menu redraws it, a style
 * chosen reaches the watch's editor, and a tap on the preview selects the touched item's tab. A
 * third-party face (a package the engine does not hold) opens its menu once the watch's editor gave
 * its styles, with a tab of each style's kind whose pick the editor takes; the photo sticker face's
 * emoji and colour-group settings have tabs of their own too. Save after a change ends the edit
 * with it and closes the screen; back after a change asks to save, discard or stay. The customise
 * screen that the watch's direct-customise request and the album tip's button (from the tips list)
 * open shows the face's settings above its tabs (the tip's on its photo tab).
 */
@RunWith(AppTestRunner.class)
public class WatchFaceCustomizationActivityTest {
    /** Each test's watch is a new one: the connection layer follows a node and an address once. */
    private static int watches;
    /**
     * Package and class of the simple complication face, which the tests load into the preview as
     * a SimpleComplicationWatchface. They also key the files that install writes and the extras
     * that open sends.
     */
    private static final String PKG = SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME;
    private static final String CLS = SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME;
    /**
     * Favourite id of the simple face. setUp uses it both in the FavoriteWatchFace below and in
     * the result XML path that install builds, so the two must keep the same value for the screen
     * to find the stored choices.
     */
    private static final int FAVORITE = 27;
    /** A third-party face, and the photo sticker face, which the engine does not hold either. */
    private static final String TP = "com.example.thirdparty.face", TC = TP + ".FaceService";
    private static final String STICKER = "com.samsung.android.watch.watchface.photosticker", STICKER_CLS = STICKER + ".PhotoStickerWatchFace";
    /**
     * The simple face as a favourite. It passes false to ThirdPartyWatchFaceConfigModel, like the
     * sticker favourite. setUp makes it the active face.
     */
    private final FavoriteWatchFace favorite = new FavoriteWatchFace(PKG, CLS, FAVORITE, "Simple complication", true, false,
            List.of(), new RecyclableDrawable(), new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false));
    /**
     * The third-party favourite, with id 31. It is the only favourite that passes true to
     * ThirdPartyWatchFaceConfigModel, and the tests wait for its type to read
     * wsl_download_customize before opening it. The photo helpers read and write the photos stored
     * under this id.
     */
    private final FavoriteWatchFace tpFavorite = new FavoriteWatchFace(TP, TC, 31, "Third party", true, false,
            List.of(), new RecyclableDrawable(), new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(true));
    /**
     * Photo sticker favourite with id 33. install and the screenshot answer in the sticker grid
     * test both use this id, so it must stay in step with them.
     */
    private final FavoriteWatchFace stickerFavorite = new FavoriteWatchFace(STICKER, STICKER_CLS, 33, "Photo sticker", true, false,
            List.of(), new RecyclableDrawable(), new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false));
    /**
     * The Robolectric application, used for intents, file paths and broadcasts throughout.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The watch's Bluetooth address for the current test. setUp derives it from the watches
     * counter, and every path, extra and client lookup keys on it.
     */
    private String address;
    private Watch watch;
    /**
     * The screen under test. open and customise assign it, and tearDown destroys it, so a test
     * that opens a second screen must destroy the first itself.
     */
    private ActivityController<WatchFaceCustomizationActivity> screen;

    /** Up to 30 s: in the whole suite's one JVM, earlier classes' background work slows this one down. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 passes of 100 ms each, which gives the 30 s. Each pass checks the condition,
        // runs the main looper's pending work, then sleeps so background threads can move on.
        // waitFor never fails by itself: on timeout it just returns, and the caller's next
        // assertion reports the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One more idle after the loop, so that work posted in the same pass that made the
        // condition true has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates any missing parent folders, then writes xml with the platform default charset,
     * replacing a file already there. A test can call install again to overwrite setUp's files.
     */
    private static void write(File file, String xml) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(xml);
        }
    }

    /**
     * The id's UTF-8 bytes become the option id, and its display name and description are the id
     * itself. currentOption and current decode those bytes back, so "bold" round-trips as "bold".
     */
    private static ListStyleOption option(String id) {
        return new ListStyleOption(id.getBytes(StandardCharsets.UTF_8), id, new ColorDrawable(Color.RED), id);
    }

    /**
     * One icon shared by every style built in the tests. Its look plays no part in any assertion.
     */
    private static final ColorDrawable ICON = new ColorDrawable(Color.RED);

    /**
     * The current option is always the first of the two, so a pick of child 1 in the list tab
     * chooses other. For example, list("dial_style", "plain", "bold") starts at plain, and a pick
     * of 1 makes it bold.
     */
    private static ListUserStyleSetting list(String id, String current, String other) {
        return new ListUserStyleSetting(id, id, "", ICON, List.of(option(current), option(other)), option(current));
    }

    /**
     * Range options carry their value's 8 bytes, big-endian as ByteBuffer writes by default, as
     * their id. The value itself is kept too, and current reads that back as text: number(0.75)
     * shows as "0.75".
     */
    private static DoubleRangeStyleOption number(double value) {
        return new DoubleRangeStyleOption(ByteBuffer.allocate(8).putDouble(value).array(), value);
    }

    /**
     * The long counterpart: number(4L) has the 8-byte encoding of 4 as its id, and current reports
     * it as "4".
     */
    private static LongRangeStyleOption number(long value) {
        return new LongRangeStyleOption(ByteBuffer.allocate(8).putLong(value).array(), value);
    }

    /**
     * A complication layout option, with the id's UTF-8 bytes as id and the id as both name and
     * description. current decodes the id, so slots("two") reads "two".
     */
    private static ComplicationsStyleOption slots(String id) {
        return new ComplicationsStyleOption(id.getBytes(StandardCharsets.UTF_8), id, ICON, id);
    }

    /** A face's resource, settings and a favourite's choices, as an earlier sync with the watch left them on the phone. */
    private void install(String pkg, String cls, int favourite, String items, String result) throws IOException {
        // Version 1 is recorded for the face on this watch's address, and the next line creates
        // the resource folder for version "1". The two numbers have to match for the screen to
        // find the face's resources.
        WatchFaceDataMap.setWatchFaceVersion(pkg, cls, 1, address);
        new File(WatchFaceResourceFolder.INSTANCE.getWatchFacePackageResourceFolderPath(app, pkg, cls, "1")).mkdirs();
        // The settings file. items goes inside <Settings> as given, and every face is declared as
        // preload_customize whatever type the test later opens it with.
        write(new File(WatchFaceSharedUtil.getSettingXmlFilePath(app, pkg, cls), cls + "_settings.xml"),
                "<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Application><PackageName>" + pkg + "</PackageName>"
                        + "<DisplayName>" + pkg + "</DisplayName><ClockType>preload_customize</ClockType><Settings>"
                        + items + "</Settings></Application></WatchFace>");
        // The result file for the favourite id, holding the selections that favourite already has.
        // Tests read it back as the selected candidate, or as the selected id in the resource
        // data.
        write(new File(WatchFaceSharedUtil.getResultXmlFilePath(app, pkg, cls, favourite), cls + "_result.xml"),
                "<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Result>" + result + "</Result></WatchFace>");
    }

    @Before
    public void setUp() throws Exception {
        // the app's start makes its media controller on a background pass; until then the one of an earlier
        // test's app, whose receivers are gone, would take this test's connection changes (seen on 2 cores)
        AppStart.awaitCompanions();
        // paired watches outlive a test: an earlier test's connected watch would be the one the
        // watch face module takes up
        for (Object paired : (List<?>) CompanionSdk.getApiProvider().getWatchApi().getPairedWatches().a().a) {
            ((Watch) paired).isConnected().set(ConnectionState.DISCONNECTED);
        }
        // The client connects before any watch is paired, so that it is already listening when the
        // pairing and connection changes below arrive.
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // With the counter in the address's fifth byte, each test gets a new address and node id.
        // For example, the third test in a run uses 5A:0A:00:00:03:27 and node-wf-27-3. The two
        // hex digits cover up to 255 tests.
        watches++;
        address = String.format("5A:0A:00:00:%02X:27", watches);
        // The address is made the activated device before pairing, so the pairing and connection
        // events below refer to the device the app already considers active.
        WatchData.INSTANCE.setActivatedDevice(app, address);
        watch = new Watch("node-wf-27-" + watches, address, "Galaxy Watch");
        // The new watch is paired, and the looper is idled so that the pairing's posted work runs
        // before the connection state changes.
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        // A Bluetooth connection, then another idle, so that the connection's observers have run
        // before the repository is initialised for this address.
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();
        // The repository is pointed at this test's watch. The direct-customise test changes this
        // value temporarily and must restore it.
        WatchFaceRepository.INSTANCE.init(address, true);
        // the watch runs Wear OS 4 (One UI 5), as it reports in its capabilities
        Robolectric.buildService(CapabilityExchangeMessageReceiver.class).create().get().onMessageReceived(
                WatchMessage.of("/wcs_extension/internal/feature", "node-wf-27-" + watches, "{\"msgId\":\"feature_exchange\",\"msgType\":1,"
                        + "\"data\":{\"watchBtAddr\":\"" + address + "\",\"wearos\":\"4.0\",\"oneUiVersion\":\"5.0\"}}"));
        // The capability message is handled off the main thread. Until the client reports a wearos
        // version of at least 4, later steps could see the watch as an older one.
        waitFor(() -> CompanionServiceClient.INSTANCE.getWearOs() >= 4f);

        // the watch's face: installed, a favourite, the face it shows, with one style in its editor
        LiveWatchFaceEditor editor = watch.getWatchFacesModel().getLiveWatchFaceEditor();
        // A single list style, dial_style, at plain with bold as the other option. The first test
        // picks bold through the shared view model. Later tests replace this list before they open
        // their screen.
        editor.getUserStyleSettings().set(List.of(new ListUserStyleSetting("dial_style", "Dial", "", new ColorDrawable(Color.RED),
                List.of(option("plain"), option("bold")), option("plain"))));
        // the third-party and photo sticker faces are installed and favourites too
        watch.getWatchFacesModel().getAvailableWatchFaces().set(List.of(
                new WatchFace(PKG, CLS, "Simple complication", true, false, List.of(), new RecyclableDrawable()),
                new WatchFace(TP, TC, "Third party", true, false, List.of(), new RecyclableDrawable()),
                new WatchFace(STICKER, STICKER_CLS, "Photo sticker", true, false, List.of(), new RecyclableDrawable())));
        // A mutable copy of the three favourites, in this order: simple, third-party, sticker. The
        // My style test copies the list again and appends a fourth favourite.
        watch.getWatchFacesModel().getFavoriteWatchFaces().set(new ArrayList<>(List.of(favorite, tpFavorite, stickerFavorite)));
        // The simple face is the one the watch shows. Tests that open another face first switch
        // this value.
        watch.getWatchFacesModel().getActiveWatchFace().set(Optional.of(favorite));
        CompanionServiceClient client = CompanionServiceClient.INSTANCE;
        // Both lists reach the client asynchronously. favourite() and open look faces up in the
        // favourite list, so they would fail before it holds all three.
        waitFor(() -> client.getFavoriteWatchFaceList(address).size() == 3 && client.getAvailableWatchFaceList(address).size() == 3);

        // The simple face has two items: clocktype, defaulting to bottom with top as an
        // alternative, and complication-line, with only none. Its favourite has chosen bottom and
        // none. The tab id, tab title, settings count and selected-candidate assertions all rest
        // on this content.
        install(PKG, CLS, FAVORITE,
                "<Item name=\"clocktype\"><Title>Clock</Title><Selection id=\"bottom\" default=\"true\"/><Selection id=\"top\"/></Item>"
                        + "<Item name=\"complication-line\"><Title>Line</Title><Selection id=\"none\" default=\"true\"/></Item>",
                "<Item name=\"clocktype\"><Selection id=\"bottom\"/></Item><Item name=\"complication-line\"><Selection id=\"none\"/></Item>");
    }

    /**
     * Returns the first synced favourite with the package. get() throws NoSuchElementException if
     * none matches, so the caller must first wait for the favourite list to be synced.
     */
    private ExWatchFace favourite(String pkg) {
        return CompanionServiceClient.INSTANCE.getFavoriteWatchFaceList(address).stream()
                .filter(face -> face.getPackageName().equals(pkg)).findFirst().get();
    }

    /** The favourite list opens the face's customisation, as a face of {@code type}, as the list's handler does. */
    private void open(String type) {
        // Opens the simple complication face, with the given type as its watchface_type extra.
        open(PKG, type);
    }

    private void open(String pkg, String type) {
        // The display name, class and favourite id all come from the synced favourite, not from
        // the constants, so the extras match what the client knows.
        ExWatchFace face = favourite(pkg);
        // The class extra names the menu fragment. The watchface_version is a fixed value that the
        // tests never vary, and the type is whatever the caller passes.
        Intent open = new Intent(app, WatchFaceCustomizationActivity.class)
                .putExtra("class", WatchFaceCustomizationMenuFragment.class.getName())
                .putExtra("device_address", address)
                .putExtra("display_name", face.getDisplayName())
                .putExtra("package_name", face.getPackageName())
                .putExtra("class_name", face.getClassName())
                .putExtra("favorite_id", face.getFavoriteId())
                .putExtra("watchface_version", 100104000L)
                .putExtra("watchface_type", type);
        // setup() takes the activity through create, start, resume and visible. Work it starts in
        // the background still needs waitFor afterwards.
        screen = Robolectric.buildActivity(WatchFaceCustomizationActivity.class, open).setup();
    }

    @After
    public void tearDown() {
        // screen is null when a test never opens it. When a test reopens, only the last screen is
        // torn down here, because earlier ones were destroyed by the test itself.
        if (screen != null) screen.pause().stop().destroy();
    }

    private WatchFaceCustomizationMenuSharedViewModel shared() {
        // The provider is scoped to the activity, so each call returns the same instance for the
        // current screen. After a reopen it returns the new screen's instance.
        return new ViewModelProvider(screen.get()).get(WatchFaceCustomizationMenuSharedViewModel.class);
    }

    /**
     * Depth-first search of the view tree. It returns the first WatchfaceView in child order, or
     * null when the preview is not inflated yet, which is why waitFor conditions call it
     * repeatedly.
     */
    private static WatchfaceView find(View view) {
        if (view instanceof WatchfaceView) return (WatchfaceView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WatchfaceView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The face's art drawn in the preview: bitmaps and text (the description's first line is the canvas's own bitmap). */
    private static long art(WatchfaceView preview) {
        // A 360×360 canvas matches the size the tests lay the preview out at.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888));
        preview.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Counts the Bitmap entries in the shadow's description, after the canvas's own first
        // line, plus the text draw calls. It returns 0 when the face drew nothing, which is what
        // the assertions test against.
        return Arrays.stream(drawn.getDescription().split("\n")).skip(1)
                .filter(line -> line.startsWith("Bitmap")).count() + drawn.getTextHistoryCount();
    }

    @Test
    public void theMenuOpensInTheWatchsEditingSessionAndAStyleChosenReachesTheWatchsEditor() throws Exception {
        // The simple face opens as preload_customize, the clock type written in its settings file.
        open("preload_customize");
        WatchFaceCustomizationMenuSharedViewModel shared = shared();
        // Both flags are set asynchronously: the editing state from the watch's editor, and the
        // resource data from the files that install wrote.
        waitFor(() -> shared.isEditingReceived() && shared.getCustomizationResourceData() != null);
        assertTrue("the watch's editing state reached the menu", shared.isEditingReceived());
        assertEquals(PKG, shared.getCustomizationResourceData().getPackageName());

        // The menu's style update is expected to reach the watch's LiveWatchFaceEditor. The test
        // checks the effect only through the editor's current option.
        shared.notifyOnStyleDataUpdated("dial_style", "bold");
        LiveWatchFaceEditor editor = watch.getWatchFacesModel().getLiveWatchFaceEditor();
        // The editor is updated off the main thread, so the test polls until dial_style reads
        // bold.
        waitFor(() -> "bold".equals(currentOption(editor)));

        assertEquals("bold", currentOption(editor));
    }

    /**
     * Reads only the first setting and casts it to a list setting. That holds for setUp's single
     * dial_style style, so this helper is used only by the first test.
     */
    private static String currentOption(LiveWatchFaceEditor editor) {
        UserStyleSetting setting = editor.getUserStyleSettings().a().get(0);
        return new String(((ListUserStyleSetting) setting).getCurrentOption().getId(), StandardCharsets.UTF_8);
    }

    @Test
    public void theEngineDrawsTheFaceAndRedrawsItOnAChoice() throws Exception {
        open("preload_customize");
        WatchFaceCustomizationMenuSharedViewModel shared = shared();
        // The view and its face are created at different times, so the condition checks both. find
        // is repeated in the lambda because the view may not exist on the first pass.
        waitFor(() -> shared.isEditingReceived() && find(screen.get().getWindow().getDecorView()) != null
                && find(screen.get().getWindow().getDecorView()).watchface != null);
        WatchfaceView preview = find(screen.get().getWindow().getDecorView());
        assertNotNull("no face in the preview", preview.watchface);
        // Lays the preview out at the canvas size used by art, so the face draws within 360×360.
        preview.layout(0, 0, 360, 360);
        SimpleComplicationWatchface face = (SimpleComplicationWatchface) preview.watchface;
        // The face loaded the favourite's stored choice, bottom, from the result XML.
        assertEquals("bottom", face.getSimpleResultXmlData().getSelectedCandidate("clocktype"));
        // the first frame asks for the next; both are drawn, as the app does on the request
        art(preview);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the face's art is drawn", art(preview) > 0);
        // The invalidation flag is cleared after the initial frames, so the later wasInvalidated
        // check sees only the redraw caused by the choice.
        shadowOf(preview).clearWasInvalidated();

        // A private data update for clocktype, as the menu sends it. The face is expected to take
        // top in place.
        shared.notifyOnPrivateDataUpdated("clocktype", "top");
        shadowOf(Looper.getMainLooper()).idle();

        // The same face object is kept, so the choice changes the loaded face rather than building
        // a new one.
        assertSame(face, preview.watchface);
        assertEquals("top", face.getSimpleResultXmlData().getSelectedCandidate("clocktype"));
        assertTrue(shadowOf(preview).wasInvalidated());
        assertTrue("the face's art is drawn", art(preview) > 0);
    }

    @Test
    public void theMenuShowsTheFacesItemsAsTabsAndATapOnThePreviewSelectsTheTouchedItemsTab() throws Exception {
        open("preload_customize");
        WatchFaceCustomizationMenuSharedViewModel shared = shared();
        // The menu fragment sits in the activity's customisation container. It is cast to the base
        // type because the tests need only its pager and tab layout.
        WatchFaceCustomizationMenuBaseFragment menu = (WatchFaceCustomizationMenuBaseFragment)
                screen.get().getSupportFragmentManager().findFragmentById(R.id.watchface_customization_container);
        View window = screen.get().getWindow().getDecorView();
        // Waits for both the resource data and a loaded face in the preview, because the tabs are
        // built from the data and the tap below needs the face.
        waitFor(() -> shared.getCustomizationResourceData() != null && find(window) != null && find(window).watchface != null);
        WatchFaceCustomizationPagerAdapter pager = menu.getCustomizePagerAdapter();
        TabLayout tabs = menu.getTabLayout();
        // Tabs follow the settings items in order, using their names as ids. There is one tab per
        // pager item, and each tab's main text shows the item's Title.
        assertEquals(List.of("clocktype", "complication-line"), List.of(pager.getTabId(0), pager.getTabId(1)));
        assertEquals(pager.getItemCount(), tabs.getTabCount());
        assertEquals("Clock", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.main_text)).getText().toString());
        // Tab 1 is selected first, so that the tap's selecting tab 0 is an observable change.
        tabs.getTabAt(1).select();

        // a point on the face's time, which the face names by its font
        WatchfaceView preview = find(window);
        // Laid out at 360×360 so the touch coordinates below match the face's own coordinate
        // space.
        preview.layout(0, 0, 360, 360);
        Point on = null;
        // Scans a 5-pixel grid, 72×72 points, and stops at the first point that the face reports
        // as touched on fonttype. If no point matches, on stays null and the next assertion fails.
        for (int y = 0; y < 360 && on == null; y += 5) {
            for (int x = 0; x < 360 && on == null; x += 5) {
                if (preview.watchface.getPreviewTouchedTabIdList(new Point(x, y)).contains("fonttype")) on = new Point(x, y);
            }
        }
        assertNotNull("the face's time can't be tapped", on);
        // The down event at the found point is dispatched before the click, in the order a real
        // tap produces them. The test expects this to move the selection to the clock tab.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, on.x, on.y, 0));
        preview.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("the clock's tab", 0, tabs.getSelectedTabPosition());
    }

    /** The menu, once it built its tabs. */
    private WatchFaceCustomizationMenuBaseFragment menu() throws InterruptedException {
        // The same container lookup as the tab test. The fragment exists once setup returns, but
        // its pager may not.
        WatchFaceCustomizationMenuBaseFragment menu = (WatchFaceCustomizationMenuBaseFragment)
                screen.get().getSupportFragmentManager().findFragmentById(R.id.watchface_customization_container);
        // Until the fragment builds its pager, the lateinit property throws
        // UninitializedPropertyAccessException, which counts as not ready. An empty pager also
        // counts as not ready.
        waitFor(() -> {
            try {
                return menu.getCustomizePagerAdapter().getItemCount() > 0;
            } catch (kotlin.UninitializedPropertyAccessException notYet) {
                return false;
            }
        });
        // The fragment is returned once at least one tab exists. If 30 s pass first, it is
        // returned anyway and the caller's assertions fail.
        return menu;
    }

    /**
     * The simple class name of each tab's fragment, in pager order. This lets a test assert which
     * kind of tab each style or setting became.
     */
    private static List<String> kinds(WatchFaceCustomizationPagerAdapter pager) {
        return pager.getPagerItemList().stream().map(item -> item.getFragment().getClass().getSimpleName()).collect(Collectors.toList());
    }

    /** The tab of {@code id}, selected, with its list laid out. */
    private static RecyclerView tab(WatchFaceCustomizationMenuBaseFragment menu, String id, int list) {
        // Tabs are looked up by id through the pager, so the helper does not depend on positions.
        WatchFaceCustomizationPagerAdapter pager = menu.getCustomizePagerAdapter();
        menu.getTabLayout().getTabAt(pager.getTabPosition(id)).select();
        // The idle lets the selected tab's fragment create its view before requireView, which
        // would throw if the view were absent.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = pager.getPagerItem(id).getFragment().requireView().findViewById(list);
        // The list is measured and laid out at a fixed 1080×1920, so that its child views exist
        // for getChildAt. Indexes count laid-out rows, including any heading.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        return options;
    }

    /**
     * option is a child index in the laid-out list, not an option index. Where the list starts
     * with a heading, the second option is child 2, as in the saved-complication test.
     */
    private static void pick(WatchFaceCustomizationMenuBaseFragment menu, String id, int option) {
        tab(menu, id, R.id.customization_selection_list).getChildAt(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A range style's tab holds its seek bar in the list's first row.
     */
    private static SeekBar bar(WatchFaceCustomizationMenuBaseFragment menu, String id) {
        return tab(menu, id, R.id.customization_selection_list).getChildAt(0).findViewById(R.id.effect_seek_bar);
    }

    /** A range style's bar set to {@code progress}, as a drag that ends there. */
    private static void slide(WatchFaceCustomizationMenuBaseFragment menu, String id, int progress) {
        SeekBar bar = bar(menu, id);
        // setProgress alone reports the change to the listener as not from the user. The
        // stop-tracking callback is then called directly, the way a finished drag would call it.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor's current option of each style, as text. */
    private static List<String> current(LiveWatchFaceEditor editor) {
        // Each kind of setting is turned into text: booleans and ranges give their value, lists
        // and complication layouts give their decoded id. Any other kind would fail the final cast
        // with ClassCastException. For example, hue at 0.75 reads "0.75" and hands at 4 reads "4".
        return editor.getUserStyleSettings().a().stream().map(style -> {
            if (style instanceof BooleanUserStyleSetting) return String.valueOf(((BooleanUserStyleSetting) style).getCurrentOption().getValue());
            if (style instanceof DoubleRangeUserStyleSetting) return String.valueOf(((DoubleRangeUserStyleSetting) style).getCurrentOption().getValue());
            if (style instanceof LongRangeUserStyleSetting) return String.valueOf(((LongRangeUserStyleSetting) style).getCurrentOption().getValue());
            if (style instanceof ComplicationsUserStyleSetting) return new String(((ComplicationsUserStyleSetting) style).getCurrentOption().getId(), StandardCharsets.UTF_8);
            return new String(((ListUserStyleSetting) style).getCurrentOption().getId(), StandardCharsets.UTF_8);
        }).collect(Collectors.toList());
    }

    @Test
    public void aThirdPartyFacesMenuOpensWithATabOfEachStylesKindAndAPickInEachReachesTheWatchsEditor() throws Exception {
        // the face on the watch: a style of each kind, its flavors, and its photo (it takes several; the favourite has two)
        WatchFacesModel model = watch.getWatchFacesModel();
        LiveWatchFaceEditor editor = model.getLiveWatchFaceEditor();
        // The true option's one-byte id is 1 and false's is 0. Both option objects are reused as
        // current and listed options.
        BooleanStyleOption on = new BooleanStyleOption(new byte[] {1}, true);
        // One style of each kind the menu maps to a tab, in the order the tabs are expected. The
        // current option is always the first listed, so each pick below moves to the second.
        editor.getUserStyleSettings().set(List.of(
                list("dial_style", "plain", "bold"),
                new BooleanUserStyleSetting("ticks", "Ticks", "", ICON, List.of(on, new BooleanStyleOption(new byte[] {0}, false)), on),
                new DoubleRangeUserStyleSetting("hue", "Hue", "", ICON, 0.0, 1.0, 0.5, List.of(number(0.5), number(0.75)), number(0.5)),
                new LongRangeUserStyleSetting("hands", "Hands", "", ICON, 1, 5, 2, List.of(number(2L), number(4L)), number(2L)),
                new ComplicationsUserStyleSetting("layout", "Layout", "", ICON, List.of(slots("one"), slots("two")), slots("one")),
                list("dwfFlavor", "day", "night"),
                list("dwfPhoto", "photo", "none")));
        // Several photos are supported, so the photo tab lists the favourite's photos, and the two
        // saved under id 31 give it two rows.
        editor.setPhotoSupportType(LiveWatchFaceEditor.PhotoSupportType.SUPPORT_MULTIPLE);
        model.saveCombinedPhotos(31, List.of(new WatchFacesModel.PhotoInfo("p1", new RecyclableDrawable()),
                new WatchFacesModel.PhotoInfo("p2", new RecyclableDrawable())), LiveWatchFaceEditor.PhotoSupportType.SUPPORT_MULTIPLE);
        // The third-party face becomes the watch's active face before the screen opens.
        model.getActiveWatchFace().set(Optional.of(tpFavorite));
        // The favourite's type is filled in asynchronously, and open passes it as watchface_type,
        // so the wait makes sure the menu opens as a downloaded face.
        waitFor(() -> "wsl_download_customize".equals(favourite(TP).getType()));
        open(TP, favourite(TP).getType());
        WatchFaceCustomizationMenuBaseFragment menu = menu();
        WatchFaceCustomizationPagerAdapter pager = menu.getCustomizePagerAdapter();
        assertEquals(List.of("WatchFaceCustomizationListUserStyleTabFragment", "WatchFaceCustomizationBooleanUserStyleTabFragment",
                "WatchFaceCustomizationDoubleRangeUserStyleTabFragment", "WatchFaceCustomizationLongRangeUserStyleTabFragment",
                "WatchFaceCustomizationComplicationUserStyleTabFragment", "WatchFaceCustomizationFlavorUserStyleTabFragment",
                "WatchFaceCustomizationPhotoUserStyleTabFragment"), kinds(pager));
        // Tab titles come from the style's display name, so the boolean tab reads "Ticks".
        assertEquals("Ticks", ((TextView) menu.getTabLayout().getTabAt(1).getCustomView().findViewById(R.id.main_text)).getText().toString());

        pick(menu, "dial_style", 1);
        pick(menu, "ticks", 1);
        // Progress 75 on the hue bar is expected as 0.75 in the editor, and 100 on the hands bar
        // as 4. Both match the second of each style's listed options.
        slide(menu, "hue", 75);
        slide(menu, "hands", 100);
        // For the complication layout, the click goes to the second row's layers container rather
        // than the row itself.
        tab(menu, "layout", R.id.customization_selection_list).getChildAt(1).findViewById(R.id.layers_container).performClick();
        pick(menu, "dwfFlavor", 1);
        assertEquals("the favourite's photos", 2, tab(menu, "dwfPhoto", R.id.customization_selection_list).getChildCount());
        // Row 1 of the photo tab is p2, the second of the favourite's two photos.
        pick(menu, "dwfPhoto", 1);
        // the photo style keeps its option: a photo's pick makes it the first of the favourite's photos
        List<String> picked = List.of("bold", "false", "0.75", "4", "two", "night", "photo");
        // Waits for both effects together: every style's current option and the new photo order.
        waitFor(() -> current(editor).equals(picked) && "p2".equals(photos(model).get(0)));

        assertEquals(picked, current(editor));
        assertEquals("the picked photo is the face's", List.of("p2", "p1"), photos(model));
    }

    @Test
    public void aThirdPartyFacesRangeBarsTakeASecondAndAThirdValueOnceTheWatchsEditorTookTheOneBefore() throws Exception {
        LiveWatchFaceEditor editor = watch.getWatchFacesModel().getLiveWatchFaceEditor();
        // Each range style lists three values after its start: hue moves through 0.6 and 0.8,
        // hands through 3 and 4, and both return to 0.5 and 2.
        editor.getUserStyleSettings().set(List.of(
                new DoubleRangeUserStyleSetting("hue", "Hue", "", ICON, 0.0, 1.0, 0.5, List.of(number(0.5), number(0.6), number(0.8)), number(0.5)),
                new LongRangeUserStyleSetting("hands", "Hands", "", ICON, 1, 5, 2, List.of(number(2L), number(3L), number(4L)), number(2L))));
        watch.getWatchFacesModel().getActiveWatchFace().set(Optional.of(tpFavorite));
        waitFor(() -> "wsl_download_customize".equals(favourite(TP).getType()));
        open(TP, favourite(TP).getType());
        WatchFaceCustomizationMenuBaseFragment menu = menu();

        // each bar waits while the watch takes its value, then takes the next
        int[][] drags = {{60, 75}, {80, 100}, {50, 50}};
        List<List<String>> taken = List.of(List.of("0.6", "3"), List.of("0.8", "4"), List.of("0.5", "2"));
        // Every round waits for each bar to be enabled, moves it, then waits until the editor
        // holds both values.
        for (int i = 0; i < drags.length; i++) {
            for (String id : List.of("hue", "hands")) {
                // A bar is expected to be disabled while the watch takes the previous value. The
                // wait ends as soon as the bar is enabled again.
                waitFor(() -> bar(menu, id).isEnabled());
                assertTrue("the " + id + " bar is locked before value " + (i + 1), bar(menu, id).isEnabled());
                // Column 0 of the round's row is hue's progress, and column 1 is the hands bar's.
                slide(menu, id, drags[i][id.equals("hue") ? 0 : 1]);
            }
            List<String> expected = taken.get(i);
            // For example, round 2 expects hue 0.8 and hands 4 in the editor.
            waitFor(() -> current(editor).equals(expected));
            assertEquals(expected, current(editor));
        }
    }

    @Test
    public void cancelClosesTheScreenAndASecondCustomisationOfTheSameFaceOpensItsMenuThatBackCloses() throws Exception {
        // A single list style, so the reopened menu has exactly one list tab.
        watch.getWatchFacesModel().getLiveWatchFaceEditor().getUserStyleSettings().set(List.of(list("dial_style", "plain", "bold")));
        watch.getWatchFacesModel().getActiveWatchFace().set(Optional.of(tpFavorite));
        waitFor(() -> "wsl_download_customize".equals(favourite(TP).getType()));
        // The first screen opens as a downloaded face, in the same way the other third-party tests
        // open it.
        open(TP, favourite(TP).getType());
        menu();
        // the user cancels with nothing changed, the screen closes, and the face is customised again
        shared().notifyDataCancelEvent();
        waitFor(() -> screen.get().isFinishing());
        assertTrue("the screen closes on cancel", screen.get().isFinishing());
        // The first screen is destroyed here, because the reopen below replaces the screen field
        // and tearDown only destroys the last value.
        screen.pause().stop().destroy();

        // The same face, reopened in a new activity. Its menu is expected to build its tab again.
        open(TP, favourite(TP).getType());
        WatchFaceCustomizationMenuBaseFragment menu = menu();

        assertEquals(List.of("WatchFaceCustomizationListUserStyleTabFragment"), kinds(menu.getCustomizePagerAdapter()));
        // leaving by back cancels the session too (the watch is told), and the screen closes
        int cancels = sent("watchface_modify_canceled_request").size();
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> screen.get().isFinishing());
        assertEquals(cancels + 1, sent("watchface_modify_canceled_request").size());
        assertTrue("the screen closes on back", screen.get().isFinishing());
    }

    /** The customise screen that a start opened: the face's settings listed above the face's menu, whose tabs it returns. */
    private WatchFaceCustomizationPagerAdapter customise(Intent opened) throws InterruptedException {
        // Every start path checked here must open the customise fragment rather than the menu
        // fragment that open uses.
        assertEquals(WatchFaceCustomizationFragment.class.getName(), opened.getStringExtra("class"));
        // The screen field takes this activity, so tearDown destroys it.
        screen = Robolectric.buildActivity(WatchFaceCustomizationActivity.class, opened).setup();
        WatchFaceCustomizationPagerAdapter tabs = menu().getCustomizePagerAdapter();
        RecyclerView settings = screen.get().findViewById(R.id.customization_list);
        // The simple face's two settings items from setUp. The list's adapter fills
        // asynchronously, so the count is polled.
        waitFor(() -> settings.getAdapter().getItemCount() == 2);
        assertTrue("the settings are shown", settings.isShown());
        assertEquals(2, settings.getAdapter().getItemCount());
        // The tabs follow the same two items, in order.
        assertEquals(List.of("clocktype", "complication-line"), List.of(tabs.getTabId(0), tabs.getTabId(1)));
        return tabs;
    }

    @Test
    public void theWatchsCustomiseRequestOpensTheCustomiseScreenWithTheFacesSettingsAndTabs() throws Exception {
        // the watch shows another face when it asks to customise this one
        watch.getWatchFacesModel().getActiveWatchFace().set(Optional.of(tpFavorite));
        // The broadcast is limited to the app's own package. The app is expected to start
        // WatchFaceDirectCustomizeActivity, which is taken from the application's started
        // activities.
        app.sendBroadcast(new Intent("android.intent.action.ACTION_LAUNCH_WATCHFACE_DIRECT_CUSTOMIZE").setPackage(app.getPackageName())
                .putExtra("packageName", PKG).putExtra("className", CLS).putExtra("deviceId", address));
        // Idling delivers the broadcast on the main looper, so the started activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<WatchFaceDirectCustomizeActivity> direct =
                Robolectric.buildActivity(WatchFaceDirectCustomizeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Kept so that the activity it starts can be read from its shadow later.
        Activity asking = direct.get();
        // the screen has the watch show the face, and opens its customisation once the watch edits it
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("change_active_watchface")));
        // The watch switches to the asked-for face, as the change request would make it do. Only
        // then does the direct screen open the customisation.
        watch.getWatchFacesModel().getActiveWatchFace().set(Optional.of(favorite));
        waitFor(() -> shadowOf(asking).peekNextStartedActivity() != null);
        // The started intent is used to build the customise screen itself, which checks its class
        // extra, settings list and tabs.
        customise(shadowOf(asking).getNextStartedActivity());
        // The direct screen is destroyed here. The customise screen is left to tearDown.
        direct.pause().stop().destroy();
    }

    @Test
    public void aPickOfOneOfTheFacesOwnComplicationsIsSaved() throws Exception {
        // Replaces setUp's settings with one layer_smallicon_text item, dial, whose favourite has
        // chosen plain.
        install(PKG, CLS, FAVORITE, "<Item name=\"dial\" setting_type=\"layer_smallicon_text\"><Title>Dial</Title>"
                + "<Selection id=\"plain\" default=\"true\"/><Selection id=\"bold\"/></Item>", "<Item name=\"dial\"><Selection id=\"plain\"/></Item>");
        open("preload_customize");
        // the list's heading, then plain and bold
        pick(menu(), "dial", 2);
        screen.get().findViewById(R.id.btn_save).performClick();
        // Exactly one saved request is expected, and its text must carry bold as a selection.
        waitFor(() -> sent("watchface_modify_saved_request").size() == 1);
        assertEquals(1, sent("watchface_modify_saved_request").size());
        assertTrue(sent("watchface_modify_saved_request").get(0).contains("<Selection id=\"bold\""));
    }

    @Test
    public void aFavouritesStoredChoiceShowsWhenTheFacesPreviewHasALayerWithoutAName() throws Exception {
        // Empty settings are written first. The result gives clocktype the stored choice top,
        // unlike setUp's bottom.
        install(PKG, CLS, FAVORITE, "", "<Item name=\"clocktype\"><Selection id=\"top\"/></Item>");
        // the face's preview has a layer without a name beside a named one
        write(new File(WatchFaceSharedUtil.getSettingXmlFilePath(app, PKG, CLS), CLS + "_settings.xml"),
                "<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Application><PackageName>" + PKG + "</PackageName>"
                        + "<DisplayName>" + PKG + "</DisplayName><ClockType>preload_customize</ClockType><Settings>"
                        + "<Item name=\"clocktype\" setting_type=\"layer_smallicon_text\"><Title>Clock</Title><Selection id=\"bottom\" default=\"true\"/><Selection id=\"top\"/></Item>"
                        + "</Settings></Application><Preview><ImageLayer/><ImageLayer name=\"dial\"/></Preview></WatchFace>");
        // The settings file now has one clocktype item, and its preview has an unnamed image layer
        // beside one named dial.
        open("preload_customize");
        WatchFaceCustomizationMenuSharedViewModel shared = shared();
        waitFor(() -> shared.getCustomizationResourceData() != null);

        // The first item's selected id must be the stored top, not the item's default bottom.
        assertEquals("top", selected(shared.getCustomizationResourceData().getCustomSettingData().getSettingsItemInfoList().getItemList().get(0)));
    }

    @Test
    public void theAlbumTipsButtonInTheTipsListOpensTheCustomisationOfTheWatchsFaceOnItsPhotoTab() throws Exception {
        // the album tip is in the list of a Samsung phone's settings tips
        ShadowBuild.setManufacturer("samsung");
        // A blank activity to start the tips list from. Its next started activity is the list.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TipsAndUserManualActionHelper.INSTANCE.showTipsCategory(from, address, false, TipsCategory.SETTINGS_AND_PERSONILIZATION);
        // The list is built visible, so its rows can be laid out and clicked.
        ActivityController<TipsActivity> list = Robolectric.buildActivity(TipsActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible();
        RecyclerView rows = (RecyclerView) list.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // The album tip's row index in the same category list that the page shows. If the tip were
        // absent, indexOf would give -1 and the row lookup would fail.
        int album = TipsAndUserManualUtilities.getTipsPageList(app, TipsCategory.SETTINGS_AND_PERSONILIZATION, address).indexOf(TipsId.SET_AN_ALBUM_OR_STORY_AS_WATCHFACE);
        // The scroll and idle make the row exist before findViewByPosition, which returns null for
        // rows that are not laid out.
        rows.scrollToPosition(album);
        shadowOf(Looper.getMainLooper()).idle();
        rows.getLayoutManager().findViewByPosition(album).findViewById(R.id.tips_row_layout).performClick();

        // the page asks the phone once, as it opens, for the face the watch shows: late in a full run the
        // watch's answer from the setup can still be on its way
        waitFor(() -> CompanionServiceClient.INSTANCE.getCurrentWatchFace(address) != null);
        // The tip page is started by the list and built visible, so its button can be found and
        // clicked.
        ActivityController<TipsActivity> tips = Robolectric.buildActivity(TipsActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().visible();
        // the page learns the face the watch shows (on the main thread, after the watch's answer)
        LiveData<Response<ExWatchFace>> shown = new ViewModelProvider(tips.get()).get(IdleWatchFaceViewModel.class).idleWatchFaceLiveData();
        // Waits until the page holds a successful answer whose face is the simple complication
        // face, the face the watch shows.
        waitFor(() -> shown.getValue() instanceof Response.Success && CLS.equals(((Response.Success<ExWatchFace>) shown.getValue()).getData().getClassName()));
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText matches any view whose text contains "Set", so the next line keeps
        // only the first shown Button.
        tips.get().getWindow().getDecorView().findViewsWithText(buttons, "Set", View.FIND_VIEWS_WITH_TEXT);
        View set = buttons.stream().filter(v -> v instanceof Button && v.isShown()).findFirst().get();
        // The button is expected to be enabled once the page knows the shown face.
        assertTrue(set.isEnabled());
        set.performClick();

        // The page's started intent opens the customise screen with the face's settings and tabs,
        // which customise asserts.
        customise(shadowOf(tips.get()).getNextStartedActivity());
        // Tab 1 is the photo tab the tip asks for, while the customise screen's tab ids are
        // clocktype and complication-line in order.
        assertEquals("the photo tab", 1, menu().getTabLayout().getSelectedTabPosition());
        tips.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    @Test
    public void theDirectCustomiseScreenActsOnTheAnswerToItsOwnRequestNotOnAnEarlierFailedOne() throws Exception {
        // an earlier request for the favourites failed: it asked about a watch the phone has no faces of
        WatchFaceCache.INSTANCE.clearFavoriteWatchFaces();
        // An address with no faces on the phone. The repository is restored to this test's address
        // right after the request.
        WatchFaceRepository.INSTANCE.watchDeviceIdValue("5A:0A:00:00:FF:27");
        MyWatchFaceListRepository.INSTANCE.getFavoriteWatchfaceList();
        WatchFaceRepository.INSTANCE.watchDeviceIdValue(address);

        // The intent carries the face's package and class but no deviceId extra.
        ActivityController<WatchFaceDirectCustomizeActivity> direct = Robolectric.buildActivity(WatchFaceDirectCustomizeActivity.class,
                new Intent(app, WatchFaceDirectCustomizeActivity.class).putExtra("packageName", PKG).putExtra("className", CLS)).setup();
        // The change request being logged shows the screen went ahead with the face.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("change_active_watchface")));
        // The screen stays open, which is expected only if it read its own answer and not the
        // earlier failed one.
        assertFalse("the screen finds the face in its own answer", direct.get().isFinishing());
        direct.pause().stop().destroy();
    }

    /** A third-party face's menu, open, with its style changed from "plain" to "bold" in the watch's editor. */
    private LiveWatchFaceEditor changed() throws InterruptedException {
        // The editor gets one list style, at plain with bold as the other option.
        LiveWatchFaceEditor editor = watch.getWatchFacesModel().getLiveWatchFaceEditor();
        editor.getUserStyleSettings().set(List.of(list("dial_style", "plain", "bold")));
        watch.getWatchFacesModel().getActiveWatchFace().set(Optional.of(tpFavorite));
        // Waits for the favourite's type, because open passes it as watchface_type.
        waitFor(() -> "wsl_download_customize".equals(favourite(TP).getType()));
        open(TP, favourite(TP).getType());
        // Child 1 of the list tab is bold.
        pick(menu(), "dial_style", 1);
        // Returns only once the editor holds bold, so callers start from a confirmed change.
        waitFor(() -> current(editor).equals(List.of("bold")));
        return editor;
    }

    @Test
    public void saveAfterAChangeEndsTheEditWithItAndClosesTheScreen() throws Exception {
        LiveWatchFaceEditor editor = changed();
        // The save button in the activity's layout.
        View save = screen.get().findViewById(R.id.btn_save);
        assertTrue("save is shown", save.isShown() && save.isEnabled());
        save.performClick();
        waitFor(() -> screen.get().isFinishing());
        // Exactly one saved request and no cancel request. The change is kept in the editor.
        assertEquals(1, sent("watchface_modify_saved_request").size());
        assertTrue(sent("watchface_modify_canceled_request").isEmpty());
        assertEquals(List.of("bold"), current(editor));
        assertTrue("the screen closes", screen.get().isFinishing());
    }

    @Test
    public void backAfterAChangeAsksStayKeepsTheMenuAndDiscardEndsTheEditWithoutIt() throws Exception {
        changed();
        // Back with a change pending shows a dialog instead of closing.
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button is stay. The screen stays open and no cancel request is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("stay keeps the menu", screen.get().isFinishing());
        assertTrue(sent("watchface_modify_canceled_request").isEmpty());

        // A second back shows the dialog again. Its negative button is discard.
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> screen.get().isFinishing());
        // Discard sends exactly one cancel request and no saved request, and the screen closes.
        assertEquals(1, sent("watchface_modify_canceled_request").size());
        assertTrue(sent("watchface_modify_saved_request").isEmpty());
        assertTrue("discard closes the screen", screen.get().isFinishing());
    }

    private static List<String> photos(WatchFacesModel model) {
        // The status of the photos synced for favourite 31. The cast below throws
        // ClassCastException if the status is not a PhotosResult.
        WatchFacesModel.PhotosStatus synced = model.getSyncedPhotos(31).a();
        // Photo ids in the order stored, so after the pick of p2 the list reads p2, p1.
        return ((WatchFacesModel.PhotosStatus.PhotosResult) synced).getPhotos().stream().map(WatchFacesModel.PhotoInfo::getPhotoId).collect(Collectors.toList());
    }

    private static String selected(SettingsItemInfo item) {
        // Only the first selected entry is read. An item with nothing selected would throw
        // IndexOutOfBoundsException.
        return item.getSelections().getSelected().get(0).getId();
    }

    @Test
    public void thePhotoStickerFacesEmojiAndColourGroupSettingsHaveTabsOfTheirOwnThatStoreAPick() throws Exception {
        // An emoji item with two selections, and a colour item whose selections sit in two groups:
        // warm with red and orange, cold with blue. The favourite has chosen the first emoji and
        // red.
        install(STICKER, STICKER_CLS, 33,
                "<Item name=\"emoji\" title_type=\"title\" setting_type=\"layer_smallicon_emoji\"><Title>Sticker</Title>"
                        + "<Selection id=\"u1f60a\" default=\"true\"/><Selection id=\"u1f600\"/></Item>"
                        + "<Item name=\"colour\" title_type=\"title\" setting_type=\"layer_coloricon_text\"><Title>Colour</Title>"
                        + "<Group name=\"warm\"><Selection id=\"red\" icon_color=\"#ff0000\" default=\"true\"/><Selection id=\"orange\" icon_color=\"#ff8000\"/></Group>"
                        + "<Group name=\"cold\"><Selection id=\"blue\" icon_color=\"#0000ff\"/></Group></Item>",
                "<Item name=\"emoji\"><Selection id=\"u1f60a\"/></Item><Item name=\"colour\"><Selection id=\"red\"/></Item>");
        watch.getWatchFacesModel().getActiveWatchFace().set(Optional.of(stickerFavorite));
        // Opened as preload_customize, the clock type written in the sticker face's settings file.
        open(STICKER, "preload_customize");
        WatchFaceCustomizationMenuBaseFragment menu = menu();
        // The emoji item gets the photo sticker tab, and the grouped colour item gets the
        // colour-with-category tab.
        assertEquals(List.of("WatchFaceCustomizationPhotoStickerTabFragment", "WatchFaceCustomizationColorWithCategoryTabFragment"),
                kinds(menu.getCustomizePagerAdapter()));

        // The sticker grid is its own list. Child 1 is the second emoji.
        tab(menu, "emoji", R.id.photo_sticker_recycler_view).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In the colour tab, child 2 is expected to give blue.
        pick(menu, "colour", 2);

        // The shared view model keeps each tab's pick by item name.
        Map<String, String> stored = shared().getCustomizationTabsSelectionIdMap();
        assertEquals(Map.of("emoji", "u1f600", "colour", "blue"), stored);
        // The picks are also written into the resource data's settings items, in item order.
        List<SettingsItemInfo> items = shared().getCustomizationResourceData().getCustomSettingData().getSettingsItemInfoList().getItemList();
        assertEquals(List.of("u1f600", "blue"), items.stream().map(WatchFaceCustomizationActivityTest::selected).collect(Collectors.toList()));
    }

    @Test
    public void theMyStyleFacesBackgroundTabCropsAGalleryPictureByColourAndTakesTheCropsPatterns() throws Exception {
        // the My style face, a favourite too, whose background setting offers two patterns, each with its image
        String pkg = WatchFaceSharedConstant.MY_STYLE_WATCHFACE_PACKAGE_NAME, cls = WatchFaceSharedConstant.MY_STYLE_WATCHFACE_CLASS_NAME;
        FavoriteWatchFace myStyle = new FavoriteWatchFace(pkg, cls, 41, "My style", true, false, List.of(), new RecyclableDrawable(),
                new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false));
        // Copies of the watch's current lists with the My style face added, so the three
        // favourites from setUp stay.
        List<FavoriteWatchFace> favourites = new ArrayList<>(watch.getWatchFacesModel().getFavoriteWatchFaces().a());
        favourites.add(myStyle);
        List<WatchFace> available = new ArrayList<>(watch.getWatchFacesModel().getAvailableWatchFaces().a());
        available.add(new WatchFace(pkg, cls, "My style", true, false, List.of(), new RecyclableDrawable()));
        watch.getWatchFacesModel().getAvailableWatchFaces().set(available);
        watch.getWatchFacesModel().getFavoriteWatchFaces().set(favourites);
        // The client must list four favourites before favourite(pkg), which open uses, can find
        // the new one.
        waitFor(() -> CompanionServiceClient.INSTANCE.getFavoriteWatchFaceList(address).size() == 4);
        // One colour-picking background setting with colour main and two fixed patterns: plain,
        // and wave, whose type is fluid. Each pattern has its own image.
        install(pkg, cls, 41, "<Item name=\"background\" title_type=\"title\" setting_type=\"layer_colorpickingbackground\"><Title>Background</Title>"
                + "<ColorPickingBackgroundSelections id=\"bg\"><ColorPickingBackgroundColor color_name=\"main\"/>"
                + "<ColorPickingBackgroundFixedPattern id=\"plain\"><ColorPickingBackgroundImage img=\"plain.png\"/>"
                + "</ColorPickingBackgroundFixedPattern><ColorPickingBackgroundFixedPattern id=\"wave\" type=\"fluid\"><ColorPickingBackgroundImage img=\"wave.png\"/>"
                + "</ColorPickingBackgroundFixedPattern></ColorPickingBackgroundSelections></Item>", "<Item name=\"background\"/>");
        // 36×36 PNGs written under the names the patterns refer to. The file path is the resource
        // folder's path with the name appended.
        for (String image : List.of("plain.png", "wave.png")) {
            try (FileOutputStream out = new FileOutputStream(WatchFaceSharedUtil.getWatchFaceClassResourceFolderPath(app, pkg, cls) + image)) {
                Bitmap.createBitmap(36, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        watch.getWatchFacesModel().getActiveWatchFace().set(Optional.of(myStyle));
        // Reading images is granted, so the add row opens the gallery rather than asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        open(pkg, "preload_customize");
        WatchFaceCustomizationMenuBaseFragment menu = menu();
        // The background setting becomes a single user image picker tab.
        assertEquals(List.of("WatchFaceUserImagePickerMyStyleFragment"), kinds(menu.getCustomizePagerAdapter()));

        // add: the gallery, whose pick goes to the colour-centric crop with the tab's patterns
        tab(menu, "background", R.id.user_image_picker_recycler_view).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery is started for a result and is expected as an ACTION_PICK intent.
        ShadowActivity.IntentForResult gallery = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The returned picture is a URI under the cache folder. The test never writes that file
        // and checks only that the URI is passed on.
        Uri picture = Uri.fromFile(new File(app.getCacheDir(), "picked.png"));
        shadowOf(screen.get()).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery's result is expected to start the crop screen for a result, with the picture
        // as its data.
        Intent crop = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(WatchFaceColorCentricCropImageActivity.class.getName(), app.getPackageManager().resolveActivity(crop, 0).activityInfo.name);
        assertEquals(picture, crop.getData());
        // The crop screen gets the tab's patterns as text, and that text names wave.
        assertTrue(crop.getStringExtra("selections"), crop.getStringExtra("selections").contains("wave"));

        // the crop screen answers with both patterns and the picture's colours
        Intent answer = new Intent().putIntegerArrayListExtra("pattern", new ArrayList<>(List.of(0, 1)))
                .putExtra("color", new int[] {Color.BLUE}).putExtra("fluid_color", new int[] {Color.RED}).putExtra("dot_color", new int[] {Color.GREEN});
        shadowOf(screen.get()).receiveResult(crop, Activity.RESULT_OK, answer);
        // The view model belongs to the background tab's fragment, found by its setting id.
        WatchFaceUserImagePickerMyStyleViewModel taken = ((WatchFaceUserImagePickerMyStyleFragment)
                menu.getCustomizePagerAdapter().getPagerItem("background").getFragment()).getViewModel();
        // Two bitmaps, one per chosen pattern. They are built asynchronously.
        waitFor(() -> taken.getUserPickerAdapterContentBitmapList().size() == 2);
        ColorPickingBackgroundSelections backgrounds = (ColorPickingBackgroundSelections) taken.getUserImagePickerSettingsItemInfo().getSelections();
        assertEquals(2, backgrounds.size());
        // Selections keep the pattern order, plain then wave.
        ColorPickingBackgroundSelection plain = (ColorPickingBackgroundSelection) backgrounds.get(0), wave = (ColorPickingBackgroundSelection) backgrounds.get(1);
        assertEquals(List.of("plain", "wave"), List.of(plain.getPattern().getId(), wave.getPattern().getId()));
        assertEquals(Color.BLUE, plain.getColors()[0]);
        assertEquals("the fluid pattern takes the fluid colours", Color.RED, wave.getColors()[0]);
        assertEquals("the grid shows both", 2, taken.getUserPickerAdapterContentBitmapList().size());

        // saved, the new background is the face's on the watch
        View save = screen.get().findViewById(R.id.btn_save);
        assertTrue("save is shown", save.isShown() && save.isEnabled());
        save.performClick();
        waitFor(() -> sent("watchface_modify_saved_request").size() == 1);
        List<String> saved = sent("watchface_modify_saved_request");
        assertEquals(1, saved.size());
        // The one saved request is expected to carry a selection with id bg0.
        assertTrue(saved.get(0), saved.get(0).contains("<ColorPickingBackgroundSelection id=\"bg0\">"));
    }

    /** The messages of {@code msgId} sent to the watch, as the watch face module logs them. */
    private static List<String> sent(String msgId) {
        // Any log message containing "Send" and "msgId=" followed by the id counts. Because this
        // is a substring test, a longer id starting with the same text would count too. Tests that
        // could see earlier sends compare counts against a value taken first.
        return ShadowLog.getLogs().stream().map(item -> item.msg).filter(msg -> msg.contains("Send") && msg.contains("msgId=" + msgId))
                .collect(Collectors.toList());
    }

    @Test
    public void thePhotoStickerGridTakesASecondPickOnceTheWatchAnsweredTheFirstWithItsScreenshot() throws Exception {
        // Three emoji selections, so the loop can pick the second and then the third. The
        // favourite has chosen the first.
        install(STICKER, STICKER_CLS, 33,
                "<Item name=\"emoji\" title_type=\"title\" setting_type=\"layer_smallicon_emoji\"><Title>Sticker</Title>"
                        + "<Selection id=\"u1f60a\" default=\"true\"/><Selection id=\"u1f600\"/><Selection id=\"u1f601\"/></Item>",
                "<Item name=\"emoji\"><Selection id=\"u1f60a\"/></Item>");
        watch.getWatchFacesModel().getActiveWatchFace().set(Optional.of(stickerFavorite));
        open(STICKER, "preload_customize");
        WatchFaceCustomizationMenuBaseFragment menu = menu();
        // Screenshot requests already logged are counted, so that the loop checks only its own.
        int before = sent("watchface_screenshot_request").size();

        for (String sticker : List.of("u1f600", "u1f601")) {
            // The child index doubles as the number of requests expected so far: pick 1 expects
            // before + 1, pick 2 expects before + 2.
            int pick = sticker.equals("u1f600") ? 1 : 2;
            // The tab is looked up again in every round, so the grid's children are laid out
            // afresh.
            RecyclerView grid = tab(menu, "emoji", R.id.photo_sticker_recycler_view);
            assertTrue("the grid is locked before pick " + pick, grid.getChildAt(pick).isEnabled());
            grid.getChildAt(pick).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> sent("watchface_screenshot_request").size() == before + pick);
            assertEquals(before + pick, sent("watchface_screenshot_request").size());
            // The request the pick just caused is the last one counted.
            String request = sent("watchface_screenshot_request").get(before + pick - 1);
            assertTrue("the face's settings with the sticker go to the watch: " + request, request.contains(sticker));
            // While the watch draws, even the grid's first child is disabled.
            assertFalse("the grid waits while the watch draws it", tab(menu, "emoji", R.id.photo_sticker_recycler_view).getChildAt(0).isEnabled());

            // the watch drew it and answers with its screenshot
            DataMap answer = new DataMap();
            answer.putString("msgId", "watchface_screenshot_response");
            answer.putString("packageName", STICKER);
            answer.putString("className", STICKER_CLS);
            answer.putInt("favoriteId", 33);
            // The answer is delivered through a new message receiver service, on the path and from
            // the peer of this test's watch.
            Robolectric.buildService(WatchFaceMessageReceiver.class).create().get()
                    .onMessageReceived(WatchMessage.of("/w_module_watchface/msg", watch.getPeerId(), answer.toByteArray()));
            // The grid is enabled again only after the screen has handled the answer.
            waitFor(() -> tab(menu, "emoji", R.id.photo_sticker_recycler_view).getChildAt(0).isEnabled());
            assertTrue("the screen takes the watch's answer", tab(menu, "emoji", R.id.photo_sticker_recycler_view).getChildAt(0).isEnabled());
        }
        // After both rounds, the emoji tab's stored pick is the third sticker.
        assertEquals("u1f601", shared().getCustomizationTabsSelectionIdMap().get("emoji"));
    }
}
