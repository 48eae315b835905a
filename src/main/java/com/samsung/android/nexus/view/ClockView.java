/*
 * Custom view that draws a text clock through a TextClockLayer held inside a LayerGroup. Setters
 * store colour, shadow, spacing, size, time strings and the animation listener in fields and, once
 * the layer exists, also push each value to it. The layer and its group are built lazily on the
 * first onMeasure, which replays every stored field onto the new layer, so values set before then
 * take effect. Later measures only refresh the layer's bounds from the layout params. onDraw and
 * onTouchEvent use the group, which exists only after that first measure.
 */
package com.samsung.android.nexus.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.caverock.androidsvg.c;
import com.google.android.gms.internal.measurement.e1;
import com.google.android.gms.internal.smartdevice.s;
import com.samsung.android.nexus.base.animator.AnimationFrameCallback;
import com.samsung.android.nexus.base.animator.AnimationTarget;
import com.samsung.android.nexus.base.animator.AnimatorScheduler;
import com.samsung.android.nexus.base.animator.LayerAnimation;
import com.samsung.android.nexus.base.layer.BaseLayer;
import com.samsung.android.nexus.base.layer.LayerGroup;
import com.samsung.android.nexus.path.layer.TextClockLayer;
import android.util.Log;
import com.samsung.android.watchfaces.basicclock.BasicClockClockViewWidget;

import java.util.ArrayList;
import java.util.Arrays;

public class ClockView extends View {

    /**
     * Null until the first onMeasure; every setter checks it, so calls made earlier only update
     * the stored fields for replay.
     */
    public TextClockLayer layer;
    /**
     * Holds the layer list and the s instance carrying the Context in b_3 and the
     * AnimatorScheduler in c; created in the first onMeasure.
     */
    public LayerGroup layerContainer;
    public AnimationTarget animatorListener;
    /**
     * Read only in the first onMeasure, where it is applied and then set to null, so a spec
     * assigned after that measure is not used by this class.
     */
    public AnimationSpec animationSpec;
    /**
     * Kept for replay; the hour is passed to setTime2 with true and the minute with false.
     */
    public String hour;
    public String minute;
    public @ColorInt int clockColor;
    public @ColorInt int shadowColor;
    public float shadowDx;
    public float shadowDy;
    public float shadowRadius;
    /**
     * Boxed so that null means unset: the first onMeasure applies letter spacing only when
     * non-null, and line spacing only when both parts are non-null.
     */
    public Float letterSpacing;
    public Float lineSpacingFirst;
    public Float lineSpacingSecond;
    /**
     * -1 until setClockTextSize runs, then the TypedValue unit last used; clockTextSize holds the
     * converted pixel value, and its default of 50 reaches the layer unconverted.
     */
    public int clockTextSizeUnit;
    public float clockTextSize;

    /**
     * When non-null, it replaces this view as the owner handed to the e1 redraw callback built in
     * onMeasure.
     */
    public BasicClockClockViewWidget clockWidget;

    /**
     * Defaults: opaque near-white clock colour, black shadow at alpha 100 with zero offset and
     * radius, and spacing unset.
     */
    public ClockView(Context context) {
        super(context);
        this.clockColor = Color.argb(255, 250, 250, 250);
        this.shadowColor = Color.argb(100, 0, 0, 0);
        this.shadowDx = 0.0f;
        this.shadowDy = 0.0f;
        this.shadowRadius = 0.0f;
        this.letterSpacing = null;
        this.lineSpacingFirst = null;
        this.lineSpacingSecond = null;
        this.clockTextSizeUnit = -1;
        this.clockTextSize = 50.0f;
        this.clockWidget = null;
    }

    public ClockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.clockColor = Color.argb(255, 250, 250, 250);
        this.shadowColor = Color.argb(100, 0, 0, 0);
        this.shadowDx = 0.0f;
        this.shadowDy = 0.0f;
        this.shadowRadius = 0.0f;
        this.letterSpacing = null;
        this.lineSpacingFirst = null;
        this.lineSpacingSecond = null;
        this.clockTextSizeUnit = -1;
        this.clockTextSize = 50.0f;
        this.clockWidget = null;
    }

    public ClockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.clockColor = Color.argb(255, 250, 250, 250);
        this.shadowColor = Color.argb(100, 0, 0, 0);
        this.shadowDx = 0.0f;
        this.shadowDy = 0.0f;
        this.shadowRadius = 0.0f;
        this.letterSpacing = null;
        this.lineSpacingFirst = null;
        this.lineSpacingSecond = null;
        this.clockTextSizeUnit = -1;
        this.clockTextSize = 50.0f;
        this.clockWidget = null;
    }

    public int getClockTextSizeUnit(){
        return this.clockTextSizeUnit;
    }

    /**
     * Uses unit 2, which TypedValue defines as COMPLEX_UNIT_SP, so the size scales with the user's
     * font scale.
     */
    public void setClockTextSize(float size) {
        Log.d("ClockView", "setClockTextSize() : " + size);
        setClockTextSize(2, size);
    }

    public void setClockTextSize(int unit, float size) {
        Log.d("ClockView", "setClockTextSize() : " + unit + " , " + size);
        Context context = getContext();
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        this.clockTextSizeUnit = unit;
        // Converts to pixels with the display metrics of this view's resources, or of the system
        // resources when there is no context; for example, unit 1 (dip) with size 20 at density 2
        // gives 40 px.
        this.clockTextSize = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        // Paints are resized only when the layer holds an s instance whose b_3 is non-null, and
        // positions are recomputed only after the layer is prepared; otherwise only textSize
        // changes.
        TextClockLayer textClockLayer = this.layer;
        if (textClockLayer != null) {
            textClockLayer.textSize = this.clockTextSize;
            Context layerContext = null;
            if (textClockLayer.transform == null) {
                Log.d("a", "Context is null.");
            } else {
                layerContext = (Context) textClockLayer.transform.b_3;
            }
            if (layerContext != null) {
                textClockLayer.textPaint.setTextSize(textClockLayer.textSize);
                textClockLayer.effectPaint.setTextSize(textClockLayer.textSize);
                if (textClockLayer.prepared) {
                    textClockLayer.calculateTextPosition2();
                }
            }
        }
    }

    @Override 
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getLayoutParams().width;
        int height = getLayoutParams().height;
        BaseLayer baseLayer = this.layer;
        // First measure only: builds the scheduler, the group and the layer, then replays all
        // stored settings onto the layer.
        if (baseLayer == null) {
            Object owner = this.clockWidget;
            if (owner == null) {
                owner = this;
            }
            Context context = getContext();
            LayerGroup layerGroup = new LayerGroup();
            layerGroup.layers = new ArrayList();
            Log.d("b", "LayerContainer() : create LayerContainer");
            // The same s instance carries this view's Context and the scheduler, and every layer
            // added to the group receives it.
            s nexusContext = new s(14, false);
            Log.d("s", "NexusContext() : create NexusContext");
            nexusContext.b_3 = context;
            // The scheduler starts in state 2 with frame delay 8; because state is 2, start()
            // always runs below.
            AnimatorScheduler animatorScheduler = new AnimatorScheduler();
            animatorScheduler.state = 2;
            animatorScheduler.frameDelay = 8;
            animatorScheduler.choreographer = null;
            animatorScheduler.running = false;
            animatorScheduler.animators = new ArrayList();
            animatorScheduler.frameCallback = new AnimationFrameCallback(animatorScheduler);
            Log.d("c", "AnimatorCore() : create AnimatorCore");
            // Choreographer.getInstance needs a thread with a Looper, so this first measure must
            // run on such a thread, as the UI thread is.
            animatorScheduler.choreographer = Choreographer.getInstance();
            if (animatorScheduler.state == 2) {
                animatorScheduler.start();
            }
            nexusContext.c = animatorScheduler;
            Log.d("a", "setNexusContext(): " + nexusContext);
            layerGroup.transform = nexusContext;
            // Redraw callback built from the owner (clockWidget or this view), installed on the
            // group's scheduler as postCallback.
            e1 redrawCallback = new e1(owner, 14);
            AnimatorScheduler animatorScheduler2 = (AnimatorScheduler) layerGroup.transform.c;
            animatorScheduler2.postCallback = redrawCallback;
            this.layerContainer = layerGroup;
            c bounds = new c();
            // Layer bounds come from the layout-param values read above, not from the measured
            // size.
            bounds.b_3 = width;
            bounds.c = height;
            new Rect();
            this.layer = new TextClockLayer(bounds);
            BaseLayer containerLayer = this.layerContainer;
            containerLayer.getClass();
            Log.d("b", "setRenderMode() : 1");
            s nexusContext2 = containerLayer.transform;
            nexusContext2.getClass();
            Log.d("s", "setRenderMode() : 1");
            AnimatorScheduler animatorScheduler3 = (AnimatorScheduler) nexusContext2.c;
            animatorScheduler3.getClass();
            Log.d("c", "setRenderMode() : 1");
            // Switches the scheduler to state 1, logged as render mode 1, and starts it again.
            animatorScheduler3.state = 1;
            animatorScheduler3.start();
            LayerGroup layerGroup2 = this.layerContainer;
            BaseLayer baseLayer2 = this.layer;
            // The layer was just created, so the else branch runs; giving it the group's s
            // instance is what lets the text-size step below find a Context.
            if (baseLayer2 == null) {
                layerGroup2.getClass();
                Log.e("b", "addLayer() : layer is NULL");
            } else {
                s nexusContext3 = layerGroup2.transform;
                Log.d("a", "setNexusContext(): " + nexusContext3);
                baseLayer2.transform = nexusContext3;
                layerGroup2.layers.add(baseLayer2);
            }
            LayerGroup layerGroup3 = this.layerContainer;
            layerGroup3.transform.getClass();
            layerGroup3.transform.getClass();
            layerGroup3.update();
            // Replays values stored by setters called before the layer existed; each step matches
            // that setter's branch for an existing layer.
            this.layer.setClockColor2(this.clockColor);
            this.layer.setClockShadow2(this.shadowDx, this.shadowDy, this.shadowRadius, this.shadowColor);
            Float lineSpacingFirst2 = this.lineSpacingFirst;
            // Line spacing is pushed only when both parts are set, and setting layoutDirty defers
            // the layout work instead of doing it here.
            if (lineSpacingFirst2 != null && this.lineSpacingSecond != null) {
                TextClockLayer textClockLayer = this.layer;
                float floatValue = lineSpacingFirst2.floatValue();
                float floatValue2 = this.lineSpacingSecond.floatValue();
                textClockLayer.lineSpacing = floatValue;
                textClockLayer.lineSpacingMultiplier = floatValue2;
                textClockLayer.layoutDirty = true;
            }
            Float letterSpacing = this.letterSpacing;
            if (letterSpacing != null) {
                TextClockLayer textClockLayer2 = this.layer;
                textClockLayer2.letterSpacing = letterSpacing.floatValue();
                textClockLayer2.layoutDirty = true;
            }
            TextClockLayer textClockLayer3 = this.layer;
            // Same text-size push as setClockTextSize; the Context check succeeds here unless b_3
            // on the shared s instance is null.
            textClockLayer3.textSize = this.clockTextSize;
            Context layerContext = null;
            if (textClockLayer3.transform == null) {
                Log.d("a", "Context is null.");
            } else {
                layerContext = (Context) textClockLayer3.transform.b_3;
            }
            if (layerContext != null) {
                textClockLayer3.textPaint.setTextSize(textClockLayer3.textSize);
                textClockLayer3.effectPaint.setTextSize(textClockLayer3.textSize);
                if (textClockLayer3.prepared) {
                    textClockLayer3.calculateTextPosition2();
                }
            }
            // The hour goes in with true and the minute with false, matching setHour and
            // setMinute.
            this.layer.setTime2(this.hour, true);
            this.layer.setTime2(this.minute, false);
            this.layer.parent = this.animatorListener;
            AnimationSpec animationSpec = this.animationSpec;
            // A pending spec replaces the replayed clock colour with spec.color, sets the duration
            // with zero delay and the interpolator, starts with loopCount, and is then cleared so
            // it runs only once.
            if (animationSpec != null) {
                this.layer.setEffectColor2(animationSpec.targetIndex);
                this.layer.setClockColor2(animationSpec.color);
                TextClockLayer textClockLayer4 = this.layer;
                int durationMs = animationSpec.durationMs;
                LayerAnimation valueAnimator = textClockLayer4.animator;
                valueAnimator.setDuration((long) durationMs);
                valueAnimator.setDelay(0);
                this.layer.animator.animator.setInterpolator(animationSpec.interpolator);
                this.layer.start2(animationSpec.loopCount);
                this.animationSpec = null;
                return;
            }
            return;
        }
        // Later measures reuse the layer's existing canvasDrawer object, rewriting its width and
        // height in place; the reassignment keeps the same reference.
        c bounds2 = baseLayer.canvasDrawer;
        bounds2.b_3 = getLayoutParams().width;
        bounds2.c = getLayoutParams().height;
        this.layer.canvasDrawer = bounds2;
    }

    /**
     * Stores both values for replay and only sets layoutDirty on an existing layer, so nothing is
     * recomputed during this call.
     */
    public void setLineSpacing(float lineSpacing, float lineSpacingMultiplier) {
        this.lineSpacingFirst = lineSpacing;
        this.lineSpacingSecond = lineSpacingMultiplier;
        TextClockLayer textClockLayer = this.layer;
        if (textClockLayer != null) {
            textClockLayer.lineSpacing = lineSpacing;
            textClockLayer.lineSpacingMultiplier = lineSpacingMultiplier;
            textClockLayer.layoutDirty = true;
        }
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        TextClockLayer textClockLayer = this.layer;
        if (textClockLayer != null) {
            textClockLayer.letterSpacing = letterSpacing;
            textClockLayer.layoutDirty = true;
        }
    }

    /**
     * The listener becomes the layer's parent now, or on the first onMeasure if no layer exists
     * yet.
     */
    public void setAnimatorListener(AnimationTarget animatorListener) {
        this.animatorListener = animatorListener;
        TextClockLayer textClockLayer = this.layer;
        if (textClockLayer != null) {
            textClockLayer.parent = animatorListener;
        }
    }

    /**
     * Unlike the other constructors, this one assigns no defaults and ignores style, so colours,
     * size and unit start at 0 and the Float, String and object fields start at null.
     */
    public ClockView(Context context, int style){
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Relies on layerContainer, which is assigned only in the first onMeasure.
        this.layerContainer.draw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // ACTION_DOWN, ACTION_UP and ACTION_CANCEL map to commands 0, 2 and 1. Moves
        // and other actions are not forwarded. Coordinates are truncated to int.
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                this.layerContainer.dispatchCommand(2, (int) motionEvent.getX(), (int) motionEvent.getY(), motionEvent.getEventTime());
            } else if (action == MotionEvent.ACTION_CANCEL) {
                this.layerContainer.dispatchCommand(1, (int) motionEvent.getX(), (int) motionEvent.getY(), motionEvent.getEventTime());
            }
        } else {
            this.layerContainer.dispatchCommand(0, (int) motionEvent.getX(), (int) motionEvent.getY(), motionEvent.getEventTime());
        }
        // After forwarding, the superclass result is returned, so the event counts as handled only
        // when View itself handles it.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
    }

    /**
     * Stored for replay; an animationSpec present at the first onMeasure then overrides this
     * colour on the layer with spec.color.
     */
    public void setClockColor(int color) {
        this.clockColor = color;
        TextClockLayer textClockLayer = this.layer;
        if (textClockLayer != null) {
            textClockLayer.setClockColor2(color);
        }
    }

    /**
     * Shadow parameters are stored for replay and go to the layer in the same argument order, with
     * colour last.
     */
    public void setClockShadow(float dx, float dy, float radius, @ColorInt int color) {
        this.shadowColor = color;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowRadius = radius;
        TextClockLayer textClockLayer = this.layer;
        if (textClockLayer != null) {
            textClockLayer.setClockShadow2(dx, dy, radius, color);
        }
    }

    public void setHour(String hour) {
        this.hour = hour;
        TextClockLayer textClockLayer = this.layer;
        if (textClockLayer != null) {
            textClockLayer.setTime2(hour, true);
        }
    }

    public void setMinute(String minute) {
        this.minute = minute;
        TextClockLayer textClockLayer = this.layer;
        if (textClockLayer != null) {
            textClockLayer.setTime2(minute, false);
        }
    }

    /**
     * Acts only on an existing layer: it sets animating and clears every digitChanged entry.
     * Nothing is stored, so a call made before the first onMeasure has no effect.
     */
    public void setUpdateChangedTimeOnly(boolean z) {
        TextClockLayer textClockLayer = this.layer;
        if (textClockLayer != null) {
            textClockLayer.animating = z;
            Arrays.fill(textClockLayer.digitChanged, false);
        }
    }
}
