/*
 * Keeps a SonyHomeBadger alongside an AsyncQueryHandler bound to the given ContentResolver; no
 * query callbacks are overridden here.
 */
package unnamed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

public class BadgeQueryHandler extends AsyncQueryHandler {

    public final SonyHomeBadger badger;

    public BadgeQueryHandler(SonyHomeBadger sonyHomeBadger, ContentResolver contentResolver) {
        super(contentResolver);
        this.badger = sonyHomeBadger;
    }
}
