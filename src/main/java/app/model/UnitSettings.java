/*
 * Reads the unit choices once, at construction, from the private Settings SharedPreferences; later
 * preference changes do not reach an existing instance.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;

public class UnitSettings {
    public String tempUnit;
    public int timeUnit;
    public String precipitationUnit;
    public String windUnit;
    public boolean pressureUnit;
    public UnitSettings(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        tempUnit = sharedPreferences.getString("temp_unit", "");
        // Defaults to 24 when unset; a non-int value stored under this key makes getInt throw
        // ClassCastException.
        timeUnit = sharedPreferences.getInt("time_unit", 24);
        precipitationUnit = sharedPreferences.getString("perc_unit", "mm");
        windUnit = sharedPreferences.getString("wind_unit", "");
        pressureUnit = sharedPreferences.getBoolean("pressure_unit", true);
    }
}
