package app.lockscreen.slide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShakeListenerTest {

    @Test
    public void eachFinishedLegStartsTheMirroredOne() {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        boolean[] direction = {false};
        ViewPropertyAnimator animator = image.animate();
        ShakeListener listener = new ShakeListener(animator, image, 100, direction, 5f);

        listener.onAnimationEnd(null);
        assertTrue(direction[0]);
        assertSame(animator, image.animate());
        listener.onAnimationEnd(null);
        assertFalse(direction[0]);
    }
}
