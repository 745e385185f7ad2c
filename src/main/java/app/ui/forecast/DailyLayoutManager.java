/*
 * A LinearLayoutManager with vertical scrolling disabled; the load callback switches it to
 * horizontal for the hour-only list.
 */
package app.ui.forecast;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class DailyLayoutManager extends LinearLayoutManager {

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public DailyLayoutManager(
            ForecastLoadCallback callback,
            Context context
    ) {
        super(context,
            VERTICAL,
            false
        );
    }
}
