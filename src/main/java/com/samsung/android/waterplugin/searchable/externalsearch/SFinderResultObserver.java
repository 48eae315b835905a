/*
 * Feeds value changes of observed data to one of four static notify methods on the generator, the
 * operation code fixed at construction choosing which method and how the value is cast.
 */
package com.samsung.android.waterplugin.searchable.externalsearch;

import androidx.lifecycle.Observer;

import kotlin.Pair;

public final class SFinderResultObserver implements Observer {
    public final int operation;
    public final SFinderSearchResultGenerator generator;

    public SFinderResultObserver(SFinderSearchResultGenerator sFinderSearchResultGenerator, int operation) {
        this.operation = operation;
        this.generator = sFinderSearchResultGenerator;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        // Code 0 expects a String, 1 and 2 a Boolean, and any other code a kotlin Pair.
        switch (this.operation) {
            case 0:
                SFinderSearchResultGenerator.notifyQueryTextChanged(this.generator, (String) t);
                return;
            case 1:
                // Unboxing means a null Boolean value throws NullPointerException here instead of
                // reaching the generator.
                boolean booleanValue = ((Boolean) t).booleanValue();
                SFinderSearchResultGenerator.notifyDictionaryCreated(this.generator, booleanValue);
                return;
            case 2:
                boolean booleanValue2 = ((Boolean) t).booleanValue();
                SFinderSearchResultGenerator.notifyNoSpaceDictionaryCreated(this.generator, booleanValue2);
                return;
            default:
                SFinderSearchResultGenerator.notifyCorrectedQueryUpdated(this.generator, (Pair) t);
                return;
        }
    }
}
