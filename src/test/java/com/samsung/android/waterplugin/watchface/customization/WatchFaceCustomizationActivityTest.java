package com.samsung.android.waterplugin.watchface.customization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace;
import com.google.android.libraries.wear.companion.watchfaces.WatchFace;
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListStyleOption;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListUserStyleSetting;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Optional;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.capability.CapabilityExchangeMessageReceiver;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap;
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder;
import com.samsung.android.heartplugin.R;
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil;
import com.samsung.android.watch.watchface.WatchfaceView;
import com.samsung.android.watchfaces.simplecomplication.SimpleComplicationWatchface;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository;
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPagerAdapter;
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationMenuBaseFragment;
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationMenuFragment;
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel;

import host.AppTestRunner;
import host.WatchMessage;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

/**
 * Watch faces: the customisation screen of a face the engine holds, opened for the connected
 * watch's face as its favourite list opens it: an editing session with the watch's editor opens the
 * menu, the engine draws the face in the preview, a choice made in the menu redraws it, a style
 * chosen reaches the watch's editor, and a tap on the preview selects the touched item's tab. For a
 * third-party face the menu shows the face's user styles as tabs, whose options a tap sends to the
 * watch's editor.
 */
@RunWith(AppTestRunner.class)
public class WatchFaceCustomizationActivityTest {
    /** Each test's watch is a new one: the connection layer follows a node and an address once. */
    private static int watches;
    private static final String PKG = SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME;
    private static final String CLS = SimpleComplicationWatchface.SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME;
    private static final int FAVORITE = 27;
    private final Application app = RuntimeEnvironment.getApplication();
    private String address;
    private Watch watch;
    private ActivityController<WatchFaceCustomizationActivity> screen;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void write(File file, String xml) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(xml);
        }
    }

    private static ListStyleOption option(String id) {
        return new ListStyleOption(id.getBytes(StandardCharsets.UTF_8), id, new ColorDrawable(Color.RED), id);
    }

    @Before
    public void setUp() throws Exception {
        // paired watches outlive a test: an earlier test's connected watch would be the one the
        // watch face module takes up
        for (Object paired : (List<?>) CompanionSdk.getApiProvider().getWatchApi().getPairedWatches().a().a) {
            ((Watch) paired).isConnected().set(ConnectionState.DISCONNECTED);
        }
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        watches++;
        address = "5A:0A:00:00:0" + watches + ":27";
        WatchData.INSTANCE.setActivatedDevice(app, address);
        watch = new Watch("node-wf-27-" + watches, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();
        WatchFaceRepository.INSTANCE.init(address, true);
        // the watch runs Wear OS 4, as it reports in its capabilities
        Robolectric.buildService(CapabilityExchangeMessageReceiver.class).create().get().onMessageReceived(
                WatchMessage.of("/wcs_extension/internal/feature", "node-wf-27-" + watches, "{\"msgId\":\"feature_exchange\",\"msgType\":1,"
                        + "\"data\":{\"watchBtAddr\":\"" + address + "\",\"wearos\":\"4.0\"}}"));
        waitFor(() -> CompanionServiceClient.INSTANCE.getWearOs() >= 4f);

        // the watch's face: installed, a favourite, the face it shows, with one style in its editor
        FavoriteWatchFace favorite = new FavoriteWatchFace(PKG, CLS, FAVORITE, "Simple complication", true, false,
                List.of(), new RecyclableDrawable(), new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false));
        LiveWatchFaceEditor editor = watch.getWatchFacesModel().getLiveWatchFaceEditor();
        editor.getUserStyleSettings().set(List.of(new ListUserStyleSetting("dial_style", "Dial", "", new ColorDrawable(Color.RED),
                List.of(option("plain"), option("bold")), option("plain"))));
        watch.getWatchFacesModel().getAvailableWatchFaces().set(List.of(
                new WatchFace(PKG, CLS, "Simple complication", true, false, List.of(), new RecyclableDrawable())));
        watch.getWatchFacesModel().getFavoriteWatchFaces().set(new ArrayList<>(List.of(favorite)));
        watch.getWatchFacesModel().getActiveWatchFace().set(Optional.of(favorite));
        CompanionServiceClient client = CompanionServiceClient.INSTANCE;
        waitFor(() -> client.getFavoriteWatchFaceList(address).size() == 1 && client.getAvailableWatchFaceList(address).size() == 1);

        // what an earlier sync with the watch left on the phone: the face's resource, its settings
        // and the favourite's choices
        WatchFaceDataMap.setWatchFaceVersion(PKG, CLS, 1, address);
        new File(WatchFaceResourceFolder.INSTANCE.getWatchFacePackageResourceFolderPath(app, PKG, CLS, "1")).mkdirs();
        write(new File(WatchFaceSharedUtil.getSettingXmlFilePath(app, PKG, CLS), CLS + "_settings.xml"),
                "<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Application><PackageName>" + PKG + "</PackageName>"
                        + "<DisplayName>Simple complication</DisplayName><ClockType>preload_customize</ClockType><Settings>"
                        + "<Item name=\"clocktype\"><Title>Clock</Title><Selection id=\"bottom\" default=\"true\"/><Selection id=\"top\"/></Item>"
                        + "<Item name=\"complication-line\"><Title>Line</Title><Selection id=\"none\" default=\"true\"/></Item>"
                        + "</Settings></Application></WatchFace>");
        write(new File(WatchFaceSharedUtil.getResultXmlFilePath(app, PKG, CLS, FAVORITE), CLS + "_result.xml"),
                "<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Result>"
                        + "<Item name=\"clocktype\"><Selection id=\"bottom\"/></Item>"
                        + "<Item name=\"complication-line\"><Selection id=\"none\"/></Item>"
                        + "</Result></WatchFace>");
    }

    /** The favourite list opens the face's customisation, as a face of {@code type}, as the list's handler does. */
    private void open(String type) {
        ExWatchFace face = CompanionServiceClient.INSTANCE.getFavoriteWatchFaceList(address).get(0);
        Intent open = new Intent(app, WatchFaceCustomizationActivity.class)
                .putExtra("class", WatchFaceCustomizationMenuFragment.class.getName())
                .putExtra("device_address", address)
                .putExtra("display_name", face.getDisplayName())
                .putExtra("package_name", face.getPackageName())
                .putExtra("class_name", face.getClassName())
                .putExtra("favorite_id", face.getFavoriteId())
                .putExtra("watchface_version", 100104000L)
                .putExtra("watchface_type", type);
        screen = Robolectric.buildActivity(WatchFaceCustomizationActivity.class, open).setup();
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private WatchFaceCustomizationMenuSharedViewModel shared() {
        return new ViewModelProvider(screen.get()).get(WatchFaceCustomizationMenuSharedViewModel.class);
    }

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
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888));
        preview.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        return Arrays.stream(drawn.getDescription().split("\n")).skip(1)
                .filter(line -> line.startsWith("Bitmap")).count() + drawn.getTextHistoryCount();
    }

    @Test
    public void theMenuOpensInTheWatchsEditingSessionAndAStyleChosenReachesTheWatchsEditor() throws Exception {
        open("preload_customize");
        WatchFaceCustomizationMenuSharedViewModel shared = shared();
        waitFor(() -> shared.isEditingReceived() && shared.getCustomizationResourceData() != null);
        assertTrue("the watch's editing state reached the menu", shared.isEditingReceived());
        assertEquals(PKG, shared.getCustomizationResourceData().getPackageName());

        shared.notifyOnStyleDataUpdated("dial_style", "bold");
        LiveWatchFaceEditor editor = watch.getWatchFacesModel().getLiveWatchFaceEditor();
        waitFor(() -> "bold".equals(currentOption(editor)));

        assertEquals("bold", currentOption(editor));
    }

    private static String currentOption(LiveWatchFaceEditor editor) {
        UserStyleSetting setting = editor.getUserStyleSettings().a().get(0);
        return new String(((ListUserStyleSetting) setting).getCurrentOption().getId(), StandardCharsets.UTF_8);
    }

    @Test
    public void theEngineDrawsTheFaceAndRedrawsItOnAChoice() throws Exception {
        open("preload_customize");
        WatchFaceCustomizationMenuSharedViewModel shared = shared();
        waitFor(() -> shared.isEditingReceived() && find(screen.get().getWindow().getDecorView()) != null
                && find(screen.get().getWindow().getDecorView()).watchface != null);
        WatchfaceView preview = find(screen.get().getWindow().getDecorView());
        assertNotNull("no face in the preview", preview.watchface);
        preview.layout(0, 0, 360, 360);
        SimpleComplicationWatchface face = (SimpleComplicationWatchface) preview.watchface;
        assertEquals("bottom", face.getSimpleResultXmlData().getSelectedCandidate("clocktype"));
        // the first frame asks for the next; both are drawn, as the app does on the request
        art(preview);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the face's art is drawn", art(preview) > 0);
        shadowOf(preview).clearWasInvalidated();

        shared.notifyOnPrivateDataUpdated("clocktype", "top");
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(face, preview.watchface);
        assertEquals("top", face.getSimpleResultXmlData().getSelectedCandidate("clocktype"));
        assertTrue(shadowOf(preview).wasInvalidated());
        assertTrue("the face's art is drawn", art(preview) > 0);
    }

    @Test
    public void theMenuShowsTheFacesItemsAsTabsAndATapOnThePreviewSelectsTheTouchedItemsTab() throws Exception {
        open("preload_customize");
        WatchFaceCustomizationMenuSharedViewModel shared = shared();
        WatchFaceCustomizationMenuBaseFragment menu = (WatchFaceCustomizationMenuBaseFragment)
                screen.get().getSupportFragmentManager().findFragmentById(R.id.watchface_customization_container);
        View window = screen.get().getWindow().getDecorView();
        waitFor(() -> shared.getCustomizationResourceData() != null && find(window) != null && find(window).watchface != null);
        WatchFaceCustomizationPagerAdapter pager = menu.getCustomizePagerAdapter();
        TabLayout tabs = menu.getTabLayout();
        assertEquals(List.of("clocktype", "complication-line"), List.of(pager.getTabId(0), pager.getTabId(1)));
        assertEquals(pager.getItemCount(), tabs.getTabCount());
        assertEquals("Clock", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.main_text)).getText().toString());
        tabs.getTabAt(1).select();

        // a point on the face's time, which the face names by its font
        WatchfaceView preview = find(window);
        preview.layout(0, 0, 360, 360);
        Point on = null;
        for (int y = 0; y < 360 && on == null; y += 5) {
            for (int x = 0; x < 360 && on == null; x += 5) {
                if (preview.watchface.getPreviewTouchedTabIdList(new Point(x, y)).contains("fonttype")) on = new Point(x, y);
            }
        }
        assertNotNull("the face's time can't be tapped", on);
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, on.x, on.y, 0));
        preview.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("the clock's tab", 0, tabs.getSelectedTabPosition());
    }

    @Test
    public void aThirdPartyFacesStyleTabShowsTheStylesOptionsAndATapOnOneReachesTheWatchsEditor() throws Exception {
        // the face as the favourite list opens a third-party face (a type other than the two own kinds)
        open("wsl_download_customize");
        WatchFaceCustomizationMenuSharedViewModel shared = shared();
        WatchFaceCustomizationMenuBaseFragment menu = (WatchFaceCustomizationMenuBaseFragment)
                screen.get().getSupportFragmentManager().findFragmentById(R.id.watchface_customization_container);
        // the menu builds its tabs once the watch's editor gave the face's styles
        waitFor(() -> {
            try {
                return menu.getCustomizePagerAdapter().getPagerItem("dial_style") != null;
            } catch (kotlin.UninitializedPropertyAccessException notYet) {
                return false;
            }
        });
        WatchFaceCustomizationPagerAdapter pager = menu.getCustomizePagerAdapter();
        TabLayout tabs = menu.getTabLayout();
        int position = pager.getTabPosition("dial_style");
        assertEquals("Dial", ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.main_text)).getText().toString());
        tabs.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView options = pager.getPagerItem("dial_style").getFragment().requireView().findViewById(R.id.customization_selection_list);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        assertEquals("the style's options", 2, options.getChildCount());
        View bold = options.getChildAt(1);
        assertEquals("bold", ((TextView) bold.findViewById(R.id.customization_selection_label)).getText().toString());
        bold.performClick();
        LiveWatchFaceEditor editor = watch.getWatchFacesModel().getLiveWatchFaceEditor();
        waitFor(() -> "bold".equals(currentOption(editor)));

        assertEquals("bold", currentOption(editor));
    }
}
