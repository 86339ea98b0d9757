/*
 * Binds the login response into a two-part object graph: account details in AccountInfoBean and
 * result options in OptionsBean, both reached from the outer bean through plain getters and
 * setters. Jackson annotations rename the upper-case AAR keys, and every other property uses its
 * default bean name. A field whose key is absent stays null, or zero for the primitives. Each
 * nested class also implements Serializable, so the whole graph can go through Java serialization.
 * No method validates or transforms anything, so callers must null-check each part before reading
 * it.
 */
package com.neusoft.si.lvlogin.lib.inspay.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <p/>
 * Description: 登录返回参数
 */
public class ModuleLoginCheckBean implements Serializable {

    /**
     * Null until set or bound; holds the account, person and unit attributes from the response.
     */
    private AccountInfoBean accountInfo;
    /**
     * Kept apart from accountInfo, so the options can be present while accountInfo is null; null
     * until set or bound.
     */
    private OptionsBean options;

    /**
     * Returns the stored nested instance rather than a copy, so changes made through it alter this
     * bean.
     */
    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * Like getAccountInfo, this hands back the stored instance directly.
     */
    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    /**
     * Flat holder for account attributes; every field except passwordChangedDate is a String, so
     * values such as isPic, isChanged and districtcode stay as the text received and are never
     * parsed here.
     */
    public static class AccountInfoBean implements Serializable {
        /**
         * JsonProperty makes the key AAR003 instead of the default aar003. Jackson joins this
         * field with getAar003 and setAar003 into one property, so the pair is read and written
         * under the upper-case key.
         */
        @JsonProperty("AAR003")
        private String aar003;
        /**
         * Same renaming for the N-suffixed partner: the key is AAR003N, where the getter name
         * alone would give aar003N.
         */
        @JsonProperty("AAR003N")
        private String aar003N;
        /**
         * The AAR004 to AAR006 fields follow the same pattern: each code field has an N-suffixed
         * partner, and both map to upper-case keys.
         */
        @JsonProperty("AAR004")
        private String aar004;
        @JsonProperty("AAR004N")
        private String aar004N;
        @JsonProperty("AAR005")
        private String aar005;
        @JsonProperty("AAR005N")
        private String aar005N;
        @JsonProperty("AAR006")
        private String aar006;
        @JsonProperty("AAR006N")
        private String aar006N;
        /**
         * From here on the fields carry no annotation, so their keys equal the bean property names
         * taken from the getters; for example getIsPic gives isPic and getZu07ExtId gives
         * zu07ExtId.
         */
        private String account;
        private String accountType;
        private String affiliation;
        private String appZd;
        private String company;
        private String districtcode;
        private String districtname;
        private String id;
        private String idNo;
        private String isChanged;
        private String isPic;
        private String job;
        private String joblevel;
        private String mobilephone;
        private String name;
        /**
         * Primitive long, so a missing or null value leaves 0 and a caller cannot tell a missing
         * value from an explicit zero. A value Jackson cannot read as a number makes binding fail.
         */
        private long passwordChangedDate;
        private String passwordsHistory;
        /**
         * Kept as received; because the class is Serializable, this value is written out with
         * every other field whenever the bean is serialized.
         */
        private String pwd;
        private String type;
        private String unitCode;
        private String unitName;
        private String xfdwSpbz;
        private String xfdwSpyj;
        private String xfjjr;
        private String xfjjrSpbz;
        private String xfjjrSpyj;
        private String zu07ExtId;
        private String address;

        public String getAar003() {
            return aar003;
        }

        public void setAar003(String aar003) {
            this.aar003 = aar003;
        }

        public String getAar003N() {
            return aar003N;
        }

        public void setAar003N(String aar003N) {
            this.aar003N = aar003N;
        }

        public String getAar004() {
            return aar004;
        }

        public void setAar004(String aar004) {
            this.aar004 = aar004;
        }

        public String getAar004N() {
            return aar004N;
        }

        public void setAar004N(String aar004N) {
            this.aar004N = aar004N;
        }

        public String getAar005() {
            return aar005;
        }

        public void setAar005(String aar005) {
            this.aar005 = aar005;
        }

        public String getAar005N() {
            return aar005N;
        }

        public void setAar005N(String aar005N) {
            this.aar005N = aar005N;
        }

        public String getAar006() {
            return aar006;
        }

        public void setAar006(String aar006) {
            this.aar006 = aar006;
        }

        public String getAar006N() {
            return aar006N;
        }

        public void setAar006N(String aar006N) {
            this.aar006N = aar006N;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getIsPic() {
            return isPic;
        }

        public void setIsPic(String isPic) {
            this.isPic = isPic;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getXfdwSpbz() {
            return xfdwSpbz;
        }

        public void setXfdwSpbz(String xfdwSpbz) {
            this.xfdwSpbz = xfdwSpbz;
        }

        public String getDistrictname() {
            return districtname;
        }

        public void setDistrictname(String districtname) {
            this.districtname = districtname;
        }

        public String getXfdwSpyj() {
            return xfdwSpyj;
        }

        public void setXfdwSpyj(String xfdwSpyj) {
            this.xfdwSpyj = xfdwSpyj;
        }

        public long getPasswordChangedDate() {
            return passwordChangedDate;
        }

        public void setPasswordChangedDate(long passwordChangedDate) {
            this.passwordChangedDate = passwordChangedDate;
        }

        public String getZu07ExtId() {
            return zu07ExtId;
        }

        public void setZu07ExtId(String zu07ExtId) {
            this.zu07ExtId = zu07ExtId;
        }

        public String getXfjjrSpbz() {
            return xfjjrSpbz;
        }

        public void setXfjjrSpbz(String xfjjrSpbz) {
            this.xfjjrSpbz = xfjjrSpbz;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getXfjjrSpyj() {
            return xfjjrSpyj;
        }

        public void setXfjjrSpyj(String xfjjrSpyj) {
            this.xfjjrSpyj = xfjjrSpyj;
        }

        public String getAppZd() {
            return appZd;
        }

        public void setAppZd(String appZd) {
            this.appZd = appZd;
        }

        public String getDistrictcode() {
            return districtcode;
        }

        public void setDistrictcode(String districtcode) {
            this.districtcode = districtcode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getPasswordsHistory() {
            return passwordsHistory;
        }

        public void setPasswordsHistory(String passwordsHistory) {
            this.passwordsHistory = passwordsHistory;
        }

        public String getJoblevel() {
            return joblevel;
        }

        public void setJoblevel(String joblevel) {
            this.joblevel = joblevel;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getXfjjr() {
            return xfjjr;
        }

        public void setXfjjr(String xfjjr) {
            this.xfjjr = xfjjr;
        }

        public String getAffiliation() {
            return affiliation;
        }

        public void setAffiliation(String affiliation) {
            this.affiliation = affiliation;
        }

        public String getIsChanged() {
            return isChanged;
        }

        public void setIsChanged(String isChanged) {
            this.isChanged = isChanged;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public void setUnitCode(String unitCode) {
            this.unitCode = unitCode;
        }
    }

    /**
     * Result metadata of the login call. Unlike RegisterUnitBean.OptionsBean, which has only opt,
     * this type also carries type, code, errorMsg and baz002, and the two types are not
     * interchangeable.
     */
    public static class OptionsBean implements Serializable {

        private String opt;
        private String type;
        /**
         * Primitive int: it reads 0 when the key is missing or null, so that case cannot be told
         * apart from an explicit zero code.
         */
        private int code;
        /**
         * Null when absent, so check it before calling methods on it.
         */
        private String errorMsg;
        /**
         * Unannotated, so its key is baz002 exactly as written.
         */
        private String baz002;

        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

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

        public String getBaz002() {
            return baz002;
        }

        public void setBaz002(String baz002) {
            this.baz002 = baz002;
        }
    }
}
