/*
 * Click handler for a purchase screen: it shows the error view's progress bar and asks the
 * fragment to load the catalog details again.
 */
package unnamed;

import android.view.View;

public class ShowOnClickListener4 implements View.OnClickListener {
    public final PurchaseFragment owner;

    public ShowOnClickListener4(PurchaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PurchaseFragment.getErrorProgressBar(owner).setVisibility(View.VISIBLE);
        PurchaseFragment.callLoadCatalogDetails(owner);
    }
}
