package com.evvolix.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round: its id, its time (round_show) and its status now (0 ended, 1 on, 2 coming).
 */
public class RushBuyRoundBean implements Serializable {

    private int id;
    private String round_show;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
