/*
 * Shows one dial image chosen by a background color notification and two dial notifications whose
 * values are bitmap paths. Builder collects the geometry and notifications and picks the first
 * path: the black dial's value when the background key is "black", and the white dial's otherwise.
 * The item listens from its constructor on and swaps the image when the background or the matching
 * dial changes. In ambient mode, a white background temporarily shows the black dial image.
 */
package com.samsung.android.watchfaces.simpleanalogue;

import android.animation.Animator;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

public class SimpleAnalogueDialItem extends FaceItem implements SimpleAnalogueNotification.ValueChangedListener {

    private static final String ID = "SimpleAnalogueDialItem";
    private static final String TAG = "SimpleAnalogueDialItem";

    /**
     * Holds the construction inputs; the item's constructor reads the private fields through the
     * static getters.
     */
    public static class Builder {
        public InstanceContext context;

        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;

        private String bgPath;     // background path

        private SimpleAnalogueNotification bgNoti;
        private SimpleAnalogueNotification dialBlackNoti;
        private SimpleAnalogueNotification dialWhiteNoti;

        /**
         * The first path is fixed from the selection at build time; any key other than "black"
         * selects the white dial.
         */
        public Builder(@NonNull InstanceContext context, @NonNull SimpleAnalogueNotification bg, @NonNull SimpleAnalogueNotification dialBlack, @NonNull SimpleAnalogueNotification dialWhite) {
            this.context = context;
            bgNoti = bg;
            dialBlackNoti = dialBlack;
            dialWhiteNoti = dialWhite;
            if(bgNoti.getSelectedKey().equals("black")) {
                bgPath = dialBlackNoti.getKeyValue(dialBlackNoti.getSelectedKey());
            } else {
                bgPath = dialWhiteNoti.getKeyValue(dialWhiteNoti.getSelectedKey());
            }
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

        public static SimpleAnalogueNotification getBgNoti(Builder builder) {
            return builder.bgNoti;
        }

        public static String getBgPath(Builder builder) {
            return builder.bgPath;
        }

        public static SimpleAnalogueNotification getDialBlackNoti(Builder builder) {
            return builder.dialBlackNoti;
        }

        public static SimpleAnalogueNotification getDialWhiteNoti(Builder builder) {
            return builder.dialWhiteNoti;
        }

        /**
         * Returns this so calls can chain into build(); if it is never called, all four values
         * stay 0.
         */
        public Builder baseGeometry(int baseX, int baseY, int baseW, int baseH) {
            this.baseX = baseX;
            this.baseY = baseY;
            this.baseW = baseW;
            this.baseH = baseH;
            return this;
        }

        public SimpleAnalogueDialItem build() {
            return new SimpleAnalogueDialItem(this);
        }
    }

    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;

    private String bgPath;     // background path

    private SimpleAnalogueNotification bgNoti = null;
    private SimpleAnalogueNotification dialBlackNoti = null;
    private SimpleAnalogueNotification dialWhiteNoti = null;

    private BitmapLoader mImageLoader;
    private ImageWidget backgroundBase;
    private Bitmap imgBackgroundBase;

    private FaceWidget base;

    /**
     * Leaves the notifications null and registers no listeners; only the Builder constructor wires
     * them up.
     */
    public SimpleAnalogueDialItem(@NonNull InstanceContext context) {
        super(context, TAG);
    }

    /**
     * Copies everything from the builder and subscribes to all three notifications right away,
     * before onCreate; onDestroy removes the subscriptions.
     */
    public SimpleAnalogueDialItem(Builder builder) {
        super(builder.context, TAG);

        baseX = Builder.getBaseX(builder);
        baseY = Builder.getBaseY(builder);
        baseW = Builder.getBaseW(builder);
        baseH = Builder.getBaseH(builder);
        bgPath = Builder.getBgPath(builder);

        bgNoti = Builder.getBgNoti(builder);
        dialBlackNoti = Builder.getDialBlackNoti(builder);
        dialWhiteNoti = Builder.getDialWhiteNoti(builder);

        bgNoti.addValueChangedListener(this);
        dialBlackNoti.addValueChangedListener(this);
        dialWhiteNoti.addValueChangedListener(this);
    }

    @Override
    public void onCreate() {
        // The base widget and the image widget get the same geometry, and the bitmap is loaded
        // from the path the builder chose.
        base = this.getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);

        mImageLoader = new BitmapLoader(this.context);
        imgBackgroundBase = mImageLoader.loadBitmap(bgPath);

        backgroundBase = new ImageWidget();
        backgroundBase.setGeometry(baseX, baseY, baseW, baseH);
        backgroundBase.setImage(imgBackgroundBase);
        base.add(backgroundBase);
    }

    /**
     * Unregisters the listeners added in the Builder constructor.
     */
    @Override
    public void onDestroy() {
        bgNoti.delValueChangedListener(this);
        dialBlackNoti.delValueChangedListener(this);
        dialWhiteNoti.delValueChangedListener(this);
    }

    /**
     * Replaces the image widget instead of changing its image: the old widget is removed, and a
     * new one with the same geometry and the newly loaded bitmap is added. Needs onCreate to have
     * set base and mImageLoader.
     */
    private void updateBg(String bgPath) {
        this.bgPath = bgPath;
        base.remove(backgroundBase);
        backgroundBase = new ImageWidget();
        backgroundBase.setGeometry(baseX, baseY, baseW, baseH);
        imgBackgroundBase = mImageLoader.loadBitmap(bgPath);
        backgroundBase.setImage(imgBackgroundBase);
        base.add(backgroundBase);
    }

    /**
     * Only a white background reacts: entering ambient shows the black dial's selected image, and
     * leaving shows the white dial's again. With a black background, the black dial image is
     * already showing. The animators list is not used.
     */
    @Override
    public void onAmbientModeChanged(boolean isAmbientMode, boolean isBurnInProtected, ArrayList<Animator> animators) {
        if(isAmbientMode) {
            if(bgNoti.getSelectedKey().equals("white")) {
                updateBg(dialBlackNoti.getKeyValue(dialBlackNoti.getSelectedKey()));
            }
        } else {
            if(bgNoti.getSelectedKey().equals("white")) {
                updateBg(dialWhiteNoti.getKeyValue(dialWhiteNoti.getSelectedKey()));
            }
        }
    }

    /**
     * A background change picks the dial again by the new key. A dial change applies only when
     * that dial matches the current background; changing the black dial while the background is
     * "white" leaves the image alone.
     */
    @Override
    public void onValueChanged(String notiId, String newValue, String oldValue) {
        if(notiId.equals(bgNoti.getNotiId())) {
            if(bgNoti.getSelectedKey().equals("black")) {
                updateBg(dialBlackNoti.getKeyValue(dialBlackNoti.getSelectedKey()));
            } else {
                updateBg(dialWhiteNoti.getKeyValue(dialWhiteNoti.getSelectedKey()));
            }
        } else if(notiId.equals(dialBlackNoti.getNotiId()) && bgNoti.getSelectedKey().equals("black")) {
            updateBg(newValue);
        } else if(notiId.equals(dialWhiteNoti.getNotiId()) && bgNoti.getSelectedKey().equals("white")) {
            updateBg(newValue);
        }
    }
}
