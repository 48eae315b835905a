/*
 * Lets a component fill a BixbyHistoryFragment's injected members.
 */
package com.samsung.android.companionapps.bixby.ui.history.view;

public interface BixbyHistoryFragment_GeneratedInjector {
  void injectBixbyHistoryFragment(BixbyHistoryFragment bixbyHistoryFragment);
}
