/*
 * Stand-in for the SwiftPass payment SDK (com.switfpass.pay.bean.RequestMsg): the pay request that
 * the app hands to activity.PayPlugin. The SDK is a payment service and is not rebuilt.
 */
package com.switfpass.pay.bean;

public class RequestMsg {

	private String tokenId;
	private String tradeType;

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
}
