package app.weather.api;

import f.a.b.q;
import f.a.b.v;

import app.callback.ForecastListener;

public final class HourlyForecastErrorListener implements q.a {
    @Override
    public void onErrorResponse(v error) {
        // Error messages go to the shared fallback listener, if one is set.
        ForecastListener listener = WeatherUtils.fallbackListener;
        if (listener != null) {
            listener.onError(error.getMessage());
        }
    }
}
