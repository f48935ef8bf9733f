/*
 * Turns a JSON response string carried by an Android Message into one of several product-list
 * events and publishes it through the shared EventsHandler singleton. The flag given at
 * construction picks the event class ("main", "sort", "sort1" to "sort9", or "search"). The type
 * given at construction is copied unchanged into whichever event is built. handleMessage parses
 * msg.obj, builds a success or failure event from the parsed Flag, sets it as the action event and
 * then calls eventHandler. When there is no string or parsing returns null, an ErrorEvent is
 * published instead.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.GetProductsEvent;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_search;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort1;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort2;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort3;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort4;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort5;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort6;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort7;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort8;
import com.prilatix.mamatuan.common.account.event.GetProductsEvent_sort9;
import com.prilatix.mamatuan.common.account.parse.GetProductsRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class GetProductsHandle extends Handler{

	private Context context;
	/**
	 * Routing key, compared by exact, case-sensitive match against "main", "sort", "sort1" to
	 * "sort9" and "search"; it selects which event class is built and published.
	 */
	private String flag;
	/**
	 * Passed through unchanged into whichever event is built, on both the success and the failure
	 * path.
	 */
	private String type;

	public  GetProductsHandle(Context context,String flag,String type){
		this.context=context;
		this.flag=flag;
		this.type=type;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj is cast directly to String, so the sender has to put a String or null there; any
		// other object type throws ClassCastException at this cast.
		String result = (String) msg.obj;
		GetProductsRspinfo rspinfo = null;
		// Only a non-null string is parsed. With null, a toast is shown and rspinfo stays null,
		// which leads to the ErrorEvent branch at the end.
		if (result != null) {
			rspinfo = GetProductsRspinfo.parseJson(result);
		} else {
			ToastUtil.toast(result);
		}
		// On every path the event is first stored with setActionEvent on this singleton and only
		// then is eventHandler called.
		EventsHandler instance = EventsHandler.getIntance();
		if (rspinfo != null) {
			// One local per event class; at most one of them is assigned below, chosen by flag,
			// and the rest stay null.
			GetProductsEvent_sort9 event9 = null;
			GetProductsEvent_sort8 event8 = null;
			GetProductsEvent_sort7 event7 = null;
			GetProductsEvent_sort6 event6 = null;
			GetProductsEvent_sort5 event5 = null;
			GetProductsEvent_sort4 event4 = null;
			GetProductsEvent_sort3 event3 = null;
			GetProductsEvent_sort2 event2 = null;
			GetProductsEvent_sort1 event1 = null;
			GetProductsEvent_sort event0 = null;
			GetProductsEvent event=null;
			GetProductsEvent_search event_search=null;
			// Success depends only on Flag being exactly "Y"; any other value, including null,
			// takes the failure path. For example, flag "sort3" with Flag "Y" builds
			// GetProductsEvent_sort3(true, errorMsg, page, pageSize, productArrayList, type).
			if("Y".equals(rspinfo.Flag)){
				if("main".equals(flag)){
					event = new GetProductsEvent(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}else if("sort".equals(flag)){
					event0 = new GetProductsEvent_sort(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}else if("sort1".equals(flag)){
					event1 = new GetProductsEvent_sort1(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}else if("sort2".equals(flag)){
					event2 = new GetProductsEvent_sort2(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}else if("sort3".equals(flag)){
					event3 = new GetProductsEvent_sort3(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}else if("sort4".equals(flag)){
					event4 = new GetProductsEvent_sort4(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}else if("sort5".equals(flag)){
					event5 = new GetProductsEvent_sort5(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}else if("sort6".equals(flag)){
					event6 = new GetProductsEvent_sort6(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}else if("sort7".equals(flag)){
					event7 = new GetProductsEvent_sort7(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}else if("sort8".equals(flag)){
					event8 = new GetProductsEvent_sort8(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}else if("sort9".equals(flag)){
					event9 = new GetProductsEvent_sort9(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}else if("search".equals(flag)){
					event_search = new GetProductsEvent_search(true,
							rspinfo.errorMsg, rspinfo.page, rspinfo.pageSize,
							rspinfo.productArrayList,type);
				}
				
			}else{
				// On failure only errorMsg and type are kept; page, pageSize and the product list
				// are passed as null, so a listener reading them gets null.
				if("main".equals(flag)){
					event = new GetProductsEvent(false,rspinfo.errorMsg,null,null,null,type);
				}else if("sort".equals(flag)){
					event0 = new GetProductsEvent_sort(false,
							rspinfo.errorMsg, null, null, null,type);
				}else if("sort1".equals(flag)){
					event1 = new GetProductsEvent_sort1(false,
							rspinfo.errorMsg, null, null, null,type);
				}else if("sort2".equals(flag)){
					event2 = new GetProductsEvent_sort2(false,
							rspinfo.errorMsg, null, null, null,type);
				}else if("sort3".equals(flag)){
					event3 = new GetProductsEvent_sort3(false,
							rspinfo.errorMsg, null, null, null,type);
				}else if("sort4".equals(flag)){
					event4 = new GetProductsEvent_sort4(false,
							rspinfo.errorMsg, null, null, null,type);
				}else if("sort5".equals(flag)){
					event5 = new GetProductsEvent_sort5(false,
							rspinfo.errorMsg, null, null, null,type);
				}else if("sort6".equals(flag)){
					event6 = new GetProductsEvent_sort6(false,
							rspinfo.errorMsg, null, null, null,type);
				}else if("sort7".equals(flag)){
					event7 = new GetProductsEvent_sort7(false,
							rspinfo.errorMsg, null, null, null,type);
				}else if("sort8".equals(flag)){
					event8 = new GetProductsEvent_sort8(false,
							rspinfo.errorMsg, null, null, null,type);
				}else if("sort9".equals(flag)){
					event9 = new GetProductsEvent_sort9(false,
							rspinfo.errorMsg, null, null, null,type);
				}else if("search".equals(flag)){
					event_search = new GetProductsEvent_search(false,
							rspinfo.errorMsg, null, null, null,type);
				}
			}
			// Repeats the flag test to publish the event built above. If flag matches none of the
			// names, no event is set here, yet eventHandler is still called afterwards.
			if("main".equals(flag)){
				instance.setActionEvent(event);
			}else if("sort".equals(flag)){
				instance.setActionEvent(event0);
			}else if("sort1".equals(flag)){
				instance.setActionEvent(event1);
			}else if("sort2".equals(flag)){
				instance.setActionEvent(event2);
			}else if("sort3".equals(flag)){
				instance.setActionEvent(event3);
			}else if("sort4".equals(flag)){
				instance.setActionEvent(event4);
			}else if("sort5".equals(flag)){
				instance.setActionEvent(event5);
			}else if("sort6".equals(flag)){
				instance.setActionEvent(event6);
			}else if("sort7".equals(flag)){
				instance.setActionEvent(event7);
			}else if("sort8".equals(flag)){
				instance.setActionEvent(event8);
			}else if("sort9".equals(flag)){
				instance.setActionEvent(event9);
			}if("search".equals(flag)){
				instance.setActionEvent(event_search);
			}
			
			instance.eventHandler();
		} else {
			// Reached when msg.obj was null or parsing returned null; an ErrorEvent with code 2
			// and a null second argument is published in place of a product event.
			instance.setActionEvent(new ErrorEvent(2, null));
			instance.eventHandler();
		}


	}
	
	
}
