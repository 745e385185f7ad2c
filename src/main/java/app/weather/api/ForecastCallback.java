/*
 * Final stage of the forecast chain, which merges the hourly forecast with the current conditions
 * and the daily forecast into one WeatherReport. The conditions and daily forecast come through
 * the ConditionsCallback. The current conditions become a CurrentWeather, each daily entry a
 * model3 DailyForecast and each hourly entry a model3 HourlyForecast. Fields the sources lack are
 * filled with zeros or empty strings. The report is stored in WeatherUtils.cachedWeather before
 * the listener is called, so the cache and the listener hold the same object.
 */
package app.weather.api;

import android.util.Log;

import app.location.DefaultValues;
import app.location.FormatUtils;
import app.measure.model.HourlyForecast;
import app.weather.model2.DailyForecast;
import app.weather.model2.Forecast;
import app.weather.model3.CurrentWeather;
import app.weather.model3.FeelsLike;
import app.weather.model3.RainVolume;
import app.weather.model3.SnowVolume;
import app.weather.model3.Temp;
import app.weather.model3.WeatherDesc;
import app.weather.model3.WeatherReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForecastCallback implements Callback<List<HourlyForecast>> {
    /**
     * Through conditionsCallback.locationCallback this stage reaches the place, listener, index
     * and API shared by the whole chain. Through conditionsCallback.conditions it reaches the
     * current conditions.
     */
    public final ConditionsCallback conditionsCallback;
    public final Forecast forecast;

    public ForecastCallback(ConditionsCallback conditionsCallback, Forecast forecast) {
        this.conditionsCallback = conditionsCallback;
        this.forecast = forecast;
    }

    @Override
    public void onResponse(Call<List<HourlyForecast>> call, Response<List<HourlyForecast>> response) {
        // Same fallback as the earlier stages: a non-200 status restarts the whole chain at the
        // next region index. The listener is told "Cannot get data" only when no index is left.
        if (response.code() != 200) {
            if (this.conditionsCallback.locationCallback.index + 1 < DefaultValues.regionNames.size()) {
                LocationWeatherCallback locationWeatherCallback = this.conditionsCallback.locationCallback;
                WeatherUtils.fetchForecast(locationWeatherCallback.listener, locationWeatherCallback.context, locationWeatherCallback.place, locationWeatherCallback.index + 1);
            } else if (this.conditionsCallback.locationCallback.listener != null) {
                this.conditionsCallback.locationCallback.listener.onError("Cannot get data");
            }
        } else if (response.body() != null) {
            List<HourlyForecast> hourlyForecasts = response.body();
            String weatherText = this.conditionsCallback.conditions.weatherText;
            int weatherIcon = this.conditionsCallback.conditions.weatherIcon.intValue();
            boolean isDay = this.conditionsCallback.conditions.isDayTime;
            // The icon number is grouped into a two-digit code. The code starts as "01", which is
            // kept for 1, 33 and for any number not listed below.
            String str = "01";
            switch (weatherIcon) {
                case 1:
                case 33:
                    break;
                case 2:
                case 3:
                case 4:
                case 34:
                case 35:
                case 36:
                    str = "02";
                    break;
                case 5:
                case 6:
                case 7:
                case 37:
                case 38:
                    str = "03";
                    break;
                case 8:
                    str = "04";
                    break;
                case 11:
                    str = "50";
                    break;
                case 12:
                case 39:
                    str = "09";
                    break;
                case 13:
                case 14:
                case 40:
                    str = "10";
                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                case 41:
                case 42:
                    str = "11";
                    break;
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 43:
                case 44:
                    str = "13";
                    break;
            }
            // The day/night flag adds a final letter, so icon 7 in daytime yields "03d" and icon
            // 12 at night yields "09n". The conditions text serves as both the short and the long
            // description.
            WeatherDesc weatherDesc = new WeatherDesc(0, weatherText, weatherText, str + (isDay ? 'd' : 'n'));
            // Sunrise and sunset come from the first daily entry, so the daily list must hold at
            // least one entry. Epoch values are read as int and widened to long, and the metric
            // variant of each measurement is used.
            CurrentWeather currentWeather = new CurrentWeather(
                    (long) this.conditionsCallback.conditions.epochTime.intValue(),
                    (long) this.forecast.dailyForecasts.get(0).sun.epochRise.intValue(),
                    (long) this.forecast.dailyForecasts.get(0).sun.epochSet.intValue(),
                    this.conditionsCallback.conditions.temperature.metric.value,
                    this.conditionsCallback.conditions.realFeelTemperature.metric.value,
                    this.conditionsCallback.conditions.pressure.metric.value.intValue(),
                    this.conditionsCallback.conditions.relativeHumidity.intValue(),
                    this.conditionsCallback.conditions.dewPoint.metric.value,
                    this.conditionsCallback.conditions.uvIndex,
                    this.conditionsCallback.conditions.cloudCover.intValue(),
                    this.conditionsCallback.conditions.visibility.metric.value.intValue(),
                    this.conditionsCallback.conditions.wind.speed.metric.value,
                    this.conditionsCallback.conditions.wind.direction.degrees.intValue(),
                    weatherDesc);
            ArrayList<app.weather.model3.HourlyForecast> hourlyWeathers = new ArrayList<>();
            ArrayList<app.weather.model3.DailyForecast> dailyWeathers = new ArrayList<>();
            // Builds one daily entry per source entry, in the original order. Wind, phrases, icon,
            // cloud cover and rain probability come from the day part only. The maximum
            // temperature fills both the first and the third Temp slot.
            for (DailyForecast wf : this.forecast.dailyForecasts) {
                app.weather.model3.DailyForecast dailyForecast = new app.weather.model3.DailyForecast(
                        (long) wf.epochDate.intValue(),
                        (long) wf.sun.epochRise.intValue(),
                        (long) wf.sun.epochSet.intValue(),
                        new Temp(wf.temperature.maximum.value, wf.temperature.minimum.value, wf.temperature.maximum.value, 0.0d, 0.0d, 0.0d),
                        new FeelsLike(wf.realFeelTemperature.maximum.value, wf.realFeelTemperature.minimum.value, 0.0d, 0.0d),
                        0,
                        0,
                        0.0d,
                        wf.day.wind.speed.value,
                        wf.day.wind.direction.degrees.intValue(),
                        new WeatherDesc(0, wf.day.shortPhrase, wf.day.longPhrase, FormatUtils.getWeatherIconCode(wf.day.icon.intValue())),
                        wf.day.cloudCover.intValue(),
                        0.0d,
                        wf.day.rainProbability,
                        0.0d
                );
                dailyWeathers.add(dailyForecast);
            }
            // Hourly entries keep the response order. Visibility is rounded to the nearest whole
            // number (2.5 becomes 3). The description text stays empty and only the icon code is
            // set, through FormatUtils.getWeatherIconCode.
            for (HourlyForecast hourlyForecast : hourlyForecasts) {
                app.weather.model3.HourlyForecast hourlyWeather = new app.weather.model3.HourlyForecast(
                        (long) hourlyForecast.epochDateTime.intValue(),
                        hourlyForecast.temperature.value,
                        hourlyForecast.realFeelTemperature.value,
                        0,
                        hourlyForecast.relativeHumidity.intValue(),
                        hourlyForecast.dewPoint.value,
                        hourlyForecast.cloudCover.intValue(),
                        (int) Math.round(hourlyForecast.visibility.value.doubleValue()),
                        hourlyForecast.wind.speed.value,
                        hourlyForecast.wind.direction.degrees.intValue(),
                        new WeatherDesc(0, "", "", FormatUtils.getWeatherIconCode(hourlyForecast.weatherIcon.intValue())),
                        0.0d,
                        new RainVolume(hourlyForecast.precipitationProbability),
                        new SnowVolume(hourlyForecast.snowProbability));
                hourlyWeathers.add(hourlyWeather);
            }
            // Name and coordinates come from the Place passed to fetchForecast, and the two middle
            // arguments are fixed as an empty string and 0.
            WeatherUtils.cachedWeather = new WeatherReport(this.conditionsCallback.locationCallback.place.name, this.conditionsCallback.locationCallback.place.latitude, this.conditionsCallback.locationCallback.place.longitude, "", 0, currentWeather, hourlyWeathers, dailyWeathers);
            if (this.conditionsCallback.locationCallback.listener != null) {
                this.conditionsCallback.locationCallback.listener.onResponse(WeatherUtils.cachedWeather);
            }
        }
    }

    @Override
    public void onFailure(Call<List<HourlyForecast>> call, Throwable t) {
        // A network failure of the hourly request skips the fallback and reports the throwable's
        // message directly.
        Log.e("ERRR", String.valueOf(t.getMessage()));
        if (this.conditionsCallback.locationCallback.listener != null) {
            this.conditionsCallback.locationCallback.listener.onError(t.getMessage());
        }
    }
}
