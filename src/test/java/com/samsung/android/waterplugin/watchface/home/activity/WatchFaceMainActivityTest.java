/*
 * Robolectric tests of the watch face main screen, driven by a simulated watch that each test
 * pairs afresh. setUp disconnects watches left paired by earlier tests, connects the companion
 * client, pairs and connects a new watch under a new address, and empties the repository's caches
 * and download queue. open() puts faces on the watch's model and polls until the client mirrors
 * them before it builds the activity. The helpers lay the screen out at a fixed size to find views
 * by their text, and read requests sent to the watch from ShadowLog. Tests click, answer dialogs
 * or feed messages to the receivers, then poll with waitFor before they assert.
 */
package com.samsung.android.waterplugin.watchface.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace;
import com.google.android.libraries.wear.companion.watchfaces.WatchFace;
import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend;
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageReceiver;
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageReceiver;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.watchface.common.model.cache.WatchFaceCache;
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository;
import com.samsung.android.waterplugin.watchface.home.categorylist.model.WatchFaceCategoryQueue;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceCategoryContentsRecycleAdapter;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceRecommendedContentAdapter;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment.WatchFaceFeaturedListFragment;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.WatchFaceRecommendedManager;
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.adapter.WatchFaceListAdapter;
import com.samsung.android.waterplugin.watchface.watchfacemanager.WFMSelectFragment;
import host.AppTestRunner;
import host.WatchMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Watch faces: the phone's watch face screen shows the faces the connected watch reports; its categories screen adds a
 * recommended face to the watch, opens the featured list, downloads a face the watch lacks after its check, and uninstalls
 * a downloaded face.
 */
@RunWith(AppTestRunner.class)
public class WatchFaceMainActivityTest {
    /** Each test pairs a watch of its own: the connection layer announces an address and a node once. */
    private static int watches;
    /**
     * Set in setUp; the client's face lists are looked up by this address, and WatchData marks it
     * as the activated device.
     */
    private String address;
    /**
     * Node id the watch is paired under; messages fed to the receivers name it as their sender,
     * and installs() matches it in the log.
     */
    private String node;
    /**
     * One package shared by every face in theScreenShowsTheWatchsFavouriteFaces, unlike face(),
     * which gives each name a package of its own.
     */
    private static final String PKG = "com.example.faces";
    /** A face of the categories that the watch lacks. */
    private static final String CATEGORY_FACE = "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService";
    /**
     * JUnit builds a new instance for each test, so this field and opened start fresh every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Paired in setUp; tests set its watch faces model to stand for what the watch reports.
     */
    private Watch watch;
    /**
     * Set only by open() and the no-network test, so tearDown destroys those screens and skips the
     * rest.
     */
    private ActivityController<WatchFaceMainActivity> opened;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // paired watches outlive a test: an earlier test's connected watch would be the one the
        // watch face module takes up
        for (Object paired : (List<?>) CompanionSdk.getApiProvider().getWatchApi().getPairedWatches().a().a) {
            ((Watch) paired).isConnected().set(ConnectionState.DISCONNECTED);
        }
        // Idling runs whatever the connect posted to the main looper before any watch is paired.
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The pre-increment gives the first test watches = 1, so the address is 5A:0A:00:00:01:0B
        // and the node is node-wf-11-1; the static counter keeps the next test's values apart.
        address = "5A:0A:00:00:0" + ++watches + ":0B";
        node = "node-wf-11-" + watches;
        // The address is marked as activated before the watch with that address is paired and
        // connected.
        WatchData.INSTANCE.setActivatedDevice(app, address);
        watch = new Watch(node, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        // Pairing is flushed through the looper before the connection state changes, so observers
        // see the two steps one after the other.
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // Flushes the Bluetooth connection change before the repository is initialised for the
        // address.
        shadowOf(Looper.getMainLooper()).idle();
        // the home screen takes up the watch before it opens the watch face screen
        WatchFaceRepository.INSTANCE.init(address, true);
        // a fresh process has downloaded nothing yet and keeps no faces of an earlier watch
        WatchFaceCategoryQueue.INSTANCE.getQueue().clear();
        // Both face caches are emptied so the counts open() waits for can come only from this
        // test's watch.
        WatchFaceCache.INSTANCE.clearFavoriteWatchFaces();
        WatchFaceCache.INSTANCE.clearAvailableWatchFaces();
    }

    @After
    public void tearDown() {
        // closed, the screen no longer follows the watch faces of later tests
        if (opened != null) opened.pause().stop().destroy();
    }

    /**
     * Checks up to 100 times, idling the main looper and then sleeping 100 ms after each failed
     * check, so it gives up after about ten seconds without throwing. Callers assert afterwards,
     * so a timeout shows up as that assertion failing. The sleep lets work on other threads move
     * on between drains of the looper.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** A face of its own package, com.example.{name in lower case}. */
    private static WatchFace face(String name) {
        // For example face("Analog") gives package com.example.analog and class
        // com.example.analog.Analog, with display name Analog.
        String pkg = "com.example." + name.toLowerCase();
        return new WatchFace(pkg, pkg + "." + name, name, true, false, List.of(), new RecyclableDrawable());
    }

    /**
     * Takes package, class and display name from the face and adds the favourite id, so
     * favourite(face("Analog"), 3) is Analog with id 3.
     */
    private static FavoriteWatchFace favourite(WatchFace face, int id) {
        return new FavoriteWatchFace(face.getPackageName(), face.getClassName(), id, face.getDisplayName(), true, false, List.of(),
                new RecyclableDrawable(), new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false));
    }

    /** The watch has the faces Analog and Digital, Analog its favourite; the screen opens once the plug-in knows them. */
    private WatchFaceMainActivity open() throws InterruptedException {
        // Available faces are set before favourites; the client must hold 1 favourite and 2
        // available faces before the screen opens.
        watch.getWatchFacesModel().getAvailableWatchFaces().set(List.of(face("Analog"), face("Digital")));
        watch.getWatchFacesModel().getFavoriteWatchFaces().set(List.of(favourite(face("Analog"), 3)));
        waitFor(() -> CompanionServiceClient.INSTANCE.getFavoriteWatchFaceList(address).size() == 1
                && CompanionServiceClient.INSTANCE.getAvailableWatchFaceList(address).size() == 2);
        // the home screen takes up the watch, with its faces, again before it opens the watch face screen
        WatchFaceRepository.INSTANCE.init(address, true);
        // setup() runs the activity through create, start and resume, so the screen is live when
        // it is returned.
        opened = Robolectric.buildActivity(WatchFaceMainActivity.class).setup();
        WatchFaceMainActivity screen = opened.get();
        // The screen counts as ready once the category face's card and the recommended card are
        // both laid out.
        waitFor(() -> shown(screen, CATEGORY_FACE) != null && recommended(screen) != null);
        return screen;
    }

    /** The screen laid out in full. */
    private static View laidOut(FragmentActivity screen) {
        // Measures the decor view at exactly 1080 by 20000 pixels, so the tall height lets the
        // RecyclerViews lay out nearly all their rows; findViewsWithText only finds views that are
        // attached.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return root;
    }

    /** The face named {@code text} in a category card, or null. */
    private static View shown(FragmentActivity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // so the filter then keeps only exact matches inside a category contents list; a "Digital"
        // in the favourites list is therefore not returned.
        laidOut(screen).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(v -> text.contentEquals(((TextView) v).getText()) && v.getParent() instanceof RecyclerView
                && ((RecyclerView) v.getParent()).getAdapter() instanceof WatchFaceCategoryContentsRecycleAdapter).findFirst().orElse(null);
    }

    /** The recommended card's faces (the featured tile first), or null while it is not shown. */
    private static RecyclerView recommended(FragmentActivity screen) {
        // Lays out first so the categories list has its rows attached before its first child is
        // read.
        laidOut(screen);
        // The categories fragment's root view is expected to hold the categories RecyclerView as
        // its first child.
        RecyclerView categories = (RecyclerView) ((android.view.ViewGroup) screen.getSupportFragmentManager()
                .findFragmentById(R.id.watch_face_main_categories).getView()).getChildAt(0);
        View first = categories.getChildAt(0);
        // Returns null until the first row is a RecyclerView backed by the recommended adapter, so
        // callers can poll on it.
        return first instanceof RecyclerView && ((RecyclerView) first).getAdapter() instanceof WatchFaceRecommendedContentAdapter ? (RecyclerView) first : null;
    }

    /** The log lines that hold {@code text}. */
    private static List<String> logged(String text) {
        // ShadowLog keeps every line logged so far in the test, so the matches are cumulative;
        // lines with a null message are skipped.
        return ShadowLog.getLogs().stream().map(l -> l.msg).filter(m -> m != null && m.contains(text)).collect(Collectors.toList());
    }

    /** The installs asked of the watch. */
    private List<String> installs() {
        // Counting these lines gives the number of install requests sent so far to this test's
        // watch.
        return logged("send(/w_apps_galaxy_store/install_req) to " + node);
    }

    @Test
    public void aCategoryFacesFirstDownloadIsConfirmedOnceThenTheWatchIsAskedToInstallIt() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        // the user's own signed-in account
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.osp.app.signin"));
        WatchFaceMainActivity screen = open();

        shown(screen, CATEGORY_FACE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog is up and nothing has been installed yet, so the install waits for the
        // confirmation.
        assertTrue("the stub download is confirmed first", confirm.isShowing());
        assertTrue(installs().isEmpty());
        confirm.findViewById(R.id.ok_btn).performClick();
        waitFor(() -> installs().size() == 1);
        // waitFor does not fail on a timeout, so this assertion is what checks that exactly one
        // install went out.
        assertEquals(1, installs().size());

        // the next face's download asks no more
        shown(screen, "com.samsung.android.watch.watchface.fresh.FreshWatchFaceService").performClick();
        waitFor(() -> installs().size() == 2);
        assertEquals(2, installs().size());
        // The same dialog is still the latest one, so the second download showed no new
        // confirmation.
        assertSame(confirm, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutASignedInAccountTheDownloadStartsTheSignInAndInstallsNothing() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        WatchFaceMainActivity screen = open();

        shown(screen, CATEGORY_FACE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepts the download confirmation with no account added, unlike the first test.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The sign-in screen is started for a result, so it is read from the activities started
        // for result.
        Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.msc.action.samsungaccount.SIGNIN_POPUP", signIn.getAction());
        // The half-second sleep and the idle give any background install time to reach the log;
        // the empty list shows that none was sent.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(installs().isEmpty());
    }

    @Test
    public void anUninstallOfADownloadedFaceIsConfirmedThenTheWatchRemovesIt() throws Exception {
        WatchFaceMainActivity screen = open();

        // Digital, in no category, is a downloaded face; a long press asks whether to uninstall it
        shown(screen, "Digital").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the uninstall dialog opened by the long press.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        waitFor(() -> !logged("sendWatchfaceUninstallRequest").isEmpty());
        // The first uninstall log line names the long-pressed face's package.
        assertTrue(logged("sendWatchfaceUninstallRequest").get(0).contains("com.example.digital"));

        // the watch removes it and answers
        watch.getWatchFacesModel().getAvailableWatchFaces().set(List.of(face("Analog")));
        // Stands in for the watch's reply: a watchface_uninstall message with result 0 for the
        // same package, sent from this test's node, after the watch's model has dropped Digital.
        Robolectric.buildService(WatchAppsMessageReceiver.class).create().get().onMessageReceived(WatchMessage.of("/wcs_extension/internal/packages", node,
                "{\"msgId\":\"watchface_uninstall\",\"msgType\":1,\"result\":0,\"data\":{\"packageName\":\"com.example.digital\"}}"));
        // Waits for both effects, Digital leaving the category card and a toast appearing, before
        // asserting each.
        waitFor(() -> shown(screen, "Digital") == null && ShadowToast.getLatestToast() != null);
        assertNull(shown(screen, "Digital"));
        assertEquals(app.getString(R.string.wf_uninstall_toast_text_2, "Digital"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFeaturedTileOpensTheFeaturedList() throws Exception {
        WatchFaceMainActivity screen = open();

        // The featured tile is the recommended card's first child; the click is made on its
        // content_layout.
        recommended(screen).getChildAt(0).findViewById(R.id.content_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen starts a host activity that names the fragment to show in the "class" extra.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WatchFaceFeaturedListFragment.class.getName(), opened.getStringExtra("class"));

        // Starting the host with that same intent runs the fragment, whose root view is the
        // featured RecyclerView.
        FragmentActivity host = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        RecyclerView featured = (RecyclerView) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // Two items, Analog and Digital, are the faces put on the watch by open().
        waitFor(() -> featured.getAdapter().getItemCount() == 2);
        assertEquals("the faces the watch has", 2, featured.getAdapter().getItemCount());
    }

    /** The watch face manager app's provider: it keeps a customised Digital, which the watch has but not among its favourites. */
    public static class ManagerApp extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets a cursor with the same five columns; only paths ending in
         * favorite-watch-face get the one row, so any other path reads as empty.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[] {"customized", "favoriteId", "watchFaceName", "PackageName", "ClassName"});
            // Digital's favourite id is 4 while the watch's favourites hold only Analog with id 3.
            if (uri.getPath().endsWith("favorite-watch-face")) rows.addRow(new Object[] {"true", 4, "Digital", "com.example.digital", "com.example.digital.Digital"});
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are ignored: insert gives null and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theManagerCardShowsWhileTheManagerKeepsACustomisedFaceAndOpensItsFaces() throws Exception {
        // Registers the provider under this authority before the screen opens, so the screen's
        // queries reach ManagerApp.
        Robolectric.buildContentProvider(ManagerApp.class).create("com.samsung.wearable.watchfaceplugin.provider");
        WatchFaceMainActivity screen = open();
        String label = app.getString(R.string.wf_watchface_manager_card);
        ArrayList<View> card = new ArrayList<>();
        // The list is cleared on each poll because findViewsWithText adds to it and does not
        // replace its contents.
        waitFor(() -> {
            card.clear();
            laidOut(screen).findViewsWithText(card, label, View.FIND_VIEWS_WITH_TEXT);
            return !card.isEmpty();
        });
        card.get(0).performClick();
        // The card's click starts the host activity, naming WFMSelectFragment in its "class"
        // extra.
        assertEquals(WFMSelectFragment.class.getName(), shadowOf(screen).getNextStartedActivity().getStringExtra("class"));
    }

    @Test
    public void aRecommendedFacesTapAddsItToTheWatchWhoseFavouritesThenShowIt() throws Exception {
        WatchFaceMainActivity screen = open();
        // the watch recommends Digital (the first commit's companion service hands the plug-in no list of its own, see
        // GetRecommendList.kt, so the test hands it to the manager as the watch's)
        WatchFaceRecommendedManager.INSTANCE.updateRecommendedWatchFacesFromWatch(app, new ArrayList<>(List.of(new FavoriteItemForRecommend("com.example.digital", 0))));
        // Two items: the featured tile at position 0 and Digital at position 1.
        waitFor(() -> recommended(screen).getAdapter().getItemCount() == 2);
        RecyclerView card = recommended(screen);
        // Scrolls to position 1 and lays out again so that a view holder exists for it before it
        // is looked up.
        card.scrollToPosition(1);
        laidOut(screen);
        View digital = card.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Digital", ((TextView) digital.findViewById(R.id.watchface_text_view)).getText().toString());

        digital.findViewById(R.id.content_layout).performClick();
        // The request is logged as package_number, taken from
        // FavoriteItemForRecommend("com.example.digital", 0).
        waitFor(() -> !logged("addRecommendFavoriteWatchFaceRequest : com.example.digital_0").isEmpty());
        assertFalse(logged("addRecommendFavoriteWatchFaceRequest : com.example.digital_0").isEmpty());

        // the watch adds it to its favourites: it tells the phone, its favourites change twice and it sends their order; the
        // screen's favourites follow
        DataMap added = new DataMap();
        // The added notice is a DataMap sent as bytes; its payload pairs Digital's package with
        // favourite id 4.
        added.putString("msgId", "watchface_recommend_added_notify");
        added.putString("watchface_recommend_favorite", "com.example.digital_4");
        WatchFaceMessageReceiver receiver = Robolectric.buildService(WatchFaceMessageReceiver.class).create().get();
        receiver.onMessageReceived(WatchMessage.of("/w_watchface_home/watchface/msg", node, added.toByteArray()));
        // Sets the same two favourites twice, idling after each, to stand for the two changes the
        // watch makes.
        for (int change = 0; change < 2; change++) {
            watch.getWatchFacesModel().getFavoriteWatchFaces().set(List.of(favourite(face("Analog"), 3), favourite(face("Digital"), 4)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The order lists ids 3 then 4, Analog then Digital, which is the order asserted below.
        receiver.onMessageReceived(WatchMessage.of("/wcs_extension/sysui/watchface", node,
                "{\"msgId\":\"watchface_order\",\"msgType\":1,\"data\":{\"count\":2,\"favoriteIdOrderList\":[3,4]}}"));
        RecyclerView favourites = screen.findViewById(R.id.myWatchFacesRecyclerView);
        waitFor(() -> favourites.getAdapter().getItemCount() == 2);
        List<String> shown = new ArrayList<>();
        for (ExWatchFace face : ((WatchFaceListAdapter) favourites.getAdapter()).getItems()) shown.add(face.getDisplayName());
        // The favourites list now holds Digital after Analog, following the watch's order.
        assertEquals(List.of("Analog", "Digital"), shown);
    }

    /**
     * Unlike favourite(), every face built here shares package PKG and differs only by class name
     * and id.
     */
    private static FavoriteWatchFace favorite(String name, int id) {
        return new FavoriteWatchFace(PKG, PKG + "." + name, id, name, true, false, List.of(),
                new RecyclableDrawable(), new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false));
    }

    @Test
    public void theScreenShowsTheWatchsFavouriteFaces() throws Exception {
        List<FavoriteWatchFace> favorites = new ArrayList<>();
        favorites.add(favorite("Analog", 3));
        favorites.add(favorite("Digital", 7));
        List<WatchFace> available = new ArrayList<>();
        for (String name : List.of("Analog", "Digital")) {
            available.add(new WatchFace(PKG, PKG + "." + name, name, true, false, List.of(), new RecyclableDrawable()));
        }
        watch.getWatchFacesModel().getAvailableWatchFaces().set(available);
        watch.getWatchFacesModel().getFavoriteWatchFaces().set(favorites);
        // the companion service takes the list up before the screen opens
        for (int i = 0; i < 100 && CompanionServiceClient.INSTANCE.getFavoriteWatchFaceList(address).size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        // Kept in a local controller rather than in opened, so this test destroys it itself at the
        // end.
        ActivityController<WatchFaceMainActivity> controller =
                Robolectric.buildActivity(WatchFaceMainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.myWatchFacesRecyclerView);
        // Polls until the adapter is set and holds both faces.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        List<String> shown = new ArrayList<>();
        for (ExWatchFace face : ((WatchFaceListAdapter) list.getAdapter()).getItems()) shown.add(face.getClassName());
        // Sorting makes the check ignore the order in which the adapter holds the faces.
        Collections.sort(shown);
        assertEquals(List.of(PKG + ".Analog", PKG + ".Digital"), shown);
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutANetworkTheScreenSaysSo() throws Exception {
        // the phone has no network as the screen opens (Robolectric's reset gives later tests a connected one again)
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        // Opened directly rather than through open(), so no faces are put on the watch and no
        // cards are waited for.
        opened = Robolectric.buildActivity(WatchFaceMainActivity.class).setup();
        TextView message = opened.get().findViewById(R.id.watch_face_main_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);

        // The message shown is the no-network text.
        assertEquals(app.getString(R.string.watch_face_main_no_network_wp_face), message.getText().toString());
    }
}
