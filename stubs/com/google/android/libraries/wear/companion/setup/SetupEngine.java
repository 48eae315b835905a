// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): runs setup steps one after another. Each available step is started with a
// StepCompletionProvider, then currentStep reports it; finishing it moves the engine on.
package com.google.android.libraries.wear.companion.setup;

import com.google.android.libraries.wear.companion.common.ObservableValue;

import java.util.ArrayList;
import java.util.List;

public class SetupEngine {
    private final List<SetupStep> steps;
    private final ObservableValue<SetupStepChange> currentStep = new ObservableValue<>();
    private int index = -1;
    private boolean aborted;

    public SetupEngine(List<SetupStep> steps) {
        this.steps = new ArrayList<>(steps);
    }

    public static class SetupStepChange {
        private final SetupStep currentStep;

        public SetupStepChange(SetupStep currentStep) {
            this.currentStep = currentStep;
        }

        public SetupStep getCurrentStep() {
            return currentStep;
        }
    }

    public ObservableValue<SetupStepChange> getCurrentStep() {
        return currentStep;
    }

    public List<SetupStep> getSteps() {
        return new ArrayList<>(steps);
    }

    public synchronized void start() {
        if (index < 0 && !aborted) {
            moveTo(0, 1);
        }
    }

    public void abort(String reason, boolean keepWatch) {
        abort(keepWatch);
    }

    public synchronized void abort(boolean keepWatch) {
        if (aborted) {
            return;
        }
        aborted = true;
        if (index >= 0 && index < steps.size()) {
            steps.get(index).onStepStopped();
        }
        for (SetupStep step : steps) {
            step.cleanup();
        }
    }

    /** Starts the first available step from position `from`, searching in direction `dir`. */
    private synchronized void moveTo(int from, int dir) {
        if (index >= 0 && index < steps.size()) {
            steps.get(index).onStepStopped();
        }
        int next = from;
        while (next >= 0 && next < steps.size() && !steps.get(next).isAvailable()) {
            next += dir;
        }
        if (next < 0) {
            return;
        }
        index = next;
        if (next >= steps.size()) {
            return;
        }
        SetupStep step = steps.get(next);
        step.onStepStarted(new Completion(next));
        currentStep.set(new SetupStepChange(step));
    }

    private final class Completion implements StepCompletionProvider {
        private final int position;
        private boolean used;

        Completion(int position) {
            this.position = position;
        }

        @Override
        public boolean isValid() {
            synchronized (SetupEngine.this) {
                return !used && !aborted && index == position;
            }
        }

        @Override
        public void finish() {
            if (isValid()) {
                used = true;
                moveTo(position + 1, 1);
            }
        }

        @Override
        public boolean navigateBack() {
            if (!isValid() || position == 0) {
                return false;
            }
            used = true;
            moveTo(position - 1, -1);
            return true;
        }
    }
}
