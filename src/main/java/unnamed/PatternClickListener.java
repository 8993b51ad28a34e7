package unnamed;

import android.view.View;

/**
 * A tap on a pattern of the shape crop's pattern tab: marks it and hands its image to the tab.
 */
public class PatternClickListener implements View.OnClickListener {

    public final PatternAdapter adapter;
    public final PatternAdapter.PatternViewHolder holder;

    public PatternClickListener(PatternAdapter adapter, PatternAdapter.PatternViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (position == -1 || PatternAdapter.getClickListener(adapter) == null) {
            return;
        }
        PatternAdapter.setSelectedIndex(adapter, position);
        PrefsManager.getInstance().setPosition(position);
        ImageListResponse.ImageItem item = (ImageListResponse.ImageItem) PatternAdapter.getPatterns(adapter).get(position);
        PatternAdapter.getClickListener(adapter).onResult(item.getOriginalImg());
        adapter.notifyDataSetChanged();
    }
}
