/*
 * Result event with type code 163 that records a success flag and a message and adds no fields of
 * its own.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

/**
 * 售后评论事件
 *
 *
 */
public class AfterJudgeEvent extends ActionEvent {
	public AfterJudgeEvent(boolean isOk, String message) {
		setEventType(163);
		this.isOk = isOk;
		this.message = message;
	}
}
