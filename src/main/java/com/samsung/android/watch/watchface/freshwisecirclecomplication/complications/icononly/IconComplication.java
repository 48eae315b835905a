/*
 * Implements five icon-only complications in one class, picked by the constructor's variant: 0
 * Bixby, 1 blood pressure, 2 ECG, 3 recent apps, and any other value women's health. Each
 * lifecycle method switches on variant, and the branches differ only in log tag, complication
 * enum, screen-reader string and icon asset. onCreate registers the tap area and slot info.
 * createComponents applies the optional mask and loads the normal and ambient icons.
 * reloadComplication only refreshes the accessibility label. The shared work sits in
 * IconOnlyComplicationBase, which each branch calls.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icononly;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;

public final class IconComplication extends IconOnlyComplicationBase {
    // Selects which icon-only complication this instance represents
    public final int variant;

    public IconComplication(InstanceContext instanceContext, Target target, XE complicationSlotBase, int index, CircleComplicationStyle circleComplicationStyle, int variant) {
        // The base constructor takes its arguments in a different order from this constructor:
        // index, slot, target, context, style.
        super(index, complicationSlotBase, target, instanceContext, circleComplicationStyle);
        this.variant = variant;
    }

    @Override
    public void updateIconColor() {
        // Every variant delegates to the base colouring; variant 0 only adds a debug log first.
        switch (this.variant) {
            case 0:
                AppLog.debug("ComplicationBixby", "updateColors");
                super.updateIconColor();
                return;
            default:
                super.updateIconColor();
                return;
        }
    }

    @Override
    public final void onCreate() {
        // Every branch runs the same steps in the same order: log, base onCreate, tap area, slot
        // info, then the screen-reader label. Only the tag, the enum value and the string resource
        // change between branches.
        switch (this.variant) {
            case 0:
                WatchFaceUtils.logTarget(new StringBuilder("onCreate: "), this.target, "ComplicationBixby");
                super.onCreate();
                // The tap area is registered from tapAreaRect as it stands after base onCreate has
                // run.
                setTapAreaRectangle(this.tapAreaRect, false);
                XE slot = this.slotData;
                // A new slot info is built from the slot data and tagged with this variant's
                // complication before being handed to the base class.
                ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(slot.b_3);
                complicationSlotInfo.complication = ComplicationBaseData.Complication.BIXBY;
                // The slot rectangle is scaled against a 360x360 reference size, as in the other
                // variants.
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) slot.f);
                setComplicationBaseSlotInfo(complicationSlotInfo);
                setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_bixby));
                return;
            case 1:
                WatchFaceUtils.logTarget(new StringBuilder("onCreate: "), this.target, "ComplicationBloodPressure");
                super.onCreate();
                setTapAreaRectangle(this.tapAreaRect, false);
                XE slot2 = this.slotData;
                ComplicationSlotInfo complicationSlotInfo2 = new ComplicationSlotInfo(slot2.b_3);
                complicationSlotInfo2.complication = ComplicationBaseData.Complication.BLOOD_PRESSURE;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) slot2.f);
                setComplicationBaseSlotInfo(complicationSlotInfo2);
                setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_blood_pressure));
                return;
            case 2:
                WatchFaceUtils.logTarget(new StringBuilder("onCreate: "), this.target, "ComplicationEcg");
                super.onCreate();
                setTapAreaRectangle(this.tapAreaRect, false);
                XE slot3 = this.slotData;
                ComplicationSlotInfo complicationSlotInfo3 = new ComplicationSlotInfo(slot3.b_3);
                complicationSlotInfo3.complication = ComplicationBaseData.Complication.ECG;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) slot3.f);
                setComplicationBaseSlotInfo(complicationSlotInfo3);
                setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_ecg));
                return;
            case 3:
                WatchFaceUtils.logTarget(new StringBuilder("onCreate: "), this.target, "ComplicationRecentPage");
                super.onCreate();
                setTapAreaRectangle(this.tapAreaRect, false);
                XE slot4 = this.slotData;
                ComplicationSlotInfo complicationSlotInfo4 = new ComplicationSlotInfo(slot4.b_3);
                complicationSlotInfo4.complication = ComplicationBaseData.Complication.RECENT_ACTIVITY;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) slot4.f);
                setComplicationBaseSlotInfo(complicationSlotInfo4);
                setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_recent_apps));
                return;
            // This catch-all branch makes women's health the result for any variant not matched
            // above.
            default:
                WatchFaceUtils.logTarget(new StringBuilder("onCreate: "), this.target, "ComplicationWomensHealth");
                super.onCreate();
                setTapAreaRectangle(this.tapAreaRect, false);
                XE slot5 = this.slotData;
                ComplicationSlotInfo complicationSlotInfo5 = new ComplicationSlotInfo(slot5.b_3);
                complicationSlotInfo5.complication = ComplicationBaseData.Complication.WOMENS_HEALTH;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) slot5.f);
                setComplicationBaseSlotInfo(complicationSlotInfo5);
                setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.health_women_health));
                return;
        }
    }

    @Override
    public final void onDestroy() {
        // No variant holds its own resources, so each branch only logs under its tag before the
        // base teardown.
        switch (this.variant) {
            case 0:
                WatchFaceUtils.logTarget(new StringBuilder("onDestroy: "), this.target, "ComplicationBixby");
                super.onDestroy();
                return;
            case 1:
                WatchFaceUtils.logTarget(new StringBuilder("onDestroy: "), this.target, "ComplicationBloodPressure");
                super.onDestroy();
                return;
            case 2:
                WatchFaceUtils.logTarget(new StringBuilder("onDestroy: "), this.target, "ComplicationEcg");
                super.onDestroy();
                return;
            case 3:
                WatchFaceUtils.logTarget(new StringBuilder("onDestroy: "), this.target, "ComplicationRecentPage");
                super.onDestroy();
                return;
            default:
                WatchFaceUtils.logTarget(new StringBuilder("onDestroy: "), this.target, "ComplicationWomensHealth");
                super.onDestroy();
                return;
        }
    }

    @Override
    public final void reloadComplication() {
        // Only the accessibility label is rebuilt here. It re-fetches the same string resource
        // that onCreate used for this variant; icons and slot info are left unchanged.
        switch (this.variant) {
            case 0:
                AppLog.debug("ComplicationBixby", "reloadComplication");
                setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_bixby));
                return;
            case 1:
                AppLog.debug("ComplicationBloodPressure", "reloadComplication");
                setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_blood_pressure));
                return;
            case 2:
                AppLog.debug("ComplicationEcg", "reloadComplication");
                setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_ecg));
                return;
            case 3:
                AppLog.debug("ComplicationRecentPage", "reloadComplication");
                setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.compl_name_recent_apps));
                return;
            default:
                AppLog.debug("ComplicationWomensHealth", "reloadComplication");
                setScreenReaderDescription(this.context.getString(EdgeComplicationStringIds.health_women_health));
                return;
        }
    }

    @Override
    public final void createComponents() {
        // Every branch creates the base components first, then reads the optional mask path from
        // settings. A null path leaves iconGroup unmasked.
        switch (this.variant) {
            case 0:
                super.createComponents();
                String iconMaskingImagePath = this.settings.getIconMaskingImagePath();
                if (iconMaskingImagePath != null) {
                    Bitmap maskBitmap = this.imageLoader.loadBitmap(iconMaskingImagePath);
                    this.iconGroup.setMask(maskBitmap);
                }
                // Unlike the other variants, Bixby does not set iconWidget here. The same asset is
                // loaded a second time as the source for the tinted ambient copy.
                this.defaultIcon = this.imageLoader.loadBitmap("Circle_type/Apps/bixby.png");
                Bitmap bixbyIcon = this.imageLoader.loadBitmap("Circle_type/Apps/bixby.png");
                // White-tinted copy of the icon
                Bitmap tintedIcon = null;
                // If the asset fails to load, only an error is logged, and ambientIcon ends up
                // null.
                if (bixbyIcon == null) {
                    AppLog.error("ClearColorImageFilter", "bitmap is null");
                } else {
                    Paint paint = new Paint();
                    // The ARGB int -1 is opaque white. SRC_IN keeps the icon's alpha and replaces
                    // its colour, producing a white silhouette of the same shape.
                    paint.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
                    // The copy matches the source size and is drawn over the full canvas
                    // rectangle, so the icon is not scaled.
                    tintedIcon = Bitmap.createBitmap(bixbyIcon.getWidth(), bixbyIcon.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(tintedIcon);
                    canvas.drawBitmap(bixbyIcon, null, new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight()), paint);
                }
                // Bixby is the only variant whose ambient icon differs from its default icon.
                this.ambientIcon = tintedIcon;
                return;
            case 1:
                super.createComponents();
                String iconMaskingImagePath2 = this.settings.getIconMaskingImagePath();
                if (iconMaskingImagePath2 != null) {
                    Bitmap maskBitmap = this.imageLoader.loadBitmap(iconMaskingImagePath2);
                    this.iconGroup.setMask(maskBitmap);
                }
                Bitmap bloodPressureIcon = this.imageLoader.loadBitmap("Circle_type/Health/blood_presure.png");
                // One bitmap serves as default icon, ambient icon and widget image, so ambient
                // mode shows this icon unchanged.
                this.defaultIcon = bloodPressureIcon;
                this.ambientIcon = bloodPressureIcon;
                this.iconWidget.setImage(bloodPressureIcon);
                return;
            case 2:
                super.createComponents();
                String iconMaskingImagePath3 = this.settings.getIconMaskingImagePath();
                if (iconMaskingImagePath3 != null) {
                    Bitmap maskBitmap = this.imageLoader.loadBitmap(iconMaskingImagePath3);
                    this.iconGroup.setMask(maskBitmap);
                }
                Bitmap ecgIcon = this.imageLoader.loadBitmap("Circle_type/Health/ecg.png");
                // As with blood pressure, the ECG icon is shared across the default, ambient and
                // widget slots.
                this.defaultIcon = ecgIcon;
                this.ambientIcon = ecgIcon;
                this.iconWidget.setImage(ecgIcon);
                return;
            case 3:
                super.createComponents();
                String iconMaskingImagePath4 = this.settings.getIconMaskingImagePath();
                if (iconMaskingImagePath4 != null) {
                    Bitmap maskBitmap = this.imageLoader.loadBitmap(iconMaskingImagePath4);
                    this.iconGroup.setMask(maskBitmap);
                }
                Bitmap recentPageIcon = this.imageLoader.loadBitmap("Circle_type/Apps/recent_page.png");
                // The recent-apps icon comes from the Apps folder, like Bixby's, while the health
                // variants load from the Health folder.
                this.defaultIcon = recentPageIcon;
                this.ambientIcon = recentPageIcon;
                this.iconWidget.setImage(recentPageIcon);
                return;
            default:
                super.createComponents();
                String iconMaskingImagePath5 = this.settings.getIconMaskingImagePath();
                if (iconMaskingImagePath5 != null) {
                    Bitmap maskBitmap = this.imageLoader.loadBitmap(iconMaskingImagePath5);
                    this.iconGroup.setMask(maskBitmap);
                }
                Bitmap womensHealthIcon = this.imageLoader.loadBitmap("Circle_type/Health/womens_health.png");
                // The women's-health branch mirrors the blood pressure and ECG branches apart from
                // its asset path.
                this.defaultIcon = womensHealthIcon;
                this.ambientIcon = womensHealthIcon;
                this.iconWidget.setImage(womensHealthIcon);
                return;
        }
    }
}
