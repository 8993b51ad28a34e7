/*
 * Key-value store contract with String, Long, Integer and boolean getters, String and Long
 * setters, a contains check, storing a Parcelable, and reading a value of type T.
 */
package unnamed;

import android.os.Parcelable;

public interface PreferenceStore<T> {
    void putParcelable(Parcelable extraData);

    T getValue();

    String getString(String key);

    Long getLong(String key);

    void putString(String key, String purchaseJsonData);

    void putLong(String key, Long allPurchasedTimeStamp);

    Integer getInt(String key);

    boolean getBoolean(String key, boolean defaultValue);

    boolean contains(String key);
}
