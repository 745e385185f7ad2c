/*
 * Extends AsyncQueryHandler so that asynchronous queries, inserts and updates run against the
 * content resolver given to the constructor.
 */
package app.badge.sony;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

public class SonyBadgeQueryHandler extends AsyncQueryHandler {
    public SonyBadgeQueryHandler(SonyHomeBadger badger, ContentResolver contentResolver) {
        super(contentResolver);
    }
}
