package unnamed;

import android.view.View;

/**
 * A tap on a font of the text tool's font panel: marks its family row and its place in the row as
 * the selection, applies the font to the selected text layer and redraws the rows.
 */
public class FontItemClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final FontFile fontFile;
    public final FontAdapter.FontViewHolder holder;

    public FontItemClickListener(FontAdapter adapter, FontFile fontFile, FontAdapter.FontViewHolder holder) {
        this.adapter = adapter;
        this.fontFile = fontFile;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (FontAdapter.getListener(adapter) != null && position != -1) {
            FontSelection.lastIndex = adapter.selectionListener.getAdapterPosition();
            FontSelection.lastStyle = position;
            FontFragment.currentFontPath = fontFile.getFontUrl();
            FontAdapter.getListener(adapter).setFont(position, fontFile.getFontUrl(),
                    fontFile.getTypeface() != null ? fontFile.getTypeface()
                            : FontAdapter.getTypeface(adapter, FontAdapter.getActivity(adapter), fontFile.getFontUrl()));
            if (FontAdapter.getRecyclerView(adapter) != null && FontAdapter.getRecyclerView(adapter).getAdapter() != null) {
                FontAdapter.getRecyclerView(adapter).getAdapter().notifyDataSetChanged();
            }
        }
    }
}
