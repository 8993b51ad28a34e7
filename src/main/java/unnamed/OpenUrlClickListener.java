package unnamed;

import android.view.View;

public class OpenUrlClickListener implements View.OnClickListener {
    public final LinkListAdapter adapterHolder;
    public final int position;
    public final LinkListAdapter.ViewHolder viewHolder;

    public OpenUrlClickListener(LinkListAdapter adapterHolder, int position, LinkListAdapter.ViewHolder viewHolder) {
        this.adapterHolder = adapterHolder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (LinkListAdapter.getItems(adapterHolder) == null) {
            return;
        }
        if ((LinkListAdapter.getItems(adapterHolder) == null) || (LinkListAdapter.getItems(adapterHolder) != null && LinkListAdapter.getItems(adapterHolder).size() == 0)) {
            return;
        }
        if (LinkListAdapter.getItems(adapterHolder).get(position) == null) {
            return;
        }
        if (LinkListAdapter.getItems(adapterHolder).get(position).getUrl() == null) {
            return;
        }
        if (LinkListAdapter.getItems(adapterHolder).get(position).getUrl().length() > 1) {
            ActivityUtils.openUrl(LinkListAdapter.getActivity(adapterHolder), LinkListAdapter.getItems(adapterHolder).get(viewHolder.getAdapterPosition()).getUrl());
        }
    }
}
