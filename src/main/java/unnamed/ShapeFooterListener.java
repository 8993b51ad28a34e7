package unnamed;

import android.util.Log;

public class ShapeFooterListener implements PageAppendListener {

    public final ShapeListFragment owner;

    public ShapeFooterListener(ShapeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onToggled(boolean isLoading) {

    }

    @Override
    public void onIndexSelected(int index) {
        Log.i(ShapeListFragment.getLogTag(), "onPageAppendClick : " + index);
        ShapeListFragment.getRecyclerView(owner).post(new RemoveLoadingTask(this,index));
    }
}
