/*
 * A Serializable record of four String properties, date, level, name and no, each with a getter
 * and a setter and no other logic.
 */
package com.prilatix.mamatuan.common.bean;

import java.io.Serializable;

/**
 * 代理信息(一级、二级)
 * 
 */
public class Agent implements Serializable {
    /**
     * Fixed serialVersionUID. Changing it breaks deserializing instances serialized earlier.
     */
    private static final long serialVersionUID = 25L;
    private String date;
    /**
     * level is text, so comparing levels needs String equality, or parsing when it holds digits.
     */
    private String level;
    private String name;
    private String no;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

}
