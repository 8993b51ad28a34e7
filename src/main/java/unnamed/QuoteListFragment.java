/*
 * Loads wishes from the quote.json asset with Gson and shows them in one of two RecyclerViews. A
 * flat list of strings goes to QuoteAdapter, and quotes grouped by category go to the expandable
 * CategoryAdapter. Both adapters are inner classes that read the fragment's own lists on every
 * bind, so each list is filled before its adapter is attached. If the JSON has both shapes, the
 * category view ends up visible, because its block runs second and flips both visibilities.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;
import com.google.gson.Gson;
import com.ui.template.ExpandableRecyclerView;

import java.util.ArrayList;

public class QuoteListFragment extends BaseFragment2 {

    /**
     * Found in onCreateView and set up in onViewCreated; listQuoteBtCat shows the grouped quotes
     * and listQuote shows the flat list.
     */
    public RecyclerView listQuoteBtCat, listQuote;
    public static final String EXTRA_SELECTED_QUOTE ="selected_quote";
    public static String logTag = "TemplateListFragment";
    /**
     * Backing data for QuoteAdapter; positions in the adapter are indexes into this list.
     */
    public ArrayList<String> quoteList = new ArrayList<>();
    /**
     * Backing data for CategoryAdapter; group index is the index in this list.
     */
    public ArrayList<QuoteCategory> quoteByCatList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("Sample Wishes");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_template_list, container, false);
        listQuoteBtCat = rootView.findViewById(R.id.listQuoteBtCat);

        listQuote = rootView.findViewById(R.id.listQuote);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listQuoteBtCat.setLayoutManager(new LinearLayoutManager(baseActivity));
        listQuote.setLayoutManager(new LinearLayoutManager(baseActivity));

        // If parsing yields null, neither block below runs, no adapter is set and both lists keep
        // the visibility given in the layout.
        String quoteJson = ImageSaver.readAssetFile(baseActivity, "quote.json");
        Gson gson = new Gson();
        QuoteData quotes = gson.fromJson(quoteJson, QuoteData.class);

        if (quotes != null && quotes.getQuoteList() != null) {
            listQuoteBtCat.setVisibility(View.GONE);
            listQuote.setVisibility(View.VISIBLE);
            // Clearing first keeps entries from doubling when the view is recreated, since the
            // fragment's fields outlive its view.
            quoteList.clear();
            quoteList.addAll(quotes.getQuoteList());
            Log.i(logTag, "quoteList:" + (quoteList != null ? quoteList.toString() : ""));
            QuoteAdapter adapter = new QuoteAdapter(baseActivity);
            listQuote.setAdapter(adapter);
        }
        Log.i(logTag, "quoteByCatList:" + (quoteByCatList != null ? quoteByCatList.toString() : ""));
        // Runs after the flat-list block, so with both lists present the category view wins; for
        // example, a file with 3 plain quotes and 2 categories shows only the 2 expandable groups.
        if (quotes != null && quotes.getQuoteByCatList() != null) {

            listQuoteBtCat.setVisibility(View.VISIBLE);
            listQuote.setVisibility(View.GONE);
            quoteByCatList.clear();
            quoteByCatList.addAll(quotes.getQuoteByCatList());
            CategoryAdapter adapter = new CategoryAdapter();
            listQuoteBtCat.setAdapter(adapter);

            // Child taps go to QuoteCategoryClickListener, which is handed this fragment.
            adapter.setOnChildClickListener(new QuoteCategoryClickListener(this));
        }
    }

    /**
     * Inner class, so it reads quoteList from the enclosing fragment rather than holding its own
     * copy.
     */
    public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder> {
        public Context context;

        public QuoteAdapter(Context context) {
            this.context = context;
        }

        @Override
        public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_expandable_child_item, parent, false);

            return new QuoteViewHolder(v);
        }

        @Override
        public void onBindViewHolder(QuoteViewHolder holder, int position) {

            final String quote = quoteList.get(position);
            holder.quoteText.setText(quote);
            // A new listener is made on each bind and carries this adapter and the quote at this
            // position.
            holder.itemView.setOnClickListener(new QuoteClickListener(this, quote));
        }

        @Override
        public int getItemCount() {
            return quoteList.size();

        }

        class QuoteViewHolder extends RecyclerView.ViewHolder {

            public TextView quoteText;

            public QuoteViewHolder(View itemView) {
                super(itemView);
                quoteText = itemView.findViewById(R.id.txtQuote);

            }

            public TextView getQuoteText(QuoteViewHolder holder) {
                return holder.quoteText;
            }
        }
    }

    /**
     * Groups are the categories and children are each category's quotes, with titles and texts
     * read from quoteByCatList on demand.
     */
    public class CategoryAdapter extends ExpandableRecyclerView.ExpandableAdapter<CategoryAdapter.CategoryChildHolder, ExpandableRecyclerView.GroupViewHolder, String, String> {

        @Override
        public int getGroupCount() {
            return quoteByCatList.size();
        }

        @Override
        public int getChildCount(int header) {
            // Each category needs a non-null quote list, or a NullPointerException is thrown here.
            return quoteByCatList.get(header).getQuote_list().size();
        }

        @Override
        public ExpandableRecyclerView.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
            return new ExpandableRecyclerView.GroupViewHolder(parent.getContext());
        }

        @Override
        public CategoryChildHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_expandable_child_item, parent, false);

            return new CategoryChildHolder(v);
        }

        public String getCategoryTitle(int groupPosition) {
            return quoteByCatList.get(groupPosition).getQuot_category();
        }

        public String getChildText(int groupPosition, int childPosition) {
            return quoteByCatList.get(groupPosition).getQuote_list().get(childPosition);
        }

        @Override
        public void bindGroupViewHolder(ExpandableRecyclerView.GroupViewHolder holder, int groupPosition) {
            super.bindGroupViewHolder(holder, groupPosition);
            holder.setTitle(getCategoryTitle(groupPosition));
        }

        @Override
        public void bindChildViewHolder(CategoryChildHolder holder, int groupPosition, int childPosition) {
            super.bindChildViewHolder(holder, groupPosition, childPosition);
            holder.quoteText.setText(getChildText(groupPosition, childPosition));

        }

        @Override
        public int getChildType(int groupIndex, int childIndex) {
            // All children share one view type, so onCreateChildViewHolder never needs to look at
            // viewType.
            return 1;
        }

        /**
         * Uses the same row layout and text id as QuoteViewHolder, so grouped and flat quotes look
         * alike.
         */
        class CategoryChildHolder extends RecyclerView.ViewHolder {

            public TextView quoteText;

            public CategoryChildHolder(View itemView) {
                super(itemView);
                quoteText = itemView.findViewById(R.id.txtQuote);

            }

            public TextView getQuoteText(CategoryChildHolder holder) {
                return holder.quoteText;
            }
        }
    }
}
