/*
 * Collects the String values passed to g, in arrival order, and on a() hands them as one String[]
 * to the subclass's consumeStrings. Class ids, class literals and enum entries are ignored, and b
 * returns null for every class id.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.common.config;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.load.kotlin.q;
import kotlin.reflect.jvm.internal.impl.load.kotlin.r;
import kotlin.reflect.jvm.internal.impl.name.b;
import kotlin.reflect.jvm.internal.impl.name.g_2;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public abstract class StringArrayCollector implements r {
    /**
     * A raw list that subclasses can reach. It is never cleared, so a second a() call passes the
     * earlier strings again along with any new ones.
     */
    public final ArrayList strings;

    /**
     * Both branches build an empty list, so every kind value gives the same starting state.
     */
    public StringArrayCollector(int kind) {
        switch (kind) {
            case 1:
                strings = new ArrayList<>();
                return;
            default:
                strings = new ArrayList<>();
                return;
        }
    }

    @Override
    public void a() {
        consumeStrings((String[]) this.strings.toArray(new String[0]));
    }

    public abstract void consumeStrings(String[] strArr);

    @Override
    public q b(b classId) {
        return null;
    }

    @Override
    public void i(ClassLiteralValue value) {
    }

    @Override
    public void h(b enumClassId, g_2 enumEntryName) {
    }

    /**
     * Non-String values, null included, are dropped without notice.
     */
    @Override
    public void g(Object value) {
        if (value instanceof String) {
            this.strings.add((String) value);
        }
    }
}
