package app.weather.api;

import f.a.b.q;
import f.a.b.v;

import app.callback.ForecastListener;

public final class CurrentWeatherErrorListener implements q.a {
    @Override
    public void onErrorResponse(v error) {
        // Read at call time; nothing is reported when no listener is set.
        ForecastListener listener = WeatherUtils.fallbackListener;
        if (listener != null) {
            listener.onError(error.getMessage());
        }
    }
}
