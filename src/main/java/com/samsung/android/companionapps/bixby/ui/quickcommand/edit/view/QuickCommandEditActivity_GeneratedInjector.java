/*
 * Component contract that inject() casts to, filling a QuickCommandEditActivity's fields.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.view;

public interface QuickCommandEditActivity_GeneratedInjector {
    void injectQuickCommandEditActivity(QuickCommandEditActivity quickCommandEditActivity);
}
