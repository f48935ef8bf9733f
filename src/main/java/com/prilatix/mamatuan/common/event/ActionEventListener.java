package com.prilatix.mamatuan.common.event;

/**
 * 事件监听器: registered with EventsHandler, which calls it for every dispatched event.
 */
public interface ActionEventListener {

	void actionPerformed(ActionEvent event);
}
