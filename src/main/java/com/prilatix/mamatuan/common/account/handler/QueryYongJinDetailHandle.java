/*
 * Parses a JSON reply from a Message with QueryYongJinDetailRspinfo and posts one of three event
 * classes through the EventsHandler singleton. The constructor's source selects the class:
 * "chuangye" maps to the CY event, "jixiao" to the JX event and "fenhong" to the FH event. The
 * Flag sets the success value, and flag is copied through unchanged. An unparsed reply posts an
 * ErrorEvent with code 2 instead. Building the event and posting it are two if-chains keyed on the
 * same strings.
 */
package com.prilatix.mamatuan.common.account.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prilatix.mamatuan.common.account.event.QueryYongJinDetailEvent_CY;
import com.prilatix.mamatuan.common.account.event.QueryYongJinDetailEvent_FH;
import com.prilatix.mamatuan.common.account.event.QueryYongJinDetailEvent_JX;
import com.prilatix.mamatuan.common.account.parse.QueryYongJinDetailRspinfo;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;
import com.prilatix.mamatuan.common.utils.ToastUtil;

public class QueryYongJinDetailHandle extends Handler {
    private Context context = null;
    /**
     * Compared against "chuangye", "jixiao" and "fenhong" to pick the event class in both chains
     * below.
     */
    private String source;
    /**
     * Not interpreted here; copied into whichever event is built, on success and on failure.
     */
    private String flag;

    public QueryYongJinDetailHandle(Context context, String source,String flag) {
        this.context = context;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        QueryYongJinDetailRspinfo rspinfo =null;
        // The cast requires msg.obj to be a String or null; anything else throws
        // ClassCastException.
        String jsonString = (String) msg.obj;
        if(jsonString != null){
            rspinfo = QueryYongJinDetailRspinfo.parseJson(jsonString);
        }else{
            ToastUtil.toast(jsonString);
        }
        EventsHandler eventsHandler = EventsHandler.getIntance();
        if(rspinfo != null){
            // Only the local matching source is assigned and the others stay null. For example,
            // source "fenhong" fills only event_fh.
            QueryYongJinDetailEvent_FH event_fh = null;
            QueryYongJinDetailEvent_CY event_cy = null;
            QueryYongJinDetailEvent_JX event_jx = null;
            if("Y".equals(rspinfo.Flag)){
                if("chuangye".equals(source)){
                    event_cy = new QueryYongJinDetailEvent_CY(true,rspinfo.msg,rspinfo.yongjinInfos,flag);
                }else if("jixiao".equals(source)){
                    event_jx = new QueryYongJinDetailEvent_JX(true,rspinfo.msg,rspinfo.yongjinInfos,flag);
                }else if("fenhong".equals(source)){
                    event_fh = new QueryYongJinDetailEvent_FH(true,rspinfo.msg,rspinfo.yongjinInfos,flag);
                }
            }else {
                // Failure keeps rspinfo.msg as the text but passes null in place of yongjinInfos.
                if("chuangye".equals(source)){
                    event_cy = new QueryYongJinDetailEvent_CY(false,rspinfo.msg,null,flag);
                }else if("jixiao".equals(source)){
                    event_jx = new QueryYongJinDetailEvent_JX(false,rspinfo.msg,null,flag);
                }else if("fenhong".equals(source)){
                    event_fh = new QueryYongJinDetailEvent_FH(false,rspinfo.msg,null,flag);
                }
            }
            // This chain repeats the source tests so that the event just built is the one posted.
            // Both chains must map the same strings to the same classes.
            if("chuangye".equals(source)){
                eventsHandler.setActionEvent(event_cy);
            }else if("jixiao".equals(source)){
                eventsHandler.setActionEvent(event_jx);
            }else if("fenhong".equals(source)){
                eventsHandler.setActionEvent(event_fh);
            }

            // eventHandler() is called once here for whichever event was set above, instead of
            // once in every branch.
            eventsHandler.eventHandler();
        }else{
            ErrorEvent errorEvent = new ErrorEvent(2,null);
            eventsHandler.setActionEvent(errorEvent);
            eventsHandler.eventHandler();
        }

    }
}
