/*
 * Shows a single full-size 360x360 image as the dial face. onCreate builds the image widget and
 * bitmap loader, so it must run before setBackground. setBackground loads an image from the base
 * directory and displays it, and also records a notification image path and a dark-dial flag.
 */
package com.samsung.android.watchfaces.premiumanalog;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public class PremiumAnalogDialItem extends FaceItem {
    private static final String ID = "PremiumAnalogDialItem";
    private static final String TAG = "PremiumAnalogDialItem";

    private FaceWidget base;
    private ImageWidget backgroundBase;

    private boolean isDarkDial;

    private String bgPath;
    private String bgNotiPath;

    private int baseX = 0;
    private int baseY = 0;
    private int baseW = 360;
    private int baseH = 360;

    private Bitmap imgBackgroundBase;

    private BitmapLoader mImageLoader;


    public PremiumAnalogDialItem(@NonNull InstanceContext instanceContext, @NonNull Target target) {
        super(instanceContext, ID, target);
    }

    /**
     * Only the normal target gets past this check.
     */
    private void createNotificationListener() {
        if (target == Target.NORMAL) {
        }
    }

    @Override
    public void onCreate() {
        createNotificationListener();
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);

        mImageLoader = new BitmapLoader(context);

        // The only child of the base widget, covering the whole box.
        backgroundBase = new ImageWidget();
        backgroundBase.setGeometry(baseX, baseY, baseW, baseH);

        base.add(backgroundBase);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads and displays the image on every call, with no check for an unchanged path. The
     * notification path and dark flag are stored here and never drawn. A null dark throws when
     * unboxed into the boolean field.
     */
    public void setBackground(String path, String notipath, Boolean dark) {
        bgPath = path;
        bgNotiPath = notipath;
        isDarkDial = dark;
        imgBackgroundBase = mImageLoader.loadBitmapFromPath(WatchUtils.baseDirectory, path);
        backgroundBase.setImage(imgBackgroundBase);
    }
}
