package kotlin.reflect.jvm.internal.impl.storage;

/**
 * Minified helper: a lock taken (lock) and released (unlock) around a computation.
 */
public interface m_2 {
    void lock();

    void unlock();
}
