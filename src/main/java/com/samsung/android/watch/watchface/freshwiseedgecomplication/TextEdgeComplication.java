/*
 * Edge complication that shows its content as text laid along an arc for its position. onCreate
 * builds the arc path from the position's ring size, start angle and offset, and adds the text
 * widget to the base widget. createBitmapLabel turns an icon bitmap into a text node array sized
 * to a 22 pixel line. refresh passes through to client while it is set, and onDestroy clears
 * client so that later refreshes do nothing.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.common.ComplicationColors;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Content;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class TextEdgeComplication extends EdgeComplication {
    /**
     * This stays null until onCreate runs.
     */
    public TextWidget textWidget;
    public com.samsung.android.sdk.mobileservice.common.api.a_2 client;

    public TextEdgeComplication(InstanceContext instanceContext, String name, Target target, Position position, Content content) {
        super(instanceContext, name, target, position, content);
    }

    public final boolean isCustomStyle() {
        return !isDefaultStyle();
    }

    @Override
    public final void refresh() {
        com.samsung.android.sdk.mobileservice.common.api.a_2 client = this.client;
        if (client != null) {
            client.r();
        }
    }

    @Override
    public final void onCreate() {
        // The orientation is 0, so only the arc path places the text.
        textWidget = createTextWidget(WatchUtils.createArcPath(
            ComplicationColors.center.x,
            ComplicationColors.center.y,
            ComplicationColors.ringSizesLarge[position.toInt()],
            ComplicationColors.startAngles[position.toInt()],
            ComplicationColors.offsets[position.toInt()]
        ), 0f);
        getBaseWidget().add(textWidget);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        client = null;
    }

    /**
     * Gives the ratio that createBitmapLabel passes to BitmapNode as ratio * 22. Positions 0 and 1
     * get the larger value, and positions 2 and 3 get the smaller one.
     */
    public final float getTextRatio() {
        if (position.toInt() == 0 || position.toInt() == 1) {
            return 0.77272725f;
        }
        return 0.6818182f;
    }

    public final TextNodeArray createBitmapLabel(Bitmap bitmap, float ratio) {
        Bitmap labelBitmap = bitmap;
        // Values outside 0..1, such as a negative sentinel, fall back to the position's ratio.
        if (ratio < 0f || ratio > 1f) {
            ratio = getTextRatio();
        }
        // Returns null when no bitmap is given.
        if (bitmap != null) {
            // The bitmap is copied and tinted only when both checks pass. Otherwise the original
            // bitmap is used unchanged.
            if (com.fasterxml.jackson.databind.annotation.n_2.l(content) && isCustomStyle()) {
                // Tint the icon white for custom styles
                Paint paint = new Paint();
                paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                labelBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(labelBitmap);
                canvas.drawBitmap(bitmap, null, new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
            }
            // The width keeps the aspect ratio at a height of 22 pixels. For example, a 44 by 22
            // bitmap gives 44, and a 30 by 60 one gives 11.
            int width = (int) ((float) labelBitmap.getWidth() / labelBitmap.getHeight() * 22);
            TextBuilder builder = new TextBuilder(12);
            builder.pushColor(getContentColor(-1.0F));
            // The label is 22 high, and the ratio is scaled to the same 22 pixels and truncated.
            // For example, a ratio of 0.5 gives 11.
            BitmapNode node = new BitmapNode(labelBitmap, width, 22, (int) (ratio * 22.0F), 0);
            ((ArrayList) builder.nodes).add(node);
            builder.closeNode();
            return new TextNodeArray(builder);
        }
        return null;
    }
}
