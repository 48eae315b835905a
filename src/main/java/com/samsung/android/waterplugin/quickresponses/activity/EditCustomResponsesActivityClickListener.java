/*
 * Handles two buttons of EditCustomResponsesActivity, chosen by mode. Mode 0 toggles every message
 * between selected and unselected, and any other mode deletes the selected messages, saves the
 * list and leaves the screen. Both paths read and write the activity's fields directly
 * (messageInfoList, allCheckBoxSelected, allCheckBox and adapter), then refresh the adapter so the
 * rows show the new state. The delete path always ends in onBackPressed, even when nothing was
 * selected.
 */
package com.samsung.android.waterplugin.quickresponses.activity;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.companionservice.watchapps.common.QRLog;
import com.samsung.android.waterplugin.utils.SALogUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class EditCustomResponsesActivityClickListener implements View.OnClickListener {
    public final EditCustomResponsesActivity activity;
    public final int mode;

    public EditCustomResponsesActivityClickListener(EditCustomResponsesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onClick(View view) {
        EditCustomResponsesActivity editCustomResponsesActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The allCheckBoxSelected flag, not the checkbox widget, decides the direction.
                // The widget may be null and is then skipped, while the flag and every item still
                // change.
                boolean allCheckBoxSelected = editCustomResponsesActivity.allCheckBoxSelected;
                RecyclerView.Adapter adapter = editCustomResponsesActivity.adapter;
                if (allCheckBoxSelected) {
                    CompoundButton compoundButton = editCustomResponsesActivity.allCheckBox;
                    if (compoundButton != null) {
                        compoundButton.setChecked(false);
                    }
                    editCustomResponsesActivity.allCheckBoxSelected = false;
                    Iterator it = editCustomResponsesActivity.messageInfoList.iterator();
                    while (it.hasNext()) {
                        ((CheckableMessageItem) it.next()).selected = false;
                    }
                    // Selection was changed on the items directly, so the adapter must be told
                    // through notifyDataSetChanged or the rows keep their old check state.
                    editCustomResponsesActivity.updateTitle();
                    adapter.notifyDataSetChanged();
                } else {
                    CompoundButton compoundButton = editCustomResponsesActivity.allCheckBox;
                    if (compoundButton != null) {
                        compoundButton.setChecked(true);
                    }
                    editCustomResponsesActivity.allCheckBoxSelected = true;
                    Iterator it2 = editCustomResponsesActivity.messageInfoList.iterator();
                    while (it2.hasNext()) {
                        ((CheckableMessageItem) it2.next()).selected = true;
                    }
                    // Mirrors the clearing branch with every flag set to true, including the title
                    // update and the full adapter refresh.
                    editCustomResponsesActivity.updateTitle();
                    adapter.notifyDataSetChanged();
                }
                return;
            default:
                QRLog.INSTANCE.d("EditCustomResponsesActivity", "[deleteButton] pressed delete button");
                QRLog qRLog = QRLog.INSTANCE;
                qRLog.i("EditCustomResponsesActivity", "[processDeleteAction]");
                ArrayList arrayList = new ArrayList();
                // Logs the selected count against the total before the emptiness check below.
                qRLog.i("EditCustomResponsesActivity", androidx.browser.trusted.c.b(editCustomResponsesActivity.getSelectedCount(), editCustomResponsesActivity.messageInfoList.size(), "[isNoneSelected] selectedItemCount: [", "] totalCount: [", "]"));
                Iterator it3 = editCustomResponsesActivity.messageInfoList.iterator();
                // noneSelected starts true and is ANDed with the negation of each item's flag, so
                // one selected item makes it false. An empty list leaves it true and takes the "No
                // items to delete" branch. Example: flags false, true, false give true, false,
                // false.
                boolean noneSelected = true;
                while (it3.hasNext()) {
                    noneSelected &= !((CheckableMessageItem) it3.next()).selected;
                }
                if (!noneSelected) {
                    int selectedCount = editCustomResponsesActivity.getSelectedCount();
                    // This flag is set only on this path, when at least one item was selected, and
                    // before the list is replaced.
                    editCustomResponsesActivity.messageListUpdated = true;
                    // When every item is selected, the old list is cleared and the still-empty
                    // arrayList replaces it below. Otherwise, the unselected items are copied into
                    // arrayList. Example: A selected, B not, C selected leaves arrayList holding
                    // only B.
                    if (editCustomResponsesActivity.isAllSelected()) {
                        QRLog.INSTANCE.i("EditCustomResponsesActivity", "[processDeleteAction] all items deleted");
                        editCustomResponsesActivity.messageInfoList.clear();
                    } else {
                        Iterator it4 = editCustomResponsesActivity.messageInfoList.iterator();
                        while (it4.hasNext()) {
                            CheckableMessageItem checkableMessageItem = (CheckableMessageItem) it4.next();
                            if (!checkableMessageItem.selected) {
                                arrayList.add(checkableMessageItem);
                            }
                        }
                    }
                    // The new list replaces the field in both branches; saveMessageList then runs
                    // on it before the adapter is notified.
                    editCustomResponsesActivity.messageInfoList = arrayList;
                    editCustomResponsesActivity.saveMessageList();
                    editCustomResponsesActivity.adapter.notifyDataSetChanged();
                    // selectedCount was taken before deletion, so the logged value is the number
                    // removed, for example 2 for A and C above.
                    SALogUtil.insertSALog("INPP110", "INPE1046", "Delete response", String.valueOf(selectedCount));
                } else {
                    QRLog.INSTANCE.i("EditCustomResponsesActivity", "No items to delete");
                }
                // Runs after both branches, so pressing delete with nothing selected still leaves
                // the screen.
                editCustomResponsesActivity.onBackPressed();
                return;
        }
    }
}
