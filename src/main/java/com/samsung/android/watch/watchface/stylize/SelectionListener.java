/*
 * Callback interface with one method that receives a list of selection strings.
 */
package com.samsung.android.watch.watchface.stylize;

import java.util.List;

public interface SelectionListener {
    void updatedSelections(List<String> list);
}
