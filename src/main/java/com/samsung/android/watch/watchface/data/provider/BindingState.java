/*
 * Three states of the provider service binding, shared by selector and connection.
 */
package com.samsung.android.watch.watchface.data.provider;

enum BindingState {
    UNBOUND,
    BINDING,
    BOUND
}
