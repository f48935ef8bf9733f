/*
 * Result event with type code 135 that carries a list of Comment beans and a type string, both
 * stored as passed, along with the success flag and message.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Comment;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class GetProductCommentsEvent extends ActionEvent {
	public ArrayList<Comment> commentsArrayList;
	public String type;
	public GetProductCommentsEvent(boolean isOk,String message,ArrayList<Comment> commentsArrayList,String type){
		setEventType(135);
		this.isOk = isOk;
		this.message = message;
		this.commentsArrayList = commentsArrayList;
		this.type = type;
	}
}
