/*
 * Draws a background image for a basic clock face and swaps it when a BasicClockNotification
 * reports a change. The Builder collects geometry, an image path and an optional notification, and
 * construction registers the item as that notification's listener. onCreate sizes the base widget,
 * creates the bitmap loader and adds an ImageWidget with the loaded image. Later changes go
 * through updateBg, which replaces that widget with a new one instead of updating it in place.
 */
package com.samsung.android.watchfaces.basicclock;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public class BasicClockBackgroundItem extends FaceItem implements BasicClockNotification.ValueChangedListener{
    private static final String TAG = "BasicClockBackgroundItem";
    private static final String ID = "BasicClockBackgroundItem";

    private FaceWidget base;
    private ImageWidget backgroundBase;
    private ImageWidget backgroundDial;
    private Bitmap imgBackgroundBase;
    private Bitmap imgBackgroundDial;
    private BitmapLoader mImageLoader;
    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;
    /**
     * Path of the image currently shown; updateBg overwrites it each time it runs.
     */
    private String bgPath;
    private BasicClockNotification noti = null;

    /**
     * Leaves the geometry at zero and bgPath null, and registers no listener.
     */
    public BasicClockBackgroundItem(@NonNull InstanceContext context) {
        super(context, ID);
    }
    public BasicClockBackgroundItem(Builder builder){
        super(builder.context, ID);
        baseX = Builder.getBaseX(builder);
        baseY = Builder.getBaseY(builder);
        baseW = Builder.getBaseWidth(builder);
        baseH = Builder.getBaseHeight(builder);
        bgPath = Builder.getBgPath(builder);
        noti = Builder.getNoti(builder);
        if(noti != null){
            noti.addValueChangedListener(this);
        }
    }

    @Override
    public void onCreate() {
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        mImageLoader = new BitmapLoader(context);
        imgBackgroundBase = mImageLoader.loadBitmap(bgPath);
        backgroundBase = new ImageWidget();
        // The image widget repeats the base widget's x, y, width and height.
        backgroundBase.setGeometry(baseX, baseY, baseW, baseH);
        backgroundBase.setImage(imgBackgroundBase);
        base.add(backgroundBase);

    }

    @Override
    public void onValueChanged(String key, String value_before, String value_now) {
        updateBg(value_before);
    }

    /**
     * Relies on base and mImageLoader, which are assigned only in onCreate, so it must run after
     * onCreate. The old widget is removed before the new one is added, so base holds a single
     * background image.
     */
    private void updateBg(String path) {
        bgPath = path;
        base.remove(backgroundBase);
        backgroundBase = new ImageWidget();
        backgroundBase.setGeometry(baseX, baseY, baseW, baseH);
        imgBackgroundBase = mImageLoader.loadBitmap(path);
        backgroundBase.setImage(imgBackgroundBase);
        base.add(backgroundBase);
    }

    /**
     * Fluent builder: each setter returns the same Builder so calls chain, and unset values stay
     * at zero or null. The static getters let the item's constructor read the private fields.
     */
    public static class Builder{

        public InstanceContext context;
        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;
        private String bgPath;
        private BasicClockNotification noti;


        public static int getBaseX(Builder builder) { return builder.baseX; }

        public static int getBaseY(Builder builder) { return builder.baseY; }

        public static int getBaseWidth(Builder builder) { return builder.baseW; }

        public static int getBaseHeight(Builder builder) { return builder.baseH; }

        public static String getBgPath(Builder builder) { return builder.bgPath; }

        public static BasicClockNotification getNoti(Builder builder) { return builder.noti; }

        public Builder(@NonNull InstanceContext context) {
            this.context = context;
        }

        public Builder baseGeometry(int x, int y, int w, int h) {
            this.baseX = x;
            this.baseY = y;
            this.baseW = w;
            this.baseH = h;

            return this;
        }

        public Builder bg(String path) {
            this.bgPath = path;

            return this;
        }

        public Builder noti(BasicClockNotification n) {
            this.noti = n;

            return this;
        }

        public BasicClockBackgroundItem build() {
            return new BasicClockBackgroundItem(this);
        }
    }



}
