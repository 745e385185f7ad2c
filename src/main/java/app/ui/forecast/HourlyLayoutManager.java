/*
 * A LinearLayoutManager that refuses vertical scrolling; the load callback switches it to
 * horizontal for the hourly forecast row.
 */
package app.ui.forecast;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class HourlyLayoutManager extends LinearLayoutManager {

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public HourlyLayoutManager(ForecastLoadCallback callback, Context context) {
        super(context,
            VERTICAL,
            false
        );
    }
}
