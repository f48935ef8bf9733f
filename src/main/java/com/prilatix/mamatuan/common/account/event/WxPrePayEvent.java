/*
 * Result event of type 149; besides the success flag and message it carries seven payment strings
 * (timestamp, sign, prepay id, nonce, mch_id, trade id and pay URL), copied from the constructor
 * arguments in that order.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class WxPrePayEvent extends ActionEvent {
	public String timeStamp;
	public String sign;
	public String prepayId;
	public String nonceStr;
	public String mch_id;
	public String tradeId;
	public String payUrl;
	
	public WxPrePayEvent(boolean isOk,String Msg,String timeStamp,String sign,String prepayId,String nonceStr,String mch_id,String tradeId,String payUrl) {
		setEventType(149);
		this.isOk=isOk;
		this. message=Msg;
		this.timeStamp=timeStamp;
		this.sign=sign;
		this.prepayId=prepayId;
		this.nonceStr=nonceStr;
		this.mch_id=mch_id;
		this.tradeId=tradeId;
		this.payUrl=payUrl;
	}

}
