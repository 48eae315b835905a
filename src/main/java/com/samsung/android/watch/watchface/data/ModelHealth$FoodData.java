package com.samsung.android.watch.watchface.data;

/**
 * Health record with a goal and a current value. The accessors are static and take the instance as
 * an argument, so a null argument throws NullPointerException.
 */
public class ModelHealth$FoodData extends ModelHealth$HealthData implements Cloneable {
        private float goal;
        /**
         * Starts at -1 while goal starts at 0, so an unset value differs from one explicitly set
         * to 0.
         */
        private float value = -1;

        public static float getGoal(ModelHealth$FoodData foodData) {
            return foodData.goal;
        }

        public static float getValue(ModelHealth$FoodData foodData) {
            return foodData.value;
        }

        public static void setGoal(ModelHealth$FoodData foodData, float goal) {
            foodData.goal = goal;
        }

        public static void setValue(ModelHealth$FoodData foodData, float value) {
            foodData.value = value;
        }

        /**
         * Every field is a primitive or an immutable String, so the shallow copy shares nothing
         * mutable.
         */
        @Override
        public final Object clone() {
            try {
                return (ModelHealth$FoodData) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("FoodData{value=");
            stringBuilder.append(this.value);
            stringBuilder.append(", goal=");
            stringBuilder.append(this.goal);
            stringBuilder.append(", error='");
            stringBuilder.append(this.error);
            stringBuilder.append('\'');
            stringBuilder.append(", link='");
            return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
        }
    }
