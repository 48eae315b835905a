// Stand-in for com.fenchtose.nocropper (not served here): the picture inside the cropper. It shows
// the bitmap at its own size; the cropper places it with the view's scale (pivot at the top-left
// corner) and translation.
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropperImageView extends ImageView {
    private Bitmap bitmap;

    public CropperImageView(Context context) {
        this(context, null);
    }

    public CropperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        setPivotX(0f);
        setPivotY(0f);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /** Replaces the picture (e.g. the same picture with a filter) and keeps its placement. */
    public void h(Bitmap bm) {
        setImageBitmap(bm);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
