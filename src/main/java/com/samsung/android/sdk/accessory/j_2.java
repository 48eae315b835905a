package com.samsung.android.sdk.accessory;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.samsung.android.bixby.companionui.widget.sesl.BitmapRecycleObserver;
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner;
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCornerLayerDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Minified helper: view decoration calls the code makes under this name; and a forecast hour's or
 * day's precipitation from its probability (index 0) and amount (index 47) indexes; and q(), the
 * platform's Knox helper; and the base of the accessory buffers' defaults (a_3).
 */
public class j_2 {

    /** Log tag of the push messages the plug-in receives (the SMP logs' tag). */
    public static final String c_3 = "SMP4_GW";

    /** Corner radius of the companion UI's rounded items. */
    private static final float CORNER_RADIUS_DP = 26f;

    /** The accessory buffers' shared defaults, set by BufferDefaults when it is loaded. */
    public static j_2 a_3;

    protected j_2() {
    }

    /**
     * Rounds the given corners of the view by painting, over it, the outside of each arc in the
     * given colour (the colour of what lies behind the view). The corner bitmaps are recycled when
     * the view's lifecycle owner is destroyed.
     */
    public static void O(View view, RoundedCorner.Corner corner, int color) {
        if (corner == null || corner == RoundedCorner.Corner.None) {
            view.setForeground(null);
            return;
        }
        Resources resources = view.getResources();
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                CORNER_RADIUS_DP, resources.getDisplayMetrics()));
        List<Drawable> layers = new ArrayList<>();
        BitmapDrawable topLeft = cornerOf(resources, corner, RoundedCorner.Corner.TopLeft, size, color, layers);
        BitmapDrawable topRight = cornerOf(resources, corner, RoundedCorner.Corner.TopRight, size, color, layers);
        BitmapDrawable bottomLeft = cornerOf(resources, corner, RoundedCorner.Corner.BottomLeft, size, color, layers);
        BitmapDrawable bottomRight = cornerOf(resources, corner, RoundedCorner.Corner.BottomRight, size, color, layers);
        RoundedCornerLayerDrawable drawable = new RoundedCornerLayerDrawable(layers.toArray(new Drawable[0]));
        drawable.topLeft = topLeft;
        drawable.topRight = topRight;
        drawable.bottomLeft = bottomLeft;
        drawable.bottomRight = bottomRight;
        view.setForeground(drawable);
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(view);
        if (owner != null) {
            owner.getLifecycle().addObserver(new BitmapRecycleObserver(drawable));
        }
    }

    private static BitmapDrawable cornerOf(Resources resources, RoundedCorner.Corner wanted,
            RoundedCorner.Corner one, int size, int color, List<Drawable> layers) {
        if (!RoundedCornerLayerDrawable.hasFlag(wanted.flag, one.flag)) {
            return null;
        }
        BitmapDrawable drawable = RoundedCornerLayerDrawable.createCornerDrawable(resources, one.flag, size, color);
        layers.add(drawable);
        return drawable;
    }

    public static com.samsung.android.weather.api.entity.weather.Precipitation a(android.content.Context context,
            com.samsung.android.weather.api.entity.weather.ForecastTime time,
            com.samsung.android.weather.api.entity.weather.internal.BaseIndex probability,
            com.samsung.android.weather.api.entity.weather.internal.BaseIndex amount,
            com.samsung.android.weather.api.unit.UnitMarker probabilityUnit,
            com.samsung.android.weather.api.unit.LengthUnit from,
            com.samsung.android.weather.api.unit.LengthUnit to) {
        float chance = probability != null ? probability.getValue() : 0f;
        float value = amount != null
                ? com.samsung.android.weather.api.unit.UnitConversions.length(amount.getValue(), from, to) : 0f;
        String url = probability != null ? probability.getWebUrl() : (amount != null ? amount.getWebUrl() : "");
        return new com.samsung.android.weather.api.entity.weather.Precipitation("", time.getEpochTime(),
                time.getTimeZone(), amount != null ? amount.getLevel() : 0, chance, Math.round(chance) + "%", value,
                String.valueOf(value), to.value, url);
    }

    private static final Knox KNOX = new Knox(
            new com.samsung.android.app.watchmanager.plugin.selibrary.knox.SePersonaManagerProvider());

    /** The platform's Knox helper. */
    public static Knox q() {
        return KNOX;
    }

    /**
     * The Knox helper under its short names: a the secure folder's user id (-1 when none), b
     * whether Knox allows the device's Wi-Fi Direct, c whether a user id is a Knox container's, d a
     * container's name.
     */
    public static final class Knox {
        private final com.samsung.android.app.watchmanager.plugin.libinterface.knox.KnoxHelper helper;

        Knox(com.samsung.android.app.watchmanager.plugin.libinterface.knox.KnoxHelper helper) {
            this.helper = helper;
        }

        public int a(android.content.Context context) {
            return helper.getKnoxVersion(context);
        }

        public boolean b(android.content.Context context) {
            return helper.isKnoxEnabled(context);
        }

        public boolean c(int userId) {
            return helper.isSupportedVersion(userId);
        }

        public String d(android.content.Context context, int userId) {
            return helper.getKnoxProperty(context, userId);
        }
    }
}
