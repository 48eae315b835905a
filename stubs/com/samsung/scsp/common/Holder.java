/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.common;

/** Holds one value that is set later. */
public class Holder<T> {
    private T value;

    public void hold(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
