/*
 * Forwards a click to TemplateAdapter.onOptionClick with the holder's container view and the item
 * captured when the listener was created.
 */
package unnamed;

import android.view.View;

public class ColorOptionClickListener implements View.OnClickListener {
  public final Item colorItem;
  
  public final TemplateAdapter adapter;
  
  public final TemplateAdapter.TemplateHolder viewHolder;
  
  public ColorOptionClickListener(TemplateAdapter adapter, TemplateAdapter.TemplateHolder viewHolder, Item colorItem) {
    this.adapter = adapter;
    this.viewHolder = viewHolder;
    this.colorItem = colorItem;
  }
  
  @Override
  public void onClick(View v) {
    // The item is fixed at construction, not looked up again from the holder's current position.
    TemplateAdapter.onOptionClick(this.adapter, this.viewHolder.container, this.colorItem);
  }
}
