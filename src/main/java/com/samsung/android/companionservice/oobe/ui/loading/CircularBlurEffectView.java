/*
 * Draws a full-screen loading effect by running a fragment shader from a raw resource, either
 * straight to the screen or, when downscaled, into a smaller offscreen buffer that a second shader
 * then draws at full size. Two ValueAnimators drive it: an endless one supplies a time value and
 * eases the current progress toward a target, and a six-second one supplies a finish value. Each
 * change calls update(), and the renderer's per-frame callback copies these values into shader
 * uniforms under a shared lock. Buffers, the dithering texture and the compile-error handler are
 * created on the first frame, so calls that need buffer A only work after that. Listener callbacks
 * are posted through an Activity cast of the context.
 */
package com.samsung.android.companionservice.oobe.ui.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.ui.loading.shader.ExternalTexture;
import com.samsung.android.companionservice.oobe.ui.loading.shader.ShaderBuffer;
import com.samsung.android.companionservice.oobe.ui.loading.shader.ShaderBufferWrapper;
import com.samsung.android.companionservice.oobe.ui.loading.shader.ShaderRenderer;
import com.samsung.android.companionservice.oobe.ui.loading.shader.ShaderTextureUtil;

import javax.microedition.khronos.opengles.GL10;

public class CircularBlurEffectView extends GLSurfaceView {

    final String TAG = "CircularBlurEffectView_SHADER_LOG";

    Context mContext;
    ValueAnimator mValueAnimator;
    ValueAnimator mFinishAnimator;
    ShaderRenderer mRenderer;

    /**
     * Lock shared by setters on the UI side and onFrame on the GL thread, so uniform values are
     * not changed while a frame reads them.
     */
    final Object mSync;

    /**
     * Clamped to 0.1..1; exactly 1 makes buffer A draw directly with no second buffer.
     */
    final float mDownScaleValue;

    ShaderBuffer bufferA, bufferB;
    STATE mState = STATE.PROGRESSING;
    CallBack mCallBack = null;
    float mAnimationValue = 0.0f;
    /**
     * Multiplied by the animator's play time in milliseconds; with the default 0.001, 2000 ms
     * gives an animationValue of 2.0.
     */
    float mAnimationValueSpeed;
    float mCurrentProgress = 0.0f;
    float mTargetProgress = 0.0f;
    /**
     * Fraction of the remaining gap to mTargetProgress closed on each animator tick; zero or less
     * makes setProgress jump straight to the target.
     */
    float mProgressAnimationSpeed = 0.0f;
    float mFinishAnimationValue = 0;
    long mFinishAnimationDuration = 6000L;
    int mDitheringLevel;
    int mFragRawFileId;
    /**
     * Coalesces render requests: set when requestRender is issued, cleared by the GL thread in
     * onFrame, so many updates between two frames cost one request.
     */
    boolean mIsInvalidateCalledAlready = false;

    int mDownScaledWidth, mDownScaledHeight;

    ShaderBufferWrapper shaderBufferWrapperA = null, shaderBufferWrapperB = null;
    ShaderBufferWrapper shaderBufferWrapperRenderBuffer;
    ExternalTexture mDitheringBitmapShader = null;

    public CircularBlurEffectView(Context context, int fragRawFileId, float downScaleValue) {
        super(context);
        mContext = context;
        mSync = new Object();
        // For example 0.05 becomes 0.1 and 1.5 becomes 1.0.
        mDownScaleValue = Math.max(Math.min(downScaleValue, 1.0F), 0.1F);
        mFragRawFileId = fragRawFileId;
        // initGlsl must run first because init registers its callback on the renderer it creates.
        initGlsl();
        init();
    }

    public float getAnimationDelta() {
        return mAnimationValueSpeed;
    }

    public float getCurrentProgress() {
        return mCurrentProgress;
    }

    public int getDitheringLevel() {
        return mDitheringLevel;
    }

    public float getFinishAnimationValue() {
        return mFinishAnimationValue;
    }

    public float getProgressAnimationSpeed() {
        return mProgressAnimationSpeed;
    }

    public STATE getState() {
        return mState;
    }

    public float getTargetProgress() {
        return mTargetProgress;
    }

    public void init() {
        mValueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                // Uses elapsed play time rather than the 0..1 animated fraction, so the shader
                // time is not limited to that range.
                mAnimationValue = valueAnimator.getCurrentPlayTime() * mAnimationValueSpeed;
                updateProgress();
                update();
            }
        });
        mFinishAnimationValue = 0.0f;
        mFinishAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        mFinishAnimator.setDuration(mFinishAnimationDuration);
        mFinishAnimator.setRepeatCount(0);
        mFinishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                // Runs 0 to 1 over mFinishAnimationDuration, once.
                mFinishAnimationValue = (Float) valueAnimator.getAnimatedValue();
                update();
            }
        });
        mFinishAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallBack != null) mCallBack.onFinishAnimationEnd();
                    }
                });
                // FINISHED is set here right away, while the client callback runs later when the
                // UI thread picks up the posted Runnable.
                mState = STATE.FINISHED;
            }
        });

        mRenderer.setCallback(new ShaderRenderer.Callback() {
            @Override
            public void onFirstFrame(GL10 gl) {
                ShaderRenderer.Callback.super.onFirstFrame(gl);
                // The view has a size by the first frame, so the buffers are first created here;
                // shaderBufferWrapperA is null before this call.
                int width = getWidth(), height = getHeight();
                resizeRenderBuffer(width, height);
                // Set error handler to detect a compile error in the shader
                shaderBufferWrapperA.getBuffer().setOnShaderCompileFailedListener(new ShaderBuffer.OnShaderCompileFailedListener() {
                    @Override
                    public void onShaderCompileFailed(String bufferName, String error) {
                        Log.e(TAG, "Shader compile has failed");
                        // Bring back to the UI thread to execute
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the animator stops and both buffers leave the
                                // renderer; buffer B is also scheduled for release before removal.
                                stopAnimation();
                                shaderBufferWrapperA.removeFromRenderer(mRenderer);
                                if (shaderBufferWrapperB != null) {
                                    shaderBufferWrapperB.scheduleRelease();
                                    shaderBufferWrapperB.removeFromRenderer(mRenderer);
                                }
                                if (mCallBack != null) mCallBack.onShaderLoadFailed();
                            }
                        });
                    }
                });
                // Needs buffer A to bind to, so it can only load here; setDitheringLevel(1) then
                // pushes the level and requests a render.
                initDitheringTexture();
                setDitheringLevel(1);
            }

            @Override
            public void onFrame(GL10 gl) {
                ShaderRenderer.Callback.super.onFrame(gl);
                // Synchronize uniform updates
                synchronized (mSync) {
                    int width = getWidth(), height = getHeight();
                    // Clearing the flag lets the next update() issue another render request.
                    mIsInvalidateCalledAlready = false;
                    shaderBufferWrapperA.setFloat("animationValue", mAnimationValue);
                    // The shader receives the eased progress, not the raw value.
                    shaderBufferWrapperA.setFloat("progress", sineOutIn(mCurrentProgress));
                    shaderBufferWrapperA.setFloat("finishAnimation", mFinishAnimationValue);
                }
            }

            @Override
            public void onResize(GL10 gl, int width, int height) {
                ShaderRenderer.Callback.super.onResize(gl, width, height);
                resizeRenderBuffer(width, height);
            }
        });

        // reset cancels both animators and snaps progress to 0 before the first render request.
        setAnimationSpeed(0.001F);
        reset();
        update();
    }

    public void initDitheringTexture() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Unscaled, non-premultiplied decoding keeps the texture's pixel size and raw channel
        // values for the shader.
        options.inScaled = false;
        options.inPremultiplied = false;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dithered_liner_gradient_lv1, options);

        // When called again, the previous texture is unbound and released before the new one
        // replaces it.
        if (mDitheringBitmapShader != null) {
            shaderBufferWrapperA.unbindTexture(mDitheringBitmapShader);
            mDitheringBitmapShader.release();
        }

        mDitheringBitmapShader = new ExternalTexture("ditheringTexture", mRenderer);
        mDitheringBitmapShader.loadFromBitmap(bitmap, new ShaderTextureUtil.TextureParams()
                .setMinFilter(GLES20.GL_NEAREST)
                .setMagFilter(GLES20.GL_NEAREST)
                .setWrapS(GLES20.GL_CLAMP_TO_EDGE)
                .setWrapT(GLES20.GL_CLAMP_TO_EDGE)
                .setUseMipMap(false)
        );
        shaderBufferWrapperA.bindTexture(mDitheringBitmapShader);
        // Bitmap size is read before the bitmap is recycled on the next line.
        shaderBufferWrapperA.setVec("ditheringTextureSize", bitmap.getWidth(), bitmap.getHeight());
        mDitheringBitmapShader.recycleBitmap();
        shaderBufferWrapperA.setFloat("iDitheringLevel", mDitheringLevel);
    }

    public void initGlsl() {
        setEGLContextClientVersion(2);
        mRenderer = new ShaderRenderer(mContext);
        setRenderer(mRenderer);
        // Frames are drawn only on requestRender, so every visible change has to go through
        // update().
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public boolean isAnimationRunning() {
        return mValueAnimator.isRunning();
    }

    public boolean isFinishAnimationRunning() {
        return mFinishAnimator.isRunning();
    }

    public boolean isRunning() {
        return mValueAnimator.isRunning();
    }

    public void reset() {
        // Cancelling an animator also fires onAnimationEnd, which sets FINISHED; the state is
        // therefore set back to PROGRESSING after the cancel.
        stopFinishAnimation();
        mState = STATE.PROGRESSING;
        stopAnimation();
        setProgress(0.0F, 0.0F);
    }

    public void resizeRenderBuffer(int width, int height) {
        // Sizes are truncated; for example 1080x2340 at 0.5 gives 540x1170.
        mDownScaledWidth = (int) (width * mDownScaleValue);
        mDownScaledHeight = (int) (height * mDownScaleValue);
        if (shaderBufferWrapperA != null) {
            if (shaderBufferWrapperB != null) {
                // When both buffers exist, a resize detaches A from B and resizes A; with a single
                // buffer nothing is resized here and only the uniforms below are resent.
                shaderBufferWrapperA.detachFromBuffers(shaderBufferWrapperB);
                shaderBufferWrapperA.resize(mDownScaledWidth, mDownScaledHeight);
            }
        } else if (mDownScaleValue == 1.0F) {
            // Scale 1: buffer A gets -1 sizes instead of the downscaled ones and is the only
            // buffer.
            bufferA = new ShaderBuffer(mContext, "bufferA",
                    ShaderTextureUtil.loadShaderFromRawResource(mContext.getResources(), mFragRawFileId),
                    -1, -1);
            shaderBufferWrapperA = new ShaderBufferWrapper(bufferA);
            shaderBufferWrapperB = null;
            mRenderer.addBuffer(bufferA);
        } else {
            // Buffer A renders at the downscaled size; buffer B runs a second shader with -1 sizes
            // that reads A and draws it at view size.
            bufferA = new ShaderBuffer(mContext, "bufferA",
                    ShaderTextureUtil.loadShaderFromRawResource(mContext.getResources(), mFragRawFileId),
                    mDownScaledWidth, mDownScaledHeight);
            bufferB = new ShaderBuffer(mContext, "bufferB",
                    ShaderTextureUtil.loadShaderFromRawResource(mContext.getResources(), R.raw.shader_show_scaled_buffer),
                    -1, -1);
            shaderBufferWrapperA = new ShaderBufferWrapper(bufferA);
            shaderBufferWrapperB = new ShaderBufferWrapper(bufferB);

            mRenderer.addBuffer(bufferA);
            mRenderer.addBuffer(bufferB);
        }

        shaderBufferWrapperA.setVec("iResolution", mDownScaledWidth, mDownScaledHeight);
        // Longer axis divided by shorter; a 1080x2340 view gives screenRatio (1, 2.1667).
        if (height > width) {
            shaderBufferWrapperA.setVec("screenRatio", 1.0F, (float) height / (float) width);
        } else {
            shaderBufferWrapperA.setVec("screenRatio", (float) width / (float) height, 1.0F);
        }

        if (shaderBufferWrapperB != null) {
            // B samples A as a texture, and its resolution is the full view size, not the
            // downscaled one.
            shaderBufferWrapperB.bindTexture(shaderBufferWrapperA);
            shaderBufferWrapperB.setVec("iResolution", (float) width, (float) height);
        }
    }

    public void setAnimationSpeed(float animationSpeed) {
        mAnimationValueSpeed = animationSpeed;
    }

    public void setCallback(CallBack callback) {
        mCallBack = callback;
    }

    public void setDitheringLevel(int level) {
        synchronized (mSync) {
            // Clamped to 0..3, so -1 becomes 0 and 5 becomes 3. Needs shaderBufferWrapperA, which
            // exists only after the first frame.
            mDitheringLevel = Math.max(Math.min(level, 3), 0);
            shaderBufferWrapperA.setInt("iDitheringLevel", mDitheringLevel);
            update();
        }
    }

    public void setFrag(int frag) {
        synchronized (mSync) {
            // Before the buffers exist only the id is stored, and resizeRenderBuffer loads it
            // later; afterwards the shader is hot-swapped and its size uniforms are resent from
            // the stored downscaled size.
            if (shaderBufferWrapperA == null) {
                mFragRawFileId = frag;
            } else {
                shaderBufferWrapperA.hotSwapFrag(ShaderTextureUtil.loadShaderFromRawResource(mContext.getResources(), frag));
                shaderBufferWrapperA.setVec("iResolution", mDownScaledWidth, mDownScaledHeight);
                if (mDownScaledHeight > mDownScaledWidth) {
                    shaderBufferWrapperA.setVec("screenRatio", 1.0F, (float) (mDownScaledHeight) / (float) mDownScaledWidth);
                } else {
                    shaderBufferWrapperA.setVec("screenRatio", (float) mDownScaledWidth / (float) (mDownScaledHeight), 1.0F);
                }
            }
        }
    }

    public void setProgress(float progress, float speed) {
        synchronized (mSync) {
            mTargetProgress = progress;
            mProgressAnimationSpeed = speed;
            // A speed of zero or less skips easing and sets the current progress at once.
            if (speed <= 0.0F) mCurrentProgress = progress;
            update();
        }
    }

    public float sineOutIn(float t) {
        // Fast at both ends and slow in the middle: t=0.25 gives 0.354, t=0.5 gives 0.5, t=0.75
        // gives 0.646, t=1 gives 1.
        return (t < 0.5f) ? (float) Math.sin(t * Math.PI) * 0.5f : 1.0f - (float) Math.sin(t * Math.PI) * 0.5f;
    }

    public void startAnimation() {
        if (!mValueAnimator.isRunning()) mValueAnimator.start();
    }

    public void startFinishAnimation() {
        if (!mFinishAnimator.isRunning()) mFinishAnimator.start();
    }

    public void stopAnimation() {
        if (mValueAnimator.isRunning()) mValueAnimator.cancel();
    }

    public void stopFinishAnimation() {
        if (mFinishAnimator.isRunning()) mFinishAnimator.cancel();
    }

    public void update() {
        // Skips requestRender while a request is still pending from an earlier call.
        if (!mIsInvalidateCalledAlready) {
            mIsInvalidateCalledAlready = true;
            requestRender();
        }
    }

    public void updateProgress() {
        // Exponential approach: target 1, current 0.5 and speed 0.1 give 0.55, then 0.595; a gap
        // of 0.001 or less snaps to the target.
        float dp = mTargetProgress - mCurrentProgress;
        if (Math.abs(dp) <= 0.001F) {
            mCurrentProgress = mTargetProgress;
        } else {
            mCurrentProgress = mCurrentProgress + dp * mProgressAnimationSpeed;
        }

        // Fires once, since the state leaves PROGRESSING; reset re-arms it.
        if (mCurrentProgress >= 0.97 && mState == STATE.PROGRESSING) {
            mState = STATE.PROGRESS_END;
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) mCallBack.onProgressAnimationFinished();
                }
            });
        }
    }

    /**
     * Each method is invoked on the UI thread through runOnUiThread.
     */
    public interface CallBack {
        void onFinishAnimationEnd();

        void onProgressAnimationFinished();

        void onShaderLoadFailed();
    }

    /**
     * Moves PROGRESSING to PROGRESS_END when progress reaches 0.97, then to FINISHED when the
     * finish animator ends; reset returns it to PROGRESSING.
     */
    public enum STATE {
        PROGRESSING, PROGRESS_END, FINISHED
    }
}
