/*
 * Carries the same AgentInfo and type String payload as its _first and _regist siblings under
 * event type 138, between their codes 137 and 139.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.AgentInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;

public class QueryAgentDetailEvent_second extends ActionEvent {

    public AgentInfo agentInfo;
    public String type;

    public QueryAgentDetailEvent_second(boolean isOk, String message, AgentInfo agentInfo, String type) {
        this.setEventType(138);
        this.isOk = isOk;
        this.message = message;
        this.agentInfo = agentInfo;
        this.type = type;
    }

}
