/*
 * Parses a JSON reply from a Message with QueryAgentDetailRspinfo and posts one of three
 * agent-detail event classes on the EventsHandler singleton. The constructor's source string
 * selects the class, and the Flag sets its success value. The type string is copied into the event
 * unchanged. If nothing was parsed, an ErrorEvent with code 2 is posted instead. Building the
 * event and posting it are two separate if-chains keyed on the same source strings.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.QueryAgentDetailEvent_first;
import com.prilatix.mamatuan.common.account.event.QueryAgentDetailEvent_regist;
import com.prilatix.mamatuan.common.account.event.QueryAgentDetailEvent_second;
import com.prilatix.mamatuan.common.account.parse.QueryAgentDetailRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class QueryAgentDetailHandle extends Handler {
    private Context context = null;
    /**
     * Expected to be "firstAgent", "secondAgent" or "registAgent"; each maps to one event class in
     * both chains below.
     */
    private String source;
    /**
     * Not read here beyond being copied into whichever event is built, on success and on failure
     * alike.
     */
    private String type;
    public QueryAgentDetailHandle(Context context,String source,String type) {
        this.context = context;
        this.source = source;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        QueryAgentDetailRspinfo rspinfo =null;
        // msg.obj must be a String or null; another type makes this cast throw ClassCastException.
        String jsonString = (String) msg.obj;
        if(jsonString != null){
            rspinfo = QueryAgentDetailRspinfo.parseJson(jsonString);
        }else{
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        if(rspinfo != null){
            // Only the local matching source is assigned; the other two stay null. For example,
            // source "secondAgent" fills only event_second.
            QueryAgentDetailEvent_regist event_regist = null;
            QueryAgentDetailEvent_first event_first = null;
            QueryAgentDetailEvent_second event_second = null;
            if("Y".equals(rspinfo.Flag)){
                if("firstAgent".equals(source)){
                    event_first = new QueryAgentDetailEvent_first(true,rspinfo.msg,rspinfo.agentInfo,type);
                }else if("secondAgent".equals(source)){
                    event_second = new QueryAgentDetailEvent_second(true,rspinfo.msg,rspinfo.agentInfo,type);
                }else if("registAgent".equals(source)){
                    event_regist = new QueryAgentDetailEvent_regist(true,rspinfo.msg,rspinfo.agentInfo,type);
                }
            }else {
                // On failure the text comes from rspinfo.errorMsg, not msg as on success, and
                // agentInfo is passed as null.
                if("firstAgent".equals(source)){
                    event_first = new QueryAgentDetailEvent_first(false,rspinfo.errorMsg,null,type);
                }else if("secondAgent".equals(source)){
                    event_second = new QueryAgentDetailEvent_second(false,rspinfo.errorMsg,null,type);
                }else if("registAgent".equals(source)){
                    event_regist = new QueryAgentDetailEvent_regist(false,rspinfo.errorMsg,null,type);
                }
            }
            // This chain repeats the source tests above so that the event just built is the one
            // posted. Both chains must list the same strings mapped to the same classes.
            if("firstAgent".equals(source)){
                eventsHandler.setActionEvent(event_first);
            }else if("secondAgent".equals(source)){
                eventsHandler.setActionEvent(event_second);
            }else if("registAgent".equals(source)){
                eventsHandler.setActionEvent(event_regist);
            }

            eventsHandler.eventHandler();
        }else{
            ErrorEvent errorEvent = new ErrorEvent(2,null);
            eventsHandler.setActionEvent(errorEvent);
            eventsHandler.eventHandler();
        }

    }
}
