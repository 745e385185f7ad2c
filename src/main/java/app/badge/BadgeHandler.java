package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Implementations report failure only by throwing the checked BadgeException, because
 * setBadgeCount returns nothing.
 */
public interface BadgeHandler {
    List<String> getLauncherClassNames();

    /**
     * Sets the badge of the specified component with the given count
     *
     * @param context       The Android context
     * @param componentName The component to be badged
     * @param badgeCount    The count to be displayed on the badge
     * @throws BadgeException if the badge cannot be set
     */
    void setBadgeCount(Context context, ComponentName componentName, int badgeCount) throws BadgeException;
}
