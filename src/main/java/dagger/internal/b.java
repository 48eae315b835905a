package dagger.internal;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * Minified helper: Dagger's map keyed by class whose keys are given as class names
 * (LazyClassKeyMap), so a class is loaded only when it is looked up.
 */
public final class b<V> extends AbstractMap<Class<?>, V> {
    private final Map<Class<?>, V> delegate;

    public b(Map<String, V> byName) {
        this.delegate = LazyClassKeyMap.of(byName);
    }

    @Override
    public V get(Object key) {
        return delegate.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public Set<Map.Entry<Class<?>, V>> entrySet() {
        return delegate.entrySet();
    }
}
