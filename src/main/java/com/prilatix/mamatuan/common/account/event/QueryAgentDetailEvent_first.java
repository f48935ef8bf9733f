/*
 * Holds an AgentInfo and a type String under event type 137. The _second and _regist variants
 * share this exact shape and differ only in their codes, 138 and 139.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.AgentInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;

public class QueryAgentDetailEvent_first extends ActionEvent {

    public AgentInfo agentInfo;
    public String type;

    public QueryAgentDetailEvent_first(boolean isOk, String message, AgentInfo agentInfo, String type) {
        this.setEventType(137);
        this.isOk = isOk;
        this.message = message;
        this.agentInfo = agentInfo;
        this.type = type;
    }

}
