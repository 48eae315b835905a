/*
 * Draws a full-screen Bitmoji background: a black fill with an image on top, loaded once in
 * onCreate from a path resolved from the data set through setBitmojiData. A user-selected image is
 * decoded from a file and scaled to cover the 360 by 360 face while keeping its aspect ratio; the
 * default preview entry is loaded through BitmapLoader with the app assets as fallback. The item
 * also runs a ContextualStateManager, registers itself as its listener, and asks it to refresh and
 * re-evaluate whenever visibility changes.
 */
package com.samsung.android.watchfaces.bitmoji;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.contextual.ContextualState;
import com.samsung.android.watch.watchface.contextual.ContextualStateListener;
import com.samsung.android.watch.watchface.contextual.ContextualStateManager;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.AnimatedImageWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

public class BitmojiBackgroundItem extends FaceItem implements ContextualStateListener {
    private static final String TAG = "BitmojiBackgroundItem";
    private static final String ID = "BitmojiBackgroundItem";
    private InstanceContext instanceContext;

    private AnimatedImageWidget backgroundImage;

    /**
     * Value of selectedItem that switches onCreate from the file-decoding branch to the
     * BitmapLoader and assets branch.
     */
    private String BITMOJI_DEFAULT_PREVIEW = "default_preview";

    /**
     * These defaults and selectedItem stay in place until setBitmojiData is called, which must
     * happen before onCreate for the chosen image to be used.
     */
    protected String resourceFolderPath = "";
    protected Integer favoriteID = -1;

    private FaceWidget.ResourceReadyListener resourceReadyListener = new FaceWidget.ResourceReadyListener() {
        @Override
        public void onResourceReady(FaceWidget widget) {
        };
    };

    private boolean helloAnimationDone = false;
    private ContextualStateManager contextualState;

    /**
     * Each contextual state maps to one animation id, except NORMAL, which maps to four; the
     * EnumMap is filled once and shared by all instances.
     */
    private static final EnumMap<ContextualState.State, List<String>> contextualStatAnimationListMap;
    static {
        contextualStatAnimationListMap = new EnumMap<>(ContextualState.State.class);
        contextualStatAnimationListMap.put(ContextualState.State.UNREAD_NOTI, Collections.singletonList("ani-9e9e5f1f-d3f3-4160-8c09-c4c5acece0b5"));
        contextualStatAnimationListMap.put(ContextualState.State.LOW_BATTERY, Collections.singletonList("ani-eb18fc03-c405-4e96-a35c-c8258bf81131"));
        contextualStatAnimationListMap.put(ContextualState.State.WALKING, Collections.singletonList("ani-f67935d7-33c0-48e4-b43e-0457afbcb838"));
        contextualStatAnimationListMap.put(ContextualState.State.RUNNING, Collections.singletonList("ani-449d6798-cecd-4200-8fed-d911b4b549e1"));
        contextualStatAnimationListMap.put(ContextualState.State.PLAYING_MUSIC, Collections.singletonList("ani-ab855e27-e3b6-4f29-adf4-31381735752b"));
        contextualStatAnimationListMap.put(ContextualState.State.INACTIVE, Collections.singletonList("ani-8f3d05c7-685b-48af-8fba-be2b0d5bd612"));
        contextualStatAnimationListMap.put(ContextualState.State.NORMAL, Arrays.asList(
                "ani-043b7edc-2dd1-4b5f-bb98-abfa469a5e4c",
                "ani-ecbbd393-5448-471e-ba6f-073bf060b8be",
                "ani-cc9860f0-d57e-45c6-8ba5-7709a1a150d4",
                "ani-a4489dbc-1494-4edd-8490-226a6619182d"
        ));
    }


    private FaceWidget.ResourceReadyListener backgroundReadyListener = null;
    private String selectedItem = "";

    public BitmojiBackgroundItem(@NonNull InstanceContext context, Target target) {
        super(context, ID, target);
        this.instanceContext = context;
    }

    @Override
    public void onAmbientModeChanged(boolean animate, boolean inAmbientMode, ArrayList<Animator> animatorList) {
        super.onAmbientModeChanged(animate, inAmbientMode, animatorList);
    }

    @Override
    public void onCreate() {
        // A new manager is made and started on each onCreate; the contains check keeps this item
        // from being listed twice.
        contextualState = new ContextualStateManager(context, target);
        contextualState.start();
        ArrayList listeners = contextualState.listeners;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }

        // The opaque black fill is added first, so it stays visible wherever the image does not
        // cover the face or fails to load.
        FillColorWidget backgroundColor = new FillColorWidget();
        backgroundColor.setGeometry(0,0,360,360);
        backgroundColor.setColor(0xFF000000);
        getBaseWidget().add(backgroundColor);

        backgroundImage = new AnimatedImageWidget(context);
        backgroundImage.setPosition(0, 0);
        backgroundImage.setSize(360, 360);
        backgroundImage.setTargetSize(360, 360);

        WFLog.d(TAG, "path : " + selectedItem);
        // The path is resolved from the folder, favorite id and selected item, and is used by both
        // branches below.
        String PATH = BitmojiWatchfaceUtils.INSTANCE.getBitmojiPath(resourceFolderPath, favoriteID, selectedItem);

        if (!selectedItem.equals(BITMOJI_DEFAULT_PREVIEW)) {
            int imageX = 0, imageY = 0, imageWidth = 360, imageHeight = 360;

            ImageWidget backgroundImageWidget = new ImageWidget();
            WFLog.d(TAG, "path : " + PATH);
            File file = new File(PATH);
            Bitmap bitmap;
            try {
                // A decode failure leaves bitmap null, whether decodeFile returns null or throws.
                bitmap = BitmapFactory.decodeFile(file.toString());
            } catch (Exception e) {
                AppLog.log("ImageLoader", "failed to load file!! file:" + file.toString());
                bitmap = null;
            }

            // With no bitmap the widget is still added, empty, at 0,0 with size 360 by 360,
            // leaving the black fill visible.
            if (bitmap == null) {
                WFLog.e(TAG, "bitmap = null!!!");
                backgroundImageWidget.setImage(null);
                backgroundImageWidget.setGeometry(imageX, imageY, imageWidth, imageHeight);
                getBaseWidget().add(backgroundImageWidget);
            } else {
                backgroundImageWidget.setImage(bitmap);

                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // The image is scaled so its shorter side is 360 and the longer side overflows the
                // face, centered. For a 300x600 bitmap, height becomes 360*2 = 720 and y becomes
                // (360-720)/2 = -180; an 800x400 bitmap gets width 720 and x -180.
                if (bitmapWidth == bitmapHeight) {
                    imageX = 0;
                    imageY = 0;
                    imageWidth = 360;
                    imageHeight = 360;
                } else if (bitmapWidth < bitmapHeight) {
                    // The float cast keeps the ratio from being cut to an integer before scaling;
                    // the product is truncated only at the end.
                    imageHeight = (int) (360 * ((float) bitmapHeight / bitmapWidth));
                    imageY = (360 - imageHeight) / 2;
                    imageX = 0;
                } else {
                    imageWidth = (int) (360 * ((float) bitmapWidth / bitmapHeight));
                    imageX = (360 - imageWidth) / 2;
                    imageY = 0;
                }

                WFLog.i(TAG, "backgroundImage at (" + imageX + "," + imageY + ") size:" + imageWidth + "x" + imageHeight);
                backgroundImageWidget.setGeometry(imageX, imageY, imageWidth, imageHeight);

                getBaseWidget().add(backgroundImageWidget);
            }
        } else {
            WFLog.i(TAG, "source not found!!");

            ImageWidget backgroundImageWidget = new ImageWidget();
            WFLog.d(TAG, "path : " + PATH);
            // The path is first tried under the watch base directory; if that gives no bitmap it
            // is opened as an app asset, and any failure there only prints a stack trace, so a
            // null image may still be set.
            Bitmap bitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, PATH);

            if (bitmap == null) {
                try (InputStream inputStream = context.getAssets().open(PATH)) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            backgroundImageWidget.setImage(bitmap);
            backgroundImageWidget.setGeometry(0, 0, 360, 360);
            getBaseWidget().add(backgroundImageWidget);
        }
    }

    @Override
    public void onDestroy() {
        // backgroundImage is created in onCreate, so this needs onCreate to have run first.
        super.onDestroy();
        backgroundImage.deleteResourceReadyListener(resourceReadyListener);
        backgroundImage.setAnimationCallback(null);
    }

    @Override
    public void onPreviewModeChanged(boolean value) {
        super.onPreviewModeChanged(value);
    }

    @Override
    public void onStateChanged(ContextualState.State state) {

    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        contextualState.handler.removeMessages(1);
        contextualState.refresh();
        contextualState.evaluateState();
    }

    /**
     * Only stores the values; onCreate reads them, so they take effect on the next onCreate.
     */
    public void setBitmojiData(String selectedItem, String resourceFolderPath, Integer favoriteID) {
        this.selectedItem = selectedItem;
        this.resourceFolderPath = resourceFolderPath;
        this.favoriteID = favoriteID;
    }

    public void setBackgroundReadyListener(FaceWidget.ResourceReadyListener backgroundReadyListener) {
        this.backgroundReadyListener = backgroundReadyListener;
    }
}
