/*
 * Lets one Runnable class carry either of two deferred EdittextDialogFragment tasks: selector 0
 * runs the focus request on resume, and any other value restores the recreated error code.
 */
package com.samsung.android.companionapps.musictransfer.dialog;

// Runnable posted by EdittextDialogFragment; $value selects the task.
public final class EdittextDialogRunnable implements Runnable {
    public final int $value;
    public final EdittextDialogFragment $capture;

    public EdittextDialogRunnable(EdittextDialogFragment capture, int value) {
        $value = value;
        $capture = capture;
    }

    @Override
    public void run() {
        switch ($value) {
            case 0:
                EdittextDialogFragment.requestFocusOnResume($capture);
                return;

            default:
                EdittextDialogFragment.restoreRecreatedErrorCode($capture);
        }
    }
}
