/*
 * Lets the user choose five display units and stores them in the "Settings" preferences. The
 * choices are loaded into fields using the same defaults SplashActivity writes. Each option button
 * sets its field and calls refreshButtons, which restyles its whole group. The selected button
 * gets a filled drawable and dark text, and the others get a stroke drawable and white text. Done
 * saves all fields through saveSettings, sets RESULT_OK and finishes, all inside the runAfterAd
 * callback. Back finishes without saving, so unsaved picks are lost.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.location.FormatUtils;

public class UnitsActivity extends AppCompatActivity
{
	/**
	 * Bound in onCreate; refreshButtons must not run before these are assigned.
	 */
	public TextView celsiusButton, fahrenheitButton, hour24Button, hour12Button, mmButton, inchButton;
	public TextView kmButton, miButton, meterButton, onButton, offButton, doneButton;
	public AdManager adHelper;
	public ImageView backButton;
	/**
	 * These five fields hold pending choices; they reach preferences only through saveSettings.
	 */
	public String tempUnit;
	/**
	 * Expected to be 24 or 12; any other value leaves both hour buttons styled as they were.
	 */
	public int timeUnit;
	public String percUnit;
	public String windUnit;
	/**
	 * true selects the "on" button and false the "off" button.
	 */
	public boolean pressureUnit;

	// function that refreshes selected buttons according to variables' values
	public final void refreshButtons()
	{
		// A value outside the known strings, such as "k", matches no branch. That group's buttons
		// then keep their current look, which on the first call is the layout's own.
		if (tempUnit.equals("c"))
		{
			celsiusButton.setBackgroundResource(R.drawable.rounded_filled_left);
			celsiusButton.setTextColor(Color.parseColor("#15154C"));
			fahrenheitButton.setBackgroundResource(R.drawable.rounded_stroke_right);
			fahrenheitButton.setTextColor(Color.parseColor("#ffffff"));
		}
		else if (tempUnit.equals("f"))
		{
			celsiusButton.setBackgroundResource(R.drawable.rounded_stroke_left);
			celsiusButton.setTextColor(Color.parseColor("#ffffff"));
			fahrenheitButton.setBackgroundResource(R.drawable.rounded_filled_right);
			fahrenheitButton.setTextColor(Color.parseColor("#15154C"));
		}

		if (timeUnit == 24)
		{
			hour24Button.setBackgroundResource(R.drawable.rounded_filled_left);
			hour24Button.setTextColor(Color.parseColor("#15154C"));
			hour12Button.setBackgroundResource(R.drawable.rounded_stroke_right);
			hour12Button.setTextColor(Color.parseColor("#ffffff"));
		}
		else if (timeUnit == 12)
		{
			hour24Button.setBackgroundResource(R.drawable.rounded_stroke_left);
			hour24Button.setTextColor(Color.parseColor("#ffffff"));
			hour12Button.setBackgroundResource(R.drawable.rounded_filled_right);
			hour12Button.setTextColor(Color.parseColor("#15154C"));
		}

		if (percUnit.equals("mm"))
		{
			mmButton.setBackgroundResource(R.drawable.rounded_filled_left);
			mmButton.setTextColor(Color.parseColor("#15154C"));
			inchButton.setBackgroundResource(R.drawable.rounded_stroke_right);
			inchButton.setTextColor(Color.parseColor("#ffffff"));
		}
		else if (percUnit.equals("inch"))
		{
			mmButton.setBackgroundResource(R.drawable.rounded_stroke_left);
			mmButton.setTextColor(Color.parseColor("#ffffff"));
			inchButton.setBackgroundResource(R.drawable.rounded_filled_right);
			inchButton.setTextColor(Color.parseColor("#15154C"));
		}

		// Wind uses three buttons, so the middle one has its own left-less, right-less drawable
		// pair. Example: "mi" fills only miButton and strokes the outer two.
		if (windUnit.equals("km"))
		{
			kmButton.setBackgroundResource(R.drawable.rounded_filled_left);
			kmButton.setTextColor(Color.parseColor("#15154C"));
			miButton.setBackgroundResource(R.drawable.rounded_stroke_middle);
			miButton.setTextColor(Color.parseColor("#ffffff"));
			meterButton.setBackgroundResource(R.drawable.rounded_stroke_right);
			meterButton.setTextColor(Color.parseColor("#ffffff"));
		}
		else if (windUnit.equals("mi"))
		{
			kmButton.setBackgroundResource(R.drawable.rounded_stroke_left);
			kmButton.setTextColor(Color.parseColor("#ffffff"));
			miButton.setBackgroundResource(R.drawable.rounded_filled_middle);
			miButton.setTextColor(Color.parseColor("#15154C"));
			meterButton.setBackgroundResource(R.drawable.rounded_stroke_right);
			meterButton.setTextColor(Color.parseColor("#ffffff"));
		}
		else if (windUnit.equals("m"))
		{
			kmButton.setBackgroundResource(R.drawable.rounded_stroke_left);
			kmButton.setTextColor(Color.parseColor("#ffffff"));
			miButton.setBackgroundResource(R.drawable.rounded_stroke_middle);
			miButton.setTextColor(Color.parseColor("#ffffff"));
			meterButton.setBackgroundResource(R.drawable.rounded_filled_right);
			meterButton.setTextColor(Color.parseColor("#15154C"));
		}

		// The else-if test is always true when reached, so exactly one pressure branch runs.
		if (pressureUnit)
		{
			onButton.setBackgroundResource(R.drawable.rounded_filled_left);
			onButton.setTextColor(Color.parseColor("#15154C"));
			offButton.setBackgroundResource(R.drawable.rounded_stroke_right);
			offButton.setTextColor(Color.parseColor("#ffffff"));
		}
		else if (!pressureUnit)
		{
			onButton.setBackgroundResource(R.drawable.rounded_stroke_left);
			onButton.setTextColor(Color.parseColor("#ffffff"));
			offButton.setBackgroundResource(R.drawable.rounded_filled_right);
			offButton.setTextColor(Color.parseColor("#15154C"));
		}
	}


	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_units);
		adHelper = new AdManager(UnitsActivity.this);

		celsiusButton = findViewById(R.id.c_unit_btn);
		fahrenheitButton = findViewById(R.id.f_unit_btn);
		hour24Button = findViewById(R.id.h24_unit_btn);
		hour12Button = findViewById(R.id.h12_unit_btn);
		mmButton = findViewById(R.id.mm_unit_btn);
		inchButton = findViewById(R.id.inch_unit_btn);
		kmButton = findViewById(R.id.km_unit_btn);
		miButton = findViewById(R.id.mi_unit_btn);
		meterButton = findViewById(R.id.m_unit_btn);
		onButton = findViewById(R.id.on_unit_btn);
		offButton = findViewById(R.id.off_unit_btn);
		doneButton = findViewById(R.id.done_unit_btn);
		backButton = findViewById(R.id.back_btn);

		// get the settings from SharedPreferences
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("Settings", MODE_PRIVATE);

		// These fallbacks equal the defaults SplashActivity seeds, so the screen shows consistent
		// choices even if those keys were never written.
		tempUnit = prefs.getString("temp_unit", "c");
		timeUnit = prefs.getInt("time_unit", 24);
		percUnit = prefs.getString("perc_unit", "mm");
		windUnit = prefs.getString("wind_unit", "km");
		pressureUnit = prefs.getBoolean("pressure_unit", true);

		// refresh buttons
		refreshButtons();

		// Every option listener follows one pattern: assign the field, then call refreshButtons.
		// Nothing is written until Done.
		celsiusButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
				tempUnit = "c";
				refreshButtons();
            }
        });

		fahrenheitButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
				tempUnit = "f";
            	refreshButtons();
            }
        });

		hour24Button.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
            	timeUnit = 24;
            	refreshButtons();
            }
        });

		hour12Button.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
            	timeUnit = 12;
            	refreshButtons();
            }
        });

		mmButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
            	percUnit = "mm";
            	refreshButtons();
            }
        });

		inchButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
            	percUnit = "inch";
            	refreshButtons();
            }
        });

		kmButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
            	windUnit = "km";
            	refreshButtons();
            }
        });

		miButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
            	windUnit = "mi";
            	refreshButtons();
            }
        });

		meterButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
            	windUnit = "m";
            	refreshButtons();
            }
        });

		onButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
            	pressureUnit = true;
            	refreshButtons();
            }
        });

		offButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
            	pressureUnit = false;
            	refreshButtons();
            }
        });

		// Saving, setting RESULT_OK and finishing all happen inside the runAfterAd callback, so
		// settings are saved only when that callback runs.
		doneButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
				getApplicationContext().getSharedPreferences("Settings", MODE_PRIVATE);
				FormatUtils.runAfterAd(adHelper, UnitsActivity.this, unused -> {
					saveSettings(UnitsActivity.this);
					UnitsActivity.this.setResult(RESULT_OK);
					UnitsActivity.this.finish();
					return null;
				});
            }
        });

		backButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
				// Finishing without setResult leaves the default RESULT_CANCELED for any caller,
				// and the edited fields are discarded.
				UnitsActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    /**
     * Writes all five fields at once, overwriting stored values. It leaves other keys such as
     * "locations" and "start" untouched. apply makes the write asynchronous, but later reads in
     * this process see it at once.
     */
    public static void saveSettings(UnitsActivity ctx) {
		// save settings
		SharedPreferences pref = ctx.getApplicationContext().getSharedPreferences("Settings", MODE_PRIVATE);

		SharedPreferences.Editor ed = pref.edit();

		ed.putString("temp_unit", ctx.tempUnit);
		ed.putInt("time_unit", ctx.timeUnit);
		ed.putString("perc_unit", ctx.percUnit);
		ed.putString("wind_unit", ctx.windUnit);
		ed.putBoolean("pressure_unit", ctx.pressureUnit);

		ed.apply();
	}
}
