package app.weather.model3;

import java.io.Serializable;

/**
 * Snow of one hour ("1h" in the one-call JSON).
 */
public class SnowVolume implements Serializable {
    public double amount;

    public SnowVolume(double amount) {
        this.amount = amount;
    }
}
