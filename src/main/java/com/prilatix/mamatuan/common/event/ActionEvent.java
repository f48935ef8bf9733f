package com.prilatix.mamatuan.common.event;

/**
 * 事件基类: every event carries its type, a success flag and a message for the screens.
 */
public class ActionEvent {

	/**
	 * Read directly by some screens; always equal to getEventType(). -1 marks an event with no
	 * type yet (0 belongs to ErrorEvent).
	 */
	public int event_type = -1;
	public boolean isOk;
	public String message;

	public int getEventType() {
		return event_type;
	}

	public void setEventType(int eventType) {
		this.event_type = eventType;
	}
}
