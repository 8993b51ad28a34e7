/*
 * Handles a tap on a font row. When the owning fragment has a font-select listener and the row is
 * still bound, it reports the row's position, label and path, and tints the name with the accent
 * color. It then stores the new selected position in the adapter and refreshes the whole list.
 */
package unnamed;

import android.view.View;

import com.bg.covermaker.R;
import androidx.core.content.ContextCompat;

public class ColorItemClickListener implements View.OnClickListener {
  public final FontListFragment.FontAdapter adapter;
  
  public final FontListFragment.FontAdapter.FontHolder viewHolder;
  
  public ColorItemClickListener(FontListFragment.FontAdapter adapter, FontListFragment.FontAdapter.FontHolder viewHolder) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
  }
  
  @Override
  public void onClick(View v) {
    // getAdapterPosition() returns -1 (RecyclerView.NO_POSITION) while the holder is not bound to
    // a row, for example during removal, so a tap then does nothing.
    if (FontListFragment.getFontSelectListener(this.adapter.fragment) != null && this.viewHolder.getAdapterPosition() != -1) {
      FontListFragment.getFontSelectListener(this.adapter.fragment).onFontSelected(this.viewHolder.getAdapterPosition(), ((FontItem)FontListFragment.FontAdapter.getFonts(this.adapter).get(this.viewHolder.getAdapterPosition())).getLabel(), ((FontItem)FontListFragment.FontAdapter.getFonts(this.adapter).get(this.viewHolder.getAdapterPosition())).getPath());
      FontListFragment.FontAdapter.FontHolder.getFontNameView(this.viewHolder).setTextColor(ContextCompat.getColor(FontListFragment.FontAdapter.getContext(this.adapter), R.color.colorAccent));
      FontListFragment.FontAdapter.setSelectedPosition(this.adapter, this.viewHolder.getAdapterPosition());
      this.adapter.notifyDataSetChanged();
    } 
  }
}
