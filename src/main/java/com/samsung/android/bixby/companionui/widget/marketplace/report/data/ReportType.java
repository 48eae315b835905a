package com.samsung.android.bixby.companionui.widget.marketplace.report.data;

import com.samsung.android.bixby.companionui.CompanionUiStringIds;

/**
 * The reasons a capsule can be reported for, in the order the report screen lists them, each with
 * its label. A name is the value the report request sends (NetContract.ReportType).
 */
public enum ReportType {
    VIOLENCE(CompanionUiStringIds.companionui_report_violence),
    INSULTING_CONTENT(CompanionUiStringIds.companionui_report_insulting_content),
    SEXUAL_CONTENT(CompanionUiStringIds.companionui_report_sexual_content),
    REPULSIVE_CONTENT(CompanionUiStringIds.companionui_report_replusive_content),
    ADVERTISING(CompanionUiStringIds.companionui_report_advertising),
    COPYRIGHT_INFRINGEMENT(CompanionUiStringIds.companionui_report_copyright_infringement),
    OTHER(CompanionUiStringIds.companionui_report_other);

    public final int resId;

    ReportType(int resId) {
        this.resId = resId;
    }
}
