/*
 * Feature switches and lookup data for CMC: an SDK threshold for dual SIM, a legacy flag computed
 * from the running API level, two flags fixed to true, one supported PLMN code and a map from
 * lowercase three-letter country codes to language codes.
 */
package com.samsung.android.plugin.sharedlib.cmc.constant;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class FeatureConstant {
    public static final int DUAL_SIM_SUPPORT_SDK_VERSION = 33;

    /**
     * True only when running on API level 28 (Pie) exactly, evaluated once when the class loads;
     * on every later release it is false.
     */
    public static final boolean FEATURE_LEGACY_CMC = Build.VERSION.SDK_INT == Build.VERSION_CODES.P;

    public static final boolean FEATURE_ENABLED_RAPID_COMPANION = true;

    public static final boolean FEATURE_ENABLED_HEARTBEAT = true;

    public static final String[] SUPPORT_CMC_PLMN = {"23410"};

    /** GDPR countries: three-letter country code mapped to a language code. */
    public static final Map<String, String> GDPR_COUNTRIES = new HashMap<>();

    static {
        // Several countries share a language: deu, aut, lie and che all map to "de", and nld and
        // bel both map to "nl". Lookups must use lowercase keys, because HashMap keys are
        // case-sensitive.
        GDPR_COUNTRIES.put("grc", "el");
        GDPR_COUNTRIES.put("nld", "nl");
        GDPR_COUNTRIES.put("dnk", "da");
        GDPR_COUNTRIES.put("deu", "de");
        GDPR_COUNTRIES.put("lva", "lv");
        GDPR_COUNTRIES.put("rou", "ro");
        GDPR_COUNTRIES.put("lux", "lb");
        GDPR_COUNTRIES.put("ltu", "lt");
        GDPR_COUNTRIES.put("mlt", "mt");
        GDPR_COUNTRIES.put("bel", "nl");
        GDPR_COUNTRIES.put("bgr", "bg");
        GDPR_COUNTRIES.put("swe", "sv");
        GDPR_COUNTRIES.put("esp", "es");
        GDPR_COUNTRIES.put("svk", "sk");
        GDPR_COUNTRIES.put("svn", "sl");
        GDPR_COUNTRIES.put("irl", "ga");
        GDPR_COUNTRIES.put("est", "et");
        GDPR_COUNTRIES.put("gbr", "en");
        GDPR_COUNTRIES.put("aut", "de");
        GDPR_COUNTRIES.put("ita", "it");
        GDPR_COUNTRIES.put("cze", "cs");
        GDPR_COUNTRIES.put("hrv", "hr");
        GDPR_COUNTRIES.put("cyp", "el");
        GDPR_COUNTRIES.put("prt", "pt");
        GDPR_COUNTRIES.put("pol", "pl");
        GDPR_COUNTRIES.put("fra", "fr");
        GDPR_COUNTRIES.put("fin", "fi");
        GDPR_COUNTRIES.put("hun", "hu");
        GDPR_COUNTRIES.put("isl", "is");
        GDPR_COUNTRIES.put("lie", "de");
        GDPR_COUNTRIES.put("nor", "nb");
        GDPR_COUNTRIES.put("che", "de");
    }
}
