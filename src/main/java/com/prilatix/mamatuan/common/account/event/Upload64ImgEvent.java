/*
 * Result event of type 182 carrying the success flag, the message, and the fileId and source
 * strings given to the constructor.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.event.ActionEvent;

public class Upload64ImgEvent extends ActionEvent {
	public String fileId;
	public String source;

	public Upload64ImgEvent(boolean isOk,String Msg,String fileId,String source) {
		setEventType(182);
		this.isOk=isOk;
		this.message=Msg;
		this.fileId=fileId;
		this.source=source;
	}

}
