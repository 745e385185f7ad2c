/*
 * Binds each saved city to a card that shows its name, a clock in its time zone and its cached
 * weather figures. Each city is held as a JSON string in the cities set. onBindViewHolder parses
 * the entry at the position with Gson into a Place. It then looks up the object under city.region
 * in the "savedData" JSON of the Settings preferences and copies its fields into the
 * CityViewHolder views. The delete icon gets a DeleteCityClickListener holding this adapter and
 * the position, and the shared WeatherObservable is created on the first bind.
 */
package app.cityList;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.location.FormatUtils;
import app.location.WeatherObservable;
import app.model.Place;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    public Set<String> cities;
    public Activity activity;
    public WeatherObservable selection;
    public Function<Void,Void> callback;

    /**
     * The set is stored as given, so later changes to it show up in getItemCount and in binding.
     */
    public CityAdapter(Set<String> _cities, Activity _activity, Function<Void,Void> _callback) {
        cities = _cities;
        activity = _activity;
        callback = _callback;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, final int position) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String tempUnit = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("temp_unit", "c");
        // 24 selects the 24-hour clock format below; any other value selects 12-hour.
        int timeUnit = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("time_unit", 24);
        String percUnit = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("perc_unit", "mm");
        String windUnit = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("wind_unit", "km");
        boolean multiDay = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("pressure_unit", true);

        // One timestamp taken at bind time; the weekday below comes from applying time_desc to it.
        Date date = new Date(System.currentTimeMillis());
        // A Set has no index, so the entry comes from a fresh array in the set's iteration order;
        // that order must stay stable between binds for positions to match rows.
        String cityStr = cities.toArray()[position].toString();
        Place city = gson.fromJson(cityStr, Place.class);
        JSONObject json = null;

        Log.d("Debug", cities.toArray()[position].toString());

        String savedData = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("savedData", "{}");

        try {
            // If savedData has no entry for this region, getJSONObject throws and json stays null.
            json = new JSONObject(savedData).getJSONObject(city.region);
        } catch (Exception e) {
            Log.d("Debug", "Error when retrieving json");
        }

        holder.location.setText(city.name);
        // city.description is used as the time-zone id here and again for the day or night choice
        // below.
        holder.time.setTimeZone(city.description);
        // A recycled holder still shows the last city's figures, so they are cleared first.
        for (TextView field : new TextView[]{holder.temp, holder.tempLikeDesc, holder.desc, holder.windDesc, holder.timeDesc,
                holder.tempMaximum, holder.tempMaximumPerc, holder.tempMinimum, holder.tempMinimumPerc})
            field.setText("");

        // Any missing key, or a null json, stops this block at that field; the fields after it
        // stay empty.
        try {
            // "EEE" prints the short weekday name in the default locale, e.g. "Mon".
            SimpleDateFormat formatter = new SimpleDateFormat("EEE");
            // The date is already shifted by the city's offset, so it is printed as UTC.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

            holder.temp.setText(json.getString("temp"));
            holder.tempLikeDesc.setText(json.getString("temp_like_desc"));
            holder.desc.setText(json.getString("desc"));
            holder.windDesc.setText(json.getString("wind_desc"));
            // Exactly one of the two formats is non-null, so TextClock uses that one in either
            // system mode, e.g. 14:05 or 02:05 PM. These calls come after four JSON reads, so a
            // missing key leaves the clock with its previous format, even one from a recycled row.
            holder.time.setFormat12Hour(timeUnit == 24 ? null : "hh:mm aa");
            holder.time.setFormat24Hour(timeUnit == 24 ? "HH:mm" : null);
            holder.timeDesc.setText(formatter.format(FormatUtils.applyTimezoneOffset(json.getInt("time_desc"), date)));
            holder.tempMaximum.setText(json.getString("temp_maximum"));
            holder.tempMaximumPerc.setText(json.getString("temp_maximum_perc"));
            holder.tempMinimum.setText(json.getString("temp_minimum"));
            holder.tempMinimumPerc.setText(json.getString("temp_minimum_perc"));
            // Like the clock formats, the icon and the card background are only set once every key
            // above is read; otherwise a recycled row keeps its old images.
            holder.nightOrMorning.setImageResource(FormatUtils.isNight(city.description) ? R.drawable.moon : R.drawable.sun);
            holder.backgroundCard.setBackgroundResource(FormatUtils.isNight(city.description) ? R.drawable.card : R.drawable.card2);
        } catch (Exception e) { Log.d("Debug", "ERROR when setting json"); }

        // Created lazily and shared through the static field; selection only points to it.
        if (WeatherObservable.instance == null) WeatherObservable.instance = new WeatherObservable();
        selection = WeatherObservable.instance;

        // The listener gets the position as of this bind, so rows must be rebound when the set
        // changes for the index to stay right.
        holder.icon.setOnClickListener(new DeleteCityClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Looks up every child of layout_city once, when the row is inflated, so binding does no view
     * searches.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView location;
        public ImageView icon, nightOrMorning;

        public TextView temp;
        public TextView tempLikeDesc;
        public TextView desc;
        public TextView windDesc;
        public TextClock time;
        public TextView timeDesc;
        public TextView tempMaximum;
        public TextView tempMaximumType;
        public TextView tempMaximumPerc;
        public TextView tempMinimum;
        public TextView tempMinimumType;
        public TextView tempMinimumPerc;
        public LinearLayout backgroundCard;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            location = itemView.findViewById(R.id.txtlocation);
            icon = itemView.findViewById(R.id.imageView3);
            temp = itemView.findViewById(R.id.temp);
            tempLikeDesc = itemView.findViewById(R.id.temp_like_desc);
            desc = itemView.findViewById(R.id.desc);
            windDesc = itemView.findViewById(R.id.wind_desc);
            time = itemView.findViewById(R.id.time);
            timeDesc = itemView.findViewById(R.id.time_desc);
            tempMaximum = itemView.findViewById(R.id.temp_maximum);
            tempMaximumType = itemView.findViewById(R.id.temp_maximum_type);
            tempMaximumPerc = itemView.findViewById(R.id.temp_maximum_perc);
            tempMinimum = itemView.findViewById(R.id.temp_minimum);
            tempMinimumType = itemView.findViewById(R.id.temp_minimum_type);
            tempMinimumPerc = itemView.findViewById(R.id.temp_minimum_perc);
            nightOrMorning = itemView.findViewById(R.id.night_or_morning);
            backgroundCard = itemView.findViewById(R.id.backgroundCard);
        }
    }
}
