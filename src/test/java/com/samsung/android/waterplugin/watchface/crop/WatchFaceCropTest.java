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
import android.os.Looper;
import android.view.View;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundFixedPattern;
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelections;
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils;
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem;
import host.AppTestRunner;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Watch faces, crop: a photo picked for "my photo" is cropped and saved where the picker asked, and the screen answers OK. */
@RunWith(AppTestRunner.class)
public class WatchFaceCropTest {
    private static final String ADDRESS = "5A:0A:00:00:00:06";
    private Application app;
    private File output;
    private File photo;
    private Intent open;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        Watch watch = new Watch("node-wpa-6", ADDRESS, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        waitFor(() -> CompanionServiceClient.INSTANCE.getConnectionStatus(ADDRESS).isConnected());
        // the home screen, opened for the watch, makes it the watch faces' watch
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class).putExtra("device_address", ADDRESS)).setup();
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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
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
    public void theColourCentricCropOpensOnTheSharedPictureAndAnswersThePickedPatternsAndTheCropsColours() throws Exception {
        // the My style face's backgrounds, as the share screen and the image picker's My style tab send them
        ColorPickingBackgroundSelections backgrounds = new ColorPickingBackgroundSelections("bg");
        backgrounds.addFixedPattern(new ColorPickingBackgroundFixedPattern("plain", null));
        backgrounds.addFixedPattern(new ColorPickingBackgroundFixedPattern("wave", "fluid"));
        SettingsItemInfo background = new SettingsItemInfo();
        background.setName("background");
        background.setSelections(backgrounds);
        Intent crop = new Intent("com.android.gearmanager.action.WFCOLORCENTRICCROP").setDataAndType(Uri.fromFile(photo), "image/*")
                .setPackage(app.getPackageName())
                .putExtra("selections", WatchfaceUtils.INSTANCE.getInterfaceGson().toJson(background))
                .putExtra("isFromShareVia", true).putExtra("crop_customize_type", "MyStyle").putExtra("crop_display_name", "My style");
        assertEquals(WatchFaceColorCentricCropImageActivity.class.getName(), app.getPackageManager().resolveActivity(crop, 0).activityInfo.name);
        WatchFaceColorCentricCropImageActivity screen = Robolectric.buildActivity(WatchFaceColorCentricCropImageActivity.class, crop).setup().get();
        View done = screen.findViewById(com.samsung.android.heartplugin.R.id.save_btn);
        waitFor(done::isEnabled);
        assertFalse("the screen stays open on the picture", screen.isFinishing());
        assertTrue(done.isEnabled());
        // the sampler's second pattern is picked too
        androidx.recyclerview.widget.RecyclerView sampler = screen.findViewById(com.samsung.android.heartplugin.R.id.filter_list_view);
        sampler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        sampler.layout(0, 0, 1080, 600);
        assertEquals(2, sampler.getChildCount());
        sampler.getChildAt(1).performClick();

        done.performClick();
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent answer = shadowOf(screen).getResultIntent();
        assertEquals(List.of(0, 1), answer.getIntegerArrayListExtra("pattern"));
        for (String key : List.of("color", "fluid_color", "dot_color")) {
            int[] colours = answer.getIntArrayExtra(key);
            assertTrue(key, colours.length >= 3);
            for (int colour : colours) assertEquals("the photo's blue", Color.BLUE, colour);
        }
    }
}
