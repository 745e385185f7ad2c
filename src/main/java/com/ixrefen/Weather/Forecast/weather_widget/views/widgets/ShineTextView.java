/*
 * Animates a light band sweeping across the text. The first size change that reports a positive
 * width builds a horizontal gradient shader running from the text colour to white and back. Each
 * draw then shifts that shader and schedules another draw 80 ms later.
 */
package com.ixrefen.Weather.Forecast.weather_widget.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShineTextView extends AppCompatTextView {

    public LinearGradient gradient;
    public Matrix matrix;
    public int viewWidth = 0;
    public int shineOffset = 0;

    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // matrix stays null until onSizeChanged sees a positive width, so nothing moves before
        // that. For a width of 500 the offset steps 100, 200 … 1000, then 1100 exceeds 1000 and
        // resets to -500.
        if (matrix != null) {
            // Move the highlight by a fifth of the width and wrap around once it passes twice the width
            shineOffset += viewWidth / 5;
            if (shineOffset > viewWidth * 2)
                shineOffset = -viewWidth;
            matrix.setTranslate(shineOffset, 0);
            gradient.setLocalMatrix(matrix);

            // Requesting the next frame from inside onDraw keeps the sweep running at about 12
            // frames a second while the view is drawn.
            postInvalidateDelayed(80);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first positive width builds the shader, so later resizes keep the original
        // gradient span.
        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            if (viewWidth > 0) {
                gradient = new LinearGradient(0, 0, viewWidth, 0, new int[]{getCurrentTextColor(), 0xffffffff, getCurrentTextColor()}, null, Shader.TileMode.CLAMP);
                getPaint().setShader(gradient);
                matrix = new Matrix();
            }
        }
    }
}
