package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The quotes shipped in assets/quote.json: a plain list, or lists grouped by category.
 */
public class QuoteData implements Serializable {

    @SerializedName("quote_list")
    @Expose
    public ArrayList<String> quoteList = null;

    @SerializedName("quote_by_cat_list")
    @Expose
    public ArrayList<QuoteCategory> quoteByCatList = null;

    public ArrayList<String> getQuoteList() {
        return quoteList;
    }

    public ArrayList<QuoteCategory> getQuoteByCatList() {
        return quoteByCatList;
    }
}
