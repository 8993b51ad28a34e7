/*
 * Serializable holder that pairs a category label with its list of quote strings, through plain
 * getters and setters; quote_list stays null until set.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class QuoteCategory implements Serializable {
    public String quot_category;
    public ArrayList<String> quote_list = null;

    public String getQuot_category() {
        return quot_category;
    }

    public ArrayList<String> getQuote_list() {
        return quote_list;
    }

    public void setQuot_category(String quot_category) {
        this.quot_category = quot_category;
    }

    public void setQuote_list(ArrayList<String> quote_list) {
        this.quote_list = quote_list;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as "null" instead of throwing.
        return "Quote{" +
                "quot_category='" + quot_category + '\'' +
                ", quote_list=" + quote_list +
                '}';
    }
}
