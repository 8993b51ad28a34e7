/*
 * Reports a click on a design row to the adapter's listener as checked, passing true every time.
 * Nothing is sent if there is no listener or the holder has no adapter position (-1).
 */
package unnamed;

import android.view.View;

public class ItemCheckClickListener implements View.OnClickListener {
  public final MyDesignImageAdapter.DesignViewHolder holder;
  public final MyDesignImageAdapter adapter;
  
  public ItemCheckClickListener(MyDesignImageAdapter adapter, MyDesignImageAdapter.DesignViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }
  
  @Override
  public void onClick(View v) {
    if (MyDesignImageAdapter.getListener(this.adapter) != null && this.holder.getAdapterPosition() != -1)
      MyDesignImageAdapter.getListener(this.adapter).onItemChecked(this.holder.getAdapterPosition(), true);
  }
  
}
