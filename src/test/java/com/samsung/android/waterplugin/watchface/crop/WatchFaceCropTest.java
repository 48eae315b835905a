package com.samsung.android.waterplugin.watchface.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace;
import com.google.android.libraries.wear.companion.watchfaces.WatchFace;
import com.google.android.gms.wearable.DataMap;
import com.google.common.base.Optional;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.watchface.coroutine.MainThreadHandlerKt;
import com.samsung.android.companionservice.watchface.coroutine.WatchFaceMainHandlerKt;
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap;
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageReceiver;
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder;
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant;
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.watchface.common.model.cache.WatchFaceCache;
import com.samsung.android.waterplugin.watchface.customization.WatchFaceCustomizationActivity;
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem;
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationMenuBaseFragment;
import com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle.WatchFaceUserImagePickerMyStyleFragment;
import com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceMyPhotoShareViaActivity;
import com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceMyStyleShareViaActivity;
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.WatchFaceUserImagePickerBaseFragment;
import com.samsung.android.waterplugin.watchface.userimagepicker.viewmodel.WatchFaceUserImagePickerMyStyleViewModel;
import host.AppStart;
import host.AppTestRunner;
import host.WatchMessage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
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
import org.robolectric.shadows.ShadowLog;

/**
 * Watch faces, crop: a photo picked for "my photo" is cropped and saved where the picker asked, and the screen answers OK; a
 * picture shared to My style is cropped by colour, and the share screen takes the picked patterns and colours to customise,
 * whose My style tab holds them and saves them; pictures shared to My photo are each cropped, and are in the face's photo tab.
 * After a share, the tab sends what was shared to the watch, and save is enabled once the watch has drawn the face with it.
 */
@RunWith(AppTestRunner.class)
public class WatchFaceCropTest {
    /** Each test pairs a watch of its own: the connection layer announces an address and a node once. */
    private static int watches;
    private String address;
    private Watch watch;
    private Application app;
    private File output;
    private File photo;
    private Intent open;
    private ActivityController<WatchFaceMyStyleShareViaActivity> sharing;
    private ActivityController<WatchFaceCustomizationActivity> customising;

    @Before
    public void setUp() throws Exception {
        // the app's start makes its media controller on a background pass; until then the one of an earlier
        // test's app, whose receivers are gone, would take this test's connection changes (seen on 2 cores)
        AppStart.awaitCompanions();
        app = RuntimeEnvironment.getApplication();
        // an earlier test's watch, still connected, would be the one the watch face module takes up
        for (Object paired : (List<?>) CompanionSdk.getApiProvider().getWatchApi().getPairedWatches().a().a) {
            ((Watch) paired).isConnected().set(ConnectionState.DISCONNECTED);
        }
        // the watch face module's two queues are one each for the JVM and run a block at a time: an earlier test's app can
        // leave one stalled, and this watch's list and face changes would wait behind it
        WatchFaceMainHandlerKt.getWatchFaceMainHandler().clear();
        MainThreadHandlerKt.getMainThreadHandler().clear();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        address = "5A:0A:00:00:0" + ++watches + ":06";
        WatchData.INSTANCE.setActivatedDevice(app, address);
        watch = new Watch("node-wpa-6-" + watches, address, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        waitFor(() -> CompanionServiceClient.INSTANCE.getConnectionStatus(address).isConnected());
        // the home screen, opened for the watch, makes it the watch faces' watch
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class).putExtra("device_address", address)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        photo = new File(app.getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        output = new File(app.getFilesDir(), "crop/photo_out.png");
        output.getParentFile().mkdirs();
        ArrayList<CropDataItem> items = new ArrayList<>();
        CropDataItem item = new CropDataItem();
        item.dataUriValue(Uri.fromFile(photo));
        item.outputUriValue(Uri.fromFile(output));
        item.fileExtensionValue(".png");
        items.add(item);
        // as the user image picker opens it
        open = new Intent(app, WatchFaceCropImageActivity.class)
                .putParcelableArrayListExtra("cropDataItemList", items)
                .putExtra("crop_customize_type", "MyPhoto").putExtra("crop_display_name", "My photo")
                .putExtra("isFromShareVia", false);
    }

    @After
    public void tearDown() {
        // closed, the share screen no longer hears the editing state of later customisations
        if (sharing != null) sharing.pause().stop().destroy();
        if (customising != null) customising.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void write(File file, String xml) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(xml);
        }
    }

    @Test
    public void doneSavesTheCroppedPhotoWhereThePickerAsked() throws Exception {
        WatchFaceCropImageActivity screen = Robolectric.buildActivity(WatchFaceCropImageActivity.class, open).setup().get();
        View done = screen.findViewById(com.samsung.android.heartplugin.R.id.save_btn);
        waitFor(done::isEnabled);
        assertTrue(done.isEnabled());
        assertFalse(output.exists());

        done.performClick();
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<CropDataItem> answered = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("cropDataItemList");
        assertEquals(Uri.fromFile(output), answered.get(0).outputUriValue());
        assertTrue(output.exists());
    }

    @Test
    public void myStyleShareCropsThePictureByColourAndHandsThePatternsAndColoursToCustomize() throws Exception {
        // the watch's My style face, a favourite whose background setting offers two patterns
        String pkg = WatchFaceSharedConstant.MY_STYLE_WATCHFACE_PACKAGE_NAME, cls = WatchFaceSharedConstant.MY_STYLE_WATCHFACE_CLASS_NAME;
        FavoriteWatchFace face = new FavoriteWatchFace(pkg, cls, 41, "My style", true, false, List.of(), new RecyclableDrawable(),
                new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false));
        shownWhenAsked(face, "<Item name=\"background\" title_type=\"title\" setting_type=\"layer_colorpickingbackground\"><Title>Background</Title>"
                + "<ColorPickingBackgroundSelections id=\"bg\"><ColorPickingBackgroundColor color_name=\"a\"/><ColorPickingBackgroundColor color_name=\"b\"/>"
                + "<ColorPickingBackgroundColor color_name=\"c\"/><ColorPickingBackgroundFixedPattern id=\"plain\"/>"
                + "<ColorPickingBackgroundFixedPattern id=\"wave\" type=\"fluid\"/></ColorPickingBackgroundSelections></Item>", "<Item name=\"background\"/>");

        // another app shares the picture to My style
        sharing = Robolectric.buildActivity(WatchFaceMyStyleShareViaActivity.class,
                new Intent(Intent.ACTION_SEND).setClass(app, WatchFaceMyStyleShareViaActivity.class).setType("image/png")
                        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))).setup();
        WatchFaceMyStyleShareViaActivity share = sharing.get();
        showWhenAsked(face);
        waitFor(() -> shadowOf(share).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(WatchFaceColorCentricCropImageActivity.class.getName(), app.getPackageManager().resolveActivity(crop, 0).activityInfo.name);
        assertEquals("My style", crop.getStringExtra("crop_display_name"));

        WatchFaceColorCentricCropImageActivity screen = Robolectric.buildActivity(WatchFaceColorCentricCropImageActivity.class, new Intent(crop)).setup().get();
        View done = screen.findViewById(com.samsung.android.heartplugin.R.id.save_btn);
        waitFor(done::isEnabled);
        assertFalse("the screen stays open on the picture", screen.isFinishing());
        // the sampler's second pattern is picked too
        androidx.recyclerview.widget.RecyclerView sampler = screen.findViewById(com.samsung.android.heartplugin.R.id.filter_list_view);
        sampler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        sampler.layout(0, 0, 1080, 600);
        assertEquals(2, sampler.getChildCount());
        sampler.getChildAt(1).performClick();
        done.performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // the share screen takes the answer and opens the face's customisation with it
        shadowOf(share).receiveResult(crop, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(share).getNextStartedActivity();
        Bundle answer = opened.getBundleExtra("shareViaMyStyleData");
        assertEquals(List.of(0, 1), answer.getIntegerArrayList("pattern"));
        for (String key : List.of("color", "fluid_color", "dot_color")) {
            int[] colours = answer.getIntArray(key);
            assertTrue(key, colours.length >= 3);
            // the share screen hands on the picture as a JPEG copy, so the blue may be off by a step
            for (int colour : colours) assertTrue(key + ": the photo's blue", Color.red(colour) < 8 && Color.green(colour) < 8 && Color.blue(colour) > 247);
        }
        assertTrue(share.isFinishing());

        // the customise screen opens with the crop's backgrounds in the My style tab, as changes that save sends to the watch
        customising = Robolectric.buildActivity(WatchFaceCustomizationActivity.class, opened).setup();
        WatchFaceCustomizationMenuBaseFragment menu = menu();
        waitFor(() -> backgrounds(menu) == 2);
        assertEquals(2, backgrounds(menu));
        // the tab sends the face with them to the watch, which draws it and answers with its screenshot
        waitFor(() -> sent("watchface_screenshot_request").size() == 1);
        assertTrue(sent("watchface_screenshot_request").get(0).contains("<ColorPickingBackgroundSelection id=\"bg1\">"));
        assertFalse("save waits for the watch", customising.get().findViewById(com.samsung.android.heartplugin.R.id.done).isEnabled());
        watchAnswers("watchface_screenshot_response", face, null);
        List<String> saved = save();
        assertEquals(1, saved.size());
        assertTrue(saved.get(0), saved.get(0).contains("<ColorPickingBackgroundSelection id=\"bg1\">"));
    }

    @Test
    public void aShareToAOneColourMyStyleFaceReachesTheWatch() throws Exception {
        // the watch's My style face, whose background setting names one colour, with a fill and a fluid pattern
        FavoriteWatchFace face = new FavoriteWatchFace(WatchFaceSharedConstant.MY_STYLE_WATCHFACE_PACKAGE_NAME,
                WatchFaceSharedConstant.MY_STYLE_WATCHFACE_CLASS_NAME, 44, "My style", true, false, List.of(), new RecyclableDrawable(),
                new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false));
        shownWhenAsked(face, "<Item name=\"background\" title_type=\"title\" setting_type=\"layer_colorpickingbackground\"><Title>Background</Title>"
                + "<ColorPickingBackgroundSelections id=\"bg\"><ColorPickingBackgroundColor color_name=\"only\"/>"
                + "<ColorPickingBackgroundFixedPattern id=\"plain\"/><ColorPickingBackgroundFixedPattern id=\"wave\" type=\"fluid\"/>"
                + "</ColorPickingBackgroundSelections></Item>", "<Item name=\"background\"/>");
        sharing = Robolectric.buildActivity(WatchFaceMyStyleShareViaActivity.class,
                new Intent(Intent.ACTION_SEND).setClass(app, WatchFaceMyStyleShareViaActivity.class).setType("image/png")
                        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))).setup();
        WatchFaceMyStyleShareViaActivity share = sharing.get();
        showWhenAsked(face);
        waitFor(() -> shadowOf(share).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(share).getNextStartedActivityForResult().intent;
        WatchFaceColorCentricCropImageActivity screen = Robolectric.buildActivity(WatchFaceColorCentricCropImageActivity.class, new Intent(crop)).setup().get();
        View done = screen.findViewById(com.samsung.android.heartplugin.R.id.save_btn);
        waitFor(done::isEnabled);
        androidx.recyclerview.widget.RecyclerView sampler = screen.findViewById(com.samsung.android.heartplugin.R.id.filter_list_view);
        sampler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        sampler.layout(0, 0, 1080, 600);
        sampler.getChildAt(1).performClick();
        done.performClick();
        waitFor(screen::isFinishing);
        shadowOf(share).receiveResult(crop, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // the customise screen's My style tab sends the face with both shared backgrounds, in its one colour, to the watch
        customising = Robolectric.buildActivity(WatchFaceCustomizationActivity.class, shadowOf(share).getNextStartedActivity()).setup();
        waitFor(() -> sent("watchface_screenshot_request").size() == 1);
        assertEquals(1, sent("watchface_screenshot_request").size());
        assertTrue(sent("watchface_screenshot_request").get(0).contains("color_name=\"only\""));
        watchAnswers("watchface_screenshot_response", face, null);
        List<String> saved = save();
        assertEquals(1, saved.size());
        assertTrue(saved.get(0), saved.get(0).contains("<ColorPickingBackgroundFixedPattern id=\"wave\" type=\"fluid\""));
    }

    /** Save, shown and enabled once the watch has drawn the shared face, is tapped: the screen closes, and the messages that ended the edit with the changes. */
    private List<String> save() throws InterruptedException {
        View save = customising.get().findViewById(com.samsung.android.heartplugin.R.id.done);
        waitFor(save::isEnabled);
        assertTrue("save is shown and enabled", save.isShown() && save.isEnabled());
        save.performClick();
        waitFor(customising.get()::isFinishing);
        assertTrue("the screen closes", customising.get().isFinishing());
        return sent("watchface_modify_saved_request");
    }

    /** The messages of {@code msgId} sent to the watch, as the watch face module logs them. */
    private static List<String> sent(String msgId) {
        return ShadowLog.getLogs().stream().map(l -> l.msg).filter(m -> m.contains("Send") && m.contains("msgId=" + msgId)).collect(Collectors.toList());
    }

    /** The watch answers with {@code msgId} for the face (for a picture it took, with its file name). */
    private void watchAnswers(String msgId, FavoriteWatchFace face, String fileName) {
        DataMap answer = new DataMap();
        answer.putString("msgId", msgId);
        answer.putString("packageName", face.getPackageName());
        answer.putString("className", face.getClassName());
        answer.putInt("favoriteId", face.getFavoriteId());
        if (fileName != null) answer.putString("fileName", fileName);
        Robolectric.buildService(WatchFaceMessageReceiver.class).create().get()
                .onMessageReceived(WatchMessage.of("/w_module_watchface/msg", watch.getPeerId(), answer.toByteArray()));
    }

    /** The pictures the photo tab has sent to the watch, one at a time, by their file names. */
    private static List<String> sentPictures() {
        String sending = "requestGalleryImageAdd() :: fileName = ";
        return ShadowLog.getLogs().stream().map(l -> l.msg).filter(m -> m.contains(sending)).map(m -> m.substring(m.indexOf(sending) + sending.length())).collect(Collectors.toList());
    }

    /** The watch's face {@code face}, a favourite with {@code items} as its settings and {@code result} as its choices, that the watch shows when asked. */
    private void shownWhenAsked(FavoriteWatchFace face, String items, String result) throws Exception {
        String pkg = face.getPackageName(), cls = face.getClassName();
        watch.getWatchFacesModel().getAvailableWatchFaces().set(List.of(new WatchFace(pkg, cls, face.getDisplayName(), true, false, List.of(), new RecyclableDrawable())));
        watch.getWatchFacesModel().getFavoriteWatchFaces().set(new ArrayList<>(List.of(face)));
        // the plug-in has the new favourite list (an earlier ask, made when the watch had none, is gone)
        // read once: the module clears the cache before it sets the new list, and may do so between two reads
        waitFor(() -> {
            var favourites = WatchFaceCache.INSTANCE.getFavoriteWatchFaces();
            return favourites != null && favourites.stream().anyMatch(f -> f.getFavoriteId() == face.getFavoriteId());
        });
        WatchFaceDataMap.setWatchFaceVersion(pkg, cls, 1, address);
        new File(WatchFaceResourceFolder.INSTANCE.getWatchFacePackageResourceFolderPath(app, pkg, cls, "1")).mkdirs();
        write(new File(WatchFaceSharedUtil.getSettingXmlFilePath(app, pkg, cls), cls + "_settings.xml"), "<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion>"
                + "<Application><PackageName>" + pkg + "</PackageName><DisplayName>" + face.getDisplayName() + "</DisplayName><ClockType>preload_customize</ClockType>"
                + "<Settings>" + items + "</Settings></Application></WatchFace>");
        write(new File(WatchFaceSharedUtil.getResultXmlFilePath(app, pkg, cls, face.getFavoriteId()), cls + "_result.xml"),
                "<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Result>" + result + "</Result></WatchFace>");
    }

    /** The share screen asks the watch to show the face (a message that cannot leave here), and the watch shows it. */
    private void showWhenAsked(FavoriteWatchFace face) throws InterruptedException {
        waitFor(() -> ShadowLog.getLogsForTag("[WF]_WatchfaceDataManager").stream().anyMatch(l -> l.msg.contains("change_active_watchface")));
        watch.getWatchFacesModel().getActiveWatchFace().set(Optional.of(face));
    }

    @Test
    public void picturesSharedToMyPhotoAreEachCroppedAndAreInTheFacesPhotoTab() throws Exception {
        String pkg = "com.samsung.android.watch.watchface.myphoto";
        FavoriteWatchFace face = new FavoriteWatchFace(pkg, pkg + ".MyPhotoWatchFaceService", 43, "My photo", true, false, List.of(),
                new RecyclableDrawable(), new FavoriteWatchFace.ThirdPartyWatchFaceConfigModel(false));
        StringBuilder items = new StringBuilder("<Item name=\"background\" title_type=\"title\" setting_type=\"layer_background\"><Title>Photos</Title>"
                + "<BackgroundImageSelections id=\"bg\"/></Item>");
        // its other settings, each at its default, which the phone's drawing of the face reads
        for (String item : ("clock_color=color_0 complication_color=color_0 complication-tl=none complication-tr=none complication-bl=none "
                + "complication-br=none complication-line=none clocktype=Clock_bottom clockfont=Simple").split(" ")) {
            items.append("<Item name=\"").append(item.split("=")[0]).append("\"><Selection id=\"").append(item.split("=")[1]).append("\" default=\"true\"/></Item>");
        }
        shownWhenAsked(face, items.toString(), "<Item name=\"background\"/>");
        File second = new File(app.getCacheDir(), "second.png");
        try (FileOutputStream out = new FileOutputStream(second)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // another app shares two pictures to My photo
        ActivityController<WatchFaceMyPhotoShareViaActivity> sharingPhotos = Robolectric.buildActivity(WatchFaceMyPhotoShareViaActivity.class,
                new Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, WatchFaceMyPhotoShareViaActivity.class).setType("image/png")
                        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(List.of(Uri.fromFile(photo), Uri.fromFile(second))))).setup();
        WatchFaceMyPhotoShareViaActivity share = sharingPhotos.get();
        showWhenAsked(face);
        waitFor(() -> shadowOf(share).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(share).getNextStartedActivityForResult().intent;

        // the crop screen: the second picture is shown, and kept as shown; done
        WatchFaceCropImageActivity screen = Robolectric.buildActivity(WatchFaceCropImageActivity.class, new Intent(crop)).setup().get();
        View done = screen.findViewById(com.samsung.android.heartplugin.R.id.save_btn);
        androidx.recyclerview.widget.RecyclerView thumbnails = screen.findViewById(com.samsung.android.heartplugin.R.id.gallery_image_thumbnail_view);
        waitFor(() -> done.isEnabled() && thumbnails.getAdapter().getItemCount() == 2);
        thumbnails.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        thumbnails.layout(0, 0, 1080, 300);
        thumbnails.getChildAt(1).performClick();
        waitFor(done::isEnabled);
        done.performClick();
        waitFor(screen::isFinishing);
        ArrayList<CropDataItem> answered = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("cropDataItemList");
        assertEquals(2, answered.size());
        for (CropDataItem item : answered) assertTrue(item.outputUriValue() + " is written", new File(item.outputUriValue().getPath()).exists());

        // the share screen opens the face's customisation, whose photo tab has both pictures
        shadowOf(share).receiveResult(crop, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        customising = Robolectric.buildActivity(WatchFaceCustomizationActivity.class, shadowOf(share).getNextStartedActivity()).setup();
        WatchFaceCustomizationMenuBaseFragment menu = menu();
        waitFor(() -> photos(menu).size() == 2);
        assertEquals(2, photos(menu).size());
        // the tab sends the pictures to the watch, which takes each, then draws the face and answers with its screenshot
        for (int i = 1; i <= 2; i++) {
            int sending = i;
            waitFor(() -> sentPictures().size() == sending);
            watchAnswers("watchface_gallery_image_add_response", face, sentPictures().get(sending - 1));
        }
        List<String> inTab = photos(menu);
        assertEquals(new HashSet<>(inTab), new HashSet<>(sentPictures()));
        waitFor(() -> sent("watchface_screenshot_request").size() == 1);
        assertFalse("save waits for the watch", customising.get().findViewById(com.samsung.android.heartplugin.R.id.done).isEnabled());
        watchAnswers("watchface_screenshot_response", face, null);
        // save makes the tab's first picture the face's background
        List<String> saved = save();
        assertEquals(1, saved.size());
        assertTrue(saved.get(0), saved.get(0).contains("<Selection id=\"" + inTab.get(0).substring(0, inTab.get(0).indexOf('.')) + "\"/>"));
        sharingPhotos.pause().stop().destroy();
    }

    /** The pictures that the photo tab holds, once it has taken them. */
    private static List<String> photos(WatchFaceCustomizationMenuBaseFragment menu) {
        try {
            return ((WatchFaceUserImagePickerBaseFragment) menu.getCustomizePagerAdapter().getPagerItem("background").getFragment())
                    .getUserImagePickerSharedViewModel().getCurrentUserPickerContentList();
        } catch (RuntimeException notYet) {
            return List.of();
        }
    }

    /** The face's menu in the customise screen. */
    private WatchFaceCustomizationMenuBaseFragment menu() {
        return (WatchFaceCustomizationMenuBaseFragment) customising.get().getSupportFragmentManager()
                .findFragmentById(com.samsung.android.heartplugin.R.id.watchface_customization_container);
    }

    /** The backgrounds that the My style tab holds, once it has shown them. */
    private static int backgrounds(WatchFaceCustomizationMenuBaseFragment menu) {
        try {
            WatchFaceUserImagePickerMyStyleViewModel tab = ((WatchFaceUserImagePickerMyStyleFragment)
                    menu.getCustomizePagerAdapter().getPagerItem("background").getFragment()).getViewModel();
            return tab.isViewModelInitialized() ? tab.getUserImagePickerSettingsItemInfo().getSelections().size() : 0;
        } catch (RuntimeException notYet) {
            return 0;
        }
    }
}
