/*
 * Shows one product's detail screen and lets the user pick a spec combination, set a quantity, and
 * add to cart, buy now, add to a wish list or share. initData asks accountInterface for the
 * product, which must already have been created by initEventListener. The reply arrives in
 * actionPerformed as an event and is passed to the handler. The handler then runs updataView,
 * which fills the banner, price labels, spec popup and detail/comment pages. The chosen
 * combination is held in skuMap, skuMapDesc and productSkuValue, a "|"-joined key into selectMap
 * that yields stock and price. Tag taps post UPDATE_PRICE_AND_REMAIN so updateItemView recomputes
 * that key.
 */
package com.prilatix.mamatuan.main.home.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.AddShoppingCartEvent;
import com.prilatix.mamatuan.common.account.event.AddStoreEvent;
import com.prilatix.mamatuan.common.account.event.GetProductDetailEvent;
import com.prilatix.mamatuan.common.account.eventon.ProductAddCartSucceedEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.base.BasePager;
import com.prilatix.mamatuan.common.bean.ProductDetail;
import com.prilatix.mamatuan.common.bean.ProductPrices;
import com.prilatix.mamatuan.common.bean.SkuType;
import com.prilatix.mamatuan.common.bean.SkuValue;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.save.ApplicationSharedPreferences;
import com.prilatix.mamatuan.common.utils.BitmapUtil;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.FileUtils;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.common.view.news.GradationScrollView;
import com.prilatix.mamatuan.main.more.activity.PlaceOrderAtOnceActivity;
import com.prilatix.mamatuan.main.more.page.PinglunPage;
import com.prilatix.mamatuan.main.more.page.XiangQingPage;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *商品详情主页
 */
public class ProductDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {
    private ArrayList<String> arrayList = new ArrayList<>();
    private ImageView iv_good_detai_share;
    private TextView tv_product_name;
    private TextView tv_porduct_sellCount;
    private RelativeLayout llTitle;
    private LinearLayout detail_fragment;
    private ImageView tv_close;
    private TextView iv_shipping_cart_item_name,iv_product_detall_popup_kucun,
            iv_shipping_cart_item_price,iv_shipping_cart_item_guige;
    private ImageView iv_shipping_image;
    private LinearLayout ll_guige;
    private LinearLayout ll_popup;
    private PopupWindow popSize = null;
    private TextView tv_subtract, tv_count, tv_add,id_button_login;
    private TextView tvGoodTitle;
    private GradationScrollView scrollView;
    private MZBannerView mzBannerView;
    public MZHolderCreator mzHolderCreator;
    private String[] mVals = {"黑色", "白色", "红色 ", "绿色", "棕色",
            "浅色", "军绿色", "卡其色"};
    /**
     * 零售
     */
    private TextView resale;
    /**
     * 团购
     */
    private TextView group;
    /**
     * 代理
     */
    private TextView agent;
    /**
     * Quantity read back from tv_count; the +/- handlers only step it while it stays between 1 and
     * 10.
     */
    private int count_ls;
    /**
     * productSkuValue is the "|"-joined spec key, used both to look up selectMap and as the sku
     * argument of cart and wish-list requests.
     */
    private String productId,productSkuValue;      //商品Id
    private ProductDetail productDetail;
    /**
     * Static handle set in initViews and cleared in onDestroy; share threads, toasts, the scroll
     * listener registration and the buy-now navigation reach the screen through it.
     */
    public static ProductDetailActivity activity;
    /**
     * Decides what a successful cart reply does: true opens the place-order screen, false shows a
     * toast and broadcasts ProductAddCartSucceedEvent.
     */
    private boolean isAtOnce = true;//默认是立即购买
    /**
     * 存放sku:选中的值
     */
    private Map<Integer,String> skuMap = new HashMap<>();
    /**
     * Spec row index to the display text of its chosen value, with "&times;" already turned into "
     * x "; getGuiGeDesc joins these for the "已选" labels.
     */
    private Map<Integer,String> skuMapDesc = new HashMap<>();
    private List<BasePager> pagerList = new ArrayList<>();
    /**
     * Every price entry keyed by its productSkuValue; an entry with a repeated key replaces the
     * earlier one.
     */
    private Map<String,ProductPrices> selectMap;
    /**
     * Message codes for handler: UPDATE_PRICE_AND_REMAIN carries a SkuType, PRODUCTDETAIL_FINISH
     * carries a ProductDetail.
     */
    private static final int UPDATE_PRICE_AND_REMAIN = 0X20;
    private static final int PRODUCTDETAIL_FINISH = 0X10;
    private AccountInterface accountInterface;
    private StringBuffer bufferGuige;
    /**
     * skuInt is the spec row index and itemInt the tapped tag position; onTagClick sets both
     * before posting, and updateItemView and getSkuvalue read them.
     */
    private int skuInt,itemInt;
    private String guige;
    /**
     * Created with no Looper argument during construction, so it binds to the main thread; both
     * cases therefore touch views safely even when the message is sent from a network callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PRODUCTDETAIL_FINISH:
                    // Assigning productDetail here, on the main thread, makes it visible to the
                    // click handlers and banner holder that read it later.
                    productDetail = (ProductDetail) msg.obj;
                    updataView();
                    break;
                case UPDATE_PRICE_AND_REMAIN:
                    SkuType skuType = (SkuType) msg.obj;
                    if(skuType!=null){
                        updateItemView(skuType);
                    }
                    break;
            }
        }
    };

    /**
     * 更新价格和库存
     * @param skuType
     */
    private void updateItemView(SkuType skuType) {
        // getSkuvalue writes the tapped segment into skuMap on its first call; the later calls
        // only rebuild the same key. Example: skuMap {0:"711",1:"820"} and a tap on row 1 whose
        // type id is "8" and value id is "35" gives key "711|835".
        iv_product_detall_popup_kucun.setText("库存："+selectMap.get(getSkuvalue(skuType)).getRemainStock());
        iv_shipping_cart_item_price.setText("¥："+selectMap.get(getSkuvalue(skuType)).getProxyPrice());
        // Stores the tapped value's text under its row so the "已选" label reflects the new pick.
        skuMapDesc.put(skuInt,skuType.getSkuValueArrayList().get(itemInt).getDescpt().replace("&times;"," x "));
        iv_shipping_cart_item_guige.setText("已选："+getGuiGeDesc());
        // Keeps the new key for the cart, buy-now and wish-list requests.
        productSkuValue = getSkuvalue(skuType);
        LogUtils.errors("productSkuValue="+productSkuValue);
    }

    /**
     * 获取描述信息
     * @return
     */
    private String getGuiGeDesc() {
        // Concatenates every stored description followed by a space; an empty skuMapDesc yields an
        // empty string.
        StringBuffer stringBuffer = new StringBuffer("");
        Iterator entries = skuMapDesc.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entrydesc = (Map.Entry) entries.next();
                Object value = entrydesc.getValue();
                LogUtils.errors("型号："+value.toString());
                stringBuffer.append(value.toString()+" ");
            }
        return stringBuffer.toString();
    }

    /**
     * 获取skuValue
     * @return
     */
    private String getSkuvalue(SkuType skuType) {
        // Only the entry whose index equals skuInt is replaced, with type id plus value id; every
        // other row keeps the segment seeded by updataView. If skuInt is not below skuMap.size(),
        // nothing is replaced.
        StringBuffer guige = new StringBuffer();
        for (int j = 0; j < skuMap.size(); j++) {
                LogUtils.errors("item="+skuType.getId()+skuType.getSkuValueArrayList().get(itemInt).getId());
                LogUtils.errors("itemInt="+itemInt);
                if(j==skuInt){
                    skuMap.put(j,skuType.getId()+skuType.getSkuValueArrayList().get(itemInt).getId());
                }
        }
         // A single segment is returned as is with no separator. Otherwise indexes 0..size-1 are
         // joined with "|", e.g. three segments "a","b","c" become "a|b|c".
         if(skuMap.size()==1){
             guige.append(skuMap.get(0));
         } else{
             for(int k=0;k<skuMap.size();k++){
                 if(k<skuMap.size()-1){
                     guige.append(skuMap.get(k)).append("|");
                 }else{
                     guige.append(skuMap.get(k));
                 }
             }
         }
        return guige.toString();
    }

    private void updataView() {
        // Nothing to show until a product has arrived.
        if(productDetail==null)return;
        // The share icon appears only when shareFlag is "1".
        if(("1").equals(productDetail.getShareFlag())){
            iv_good_detai_share.setVisibility(View.VISIBLE);
        }else{
            iv_good_detai_share.setVisibility(View.GONE);
        }
        // Banner pages come from picUrls and rotate every 3000 ms.
        mzBannerView.setPages(productDetail.getPicUrls(), new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        mzBannerView.setDelayedTime(3000);
        mzBannerView.start();
        tv_product_name.setText(productDetail.getProductName());
        tv_porduct_sellCount.setText("销售"+productDetail.getSalesVolume()+"件");
        // selectMap is rebuilt from scratch so a reload never keeps stale combinations. When
        // several entries are default-checked, the last one sets the price labels and
        // productSkuValue.
        selectMap.clear();
        for (int i = 0; i < productDetail.getProductPricesArrayList().size(); i++) {
            if(("1").equals(productDetail.getProductPricesArrayList().get(i).getDefaultCheck())){
                resale.setText("零售："+productDetail.getProductPricesArrayList().get(i).getRetailPrice());
                group.setText("团购价："+productDetail.getProductPricesArrayList().get(i).getGroupPrice());
                agent.setText("代理价:"+productDetail.getProductPricesArrayList().get(i).getProxyPrice());
                productSkuValue = productDetail.getProductPricesArrayList().get(i).getProductSkuValue();
            }
            selectMap.put(productDetail.getProductPricesArrayList().get(i).getProductSkuValue(), productDetail.getProductPricesArrayList().get(i));
        }
        // split takes a regex, so the pipe is escaped. Each segment is seeded under its position,
        // e.g. "711|820" gives {0:"711",1:"820"}, matching spec row i to segment i.
        String[] skuSegments = productSkuValue.split("\\|");
        skuMap.clear();
        for (int i = 0; i < skuSegments.length; i++) {
            skuMap.put(i, skuSegments[i]);
        }
        // Cleared first so a second load does not append duplicate spec rows.
        ll_guige.removeAllViews();
        for (int i = 0; i < productDetail.getSkuTypeArrayList().size(); i++) {
            ll_guige.addView(getGuiGeLinearLayout(i,productDetail.getSkuTypeArrayList().get(i)));
        }
        iv_shipping_cart_item_name.setText(productDetail.getProductName());
        // The popup thumbnail is the first picture, fitted inside a square a quarter of the screen
        // width.
        Picasso.with(ProductDetailActivity.this)
                .load(productDetail.getPicUrls().get(0))
                .resize(DisplayUtil.getCreenWidth(MainApplication.context)/4, DisplayUtil.getCreenWidth(MainApplication.context)/4)
                .centerInside()
                .placeholder(R.drawable.meme_warn)
                .into(iv_shipping_image);
        iv_shipping_cart_item_name.setText(productDetail.getProductName());
        // Stock and price here come from the default-checked price entry.
        iv_product_detall_popup_kucun.setText("库存："+selectMap.get(productSkuValue).getRemainStock());
        iv_shipping_cart_item_price.setText("¥："+selectMap.get(productSkuValue).getProxyPrice());
        // Builds "type/first value" pairs for every spec type into bufferGuige, which persists
        // across calls because it is created once in initViews.
        for (int j = 0; j < productDetail.getSkuTypeArrayList().size(); j++) {
            bufferGuige.append(productDetail.getSkuTypeArrayList().get(j).getDescpt()+"/"+productDetail.getSkuTypeArrayList().get(j).getSkuValueArrayList().get(0).getDescpt()+"  ");
        }
        iv_shipping_cart_item_guige.setText("已选："+bufferGuige);
        // Page order matters: switchPage(0) is the detail page built from detailUrl and
        // switchPage(1) is the comment page for the product id.
        pagerList.clear();
        pagerList.add(new XiangQingPage(this,productDetail.getDetailUrl()));
        pagerList.add(new PinglunPage(this,productDetail.getProductId()));
        //加载详情页
        switchPage(0);
        // By now getGuiGeLinearLayout has filled skuMapDesc from the default selections, so the
        // label shows the default combination.
        iv_shipping_cart_item_guige.setText("已选："+getGuiGeDesc());
        // For user type "2" the agent and group price labels are hidden, leaving only retail.
        if("2".equals(ApplicationSharedPreferences.getUserType(this,"login"))){
            findView(R.id.tv_product_agent).setVisibility(View.GONE);
            findView(R.id.tv_product_group).setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // productId comes from the extra that gotoProductDetailActivity puts into the intent.
        activity = ProductDetailActivity.this;
        bufferGuige = new StringBuffer();
        productId = getIntent().getExtras().getString("productId");
        mzBannerView = (MZBannerView)findView(R.id.mz_banner_shouye);
        iv_good_detai_share = (ImageView)findView(R.id.iv_good_detai_share);
        tv_product_name = (TextView)findView(R.id.tv_product_name);
        tv_porduct_sellCount = (TextView)findView(R.id.tv_porduct_sellCount);
        resale = (TextView) findView(R.id.tv_product_resale);
        group = (TextView) findView(R.id.tv_product_group);
        agent = (TextView) findView(R.id.tv_product_agent);
        llTitle = (RelativeLayout) findView(R.id.ll_good_detail);
        tvGoodTitle = (TextView) findView(R.id.tv_good_detail_title_good);
        scrollView = (GradationScrollView) findView(R.id.scrollview);
        detail_fragment = (LinearLayout) findView(R.id.detail_fragment);
        // Created here, before any product load, because updataView clears and fills it.
        selectMap = new LinkedHashMap<>();
        // The popup and its inner views are built now so updataView can write into them as soon as
        // data arrives.
        initProductSize();
    }

    /**
     * 设置商品规格选择popupwindow
     */
    private void initProductSize() {
        // Full-width popup. A background drawable combined with focusable and outside-touchable
        // lets back presses and taps outside close it.
        popSize = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindow, null);
        ll_popup =(LinearLayout) view.findViewById(R.id.rl_popup);
        popSize.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popSize.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popSize.setBackgroundDrawable(new BitmapDrawable());
        popSize.setFocusable(true);
        popSize.setOutsideTouchable(true);
        popSize.setContentView(view);
        popSize.setAnimationStyle(R.style.main_menu_animstyle);
        tv_close = (ImageView) view.findViewById(R.id.iv_size_close);
        iv_shipping_cart_item_name = (TextView) view.findViewById(R.id.iv_shipping_cart_item_name);
        iv_product_detall_popup_kucun = (TextView) view.findViewById(R.id.iv_product_detall_popup_kucun);
        iv_shipping_cart_item_price = (TextView) view.findViewById(R.id.iv_shipping_cart_item_price);
        iv_shipping_cart_item_guige = (TextView) view.findViewById(R.id.iv_shipping_cart_item_guige);
        iv_shipping_image = (ImageView) view.findViewById(R.id.iv_shipping_cart_item_image);
        tv_subtract = (TextView) view.findViewById(R.id.tv_shopping_item_subtract);
        tv_count = (TextView) view.findViewById(R.id.tv_shopping_item_count);
        tv_add = (TextView) view.findViewById(R.id.tv_shopping_item_add);
        id_button_login =(TextView) view.findViewById(R.id.id_button_login);
        ll_guige = (LinearLayout) view.findViewById(R.id.ll_add_guige);
        // Popup controls use this activity as their click listener and are handled by id in
        // viewOnClick, alongside the main screen's buttons.
        tv_close.setOnClickListener(this);
        tv_subtract.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        id_button_login.setOnClickListener(this);

    }


    /**
     * 动态创建规格选择流布局
     * @param flag
     * @return
     */
    private  LinearLayout getGuiGeLinearLayout(final int flag, final SkuType skuType) {
        // Builds one spec row: a title with the type's description and a tag flow of its values.
        // flag is the row index used as the key into skuMap and skuMapDesc.
        LayoutInflater mInflater = (LayoutInflater)this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.linearlayout_guige_info,null);
        LinearLayout ll_visted_policy_info = (LinearLayout) view.findViewById(R.id.ll_visted_policy_info);
        ll_visted_policy_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView textView = (TextView) view.findViewById(R.id.tv_guige_name);
        textView.setText(skuType.getDescpt());
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tap only records row and position and posts a message; the price, stock and
                // label update happens in handler via updateItemView.
                itemInt = position;
                skuInt =flag;
                Message message = Message.obtain();
                message.what = UPDATE_PRICE_AND_REMAIN;
                message.obj = skuType;
                handler.sendMessage(message);
                return false;
            }
        });
        TagAdapter<SkuValue> tagAdapter = new TagAdapter<SkuValue>(skuType.getSkuValueArrayList()) {
            @Override
            public View getView(FlowLayout parent, int position, SkuValue skuValue) {
                TextView tv = (TextView) LayoutInflater.from(ProductDetailActivity.this).inflate(R.layout.item_guige_tv,
                        tagFlowLayout, false);
                // "&times;" in descriptions is shown as " x ", both here and in skuMapDesc.
                tv.setText(skuValue.getDescpt().replace("&times;"," x "));
                return tv;
            }
        };
        for (int j = 0; j < skuType.getSkuValueArrayList().size(); j++) {
            // Preselects the value whose type id plus value id equals this row's seeded segment,
            // and records its text. This requires skuMap to hold a segment for every row index,
            // meaning the default key has one segment per spec type.
            if(skuMap.get(flag).equals(skuType.getSkuValueArrayList().get(j).getSkuTypeId()+skuType.getSkuValueArrayList().get(j).getId())){
               tagAdapter.setSelectedList(j);
                skuMapDesc.put(flag,skuType.getSkuValueArrayList().get(j).getDescpt().replace("&times;"," x "));
            }
        }
        // The adapter is attached after setSelectedList so the default tag is shown as selected.
        tagFlowLayout.setAdapter(tagAdapter);
        return ll_visted_policy_info;
    }

    @Override
    protected void onResume() {
        // Closes any loading dialog still open, for example one left from a share when the user
        // comes back.
        closeMeiDialog();
        super.onResume();
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_good_detai_back:
                finish();
                break;
            case R.id.tv_product_guige:
                startAnimation();
                break;
            case R.id.tv_activity_detail_shopcomment:
                // The two tabs swap background colours and show page 1 (comments) or page 0
                // (detail) in the same container.
                findView(R.id.tv_activity_detail_shopdetail).setBackgroundResource(R.color.genqian);
                findView(R.id.tv_activity_detail_shopcomment).setBackgroundResource(R.color.albumback);
                switchPage(1);
                findView(R.id.ll_detial).setVisibility(View.VISIBLE);
                break;
            case R.id.tv_activity_detail_shopdetail:
                findView(R.id.tv_activity_detail_shopdetail).setBackgroundResource(R.color.albumback);
                findView(R.id.tv_activity_detail_shopcomment).setBackgroundResource(R.color.genqian);
                switchPage(0);
                findView(R.id.ll_detial).setVisibility(View.VISIBLE);
                break;
            case R.id.iv_good_detai_share:
                // A list of exactly one picture uses the single-image share. Any other size,
                // including an empty list, takes the multi-image path. Both show the loading
                // dialog while images download.
                if(productDetail.getSharePicUrlList()!=null){
                    if(1==productDetail.getSharePicUrlList().size()){
                        shareSingleImage(productDetail.getShareDetailUrl(),productDetail.getSharePicUrlList().get(0));
                        showmeidialog();
                    }else{
                        shareCountImage(productDetail.getShareDetailUrl(),productDetail.getSharePicUrlList());
                        showmeidialog();
                    }
                }else{
                    // A missing share picture list only shows a toast.
                    ToastUtil.toast(activity, "获取分享数据失败");
                    break;
                }

                break;
            case R.id.iv_size_close:
                // Clearing the animation before dismissing stops the slide-in from running on a
                // hidden view.
                ll_popup.clearAnimation();
                popSize.dismiss();
                break;
            case R.id.tv_shopping_item_subtract:
                // Never goes below 1. The text is parsed each time, so tv_count is the only store
                // of the quantity.
                count_ls = Integer.parseInt(tv_count.getText().toString().trim());
                if (count_ls > 1) {
                    count_ls -= 1;
                    tv_count.setText(count_ls + "");
                } else {
                    ToastUtil.toast(this, "我是有底线的哦");
                }
                break;
            case R.id.tv_shopping_item_add:
                // Capped at 10; a tap at 10 only shows a toast.
                count_ls = Integer.parseInt(tv_count.getText().toString().trim());
                if (count_ls < 10) {
                    count_ls += 1;
                    tv_count.setText(count_ls + "");
                } else {
                    ToastUtil.toast(this, "客官，货物有点紧张哦");
                }
                break;
            case R.id.ll_addStore:
                ToastUtil.toast(activity, "加入心愿单");
                // The toast shows on every tap, but the request is sent only when the product id
                // and spec key are both non-empty.
                if(productDetail!=null&&!TextUtils.isEmpty(productDetail.getProductId())&&!TextUtils.isEmpty(productSkuValue)){
                    accountInterface.addStore(productDetail.getProductId(),productSkuValue);
                    showmeidialog();
                }

                break;
            case R.id.ll_addCart:
                if(productDetail!=null){
                    // Set before sending so the shared cart reply in actionPerformed knows to
                    // toast rather than navigate.
                    isAtOnce = false;
                    accountInterface.addShoppingCart(productDetail.getProductId(),productSkuValue,tv_count.getText().toString().trim());
                    showmeidialog();
                }
                break;
            case R.id.add_pay_at_once:
                if(productDetail!=null){
                    // Buy-now reuses the add-to-cart request; isAtOnce true makes a successful
                    // reply open the place-order screen.
                    isAtOnce = true;
                    accountInterface.addShoppingCart(productDetail.getProductId(),productSkuValue,tv_count.getText().toString().trim());
                    showmeidialog();
                }
                break;
            case  R.id.id_button_login:
                // The confirm button closes the popup and copies the current selection text onto
                // the main screen's spec label.
                ll_popup.clearAnimation();
                popSize.dismiss();
                ((TextView) findView(R.id.tv_product_guige)).setText("选择数量及规格  "+getGuiGeDesc());
                break;
        }

    }

    /**
     * 切换详情/评论页面
     *
     * @param position 切换页面的位置
     */
    private void switchPage(int position) {
        // pagerList is empty until updataView fills it, so tab taps before the product loads do
        // nothing.
        boolean sign = ( ( pagerList != null) & (pagerList.size() > 0) );
        if (sign) {
            detail_fragment.removeAllViews();
            // The container holds one page at a time, and initData runs on every switch, so a page
            // reloads each time it is shown.
            detail_fragment.addView(pagerList.get(position).getRootView());
            pagerList.get(position).initData();
        }
    }

    /**
     * 弹出popupwindow
     */
    private void startAnimation() {
        // Slides the popup content in and anchors the window to the bottom of the root view.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        popSize.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 分享单张图片
     * @param url
     * @param url1
     */
    private void shareSingleImage(final String url, final String url1) {
        // Runs on a new thread because the picture is downloaded before sharing. The file name is
        // the current time in milliseconds, and the URI assumes saveBitmap writes it under
        // FileUtils.SDPATH with a ".JPEG" suffix. The intent targets one fixed external component
        // and passes the detail URL under "Kdescription".
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String pathName = String.valueOf(System.currentTimeMillis());
                    FileUtils.saveBitmap(BitmapUtil.returnBitMap(url1),pathName);
                    Uri uri = Uri.fromFile(new File(FileUtils.SDPATH, pathName + ".JPEG"));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);// 设置分享行为
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Kdescription", url);
                    ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    intent.setComponent(componentName);// 启动朋友圈
                    intent.putExtra(Intent.EXTRA_STREAM, uri);// 设置分享内容
                    intent.setType("image/*");// 分享图片
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // Any failure in download, save or launch ends here; on success the dialog is
                    // closed later by onResume.
                    shareFailed("分享单张图片失败！");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Closes the loading dialog and shows message, on the handler's thread.
     */
    private void shareFailed(final String message) {
        // Called from worker threads, so the dialog and toast work is posted to handler to run on
        // the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeMeiDialog();
                ToastUtil.toast(ProductDetailActivity.this, message);
            }
        });
    }

    /**
     * 分享多张图片
     * @param url
     * @param stringArrayList
     */
    private void shareCountImage(final String url, final ArrayList<String> stringArrayList) {
        // Downloads every picture in order on a background thread, each saved under a
        // millisecond-based name. The share intent is sent only after all URIs are collected.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<Uri> imageUris = new ArrayList<Uri>();
                    for(int i =0;i<stringArrayList.size();i++){
                        String pathName2 = String.valueOf(System.currentTimeMillis());
                        FileUtils.saveBitmap(BitmapUtil.returnBitMap(stringArrayList.get(i)),pathName2);
                        Uri imageUri = Uri.fromFile(new File(FileUtils.SDPATH, pathName2 + ".JPEG"));
                        imageUris.add(imageUri);
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);// 设置分享行为
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Kdescription", url);
                    ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    intent.setComponent(componentName);// 启动朋友圈
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);// 设置分享内容
                    intent.setType("image/*");// 分享多图片
                    activity.startActivity(intent);
                } catch (Exception e) {
                    shareFailed("分享多张图片失败！");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void initData() {
        // The request is tagged "productDetail"; its reply comes back through actionPerformed. The
        // dialog stays until that reply closes it.
        accountInterface.getProductDetail(productId,"productDetail");
        showmeidialog();
        // Scroll tracking is attached only after the first layout pass; see initListeners.
        initListeners();
    }
    @Override
    public void initListener() {
        findView(R.id.iv_good_detai_back).setOnClickListener(this);
        findView(R.id.tv_product_guige).setOnClickListener(this);
        findView(R.id.tv_activity_detail_shopdetail).setOnClickListener(this);
        findView(R.id.tv_activity_detail_shopcomment).setOnClickListener(this);
        findView(R.id.iv_good_detai_share).setOnClickListener(this);
        findView(R.id.ll_addStore).setOnClickListener(this);
        findView(R.id.ll_addCart).setOnClickListener(this);
        findView(R.id.add_pay_at_once).setOnClickListener(this);
    }

    @Override
    public void initEventListener() {
        // Registers for events first, then builds accountInterface as a proxy over
        // AccountHttpPostOp; every request in this class goes through it.
        EventsHandler.getIntance().registerListener(this);
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this,this),this);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Events are told apart by their type id, and each case casts to the matching event class.
        int id = event.getEventType();
        switch (id){
            case 110:
                closeMeiDialog();
                GetProductDetailEvent event1 = (GetProductDetailEvent) event;
                // A failed detail load only closes the dialog; the screen stays empty.
                if(event1.isOk){
                    Message msg = Message.obtain();
                    msg.what = PRODUCTDETAIL_FINISH;
                    msg.obj = event1.productDetail;
                    handler.sendMessage(msg);
                }
                break;
            case 133:
                AddShoppingCartEvent event2 = (AddShoppingCartEvent) event;
                closeMeiDialog();
                if(event2.isOk){
                    // A reply code of "-1" counts as a failure even when isOk is true, and its
                    // message is shown.
                    if(!"-1".equals(event2.Code)){
                        if(!isAtOnce){
                            ToastUtil.toast("商品添加成功!");
                            EventsHandler eventsHandler = EventsHandler.getIntance();
                            eventsHandler.setActionEvent(new ProductAddCartSucceedEvent(true, "添加产品成功"));
                            eventsHandler.eventHandler();
                        }else{
                            // Opens the order screen and then closes this one, so back does not
                            // return to it.
                            PlaceOrderAtOnceActivity.gotoPlaceOrderAtOnceActivity(ProductDetailActivity.activity);
                            ProductDetailActivity.activity.finish();
                        }
                    }else{
                        ToastUtil.toast(event2.message);
                    }
                }else{
                    ToastUtil.toast(event2.message);
                }
                break;
            case 154:
                closeMeiDialog();
                AddStoreEvent event3 = (AddStoreEvent) event;
                // A failed wish-list reply only closes the dialog, with no message.
                if(event3.isOk){
                    ToastUtil.toast(activity,"添加成功");
                }
                break;
        }
    }

    /**
     * 跳转到ProductDetailActivity
     * @param context
     * @param productId
     */
    public static void gotoProductDetailActivity(Context context,String productId) {
        // The single entry point that supplies the "productId" extra initViews reads.
        Intent intent = new Intent(context,ProductDetailActivity.class);
        intent.putExtra("productId",productId);
        context.startActivity(intent);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handle keeps it from pointing at a destroyed screen.
        if(activity!=null){
            activity = null;
        }
    }

    /**
     * 根据滑动距离逐渐改变titlebar的背景与透明度   滑动距离 = scrollY
     * @param scrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Alpha rises linearly over half the screen width of scrolling. Example: width 1080 gives
        // threshold 540, and y=270 gives scale 0.5 and alpha 127.5, cast to 127. Beyond the
        // threshold both the title text and the bar are opaque.
        if (y <= 0) {   //设置标题的背景颜色
            tvGoodTitle.setTextColor(Color.argb((int) 0, 1, 24, 28));
            llTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        } else if (y > 0 && y <= DisplayUtil.getCreenWidth(MainApplication.context)/2) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            float scale = (float) y / (DisplayUtil.getCreenWidth(MainApplication.context)/2);
            float alpha = (255 * scale);
            tvGoodTitle.setTextColor(Color.argb((int) alpha, 1, 24, 28));
            llTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {    //滑动到banner下面设置普通颜色
            tvGoodTitle.setTextColor(Color.argb((int) 255, 1, 24, 28));
            llTitle.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
        }
    }

    private void initListeners() {
        // Waits for the first global layout, unregisters itself through the title bar's observer
        // so it runs once, and only then starts feeding scroll offsets to onScrollChanged.
        mzBannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollView.setScrollViewListener(activity);
            }
        });
    }

    /**
     * 网络图片加载实例
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        /**
         * Each banner page inflates banner_item. onBind loads from productDetail's picUrls by
         * position, the same list given to setPages, as a square fitted to the screen width.
         */
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.iv_banner_image);
            return view;
        }
        @Override
        public void onBind(Context context, int position, String data) {
            Picasso.with(activity)
                    .load(productDetail.getPicUrls().get(position))
                    .resize(DisplayUtil.getCreenWidth(context), DisplayUtil.getCreenWidth(context))
                    .centerInside()
                    .placeholder(R.drawable.meme_warn)
                    .into(mImageView);
        }
    }

}
