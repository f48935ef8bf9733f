// Stand-in for the MagicIndicator API used by this app; only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A page title; implementations are Views.
 */
public interface IPagerTitleView {

    /**
     * How far the title is selected: 0 not at all, 1 fully (values between while the pager
     * scrolls towards or away from its page).
     */
    void setSelectFraction(float fraction);
}
