/*
 * Mutable holder for the settings of one payment request: an app id, a private and a public key as
 * strings, a business payload and a notify URL. Every field starts null and each setter just
 * replaces the stored reference, with no check on format or emptiness.
 */
package com.prilatix.mamatuan.common.bean;

/**
 * 支付宝支付参数
 * 
 */
public class AliPay {
    private String appId;
    /**
     * Holds key text in memory as a plain String; nothing in this class clears or masks it.
     */
    private String appPrivateKey;
    private String appPublicKey;
    private String bizContent;
    private String notifyUrl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppPrivateKey() {
        return appPrivateKey;
    }

    public void setAppPrivateKey(String appPrivateKey) {
        this.appPrivateKey = appPrivateKey;
    }

    public String getAppPublicKey() {
        return appPublicKey;
    }

    public void setAppPublicKey(String appPublicKey) {
        this.appPublicKey = appPublicKey;
    }

    public String getBizContent() {
        return bizContent;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

}
