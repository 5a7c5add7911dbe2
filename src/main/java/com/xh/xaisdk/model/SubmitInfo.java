/*
 * Plain holder of one role report; nothing is converted or checked, so getters return exactly what
 * setters stored. Every field is a String except submitAction and others, and an unset field reads
 * null, or 0 for submitAction, which the class comment maps to entering a server.
 */
package com.xh.xaisdk.model;

import org.json.JSONObject;

/**
 * Role report passed to a channel's submitUserInfo. submitAction is 0 enter server, 1 create role,
 * 2 level up; others holds the optional extras.
 */
public class SubmitInfo {

	/**
	 * Power, level and VIP level are text, so numbers arrive in whatever format the caller wrote
	 * them.
	 */
	private String power;
	private String professionId;
	private String professionName;
	private String guildId;
	private String guildName;
	private String guildTitleId;
	private String guildTitleName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String roleGender;
	private String roleCreateTime;
	private String serverId;
	private String serverName;
	private String vipLevel;
	/**
	 * Not range-checked: a value other than 0, 1 or 2 is stored as given.
	 */
	private int submitAction;
	/**
	 * setOthers keeps the caller's object itself, so changes made to it afterwards show through
	 * getOthers.
	 */
	private JSONObject others;

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	/**
	 * Profession, guild id, guild title and gender have setters only; nothing in this class reads
	 * them back.
	 */
	public void setProfessionId(String professionId) {
		this.professionId = professionId;
	}

	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}

	public void setGuildId(String guildId) {
		this.guildId = guildId;
	}

	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public void setGuildTitleId(String guildTitleId) {
		this.guildTitleId = guildTitleId;
	}

	public void setGuildTitleName(String guildTitleName) {
		this.guildTitleName = guildTitleName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleGender(String roleGender) {
		this.roleGender = roleGender;
	}

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getSubmitAction() {
		return submitAction;
	}

	public void setSubmitAction(int submitAction) {
		this.submitAction = submitAction;
	}

	public JSONObject getOthers() {
		return others;
	}

	public void setOthers(JSONObject others) {
		this.others = others;
	}
}
