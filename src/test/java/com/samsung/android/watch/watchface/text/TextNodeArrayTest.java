package com.samsung.android.watch.watchface.text;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;

@RunWith(AppTestRunner.class)
public class TextNodeArrayTest {

    /** A line of three gaps, 30, 50 and 40 wide, as the viewers add them between icons and text. */
    private static TextNodeArray line() {
        TextBuilder builder = new TextBuilder(12);
        builder.addNode(new SpacerNode(30, 10));
        builder.addNode(new SpacerNode(50, 10));
        builder.addNode(new SpacerNode(40, 10));
        return new TextNodeArray(builder);
    }

    @Test
    public void aLineThatFitsIsMeasuredWholeAndScaledBack() {
        TextNodeArray array = line();

        Rect rect = array.getRect(new TextPaint2(), 2.0f, 1000.0f, false);

        assertEquals(-1, array.ellipsisIndex);
        assertEquals(240.0f, array.bounds.width(), 0.0f);
        assertEquals(new Rect(0, -10, 120, 0), rect);
    }

    @Test
    public void aLineTooWideIsCutAtTheLastNodeThatStillFits() {
        TextNodeArray array = line();

        array.layout(new TextPaint2(), 1.0f, 100.0f, false);

        // 30 + 50 + 40 passes 100 at the third node, which cannot shrink; the second can stay.
        assertEquals(1, array.ellipsisIndex);
        assertEquals(80.0f, array.limitedBounds.right, 0.0f);
        assertEquals(120.0f, array.bounds.right, 0.0f);
    }
}
