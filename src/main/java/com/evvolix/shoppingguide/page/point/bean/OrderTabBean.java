package com.evvolix.shoppingguide.page.point.bean;

import java.io.Serializable;

/**
 * An order list tab: its name and the order status it lists (0 all, 1 paid, 2 settled, 3 invalid).
 */
public class OrderTabBean implements Serializable {

    private String tabName;
    private int status;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
