/*
 * Carries the same AgentInfo and type payload as the _first and _second agent events, tagged 139.
 * The class and that code are the only differences.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.AgentInfo;
import com.prilatix.mamatuan.common.event.ActionEvent;

public class QueryAgentDetailEvent_regist extends ActionEvent {

    public AgentInfo agentInfo;
    public String type;

    public QueryAgentDetailEvent_regist(boolean isOk, String message, AgentInfo agentInfo, String type) {
        this.setEventType(139);
        this.isOk = isOk;
        this.message = message;
        this.agentInfo = agentInfo;
        this.type = type;
    }

}
