/*
 * Constant request paths for login, registration, password, phone and upload calls, each built by
 * joining a prefix with an endpoint path. Only p_login starts with a slash. Every other path is
 * relative, so Retrofit resolves it against the base URL's path rather than the host root.
 */
package com.neusoft.si.lvlogin.lib.inspay.urls;

/**
 * 所有的接口url
 */

public class Urls {

    /**
     * Both prefixes hold the same value, but login paths use this one and the others use
     * API_URL_ADDIX, so changing one moves only its own group.
     */
    private static final String LOGIN_URL_ADDIX = "ywgz";
	/**
	 * The leading slash makes Retrofit resolve this to /ywgz/api/security/mobile/login at the host
	 * root, dropping any path in the base URL.
	 */
	public static final String p_login = "/" + LOGIN_URL_ADDIX + "/api/security/mobile/login";

	public static final String fp_login = Urls.LOGIN_URL_ADDIX + "/pub/auth";
	public static final String loginCode = Urls.LOGIN_URL_ADDIX + "/api/security/getValidateCode";

	private static final String API_URL_ADDIX = "ywgz";
	public static final String fp_modify_password = Urls.API_URL_ADDIX + "/api/pass/change";

	public static final String agentRegisterUrl = API_URL_ADDIX + "/api/register/registerXfjjr";
	public static final String unitRegisterUrl = API_URL_ADDIX + "/api/register/registerXfdw";

	public static final String pReg = API_URL_ADDIX + "/api/register/accountRegister";
	public static final String checkPhoneUrl = API_URL_ADDIX + "/api/register/checkAccount";//校验注册手机号的接口
	public static final String reqIdentifyCode = API_URL_ADDIX + "/api/component/sendSms";//请求验证码的接口

	/**
	 * The passport2 group covers auth, the existence check, face checks, password change or
	 * binding, and phone binding or change; each is the prefix plus a path, so exist becomes
	 * ywgz/passport2/pub/exist.
	 */
	public static final String pAuth = Urls.API_URL_ADDIX + "/passport2/pub/auth";
	public static final String fAuth = Urls.API_URL_ADDIX + "/passport2/pub/fauth";
	public static final String exist = Urls.API_URL_ADDIX + "/passport2/pub/exist";
	public static final String fReal = Urls.API_URL_ADDIX + "/passport2/api/real/face";
	public static final String fCheck = Urls.API_URL_ADDIX + "/passport2/api/real/check";

	public static final String passChange = Urls.API_URL_ADDIX + "/passport2/api/pass/change";
	public static final String passNew = Urls.API_URL_ADDIX + "/passport2/api/pass/bind";

	public static final String fReg = Urls.API_URL_ADDIX + "/passport2/pub/reg/face";
	public static final String pSms = Urls.API_URL_ADDIX + "/passport2/pub/reg/phone/sms";
	public static final String pSmsBind = Urls.API_URL_ADDIX + "/passport2/api/phone/bind/sms";
	public static final String pSmsBindSub = Urls.API_URL_ADDIX + "/passport2/api/phone/bind/submit";
	public static final String pSmsOld = Urls.API_URL_ADDIX + "/passport2/api/phone/change/smsold";
	public static final String pSmsNew = Urls.API_URL_ADDIX + "/passport2/api/phone/change/smsnew";
	public static final String pSmsSub = Urls.API_URL_ADDIX + "/passport2/api/phone/change/submit";

	//找回密码短信验证码接口
	public static final String pFindSms = API_URL_ADDIX + "/passport2/pub/pass/find/sms";
	//验证短信验证码接口
	public static final String pFindVerifySms = API_URL_ADDIX + "/passport2/pub/pass/find/verify/sms";
	//找回密码提交接口
	public static final String pFindSubmit = API_URL_ADDIX + "/passport2/pub/pass/find/submit";

	public static final String pFindCheck = API_URL_ADDIX + "/passport2/pub/pass/find/verify/check";

	public static final String pFindFace = API_URL_ADDIX + "/passport2/pub/pass/find/verify/face";

	//获取子机构列表
	public static final String pGetCityUrl = API_URL_ADDIX + "/api/register/queryChildOrgCodeList";

	public static final String upload_url = API_URL_ADDIX + "/api/register/uploadFile";


}
