/*
 * Serializable holder for three lists of agent records, one per level. The third level holds
 * AgentRegist entries rather than Agent. The class only stores and returns the lists it is given.
 */
package com.prilatix.mamatuan.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 代理登录下级代理时列表信息(全部) 二级代理(下属代理) 三级代理(下属终端)
 * 
 */
public class AgentInfo implements Serializable {
    /**
     * Changing this id makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 24L;
    private ArrayList<Agent> oneLeveList; // 一级
    private ArrayList<Agent> twoLeveList; // 二级
    private ArrayList<AgentRegist> threeLeveList;// 三级

    public ArrayList<Agent> getOneLeveList() {
        // Getters return the stored list itself, so changes made by callers show in this object; a
        // list is null until it is set.
        return oneLeveList;
    }

    public void setOneLeveList(ArrayList<Agent> oneLeveList) {
        this.oneLeveList = oneLeveList;
    }

    public ArrayList<Agent> getTwoLeveList() {
        return twoLeveList;
    }

    public void setTwoLeveList(ArrayList<Agent> twoLeveList) {
        this.twoLeveList = twoLeveList;
    }

    public ArrayList<AgentRegist> getThreeLeveList() {
        return threeLeveList;
    }

    public void setThreeLeveList(ArrayList<AgentRegist> threeLeveList) {
        this.threeLeveList = threeLeveList;
    }

}
