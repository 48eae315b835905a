/*
 * A watch-face complication item that shows a fixed shortcut, built from a background image
 * widget, an icon widget and, optionally, a launch Intent. The nested Builder collects geometry,
 * image paths and launch settings. build() passes the Builder to the constructor, which copies
 * each value through the Builder's static getters and composes the Intent only when a launch
 * setter was called. The widgets are created later, when onCreate runs init(): it sizes the base,
 * makes the base the tap area, loads both bitmaps and adds the icon to the base. notify ignores
 * every data update, so the shortcut's look is fixed once init() has run.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Its fields mirror the Builder's fields one for one and are filled once in the constructor;
 * nothing in the class changes them afterwards.
 */
public class PremiumAnalogComplicationShortcut extends PremiumAnalogComplicationItem implements DataListener {
    private static final String TAG = "PremiumAnalogComplicationShortcut";
    private static final String ID = "PremiumAnalogComplicationShortcut";

    private Target target;

    /**
     * Base rectangle in the parent's coordinates; baseW and baseH also size the background, which
     * is placed at the origin of the base.
     */
    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;

    /**
     * Icon rectangle; it is applied to the icon widget after the widget is obtained in init().
     */
    private int iconX;
    private int iconY;
    private int iconW;
    private int iconH;

    /**
     * Applied with setFlags only when greater than zero, so 0, the default, leaves the Intent's
     * flags untouched.
     */
    private int launchSetFlags = 0;
    /**
     * Each entry is ORed into the Intent's flags one by one, after launchSetFlags has been
     * applied.
     */
    private ArrayList<Integer> launchAddFlags = new ArrayList<>();
    private String launchAction = null;
    private String launchPackage = null;
    private String launchClassName = null;
    private String launchCategory = null;
    /**
     * Extra key (1) and value (2); the extra is added only when both are non-null.
     */
    private String launchPutExtra1 = null;
    private String launchPutExtra2 = null;
    private Uri launchData = null;
    private ComponentName launchComponent = null;
    private Callable<Intent> intentCallable = null;

    /**
     * Passed to setComplication in init(); defaults to NONE when the Builder never sets it.
     */
    private ComplicationBaseData.Complication shortcutType = ComplicationBaseData.Complication.NONE;
    private String shortcutName = "";

    private int galaxyStoreAppLabelResId = 0;
    private String galaxyStorePackageName = null;

    private String iconPath;
    private String bgPath;

    private ImageWidget background;
    private ImageWidget icon;

    private String text;

    private BitmapLoader imageLoader;

    private FaceWidget base; /* main */
    /**
     * Stays null unless at least one launch setter was called on the Builder.
     */
    private Intent intent = null; /*launch intent */

    /**
     * shortcut complication item
     *
     * @param builder Builder holding the shortcut settings
     */
    public PremiumAnalogComplicationShortcut(Builder builder) {
        // The parent receives the context, the fixed ID and the target, so every instance of this
        // class shares one ID.
        super(Builder.getContext(builder), ID, Builder.getTarget(builder));
        this.target = Builder.getTarget(builder);

        this.baseX = Builder.getBaseX(builder);
        this.baseY = Builder.getBaseY(builder);
        this.baseW = Builder.getBaseW(builder);
        this.baseH = Builder.getBaseH(builder);

        this.iconX = Builder.getIconX(builder);
        this.iconY = Builder.getIconY(builder);
        this.iconW = Builder.getIconW(builder);
        this.iconH = Builder.getIconH(builder);

        /*launch*/
        this.launchSetFlags = Builder.getLaunchSetFlags(builder);
        // The list object is the Builder's own list, not a copy, so flags added to the Builder
        // after build() also appear here.
        this.launchAddFlags = Builder.getLaunchAddFlags(builder);
        this.launchAction = Builder.getLaunchAction(builder);
        this.launchPackage = Builder.getLaunchPackage(builder);
        this.launchClassName = Builder.getLaunchClassName(builder);
        this.launchData = Builder.getLaunchData(builder);
        this.launchCategory = Builder.getLaunchCategory(builder);
        this.launchPutExtra1 = Builder.getLaunchPutExtra1(builder);
        this.launchPutExtra2 = Builder.getLaunchPutExtra2(builder);
        this.launchComponent = Builder.getLaunchComponent(builder);
        this.intentCallable = Builder.getIntentCallable(builder);

        this.shortcutType = Builder.getShortcutType(builder);
        this.shortcutName = Builder.getShortcutName(builder);

        this.iconPath = Builder.getIconPath(builder);
        this.bgPath = Builder.getBgPath(builder);

        // useTapAction is true only after a launch setter ran; otherwise no Intent is made and the
        // launch fields go unused.
        if (builder.useTapAction) {
            this.intent = new Intent();

            if (this.launchAction != null)
                this.intent.setAction(this.launchAction);

            if (this.launchPackage != null)
                this.intent.setPackage(this.launchPackage);

            // setClassName needs both values, so a class name given without a package is dropped.
            if (this.launchClassName != null && this.launchPackage != null)
                this.intent.setClassName(this.launchPackage, this.launchClassName);

            // setFlags replaces all flags, so it runs before the addFlags loop; for example
            // setFlags(0x10000000) followed by addFlags(0x00008000) gives 0x10008000.
            if (this.launchSetFlags > 0)
                this.intent.setFlags(this.launchSetFlags);

            if (this.launchAddFlags.size() > 0) {
                for (Integer addFlag : this.launchAddFlags)
                    this.intent.addFlags(addFlag);
            }

            if (this.launchData != null)
                this.intent.setData(this.launchData);

            // Because setClassName also sets the Intent's component, an explicit launchComponent
            // applied here replaces any package/class pair set above.
            if (this.launchComponent != null)
                this.intent.setComponent(this.launchComponent);

            if (this.launchPutExtra1 != null && this.launchPutExtra2 != null)
                this.intent.putExtra(this.launchPutExtra1, this.launchPutExtra2);

            if (this.launchCategory != null)
                this.intent.addCategory(this.launchCategory);

            // The store label and package are copied only in this branch, so they stay at 0 and
            // null unless a launch setter was also called.
            this.galaxyStoreAppLabelResId = Builder.getGalaxyStoreAppLabelResId(builder);
            this.galaxyStorePackageName = Builder.getGalaxyStorePackageName(builder);
        }
    }

    @Override
    public void onCreate() {
        AppLog.v(TAG, "onCreate()");
        // The widgets are built here, in the lifecycle callback, not in the constructor, because
        // init() needs the base widget and context from the parent.
        init();
    }

    private void init() {
        // The base geometry is set first, because the next line reads the base rectangle to define
        // the tap area.
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        setTapAreaRectangle(base.getGeometryRect(), false);

        setComplication(this.shortcutType);

        imageLoader = new BitmapLoader(context);

        /* background image */
        background = new ImageWidget();
        // The background takes the full base size at (0, 0), so it uses coordinates relative to
        // the base.
        background.setGeometry(0, 0, baseW, baseH);
        background.setImage(imageLoader.loadBitmap(bgPath));

        /* icon */
        this.icon = WatchFaceUtils.addImageWidget(base, background);
        this.icon.setGeometry(iconX, iconY, iconW, iconH);
        /* icon image */
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, iconPath, this.icon);

        // The icon is attached to the base only after its geometry and image are set.
        base.add(icon);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
    }

    @Override
    public void notify(DataSourceKey key, DataValue data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fluent builder; every setter returns this, and build() may be called repeatedly, with each
     * instance sharing the Builder's add-flags list.
     */
    public static class Builder {
        private InstanceContext context;
        private Target target;

        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;

        private int iconX;
        private int iconY;
        private int iconW;
        private int iconH;

        private int launchSetFlags = 0;
        private ArrayList<Integer> launchAddFlags = new ArrayList<>();
        private String launchAction = null;
        private String launchPackage = null;
        private String launchClassName = null;
        private String launchCategory = null;
        private String launchPutExtra1 = null;
        private String launchPutExtra2 = null;
        private Uri launchData = null;
        private ComponentName launchComponent = null;
        private Callable<Intent> intentCallable = null;

        private ComplicationBaseData.Complication shortcutType = ComplicationBaseData.Complication.NONE;
        private String shortcutName = "";

        private int galaxyStoreAppLabelResId = 0;
        private String galaxyStorePackageName = null;

        private String iconPath;
        private String bgPath;

        /**
         * Package-private so the constructor can read it directly; it is set to true by the launch
         * setters and setLaunchCallable, never by the geometry, image, type, name or store
         * setters.
         */
        boolean useTapAction = false;

        /**
         * Context and target are required up front; every other setting keeps its field default
         * when its setter is skipped.
         */
        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        public Builder baseGeometry(int x, int y, int width, int height) {
            this.baseX = x;
            this.baseY = y;
            this.baseW = width;
            this.baseH = height;
            return this;
        }

        public Builder iconGeometry(int x, int y, int width, int height) {
            this.iconX = x;
            this.iconY = y;
            this.iconW = width;
            this.iconH = height;
            return this;
        }

        public Builder bgPath(String path) {
            this.bgPath = path;
            return this;
        }

        public Builder iconPath(String path) {
            iconPath = path;
            return this;
        }

        /**
         * Even launchSetFlags(0) enables the tap action, which then yields an Intent without those
         * flags.
         */
        public Builder launchSetFlags(int setFlags) {
            this.launchSetFlags = setFlags;
            this.useTapAction = true;
            return this;
        }

        /**
         * Values are appended, so repeated calls add up; a call with no arguments still enables
         * the tap action.
         */
        public Builder launchAddFlags(int... launchAddFlagsList) {
            for (int addFlags : launchAddFlagsList)
                this.launchAddFlags.add(addFlags);
            this.useTapAction = true;
            return this;
        }

        public Builder launchAction(String action) {
            this.launchAction = action;
            this.useTapAction = true;
            return this;
        }

        public Builder launchPackage(String aPackage) {
            this.launchPackage = aPackage;
            this.useTapAction = true;
            return this;
        }

        public Builder launchClassName(String className) {
            this.launchClassName = className;
            this.useTapAction = true;
            return this;
        }

        public Builder launchCategory(String category) {
            this.launchCategory = category;
            this.useTapAction = true;
            return this;
        }

        /**
         * Sets the key and the value together; if either is null, the constructor adds no extra.
         */
        public Builder launchPutExtra(String key, String value) {
            this.launchPutExtra1 = key;
            this.launchPutExtra2 = value;
            this.useTapAction = true;
            return this;
        }

        public Builder launchData(Uri data) {
            this.launchData = data;
            this.useTapAction = true;
            return this;
        }

        public Builder launchComponent(ComponentName componentName) {
            this.launchComponent = componentName;
            this.useTapAction = true;
            return this;
        }

        /**
         * The callable is stored and copied into the instance, and it enables the tap action like
         * the other launch setters.
         */
        public Builder setLaunchCallable(Callable<Intent> callable) {
            this.intentCallable = callable;
            this.useTapAction = true;
            return this;
        }

        /**
         * The type does not enable the tap action; it only selects what setComplication receives.
         */
        public Builder setShortcutType(ComplicationBaseData.Complication type) {
            this.shortcutType = type;
            return this;
        }

        public Builder setShortcutName(String name) {
            this.shortcutName = name;
            return this;
        }

        /**
         * It does not enable the tap action, so the value reaches the instance only together with
         * some launch setting.
         */
        public Builder galaxyStoreAppLabelResourceId(int appLabelResId) {
            this.galaxyStoreAppLabelResId = appLabelResId;
            return this;
        }

        /**
         * As with the label resource ID, the constructor skips this value unless a launch setter
         * was also called.
         */
        public Builder galaxyStorePackageName(String planPackageName) {
            this.galaxyStorePackageName = planPackageName;
            return this;
        }

        public PremiumAnalogComplicationShortcut build() {
            return new PremiumAnalogComplicationShortcut(this);
        }

        /**
         * The getters are static and take the Builder explicitly; the constructor uses them to
         * read each field.
         */
        public static InstanceContext getContext(Builder builder) {
            return builder.context;
        }

        public static Target getTarget(Builder builder) {
            return builder.target;
        }

        public static int getBaseX(Builder builder) {
            return builder.baseX;
        }

        public static int getBaseY(Builder builder) {
            return builder.baseY;
        }

        public static int getBaseW(Builder builder) {
            return builder.baseW;
        }

        public static int getBaseH(Builder builder) {
            return builder.baseH;
        }

        public static int getIconX(Builder builder) {
            return builder.iconX;
        }

        public static int getIconY(Builder builder) {
            return builder.iconY;
        }

        public static int getIconW(Builder builder) {
            return builder.iconW;
        }

        public static int getIconH(Builder builder) {
            return builder.iconH;
        }

        public static int getLaunchSetFlags(Builder builder) {
            return builder.launchSetFlags;
        }

        /**
         * Returns the live list with a raw type, so the caller's assignment is unchecked and
         * shares the same list object.
         */
        public static ArrayList getLaunchAddFlags(Builder builder) {
            return builder.launchAddFlags;
        }

        public static String getLaunchAction(Builder builder) {
            return builder.launchAction;
        }

        public static String getLaunchPackage(Builder builder) {
            return builder.launchPackage;
        }

        public static String getLaunchClassName(Builder builder) {
            return builder.launchClassName;
        }

        public static String getLaunchCategory(Builder builder) {
            return builder.launchCategory;
        }

        public static String getLaunchPutExtra1(Builder builder) {
            return builder.launchPutExtra1;
        }

        public static String getLaunchPutExtra2(Builder builder) {
            return builder.launchPutExtra2;
        }

        public static Uri getLaunchData(Builder builder) {
            return builder.launchData;
        }

        public static ComponentName getLaunchComponent(Builder builder) {
            return builder.launchComponent;
        }

        /**
         * Returns a raw Callable, which the constructor assigns to its Callable<Intent> field
         * without a check.
         */
        public static Callable getIntentCallable(Builder builder) {
            return builder.intentCallable;
        }

        public static ComplicationBaseData.Complication getShortcutType(Builder builder) {
            return builder.shortcutType;
        }

        public static String getShortcutName(Builder builder) {
            return builder.shortcutName;
        }

        public static String getIconPath(Builder builder) {
            return builder.iconPath;
        }

        public static String getBgPath(Builder builder) {
            return builder.bgPath;
        }

        public static int getGalaxyStoreAppLabelResId(Builder builder) {
            return builder.galaxyStoreAppLabelResId;
        }

        public static String getGalaxyStorePackageName(Builder builder) {
            return builder.galaxyStorePackageName;
        }
    }
}
