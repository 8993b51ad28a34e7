/*
 * Serializable contract for objects that build a BaseProgressFragment from a Bundle and name it
 * with a tag. The two constants are the key strings for the provider and its bundle.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public interface FragmentProvider2 extends Serializable {

    String EXTRA_FRAGMENT_PROVIDER = "com.talrono.extra.FragmentProvider";
    String EXTRA_BUNDLE = "com.talrono.extra.Bundle";

    BaseProgressFragment createFragment(Bundle args);

    String getTag();
}
