package app.weather.api;

import java.util.List;

import app.location.model.Location2;
import app.measure.model.HourlyForecast;
import app.weather.model.CurrentConditions;
import app.weather.model2.Forecast;
import n.k0.o;
import n.k0.p;

/**
 * The brace names in each path, such as {id} and {locationKey}, match the strings passed to the
 * argument annotations, so renaming one side means renaming the other.
 */
public interface WeatherApi {

    @n.k0.d_2("/locations/v1/cities/geoposition/search")
    n.b<Location2> searchGeoposition(@p("apikey") String apiKey, @p("q") String query, @p("details") Boolean details);

    @n.k0.d_2("/forecasts/v1/hourly/24hour/{id}")
    n.b<List<HourlyForecast>> hourlyForecast(@o("id") String id, @p("apikey") String apiKey, @p("details") Boolean details, @p("metric") Boolean metric);

    /**
     * autocomplete and locationDetails are typed with String rather than a model class, so callers
     * parse the body themselves.
     */
    @n.k0.d_2("/locations/v1/cities/autocomplete")
    n.b<String> autocomplete(@p("apikey") String apiKey, @p("q") String query, @p("language") String language);

    @n.k0.d_2("/locations/v1/{locationKey}")
    n.b<String> locationDetails(@o("locationKey") String locationKey, @p("apikey") String apiKey, @p("language") String language, @p("details") Boolean details);

    @n.k0.d_2("/currentconditions/v1/{id}")
    n.b<List<CurrentConditions>> currentConditions(@o("id") String id, @p("apikey") String apiKey, @p("details") Boolean details);

    @n.k0.d_2("/forecasts/v1/daily/5day/{id}")
    n.b<Forecast> dailyForecast(@o("id") String id, @p("apikey") String apiKey, @p("details") Boolean details, @p("metric") Boolean metric);

}
