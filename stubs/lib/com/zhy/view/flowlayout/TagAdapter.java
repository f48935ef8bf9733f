// Stand-in for the FlowLayout library (com.zhy.view.flowlayout) used by this app; only the members
// the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes the tag views of a TagFlowLayout, one per data item, and holds the positions that start
 * out selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> preselected = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Positions selected when the adapter is set on a TagFlowLayout; adds to earlier calls.
     */
    public void setSelectedList(int... poses) {
        for (int pos : poses) {
            preselected.add(pos);
        }
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    Set<Integer> getPreselected() {
        return preselected;
    }
}
