/*
 * Checks the two image animations WeatherUtils starts on an ImageView: the alpha, scale and
 * translation each sets up front, and the endless shake it drives through a listener on the view's
 * animator. Each test ends a leg by calling onAnimationEnd directly. It then checks that the
 * listener flips its direction flag and stays attached for the mirrored leg.
 */
package app.lockscreen.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.widget.ImageView;

import com.ixrefen.Weather.Forecast.weather_widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.weather.api.WeatherUtils;

/**
 * The endless shake is never run on the looper here (it would never go idle): each test reads the
 * listener that WeatherUtils attached and ends a leg by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeListenerTest {

    private final ImageView image = new ImageView(RuntimeEnvironment.getApplication());

    private Animator.AnimatorListener listener() {
        // Reads, through reflection, whichever listener the view's ViewPropertyAnimator holds at
        // the moment; the tests compare it before and after a leg to show the same listener is
        // reused.
        return ReflectionHelpers.callInstanceMethod(image.animate(), "getListener");
    }

    @Test
    public void zoomInPlacesTheImageAndEachEndedLegStartsTheMirroredOne() {
        WeatherUtils.animateZoomIn(R.drawable.weather_rain, image, 5f, 100, 0.5f);
        // With 5f and 0.5f passed in, zoom-in shows the image at alpha 0.5, scale 1.2 and offset
        // (5, -5).
        assertEquals(0.5f, image.getAlpha(), 0f);
        assertEquals(1.2f, image.getScaleX(), 0f);
        assertEquals(5f, image.getTranslationX(), 0f);
        assertEquals(-5f, image.getTranslationY(), 0f);

        ShakeListener shake = (ShakeListener) listener();
        assertFalse(shake.direction[0]);
        // The listener does not use its Animator argument, so null is enough to end a leg by hand.
        shake.onAnimationEnd(null);
        assertTrue(shake.direction[0]);
        assertSame(shake, listener());
        shake.onAnimationEnd(null);
        assertFalse(shake.direction[0]);
    }

    @Test
    public void slideInResetsTheScaleAndShakesSideways() {
        // The scale is set to 1.2 first so the next check shows that slide-in puts it back to 1.
        image.setScaleX(1.2f);
        WeatherUtils.animateSlideIn(R.drawable.weather_rain, image, 5f, 100, 0.5f);
        assertEquals(1f, image.getScaleX(), 0f);
        assertEquals(-5f, image.getTranslationX(), 0f);
        assertEquals(0f, image.getTranslationY(), 0f);

        HorizontalShakeListener shake = (HorizontalShakeListener) listener();
        shake.onAnimationEnd(null);
        assertTrue(shake.direction[0]);
        assertSame(shake, listener());
    }
}
