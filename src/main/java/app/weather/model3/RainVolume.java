package app.weather.model3;

import java.io.Serializable;

/**
 * Rain of one hour ("1h" in the one-call JSON).
 */
public class RainVolume implements Serializable {
    public double amount;

    public RainVolume(double amount) {
        this.amount = amount;
    }
}
