/*
 * Renders a four-digit clock, two hour digits over two minute digits, onto a Canvas and animates
 * it. update creates the paints, lays the digits out with a centred StaticLayout and configures
 * the LayerAnimation. setTime2 fills the digits array and refreshes positions and offsets, and
 * draw then paints each digit at its computed position. In modes 0 and 2 the digits are drawn as
 * text whose alpha follows the animation. Mode 1 traces each digit into one cached outline path
 * and cuts it open according to a per-digit reveal table. start2 registers the animator with the
 * scheduler, and the animator callbacks feed its value into alpha and restore mode 0 when it ends.
 */
package com.samsung.android.nexus.path.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.caverock.androidsvg.c;
import com.samsung.android.nexus.base.animator.AnimationTarget;
import com.samsung.android.nexus.base.animator.AnimatorScheduler;
import com.samsung.android.nexus.base.animator.LayerAnimation;
import com.samsung.android.nexus.base.layer.BaseLayer;
import com.samsung.android.nexus.path.base.ArrayPath;
import com.samsung.android.nexus.path.base.TextStyle;
import com.hadoopz.MyDroidLib.orm.core.AppLog;

import unnamed.StringFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements AnimationTarget so that the LayerAnimation it owns can report update, hide and end
 * events back to it. Nearly all state is held in public fields that draw reads directly.
 */
public final class TextClockLayer extends BaseLayer implements AnimationTarget
{
    /**
     * Text size at which digit outlines are traced and cut. draw scales the finished path down to
     * the paint's real size by the ratio of the two glyph widths.
     */
    private static final float TEXT_SCALE_FOR_PATH = 350.0f;
    /**
     * Passed as the acceptable error to approximate when outlines are sampled into (fraction, x,
     * y) triples. The reveal tables pick samples by fixed index, so changing this changes which
     * outline points those indices land on.
     */
    private static final float TEXT_SCALE_FOR_SAMPLING = 100.0f;
    /**
     * Fallback text size used by update when textSize is zero or negative. It is also written back
     * into textSize.
     */
    private static final float TIME_FONT_SIZE = 50;

    /**
     * Owned animator whose eased value, from 0 to 1, becomes alpha through onAnimatorUpdate. Every
     * callback ignores any other LayerAnimation.
     */
    public final LayerAnimation animator;
    /**
     * Colour of effectPaint, which mode 2 draws underneath each digit.
     */
    public int effectColor = Color.argb(255, 168, 105, 255);
    /**
     * Colour of textPaint. Its alpha component is also the base that draw multiplies by alpha in
     * modes 0 and 2.
     */
    public int clockColor = Color.argb(255, 250, 250, 250);
    public int shadowColor = Color.argb(100, 0, 0, 0);

    public StaticLayout textLayout;
    /**
     * Shadow settings applied to textPaint in update and setClockShadow2. effectPaint copies them
     * only when update creates it.
     */
    public float shadowRadius = 0;
    public float shadowDx = 0;
    public float shadowDy = 0;
    /**
     * Animation progress from 0 to 1. In modes 0 and 2 it multiplies the text alpha. In mode 1 it
     * selects how far each traced path is revealed, and a value of exactly 1 draws the full path.
     */
    public float alpha = 1;
    /**
     * Requested text size. update replaces a non-positive value with TIME_FONT_SIZE.
     */
    public float textSize;
    public float letterSpacing = -0.04f; //if letterSpacing is negative, then text will be sustained to each other.
    /**
     * Extra line spacing and multiplier passed to StaticLayout. A multiplier below 1 pulls the
     * minute line up toward the hour line.
     */
    public float lineSpacing = 0.0f;
    public float lineSpacingMultiplier = 0.82f;
    /**
     * Set by setTime2 and consumed by calculateTextPosition2, which clears it after rebuilding
     * textLayout.
     */
    public boolean layoutDirty = true;
    /**
     * When true, draw keeps digits whose digitChanged flag is false at full opacity and applies
     * alpha only to the changed ones. setDigit updates those flags only while this is true.
     */
    public boolean animating = false;
    public final boolean[] digitChanged = { false, false, false, false };
    /**
     * Left edge and baseline of each digit in canvas coordinates, written in place by
     * calculateTextPosition2. The slots are ordered hour tens, hour units, minute tens, minute
     * units.
     */
    public final PointF[] digitPositions = { new PointF(), new PointF(), new PointF(), new PointF() };
    /**
     * Extra per-digit translation copied from offsetMap by updateDigitOffsets. A null entry means
     * no offset.
     */
    public final PointF[] digitOffsets = new PointF[4];

    /**
     * Receives the update, hide and end callbacks of animator after this layer has handled them.
     * It may be null.
     */
    public AnimationTarget parent;

    //Draw style
    //mode 0: drawText via paint
    //mode 1: drawPath via paint
    //mode 2: drawText via effect paint and paint
    public int mode = 0;

    /**
     * Cache of traced digit paths keyed by digit string. The entries are valid only for the
     * typeface and text size stored alongside them.
     */
    public final TextStyle pathCache;
    /**
     * Digit strings, each a single character or empty. Empty slots are laid out as a zero but are
     * skipped by the path mode.
     */
    public final String[] digits = { "", "", "", "" };

    /**
     * mode starts at 0, so draw uses plain text until start2 selects another mode. The paints are
     * not created here; update must run before drawing.
     */
    public TextClockLayer(c canvasDrawer)
    {
        this.canvasDrawer = canvasDrawer;
        mode = 0;
        this.animator = new LayerAnimation();
        this.pathCache = new TextStyle();
    }

    /**
     * Maps a digit string to a drawing offset for that digit. Digits without an entry get no
     * offset.
     */
    public final HashMap<String, PointF> offsetMap = new HashMap<>();

    /**
     * Both paints are created by update. effectPaint starts as a copy of textPaint with
     * effectColor.
     */
    public Paint textPaint;
    public Paint effectPaint;
    /**
     * Set at the end of update. setTime2 recomputes positions immediately only once this is true.
     */
    public boolean prepared = false;

    /**
     * Creates both paints, lays out the digits and configures the animation to run from 0 to 1
     * over 800 ms after a 200 ms delay. It must run before drawing, because draw uses
     * textPaint without a null check.
     */
    @Override
    public final void update()
    {
        float size;
        // A non-positive size falls back to 50 and is stored, so later layouts and the path cache
        // all see the same size.
        if (this.textSize <= 0.0f)
        {
            size = TIME_FONT_SIZE;
            this.textSize = TIME_FONT_SIZE;
        }
        else
        {
            size = this.textSize;
        }

        Context context;
        // Without a transform there is no Context to load the font asset from. A null typeface
        // leaves the Paint on its default typeface.
        if (this.transform == null)
        {
            AppLog.w("a", "Context is null.");
            context = null;
        }
        else
        {
            context = (Context) this.transform.b_3;
        }
        Typeface nationalFont = context == null ? null
                : Typeface.createFromAsset(context.getAssets(), "Clock2021_Fixed.ttf");

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(this.clockColor);
        textPaint.setTypeface(nationalFont);
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
        textPaint.setTextSize(size);

        // This copy is made after textPaint is fully configured, so the effect paint shares its
        // typeface, size and shadow and differs only in colour.
        effectPaint = new Paint(textPaint);
        effectPaint.setColor(this.effectColor);

        // Runs after textPaint exists, because calculateTextPosition2 returns early without it.
        this.calculateTextPosition2();

        // The animator runs from 0 to 1, and targetProgress records the end value.
        float[] animationValues = { 0.0f, 1.0f };
        this.animator.targetProgress = animationValues[1];
        this.animator.animator.setFloatValues(animationValues);
        this.animator.setDelay(200);
        this.animator.setDuration(800);
        // Cubic easing with control points (0.33, 0) and (0.3, 1): a quick rise and a long gentle
        // finish over the 800 ms.
        Interpolator body = PathInterpolatorCompat.create(0.33f, 0.0f, 0.3f, 1.0f);
        this.animator.animator.setInterpolator(body);
        // Lets start2 reach this layer through anim.layer to hide it when the animation is first
        // started.
        this.animator.layer = this;

        this.prepared = true;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        AppLog.d("a", "drawOnCanvas() " + this.layoutDirty);
        //Layer should refresh text position after change data.
        if (this.layoutDirty)
        {
            this.calculateTextPosition2();
        }

        // Modes other than 0, 1 and 2 draw nothing.
        switch (this.mode)
        {
            // Path mode: each digit is traced into a single closed path, which is drawn whole or
            // partly cut open according to alpha.
            case 1:
                for (int i = 0; i < this.digits.length; i++)
                {
                    // save and restore bracket each digit, so that its translation does not
                    // accumulate into the next digit.
                    canvas.save();

                    PointF position = this.digitPositions[i];
                    float x = position.x;
                    float y = position.y;

                    // A null entry means offsetMap had no value for this digit, and the position
                    // is then used unchanged.
                    PointF offset = this.digitOffsets[i];
                    if (offset != null)
                    {
                        x += offset.x;
                        y += offset.y;
                    }

                    canvas.translate(x, y);

                    Path path;

                    // While animating, unchanged digits are drawn complete and only changed ones
                    // follow the reveal progress.
                    float alpha = (this.animating && !this.digitChanged[i])? 1.0f : this.alpha;

                    String digit = this.digits[i];
                    Paint paint = this.textPaint;
                    TextStyle cache = this.pathCache;

                    // Only a single ASCII digit can be traced. An empty slot, such as the blank
                    // hour tens for a one-digit hour, falls to the else branch and draws nothing.
                    if (digit != null && digit.length() == 1 && digit.matches("[0-9]"))
                    {
                        ArrayPath data;
                        if (paint == null)
                        {
                            data = null;
                        }
                        else
                        {
                            HashMap<String, ArrayPath> hash = cache.cache;
                            // The whole cache is discarded whenever the paint's typeface or text
                            // size differs from the values the cached paths were built for.
                            if (hash.size() > 0)
                            {
                                if (cache.typeface != paint.getTypeface() ||
                                        cache.textSize != paint.getTextSize())
                                {
                                    hash.clear();
                                }
                            }

                            // Copy of the paint at the fixed tracing size. Its outline is what
                            // gets sampled and cut.
                            Paint sizedPaint = new Paint(paint);
                            sizedPaint.setTextSize(TEXT_SCALE_FOR_PATH);

                            // A cache hit skips the whole tracing step below.
                            data = hash.get(digit);
                            if (data == null)
                            {
                                // Recorded before building, so that the validity check above
                                // compares later paints against the paint this entry came from.
                                cache.typeface = paint.getTypeface();
                                cache.textSize = paint.getTextSize();

                                float scale;

                                ArrayPath fontPath = new ArrayPath();
                                fontPath.size = 0;
                                data = fontPath;

                                Path normal = new Path();
                                RectF nr = new RectF();
                                RectF fr = new RectF();

                                // Outline at the real paint size, used only to measure its width.
                                paint.getTextPath(digit, 0, 1, 0, 0, normal);
                                normal.computeBounds(nr, true);

                                Path fixed = new Path();
                                sizedPaint.getTextPath(digit, 0, 1, 0, 0, fixed);
                                fixed.computeBounds(fr, true);

                                // Ratio of the real glyph width to the traced glyph width, used
                                // later to shrink the traced path. For example, widths of 20 at
                                // size 50 and 140 at size 350 give a scale of about 0.143.
                                scale = nr.width() / fr.width();

                                // Room for up to three contours. Digits 0, 4, 6, 8 and 9 read
                                // contour 1, and digit 8 also reads contour 2.
                                int contourCount = 3;
                                PathMeasure[] contours = new PathMeasure[contourCount];
                                PathMeasure fixedContour = new PathMeasure(fixed, false);

                                // Scratch buffer for getPosTan positions, reused throughout the
                                // digit cases.
                                float[] heuristicPoints = new float[2];
                                float[][] heuristics = new float[contourCount][];

                                // Sample every contour of the large glyph outline
                                int contourIndex = 0;
                                // fixedC is a fresh measure advanced contourIndex times, so
                                // contours[k] sits on contour k. fixedContour walks the contours
                                // in step to copy and sample the current one.
                                do
                                {
                                    PathMeasure fixedC = new PathMeasure(fixed, false);
                                    int n = 0;
                                    while (++n <= contourIndex && fixedC.nextContour())
                                    {
                                    }
                                    contours[contourIndex] = fixedC;

                                    Path fixedContourC = new Path();
                                    fixedContour.getSegment(0.0f, fixedContour.getLength(), fixedContourC, true);

                                    // approximate returns flat (fraction, x, y) triples. In the
                                    // cases below, index 3k is the length fraction of sample k,
                                    // and 3k+1 and 3k+2 are its coordinates; for example,
                                    // points[12] is the fraction of sample 4.
                                    heuristics[contourIndex] = fixedContourC.approximate(TEXT_SCALE_FOR_SAMPLING);
                                    contourIndex++;
                                }
                                while (fixedContour.nextContour());

                                // Build a single stroke path per digit and record its reveal points
                                switch (Integer.parseInt(digit))
                                {
                                    // Each case builds one closed path from the glyph contours,
                                    // starting at a chosen cut. It then resamples that path and
                                    // adds reveal points of (threshold, front fraction, back
                                    // fraction), with the first threshold at 0 and the last at 1.
                                    // Digit 0 joins its outer and inner rings.
                                    case 0:
                                    {
                                        float[] pre = new float[2];
                                        float[] post = new float[2];

                                        float[] points = heuristics[0];
                                        // The outer cut sits halfway between the length fractions
                                        // of samples 4 and 5; for example, 0.20 and 0.30 give rtp
                                        // 0.25.
                                        float rtp = (points[12] + points[15]) * 0.5f;
                                        PathMeasure pr = contours[0];
                                        pr.getPosTan(pr.getLength() * rtp, pre, null);

                                        float[] inner = heuristics[1];
                                        // The inner cut sits halfway between the fractions of
                                        // inner samples 13 and 14.
                                        float rbp = (inner[39] + inner[42]) * 0.5f;
                                        PathMeasure pr2 = contours[1];
                                        pr2.getPosTan(pr2.getLength() * rbp, post, null);

                                        // Starting midway between the two cut points gives the
                                        // joined path a short bridge from the outer ring to the
                                        // inner ring.
                                        fontPath.moveTo((pre[0] + post[0]) * 0.5f, (pre[1] + post[1]) * 0.5f);
                                        fontPath.lineTo(pre[0], pre[1]);

                                        float d = pr.getLength();
                                        float split = rtp * d;
                                        // Runs the outer ring from the cut to its end and then
                                        // from 0 back to the cut, so it is traversed exactly once
                                        // starting at the cut.
                                        pr.getSegment(split, d, fontPath, false);
                                        pr.getSegment(0.0f, split, fontPath, false);

                                        float d2 = pr2.getLength();
                                        float split2 = rbp * d2;
                                        // Draws a line across to the inner cut point, then walks
                                        // the inner ring the same way.
                                        pr2.getPosTan(split2, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);
                                        pr2.getSegment(split2, d2, fontPath, false);
                                        pr2.getSegment(0.0f, split2, fontPath, false);

                                        fontPath.close();

                                        // Thresholds are front fractions measured from sample 1
                                        // and scaled so that the middle sample maps to 1. Each
                                        // front sample k is paired with the mirrored sample
                                        // count-1-k from the end, so the cut opens from both ends
                                        // at once.
                                        float[] hs = fontPath.approximate(TEXT_SCALE_FOR_SAMPLING);
                                        int count = hs.length / 3;
                                        float start = hs[3];
                                        float rangeD = hs[(count - 1) / 2 * 3] - start;

                                        fontPath.allocate(6);

                                        float v = hs[3];
                                        fontPath.addPoint((v - start) / rangeD, v, hs[(count - 2) * 3]);

                                        v = hs[6];
                                        fontPath.addPoint((v - start) / rangeD, v, hs[(count - 3) * 3]);

                                        v = hs[30];
                                        fontPath.addPoint((v - start) / rangeD, v, hs[(count - 11) * 3]);

                                        v = hs[33];
                                        fontPath.addPoint((v - start) / rangeD, v, hs[(count - 12) * 3]);

                                        v = hs[57];
                                        fontPath.addPoint((v - start) / rangeD, v, hs[(count - 20) * 3]);

                                        v = hs[60];
                                        fontPath.addPoint((v - start) / rangeD, v, hs[(count - 21) * 3]);
                                        break;
                                    }
                                    case 1:
                                    {
                                        // Digit 1 has one contour. It is restarted at the midpoint
                                        // between samples 3 and 4, with a moveTo that begins the
                                        // new path.
                                        PathMeasure pr = contours[0];
                                        float d = pr.getLength();
                                        float[] points = heuristics[0];
                                        float split = (points[9] + points[12]) * 0.5f * d;
                                        pr.getSegment(split, d, fontPath, true);
                                        pr.getSegment(0.0f, split, fontPath, false);
                                        fontPath.close();

                                        // Here progress is measured from the back: x is how far
                                        // the back fraction has moved from iP (sample count-2)
                                        // toward muteIndent (sample 4). The first point therefore
                                        // has x 0 and the last has x 1.
                                        float[] hs = fontPath.approximate(TEXT_SCALE_FOR_SAMPLING);
                                        int count = hs.length / 3;
                                        float rtp = hs[3];
                                        float rbp = hs[9];
                                        float muteIndent = hs[12];
                                        float iP = hs[(count - 2) * 3];
                                        float rangeD = iP - muteIndent;

                                        fontPath.allocate(4);
                                        fontPath.addPoint((iP - iP) / rangeD, rtp, iP);

                                        float v = hs[6];
                                        // The back cut advances by the same length fraction the
                                        // front moved from rtp; for example, rtp 0.02, v 0.10 and
                                        // iP 0.95 give w 0.87.
                                        float w = iP - (v - rtp);
                                        fontPath.addPoint((iP - w) / rangeD, v, w);

                                        // w = muteIndent + (rbp - v), which places the back cut as
                                        // far beyond muteIndent as the front sits short of rbp.
                                        w = rbp - v + muteIndent;
                                        fontPath.addPoint((iP - w) / rangeD, v, w);

                                        fontPath.addPoint(1.0f, rbp, muteIndent);
                                        break;
                                    }
                                    case 2:
                                    {
                                        // Digit 2 restarts its single contour between samples 16
                                        // and 17. Thresholds follow the back cut toward muteIndent
                                        // at sample 20.
                                        PathMeasure pr = contours[0];
                                        float d = pr.getLength();
                                        float[] points = heuristics[0];
                                        float split = (points[48] + points[51]) * 0.5f * d;
                                        pr.getSegment(split, d, fontPath, true);
                                        pr.getSegment(0.0f, split, fontPath, false);
                                        fontPath.close();

                                        float[] hs = fontPath.approximate(TEXT_SCALE_FOR_SAMPLING);
                                        int count = hs.length / 3;
                                        float rtp = hs[3];
                                        float rbp = hs[57];
                                        float muteIndent = hs[60];
                                        float iP = hs[(count - 2) * 3];
                                        float rangeD = iP - muteIndent;

                                        fontPath.allocate(6);
                                        fontPath.addPoint((iP - iP) / rangeD, rtp, iP);

                                        // Front samples 12, 15 and 18 are paired with back samples
                                        // 27, 24 and 22.
                                        float v = hs[36];
                                        float w = hs[81];
                                        fontPath.addPoint((iP - w) / rangeD, v, w);

                                        v = hs[45];
                                        w = hs[72];
                                        fontPath.addPoint((iP - w) / rangeD, v, w);

                                        v = hs[54];
                                        w = hs[66];
                                        fontPath.addPoint((iP - w) / rangeD, v, w);

                                        float bottom = hs[57];
                                        v = hs[54];
                                        float top = hs[63];
                                        // This simplifies to hs[60] + (bottom - v): muteIndent
                                        // plus the fraction span between samples 18 and 19.
                                        w = top - (top - hs[60] - (bottom - v));
                                        fontPath.addPoint((iP - w) / rangeD, v, w);

                                        fontPath.addPoint(1.0f, rbp, muteIndent);
                                        break;
                                    }
                                    case 3:
                                    {
                                        // Digit 3 is restarted between samples 16 and 17, run to
                                        // its end, and wrapped to sample 8. It is then bridged by
                                        // straight lines through samples 27 to 30 and back to
                                        // sample 8 before the rest up to the cut.
                                        PathMeasure pr = contours[0];
                                        float d = pr.getLength();
                                        float[] points = heuristics[0];
                                        float split = (points[48] + points[51]) * 0.5f * d;
                                        pr.getSegment(split, d, fontPath, true);
                                        pr.getSegment(0.0f, points[24] * d, fontPath, false);

                                        pr.getPosTan(points[81] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        pr.getPosTan(points[84] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        pr.getPosTan(points[87] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        pr.getPosTan(points[90] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        pr.getPosTan(points[24] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        pr.getSegment(points[24] * d, split, fontPath, false);
                                        fontPath.close();

                                        float[] hs = fontPath.approximate(TEXT_SCALE_FOR_SAMPLING);
                                        int count = hs.length / 3;
                                        float rtp = hs[3];
                                        float rbp = hs[72];
                                        float muteIndent = hs[75];
                                        float iP = hs[(count - 2) * 3];
                                        // Thresholds here follow the front cut: x = (v - rtp) /
                                        // (rbp - rtp), with rbp at sample 24 and muteIndent at
                                        // sample 25.
                                        float rangeD = rbp - rtp;

                                        fontPath.allocate(3);
                                        fontPath.addPoint((rtp - rtp) / rangeD, rtp, iP);

                                        float v = hs[36];
                                        // Front sample 12 is paired with back sample count-12.
                                        fontPath.addPoint((v - rtp) / rangeD, v, hs[(count - 12) * 3]);

                                        fontPath.addPoint(1.0f, rbp, muteIndent);
                                        break;
                                    }
                                    case 4:
                                    {
                                        // Digit 4 is restarted between samples 2 and 3 and runs to
                                        // sample 4. It jumps to sample 8 and on to the end, jumps
                                        // back to sample 4 to run to sample 7, and touches inner
                                        // samples 0 and 1. Finally it returns to outer sample 1
                                        // and runs to the cut.
                                        PathMeasure pr = contours[0];
                                        float d = pr.getLength();
                                        float[] points = heuristics[0];
                                        float split = (points[6] + points[9]) * 0.5f * d;
                                        pr.getSegment(split, points[12] * d, fontPath, true);

                                        pr.getPosTan(points[24] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);
                                        pr.getSegment(points[24] * d, d, fontPath, false);

                                        pr.getPosTan(points[12] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);
                                        pr.getSegment(points[12] * d, points[21] * d, fontPath, false);

                                        PathMeasure pr2 = contours[1];
                                        float d2 = pr2.getLength();
                                        float[] inner = heuristics[1];
                                        pr2.getPosTan(inner[0] * d2, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        pr2.getPosTan(inner[3] * d2, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        pr.getPosTan(points[3] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);
                                        pr.getSegment(points[3] * d, split, fontPath, false);

                                        // Measure of the assembled path. It turns fractions into
                                        // positions, and distances back into fractions by dividing
                                        // by total.
                                        PathMeasure rexp = new PathMeasure(fontPath, false);
                                        float total = rexp.getLength();

                                        float[] hs = fontPath.approximate(TEXT_SCALE_FOR_SAMPLING);
                                        int count = hs.length / 3;
                                        float rtp = hs[3];
                                        float rbp = hs[24];
                                        float muteIndent = hs[27];
                                        float iP = hs[(count - 2) * 3];
                                        // rbp is sample 8 and muteIndent is sample 9. Thresholds
                                        // follow the front cut.
                                        float rangeD = rbp - rtp;

                                        fontPath.allocate(5);
                                        fontPath.addPoint((rtp - rtp) / rangeD, rtp, iP);

                                        float gap = hs[42] - hs[36];
                                        float second = hs[9];
                                        // This reduces to hs[3] + gap: the start moved by the
                                        // fraction span between samples 12 and 14.
                                        float v = second - (second - hs[3] - gap);
                                        fontPath.addPoint((v - rtp) / rangeD, v, hs[(count - 4) * 3]);

                                        float[] post = new float[2];
                                        // Takes the tangent at the midpoint between samples 4 and
                                        // 5. Only its direction is used, through post.
                                        rexp.getPosTan((hs[12] + hs[15]) * 0.5f * total, heuristicPoints, post);

                                        rexp.getPosTan(hs[12] * total, heuristicPoints, null);
                                        float[] fv1 = {heuristicPoints[0], heuristicPoints[1]};

                                        rexp.getPosTan(hs[36] * total, heuristicPoints, null);
                                        float[] fv2 = {heuristicPoints[0], heuristicPoints[1]};

                                        // Taking the absolute tangent components keeps the angle
                                        // between 0 and 90 degrees.
                                        double rotation = Math.atan2(Math.abs(post[1]), Math.abs(post[0]));
                                        double degrees = Math.toDegrees(rotation);
                                        double cos = Math.cos(rotation);
                                        // Distance between the points of samples 4 and 12,
                                        // projected by the cosine of that angle and divided by
                                        // total to turn it into a length fraction.
                                        float shift = (float) Math.abs(Math.hypot(fv2[0] - fv1[0], fv2[1] - fv1[1])
                                                * cos) / total;
                                        v = hs[12] + shift;
                                        fontPath.addPoint((v - rtp) / rangeD, v, hs[36]);

                                        rexp.getPosTan(hs[18] * total, heuristicPoints, null);
                                        float[] pr1 = {heuristicPoints[0], heuristicPoints[1]};

                                        rexp.getPosTan(hs[33] * total, heuristicPoints, null);
                                        float[] pr2Point = {heuristicPoints[0], heuristicPoints[1]};

                                        // cos(90° - angle) equals the sine of the angle, so the
                                        // span between samples 6 and 11 gets the complementary
                                        // projection.
                                        double cos1 = Math.cos(Math.toRadians(90.0 - degrees));
                                        shift = (float) Math.abs(Math.hypot(pr2Point[0] - pr1[0],
                                                pr2Point[1] - pr1[1]) * cos1) / total;
                                        v = hs[15] - shift;
                                        fontPath.addPoint((v - rtp) / rangeD, v, hs[33]);

                                        // Vertical distance between samples 6 and 11 as a fraction
                                        // of total, added to the fraction of sample 6.
                                        v = (pr2Point[1] - pr1[1]) / total + hs[18];
                                        fontPath.addPoint((v - rtp) / rangeD, v, hs[33]);

                                        fontPath.addPoint(1.0f, rbp, muteIndent);
                                        break;
                                    }
                                    case 5:
                                    {
                                        // Digit 5 is restarted between samples 28 and 29 and run
                                        // to sample 31. It is bridged by straight lines to samples
                                        // 25 and 26 and back to sample 31, then finishes with the
                                        // remainder and the wrap to the cut.
                                        PathMeasure pr = contours[0];
                                        float d = pr.getLength();
                                        float[] points = heuristics[0];
                                        float split = (points[84] + points[87]) * 0.5f * d;
                                        pr.getSegment(split, points[93] * d, fontPath, true);

                                        pr.getPosTan(points[75] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        pr.getPosTan(points[78] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        pr.getPosTan(points[93] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        pr.getSegment(points[93] * d, d, fontPath, false);
                                        pr.getSegment(0.0f, split, fontPath, false);
                                        fontPath.close();

                                        float[] hs = fontPath.approximate(TEXT_SCALE_FOR_SAMPLING);
                                        int count = hs.length / 3;
                                        float rtp = hs[3];
                                        float rbp = hs[57];
                                        float muteIndent = hs[60];
                                        float iP = hs[(count - 2) * 3];
                                        // Thresholds follow the back cut from iP toward muteIndent
                                        // at sample 20, with rbp at sample 19.
                                        float rangeD = iP - muteIndent;

                                        fontPath.allocate(5);
                                        fontPath.addPoint((iP - iP) / rangeD, rtp, iP);

                                        float v = hs[6];
                                        // The back cut moves by the front's advance from sample 1
                                        // to sample 2.
                                        float w = iP - (v - hs[3]);
                                        fontPath.addPoint((iP - w) / rangeD, v, w);

                                        float next = hs[15];
                                        v = hs[6];
                                        // The back fraction is sample 35 plus the span from sample
                                        // 2 to sample 5.
                                        w = hs[105] + (next - v);
                                        fontPath.addPoint((iP - w) / rangeD, v, w);

                                        w = hs[102];
                                        // The remaining pairs are front samples 6, 9 and 17 with
                                        // back samples 34, 30 and 22.
                                        fontPath.addPoint((iP - w) / rangeD, hs[18], w);

                                        w = hs[90];
                                        fontPath.addPoint((iP - w) / rangeD, hs[27], w);

                                        w = hs[66];
                                        fontPath.addPoint((iP - w) / rangeD, hs[51], w);

                                        fontPath.addPoint(1.0f, rbp, muteIndent);
                                        break;
                                    }
                                    case 6:
                                    {
                                        // Digit 6 is restarted between samples 11 and 12 and run
                                        // around to sample 10. It is then routed into the inner
                                        // loop through a point averaged from outer samples 13 and
                                        // 14 and inner sample 5.
                                        PathMeasure pr = contours[0];
                                        float d = pr.getLength();
                                        float[] points = heuristics[0];
                                        float split = (points[33] + points[36]) * 0.5f * d;
                                        pr.getSegment(split, d, fontPath, true);
                                        pr.getSegment(0.0f, points[30] * d, fontPath, false);

                                        float[] post_1 = new float[2];
                                        pr.getPosTan(points[30] * d, post_1, null);

                                        float sumX = points[40] + points[43];
                                        float[] inner = heuristics[1];
                                        fontPath.lineTo((sumX + inner[16]) / 3.0f,
                                                (points[41] + points[44] + inner[17]) / 3.0f);

                                        PathMeasure pr2 = contours[1];
                                        float d2 = pr2.getLength();
                                        pr2.getPosTan(inner[15] * d2, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        // The inner loop is traversed once, starting at its
                                        // sample-5 fraction.
                                        pr2.getSegment(inner[15] * d2, d2, fontPath, false);
                                        pr2.getSegment(0.0f, inner[15] * d2, fontPath, false);

                                        pr2.getPosTan(inner[15] * d2, heuristicPoints, null);
                                        float px = heuristicPoints[0];
                                        float qx = post_1[0];
                                        float py = heuristicPoints[1];
                                        float qy = post_1[1];
                                        // Curves back to the outer sample-10 point. The control
                                        // point is the midpoint of the two ends, shifted by -2 in
                                        // x and y.
                                        fontPath.quadTo((px + qx) * 0.5f - 2.0f, (py + qy) * 0.5f - 2.0f, qx, qy);

                                        pr.getPosTan(points[30] * d, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);
                                        pr.getSegment(points[30] * d, split, fontPath, false);
                                        fontPath.close();

                                        float[] hs = fontPath.approximate(TEXT_SCALE_FOR_SAMPLING);
                                        int count = hs.length / 3;
                                        float rtp = hs[3];
                                        float rbp = hs[57];
                                        float muteIndent = hs[60];
                                        float iP = hs[(count - 2) * 3];
                                        // Front-cut thresholds, with rbp at sample 19 and
                                        // muteIndent at sample 20. Front samples 3, 4 and 16 are
                                        // paired with back samples 37, 36 and 24.
                                        float rangeD = rbp - rtp;

                                        fontPath.allocate(4);
                                        fontPath.addPoint((rtp - rtp) / rangeD, rtp, iP);

                                        float w = hs[111];
                                        float v = hs[9];
                                        fontPath.addPoint((v - rtp) / rangeD, v, w);

                                        w = hs[108];
                                        v = hs[12];
                                        fontPath.addPoint((v - rtp) / rangeD, v, w);

                                        w = hs[72];
                                        v = hs[48];
                                        fontPath.addPoint((v - rtp) / rangeD, v, w);

                                        fontPath.addPoint(1.0f, rbp, muteIndent);
                                        break;
                                    }
                                    case 7:
                                    {
                                        // Digit 7 restarts its single contour between samples 0
                                        // and 1, with rbp at sample 4 and muteIndent at sample 5.
                                        PathMeasure pr = contours[0];
                                        float d = pr.getLength();
                                        float[] points = heuristics[0];
                                        float split = (points[0] + points[3]) * 0.5f * d;
                                        pr.getSegment(split, d, fontPath, true);
                                        pr.getSegment(0.0f, split, fontPath, false);
                                        fontPath.close();

                                        float[] hs = fontPath.approximate(TEXT_SCALE_FOR_SAMPLING);
                                        int count = hs.length / 3;
                                        float rtp = hs[3];
                                        float rbp = hs[12];
                                        float muteIndent = hs[15];
                                        float iP = hs[(count - 2) * 3];
                                        float rangeD = rbp - rtp;

                                        fontPath.allocate(3);
                                        fontPath.addPoint((rtp - rtp) / rangeD, rtp, iP);

                                        float w = hs[18];
                                        // The front is advanced by the back cut's move from iP to
                                        // sample 6, so both ends open equally. The next point
                                        // places the front as far short of rbp as sample 6 lies
                                        // beyond muteIndent.
                                        float v = iP - w + rtp;
                                        fontPath.addPoint((v - rtp) / rangeD, v, w);

                                        v = rbp - (hs[18] - muteIndent);
                                        fontPath.addPoint((v - rtp) / rangeD, v, w);

                                        fontPath.addPoint(1.0f, rbp, muteIndent);
                                        break;
                                    }
                                    case 8:
                                    {
                                        // Digit 8 uses all three contours. The path starts midway
                                        // between sample 4 of the third contour and outer sample
                                        // 18, and strings the outer, third and inner contours
                                        // together with straight lines and two curves. Those
                                        // curves' control points are offset by 8 in x and 2 in y.
                                        float[] third = heuristics[2];
                                        float[] points = heuristics[0];
                                        fontPath.moveTo((third[13] + points[55]) * 0.5f, (third[14] + points[56]) * 0.5f);

                                        PathMeasure pr3 = contours[2];
                                        float d3 = pr3.getLength();
                                        fontPath.lineTo(third[13], third[14]);
                                        pr3.getSegment(third[12] * d3, d3, fontPath, false);

                                        PathMeasure pr = contours[0];
                                        float d = pr.getLength();
                                        float rpx = points[61];
                                        fontPath.quadTo((rpx + third[1]) * 0.5f + 8.0f, third[2] + 2.0f, rpx, points[62]);
                                        pr.getSegment(points[60] * d, d, fontPath, false);
                                        pr.getSegment(0.0f, points[24] * d, fontPath, false);

                                        fontPath.lineTo(third[1], third[2]);
                                        pr3.getSegment(0.0f, third[12] * d3, fontPath, false);

                                        fontPath.lineTo(points[55], points[56]);
                                        pr.getSegment(points[54] * d, points[60] * d, fontPath, false);

                                        PathMeasure pr2 = contours[1];
                                        float d2 = pr2.getLength();
                                        float[] inner = heuristics[1];
                                        fontPath.lineTo(inner[25], inner[26]);
                                        pr2.getSegment(inner[24] * d2, d2, fontPath, false);
                                        pr2.getSegment(0.0f, inner[24] * d2, fontPath, false);

                                        rpx = points[25];
                                        fontPath.quadTo((inner[25] + rpx) * 0.5f - 8.0f, inner[26] - 2.0f, rpx, points[26]);

                                        pr.getSegment(points[24] * d, points[54] * d, fontPath, false);
                                        fontPath.close();

                                        float[] hs = fontPath.approximate(TEXT_SCALE_FOR_SAMPLING);
                                        int count = hs.length / 3;
                                        float rtp = hs[3];
                                        // Front-cut thresholds, with rbp at sample 36 and
                                        // muteIndent at sample 37. Front samples 13 and 31 are
                                        // paired with back samples count-14 and count-30.
                                        float rbp = hs[108];
                                        float muteIndent = hs[111];
                                        float iP = hs[(count - 2) * 3];
                                        float rangeD = rbp - rtp;

                                        fontPath.allocate(3);
                                        fontPath.addPoint((rtp - rtp) / rangeD, rtp, iP);

                                        float v = hs[39];
                                        fontPath.addPoint((v - rtp) / rangeD, v, hs[(count - 14) * 3]);

                                        v = hs[93];
                                        fontPath.addPoint((v - rtp) / rangeD, v, hs[(count - 30) * 3]);

                                        fontPath.addPoint(1.0f, rbp, muteIndent);
                                        break;
                                    }
                                    case 9:
                                    {
                                        // Digit 9 starts midway between inner sample 14 and outer
                                        // sample 0. It runs the inner loop once from its sample-14
                                        // fraction, then the whole outer contour.
                                        float[] inner = heuristics[1];
                                        float[] points = heuristics[0];
                                        fontPath.moveTo((inner[43] + points[1]) * 0.5f, (inner[44] + points[2]) * 0.5f);

                                        PathMeasure pr2 = contours[1];
                                        float d2 = pr2.getLength();
                                        pr2.getPosTan(inner[42] * d2, heuristicPoints, null);
                                        fontPath.lineTo(heuristicPoints[0], heuristicPoints[1]);

                                        pr2.getSegment(inner[42] * d2, d2, fontPath, false);
                                        pr2.getSegment(0.0f, inner[42] * d2, fontPath, false);

                                        PathMeasure pr = contours[0];
                                        pr.getSegment(0.0f, pr.getLength(), fontPath, false);
                                        fontPath.close();

                                        float[] hs1 = fontPath.approximate(TEXT_SCALE_FOR_SAMPLING);
                                        int count = hs1.length / 3;
                                        float rtp = hs1[3];
                                        float rbp = hs1[57];
                                        float muteIndent = hs1[60];
                                        float iP = hs1[(count - 2) * 3];
                                        // Front-cut thresholds, with rbp at sample 19 and
                                        // muteIndent at sample 20. Front samples 3 and 15 are
                                        // paired with back samples count-4 and count-16.
                                        float rangeD = rbp - rtp;

                                        fontPath.allocate(3);
                                        fontPath.addPoint((rtp - rtp) / rangeD, rtp, iP);

                                        float w = hs1[(count - 4) * 3];
                                        float v = hs1[9];
                                        fontPath.addPoint((v - rtp) / rangeD, v, w);

                                        w = hs1[(count - 16) * 3];
                                        v = hs1[45];
                                        fontPath.addPoint((v - rtp) / rangeD, v, w);

                                        fontPath.addPoint(1.0f, rbp, muteIndent);
                                        break;
                                    }
                                    default:
                                        break;
                                }

                                fontPath.approximate(TEXT_SCALE_FOR_SAMPLING);
                                // Uniform scaling changes coordinates but not length fractions, so
                                // the reveal table stays valid after the path is shrunk to the
                                // paint size.
                                Matrix matrix = new Matrix();
                                matrix.postScale(scale, scale);
                                fontPath.transform(matrix);

                                // The arrays can be longer than the number of points added. They
                                // are cut to size so that draw can use xs.length as the point
                                // count.
                                int trimSize = fontPath.xs.length - fontPath.size;
                                if (trimSize > 0)
                                {
                                    StringFormatter.logWithValue(new StringBuilder("trim: ").append(fontPath.xs.length)
                                            .append("-> "), "b", fontPath.size);
                                    fontPath.xs = Arrays.copyOf(fontPath.xs, fontPath.size);
                                    fontPath.ys = Arrays.copyOf(fontPath.ys, fontPath.size);
                                    fontPath.zs = Arrays.copyOf(fontPath.zs, fontPath.size);
                                }

                                // The entry is stored even when empty; the fallback below then
                                // fills the same cached object.
                                hash.put(digit, fontPath);

                                //no data generated: empty bounds
                                if (fontPath.isEmpty())
                                {
                                    // A path with no geometry is replaced by the traced glyph
                                    // outline.
                                    fontPath.set(fixed);
                                }
                            }
                        }

                        // The full path is copied first. It is replaced by a cut version only when
                        // alpha is not exactly 1 and the table has points.
                        if (data != null)
                        {
                            path = new Path();
                            path.addPath(data);
                            float[] xs = data.xs;
                            if (xs != null)
                            {
                                int count = xs.length;
                                if (count != 0)
                                {
                                    Path res = new Path();

                                    if (alpha != 1.0f)
                                    {
                                        // prey and prez start as a fully open cut (0, 1). The
                                        // first reveal point below alpha replaces them.
                                        float prey = 0.0f;
                                        float prez = 1.0f;
                                        float presentX = 0.0f;
                                        // Finds the first reveal point whose threshold reaches
                                        // alpha. Earlier points only update the previous values.
                                        for (int m = 0; m < count; m++)
                                        {
                                            float xImprv = data.xs[m];
                                            if (!(xImprv >= alpha))
                                            {
                                                presentX = xImprv;
                                                prey = data.ys[m];
                                                prez = data.zs[m];
                                                continue;
                                            }
                                            // Cut the path between the two reveal points around the current progress
                                            PathMeasure pm = new PathMeasure(data, false);
                                            float[] p = new float[2];
                                            float l = pm.getLength();
                                            float delta = alpha - presentX;
                                            // Linear position between the previous point and point
                                            // m; for example, thresholds 0.2 and 0.6 with alpha
                                            // 0.5 give 0.75.
                                            float distance =
                                                    delta / (data.xs[m] - presentX);

                                            float start = StringFormatter.interpolate(
                                                    data.ys[m], prey, distance, prey);

                                            // The back fraction is interpolated the same way; for
                                            // example, prez 0.9, zs 0.7 and distance 0.75 give
                                            // 0.75.
                                            float z = prez - (prez - data.zs[m]) * distance;
                                            // Keeps the path from 0 to the front cut, draws a
                                            // straight line to the back cut, and continues to the
                                            // end. The section between the two fractions is
                                            // therefore left out.
                                            pm.getSegment(0, start * l, res, true);
                                            pm.getPosTan(z * l, p, null);
                                            res.lineTo(p[0], p[1]);
                                            pm.getSegment(z * l, l, res, false);
                                            res.close();
                                            break;
                                        }
                                        // If no threshold reaches alpha, res is still empty and
                                        // nothing is drawn for this digit.
                                        path = res;
                                    }
                                }
                            }
                        }
                        else
                        {
                            path = new Path();
                        }
                    }
                    else
                    {
                        // Non-digits are logged and leave path null, so nothing is drawn for them.
                        androidx.browser.trusted.c.x("getSingleDrawingPath: Not digit :", digit, "b");
                        path = null;
                    }

                    if (path != null)
                    {
                        // Drawn with textPaint in whatever alpha and shadow it currently has.
                        canvas.drawPath(path, paint);
                    }
                    canvas.restore();
                }
                return;

            case 2:
            // Text modes: mode 2 draws effectPaint under textPaint at the same position, while
            // mode 0 draws textPaint only.
            case 0:
                canvas.drawColor(Color.TRANSPARENT);

                for (int i = 0; i < this.digits.length; i++)
                {
                    PointF position = this.digitPositions[i];
                    float x = position.x;
                    float y = position.y;

                    PointF offset = this.digitOffsets[i];
                    if (offset != null)
                    {
                        x += offset.x;
                        y += offset.y;
                    }

                    float alpha =
                            (this.animating && !this.digitChanged[i]) ? 1.0f : this.alpha;
                    // Only textPaint follows the progress; for example, a clock alpha of 255 at
                    // alpha 0.5 gives 127. effectPaint keeps its own alpha.
                    this.textPaint.setAlpha((int) (Color.alpha(this.clockColor) * alpha));

                    if (this.mode == 2)
                    {
                        canvas.drawText(this.digits[i], x, y, this.effectPaint);
                    }
                    // An empty slot draws an empty string, which leaves nothing on the canvas.
                    canvas.drawText(this.digits[i], x, y, this.textPaint);
                }
                return;
        }
    }

    /**
     * Lays out the four digits as two centred lines and writes each digit's left edge and baseline
     * into digitPositions. Both draw and setTime2 depend on these positions.
     */
    public final void calculateTextPosition2()
    {
        // A layout cannot be built without textPaint. Before update nothing happens here, and
        // layoutDirty stays set.
        if (this.textPaint == null)
        {
            AppLog.w("a", "calculateTextPosition: paint is not created");
            return;
        }

        AppLog.d("a", "calculateTextPosition() : "
                + this.textPaint.getFontMetricsInt().toString());
        AppLog.d("a", "calculateTextPosition() : "
                + this.digits[0] + this.digits[1] + this.digits[2] + this.digits[3]);

        // The newline splits hours and minutes into two layout lines.
        String[] digits = { this.digits[0], this.digits[1], "\n",
                this.digits[2], this.digits[3] };
        StringBuilder builder = new StringBuilder();
        // Empty slots are laid out as a zero in the default locale's digits, so a blank hour tens
        // still reserves its place; for example, digits "", "9", "4", "5" give "09\n45".
        String NULL = String.format(Locale.getDefault(), "%d", Integer.valueOf(0));
        String cur;
        for (int i = 0; i < 5; i++)
        {
            cur = digits[i];
            if (cur.isEmpty())
            {
                builder.append(NULL);
            }
            else
            {
                builder.append(digits[i]);
            }
        }

        String iText = builder.toString();

        StaticLayout.Builder staticBuilder;
        // The layout is rebuilt only when marked dirty or missing. Otherwise the existing layout
        // is reused, even if the text differs.
        if (this.layoutDirty || this.textLayout == null)
        {
            TextPaint paint = new TextPaint(this.textPaint);
            paint.setLetterSpacing(this.letterSpacing);
            // letterSpacing is set on a TextPaint copy, so textPaint itself is unchanged. The last
            // argument of obtain is the width the centred lines are aligned within.
            staticBuilder = StaticLayout.Builder.obtain(iText, 0, iText.length(), paint, this.canvasDrawer.b_3);

            staticBuilder.setAlignment(Layout.Alignment.ALIGN_CENTER);
            staticBuilder.setLineSpacing(this.lineSpacing, this.lineSpacingMultiplier);
            AppLog.d("a", "calculateTextPosition: new layout: " + this.letterSpacing + "/" +
                    this.lineSpacing + "/" + this.lineSpacingMultiplier);
            this.textLayout = staticBuilder.build();

            this.layoutDirty = false;
        }

        // Half of what remains after the layout height is subtracted is added to every baseline,
        // which centres the block vertically; for example, 400 minus 200 gives an offset of 100.
        int verticalCenterOffset = (this.canvasDrawer.c - this.textLayout.getHeight()) / 2;

        Path selectionPath = new Path();
        RectF bounds = new RectF();
        String textChar;
        // positionIndex counts only non-newline characters, so the four digits map to slots 0 to
        // 3. This holds only while each slot holds at most one character.
        for (int i = 0, lineIndex = 0, positionIndex = 0; i < iText.length(); i++)
        {
            textChar = String.valueOf(iText.charAt(i));
            if (textChar.equals("\n"))
            {
                lineIndex++;
            }
            else
            {
                // The bounds of the selection path for one character give its left edge, which
                // becomes the drawing x.
                this.textLayout.getSelectionPath(i, i + 1, selectionPath);

                selectionPath.computeBounds(bounds, true);
                PointF position = this.digitPositions[positionIndex];
                // y is the line baseline plus the centring offset, matching the baseline origin
                // that drawText expects.
                position.set(bounds.left, this.textLayout.getLineBaseline(lineIndex) + verticalCenterOffset);

                AppLog.d("a", "calculateTextPosition: " + i +
                        " / " + positionIndex + " " + bounds);

                positionIndex++;

            }
        }
    }

    @Override
    public final void onAnimatorEnd(LayerAnimation animation)
    {
        LayerAnimation anim = this.animator;
        // Only the owned animator is handled; other animations are ignored.
        if (anim == animation)
        {
            // Restores full opacity so the final frame shows complete digits. textPaint must
            // already exist.
            this.textPaint.setAlpha(255);
            this.alpha = 1.0f;

            // The scheduler is reached through the transform, which must be set.
            AnimatorScheduler core = (AnimatorScheduler) this.transform.c;
            if (anim != null)
            {
                ArrayList animators = core.animators;
                if (animators.contains(anim))
                {
                    // While the scheduler runs, the animator is only disabled
                    if (core.running)
                    {
                        anim.running = false;
                    }
                    else
                    {
                        animators.remove(anim);
                    }
                    AppLog.d("c", "removeAnimator() : animator is removed from AnimatorCore" + animators.size());
                }
                else
                {
                    AppLog.w("c", "removeAnimator() : animator is NULL");
                }
            }
            else
            {
                AppLog.w("c", "removeAnimator() : animator is NULL");
            }

            // The parent is notified only after this layer has restored alpha and released the
            // animator.
            if (this.parent != null)
            {
                this.parent.onAnimatorEnd(animation);
            }

            // Returns to plain text drawing after the animation, so modes 1 and 2 last for one run
            // only.
            this.mode = 0;
        }
    }

    @Override
    public final void onAnimatorHide(LayerAnimation animation)
    {
        // Alpha drops to 0 before the animation is checked, which hides text in modes 0 and 2.
        // Only the owned animator's hide is forwarded to the parent.
        this.alpha = 0.0f;
        if (animation != this.animator)
        {
            return;
        }

        if (this.parent != null)
        {
            this.parent.onAnimatorHide(animation);
        }
    }

    @Override
    public final void onAnimatorUpdate(LayerAnimation animation, float value)
    {
        if (this.animator != animation)
        {
            return;
        }

        // The eased animator value becomes alpha directly and is read by the next draw.
        this.alpha = value;
        if (this.parent != null)
        {
            this.parent.onAnimatorUpdate(animation, value);
        }
    }

    public final void setClockColor2(int color)
    {
        AppLog.d("a", "setClockColor() : " + Integer.toHexString(color));
        // The colour is stored first, so a later update picks it up even when this is called
        // before the paints exist.
        this.clockColor = color;
        if (this.textPaint == null)
        {
            return;
        }
        this.textPaint.setColor(color);
    }

    public final void setClockShadow2(float radius, float dx, float dy, int color)
    {
        // Unlike the colour setters, nothing is stored when textPaint is missing, so update keeps
        // applying the earlier shadow values.
        if (this.textPaint == null)
        {
            String prefix = "[" + "a" + "] ";
            String message = "setClockShadow: null paint";
            Log.w("Nexus", prefix + message);
            return;
        }

        AppLog.d("a", "setClockShadow() : "
                + radius + "/" + dx + "/" + dy + "#" + Integer.toHexString(color));
        this.shadowColor = color;
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        // effectPaint keeps the shadow it copied when update created it.
        this.textPaint.setShadowLayer(radius, dx, dy, color);
    }

    public final void setEffectColor2(int color)
    {
        AppLog.d("a", "setEffectColor() : " + Integer.toHexString(color));
        // The colour is stored first, so update applies it when it creates effectPaint later.
        this.effectColor = color;
        if (this.effectPaint == null)
        {
            return;
        }
        this.effectPaint.setColor(color);
    }

    public final void setTime2(String time, boolean isHour)
    {
        // isHour selects slots 0 and 1; otherwise slots 2 and 3 are used.
        int i = isHour ? 0 : 2;

        AppLog.d("a", "setTime() pre: "
                + this.digits[0] + this.digits[1] + this.digits[2] + this.digits[3]);
        // Marks the layout stale, so the next calculateTextPosition2, here or in draw, rebuilds
        // it.
        this.layoutDirty = true;
        if (time == null || time.length() == 0)
        {
            AppLog.w("a", "setTime() : NULL: isHour:" + isHour);
            setDigit(i, "");
            setDigit(i + 1, "");
        }
        else
        {
            AppLog.d("a", "setTime() : " + time);
            // A single character: hour "7" becomes "" and "7", while minute "7" becomes a locale
            // zero and "7".
            if (time.length() == 1)
            {
                // Minutes are padded with a leading zero, hours are not
                String NULL = String.format(Locale.getDefault(), "%d", Integer.valueOf(0));
                setDigit(i, isHour ? "" : NULL);
                setDigit(i + 1, time.substring(0, 1));
            }
            else
            {
                // Only the first two characters are used; "123" yields "1" and "2".
                setDigit(i, time.substring(0, 1));
                setDigit(i + 1, time.substring(1, 2));
            }
            AppLog.d("a", "setTime() : " + this.digits[0] + this.digits[1] + this.digits[2]
                    + this.digits[3]);
            // Before update there is no paint, so positions are left for draw, which sees
            // layoutDirty.
            if (this.prepared)
            {
                this.calculateTextPosition2();
            }
        }

        // Offsets are refreshed in every branch, including after the slots are cleared.
        updateDigitOffsets();
    }

    /**
     * Stores one slot, index 0 to 3. While animating it also records whether the text actually
     * changed, which draw uses to keep unchanged digits at full opacity.
     */
    public final void setDigit(int index, String text)
    {
        if (this.animating)
        {
            this.digitChanged[index] = !text.equals(this.digits[index]);
        }

        this.digits[index] = text;
    }

    /**
     * Modes 1 and 2 register and start the animator. Any other mode just selects plain text
     * without touching the animator.
     */
    public final void start2(int mode)
    {
        switch (mode)
        {
            case 1:
            case 2:
                LayerAnimation anim = this.animator;
                // A previously started animator is reset before it is reused.
                if (anim.started)
                {
                    anim.reset();
                }
                AnimatorScheduler core = (AnimatorScheduler) this.transform.c;
                ArrayList animators = core.animators;
                // The animator is marked running and added to the list once, and the scheduler is
                // started if it is idle.
                anim.running = true;
                if (!animators.contains(anim))
                {
                    animators.add(anim);
                }
                if (!core.running)
                {
                    core.start();
                }
                AppLog.d("c", "addAnimator() : animator is added to AnimatorCore" + animators.size());
                this.mode = mode;

                AppLog.d("a", "start()");
                // An animator still marked started keeps its current timing.
                if (anim.started)
                {
                    return;
                }
                // A startTime of -1 means the animator was never started. It begins after its
                // start delay, and the layer is hidden first so the digits start from alpha 0.
                if (anim.startTime == -1L)
                {
                    anim.startTime = System.currentTimeMillis() + anim.animator.getStartDelay();
                    TextClockLayer layer = anim.layer;
                    if (layer != null)
                    {
                        layer.onAnimatorHide(anim);
                    }
                }
                else if (anim.pauseTime != -1L)
                {
                    // Resume after a pause: shift the start by the paused time
                    anim.startTime = anim.startTime +
                            (System.currentTimeMillis() - anim.pauseTime);
                }
                // Marked started on every path. For example, a run started at 1000 ms, paused at
                // 1300 and resumed at 2000 gets startTime 1700, keeping its 300 ms of elapsed
                // time.
                anim.started = true;
                break;
            default:
                // Mode 0 draws text at once, at the current alpha.
                this.mode = 0;
                break;
        }
    }

    /**
     * Looks up each digit's string in offsetMap. Misses and null digits both leave a null offset,
     * which draw treats as no offset.
     */
    public final void updateDigitOffsets()
    {
        for (int i = 0; i < this.digits.length; i++)
        {
            String digit = this.digits[i];
            if (digit != null)
            {
                this.digitOffsets[i] = this.offsetMap.get(digit);
            }
            else
            {
                this.digitOffsets[i] = null;
            }
        }
    }
}
