/*
 * An abstract class with no members or behaviour.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

public abstract class CircleComplicationBase {
}
