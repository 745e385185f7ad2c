/*
 * Frame layout that hosts a lock button and leaves its dragging to a ViewDragHelper, whose
 * callback is a SlideLockCallback given this view twice. Inflation must supply a child with id
 * lock_btn. Touches pass through onInterceptTouchEvent and onTouchEvent into the helper, and
 * computeScroll advances any settle animation the helper starts. setCallback stores a listener
 * whose interface declares onLocked.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import app.lockscreen.slide.SlideLockCallback;
import androidx.customview.widget.ViewDragHelper;

public class SlideLockView extends FrameLayout {
	public ViewDragHelper dragHelper;
	public Callback callback;

	public ConstraintLayout lockButton;

	public boolean locked = false;

	public SlideLockView(Context context) {
		this(context, null);
	}

	public SlideLockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideLockView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// ViewDragHelper divides its touch slop by the sensitivity, so 0.3 needs about three times
		// the platform slop before a drag begins.
		dragHelper = ViewDragHelper.create(this, 0.3f, new SlideLockCallback(this, this));
	}


	@Override
	public void computeScroll() {
		super.computeScroll();
		// While dragHelper.continueSettling(true) returns true, invalidating brings computeScroll back
		// on the next frame.
		if (dragHelper != null) {
			if (dragHelper.continueSettling(true)) {
				invalidate();
			}
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		lockButton = findViewById(R.id.lock_btn);

		// Fails during inflation when the layout has no lock_btn child.
		if (lockButton == null) {
			throw new NullPointerException("必须要有一个滑动滑块");
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Returning true claims the whole gesture, so later move and up events also reach the
		// helper.
		return true;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback {
		void onLocked();
	}
}
