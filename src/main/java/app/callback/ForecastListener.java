/*
 * Callback pair that delivers either a WeatherReport result or an error message.
 */
package app.callback;

import app.weather.model3.WeatherReport;

public interface ForecastListener {

    void onResponse(WeatherReport result);

    void onError(String errorMessage);
}
