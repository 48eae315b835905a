/*
 * Keeps a static lookup from data binding variable ids to their names, filled once when the class
 * is first loaded. The SparseArray holds int keys without boxing them. Its initial capacity of 42
 * matches the 42 entries, ids 0 through 41, so it need not grow while being filled.
 * bindingNames.get returns null for any id outside that range.
 */
package com.samsung.android.waterplugin;

import android.util.SparseArray;

public abstract class BindingNameMapper {
  // Data binding variable ids and their names.
  public static final SparseArray<String> bindingNames = new SparseArray<String>(42);

  static {
      // Id 0 is "_all". From id 1 on, names run in character-code order, so the five capitalized
      // names take ids 1 to 5 before the lowercase ones. For example, "title" comes after
      // "summary" and gets 38.
      bindingNames.put(0, "_all");
      bindingNames.put(1, "CustomizationViewModel");
      bindingNames.put(2, "HeaderViewModel");
      bindingNames.put(3, "HomeMainViewModel");
      bindingNames.put(4, "HomeViewModel");
      bindingNames.put(5, "SettingViewModel");
      bindingNames.put(6, "actionForDataDeletion");
      bindingNames.put(7, "actionForPreference");
      bindingNames.put(8, "actionForPrivacy");
      bindingNames.put(9, "actionForTransactionActivities");
      bindingNames.put(10, "actionLocation");
      bindingNames.put(11, "actionPp");
      bindingNames.put(12, "actionTnc");
      bindingNames.put(13, "appDetail");
      bindingNames.put(14, "appItemClicked");
      bindingNames.put(15, "buttonClickListener");
      bindingNames.put(16, "buttonText");
      bindingNames.put(17, "capsuleName");
      bindingNames.put(18, "commandList");
      bindingNames.put(19, "endPoint");
      bindingNames.put(20, "fragment");
      bindingNames.put(21, "guideText");
      bindingNames.put(22, "iconUrl");
      bindingNames.put(23, "intentForPreferences");
      bindingNames.put(24, "intentForPrivacy");
      bindingNames.put(25, "intentForTransactionActivities");
      bindingNames.put(26, "isDeleteMode");
      bindingNames.put(27, "isFooterItem");
      bindingNames.put(28, "isSelected");
      bindingNames.put(29, "isShortcutAvailable");
      bindingNames.put(30, "isShortcutSupported");
      bindingNames.put(31, "item");
      bindingNames.put(32, "loadingAction");
      bindingNames.put(33, "selectMode");
      bindingNames.put(34, "settingsViewModel");
      bindingNames.put(35, "shortcutDescription");
      bindingNames.put(36, "soundSettingsViewModel");
      bindingNames.put(37, "summary");
      bindingNames.put(38, "title");
      bindingNames.put(39, "upperDivider");
      bindingNames.put(40, "viewModel");
      bindingNames.put(41, "vm");
  }
}
