/*
 * Lifecycle observer that frees the bitmap memory held by a rounded-corner layer drawable once its
 * owner is destroyed; every other lifecycle callback does nothing.
 */
package com.samsung.android.bixby.companionui.widget.sesl;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BitmapRecycleObserver implements DefaultLifecycleObserver {
	public final RoundedCornerLayerDrawable layerDrawable;

	public BitmapRecycleObserver(RoundedCornerLayerDrawable layerDrawable) {
		this.layerDrawable = layerDrawable;
	}

	@Override
	public final void onCreate(LifecycleOwner owner) {
	}

	// Recycles the bitmaps of all bitmap layers.
	@Override
	public final void onDestroy(LifecycleOwner owner) {
		// Walks the layers by index, recycling the bitmap of each BitmapDrawable layer and leaving
		// other drawables alone. The drawable must not be drawn afterwards, since drawing a
		// recycled bitmap throws.
		int index = 0;

		for(int count = this.layerDrawable.getNumberOfLayers(); index < count; ++index) {
			Drawable drawable = this.layerDrawable.getDrawable(index);
			if (drawable instanceof BitmapDrawable) {
				((BitmapDrawable)drawable).getBitmap().recycle();
			}
		}

	}

	@Override
	public final void onPause(LifecycleOwner owner) {
	}

	@Override
	public final void onResume(LifecycleOwner owner) {
	}

	@Override
	public final void onStart(LifecycleOwner owner) {
	}

	@Override
	public final void onStop(LifecycleOwner owner) {
	}
}
