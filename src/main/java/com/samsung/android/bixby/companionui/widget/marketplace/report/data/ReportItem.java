/*
 * An empty abstract base type; subclasses supply all state and behaviour.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.report.data;

public abstract class ReportItem {
}
