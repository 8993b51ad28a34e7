package unnamed;

import android.view.View;

public class AttachStateListener implements View.OnAttachStateChangeListener {
    public final ScrollOwner owner;

    public AttachStateListener(ScrollOwner owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        owner.release();
    }
}
