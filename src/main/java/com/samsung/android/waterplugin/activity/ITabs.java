/*
 * Holds tab index constants and three listener types that share one callback, action(int), which
 * receives an int argument.
 */
package com.samsung.android.waterplugin.activity;

public interface ITabs {

    public interface IConnectTabListener extends TabListener {
    }

    public interface ISelectTabListener extends TabListener {
    }

    public interface IUnSelectTabListener extends TabListener {
    }

    public interface TabListener {
        void action(int i);
    }

    public static final int TAB_DISCOVER = 3;
    public static final int TAB_INFO = 1;
    public static final int TAB_WATCHFACE = 2;
}
