// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): a value the SDK keeps current. a() (or getValue()) reads it now, e() observes it as LiveData.
package com.google.android.libraries.wear.companion.common;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class ObservableValue<T> {
    private final MutableLiveData<T> live;
    private volatile T current;

    public ObservableValue() {
        live = new MutableLiveData<>();
    }

    public ObservableValue(T initial) {
        live = new MutableLiveData<>(initial);
        current = initial;
    }

    public T a() {
        return current;
    }

    /** The same current value, read as a property. */
    public T getValue() {
        return current;
    }

    public LiveData<T> e() {
        return live;
    }

    /** Sets the value; observers hear of it on the main thread. */
    public void set(T value) {
        current = value;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            live.setValue(value);
        } else {
            live.postValue(value);
        }
    }

    /** The value now, as a() reads it: what a caller waiting for the value gets. */
    public T c() {
        return current;
    }
}
