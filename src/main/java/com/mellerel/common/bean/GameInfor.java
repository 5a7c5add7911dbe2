/*
 * Carries one role report as plain strings and turns it into a JSONObject whose keys repeat the
 * field names. The setters fill fields one at a time and toJson reads them all at once, so its
 * result holds only what was set before the call. DoHandle.setData keeps that JSON as joData and
 * answers game_info_success with its text.
 */
package com.mellerel.common.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Role report handed to the super SDK: role_type is the event name (enterserver, createrole,
 * levelup).
 */
public class GameInfor {

    private String role_type;
    private String role_id;
    private String role_time;
    private String role_name;
    private String role_level;
    private String service_id;
    private String service_name;
    /**
     * money is text here, unlike the int amount in MellerelPay, and has a setter but no getter, so
     * toJson is the only place it is read.
     */
    private String money;
    private String vip;
    private String power_value;
    /**
     * describe, experience and partyName likewise have setters only and leave the object through
     * toJson alone.
     */
    private String describe;
    private String experience;
    private String partyName;

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_time() {
        return role_time;
    }

    public void setRole_time(String role_time) {
        this.role_time = role_time;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPower_value() {
        return power_value;
    }

    public void setPower_value(String power_value) {
        this.power_value = power_value;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    /**
     * The role as JSON, under the same names, as it is answered to the game.
     */
    public JSONObject toJson() {
        // Android's JSONObject.put drops a key whose value is null, so a field never set is
        // missing from the JSON rather than present as null; with only role_id and role_name set,
        // the result has exactly those two keys.
        JSONObject jo = new JSONObject();
        try {
            jo.put("role_type", role_type);
            jo.put("role_id", role_id);
            jo.put("role_time", role_time);
            jo.put("role_name", role_name);
            jo.put("role_level", role_level);
            jo.put("service_id", service_id);
            jo.put("service_name", service_name);
            jo.put("money", money);
            jo.put("vip", vip);
            jo.put("power_value", power_value);
            jo.put("describe", describe);
            jo.put("experience", experience);
            // partyName is the one key in camel case, following its field, so readers of this JSON
            // must use that spelling.
            jo.put("partyName", partyName);
        } catch (JSONException e) {
            // On an exception the trace is printed and the object is still returned with the keys
            // put before it.
            e.printStackTrace();
        }
        return jo;
    }
}
