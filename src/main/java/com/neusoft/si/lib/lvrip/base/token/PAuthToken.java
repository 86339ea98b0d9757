/*
 * Serializable model of the mobile login answer: account details, an options block whose code
 * marks success, and a list of menus. loginSuccess is its only logic; all other members are plain
 * getters and setters that keep whatever values, nulls included, they are given.
 */
package com.neusoft.si.lib.lvrip.base.token;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the mobile login: the account, its menus, and the options with the result code
 * (1 = success). The session token itself comes in the response header "token".
 */
public class PAuthToken implements Serializable {

	/**
	 * A fixed serialVersionUID, here and in each nested class, keeps serialized copies readable as
	 * long as the value and the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private AccountInfoBean accountInfo;
	private OptionsBean options;
	/**
	 * ArrayList is itself Serializable, which the List interface does not guarantee.
	 */
	private ArrayList<MenuInfo> menuInfo;

	/**
	 * True when the server accepted the login (options.code == 1).
	 */
	public boolean loginSuccess() {
		// A missing options block counts as failure, as does any code other than 1; a code of 0 or
		// -1 gives false.
		return options != null && options.getCode() == 1;
	}

	public AccountInfoBean getAccountInfo() {
		return accountInfo;
	}

	public void setAccountInfo(AccountInfoBean accountInfo) {
		this.accountInfo = accountInfo;
	}

	public OptionsBean getOptions() {
		return options;
	}

	public void setOptions(OptionsBean options) {
		this.options = options;
	}

	public ArrayList<MenuInfo> getMenuInfo() {
		return menuInfo;
	}

	public void setMenuInfo(ArrayList<MenuInfo> menuInfo) {
		this.menuInfo = menuInfo;
	}

	/**
	 * Account details; every field, integral and ranking included, is kept as a string and nothing
	 * here parses it.
	 */
	public static class AccountInfoBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String account;
		private String accountType;
		private String name;
		private String password;
		private String aar008;
		private String integral;
		private String ranking;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public String getAccountType() {
			return accountType;
		}

		public void setAccountType(String accountType) {
			this.accountType = accountType;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getAar008() {
			return aar008;
		}

		public void setAar008(String aar008) {
			this.aar008 = aar008;
		}

		public String getIntegral() {
			return integral;
		}

		public void setIntegral(String integral) {
			this.integral = integral;
		}

		public String getRanking() {
			return ranking;
		}

		public void setRanking(String ranking) {
			this.ranking = ranking;
		}
	}

	/**
	 * Result block of the login; an unset code is 0, which loginSuccess reads as failure.
	 */
	public static class OptionsBean implements Serializable {

		private static final long serialVersionUID = 1L;

		private int code;
		private String errorMsg;

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public String getErrorMsg() {
			return errorMsg;
		}

		public void setErrorMsg(String errorMsg) {
			this.errorMsg = errorMsg;
		}
	}

	/**
	 * One menu entry; orderNum is kept as given, with no sorting done here.
	 */
	public static class MenuInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String header_code;
		private String name;
		private String title;
		private String url;
		private int orderNum;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		/**
		 * The getter keeps the underscore, so the bean property name stays header_code.
		 */
		public String getHeader_code() {
			return header_code;
		}

		public void setHeader_code(String header_code) {
			this.header_code = header_code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public int getOrderNum() {
			return orderNum;
		}

		public void setOrderNum(int orderNum) {
			this.orderNum = orderNum;
		}
	}
}
