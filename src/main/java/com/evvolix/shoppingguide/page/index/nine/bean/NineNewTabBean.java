/*
 * Holds one 9.9 tab as read from the server's tabs list: the id, which deep-link URLs are matched
 * against, and the title shown in the tab bar.
 */
package com.evvolix.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

public class NineNewTabBean implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
