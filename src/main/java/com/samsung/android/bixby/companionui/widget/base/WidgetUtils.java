/*
 * An empty final class with no fields or methods.
 */
package com.samsung.android.bixby.companionui.widget.base;

public final class WidgetUtils {}
