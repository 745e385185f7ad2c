/*
 * Handles taps on the details button by passing the callback's fragment to
 * ForecastFragment.openHours, which starts HoursActivity with the report.
 */
package app.ui.forecast;

import android.view.View;

class HoursClickListener implements View.OnClickListener {

    private final ForecastLoadCallback callback;

    HoursClickListener(ForecastLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        ForecastFragment.openHours(callback.fragment);
    }
}
