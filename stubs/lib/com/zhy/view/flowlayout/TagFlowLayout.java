// Stand-in for the FlowLayout library (com.zhy.view.flowlayout) used by this app; only the members
// the app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags made by a TagAdapter. Tapping a tag toggles its selection (shown through
 * the view's selected state) and then tells the OnTagClickListener. The layout attribute
 * max_select caps how many tags are selected at once: with 1, tapping another tag moves the
 * selection; with a larger cap, taps past it select nothing; with none (or -1) there is no cap.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private final Set<Integer> selected = new LinkedHashSet<>();
    private int maxSelect = -1;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    maxSelect = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * Replaces the tags with the adapter's views and selects its preselected positions.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
        for (Object pos : adapter.getPreselected()) {
            int p = (Integer) pos;
            if (p >= 0 && p < getChildCount()) {
                setTagSelected(p, true);
            }
        }
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            setTagSelected(position, false);
        } else if (maxSelect == 1 && selected.size() == 1) {
            setTagSelected(selected.iterator().next(), false);
            setTagSelected(position, true);
        } else if (maxSelect <= 0 || selected.size() < maxSelect) {
            setTagSelected(position, true);
        }
    }

    private void setTagSelected(int position, boolean select) {
        if (select) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        getChildAt(position).setSelected(select);
    }
}
