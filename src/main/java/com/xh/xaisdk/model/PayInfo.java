/*
 * Mutable payment request handed to ChannelApi.pay. It carries role, server, product and order
 * details with plain accessors, plus a JSONObject for anything else. Unset strings read as null
 * and unset ints as 0.
 */
package com.xh.xaisdk.model;

import org.json.JSONObject;

public class PayInfo {

	private String roleId;
	private String roleName;
	/**
	 * roleLevel, vipLevel, balance, amount and count are ints, so an unset value reads the same as
	 * an explicit 0.
	 */
	private int roleLevel;
	private String serverId;
	private String serverName;
	private int vipLevel;
	private int balance;
	private String cpOrderId;
	private int amount;
	private String productId;
	private String productName;
	private int count;
	private String extraData;
	private String notifyUrl;
	/**
	 * Unlike the other fields its name is capitalized; setCurrencyType assigns it without "this.",
	 * which works because the parameter differs in case.
	 */
	private String CurrencyType;
	private String roleCreateTime;
	private String guildName;
	private String productDesc;
	/**
	 * Not included in toString.
	 */
	private JSONObject others;

	/**
	 * Prints every field except others as name='value', one per line, joined by ", \r\n". Ints are
	 * quoted too, so a PayInfo with only roleId "r1" set gives PayInfo{  \r\nroleId='r1',
	 * \r\nroleName='null', \r\nroleLevel='0', and so on.
	 */
	@Override
	public String toString() {
		return "PayInfo{  \r\n" +
				"roleId='" + roleId + '\'' +
				", \r\nroleName='" + roleName + '\'' +
				", \r\nroleLevel='" + roleLevel + '\'' +
				", \r\nserverId='" + serverId + '\'' +
				", \r\nserverName='" + serverName + '\'' +
				", \r\nvipLevel='" + vipLevel + '\'' +
				", \r\nbalance='" + balance + '\'' +
				", \r\ncpOrderId='" + cpOrderId + '\'' +
				", \r\namount='" + amount + '\'' +
				", \r\nproductId='" + productId + '\'' +
				", \r\nproductName='" + productName + '\'' +
				", \r\ncount='" + count + '\'' +
				", \r\nextraData='" + extraData + '\'' +
				", \r\nnotifyUrl='" + notifyUrl + '\'' +
				", \r\nCurrencyType='" + CurrencyType + '\'' +
				", \r\nroleCreateTime='" + roleCreateTime + '\'' +
				", \r\nguildName='" + guildName + '\'' +
				", \r\nproductDesc='" + productDesc + '\'' +
				'}';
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

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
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

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getCurrencyType() {
		return CurrencyType;
	}

	public void setCurrencyType(String currencyType) {
		CurrencyType = currencyType;
	}

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	/**
	 * Returns the stored JSONObject itself, so changes made through it show up in this PayInfo.
	 */
	public JSONObject getOthers() {
		return others;
	}

	public void setOthers(JSONObject obj) {
		this.others = obj;
	}
}
