/*
 * Holds named int constants grouped by prefix, each group numbered as category slots from 1
 * upward. The class is abstract and exposes only static fields, so callers read values straight
 * from the class. Every field is a static final int set from a literal, so the compiler copies the
 * value into each caller, and a changed number here takes effect only after those callers are
 * recompiled.
 */
package com.samsung.android.weather.api.common;

public abstract class ColorResources {
    /**
     * Six ungrouped constants carry no category suffix and sit apart from the numbered groups
     * below.
     */
    public static final int androidx_core_ripple_material_light = 2131099791;
    public static final int androidx_core_secondary_text_default_material_light = 2131099792;
    public static final int call_notification_answer_color = 2131100057;
    public static final int call_notification_decline_color = 2131100058;
    public static final int notification_action_color_filter = 2131101912;
    public static final int notification_icon_bg_color = 2131101916;

    /**
     * Group sizes differ: daqi has 4 slots, atmo 10, epa 6, caqi 5, cai 4, uba 5, hj6332012 6,
     * naqi 6 and imeca 5, so a caller indexing by category must respect each group's own upper
     * bound.
     */
    public static final int daqi_cat_color_1 = 2131100624;
    public static final int daqi_cat_color_2 = 2131100625;
    public static final int daqi_cat_color_3 = 2131100626;
    public static final int daqi_cat_color_4 = 2131100627;
    /**
     * Values do not rise in step with the suffix: atmo_cat_color_10 is smaller than
     * atmo_cat_color_2, so no slot's value can be computed from another by adding an offset.
     */
    public static final int atmo_cat_color_1 = 2131099836;
    public static final int atmo_cat_color_2 = 2131099838;
    public static final int atmo_cat_color_3 = 2131099839;
    public static final int atmo_cat_color_4 = 2131099840;
    public static final int atmo_cat_color_5 = 2131099841;
    public static final int atmo_cat_color_6 = 2131099842;
    public static final int atmo_cat_color_7 = 2131099843;
    public static final int atmo_cat_color_8 = 2131099844;
    public static final int atmo_cat_color_9 = 2131099845;
    public static final int atmo_cat_color_10 = 2131099837;
    /**
     * Within epa the six values are consecutive, but the groups are not contiguous with one
     * another, so each constant must be referenced by name.
     */
    public static final int epa_cat_color_1 = 2131100812;
    public static final int epa_cat_color_2 = 2131100813;
    public static final int epa_cat_color_3 = 2131100814;
    public static final int epa_cat_color_4 = 2131100815;
    public static final int epa_cat_color_5 = 2131100816;
    public static final int epa_cat_color_6 = 2131100817;
    public static final int caqi_cat_color_1 = 2131100061;
    public static final int caqi_cat_color_2 = 2131100062;
    public static final int caqi_cat_color_3 = 2131100063;
    public static final int caqi_cat_color_4 = 2131100064;
    public static final int caqi_cat_color_5 = 2131100065;
    public static final int cai_cat_color_1 = 2131100042;
    public static final int cai_cat_color_2 = 2131100043;
    public static final int cai_cat_color_3 = 2131100044;
    public static final int cai_cat_color_4 = 2131100045;
    public static final int uba_cat_color_1 = 2131103111;
    public static final int uba_cat_color_2 = 2131103112;
    public static final int uba_cat_color_3 = 2131103113;
    public static final int uba_cat_color_4 = 2131103114;
    public static final int uba_cat_color_5 = 2131103115;
    public static final int hj6332012_cat_color_1 = 2131101008;
    public static final int hj6332012_cat_color_2 = 2131101009;
    public static final int hj6332012_cat_color_3 = 2131101010;
    public static final int hj6332012_cat_color_4 = 2131101011;
    public static final int hj6332012_cat_color_5 = 2131101012;
    public static final int hj6332012_cat_color_6 = 2131101013;
    public static final int naqi_cat_color_1 = 2131101885;
    public static final int naqi_cat_color_2 = 2131101886;
    public static final int naqi_cat_color_3 = 2131101887;
    public static final int naqi_cat_color_4 = 2131101888;
    public static final int naqi_cat_color_5 = 2131101889;
    public static final int naqi_cat_color_6 = 2131101890;
    public static final int imeca_cat_color_1 = 2131101025;
    public static final int imeca_cat_color_2 = 2131101026;
    public static final int imeca_cat_color_3 = 2131101027;
    public static final int imeca_cat_color_4 = 2131101028;
    public static final int imeca_cat_color_5 = 2131101029;
}
