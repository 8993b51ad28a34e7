package unnamed;

import android.view.View;

/**
 * A tap on a font catalog: a paid catalog, for a user who has not bought the app, asks the app
 * to show its premium screen (the picker's AdCallback); any other goes to the item listener.
 */
public class FontCategoryClickListener implements View.OnClickListener {
    public final FontCategoryAdapter adapter;
    public final FontFamily fontFamily;
    public final FontCategoryAdapter.FontCategoryViewHolder holder;

    public FontCategoryClickListener(FontCategoryAdapter adapter, FontFamily fontFamily, FontCategoryAdapter.FontCategoryViewHolder holder) {
        this.adapter = adapter;
        this.fontFamily = fontFamily;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        boolean isFree = fontFamily.getIsFree() != null && fontFamily.getIsFree() == 1;
        if (!isFree && !AppDataManager.getInstance().isPurchased()) {
            if (FontCategoryAdapter.getAppConfig(adapter) != null) {
                FontCategoryAdapter.getAppConfig(adapter).onLoaded();
            }
        } else if (FontCategoryAdapter.getListener(adapter) != null && holder.getAdapterPosition() != -1) {
            FontCategoryAdapter.getListener(adapter).onItemClick(holder.getAdapterPosition(), fontFamily);
        }
    }
}
