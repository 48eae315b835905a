/*
 * Draws a colored background image for a basic clock complication and recolors it when a
 * BasicClockNotification reports a change. The Builder gathers geometry, an image path, a color
 * string that defaults to "#FFFFFFFF" and an optional notification. Construction registers the
 * item as that notification's listener. onCreate adds an ImageWidget sized to the base widget.
 * Color changes touch only that existing widget, while updateBg rebuilds it with a new image but
 * the same color.
 */
package com.samsung.android.watchfaces.basicclock;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public class BasicClockComplicationBackgroundItem extends FaceItem implements BasicClockNotification.ValueChangedListener{
    private static final String TAG = "BasicClockComplicationBackgroundItem";
    private static final String ID = "BasicClockComplicationBackgroundItem";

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
    private String bgPath;
    /**
     * Color string last applied; updateBg reapplies it to the replacement widget, so a new image
     * keeps the current color.
     */
    private String bgColor;
    private BasicClockNotification noti = null;

    /**
     * Leaves the geometry at zero, bgPath and bgColor null, and registers no listener; the
     * "#FFFFFFFF" default lives only in the Builder.
     */
    public BasicClockComplicationBackgroundItem(@NonNull InstanceContext context) {
        super(context, ID);
    }
    public BasicClockComplicationBackgroundItem(Builder builder){
        super(builder.context, ID);
        baseX = Builder.getBaseX(builder);
        baseY = Builder.getBaseY(builder);
        baseW = Builder.getBaseWidth(builder);
        baseH = Builder.getBaseHeight(builder);
        bgColor = Builder.getBgColor(builder);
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
        // The child starts at 0, 0 with the base's width and height, instead of repeating baseX
        // and baseY.
        backgroundBase.setGeometry(0, 0, baseW, baseH);
        backgroundBase.setImage(imgBackgroundBase);
        backgroundBase.setColor(bgColor);
        base.add(backgroundBase);

    }

    @Override
    public void onValueChanged(String key, String value_before, String value_now) {
        updateBgColor(value_before);
    }

    /**
     * Sets the color on the current widget without reloading the image, so it needs the
     * backgroundBase created in onCreate.
     */
    private void updateBgColor(String color) {
        bgColor = color;
        backgroundBase.setColor(color);
    }

    /**
     * Public entry for swapping the image. It requires base and mImageLoader from onCreate and
     * removes the old widget before adding the new one. It carries bgColor over to the new widget.
     */
    public void updateBg(String path) {
        bgPath = path;
        base.remove(backgroundBase);
        backgroundBase = new ImageWidget();
        backgroundBase.setGeometry(0, 0, baseW, baseH);
        imgBackgroundBase = mImageLoader.loadBitmap(path);
        backgroundBase.setImage(imgBackgroundBase);
        backgroundBase.setColor(bgColor);
        base.add(backgroundBase);
    }

    /**
     * Fluent builder whose setters return the same instance so calls chain. The static getters
     * expose its private fields to the item constructor.
     */
    public static class Builder{

        public InstanceContext context;
        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;
        private String bgPath;
        /**
         * Used when bgColor is never called; passing null to bgColor replaces this default.
         */
        private String bgColor = "#FFFFFFFF";
        private BasicClockNotification noti;


        public static int getBaseX(BasicClockComplicationBackgroundItem.Builder builder) { return builder.baseX; }

        public static int getBaseY(BasicClockComplicationBackgroundItem.Builder builder) { return builder.baseY; }

        public static int getBaseWidth(BasicClockComplicationBackgroundItem.Builder builder) { return builder.baseW; }

        public static int getBaseHeight(BasicClockComplicationBackgroundItem.Builder builder) { return builder.baseH; }

        public static String getBgPath(BasicClockComplicationBackgroundItem.Builder builder) { return builder.bgPath; }

        public static String getBgColor(BasicClockComplicationBackgroundItem.Builder builder) { return builder.bgColor; }

        public static BasicClockNotification getNoti(BasicClockComplicationBackgroundItem.Builder builder) { return builder.noti; }

        public Builder(@NonNull InstanceContext context) {
            this.context = context;
        }

        public BasicClockComplicationBackgroundItem.Builder baseGeometry(int x, int y, int w, int h) {
            this.baseX = x;
            this.baseY = y;
            this.baseW = w;
            this.baseH = h;

            return this;
        }

        public BasicClockComplicationBackgroundItem.Builder bg(String path) {
            this.bgPath = path;

            return this;
        }

        public BasicClockComplicationBackgroundItem.Builder bgColor(String color) {
            this.bgColor = color;

            return this;
        }

        public BasicClockComplicationBackgroundItem.Builder noti(BasicClockNotification n) {
            this.noti = n;

            return this;
        }

        public BasicClockComplicationBackgroundItem build() {
            return new BasicClockComplicationBackgroundItem(this);
        }
    }



}
