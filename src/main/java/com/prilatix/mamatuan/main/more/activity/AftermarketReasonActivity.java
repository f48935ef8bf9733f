/*
 * Lets the user pick one of four after-sale types loaded from the server, then forwards that
 * choice to AftermarketActivity together with the order and item ids this screen was started with.
 * initEventListener registers for events and builds the account proxy, and initData then requests
 * the type list. actionPerformed receives the reply and posts the list to handler, which stores it
 * and calls updateView to label the four rows. Tapping a row opens AftermarketActivity with that
 * row's fixed list position and closes this screen. Until at least four types have arrived, row
 * taps do nothing.
 */
package com.prilatix.mamatuan.main.more.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.prilatix.mamatuan.R;
import com.prilatix.mamatuan.common.account.event.GetAfterBigTypeEvent;
import com.prilatix.mamatuan.common.account.java.AccountHttpPostOp;
import com.prilatix.mamatuan.common.account.java.AccountInterface;
import com.prilatix.mamatuan.common.base.BaseActivity;
import com.prilatix.mamatuan.common.bean.AfterBigType;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.proxy.LocalProxy;
import com.prilatix.mamatuan.common.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 售后
 */
public class AftermarketReasonActivity extends BaseActivity {

	/**
	 * Set in initViews and cleared in onDestroy only while it still points to this instance, so
	 * destroying an older instance cannot wipe out a newer one.
	 */
	public static AftermarketReasonActivity activity = null;
	private ArrayList<AfterBigType> afterBigTypes ;
	/**
	 * The message code handler matches to take in the loaded list; it only has to be distinct
	 * among the messages this handler receives.
	 */
	private static final int GET_DATA_FINISH = 16;
	public static String REASOUT_REASON = "reason";
	private String itemId;
	private String orderId;
	private AccountInterface accountInterface;
	
	/**
	 * 更新view
	 */
	private void updateView(){
		
		if(afterBigTypes == null){
			return;
		}
		// With fewer than four types the labels keep their layout text; list positions 0 to 3 fill
		// tv_textview1 to tv_textview4 in order.
		if(afterBigTypes.size()>=4){
			((TextView)findView(R.id.tv_textview1)).setText(afterBigTypes.get(0).getName());
			((TextView)findView(R.id.tv_textview2)).setText(afterBigTypes.get(1).getName());
			((TextView)findView(R.id.tv_textview3)).setText(afterBigTypes.get(2).getName());
			((TextView)findView(R.id.tv_textview4)).setText(afterBigTypes.get(3).getName());
		}
		
		
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case GET_DATA_FINISH:
					// This is an unchecked cast; msg.obj holds the list that actionPerformed put
					// there.
					afterBigTypes = (ArrayList<AfterBigType>) msg.obj;
					updateView();
					break;
			}
			super.handleMessage(msg);			
		}
	};
	
	@Override
	public int getRootLayoutId() {
		return R.layout.activity_aftermarket_reason;
	}

	@Override
	public void initViews() {
		activity = this;
		hintTitleView(R.color.transparent);
		orderId = getIntent().getExtras().getString("orderId");
		itemId = getIntent().getExtras().getString("itemId");
	}

	@Override
	public void viewOnClick(View v) {
		switch (v.getId()) {
			// 返回
			case R.id.id_linearlayout_title_left:
				finish();
				break;
			// Each row sends one fixed list position: this row 0, rl_after_market_after_money 1,
			// rl_after_market_tuikuan 2 and rl_after_market_buhuo 3. The size check ignores taps
			// made before the list loads or when the server returned fewer than four types.
			case R.id.rl_after_market_money:
				if(afterBigTypes != null && afterBigTypes.size()>=4){
					AftermarketActivity.gotoAftermarketActivity(activity,afterBigTypes.get(0).getId(),afterBigTypes.get(0).getName(),afterBigTypes.get(0).getCode(),orderId,itemId);
					// Finishing here means that pressing back in AftermarketActivity skips this
					// chooser.
					finish();
				}
				break;
			case R.id.rl_after_market_tuikuan:
				if(afterBigTypes != null && afterBigTypes.size()>=4){
					AftermarketActivity.gotoAftermarketActivity(activity,afterBigTypes.get(2).getId(),afterBigTypes.get(2).getName(),afterBigTypes.get(2).getCode(),orderId,itemId);
					finish();
				}
				break;
			case R.id.rl_after_market_buhuo:
				if(afterBigTypes != null && afterBigTypes.size()>=4){
					AftermarketActivity.gotoAftermarketActivity(activity,afterBigTypes.get(3).getId(),afterBigTypes.get(3).getName(),afterBigTypes.get(3).getCode(),orderId,itemId);
					finish();
				}
				break;
			case R.id.rl_after_market_after_money:
				if(afterBigTypes != null && afterBigTypes.size()>=4){
					AftermarketActivity.gotoAftermarketActivity(activity,afterBigTypes.get(1).getId(),afterBigTypes.get(1).getName(),afterBigTypes.get(1).getCode(),orderId,itemId);
					finish();
				}
				break;
		}
	}

	@Override
	public void initData() {
		// Needs accountInterface, which initEventListener creates. The reply arrives later as
		// event 178 in actionPerformed, where the dialog shown next is closed.
		accountInterface.getAfterBigType("aftermark");
		showmeidialog();
	}

	@Override
	public void initListener() {
		findView(R.id.id_linearlayout_title_left).setOnClickListener(this);
		findView(R.id.rl_after_market_money).setOnClickListener(this);
		findView(R.id.rl_after_market_tuikuan).setOnClickListener(this);
		findView(R.id.rl_after_market_after_money).setOnClickListener(this);
		findView(R.id.rl_after_market_buhuo).setOnClickListener(this);
	}

	@Override
	public void initEventListener() {
		// Without this registration actionPerformed would never receive the type list.
		EventsHandler.getIntance().registerListener(this);
		accountInterface = (AccountInterface) LocalProxy.newInstance(new AccountHttpPostOp(this,this),this);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// 178: after-sale type list loaded
		if (event.getEventType() == 178) {
			// The wait dialog is closed on both success and failure.
			closeMeiDialog();
			GetAfterBigTypeEvent getAfterBigTypeEvent = (GetAfterBigTypeEvent) event;
			if(getAfterBigTypeEvent.isOk){
				Message msg = Message.obtain();
				msg.what = GET_DATA_FINISH;
				msg.obj = getAfterBigTypeEvent.afterBigTypes;
				// The list goes through handler rather than being applied here, so updateView runs
				// from the message queue of the thread that created the activity.
				handler.sendMessage(msg);
			}else {
				ToastUtil.toast(this , getAfterBigTypeEvent.message);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
	
	/**
	 * 跳转到activity
	 * 
	 * @param context
	 */
	public static void gotoAftermarketReasonActivity(Context context , String orderId,String itemId) {
		// These extra keys must match the ones initViews reads back.
		Intent intent = new Intent(context, AftermarketReasonActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("itemId", itemId);
		context.startActivity(intent);
	}

}
