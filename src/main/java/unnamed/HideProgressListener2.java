package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public class HideProgressListener2 implements wr<Drawable> {
    public final ProgressBar progressBar;
    public final CardListAdapter parent;

    public HideProgressListener2(CardListAdapter parent, ProgressBar progressBar) {
        this.parent = parent;
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(ko e, Object model, Jr<Drawable> target, boolean b) {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, Jr<Drawable> target, en dataSource, boolean b) {
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
