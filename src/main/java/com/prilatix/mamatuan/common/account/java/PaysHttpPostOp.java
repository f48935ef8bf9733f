/*
 * Sends the payment and cash-withdrawal requests of PaysInferface through the inherited
 * httpPostSendMsg. Each method first creates a handle object for that call from the stored
 * Context. It then builds a body, either JSON from a Reqinfo class's getJson or an empty string,
 * and picks a URL. Body, handle, URL, the flag true and the Context all go to httpPostSendMsg, and
 * since every method returns void, replies can only reach the handle. Arguments travel in
 * different places: some go in the URL query, some only in the JSON body. wxPrePay and
 * submitUserCashApply also pass a String map of form values.
 */
package com.prilatix.mamatuan.common.account.java;

import android.content.Context;

import com.prilatix.mamatuan.common.account.handler.AliPayHandle;
import com.prilatix.mamatuan.common.account.handler.ApplyCashHandle;
import com.prilatix.mamatuan.common.account.handler.BalancePayHandle;
import com.prilatix.mamatuan.common.account.handler.ChargeMamaBalanceHandle;
import com.prilatix.mamatuan.common.account.handler.GetCashApplyDetailHandle;
import com.prilatix.mamatuan.common.account.handler.GetChargeQRCodeHandle;
import com.prilatix.mamatuan.common.account.handler.GetPayQRCodeHandle;
import com.prilatix.mamatuan.common.account.handler.GetUserCashInfoHandle;
import com.prilatix.mamatuan.common.account.handler.HaveValidPasswordHandle;
import com.prilatix.mamatuan.common.account.handler.QueryUserOrderProfitDetailHandle;
import com.prilatix.mamatuan.common.account.handler.SetPaymentPasswordHandle;
import com.prilatix.mamatuan.common.account.handler.SubmitUserCashApplyHandle;
import com.prilatix.mamatuan.common.account.handler.WxPrePayHandle;
import com.prilatix.mamatuan.common.account.json.AliPayReqinfo;
import com.prilatix.mamatuan.common.account.json.ApplyCashReqinfo;
import com.prilatix.mamatuan.common.account.json.BalancePayReqinfo;
import com.prilatix.mamatuan.common.account.json.ChargeMamaBalanceReqinfo;
import com.prilatix.mamatuan.common.account.json.GetChargeQRCodeReqinfo;
import com.prilatix.mamatuan.common.account.json.GetPayQRCodeReqinfo;
import com.prilatix.mamatuan.common.account.json.HaveValidPasswordReqinfo;
import com.prilatix.mamatuan.common.account.json.SetPaymentPasswordReqinfo;
import com.prilatix.mamatuan.common.account.json.WxPrePayReqinfo;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.http.HttpPostOp;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps nothing between calls beyond the Context and listener given at construction, so no request
 * depends on an earlier one having been made.
 */
public class PaysHttpPostOp extends HttpPostOp implements PaysInferface {

    /**
     * The same Context is handed to every handle, every getJson call and every send.
     */
    private Context context;
    ActionEventListener ael;

    public PaysHttpPostOp( Context context,ActionEventListener ael) {
        this.context = context;
        this.ael = ael;
    }

    @Override
    public void haveValidPassword() {
        // Targets PROXY_IP_HEAD with no path appended, as do setPaymentPassword, getChargeQRCode,
        // getPayQRCode, chargeMamaBalance and applyCash. Among these requests only the JSON body
        // differs.
        HaveValidPasswordHandle handle = new HaveValidPasswordHandle(context);
        this.httpPostSendMsg(HaveValidPasswordReqinfo.getJson(context,new HaveValidPasswordReqinfo()
                ), handle, PROXY_IP_HEAD, true,context);
    }

    @Override
    public void setPaymentPassword(String _password) {
        SetPaymentPasswordHandle handle = new SetPaymentPasswordHandle(context);
        this.httpPostSendMsg(SetPaymentPasswordReqinfo.getJson(context,new SetPaymentPasswordReqinfo(_password)
                ), handle, PROXY_IP_HEAD, true,context);

    }

    @Override
    public void getChargeQRCode(String _money, String _type) {
        GetChargeQRCodeHandle handle = new GetChargeQRCodeHandle(context);
        this.httpPostSendMsg(GetChargeQRCodeReqinfo.getJson(context,new GetChargeQRCodeReqinfo(_money,_type)
                ), handle, PROXY_IP_HEAD, true,context);

    }

    @Override
    public void getPayQRCode() {
        GetPayQRCodeHandle handle = new GetPayQRCodeHandle(context);
        this.httpPostSendMsg(GetPayQRCodeReqinfo.getJson(context,new GetPayQRCodeReqinfo()
                ), handle, PROXY_IP_HEAD, true,context);

    }

    @Override
    public void chargeMamaBalance(String _money, String _type) {
        ChargeMamaBalanceHandle handle = new ChargeMamaBalanceHandle(context);
        this.httpPostSendMsg(ChargeMamaBalanceReqinfo.getJson(context,new ChargeMamaBalanceReqinfo(_money,_type)
                ), handle, PROXY_IP_HEAD, true,context);

    }

    @Override
    public void balancePay(String _orderId) {
        // The order id goes twice: passed through encode into the query string, and as-is into the
        // BalancePayReqinfo body.
        String _url= PROXY_IP_HEAD + "/order/balancePay.do?orderId="+encode(_orderId);
        BalancePayHandle handle = new BalancePayHandle(context);
        this.httpPostSendMsg(BalancePayReqinfo.getJson(context,new BalancePayReqinfo(_orderId)
                ), handle, _url, true,context);

    }

    @Override
    public void aliPay(String subject, String out_trade_no, String total_fee) {
        // The query sends out_trade_no under the name orderId and total_fee under the name type,
        // each passed through encode. All three values also go into AliPayHandle and
        // AliPayReqinfo.
        String _url= PROXY_IP_HEAD + "/user/pay/alipay/getSign.do?subject="+encode(subject)+"&orderId="+encode(out_trade_no)+"&type="+encode(total_fee);
        AliPayHandle handle = new AliPayHandle(context,subject, out_trade_no, total_fee);
        this.httpPostSendMsg(AliPayReqinfo.getJson(context,new AliPayReqinfo(subject, out_trade_no, total_fee)
                ), handle,_url, true,context);

    }

    @Override
    public void wxPrePay(String _orderId) {
        WxPrePayHandle handle = new WxPrePayHandle(context);
        String json = WxPrePayReqinfo.getJson(context,new WxPrePayReqinfo(_orderId));
        // The map carries orderId and fromApp set to Y as form values. This overload of
        // httpPostSendMsg takes the map between the flag and the Context.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("orderId",_orderId);
        maps.put("fromApp","Y");
        this.httpPostSendMsg(json, handle, PROXY_IP_HEAD + "/order/wxPrePay.do", true,maps,context);

    }

    @Override
    public void applyCash(String money) {
        ApplyCashHandle handle = new ApplyCashHandle(context);
        this.httpPostSendMsg(ApplyCashReqinfo.getJson(context,new ApplyCashReqinfo(money)
        ), handle, PROXY_IP_HEAD, true,context);
    }

    @Override
    public void getApplyList(int page, int pageSize, String status) {
        // status goes only to the handle and is not part of the request, whose body is an empty
        // string.
        GetCashApplyDetailHandle handle = new GetCashApplyDetailHandle(context,status);
        // page and pageSize are appended as plain numbers. For example, page 2 and pageSize 10
        // produce "?page=2&pageSize=10" after /user/cash/getApplyList.do.
        String pageQuery="?page="+page+"&pageSize="+pageSize;
        this.httpPostSendMsg("", handle, PROXY_IP_HEAD + "/user/cash/getApplyList.do"+pageQuery, true,context);
    }

    @Override
    public void getUserCashInfo() {
        GetUserCashInfoHandle handle = new GetUserCashInfoHandle(context);
        this.httpPostSendMsg("", handle, PROXY_IP_HEAD + "/user/cash/getUserCashInfo.do", true,context);

    }

    @Override
    public void submitUserCashApply(String cash_mode, String money) {
        SubmitUserCashApplyHandle handle = new SubmitUserCashApplyHandle(context);
        // The cash_mode argument is sent under the key cashMode. Both values travel only in this
        // map, since the body is empty.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("cashMode",cash_mode);
        maps.put("money",money);
        this.httpPostSendMsg("", handle, PROXY_IP_HEAD + "/user/cash/submitUserCashApply.do", true,maps,context);

    }

    @Override
    public void queryUserOrderProfitDetail(String orderNo) {
        // orderNo is given to the handle only. The request itself is an empty body sent to a fixed
        // path.
        QueryUserOrderProfitDetailHandle handle = new QueryUserOrderProfitDetailHandle(context,orderNo);
        this.httpPostSendMsg("", handle, PROXY_IP_HEAD + "/user/queryUserOrderProfitDetail.do", true,context);

    }
}
