/*
 * Empty final subclass of the expandable recycler view's saved state, adding no fields.
 */
package unnamed;

import com.ui.template.ExpandableRecyclerView;

public final class TemplateExpandableSection extends ExpandableRecyclerView.SavedState {
}
