package app.host;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Plays the device's part for Retrofit: on Android, Retrofit hands every callback to the main
 * looper, but it takes that platform only when "java.vm.name" is "Dalvik", so under Robolectric
 * callbacks would run on OkHttp's thread and touch views from there. A test that needs the device's
 * threading uses {@code @Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages =
 * "retrofit2")}, then waits with {@link #await}.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    /** Runs the main looper until done holds, for at most ten seconds; returns done's last answer. */
    public static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }
}
