/*
 * Lists candidate cities by name in a RecyclerView, and each row's add button is wired to a
 * CityItemClickListener for that row. All adapters share the process-wide
 * WeatherObservable.instance, which is created on first use, so AddCityCallback can notify its
 * observers after a save. The context is cast to Activity by the callbacks in order to close the
 * screen.
 */
package app.cityList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.location.WeatherObservable;
import app.model.Place;

import java.util.ArrayList;
import java.util.Set;

public class CityListAdapter extends RecyclerView.Adapter {

    public ArrayList<Place> cities;
    public Context context;

    /**
     * This is null until AddCityCallback fills it from the "Settings" preferences.
     */
    public Set<String> savedLocations;
    public WeatherObservable locationsObservable;

    public CityListAdapter(ArrayList<Place> cities,
                           Context context,
                           int currentCity) {
        // Reusing one observable means observers registered elsewhere on
        // WeatherObservable.instance hear about cities added from here.
        if (WeatherObservable.instance == null) {
            WeatherObservable.instance = new WeatherObservable();
        }
        this.locationsObservable = WeatherObservable.instance;
        this.cities = cities;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_city_name, parent,
                        false);
        view.setOnClickListener(new HelloClickListener(this));
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CityViewHolder cityHolder = (CityViewHolder) holder;
        cityHolder.cityName.setText(cities.get(position).name);

        // A new listener is set on every bind because recycled holders move to other positions.
        // The captured position must still index cities when the button is clicked.
        cityHolder.addButton.setOnClickListener(new CityItemClickListener(this, position));
    }

    public class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView cityName;
        public LinearLayout addButton;

        public CityViewHolder(View itemView) {
            super(itemView);
            // This replaces any click listener already set on the view, since a view holds only
            // one.
            itemView.setOnClickListener(this);
            cityName = itemView.findViewById(R.id.txtlocation);
            addButton = itemView.findViewById(R.id.btnconsadd);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
