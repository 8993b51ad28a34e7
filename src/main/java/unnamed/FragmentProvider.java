/*
 * Serializable factory that builds a fragment from an arguments Bundle and gives its tag. The two
 * constants are extra keys for a provider and for its bundle.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public interface FragmentProvider extends Serializable {

    String EXTRA_FRAGMENT_PROVIDER = "com.talrono.extra.FragmentProvider";
    String EXTRA_BUNDLE = "com.talrono.extra.Bundle";

    BaseFragment2 createFragment(Bundle arguments);

    String getTag();

}
