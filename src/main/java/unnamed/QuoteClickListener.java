package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * A tap on a quote of the plain list: returns it to the text entry dialog (request 523).
 */
public class QuoteClickListener implements View.OnClickListener {
    public final QuoteListFragment.QuoteAdapter adapter;
    public final String quote;

    public QuoteClickListener(QuoteListFragment.QuoteAdapter adapter, String quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof Activity && ActivityUtils.isActivityAlive((Activity) adapter.context)) {
            Intent intent = new Intent();
            intent.putExtra(QuoteListFragment.EXTRA_SELECTED_QUOTE, quote);
            ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
            ((Activity) adapter.context).finish();
        }
    }
}
