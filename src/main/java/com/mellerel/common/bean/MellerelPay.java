/*
 * Carries one payment order and turns it into a JSONObject whose keys repeat the field names.
 * DoHandle.pay reads game_order_sn into order_id, keeps toJson's result as joPay and then passes
 * the same object on to the channel's child_pay.
 */
package com.mellerel.common.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment order handed to the super SDK. game_order_sn is the game's own order id.
 */
public class MellerelPay {

    /**
     * count and money are ints, so an order built without their setters reports 0 for them, while
     * an unset string field is left out of the JSON.
     */
    private int count;
    private String game_order_sn;
    private String good_id;
    private String good_name;
    private int money;
    private String pay_time;
    private String remark;
    private String role_id;
    private String role_name;
    private String role_level;
    private String service_id;
    private String service_name;

    public void setCount(int count) {
        this.count = count;
    }

    public String getGame_order_sn() {
        return game_order_sn;
    }

    public void setGame_order_sn(String game_order_sn) {
        this.game_order_sn = game_order_sn;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    /**
     * The order as JSON, under the same names, as it is answered to the game.
     */
    public JSONObject toJson() {
        JSONObject jo = new JSONObject();
        try {
            // The int overload of put stores count and money as JSON numbers, unlike money in
            // GameInfor, which is text.
            jo.put("count", count);
            // From here on each value is a String, and put leaves the key out when that value is
            // null.
            jo.put("game_order_sn", game_order_sn);
            jo.put("good_id", good_id);
            jo.put("good_name", good_name);
            jo.put("money", money);
            jo.put("pay_time", pay_time);
            jo.put("remark", remark);
            jo.put("role_id", role_id);
            jo.put("role_name", role_name);
            jo.put("role_level", role_level);
            jo.put("service_id", service_id);
            jo.put("service_name", service_name);
        } catch (JSONException e) {
            // On an exception the trace is printed and the partly filled object is still returned,
            // so the caller never sees the error.
            e.printStackTrace();
        }
        return jo;
    }
}
