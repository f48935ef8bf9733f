// Stand-in for the MagicIndicator API used by this app; only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

/**
 * Marks the current page under the row of titles; implementations are Views laid over the row.
 */
public interface IPagerIndicator {

    /**
     * The pager shows page position, moved by positionOffset (0..1) towards the next one.
     */
    void onPageScrolled(LinearLayout titles, int position, float positionOffset);
}
