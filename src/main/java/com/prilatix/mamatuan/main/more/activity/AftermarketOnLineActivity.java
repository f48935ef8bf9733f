/*
 * Shows the after-sales message thread for one order item, lets the user add text or one-photo
 * messages while it is open, and lets the user rate it once it is closed. initViews reads itemId,
 * orderId and isFinish from the launching intent, and initData sets up the list and starts the
 * first fetch. Requests go out through accountInterface, and their results arrive as ActionEvents
 * in actionPerformed, which hands list updates and follow-up steps to the main-thread handler. A
 * photo message takes a chain of steps: the picker result, then base64 upload, then the fileId is
 * stored in leaveAnnex, then the message is sent, then the thread is reloaded. When isFinish is
 * "N", a timer reloads the thread every 15 seconds until onDestroy cancels it.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.util.EtFilterUtil;
import com.lzy.imagepicker.view.CropImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.AddLeaveMessageEvent;
import com.prilatix.mamatuan.common.account.event.AfterJudgeEvent;
import com.prilatix.mamatuan.common.account.event.GetAfterMessagerEvent;
import com.prilatix.mamatuan.common.account.event.Upload64ImgEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.LeaveInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.BitmapUtil;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.LogUtils;
import com.prilatix.mamatuan.common.utils.ToastUtil;
import com.prilatix.mamatuan.main.home.javas.SpacesItemDecoration;
import com.prilatix.mamatuan.main.more.adapter.AfterOnlineAdapter;
import com.prilatix.mamatuan.main.more.adapter.ImagePickerAdapter;
import com.prilatix.mamatuan.main.more.adapter.OnLineRecyclerViewAdapter;
import com.prilatix.mamatuan.main.more.adapter.PicassoImageLoader;
import com.prilatix.mamatuan.main.more.adapter.SelectDialog;
import com.prilatix.mamatuan.main.more.adapter.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description : 在线留言
 */
public class AftermarketOnLineActivity extends BaseActivity {

    /**
     * Same value as the literal 100 that showSelectdialog passes to startActivityForResult and
     * that onActivityResult checks for picked images.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code that onActivityResult expects alongside result code 1005 before it reads
     * preview items.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Pull-down and pull-up gestures both trigger a thread fetch. actionPerformed stops both
     * spinners when the fetch result arrives.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private OnLineRecyclerViewAdapter pageContentAdapter;
    /**
     * Holds the list from the latest successful fetch, as posted through UPDATE_DATA_FINISH.
     */
    private ArrayList<LeaveInfo> mlist;
    /**
     * Backs pageContentAdapter. updataVeiw clears and refills it in place, so the adapter's
     * reference to it stays valid.
     */
    private ArrayList<LeaveInfo> leaveInfos;
    private RecyclerView pop_recyceler_view;
    private ItemTouchHelper itemTouchHelper;
    private EditText et_content;

    /**
     * Message codes for the main-thread handler below, one for each step of the fetch, upload and
     * rating flows.
     */
    private static final int UPDATE_DATA_FINISH = 0x10;
    private static final int UPDATE_BASE64_FINISH = 0x20;
    private static final int UPLOAD_BASE64_FINISH = 0x40;
    private static final int UPDATE_SELECT_ADDRESS_FINISH = 0x80;

    private RelativeLayout rl_popup;

    SimpleItemTouchHelperCallback simpleItemTouchHelperCallback;

    private AccountInterface accountInterface;
    private String itemId;
    private String orderId;

    /**
     * fileId returned by the last successful "sendmess" image upload. UPLOAD_BASE64_FINISH
     * attaches it as the message's attachment argument.
     */
    private String leaveAnnex;
    /**
     * Set from each successful fetch. When it is "Y" on a finished thread, updataVeiw hides the
     * rating trigger.
     */
    private String isJudge;
    private String judgeFlag;
    /**
     * "N" enables sending and polling, "Y" enables rating. Any other value, including null, takes
     * neither branch in initData.
     */
    private String isFinish;

    /**
     * Rating labels shown in the popup, in the order added in initData. The click position indexes
     * back into this same list.
     */
    private ArrayList<String> addressArrayList;


    private String parentId;
    /**
     * Created only for open threads. It drives MyAdviceHealthTimerTask and is cancelled in
     * onDestroy.
     */
    private Timer HealthTimeAdvice;
    private MyAdviceHealthTimerTask HealthTimerTaskAdvice;

    /**
     * 图片选择
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * The picker limit per pick is maxImgCount minus selImageList.size(). With 1 and an empty
     * selection that gives 1.
     */
    private int maxImgCount = 1;
    /**
     * Last items returned by the picker or the preview. They are passed back to the picker as
     * "IMAGES" on the next album pick.
     */
    ArrayList<ImageItem> images = null;

    /**
     * 处理留言刷新、图片上传和评价
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_DATA_FINISH:
                    mlist = (ArrayList<LeaveInfo>) msg.obj;
                    updataVeiw(mlist);
                    break;
                case UPDATE_BASE64_FINISH:
                    // The guard skips encoding when nothing is selected, for example if a second
                    // message arrives after the list was cleared.
                    if (selImageList.size() > 0) {
                        Bitmap bitmap = BitmapFactory.decodeFile(selImageList.get(0).path);
                        // Only the first selected image is encoded and uploaded. The "sendmess"
                        // tag lets actionPerformed tell this upload apart from other
                        // Upload64ImgEvents.
                        String imgStr = BitmapUtil.bitmapToBase64ForTouBao(bitmap);
                        accountInterface.upload64Img(imgStr, "sendmess");
                        selImageList.clear(); // sent: the next pick may choose maxImgCount again
                    }
                    break;
                case UPLOAD_BASE64_FINISH:
                    if (!TextUtils.isEmpty(leaveAnnex)) {
                        // Sends a message with empty text and only the uploaded fileId as its
                        // attachment. If leaveAnnex is empty, nothing is sent.
                        accountInterface.addLeaveMessage(itemId, "", leaveAnnex, "");
                    }
                    break;

                case UPDATE_SELECT_ADDRESS_FINISH:
                    String judgeType = (String) msg.obj;
                    // Maps the chosen label to a rating code: the first label sends "3", the
                    // second "1", the third "2". A label that matches none of these sends nothing
                    // and shows no dialog.
                    if ("满意".equals(judgeType)) {
                        accountInterface.afterJudge(itemId, "3","online");
                        // The dialog stays up until event 163 arrives and calls closeMeiDialog.
                        showmeidialog();
                    } else if ("不满意".equals(judgeType)) {
                        accountInterface.afterJudge(itemId, "1","online");
                        showmeidialog();
                    } else if ("一般".equals(judgeType)) {
                        accountInterface.afterJudge(itemId, "2","online");
                        showmeidialog();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * A null or empty list leaves the visible thread unchanged, so a failed or empty fetch does
     * not wipe messages already shown.
     */
    private void updataVeiw(ArrayList<LeaveInfo> list) {
        if (null != list && list.size() > 0) {
            leaveInfos.clear();
            leaveInfos.addAll(list);
            pageContentAdapter.notifyDataSetChanged();
            // Scrolls to the newest entry. This is reached only when the list is non-empty, so the
            // index is at least 0.
            mRecyclerView.smoothScrollToPosition(leaveInfos.size() - 1);
        }
        // A finished thread that has already been rated hides the rating trigger. The check runs
        // on every update, so the trigger disappears after the reload that follows a successful
        // rating.
        if (!TextUtils.isEmpty(isFinish) && "Y".equals(isFinish)) {
            if ("Y".equals(isJudge)) {
                findView(R.id.tv_recond).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_aftermarket_on_line;
    }

    @Override
    public void initViews() {
        // Must run before any dialog, toast or intent that uses activity as its Context.
        activity = this;
        hintTitleView(R.color.transparent);
        // Assumes the launch intent carries extras, as gotoAftermarketOnLineActivity always
        // supplies.
        itemId = getIntent().getExtras().getString("itemId");
        orderId = getIntent().getExtras().getString("orderId");
        isFinish = getIntent().getExtras().getString("isFinish");
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.layout_consume_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_consume_recyclerview);
        et_content = (EditText) findView(R.id.et_content);
        leaveInfos = new ArrayList<>();
        selImageList = new ArrayList<>();
        addressArrayList = new ArrayList<>();
    }

    /**
     * 初始化图片选择控件
     */
    private void initPickImage() {
        // Configures the shared ImagePicker instance, so these settings apply to the next
        // ImageGridActivity this screen starts.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // Starts at maxImgCount, and showSelectdialog recomputes it before each pick.
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.id_linearlayout_title_left:
                finish();
                break;
            case R.id.tv_send:
                // Text is trimmed first, so input made of only whitespace counts as empty and
                // shows the toast.
                String content = et_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // Text messages go out with an empty attachment. The field is cleared right
                    // away without waiting for the result, and the reload happens when event 186
                    // reports success.
                    accountInterface.addLeaveMessage(itemId, content, "", "");
                    et_content.setText("");
                } else {
                    ToastUtil.toast(activity, "亲，您尚未输入内容哦");
                }
                break;
            case R.id.tv_recond:
                showPopupWindow();
                break;
            case R.id.iv_add:
                showSelectdialog();
                break;
            case R.id.tv_after_agin:
                // Opens the reason screen for the same order and item, so the user can start
                // another after-sales request.
                AftermarketReasonActivity.gotoAftermarketReasonActivity(activity,orderId,itemId);
                break;
        }
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given leaveInfos itself, which is why updataVeiw changes that list in
        // place.
        pageContentAdapter = new OnLineRecyclerViewAdapter(this, leaveInfos);
        mRecyclerView.setAdapter(pageContentAdapter);

        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(this, 7), DisplayUtil.dip2px(this,
                7), DisplayUtil.dip2px(this, 7));
        mRecyclerView.addItemDecoration(decoration);

        /**
         * 下拉上拉刷新
         */
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each refresh asks for page argument 1 of this itemId's messages. Event 185
                // delivers the result.
                accountInterface.getAfterMessager(1, itemId);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                accountInterface.getAfterMessager(1, itemId);
            }
        });

        mRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));

        // Triggers onRefresh right away, and that performs the first fetch of the thread.
        mRefreshLayout.autoRefresh();

        // For an open thread, this shows the input row, sets up the picker and input filter, and
        // starts polling.
        if (!TextUtils.isEmpty(isFinish) && "N".equals(isFinish)) {
            findView(R.id.rl_send).setVisibility(View.VISIBLE);
            findView(R.id.rl_send_acode).setVisibility(View.GONE);
            initPickImage();
            //设置输入框过滤
            EtFilterUtil.setEtFilter(et_content);

            HealthTimeAdvice = new Timer();
            HealthTimerTaskAdvice = new MyAdviceHealthTimerTask();
            // The first poll runs after 3000 ms and then repeats every 15000 ms. By then
            // updateLeaverHandler has been assigned on the next line.
            HealthTimeAdvice.schedule(HealthTimerTaskAdvice, 3000, 15 * 1000);       // 15S更新一次UI
            // Created here on the main thread, so the timer thread's posts are handled on the main
            // thread.
            updateLeaverHandler = new UpdateLeaverHandler();
        } else if (!TextUtils.isEmpty(isFinish) && "Y".equals(isFinish)) {
            findView(R.id.rl_send).setVisibility(View.GONE);
            findView(R.id.rl_send_acode).setVisibility(View.VISIBLE);
            initPopupWindow();
            addressArrayList.add("满意");
            addressArrayList.add("一般");
            addressArrayList.add("不满意");
        }
    }

    private void showPopupWindow() {
        // rl_popup and pop exist only after initPopupWindow, which runs only for finished threads.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in);
        rl_popup.startAnimation(anim);
        pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }


    private PopupWindow pop = null;

    /**
     * 初始化评价弹出菜单栏
     */
    private void initPopupWindow() {
        // Only the "Y" branch of initData creates this popup.
        pop = new PopupWindow(activity);
        // Fully transparent background with alpha 0, so only the inflated white content view is
        // visible.
        pop.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        View view = getLayoutInflater().inflate(R.layout.items_aftermark_popupwindow, null);
        view.setBackgroundResource(R.color.white);
        rl_popup = (RelativeLayout) view.findViewById(R.id.rl_select_address_popup);
        pop.setWidth(LayoutParams.MATCH_PARENT);
        // Full width and a fixed 150 dp height, anchored at the bottom of the root view by
        // showPopupWindow.
        pop.setHeight(DisplayUtil.dip2px(activity, 150));
        // Focusable and outside-touchable, so a touch outside the popup can close it without a
        // choice.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        pop_recyceler_view = (RecyclerView) view.findViewById(R.id.rv_select_address_recyclerview);
        AfterOnlineAdapter adapter = new AfterOnlineAdapter(activity, R.layout.recyclerview_after_mark_item, addressArrayList);
        pop_recyceler_view.setAdapter(adapter);
        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(activity, 2),
                DisplayUtil.dip2px(activity, 2), DisplayUtil.dip2px(activity, 2));
        pop_recyceler_view.addItemDecoration(decoration);
        pop_recyceler_view.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Message msg = Message.obtain();
                msg.what = UPDATE_SELECT_ADDRESS_FINISH;
                // The position comes from the same list the adapter displays. For example,
                // position 0 gives the first label, which the handler maps to code "3".
                msg.obj = addressArrayList.get(position);
                handler.sendMessage(msg);
                pop.dismiss();
                // Dismisses the popup before the handler processes the rating, and clears the
                // slide-in animation started in showPopupWindow.
                rl_popup.clearAnimation();
            }
        });
    }

    @Override
    public void initListener() {
        findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
        findView(R.id.iv_add).setOnClickListener(this);
        findView(R.id.tv_send).setOnClickListener(this);
        findView(R.id.tv_recond).setOnClickListener(this);
        findView(R.id.tv_after_agin).setOnClickListener(this);
    }

    @Override
    public void initEventListener() {
        // Registers for ActionEvents, so actionPerformed receives the results of accountInterface
        // requests.
        EventsHandler.getIntance().registerListener(this);
        // Every request in this class goes through this proxy. It is created here, before initData
        // starts the first fetch.
        accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this, this), this);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        switch (event.getEventType()) {
            case 186:
                AddLeaveMessageEvent actionAddLeaveMsg = (AddLeaveMessageEvent) event;
                // After a successful send, with or without an attachment, the whole thread is
                // reloaded. A failure shows nothing.
                if (actionAddLeaveMsg.isOk) {
                    accountInterface.getAfterMessager(1, itemId);
                }
                break;
            case 182:
                Upload64ImgEvent baseEvent = (Upload64ImgEvent) event;
                // Uploads tagged with any source other than "sendmess" are left alone here,
                // including the loading dialog.
                if (!"sendmess".equals(baseEvent.source)) {
                    break; // an after-sales form's evidence photo
                }
                closeMeiDialog();
                if (baseEvent.isOk) {
                    // The fileId is stored before the handler step, which reads leaveAnnex to send
                    // the photo message.
                    leaveAnnex = baseEvent.fileId;
                    handler.sendEmptyMessage(UPLOAD_BASE64_FINISH);
                } else {
                    ToastUtil.toast(activity, baseEvent.message);
                }
                break;
            case 185:
                GetAfterMessagerEvent actionGetLeaveMessage = (GetAfterMessagerEvent) event;
                if (actionGetLeaveMessage.isOk) {
                    // isJudge and judgeFlag are stored before the handler refreshes the list, so
                    // updataVeiw sees the current rating state.
                    isJudge = actionGetLeaveMessage.isJudge;
                    judgeFlag = actionGetLeaveMessage.judgeFlag;
                    Message message = Message.obtain();
                    message.what = UPDATE_DATA_FINISH;
                    message.obj = actionGetLeaveMessage.leaveInfos;
                    handler.sendMessage(message);
                }
                // Both spinners stop whether or not the fetch succeeded, so a failed request does
                // not leave the refresh indicator running.
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                break;

            case 163:
                // Closes the dialog opened by showmeidialog when the rating was sent. Success and
                // failure both show the server's message.
                closeMeiDialog();
                AfterJudgeEvent afterJudgeEvent = (AfterJudgeEvent) event;
                if (afterJudgeEvent.isOk) {
                    ToastUtil.toast(activity, afterJudgeEvent.message);
                    // Reloading after a successful rating brings back the new isJudge, and
                    // updataVeiw then hides the rating trigger.
                    accountInterface.getAfterMessager(1, itemId);
                } else {
                    ToastUtil.toast(activity, afterJudgeEvent.message);
                }
                break;
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is shown only while the activity is not finishing. The dialog is returned
        // either way.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 显示选择对话框
     */
    private void showSelectdialog() {
        List<String> names = new ArrayList<String>();
        names.add("拍照");
        names.add("相册");

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        // The "TAKE" extra asks ImageGridActivity to open the camera directly. The
                        // album option leaves it out.
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(activity, ImageGridActivity.class);
                        // Passes the previous picker or preview result back so the album can show
                        // it as already chosen.
                        intent1.putExtra("IMAGES", images);
                        startActivityForResult(intent1, 100);
                        break;
                    default:
                        break;
                }
            }
        }, names);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //添加图片返回
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // The new pick replaces any earlier selection.
                    selImageList.clear();
                    selImageList.addAll(images);
                    LogUtils.errors("path=" + images.get(0).path + " name=" + images.get(0).name + " size=" + images.get(0).size + " width=" + images.get(0).width + " height=" + images.get(0).height + " mimeType=" + images.get(0).mimeType + " addTime=" + images.get(0).addTime);
                    // Encoding and upload run in the handler step UPDATE_BASE64_FINISH.
                    handler.sendEmptyMessage(UPDATE_BASE64_FINISH);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // Only images is updated here, so a preview result affects the next album pick and
                // starts no upload.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            }
        }
    }

    /**
     * Runs on the Timer's thread, so it only posts a message and leaves the request to the
     * main-thread handler.
     */
    class MyAdviceHealthTimerTask extends TimerTask {

        @Override
        public void run() {
            // The value 3 is never read, because UpdateLeaverHandler treats every message the same
            // way.
            updateLeaverHandler.sendEmptyMessage(3);
        }
    }

    private UpdateLeaverHandler updateLeaverHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (HealthTimeAdvice != null) {
            HealthTimeAdvice.cancel(); // stop polling once the screen is gone
        }
    }

    /**
     * Each message, whatever its what code, reloads the whole thread for itemId.
     */
    class UpdateLeaverHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            accountInterface.getAfterMessager(1, itemId);
        }
    }

    /**
     * Assigned in initViews and used as the Context for toasts, dialogs and intents. It holds this
     * instance.
     */
    private AftermarketOnLineActivity activity;

    /**
     * 跳转到售后在线留言界面
     */
    public static void gotoAftermarketOnLineActivity(Context context, String orderId, String itemId, String isFinish) {
        // Supplies the three extras that initViews reads. isFinish decides whether the screen
        // allows sending ("N") or rating ("Y").
        Intent intent = new Intent(context, AftermarketOnLineActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isFinish", isFinish);
        context.startActivity(intent);
    }
}
