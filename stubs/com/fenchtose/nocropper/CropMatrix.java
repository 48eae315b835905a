// Stand-in for the image cropper library com.fenchtose.nocropper (not served by any registry
// reachable here): the placement of the picture in the cropper, as the crop screen stores it.
package com.fenchtose.nocropper;

/**
 * a is the scale from picture pixels to view pixels, b and c the picture's left and top edge in
 * the view (zero or below while the picture covers the view).
 */
public class CropMatrix {
    public final float a;
    public final float b;
    public final float c;

    public CropMatrix(float scale, float x, float y) {
        this.a = scale;
        this.b = x;
        this.c = y;
    }

    @Override
    public String toString() {
        return "CropMatrix{scale=" + a + ", x=" + b + ", y=" + c + "}";
    }
}
