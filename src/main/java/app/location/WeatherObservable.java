package app.location;

import java.util.Observable;

/**
 * Observable that can mark itself as changed.
 */
public class WeatherObservable extends Observable {


    public static WeatherObservable instance;

    public WeatherObservable markChanged(boolean w) {
        setChanged();
        return this;
    }




}
