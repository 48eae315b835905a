// Stand-in for the data-binding runtime (not served here): an ArrayList that tells its
// ObservableList callbacks of each change. Changes are reported as a whole-list change.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ArrayList whose add, addAll, clear, remove and set run each registered callback's onChanged;
 * addAll at an index and removeRange go straight to ArrayList here and notify no one, unlike the
 * library, which reports them too.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {

    private final transient CopyOnWriteArrayList<OnListChangedCallback> mCallbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        mCallbacks.remove(callback);
    }

    @SuppressWarnings("unchecked")
    private void changed() {
        for (OnListChangedCallback callback : mCallbacks) {
            callback.onChanged(this);
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        changed();
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        changed();
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean result = super.addAll(collection);
        if (result) {
            changed();
        }
        return result;
    }

    @Override
    public void clear() {
        if (!isEmpty()) {
            super.clear();
            changed();
        }
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        changed();
        return removed;
    }

    @Override
    public boolean remove(Object object) {
        boolean result = super.remove(object);
        if (result) {
            changed();
        }
        return result;
    }

    @Override
    public T set(int index, T object) {
        T old = super.set(index, object);
        changed();
        return old;
    }
}
