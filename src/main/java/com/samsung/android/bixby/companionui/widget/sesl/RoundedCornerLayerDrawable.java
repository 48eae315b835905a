/*
 * Layer drawable holding four optional corner drawables whose bounds it pins to the corners of the
 * area it draws into. createCornerDrawable builds each corner as a square of solid color, and
 * draw() repositions the corners only when the clip size changes, before LayerDrawable draws the
 * layers.
 */
package com.samsung.android.bixby.companionui.widget.sesl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class RoundedCornerLayerDrawable extends LayerDrawable {
	/**
	 * Last clip size seen by draw(); both start at 0, so a first draw into an empty clip sets no
	 * corner bounds.
	 */
	public int height;
	public int width;
	public BitmapDrawable bottomLeft;
	public BitmapDrawable bottomRight;
	public BitmapDrawable topLeft;
	public BitmapDrawable topRight;

	public static boolean hasFlag(int value, int flag) {
		// True only when every bit of flag is set in value; a zero flag always matches.
		return (value & flag) == flag;
	}

	// Builds a square bitmap filled with the color, with a transparent quarter circle cut out for the given corner.
	public static BitmapDrawable createCornerDrawable(Resources resources, int corners, int size, int color) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawARGB(0, 0, 0, 0);
		Drawable fill = new ColorDrawable(color);
		fill.setBounds(canvas.getClipBounds());
		fill.draw(canvas);
		// The circle spans 2*size with radius size; shifting it up by size for bottom corners and
		// left by size for right corners puts the wanted quarter inside the bitmap, e.g.
		// bottom-right centers it at the origin.
		if (hasFlag(corners, RoundedCorner.Corner.BottomLeft.flag) || hasFlag(corners, RoundedCorner.Corner.BottomRight.flag)) {
			canvas.translate(0.0F, (float)(-size));
		}

		if (hasFlag(corners, RoundedCorner.Corner.TopRight.flag) || hasFlag(corners, RoundedCorner.Corner.BottomRight.flag)) {
			canvas.translate((float)(-size), 0.0F);
		}

		// With SRC_IN and a transparent paint, pixels inside the circle turn transparent while the
		// color outside it remains.
		canvas.drawRoundRect(0.0F, 0.0F, (float)(size * 2), (float)(size * 2), (float)size, (float)size, paint);
		return new BitmapDrawable(resources, bitmap);
	}

	@Override
	public final void draw(Canvas canvas) {
		if (this.width != canvas.getClipBounds().width() || this.height != canvas.getClipBounds().height()) {
			this.width = canvas.getClipBounds().width();
			this.height = canvas.getClipBounds().height();
			if (this.width > 0 && this.height > 0) {
				if (this.topLeft != null) {
					Drawable corner = this.topLeft;
					int cornerSize = corner.getIntrinsicWidth();
					corner.setBounds(0, 0, cornerSize, cornerSize);
				}

				if (this.bottomLeft != null) {
					Drawable corner = this.bottomLeft;
					int cornerSize = corner.getIntrinsicWidth();
					corner.setBounds(0, this.height - cornerSize, cornerSize, this.height);
				}

				if (this.topRight != null) {
					Drawable corner = this.topRight;
					int cornerSize = corner.getIntrinsicWidth();
					corner.setBounds(this.width - cornerSize, 0, this.width, cornerSize);
				}

				if (this.bottomRight != null) {
					Drawable corner = this.bottomRight;
					int cornerSize = corner.getIntrinsicWidth();
					// Example: a 200 by 100 clip and a 16 pixel corner give bounds 184, 84, 200,
					// 100; each corner uses its intrinsic width for both sides, so it is treated
					// as square.
					corner.setBounds(this.width - cornerSize, this.height - cornerSize, this.width, this.height);
				}
			}
		}

		super.draw(canvas);
	}

	public RoundedCornerLayerDrawable(Drawable[] layers) {
		super(layers);
	}
}
