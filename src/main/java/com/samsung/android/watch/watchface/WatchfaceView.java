/*
 * Custom Android View that draws a RealTimeInfo watch face and then paints the area outside an
 * inscribed circle with a background colour. The constructors set up two transparent paints and
 * read that colour from styled attributes. onSizeChanged records the size and passes it to the
 * face, and setWatchface passes it too when a size is already known, so attaching a face and
 * laying out the view can happen in either order. Bitmaps can be shown as the view background or
 * captured from the rendered view.
 */
package com.samsung.android.watch.watchface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.nestedrecyclerview.AgreeAllClickListener;

import java.util.List;
import java.util.function.Consumer;

public class WatchfaceView extends View {
    private static final String TAG = "[WF]_UI_WatchfaceView";
    /**
     * A backgroundColor of 0 is transparent, so onDraw treats it as no background fill.
     */
    public static final int UNSET = 0;
    public int backgroundColor;
    /**
     * Reused and reset on every draw to avoid allocating a new Path each frame.
     */
    public final Path clipPath = new Path();
    public Paint fillPaint;
    public int height = 0;
    public Paint strokePaint;
    /**
     * Stays null until setWatchface is called; onDraw then draws no face.
     */
    public RealTimeInfo watchface = null;
    public int width = 0;

    public WatchfaceView(Context context) {
        super(context);
        init(context, null);
    }

    public WatchfaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        Paint paint = new Paint();
        this.fillPaint = paint;
        // Colour 0 is fully transparent, so both paints draw nothing visible unless their colour
        // changes; with the default fill style the stroke width has no effect.
        paint.setColor(0);
        this.fillPaint.setStrokeWidth(10.0f);
        Paint paint2 = new Paint();
        this.strokePaint = paint2;
        paint2.setColor(0);
        this.strokePaint.setStrokeWidth(10.0f);
        TypedArray a = context.obtainStyledAttributes(attrs, WatchfaceAttrs.WatchFaceView);
        if (a != null) {
            // When the attribute is not set, backgroundColor falls back to the app_background
            // colour resource.
            this.backgroundColor = a.getColor(WatchfaceAttrs.WatchFaceView_backgroundSpaceColor, getResources().getColor(WatchfaceColorRes.app_background, null));
            // Recycling returns the TypedArray to the system pool, so it must not be read after
            // this call.
            a.recycle();
        }
    }

    public Bitmap getBitmapFromView() {
        String str = TAG;
        Log.d(str, "getBitmapFromView()");
        // Uses the last recorded size; before the first layout both are 0, and Bitmap.createBitmap
        // throws IllegalArgumentException on a zero dimension.
        Bitmap wBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        // draw runs the full View pipeline, background first and then onDraw, so the captured
        // image includes the circular mask.
        draw(new Canvas(wBitmap));
        Log.d(str, "get Bitmap Height() " + wBitmap.getHeight() + "Width() " + wBitmap.getWidth());
        return wBitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.watchface == null) {
            Log.i(TAG, "mWatchface is null!!");
        } else if (this.width == 0 || this.height == 0) {
            String str = TAG;
            Log.i(str, "mWidth:" + this.width + " mHeight:" + this.height);
        } else if (this.watchface.getPublicComplicationStatus()) {
            // The face is not drawn here, leaving the background drawable set through setBitmap
            // visible under the mask.
            Log.d(TAG, "Show preview from watch screenshot");
        } else {
            this.watchface.draw(canvas);
        }
        // Masks everything outside the round watch face.
        this.clipPath.reset();
        // The circle is centred on the canvas with a radius of half its width, so a 400x400 canvas
        // gives centre (200, 200) and radius 200; a non-square canvas still uses the width.
        this.clipPath.addCircle(((float) canvas.getWidth()) / 2.0f, ((float) canvas.getHeight()) / 2.0f, ((float) canvas.getWidth()) / 2.0f, Path.Direction.CW);
        // INVERSE_EVEN_ODD turns the path into everything outside the circle, so the clip and the
        // colour fill below touch only the corners.
        this.clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawCircle(((float) canvas.getWidth()) / 2.0f, ((float) canvas.getHeight()) / 2.0f, ((float) canvas.getWidth()) / 2.0f, this.fillPaint);
        canvas.drawPath(this.clipPath, this.strokePaint);
        // The clip is applied after the face is drawn, so only the later background fill is
        // limited to the outside region.
        canvas.clipPath(this.clipPath);
        if (this.backgroundColor != 0) {
            canvas.drawColor(this.backgroundColor);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Caches the size for onDraw's zero check and for getBitmapFromView.
        this.width = w;
        this.height = h;
        StringBuilder append = new StringBuilder().append("size changed ").append(oldw).append("x").append(oldh).append(" -> ");
        String str = TAG;
        Log.i(str, append.append(w).append("x").append(h).toString());
        // With no face attached yet, setWatchface passes this size on later.
        if (this.watchface != null) {
            this.watchface.setNativeSize(new Size(w, h));
        }
    }

    public void setBitmapDrawable(BitmapDrawable bitmapDrawable) {
        setBackground(bitmapDrawable);
    }

    public void setBitmap(Bitmap bitmap) {
        String str = TAG;
        Log.d(str, "set Bitmap Height() " + bitmap.getHeight() + "Width() " + bitmap.getWidth());
        // Passing the view's Resources lets the BitmapDrawable scale for the screen density.
        setBitmapDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public void setImageDrawable(Drawable drawable) {
        // Only bitmap-backed drawables are used; other types, or a BitmapDrawable with no bitmap,
        // leave the background unchanged.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                setBitmap(bitmapDrawable.getBitmap());
            }
        }
    }

    public void setOnClickListenerWithPoint(final Consumer<List<String>> listener) {
        // One Point is shared by the touch and click listeners, so the click handler sees the
        // coordinates of the latest touch event.
        final Point point = new Point();
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                point.set((int) event.getX(), (int) event.getY());
                // Returning false leaves the event unconsumed, so normal click handling still runs
                // and fires after the finger lifts.
                return false;
            }
        });
        setOnClickListener(new AgreeAllClickListener(this, 9, listener, point));
    }

    public void setWatchface(@NonNull RealTimeInfo watchface) {
        this.watchface = watchface;
        // The size is passed on only when layout has already produced positive dimensions;
        // otherwise onSizeChanged passes it later.
        if (this.width > 0 && this.height > 0) {
            this.watchface.setNativeSize(new Size(this.width, this.height));
        }
    }
}
