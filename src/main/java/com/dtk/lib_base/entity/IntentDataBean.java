package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a pushed intent asks for: its type (6 open the url, 13 the first home page) and its url.
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
