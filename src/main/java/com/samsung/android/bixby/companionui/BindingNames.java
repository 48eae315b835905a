/*
 * Maps binding variable ids back to their names in an Android SparseArray, which a static
 * initializer fills once. Its 23 ids run from 0 to 22 without gaps, and each is paired with one
 * name.
 */
package com.samsung.android.bixby.companionui;

import android.util.SparseArray;

public abstract class BindingNames {
  public static final SparseArray<String> idToName;
  static {
      // The capacity of 23 matches the 23 puts, so the array does not grow while it fills. get on
      // an id outside 0 to 22, such as 23, returns null.
      idToName = new SparseArray<String>(23);
			idToName.put(0, "_all");

			idToName.put(1, "actionForDataDeletion");

			idToName.put(2, "actionForPreference");

			idToName.put(3, "actionForPrivacy");

			idToName.put(4, "actionForTransactionActivities");

			idToName.put(5, "actionLocation");

			idToName.put(6, "actionPp");

			idToName.put(7, "actionTnc");

			idToName.put(8, "capsuleName");

			idToName.put(9, "commandList");

			idToName.put(10, "iconUrl");

			idToName.put(11, "intentForPreferences");

			idToName.put(12, "intentForPrivacy");

			idToName.put(13, "intentForTransactionActivities");

			idToName.put(14, "isDeleteMode");

			idToName.put(15, "isFooterItem");

			idToName.put(16, "isSelected");

			idToName.put(17, "isShortcutAvailable");

			idToName.put(18, "isShortcutSupported");

			idToName.put(19, "item");

			idToName.put(20, "selectMode");

			idToName.put(21, "shortcutDescription");

			idToName.put(22, "title");

  }
}
