/*
 * A RecyclerView that accepts only an ExpandableAdapter, which flattens groups and their children
 * into one list where each group row is followed by its children only while that group is flagged
 * in expandedGroups. Flat positions are mapped back to a group or a (group, child) pair by the
 * same walk in getItemViewType and onBindViewHolder; view type 0 means a group row and every other
 * type a child row. Expansion flags are written into SavedState on save and handed back to the
 * adapter on restore, so the adapter must already be set for a restore to take effect.
 */
package com.ui.template;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import unnamed.ExpandIconAnimatorListener;
import unnamed.ExpandIconUpdateListener;
import unnamed.ExpandableClickListener;
import unnamed.ExpandableSavedStateCreator;
import unnamed.ItemClickListener12;
import unnamed.TemplateExpandableSection;

public class ExpandableRecyclerView extends RecyclerView
{
  public ExpandableRecyclerView(Context context)
  {
    super(context, null);
    init();
  }

  public ExpandableRecyclerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public ExpandableRecyclerView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  public final void init()
  {
    // Turning clipping off lets rows draw inside the list's padding while scrolling.
    setClipToPadding(false);
    setItemAnimator(new DefaultItemAnimator());
  }

  @Override
  public void onRestoreInstanceState(Parcelable savedInstanceState)
  {
    // Any state not built by onSaveInstanceState here goes straight to RecyclerView unchanged.
    if (!(savedInstanceState instanceof SavedState))
    {
      super.onRestoreInstanceState(savedInstanceState);
      return;
    }

    SavedState savedState = (SavedState) savedInstanceState;
    super.onRestoreInstanceState(savedState.getSuperState());
    // With no adapter set yet, the restored expansion flags are dropped; the cast holds because
    // setAdapter refuses any other adapter type.
    if (getAdapter() != null)
      ((ExpandableAdapter<?, ?, ?, ?>) getAdapter()).setExpandedGroups(savedState.expandedGroups);
  }

  @Override
  public Parcelable onSaveInstanceState()
  {
    Parcelable superState = super.onSaveInstanceState();
    SavedState expState = new SavedState(superState);
    // The adapter's own array instance is stored, not a copy.
    if (getAdapter() != null)
      expState.expandedGroups = ((ExpandableAdapter<?, ?, ?, ?>) getAdapter()).getExpandedGroups();

    return expState;
  }

  @SuppressWarnings("rawtypes")
  @Override
  public void setAdapter(RecyclerView.Adapter adapter)
  {
    // A null adapter also fails this instanceof test, so setAdapter(null) throws.
    if (!(adapter instanceof ExpandableAdapter))
      throw new IllegalArgumentException("adapter has to be of type ExpandableRecyclerView.Adapter");

    super.setAdapter(adapter);
  }

  public static abstract class ExpandableViewHolder extends ViewHolder
  {
    public ExpandableViewHolder(View itemView)
    {
      super(itemView);
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void collapse();

    public abstract void expand();
  }

  public static abstract class ExpandableAdapter<CVH extends ViewHolder, GVH extends ViewHolder, C, G> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
  {
    /**
     * Keys are group positions; groups with no entry read as false, so every group starts
     * collapsed.
     */
    public SparseBooleanArray expandedGroups = new SparseBooleanArray();

    public OnGroupRangeChangeListener expandListener;

    public OnChildClickListener onChildClickListener;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener)
    {
      this.onChildClickListener = onChildClickListener;
    }

    public static OnChildClickListener getCallback(ExpandableAdapter<?, ?, ?, ?> adapter)
    {
      return adapter.onChildClickListener;
    }

    public void collapseGroup(int groupPosition)
    {
      if (!isGroupExpanded(groupPosition))
        return;

      // The flat index of a group row is one row per earlier group plus the children of each
      // earlier expanded group. With group 0 expanded holding 3 children and group 1 collapsed,
      // group 2 sits at 4 + 1 = 5, so its children are removed starting at 6.
      int startPos = 0;
      for (int i = 0; i < groupPosition; i++)
      {
        startPos += 1;
        if (isGroupExpanded(i))
          startPos += getChildCount(i);
      }

      startPos += 1;
      notifyItemRangeRemoved(startPos, getChildCount(groupPosition));
      expandedGroups.put(groupPosition, false);
    }

    public void expandGroup(int groupPosition)
    {
      if (isGroupExpanded(groupPosition))
        return;

      int startPos = 0;
      for (int i = 0; i < groupPosition; i++)
      {
        startPos += 1;
        if (isGroupExpanded(i))
          startPos += getChildCount(i);
      }

      // Children are inserted right after the group row, at the same offset collapseGroup
      // computes.
      notifyItemRangeInserted(startPos + 1, getChildCount(groupPosition));
      expandedGroups.put(groupPosition, true);
    }

    public boolean isGroupExpanded(int groupPosition)
    {
      return expandedGroups.get(groupPosition);
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    /**
     * With three groups where only group 0 is expanded with 2 children, the count is 1 + 2 + 1 + 1
     * = 5.
     */
    @Override
    public int getItemCount()
    {
      int count = 0;
      for (int i = 0; i < getGroupCount(); i++)
      {
        count += 1;
        if (isGroupExpanded(i))
          count += getChildCount(i);
      }

      return count;
    }

    @Override
    public int getItemViewType(int position)
    {
      // Each group consumes one position for its row and, if expanded, its children. With group 0
      // expanded holding 2 children, position 2 becomes 1 after the row, and 1 < 2 gives child 1
      // of group 0. Position 3 becomes 0 after group 0's row and children, so it returns group 1's
      // row. Positions past the end throw.
      for (int i = 0; i < getGroupCount(); i++)
      {
        if (position > 0 && !isGroupExpanded(i))
          position -= 1;
        else if (position > 0 && isGroupExpanded(i))
        {
          position -= 1;
          if (position < getChildCount(i))
            return getChildType(i, position);
          else
            position -= getChildCount(i);
        }
        else if (position == 0)
          return 0; // view type 0 marks a group row
      }
      throw new IndexOutOfBoundsException();
    }

    /**
     * Returned child types must not be 0, or onCreateViewHolder will build a group holder for that
     * child.
     */
    public abstract int getChildType(int groupPosition, int position);

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
      // This walk must stay identical to getItemViewType's, or a holder could be bound to a
      // different row than it was created for.
      for (int i = 0; i < getGroupCount(); i++)
      {
        if (position > 0 && !isGroupExpanded(i))
          position -= 1;
        else if (position > 0 && isGroupExpanded(i))
        {
          position -= 1;
          if (position < getChildCount(i))
          {
            bindChildViewHolder((CVH) holder, i, position);
            return;
          }
          else
            position -= getChildCount(i);
        }
        else if (position == 0)
        {
          bindGroupViewHolder((GVH) holder, i);
          return;
        }
      }
      throw new IndexOutOfBoundsException();
    }

    public void bindChildViewHolder(final CVH holder, final int groupPosition, final int childPosition)
    {
      // The listener is given this adapter and the group and child indices as they stand at bind
      // time.
      holder.itemView.setOnClickListener(new ItemClickListener12(this, groupPosition, childPosition));
    }

    public void bindGroupViewHolder(final GVH holder, final int groupPosition)
    {
      // Only group holders that are ExpandableViewHolder get their indicator synced; others just
      // receive the click listener.
      if (holder instanceof ExpandableViewHolder)
        ((ExpandableViewHolder) holder).setExpanded(isGroupExpanded(groupPosition));

      holder.itemView.setOnClickListener(new ExpandableClickListener(this, groupPosition, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      if (viewType == 0)
        return onCreateGroupViewHolder(parent);

      return onCreateChildViewHolder(parent, viewType);
    }

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    public SparseBooleanArray getExpandedGroups()
    {
      return expandedGroups;
    }

    public void setExpandedGroups(SparseBooleanArray expandedGroups)
    {
      // This swaps the flags without any notify call, so rows already on screen are not redrawn by
      // it.
      this.expandedGroups = expandedGroups;
    }

    public void setExpandListener(OnGroupRangeChangeListener expandListener)
    {
      this.expandListener = expandListener;
    }

    public static OnGroupRangeChangeListener getExpandListener(ExpandableAdapter<?, ?, ?, ?> adapter)
    {
      return adapter.expandListener;
    }
  }

  public interface OnChildClickListener
  {
    void onChildClick(int groupPosition, int childPosition);
  }

  public interface OnGroupRangeChangeListener
  {
    void onGroupRangeChanged(int startPos, int endPos);
  }

  public static class SavedState implements Parcelable
  {
    /**
     * EMPTY_STATE is a sentinel: the Parcelable constructor turns it into null, and reading a null
     * super state from a parcel turns it back into EMPTY_STATE.
     */
    public static final SavedState EMPTY_STATE = new TemplateExpandableSection();
    public static final Creator<SavedState> CREATOR = new ExpandableSavedStateCreator();
    public Parcelable superState;
    public SparseBooleanArray expandedGroups;

    public SavedState()
    {
      superState = null;
    }

    public SavedState(Parcelable superState)
    {
      this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public SavedState(Parcel in)
    {
      Parcelable superState = in.readParcelable(ExpandableRecyclerView.class.getClassLoader());
      this.superState = superState != null ? superState : EMPTY_STATE;
      // Fields are read in the same order writeToParcel writes them, super state first and then
      // the flags; changing one side requires changing the other.
      expandedGroups = in.readSparseBooleanArray();
    }

    public Parcelable getSuperState()
    {
      return superState;
    }

    @Override public int describeContents()
    {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeParcelable(superState, flags);
      dest.writeSparseBooleanArray(expandedGroups);
    }
  }

  public static class GroupViewHolder extends ExpandableViewHolder
  {
    public ImageView indicator;
    public TextView titleText;
    public boolean expanded;

    public GroupViewHolder(Context context)
    {
      // The view is inflated without a parent, so its layout params are set explicitly to full
      // width and wrapped height.
      super(View.inflate(context, R.layout.template_expandable_grp_item, null));
      itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      indicator = itemView.findViewById(R.id.carbon_groupExpandedIndicator);
      titleText = itemView.findViewById(R.id.carbon_groupText);
    }

    public void setTitle(String title)
    {
      titleText.setText(title);
    }

    @Override
    public void setExpanded(boolean expanded)
    {
      // The up icon marks an expanded group and the down icon a collapsed one.
      if (expanded)
        indicator.setImageResource(R.drawable.ic_expand_more_up);
      else
        indicator.setImageResource(R.drawable.ic_expand_more_down);

      this.expanded = expanded;
    }

    @Override
    public void collapse()
    {
      // A 200 ms decelerating run from 1 to 0 is fed to a listener that receives this holder. The
      // expanded flag flips at once, before the animation ends.
      ValueAnimator va = ValueAnimator.ofFloat(1, 0);
      va.setInterpolator(new DecelerateInterpolator());
      va.setDuration(200);
      va.addUpdateListener(new ExpandIconAnimatorListener(this));
      va.start();

      this.expanded = false;
    }

    @Override
    public void expand()
    {
      // The mirror of collapse: it runs from 0 to 1 and sets the flag to true right away.
      ValueAnimator va = ValueAnimator.ofFloat(0, 1);
      va.setInterpolator(new DecelerateInterpolator());
      va.setDuration(200);
      va.addUpdateListener(new ExpandIconUpdateListener(this));
      va.start();
      this.expanded = true;
    }
  }
}
