package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.ui.activity.BusinessCardMainActivity;

/**
 * Tab listener of the category screen: a tapped catalog tab shows that catalog's page of templates.
 */
public class CatalogTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {

    public CatalogTabSelectedListener(BusinessCardMainActivity activity) {
        super(activity.cardPager);
    }
}
