/*
 * Copies the default locale's settings into public fields: the display and code forms of language
 * and country, the language tag, the toString form and whether layout runs right to left.
 * updateLocale runs at creation and again on each suspend, so the fields hold the locale as of the
 * latest of those calls. The other lifecycle callbacks do nothing.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

import java.util.Locale;

public final class ModelLanguage extends DataModel2 {
    public static final String TAG = "ModelLanguage";
    public String displayCountry;
    public String country;
    public String displayLanguage;
    public String language;
    public String languageTag;
    public boolean isRtl;
    public String localeString;

    public ModelLanguage(Context context, String str) {
        super(context, str);
    }

    @Override
    public final void onActive() {
    }

    @Override
    public final void onActiveChanged(boolean z) {
    }

    @Override
    public final void onCreate() {
        AppLog.info(TAG, "create");
        updateLocale();
    }

    @Override
    public final void onDestroy() {
        AppLog.info(TAG, "destroy");
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onInactive() {
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onSuspend() {
        updateLocale();
    }

    /**
     * Each field is written only when its new value differs from the stored one. On the first call
     * every field is still null, so each equals check fails and all fields get filled. Locale
     * getters return empty strings, not null, for absent parts, so equals is never called on null.
     */
    public final void updateLocale() {
        Locale locale = Locale.getDefault();
        String lang = locale.getDisplayLanguage();
        String lang2 = locale.getLanguage();
        String display = locale.getDisplayCountry();
        String country = locale.getCountry();
        String lang3 = locale.toLanguageTag();
        String locStr = locale.toString();
        boolean z = false;
        // The direction is the layout direction Android derives for the locale; for example, a
        // Hebrew or Arabic locale gives true.
        if(TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL ) {
            z = true;
        }
        if (!lang.equals(displayLanguage)) {
            displayLanguage = lang;
        }
        if (!lang2.equals(language)) {
            language = lang2;
        }
        if (!display.equals(displayCountry)) {
            displayCountry = display;
        }
        if (!country.equals(this.country)) {
            this.country = country;
        }
        if (!lang3.equals(languageTag)) {
            languageTag = lang3;
        }
        if (!locStr.equals(localeString)) {
            localeString = locStr;
        }
        if (z != isRtl) {
            isRtl = z;
        }
    }
}
