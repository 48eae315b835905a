package com.samsung.android.hardware.sensormanager;

/**
 * Stand-in for the vendor sensor manager's SemExerciseCalorieSensorParam (a platform API no
 * registry serves): the parameter types SemExerciseCalorieSensorAttribute passes to the exercise
 * calorie sensor. Their constants are the platform's; none is named by this project's code.
 */
public final class SemExerciseCalorieSensorParam {
    private SemExerciseCalorieSensorParam() {
    }

    /** A control command of the exercise calorie sensor. */
    public enum Control {
    }

    /** The user's gender in the sensor's profile. */
    public enum Gender {
    }
}
