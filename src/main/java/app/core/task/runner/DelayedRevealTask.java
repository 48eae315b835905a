package app.core.task.runner;

import com.sec.android.diagmonagent.common.util.executor.ExecutorTask;
import com.samsung.android.waterplugin.watchdevicecare.common.view.ProgressTextView;

/**
 * A task posted to a thread or handler, picked by kind:
 * 16 rethrows a background thread's uncaught throwable on the thread it is posted to (the main
 * thread), so it is not lost;
 * 20 reveals one more character of a ProgressTextView's suffix ("..."), starting over after the
 * whole suffix shows, and posts itself again after the view's duration;
 * 21 runs an executor task and then its onFinish.
 */
public final class DelayedRevealTask implements Runnable {
    private final Object target;
    private final int kind;

    public DelayedRevealTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                Throwable throwable = (Throwable) target;
                if (throwable instanceof RuntimeException) {
                    throw (RuntimeException) throwable;
                }
                if (throwable instanceof Error) {
                    throw (Error) throwable;
                }
                throw new RuntimeException(throwable);
            }
            case 20: {
                ProgressTextView view = (ProgressTextView) target;
                view.setText(ProgressTextView.spannableStringOf(view));
                view.spanOffset = view.spanOffset >= view.suffix.length() ? 0 : view.spanOffset + 1;
                view.postDelayed(this, view.duration);
                return;
            }
            case 21: {
                ExecutorTask task = (ExecutorTask) target;
                task.run();
                task.onFinish();
                return;
            }
            default:
                throw new IllegalStateException("no task of kind " + kind);
        }
    }
}
