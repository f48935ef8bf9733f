/*
 * Stand-in for the SwiftPass payment SDK (com.switfpass.pay.bean.RequestMsg): the pay request that
 * the app hands to activity.PayPlugin. The SDK is a payment service and is not rebuilt; PayPlugin
 * answers unpaid whatever the request holds, so its values are not kept.
 */
package com.switfpass.pay.bean;

public class RequestMsg {

	public void setTokenId(String tokenId) {
	}

	public void setTradeType(String tradeType) {
	}
}
