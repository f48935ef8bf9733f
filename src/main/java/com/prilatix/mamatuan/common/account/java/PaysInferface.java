/*
 * Declares the payment operations: payment-password check and setup, charge and pay QR codes,
 * balance charging, balance, Alipay and WeChat payment, and cash withdrawal listing, lookup and
 * submission. All return void. PaysHttpPostOp implements them by sending requests whose replies go
 * to a handle created per call.
 */
package com.prilatix.mamatuan.common.account.java;

/**支付*/
public interface PaysInferface {
    /**
     * 是否配置支付密码
     */
    void haveValidPassword();

    /**
     * 配置支付密码
     */
    void setPaymentPassword(String _password);

    /**
     * 获取充值二维码
     */
    void getChargeQRCode(String _money, String _type);

    /**
     * 获取付款二维码
     */
    void getPayQRCode();

    /**
     * 充值美妈余额
     */
    void chargeMamaBalance(String _money, String _type);

    /**
     * 余额支付
     * @param _orderId
     * 订单号
     */
    void balancePay(String _orderId);

    /**
     * 支付宝支付
     * @param subject
     *          支付目标标题
     */
    void aliPay(String subject, String out_trade_no, String total_fee);

    /**
     * 微信支付
     */
    void wxPrePay(String _orderId);

    void applyCash(String money);

    void getApplyList(int page, int pageSize, String status);

    void getUserCashInfo();

    void submitUserCashApply(String cashMode, String money);

    void queryUserOrderProfitDetail(String byOrderNo);
}
