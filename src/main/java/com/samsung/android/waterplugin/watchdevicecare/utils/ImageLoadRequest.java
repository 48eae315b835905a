/*
 * Mutable message payload for icon loading: source asset, target view and matching tag.
 */
package com.samsung.android.waterplugin.watchdevicecare.utils;

import android.widget.ImageView;

import com.google.android.gms.wearable.Asset;

public final class ImageLoadRequest {
    public Asset asset;
    public ImageView imageView;
    public String tag;
}
