/*
 * Collects an after-sales request for one order item and submits it through accountInterface,
 * whose results come back as events in actionPerformed and are passed to the main-thread handler.
 * On start, the launch extras are read, the image grid is set up and the list of reasons is
 * requested for parentId; when it arrives, a bottom popup of reasons is built, and picking one
 * fills tv_reason and subType. On submit, a not-received request is sent at once with no images.
 * Any other request first uploads each selected image as base64 and is sent only after every
 * upload has returned a file id. accountInterface must be assigned in initEventListener before
 * initData or checkInputText run.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.util.EtFilterUtil;
import com.lzy.imagepicker.view.CropImageView;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.ApplyAfterSalesEvent;
import com.prilatix.mamatuan.common.account.event.GetAfterSmallTypedEvent;
import com.prilatix.mamatuan.common.account.event.Upload64ImgEvent;
import com.prilatix.mamatuan.common.account.eventon.OrderPaySucceedEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.AfterSmailType;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.BitmapUtil;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.more.adapter.AfterMarkAdapter;
import com.prilatix.mamatuan.main.more.adapter.ImagePickerAdapter;
import com.prilatix.mamatuan.main.more.adapter.PicassoImageLoader;
import com.prilatix.mamatuan.main.more.adapter.SelectDialog;
import com.prilatix.mamatuan.main.more.adapter.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the image grid's click listener, so taps on the add tile and on existing thumbnails
 * arrive in onItemClick below.
 */
public class AftermarketActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * A click whose position equals this value is treated as a tap on the add tile rather than on
     * a thumbnail.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult pairs with result codes 1004 and 1005 to tell a fresh
     * pick from a preview edit.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView recyclerView;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * The one list shared by the adapter, the drag callback and the upload loop, so all three see
     * the same order and count.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Upper bound on images across all picks; each pick is limited to whatever is left of it.
     */
    private int maxImgCount = 4;
    ArrayList<ImageItem> images = null;
    SimpleItemTouchHelperCallback simpleItemTouchHelperCallback;

    /**
     * Points at the live instance so that anonymous callbacks and the popup can use it as a
     * Context; it is cleared in onDestroy.
     */
    public static AftermarketActivity activity;
    private String parentId;
    private AccountInterface accountInterface;
    private ArrayList<AfterSmailType> addressArrayList;
    private String name;
    private String orderId;
    private String type;
    private String itemId;
    private TextView tv_reason;
    private RecyclerView pop_recyceler_view;
    private RelativeLayout rl_popup;
    private AfterSmailType afterSmailType;
    private String subType;
    private EditText et_beizhu;
    private EditText et_nomber;
    private String beizhu;
    private String nomber;
    private ArrayList<String> imageArray;
    private String reason;

    /**
     * Handler message codes: reasons loaded, every image uploaded, reason picked.
     */
    private static final int UPDATE_REASON = 0x10;
    private static final int UPDATE_BASE64_IMAGE_FINISH = 0x20;
    private static final int UPDATE_SELECT_ADDRESS_FINISH = 0x40;

    /**
     * Set in initViewWithType and read in checkInputText to choose which fields are required.
     */
    private boolean unshipped = false;  //是否是未收到货

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_aftermarket;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still points at this instance, so destroying an older
        // instance cannot wipe out the reference to a newer one.
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * Created on the main thread, so its messages run on the main looper and can touch views even
     * when events are delivered elsewhere.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Stores the loaded reason list and builds the popup from it; before this message
                // arrives rl_popup is null and the reason row does nothing.
                case UPDATE_REASON:
                    addressArrayList = (ArrayList<AfterSmailType>) msg.obj;
                    updateView();
                    break;
                case UPDATE_SELECT_ADDRESS_FINISH: //选择售后原因
                    // subType takes the picked reason's sort value and is later sent as the
                    // sub-type of the application.
                    afterSmailType = (AfterSmailType) msg.obj;
                    if (afterSmailType != null) {
                        tv_reason.setText(afterSmailType.getName());
                        subType = afterSmailType.getSort();
                    }
                    break;
                case UPDATE_BASE64_IMAGE_FINISH:
                    // Sent only once imageArray holds one file id for each selected image, so the
                    // request carries the ids of all uploaded images.
                    accountInterface.applyAfterSales(itemId,orderId,type,subType,beizhu,nomber,imageArray);
                    showmeidialog();
                    break;
            }

        }
    };
    private PopupWindow pop = null;

    /**
     * A null list leaves pop and rl_popup unset, which keeps showPopupWindow from ever being
     * reached.
     */
    private void updateView() {
        if (addressArrayList == null) {
            return;
        }
        initPopupWindow();
    }

    @Override
    public void initViews() {
        activity = this;
        hintTitleView(R.color.transparent);
        // The five keys match those written by gotoAftermarketActivity, which is the launcher that
        // supplies all of them.
        parentId = getIntent().getExtras().getString("parentId");
        name = getIntent().getExtras().getString("name");
        orderId = getIntent().getExtras().getString("orderId");
        type = getIntent().getExtras().getString("type");
        itemId = getIntent().getExtras().getString("itemId");

        LogUtils.errors("parentId=" + parentId);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        et_beizhu = (EditText) findView(R.id.et_after_market_beizhu);
        et_nomber = (EditText) findView(R.id.et_after_market_no);
        tv_reason = (TextView) findView(R.id.tv_reason);

        imageArray = new ArrayList<>();
        // Must run after the views are found, because it may hide the tracking-number and image
        // rows.
        initViewWithType();
        initPickImage();
        EtFilterUtil.setEtFilter(et_beizhu);
    }

    /**
     * 根据售后类型，初始化部分界面
     */
    private void initViewWithType() {
        // With an empty name the title is left alone and unshipped keeps its default of false, so
        // the full form with tracking number and images is required.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        LogUtils.errors("name=" + name);
        ((TextView) findView(R.id.tv_title)).setText(name);
        // A name containing the not-received phrase hides the tracking-number and image rows, and
        // checkInputText then skips those fields.
        if (name.contains("未收到货")) {
            unshipped = true;
            findView(R.id.rl_after_market_no).setVisibility(View.GONE);
            findView(R.id.rl_after_market_image).setVisibility(View.GONE);
        } else {
            unshipped = false;
        }
    }

    /**
     * Sets up the picker's global options once: camera button, rectangular crop with an 800 by 800
     * px frame, and saved output of 1000 by 1000 px.
     */
    private void initPickImage() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                        //显示拍照按钮
        imagePicker.setCrop(true);                              //允许裁剪
        imagePicker.setSaveRectangle(true);                     //是否按矩形区域保存
        // Only the starting limit; onItemClick resets it before each pick to the number of slots
        // left.
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void initData() {
        selImageList = new ArrayList<>();
        // The adapter gets maxImgCount as well as the list, so the grid knows the limit of four.
        imagePickerAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        // The drag callback is given selImageList, so reordering thumbnails changes the order in
        // which images are uploaded.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(this, imagePickerAdapter, selImageList);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        imagePickerAdapter.setOnItemClickListener(this);
        // Four columns, so up to maxImgCount images fit on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imagePickerAdapter);
        // Without a parentId no reasons can be requested, so the popup is never built and the
        // reason row stays inert.
        if (!TextUtils.isEmpty(parentId)) {
            accountInterface.getAfterSmallType(parentId, "aftermark");
            showmeidialog();
        } else {
            ToastUtil.toast(activity, "数据错误，请退出后重试");
        }
    }

    /**
     * Builds the reason popup once per reason list; the adapter reads addressArrayList directly,
     * so a click position maps straight to an entry in that list.
     */
    private void initPopupWindow() {
        pop = new PopupWindow(activity);
        // A fully transparent background together with focusable and outside-touchable lets a tap
        // outside the popup or the back key close it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        View view = getLayoutInflater().inflate(R.layout.items_aftermark_popupwindow, null);
        view.setBackgroundResource(R.color.white);
        rl_popup = (RelativeLayout) view.findViewById(R.id.rl_select_address_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 150 dp converted to pixels, so the popup has the same physical height on every screen
        // density.
        pop.setHeight(DisplayUtil.dip2px(activity, 150));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop_recyceler_view = (RecyclerView) view.findViewById(R.id.rv_select_address_recyclerview);

        final AfterMarkAdapter mIntegralMyAdapter = new AfterMarkAdapter(activity, R.layout.recyclerview_after_mark_item, addressArrayList);
        pop_recyceler_view.setAdapter(mIntegralMyAdapter);
        //分割线
        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(activity, 2), DisplayUtil.dip2px(activity, 2), DisplayUtil.dip2px(activity, 2));
        pop_recyceler_view.addItemDecoration(decoration);

        pop_recyceler_view.setLayoutManager(new LinearLayoutManager(activity));

        mIntegralMyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Message msg = Message.obtain();
                msg.what = UPDATE_SELECT_ADDRESS_FINISH;
                // Sent through the handler instead of setting the text here, so picking a reason
                // goes through the same path that updates tv_reason and subType.
                msg.obj = addressArrayList.get(position);
                handler.sendMessage(msg);
                pop.dismiss();
                // Clears the slide-in animation started by showPopupWindow, so the next show runs
                // it again from the start.
                rl_popup.clearAnimation();
            }
        });
    }

    /**
     * Plays the slide-in animation on the popup's inner layout and anchors the window to the
     * bottom of the root view.
     */
    private void showPopupWindow() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in);
        rl_popup.startAnimation(animation);
        pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left:
                finish();
                break;
            case R.id.rl_after_market_reason:
                // rl_popup is set only once the reasons have loaded, so this guard ignores taps
                // made before that.
                if (rl_popup != null) {
                    showPopupWindow();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                checkInputText();
                break;
        }
    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
        findView(R.id.rl_after_market_reason).setOnClickListener(this);
        findView(R.id.tv_cancel).setOnClickListener(this);
        findView(R.id.tv_ok).setOnClickListener(this);
    }

    /**
     * 校验输入的数据
     */
    private void checkInputText() {
        // These three come from the launch extras and are sent with every application, so nothing
        // can be submitted without them.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(itemId) || TextUtils.isEmpty(type)) {
            ToastUtil.toast("数据有误，请退出后重试");
            return;
        }

        beizhu = et_beizhu.getText().toString();
        nomber = et_nomber.getText().toString();
        reason = tv_reason.getText().toString();

        // The not-received path checks only reason and remark and submits with an empty image
        // list; the other path also needs a tracking number and sends images first.
        if (unshipped) {  //未收到货
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.toast(activity, "亲，您尚未选择售后原因哦");
                return;
            }

            if (TextUtils.isEmpty(beizhu)) {
                ToastUtil.toast(activity, "亲，您尚未填写备注资料哦");
                return;
            }
            accountInterface.applyAfterSales(itemId, orderId, type, subType, beizhu, nomber, new ArrayList<String>());
            showmeidialog();
        } else {
            // Checks run in the order tracking number, reason, remark, and only the first missing
            // field is reported.
            if (TextUtils.isEmpty(nomber)) {
                ToastUtil.toast(activity, "亲，您尚未填写快递单号哦");
                return;
            }
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.toast(activity, "亲，您尚未选择售后原因哦");
                return;
            }

            if (TextUtils.isEmpty(beizhu)) {
                ToastUtil.toast(activity, "亲，您尚未填写备注资料哦");
                return;
            }

            // Clearing imageArray means that pressing OK again after a failed upload starts over
            // and uploads every image again.
            if (selImageList.size() > 0) {
                imageArray.clear();
                for (int i = 0; i < selImageList.size(); i++) {
                    // Each image is decoded from its file path and encoded to base64 here on the
                    // calling thread before its upload is started.
                    Bitmap bitmap = BitmapFactory.decodeFile(selImageList.get(i).path);
                    String base64 = BitmapUtil.bitmapToBase64ForTouBao(bitmap);
                    // The source tag "afterSale" is what actionPerformed uses to pick out this
                    // screen's upload results.
                    accountInterface.upload64Img(base64, "afterSale");

                    showmeidialog();
                }
            } else {
                accountInterface.applyAfterSales(itemId, orderId, type, subType, beizhu, nomber, new ArrayList<String>());
                showmeidialog();
            }
        }
    }


    @Override
    public void initEventListener() {
        EventsHandler.getIntance().registerListener(this);
        // Requests go out through a proxy wrapping AccountHttpPostOp, and their results come back
        // as ActionEvents to this registered listener.
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this, this), this);
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        switch (actionEvent.getEventType()) {
            // Result of the reason-list request: on success the list is sent to the handler, which
            // builds the popup.
            case 179:
                closeMeiDialog();
                GetAfterSmallTypedEvent mGetAfterSmallTypedEvent = (GetAfterSmallTypedEvent) actionEvent;
                if (mGetAfterSmallTypedEvent.isOk) {
                    Message msg = Message.obtain();
                    msg.what = UPDATE_REASON;
                    msg.obj = mGetAfterSmallTypedEvent.afterBigTypes;
                    handler.sendMessage(msg);
                } else {
                    ToastUtil.toast(mGetAfterSmallTypedEvent.message);
                }
                break;
            case 182:
                Upload64ImgEvent mUpload64ImgEvent = (Upload64ImgEvent) actionEvent;
                // Upload events with any other source tag are ignored, so they neither close this
                // screen's dialog nor add to imageArray.
                if (!"afterSale".equals(mUpload64ImgEvent.source)) {
                    break; // the conversation screen's upload
                }
                closeMeiDialog();
                if (mUpload64ImgEvent.isOk) {
                    // With three images selected, the third successful upload makes
                    // imageArray.size() 3, which equals selImageList.size(), so the application is
                    // sent once. A failed upload shows a toast and the count never reaches 3.
                    imageArray.add(mUpload64ImgEvent.fileId);
                    // 所有图片上传完成后再提交售后申请
                    if (imageArray.size() == selImageList.size()) {
                        handler.sendEmptyMessage(UPDATE_BASE64_IMAGE_FINISH);
                    }
                } else {
                    ToastUtil.toast(activity, mUpload64ImgEvent.message);
                }
                break;
            // Result of the application itself: on success the message is shown and an
            // OrderPaySucceedEvent is broadcast before the screen closes.
            case 181:
                closeMeiDialog();
                ApplyAfterSalesEvent mApplyAfterSalesEvent = (ApplyAfterSalesEvent) actionEvent;
                if (mApplyAfterSalesEvent.isOk) {
                    ToastUtil.toast(activity, mApplyAfterSalesEvent.message);

                    // The event is dispatched through the shared EventsHandler so that other
                    // registered screens receive it.
                    EventsHandler mEventsHandler = EventsHandler.getIntance();
                    OrderPaySucceedEvent paySucceedEvent = new OrderPaySucceedEvent(true,"支付成功");

                    mEventsHandler.setActionEvent(paySucceedEvent);
                    mEventsHandler.eventHandler();
                    finish();
                }else{
                    ToastUtil.toast(activity, mApplyAfterSalesEvent.message);
                }
                break;
        }
    }

    /**
     * Writes the five extras that initViews reads; parentId, orderId, type and itemId must be
     * non-empty, or the screen shows an error.
     */
    public static void gotoAftermarketActivity(Context context, String parentId, String name, String type, String orderId, String itemId) {
        Intent intent = new Intent(context, AftermarketActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("itemId", itemId);
        context.startActivity(intent);
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {

        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);

        if (!this.isFinishing()) {

            dialog.show();

        }

        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The list order fixes the choice indexes: 0 is the camera and 1 is the album, matching
        // the switch cases below.
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();

            names.add("拍照");

            names.add("相册");

            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            // The TAKE extra set to true opens the camera straight away instead of
                            // the album grid.
                            Intent intent = new Intent(activity, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            // With one image already chosen, the limit set just above is 4 - 1 = 3
                            // for this pick.
                            Intent intent1 = new Intent(activity, ImageGridActivity.class);
                            // Each pick starts with nothing preselected, since earlier picks are already in selImageList.
                            intent1.putExtra("IMAGES", new ArrayList<ImageItem>());
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }
                }
            }, names);

        } else {
            // Previews the whole current list from the tapped position; deletions made there come
            // back under REQUEST_CODE_PREVIEW.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 together with REQUEST_CODE_SELECT carries newly picked images, which are
        // appended after those already chosen.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Appending keeps earlier picks, and the per-pick limit stops the total from
                    // going over maxImgCount.
                    selImageList.addAll(images);
                    imagePickerAdapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 1005) {
            // Result 1005 together with REQUEST_CODE_PREVIEW carries the full list left after the
            // preview.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The list is replaced rather than merged, so images removed in the preview
                    // drop out of selImageList.
                    selImageList.clear();
                    selImageList.addAll(images);
                    imagePickerAdapter.setImages(selImageList);
                }
            }
        }
    }
}
