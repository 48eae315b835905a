/*
 * Holds five named int constants as static fields of an abstract class that cannot be instantiated
 * directly, with values 2131951639 through 2131951643 running in declaration order and none
 * repeated.
 */
package com.samsung.android.bixby.companionui;

public abstract class CompanionUiPluralIds {

    public static final int companionui_qc_voice_assistant_select_item_count_plural =
            2131951639;

    public static final int companionui_report_edit_text_warning_plural =
            2131951640;

    public static final int companionui_review_rated_p1sd_star_by_p2sd_out_of_p3sd_person_plural =
            2131951641;

    public static final int companionui_review_text_limit_plural =
            2131951642;

    public static final int companionui_reviews =
            2131951643;
}
