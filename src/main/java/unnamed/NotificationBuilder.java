/*
 * Mutable holder of notification settings plus an id kept in a lazily created
 * NotificationConfig.IdHolder. Message and title fall back to the alert and title keys of extras
 * when unset.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.security.SecureRandom;

import org.json.JSONObject;

public class NotificationBuilder {

    public Context context;
    public NotificationConfig.IdHolder idHolder;

    // notification vars
    public CharSequence message, title;
    public JSONObject extras;
    public boolean silent, autoCancel, ongoing;
    public Uri sound, imageUri;
    public Integer icon, color;
    public Long when;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    /**
     * Creates the holder and a SecureRandom id only when missing, so repeated calls return the
     * same id; the id may be negative.
     */
    public Integer getOrCreateId() {
        if (idHolder == null) idHolder = new NotificationConfig.IdHolder();

        if (idHolder.id == null)
            idHolder.id = new SecureRandom().nextInt();

        return idHolder.id;
    }

    public int getId() {
        if (idHolder != null && idHolder.id != null) return idHolder.id;
        // -1 means no id yet; unlike getOrCreateId this never creates one.
        return -1;
    }

    public CharSequence getMessage() {
        // When message is null this reads extras, which must then be set or a NullPointerException
        // follows.
        return message != null ? message : extras.optString("alert", null);
    }

    public CharSequence getTitle() {
        return title != null ? title : extras.optString("title", null);
    }

    public boolean hasStoredId() {
        return idHolder != null && idHolder.key != null;
    }

    public void setId(Integer id) {
        // Ignores null and never replaces an id that is already set.
        if (id == null || (idHolder != null && idHolder.id != null)) return;
        if (idHolder == null) idHolder = new NotificationConfig.IdHolder();
        idHolder.id = id;
    }
}
