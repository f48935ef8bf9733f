/*
 * Holds one shared registry of listeners, keyed by listener class name, and pushes action events
 * to them. Callers register a listener, store an event with setActionEvent, then call an
 * eventHandler overload, which reads that stored event; the ActionEvent overload delivers the
 * event passed in instead. Registering replaces any listener of the same class, so at most one
 * instance per class is kept.
 */
package com.prilatix.mamatuan.common.event;

import android.content.Context;

import com.prilatix.mamatuan.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件处理中心类,用户登记监听器和分发触发事件
 * 事件分发中心类负责接收事件激活者传递过来的事件信息，并分发给事件监听器.当activity或fragment
 * 被激活时要在事件分发中心进行注册，当activity或fragment不激活时从事件分发中心
 * 进行注销
 * 
 */
public class EventsHandler {
	
	private static EventsHandler handler;
	/**
	 * Registration order is delivery order; a re-registered class moves to the end.
	 */
	private List<ActionEventListenerName> list = new ArrayList<ActionEventListenerName>();
	/**
	 * The event sent by the no-argument, Context and listener overloads; starts as a plain
	 * ActionEvent.
	 */
	private ActionEvent actionEvent = new ActionEvent();

	private EventsHandler(){}
	
	/**
	 * 获取事件中心的实例
	 * @return 事件中心的实例
	 */
	public static EventsHandler getIntance(){
		if (handler == null) {
			handler = new EventsHandler();
		}
		return handler;
	}
	
	/**
	 * 注册事件监听器
	 * @param listener 事件监听器
	 */
	public void registerListener(ActionEventListener listener){
		// Identity is getClass().toString(), i.e. "class " plus the qualified name, so a second
		// instance of the same class replaces the first instead of being added.
		String listenerName = listener.getClass().toString();
		for (int i = 0 ; i < list.size() ; i++ ) {
			ActionEventListenerName actionEventListenerName = list.get(i);
			if (actionEventListenerName.listenerName.equals(listenerName)) {
				list.remove(actionEventListenerName);
				ActionEventListenerName newActionEventListenerName = new ActionEventListenerName(listener , listenerName) ;
				list.add(newActionEventListenerName);
				return;
			}
		}
		ActionEventListenerName actionEventListenerName = new ActionEventListenerName(listener , listenerName) ;
		list.add (actionEventListenerName);
	}
	/**
	 * 注销事件监听器
	 * @param listener 事件监听器
	 */
	public void removeListener(ActionEventListener listener){
		// Removes whichever entry has the same class, even if it holds a different instance of
		// that class.
		String listenerName = listener.getClass().toString();
		for (int i = 0 ; i < list.size() ; i++ ) {
			ActionEventListenerName actionEventListenerName = list.get(i);
			if (actionEventListenerName.listenerName.equals(listenerName)) {
				list.remove(actionEventListenerName);
				return;
			}
		}
		
	}
	
	/**
	 * 注销所有注册的事件监听器
	 * 在应用程序退出时应该调用该方法
	 */
	public void removeAllListener(){
		list.clear();
	}
	
	/**
	 * 为事件对实例赋值
	 * @param actionEvent 事件对象实例
	 */
	public void setActionEvent(ActionEvent actionEvent){
		this.actionEvent = actionEvent;
	}
	
	/**
	 * 获取事件实例
	 * @return 事件实例
	 */
	public ActionEvent getActionEvent(){
		return actionEvent;
	}
	
	/**
	 * 事件处理方法，把当前事件分发给所有注册的监听器
	 */
	public void eventHandler(){
		for (int i = 0 ; i < list.size(); i++) {
			ActionEventListener actionEventListener = list.get(i).listener;
			if (actionEventListener!=null) {
					LogUtils.infos("eventHandler e.getEventType()="+actionEvent.getEventType());
					actionEventListener.actionPerformed(actionEvent);
			}
		}
	}
	
	/**
	 * Matches by reference, so only the registered instance identical to context is called, and
	 * only its first entry.
	 */
	public void eventHandler(Context context){
		for (int i = 0 ; i < list.size(); i++) {
			// 只分发给已注册的该context监听器
			if (list.get(i).listener == context) {
				ActionEventListener actionEventListener = (ActionEventListener) context;
				LogUtils.infos("eventHandler e.getEventType()="+actionEvent.getEventType());
				actionEventListener.actionPerformed(actionEvent);
				return;
			}
		}
	}
	
	/**
	 * 事件处理方法
	 * @param listener 预留参数。需要的拥有独立回调能力的控件的监听器
	 */
	public void eventHandler(ActionEventListener listener){
		for (int i = 0 ; i < list.size(); i++) {
			ActionEventListener actionEventListener = list.get(i).listener;
			String listenerName = list.get(i).listenerName;
			// Calls every entry whose class name equals the argument's; the stored instance is
			// called, not the argument itself.
			if (actionEventListener!=null && listenerName.equals(listener.getClass().toString())) {
				LogUtils.infos("eventHandler e.getEventType()="+actionEvent.getEventType());
				actionEventListener.actionPerformed(actionEvent);
			}
		}
	}
	
	public void eventHandler( ActionEvent event){
		// Delivers the given event and leaves the stored one unchanged.
		for (int i = 0 ; i < list.size(); i++) {
			ActionEventListener actionEventListener = list.get(i).listener;
			
			LogUtils.infos("eventHandler e.getEventType()="+event.getEventType());
			actionEventListener.actionPerformed(event);
		}
	}
	
	class ActionEventListenerName{
		ActionEventListener listener;
		String listenerName;
		
		public ActionEventListenerName (ActionEventListener listener , String listenerName ){
			this.listener = listener;
			this.listenerName = listenerName;
		}
	}
	
}
