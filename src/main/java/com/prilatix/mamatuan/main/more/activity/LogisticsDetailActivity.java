/*
 * Shows the shipment status and tracking history for one order. initEventListener registers for
 * events and builds the account proxy, and initData then requests express data for the order id
 * from the intent. actionPerformed handles the reply (event 184): it stores the order number and
 * posts the Express list to handler. updateView then fills the header and adds one row per
 * tracking entry. Only the first Express in the list is displayed, and an empty list replaces the
 * content with a no-data view.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetExpressEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.Express;
import com.prilatix.mamatuan.common.bean.ExpressItem;
import com.prilatix.mamatuan.common.environment.MainApplication;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.DisplayUtil;
import com.prilatix.mamatuan.common.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 物流详情
 */
public class LogisticsDetailActivity extends BaseActivity {
	/**
	 * An instance field set in initViews; actionPerformed uses it as the context for the failure
	 * toast.
	 */
	public LogisticsDetailActivity activity = null;
	private TextView tv_orderNo, tv_status, tv_name, tv_no;
	private LinearLayout ll_detail;

	private ArrayList<Express> expresses;
	private String orderId;
	private String orderNo;
	private static final int GET_EXPRESS_FINISH = 16;
	private AccountInterface accountInterface;

	/**
	 * 更新view
	 */
	private void updateView(){
		if(expresses == null){
			return;
		}

		// All header text comes from the first Express; any later entries in the list are not
		// shown.
		if(expresses.size()>0){
			tv_orderNo.setText("订单号：" + orderNo);
			tv_no.setText("包  裹  号：" + expresses.get(0).getExpressNo());
			tv_name.setText("配送公司：" + expresses.get(0).getExpressCompany());
			// Delivery status "3" gets the first label; any other value, including null, gets the
			// second.
			if("3".equals(expresses.get(0).getDeliverystatus())){
				tv_status.setText("已签收");
			}else {
				tv_status.setText("运输中");
			}
		}else {
			findView(R.id.tv_sort_page_nodata).setVisibility(View.VISIBLE);
			findView(R.id.ll_items).setVisibility(View.GONE);
		}


		// Rows are rebuilt only when the first Express has entries. Clearing first stops a
		// repeated result from stacking duplicate rows. When there are no entries, any earlier
		// rows stay in place.
		if(expresses.size()>0 && expresses.get(0).getArrayList()!=null && expresses.get(0).getArrayList().size()>0){
			ll_detail.removeAllViews();
			for(int i = 0 ; i< expresses.get(0).getArrayList().size() ; i++){
				LinearLayout linearLayout = getLinearLayout(i,(ExpressItem) expresses.get(0).getArrayList().get(i));
				ll_detail.addView(linearLayout);
			}
		}

	}

	/**
	 * Inflates one tracking row without a parent and returns the ll_quanbu_product view found in
	 * it, which is the view added to ll_detail.
	 */
	private LinearLayout getLinearLayout(int position,ExpressItem expressItem) {
		LayoutInflater inflater = (LayoutInflater) MainApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.linearlayout_express_item_info, null);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_quanbu_product);
		linearLayout.setBackgroundResource(R.color.white);
		// The row fills the width and gets a 15 dp left margin and a 7 dp bottom margin; at 2x
		// density these come to 30 px and 14 px.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = DisplayUtil.dip2px(this,15);
		layoutParams.bottomMargin = DisplayUtil.dip2px(this,7);
		linearLayout.setLayoutParams(layoutParams);
		// Only the first row gets mamatuan_yuanquan1; every later row gets mamatuan_yuanquan.
		if(position == 0){
			view.findViewById(R.id.iv_express).setBackgroundResource(R.drawable.mamatuan_yuanquan1);
		}else {
			view.findViewById(R.id.iv_express).setBackgroundResource(R.drawable.mamatuan_yuanquan);
		}
		((TextView)view.findViewById(R.id.tv_date)).setText(expressItem.getTime());
		((TextView)view.findViewById(R.id.tv_status)).setText(expressItem.getStatus());

		return linearLayout;
	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case GET_EXPRESS_FINISH:
						expresses = (ArrayList<Express>) msg.obj;
						updateView();
					break;
			}
		}
	};
	@Override
	public int getRootLayoutId() {
		return R.layout.activity_logistics_detail;
	}

	@Override
	public void initViews() {
		activity = this;
		hintTitleView(R.color.transparent);
		// Read with get() and a cast; the value is the String that gotoLogisticsDetailActivity put
		// in.
		orderId = (String)(getIntent().getExtras().get("orderId"));
		tv_orderNo = (TextView) findView(R.id.tv_orderNo);
		tv_status = (TextView) findView(R.id.tv_state);
		tv_name = (TextView) findView(R.id.tv_name);
		tv_no = (TextView) findView(R.id.tv_no);
		ll_detail = (LinearLayout) findView(R.id.ll_detail);
	}

	@Override
	public void viewOnClick(View v) {
		switch (v.getId()) {
			// 返回
			case R.id.id_linearlayout_title_left:
				finish();
				break;
		}
	}

	@Override
	public void initData() {
		// With no order id nothing is requested and no dialog is shown, so the views keep their
		// layout defaults.
		if(!TextUtils.isEmpty(orderId)){
			accountInterface.getExpress(orderId,"Logistics");
			showmeidialog();
		}

	}

	@Override
	public void initListener() {
		findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
	}

	@Override
	public void initEventListener() {
		EventsHandler.getIntance().registerListener(this);
		accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this,this),this);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// 184: express info loaded
		if(event.getEventType() == 184){
			GetExpressEvent getExpressEvent = (GetExpressEvent) event;
			closeMeiDialog();
			if(getExpressEvent.isOk){
				// orderNo is set before the message is posted, so updateView already has it when
				// the message runs.
				orderNo = getExpressEvent.orderNo;
				Message message = Message.obtain();
				message.obj = getExpressEvent.expresses;
				message.what = GET_EXPRESS_FINISH;
				handler.sendMessage(message);
			}else {
				// On failure the server's message is shown and the views are left unchanged.
				ToastUtil.toast(activity,getExpressEvent.message);
			}
		}
	}

	/**
	 * 跳转到activity
	 */
	public static void gotoLogisticsDetailActivity(Context context,String orderId) {
		Intent intent = new Intent(context, LogisticsDetailActivity.class);
		intent.putExtra("orderId",orderId);
		context.startActivity(intent);
	}

}
