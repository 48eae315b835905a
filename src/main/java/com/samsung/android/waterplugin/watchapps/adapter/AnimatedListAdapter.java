/*
 * Abstract RecyclerView adapter base that owns a model list and updates it in place toward a new
 * list. It makes one notify call per change, so the RecyclerView can animate each one.
 */
package com.samsung.android.waterplugin.watchapps.adapter;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.companionapps.message.common.MessageLog;

import java.util.List;

public abstract class AnimatedListAdapter extends RecyclerView.Adapter {
    public final String tag = "AnimatedRecyclerAdapter";
    /**
     * The list passed in is kept by reference, not copied, and updateModels changes it directly.
     */
    public final List models;

    public AnimatedListAdapter(List list) {
        this.models = list;
    }

    /**
     * Brings the shown models in line with the given list by removing, inserting
     * and moving items one by one, so each change is animated.
     */
    public final void updateModels(List list) {
        List models = this.models;
        String tag = this.tag;

        Log.i(tag, "[setModels]");
        // The loop walks backwards, so removing at size does not shift the indices still to be
        // visited.
        for (int size = models.size() - 1; size >= 0; size--) {
            Object model = models.get(size);

            if (!list.contains(model)) {
                androidx.constraintlayout.widget.a_2.v(size, "[removeItem] position ", tag);

                try {
                    models.remove(size);
                    this.notifyItemRemoved(size);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        int listSize = list.size();
        // Each missing model is inserted at its index in the new list. Any exception from a step,
        // such as an index past the end, is printed and only that step is skipped.
        for (int index = 0; index < listSize; index++) {
            Object model2 = list.get(index);
            if (!models.contains(model2)) {
                androidx.constraintlayout.widget.a_2.v(index, "[addItem] position ", tag);

                try {
                    models.add(index, model2);
                    this.notifyItemInserted(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Example: with models [A, B, C] and list [C, A], the first pass removes B, leaving [A,
        // C], and nothing is inserted. Here target 1 finds A at 0 and moves it, giving [C, A] with
        // notifyItemMoved(0, 1).
        for (int target = list.size() - 1; target >= 0; target--) {
            int indexOf = models.indexOf(list.get(target));
            if (indexOf >= 0 && indexOf != target) {
                MessageLog.logInfoWithInts(indexOf, target, "[moveItem] fromPosition ", " toPosition ", tag);

                try {
                    models.add(target, models.remove(indexOf));
                    this.notifyItemMoved(indexOf, target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
