/*
 * Retrofit declarations for location search, autocomplete, location details, current conditions
 * and hourly and daily forecasts. Each method only builds a Call, which sends nothing until
 * execute or enqueue runs. Ids and location keys go into the path, and the API key and flags go
 * into the query string.
 */
package app.weather.api;

import java.util.List;

import app.location.model.GeopositionResult;
import app.measure.model.HourlyForecast;
import app.weather.model.CurrentConditions;
import app.weather.model2.Forecast;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WeatherApi {

    /**
     * The leading slash makes each path resolve from the host root of the Retrofit base URL,
     * dropping any path part of that base.
     */
    @GET("/locations/v1/cities/geoposition/search")
    Call<GeopositionResult> searchGeoposition(@Query("apikey") String apiKey, @Query("q") String query, @Query("details") Boolean details);

    /**
     * Retrofit leaves a null Boolean flag out of the query string instead of sending it.
     */
    @GET("/forecasts/v1/hourly/24hour/{id}")
    Call<List<HourlyForecast>> hourlyForecast(@Path("id") String id, @Query("apikey") String apiKey, @Query("details") Boolean details, @Query("metric") Boolean metric);

    @GET("/locations/v1/cities/autocomplete")
    Call<String> autocomplete(@Query("apikey") String apiKey, @Query("q") String query, @Query("language") String language);

    @GET("/locations/v1/{locationKey}")
    Call<String> locationDetails(@Path("locationKey") String locationKey, @Query("apikey") String apiKey, @Query("language") String language, @Query("details") Boolean details);

    @GET("/currentconditions/v1/{id}")
    Call<List<CurrentConditions>> currentConditions(@Path("id") String id, @Query("apikey") String apiKey, @Query("details") Boolean details);

    @GET("/forecasts/v1/daily/5day/{id}")
    Call<Forecast> dailyForecast(@Path("id") String id, @Query("apikey") String apiKey, @Query("details") Boolean details, @Query("metric") Boolean metric);

}
