/*
 * Shows a long toast with fixed text in the adapter's context whenever the view it is attached to
 * is clicked.
 */
package app.cityList;

import android.view.View;
import android.widget.Toast;

public class HelloClickListener implements View.OnClickListener {
    public final CityListAdapter adapter;

    public HelloClickListener(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "helo", Toast.LENGTH_LONG).show();
    }
}
