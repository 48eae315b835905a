package com.samsung.android.watch.watchface.watchfacelottie;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.waterplugin.tipsandusermanual.ui.TipsLottieAnimationView;

import kotlin.jvm.functions.Function0;

/**
 * One listener class serves several targets, and callbackType decides how the target and the
 * result are cast.
 */
public final class LottieResultCallback implements LottieListener {
    public final int callbackType;
    public final Object target;

    public LottieResultCallback(Object target, int type) {
        this.callbackType = type;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        // Type 0 needs a LottieWidget target with a LottieComposition result, and type 1 a
        // LottieWidget with a Throwable. Any other value needs a Function0 target (a video's fail callback) with a Throwable. A
        // mismatched pair throws ClassCastException.
        switch (this.callbackType) {
            case 0:
                LottieComposition composition = (LottieComposition) result;
                ((LottieWidget) this.target).onCompositionLoaded(composition);
                return;
            case 1:
                Throwable throwable = (Throwable) result;
                ((LottieWidget) this.target).setResourceReadyState(false);
                AppLog.warn("LottieWidget", "loading task failed!!" + throwable.getMessage());
                throwable.printStackTrace();
                return;
            default:
                TipsLottieAnimationView.onLoadFailed((Function0) this.target, (Throwable) result);
                return;
        }
    }
}
