/*
 * Turns a stored package name, sender and URI into a one-argument function that takes a DataItem
 * and passes all four to a static QuickLaunchDataSender method chosen by kind.
 */
package com.samsung.android.companionservice.quicklaunch;

import android.net.Uri;

import com.google.android.gms.wearable.DataItem;

import kotlin.jvm.functions.Function1;

/**
 * Shared callback: kind 0 sends the exercise package name, any other kind sends the package name.
 */
public final class QuickLaunchDataCallback implements Function1 {
    public final String packageName;

    public final QuickLaunchDataSender sender;

    public final Uri uri;
    public final int kind;

    public QuickLaunchDataCallback(String packageName, QuickLaunchDataSender sender, Uri uri, int kind) {
        this.kind = kind;
        this.packageName = packageName;
        this.sender = sender;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object dataItem) {
        // Kind 0 selects sendExercisePackageName and every other value selects sendPackageName.
        // The sender's return value becomes the function result, and an argument that is not a
        // DataItem throws ClassCastException.
        return this.kind != 0 ? QuickLaunchDataSender.sendPackageName(this.packageName, this.sender, this.uri, (DataItem) dataItem) : QuickLaunchDataSender.sendExercisePackageName(this.packageName, this.sender, this.uri, (DataItem) dataItem);
    }
}
