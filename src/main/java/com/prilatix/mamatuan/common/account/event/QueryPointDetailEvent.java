/*
 * Carries a list of Point entries and a source String under event type 189. Both references are
 * stored exactly as the constructor receives them.
 */
package com.prilatix.mamatuan.common.account.event;

import com.prilatix.mamatuan.common.bean.Point;
import com.prilatix.mamatuan.common.event.ActionEvent;

import java.util.ArrayList;

public class QueryPointDetailEvent extends ActionEvent {

    public ArrayList<Point> points;
    public String source;

    public QueryPointDetailEvent(boolean isOk, String message, ArrayList<Point> array, String s) {
        this.setEventType(189);
        this.isOk = isOk;
        this.message = message;
        this.points = array;
        this.source=s;
    }
}
