/*
 * Shows one image, loaded from bgPath through BitmapLoader, over the geometry given to its
 * Builder. The Builder collects position, size and path, and the constructor copies them out
 * through its static getters. Visibility depends on three flags: the image is meant to show only
 * when showBg is set and the face is neither ambient nor locked. Each callback, showBg and
 * updateBg record their flag and set visibility again. onCreate must run before any of them,
 * because it creates backgroundBase.
 */
package com.samsung.android.watchfaces.myphoto;

import android.animation.Animator;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

public class MyPhotoHandsBackgroundItem extends FaceItem {
    /**
     * Each setter returns the Builder so calls chain, and build hands the Builder to the item
     * constructor; fields never set stay 0 or null.
     */
    public static class Builder {
        private int baseH;
        private int baseW;
        private int baseX;
        private int baseY;
        private String bgPath;
        public InstanceContext context;
        private Target target;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        public Builder baseGeometry(int x, int y, int w, int h) {
            this.baseX = x;
            this.baseY = y;
            this.baseW = w;
            this.baseH = h;
            return this;
        }

        public Builder bgPath(String path) {
            this.bgPath = path;
            return this;
        }

        public MyPhotoHandsBackgroundItem build() {
            return new MyPhotoHandsBackgroundItem(this);
        }

        public static int getBaseH(Builder builder) {
            return builder.baseH;
        }

        public static int getBaseW(Builder builder) {
            return builder.baseW;
        }

        public static int getBaseX(Builder builder) {
            return builder.baseX;
        }

        public static int getBaseY(Builder builder) {
            return builder.baseY;
        }

        public static String getBgPath(Builder builder) {
            return builder.bgPath;
        }
    }

    private static final String TAG = "MyPhotoHandsBackgroundItem";
    private static final String ID = "MyPhotoHandsBackgroundItem";
    private String bgPath;
    private BitmapLoader mImageLoader;
    private FaceWidget base;
    private int baseX, baseY, baseW, baseH;
    /**
     * showBg holds the caller's choice, while ambientMode and deviceLocked mirror the latest
     * callbacks.
     */
    private boolean showBg = true;
    private boolean ambientMode = false;
    private boolean deviceLocked = false;
    private ImageWidget backgroundBase;
    private Target target;
    private Bitmap imgBackgroundBase;

    public MyPhotoHandsBackgroundItem(Builder builder) {
        super(builder.context, ID);
        baseX = MyPhotoHandsBackgroundItem.Builder.getBaseX(builder);
        baseY = MyPhotoHandsBackgroundItem.Builder.getBaseY(builder);
        baseW = MyPhotoHandsBackgroundItem.Builder.getBaseW(builder);
        baseH = MyPhotoHandsBackgroundItem.Builder.getBaseH(builder);
        bgPath = MyPhotoHandsBackgroundItem.Builder.getBgPath(builder);
    }

    @Override
    public void onAmbientModeChanged(boolean ambientModeState,boolean burnInMode,ArrayList<Animator> result) {
       //set background invisible
       ambientMode = ambientModeState;
       // Entering ambient always hides the image; leaving it shows the image again only when
       // showBg is set and the device is unlocked.
       if(ambientModeState){
           backgroundBase.setVisible(false);
       }else{
           backgroundBase.setVisible(this.showBg && !deviceLocked);
       }
    }

    @Override
    public void onCreate() {
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);

        mImageLoader = new BitmapLoader(context);
        // The bitmap is loaded once here; updateBg replaces it.
        imgBackgroundBase = mImageLoader.loadBitmap(bgPath);

        backgroundBase = new ImageWidget();
        backgroundBase.setGeometry(baseX, baseY, baseW, baseH);
        backgroundBase.setImage(imgBackgroundBase);

        base.add(backgroundBase);

    }

    @Override
    public void onDestroy() {

    }
    /**
     * This method is a callback triggered when the device lock state is changed.
     * @param deviceLockedState a state if the device is locked
     *            false : device is unlocked.
     *            true : device is locked.
     */
    @Override
    public void onDeviceLockedChanged(boolean deviceLockedState) {

        // Recording the flag lets later ambient exits, showBg and updateBg keep the image hidden
        // while locked.
        deviceLocked = deviceLockedState;
        if(deviceLockedState){
            backgroundBase.setVisible(false);
        }else{
            backgroundBase.setVisible(showBg);
        }
    }

    public void showBg(boolean showbg){
        if(showbg){
            // Turning the image on still leaves it hidden during ambient or lock; the flag is
            // stored either way, so it takes effect on the next change.
            backgroundBase.setVisible(!ambientMode && !deviceLocked);
        }else{
            backgroundBase.setVisible(false);
        }
        showBg = showbg;
    }

    /**
     * Replaces the widget rather than its image: the old one is removed and a new one with the
     * same geometry and the new bitmap is added, with visibility from all three flags. It needs
     * base and mImageLoader from onCreate.
     */
    public void updateBg(String path){
        bgPath = path;

        base.remove(backgroundBase);

        backgroundBase = new ImageWidget();
        backgroundBase.setGeometry(baseX, baseY, baseW, baseH);
        imgBackgroundBase = mImageLoader.loadBitmap(bgPath);
        backgroundBase.setImage(imgBackgroundBase);
        backgroundBase.setVisible(showBg && !ambientMode && !deviceLocked);

        base.add(backgroundBase);
    }


}
