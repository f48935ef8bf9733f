/*
 * Shows the account page: the user's header details, earnings figures and order-status badges, and
 * opens the matching screens when rows are tapped. The two user fetches go out through
 * usersInterface, and their results return as events that actionPerformed routes to
 * updateUserViewInfo or updatUserTitlViewInfo. Those methods write into the TextView fields bound
 * by initViews, so the views must be bound before any result arrives. updateData needs
 * initEventListener to have built usersInterface first, and onHiddenChanged repeats the same two
 * fetches each time the page is shown again.
 */
package com.prilatix.mamatuan.main.my;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prilatix.mamatuan.MainActivity;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetUserInfoEvent;
import com.prilatix.mamatuan.common.account.event.GetUserTitleInfoEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.account.java.UsersHttpPostOp;
import com.prilatix.mamatuan.common.account.java.UsersInterface;
import com.prilatix.mamatuan.common.base.BaseFragment;
import com.prilatix.mamatuan.common.bean.User;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.view.CircleImageView;
import com.prilatix.mamatuan.main.more.activity.MyAdressActivity;
import com.prilatix.mamatuan.main.more.activity.SettingActivity;
import com.prilatix.mamatuan.main.my.activity.MyAgentActivity;
import com.prilatix.mamatuan.main.my.activity.MyCommissionActivity;
import com.prilatix.mamatuan.main.my.activity.MyConsumeActivity;
import com.prilatix.mamatuan.main.my.activity.MyDrawbackActivity;
import com.prilatix.mamatuan.main.my.activity.MyIntegralActivity;
import com.prilatix.mamatuan.main.my.activity.MyOrderInfoActivity;
import com.prilatix.mamatuan.main.my.activity.MyProfitActivity;
import com.prilatix.mamatuan.main.my.activity.MyResourceActivity;
import com.prilatix.mamatuan.main.my.activity.MyTixianActivity;
import com.prilatix.mamatuan.main.my.activity.SubordinateActivity;

import it.sephiroth.android.library.picasso.MemoryPolicy;
import it.sephiroth.android.library.picasso.Picasso;

public class MypageFragment extends BaseFragment {

    public static final String TAG = "MypageFragment";
    private Activity activity;
    private CircleImageView circleImageView;
    private TextView nikeName;
    private TextView agentlevel;
    private TextView yue;
    private TextView tv_alipay_count;
    private TextView chongzhi;
    private TextView agentcount;
    private TextView agentno;
    // 收益
    private TextView tv_xiaofei;
    private TextView tv_yongjin;
    private TextView tv_ketixian;
    private TextView tv_tuikuan;
    private TextView tv_lirun;
    private TextView tv_oneNum;
    private TextView tv_twoNum;
    private TextView tv_daifukuan_count;
    private TextView tv_daifahuo_count;
    private TextView tv_daishouhuo_count;
    private TextView tv_shouhou_count;
    private TextView tv_jifen;

    /**
     * Built in initEventListener next to usersInterface; here it is only read as a null check in
     * onHiddenChanged, telling whether that setup has run.
     */
    private AccountInterface accountInterface;
    /**
     * Proxy whose getUserInfo and getUserTitleInfo calls produce the results that reach
     * actionPerformed as event types 106 and 130.
     */
    private UsersInterface usersInterface;


    /**
     * Receives events from EventsHandler, where initEventListener registers this fragment. Each
     * case casts by type number, so an event of type 106 must be a GetUserInfoEvent and one of
     * type 130 a GetUserTitleInfoEvent, or the cast throws. Other types are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        int eventType = event.getEventType();
        switch (eventType) {
            // user info loaded
            case 106:

                GetUserInfoEvent getUserInfoEvent = (GetUserInfoEvent) event;
                // A failed load (isOk false) leaves every view showing its previous values.
                if (getUserInfoEvent.isOk) {
                    updateUserViewInfo(getUserInfoEvent.user);
                }
                break;

            // user title info loaded
            case 130:

                GetUserTitleInfoEvent getUserTitleInfoEvent = (GetUserTitleInfoEvent) event;
                if (getUserTitleInfoEvent.isOk) {
                    updatUserTitlViewInfo(getUserTitleInfoEvent.user);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Fills the earnings figures, the two count fields and the four order badges from one User. A
     * null user changes nothing.
     */
    private void updateUserViewInfo(User user) {
        if (user == null) {
            return;
        }

        // TextUtils.isEmpty is true for both null and "", so each of these six amounts falls back
        // to "0". For example a xiaofei of "" shows "0", while "12.50" shows "12.50".
        if (!TextUtils.isEmpty(user.getXiaofei())) {
            tv_xiaofei.setText(user.getXiaofei());
        } else {
            tv_xiaofei.setText("0");
        }

        if (!TextUtils.isEmpty(user.getYongjin())) {
            tv_yongjin.setText(user.getYongjin());
        } else {
            tv_yongjin.setText("0");
        }

        if (!TextUtils.isEmpty(user.getTixian())) {
            tv_ketixian.setText(user.getTixian());
        } else {
            tv_ketixian.setText("0");
        }


        if (!TextUtils.isEmpty(user.getRefund())) {
            tv_tuikuan.setText(user.getRefund());
        } else {
            tv_tuikuan.setText("0");
        }


        if (!TextUtils.isEmpty(user.getLirun())) {
            tv_lirun.setText(user.getLirun());
        } else {
            tv_lirun.setText("0");
        }

        if (!TextUtils.isEmpty(user.getJifen())) {
            tv_jifen.setText(user.getJifen());
        } else {
            tv_jifen.setText("0");
        }


        // Unlike the amounts above, these two counts get no "0" fallback and are shown exactly as
        // returned.
        tv_oneNum.setText(user.getOneNum());

        tv_twoNum.setText(user.getTwoNum());

        // A badge is shown only when its count is not exactly "0". A null count also passes this
        // check. A count of "0" hides the badge, and so does a click on its row.
        if (!"0".equals(user.getNoPayCount())) {
            tv_daifukuan_count.setVisibility(View.VISIBLE);
            tv_daifukuan_count.setText(user.getNoPayCount());
        } else {
            tv_daifukuan_count.setVisibility(View.GONE);
        }

        if (!"0".equals(user.getNoSendCount())) {
            tv_daifahuo_count.setVisibility(View.VISIBLE);
            tv_daifahuo_count.setText(user.getNoSendCount());
        } else {
            tv_daifahuo_count.setVisibility(View.GONE);
        }

        if (!"0".equals(user.getNoReceiveCount())) {
            tv_daishouhuo_count.setVisibility(View.VISIBLE);
            tv_daishouhuo_count.setText(user.getNoReceiveCount());
        } else {
            tv_daishouhuo_count.setVisibility(View.GONE);
        }

        if (!"0".equals(user.getComplainCount())) {
            tv_shouhou_count.setVisibility(View.VISIBLE);
            tv_shouhou_count.setText(user.getComplainCount());
        } else {
            tv_shouhou_count.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the header: nickname, avatar, balance, agent count, agent number and bonus. A null
     * user changes nothing. These views don't overlap with the ones updateUserViewInfo writes, so
     * the two results can arrive in either order.
     */
    private void updatUserTitlViewInfo(User user) {

        if (user == null) {
            return;
        }

        nikeName.setText(user.getNickName());

        // With a null or empty URL no load starts, and the avatar keeps whatever it showed before,
        // such as the launcher icon set in initData.
        if (user.getImgUrl() != null && !"".equals(user.getImgUrl())) {
            // The placeholder shows while loading and the error drawable shows if the load fails.
            // NO_CACHE and NO_STORE keep Picasso from reading or writing its memory cache, so each
            // call fetches the image again. The picture is scaled to fit within 200x200 without
            // cropping.
            Picasso.with(MainApplication.context)
                    .load(user.getImgUrl())
                    .placeholder(R.drawable.mama_app)
                    .error(R.drawable.meme_warn)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(200, 200).centerInside()
                    .into(circleImageView);
        }

        yue.setText(user.getYue());

        agentcount.setText(user.getAgentNumbers());

        // String concatenation turns a null agent number into the text "null" after the prefix.
        agentno.setText("NO：" + user.getAgentNo());

        tv_alipay_count.setText(user.getBonus());

    }

    /**
     * Looks up every view these update methods write to. It has to run before any update method
     * does, because those methods dereference these fields without null checks. activity is
     * captured here as well.
     */
    @Override
    public void initViews() {

        activity = getActivity();
        this.circleImageView = (CircleImageView) findView(R.id.view_my_top_circleimageview);
        this.nikeName = (TextView) findView(R.id.tv_my_fragmet_nikename);
        this.agentlevel = (TextView) findView(R.id.tv_my_fragment_agentlevel);
        this.yue = (TextView) findView(R.id.tv_my_fragment_yue);
        this.chongzhi = (TextView) findView(R.id.tv_my_fragment_chongzhi);
        this.tv_alipay_count = (TextView) findView(R.id.tv_alipay_count);
        this.agentcount = (TextView) findView(R.id.tv_my_fragment_agentcount);
        this.agentno = (TextView) findView(R.id.tv_my_fragment_agentno);

        this.tv_xiaofei = (TextView) findView(R.id.tv_my_fragment_xiaofei);
        this.tv_yongjin = (TextView) findView(R.id.tv_my_fragment_yongjin);
        this.tv_ketixian = (TextView) findView(R.id.tv_my_fragment_ketixian);
        this.tv_tuikuan = (TextView) findView(R.id.tv_my_fragment_tuikuan);
        this.tv_lirun = (TextView) findView(R.id.tv_my_fragment_lirun);
        this.tv_oneNum = (TextView) findView(R.id.tv_my_fragment_onenum);
        this.tv_twoNum = (TextView) findView(R.id.tv_my_fragment_twonum);
        this.tv_daifukuan_count = (TextView) findView(R.id.tv_my_fragment_daifukuan_count);
        this.tv_daifahuo_count = (TextView) findView(R.id.tv_my_fragment_daifahuo_count);
        this.tv_daishouhuo_count = (TextView) findView(R.id.tv_my_fragment_daishouhuo_count);
        this.tv_shouhou_count = (TextView) findView(R.id.tv_my_fragment_shouhou_count);
        this.tv_jifen = (TextView) findView(R.id.tv_my_fragment_jifen);
    }

    /**
     * Handles clicks for the views registered in initListener. An ID with no case here falls to
     * default and does nothing.
     */
    @Override
    public void viewOnClick(View view) {

        switch (view.getId()) {
            case R.id.rl_my_fragment_myorder:

                // The cast requires the host activity to be MainActivity; selectFragment(3)
                // switches that activity to its order tab rather than starting a new screen.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.selectFragment(3);
                break;
            case R.id.rl_my_fragment_myadress:

                MyAdressActivity.gotoMyAdressActivity(getActivity());
                break;
            case R.id.rl_my_fragment_myagent:

                MyAgentActivity.gotoMyAgentActivity(getActivity());
                break;
            case R.id.rl_my_fragment_developagent:

                SubordinateActivity.gotoSubordinateActivity(getActivity());
                break;
            case R.id.rl_mypage_daifukuan:

                // Each badge row passes a status key to MyOrderInfoActivity and hides its badge
                // straight away. The badge shows again only when a later user-info result reports
                // a count other than "0".
                MyOrderInfoActivity.gotoMyOrderActivity(getActivity(), "daifukuan");
                tv_daifukuan_count.setVisibility(View.GONE);
                break;
            case R.id.rl_mypage_daifahuo:

                MyOrderInfoActivity.gotoMyOrderActivity(getActivity(), "daifahuo");
                tv_daifahuo_count.setVisibility(View.GONE);
                break;
            case R.id.rl_mypage_daishouhuo:
                MyOrderInfoActivity.gotoMyOrderActivity(getActivity(), "daishouhuo");
                tv_daishouhuo_count.setVisibility(View.GONE);
                break;
            case R.id.rl_mypage_shouhou:
                MyOrderInfoActivity.gotoMyOrderActivity(getActivity(), "shouhou");
                tv_shouhou_count.setVisibility(View.GONE);
                break;
            case R.id.registration:
                MyConsumeActivity.gotoConsumeActivity(getActivity());
                break;
            case R.id.inquiry_online:
                // 查询悠提成记录
                MyCommissionActivity.gotoMyCommissionActivity(getActivity());
                break;
            case R.id.inquiry_tixian:
                MyTixianActivity.gotoMyTixianActivity(getActivity());
                break;
            case R.id.ll_my_reimburse:

                MyDrawbackActivity.gotoMyDrawbackActivity(getActivity());
                break;
            case R.id.ll_my_profit:
                MyProfitActivity.gotoMyProfitActivity(getActivity());
                break;
            case R.id.iv_my_setting:
                SettingActivity.gotoAftermarketActivity(getActivity());
                break;
            case R.id.ll_my_ziyuan:

                MyResourceActivity.gotoMyResourceActivity(getActivity());
                break;
            case R.id.ll_my_jifen:

                MyIntegralActivity.gotoMyIntegralActivity(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Sets the launcher icon as the default avatar and then starts the first fetch. The icon stays
     * if the user has no image URL.
     */
    @Override
    public void initData() {
        circleImageView.setImageResource(R.mipmap.ic_launcher);
        updateData();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_mypage_new;
    }

    /**
     * Each time the page is shown again (hidden false), both fetches run so the figures and badges
     * are current. Nothing is fetched while hiding. The null check skips the fetch if
     * initEventListener has not yet built the proxies.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (accountInterface != null) {
                usersInterface.getUserInfo();
                usersInterface.getUserTitleInfo();
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Routes every tappable row to viewOnClick through this fragment. Each ID registered here
     * needs a matching case there to do anything.
     */
    @Override
    public void initListener() {

        findView(R.id.rl_my_fragment_myorder).setOnClickListener(this);
        findView(R.id.rl_my_fragment_myadress).setOnClickListener(this);
        findView(R.id.rl_my_fragment_myagent).setOnClickListener(this);
        findView(R.id.rl_my_fragment_developagent).setOnClickListener(this);
        findView(R.id.rl_mypage_daifukuan).setOnClickListener(this);
        findView(R.id.rl_mypage_daifahuo).setOnClickListener(this);
        findView(R.id.rl_mypage_daishouhuo).setOnClickListener(this);
        findView(R.id.rl_mypage_shouhou).setOnClickListener(this);
        findView(R.id.registration).setOnClickListener(this);// 查询代理商的消费记录
        findView(R.id.inquiry_online).setOnClickListener(this);// 查询悠提成记录
        findView(R.id.inquiry_tixian).setOnClickListener(this);
        findView(R.id.ll_my_reimburse).setOnClickListener(this);
        findView(R.id.ll_my_profit).setOnClickListener(this);

        findView(R.id.iv_my_setting).setOnClickListener(this);
        findView(R.id.ll_my_ziyuan).setOnClickListener(this);
        findView(R.id.ll_my_jifen).setOnClickListener(this);

    }

    /**
     * Registers with the shared EventsHandler so actionPerformed receives the fetch results, then
     * builds the two proxies. Each proxy wraps an HTTP op that is given this fragment, along with
     * the activity passed to LocalProxy.
     */
    @Override
    public void initEventListener() {

        EventsHandler.getIntance().registerListener(this);
        this.accountInterface = (AccountInterface) LocalProxy.newInstance(
                new AccountHttpPostOp(getActivity(), this), getActivity());

        this.usersInterface = (UsersInterface) LocalProxy.newInstance(
                new UsersHttpPostOp(getActivity(), this), getActivity());

    }

    /**
     * Sends two separate requests. Each result arrives as its own event and updates its own set of
     * views, so neither request depends on the other finishing first.
     */
    private void updateData() {

        usersInterface.getUserInfo();
        usersInterface.getUserTitleInfo();
    }
}
