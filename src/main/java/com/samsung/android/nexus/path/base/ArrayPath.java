/*
 * Path subclass that also stores points in three parallel coordinate arrays sharing one count;
 * allocate must run before addPoint, because addPoint reads xs.length.
 */
package com.samsung.android.nexus.path.base;

import android.graphics.Path;

import java.util.Arrays;

public final class ArrayPath extends Path {
    public int size;
    public float[] xs;
    public float[] ys;
    public float[] zs;

    public final void addPoint(float x, float y, float z) {
        int i = this.size;
        float[] currentXs = this.xs;
        // Grow the arrays by one slot when they are full.
        if (i >= currentXs.length) {
            // Each append past capacity copies all three arrays again; allocate(2) followed by
            // three addPoint calls leaves arrays of length 3 with size 3.
            int l = i + 1;
            this.xs = Arrays.copyOf(currentXs, l);
            this.ys = Arrays.copyOf(this.ys, l);
            this.zs = Arrays.copyOf(this.zs, l);
        }
        this.xs[i] = x;
        this.ys[i] = y;
        this.zs[i] = z;
        this.size = i + 1;
    }

    /**
     * Resets size to zero and drops stored points; capacity 0 makes every later addPoint grow the
     * arrays.
     */
    public final void allocate(int capacity) {
        this.size = 0;
        this.xs = new float[capacity];
        this.ys = new float[capacity];
        this.zs = new float[capacity];
    }
}
