package com.samsung.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant;
import com.samsung.android.waterplugin.watchface.crop.WatchFaceCropImageActivity;
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem;

import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The watch-face photo filter on the crop screen, opened with the photo list its callers give: the
 * filter takes the decoded photo, and a move of the active tone's seek bar renders the preview
 * through it again (the native tone engine is a stand-in that hands the pixels on unchanged).
 */
@RunWith(AppTestRunner.class)
public class PhotoFilterTest {

    @Test
    public void movingTheToneSeekBarRendersThePhotoThroughTheFilter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 40, 90));
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<CropDataItem> items = new ArrayList<>();
        CropDataItem item = new CropDataItem();
        item.dataUriValue(Uri.fromFile(file));
        item.outputUriValue(Uri.fromFile(new File(app.getCacheDir(), "out.png")));
        item.fileExtensionValue(".png");
        items.add(item);
        Intent intent = new Intent(WatchFaceUIConstant.INSTANCE.getWF_ACTION_CROP()).setClass(app, WatchFaceCropImageActivity.class)
                .setDataAndType(Uri.fromFile(file), "image/*")
                .putParcelableArrayListExtra(WatchFaceUIConstant.INSTANCE.getKEY_CROP_DATA_ITEM_LIST(), items)
                .putExtra(WatchFaceUIConstant.INSTANCE.getKEY_CROP_CUSTOMIZE_TYPE(), "MyPhoto")
                .putExtra(WatchFaceUIConstant.INSTANCE.getKEY_CROP_DISPLAY_NAME(), "My photo");
        WatchFaceCropImageActivity activity = Robolectric.buildActivity(WatchFaceCropImageActivity.class, intent).setup().get();

        // the photo is decoded on a worker thread, then the main thread hands it to the filter and
        // the cropper and shows the cropper
        long end = System.currentTimeMillis() + 10000;
        while (activity.viewBinding.cropViewContainer.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Bitmap decoded = activity.getPreviewImageBitmap();
        assertNotNull(decoded);

        SeekBar seekBar = activity.viewBinding.effectSeekBar;
        seekBar.setProgress(150);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 150, true);

        Bitmap filtered = activity.getPreviewImageBitmap();
        assertNotSame(decoded, filtered);
        assertEquals("50", activity.viewBinding.effectRateTextView.getText().toString());
        assertEquals(40, filtered.getWidth());
        assertEquals(30, filtered.getHeight());
        assertEquals(Color.rgb(200, 40, 90), filtered.getPixel(20, 15));
    }
}
