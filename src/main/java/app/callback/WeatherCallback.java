package app.callback;

// Receiver of the results of the LocationService.
public interface WeatherCallback {
}
