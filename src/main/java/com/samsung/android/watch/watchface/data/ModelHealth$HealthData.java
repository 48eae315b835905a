package com.samsung.android.watch.watchface.data;

class ModelHealth$HealthData {
        /**
         * Both fields start as empty strings rather than null, so subclass toString output for a
         * fresh instance contains no null here.
         */
        public String error = "";
        public String link = "";

        public ModelHealth$HealthData() {}
    }
