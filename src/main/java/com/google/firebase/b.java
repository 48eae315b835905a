package com.google.firebase;

/**
 * Minified helper of the project: compares two values that may be null (null first); turns a row
 * of the weather provider into the Weather API's Weather; the processing state of a preference
 * proposal. b_3 is the carrier feature table that the message companion's feature loader reads per SIM
 * slot, made on first use.
 */
public final class b {
    public static com.samsung.android.app.watchmanager.plugin.libinterface.floatingfeature.FloatingFeatureBasic b_3;

    private b() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int i(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static com.samsung.android.weather.api.entity.weather.Weather a(android.content.Context context,
            forecastdao.ForecastEntity row, com.samsung.android.weather.api.entity.settings.Setting setting) {
        return query.WeatherQuery.toWeather(context, row, setting);
    }

    /** Whether an answer to the proposal is being sent (its accepted flag); null without a proposal. */
    public static androidx.databinding.ObservableField<Boolean> z(
            com.samsung.android.bixby.companion.marketplace.capsule.PreferenceProposal proposal) {
        return proposal == null ? null : proposal.getAccepted();
    }
}
