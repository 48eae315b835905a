/*
 * Builds the static background layer of the live wallpaper face. onCreate sizes the item's base
 * widget to the face's natural dimensions, loads a PNG through BitmapLoader into an image widget,
 * then adds a zero-alpha fill widget after it, and onDestroy only defers to FaceItem.
 */
package com.samsung.android.watchfaces.livewallpaper;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.util.WFLog;

public class LiveWallpaperBackgroundVideoItem extends FaceItem {

    private static final String BACKGROUND_IMAGE = "Live_Wallpaper_Background_Image.png";
    private static final String TAG = "LiveWallpaperBackgroundVideoItem";

    public LiveWallpaperBackgroundVideoItem(@NonNull InstanceContext context, Target target) {
        // TAG doubles as the item name handed to FaceItem together with the target.
        super(context, TAG, target);
    }

    @Override
    public void onCreate() {
        WFLog.i(TAG, "onCreate - screenshot ready!");
        FaceWidget itemWidget = getBaseWidget();
        itemWidget.setGeometry(0, 0, LiveWallpaperWatchface.NATURAL_WIDTH,
                LiveWallpaperWatchface.NATURAL_HEIGHT);

        BitmapLoader bitmapLoader = new BitmapLoader(context);
        Bitmap temp = bitmapLoader.loadBitmap(BACKGROUND_IMAGE);
        ImageWidget imageWidget = new ImageWidget();
        // The image and mask use a fixed 360 by 360 size rather than the NATURAL_WIDTH and
        // NATURAL_HEIGHT constants, so they fill the base widget only when those constants are
        // also 360.
        imageWidget.setGeometry(0, 0, 360, 360);
        imageWidget.setImage(temp);
        imageWidget.setAlpha(1.0f);
        itemWidget.add(imageWidget);

        // fully transparent overlay on top of the background image
        FillColorWidget maskWidget = new FillColorWidget();
        maskWidget.setPosition(0, 0);
        maskWidget.setSize(360, 360);
        maskWidget.setAlpha(0);
        // Children are added in order, image first and mask second.
        itemWidget.add(maskWidget);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
