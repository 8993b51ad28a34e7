/*
 * Keeps preference values in an Android Bundle behind the PreferenceStore interface, passing each
 * put and get straight to that Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

public class BundleStorage implements PreferenceStore<Bundle> {

    public Bundle bundle;

    public BundleStorage() {
        this.bundle = new Bundle();
    }

    public BundleStorage(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    @Override
    public boolean contains(String key) {
        return bundle.containsKey(key);
    }

    @Override
    public Bundle getValue() {
        return bundle;
    }

    @Override
    public void putLong(String key, Long id) {
        // Unboxes id, so a null id throws NullPointerException.
        bundle.putLong(key, id);
    }

    @Override
    public void putParcelable(Parcelable parcelable) {
        // Replaces the whole Bundle instead of adding to it; a Parcelable that is not a Bundle
        // throws ClassCastException.
        bundle = (Bundle) parcelable;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    @Override
    public Integer getInt(String key) {
        // Bundle.getInt gives 0 for a missing key, so a missing key and a stored 0 look the same;
        // getLong does the same with 0L.
        return bundle.getInt(key);
    }

    @Override
    public String getString(String key) {
        return bundle.getString(key);
    }

    @Override
    public Long getLong(String key) {
        return bundle.getLong(key);
    }

}
