/*
 * Holds the runtime login settings: the storage name, which modules are enabled, region, scope,
 * the grant type for each flow, and a click listener. Its fields are private and have only
 * getters, so values are set once through Builder and then read. newBuilder(config) copies every
 * field of an existing config into a fresh builder, so a caller can change a few values and build
 * a separate instance without touching the original. Fields that are never set stay null, or false
 * for the flags, because build performs no checks.
 */
package com.neusoft.si.lvlogin.lib.inspay.config;

import android.view.View;

/**
 * 运行时配置信息<br>
 * 运行时需要配置该类信息，该信息决定了哪些模块能被使用
 *
 */
public class LoginRunConfig {
    /**
     * 存储方式
     */
    private String storageName;
    /**
     * 是否适用刷脸登录模块
     */
    private boolean faceLogin;
    /**
     * 是否适用账号登录模块
     */
    private boolean userLogin;
    /**
     * 是否适用账号注册模块
     */
    private boolean userRegister;
    /**
     * 是否适用实名校验模块
     */
    private boolean faceCert;
    /**
     * 区域
     */
    private String region;
    /**
     * 范围
     */
    private String scope;
    /**
     * 刷脸注册方式
     */
    private String faceRegisterGrantType;
    /**
     * 刷脸登录方式
     */
    private String faceLoginGrantType;
    /**
     * 刷脸查证方式
     */
    private String faceExistGrantType;
    /**
     * 手机号注册方式
     */
    private String userRegisterGrantType;
    /**
     * 手机号查证方式
     */
    private String userExistGrantType;
    /**
     * 手机号登录方式
     */
    private String userLoginGrantType;
    /**
     * 点击监听器
     */
    private View.OnClickListener clickListener;

    /**
     * Reachable only through Builder.build. Each field is copied, so reassigning a builder field
     * after build does not change a config already built from it.
     */
    private LoginRunConfig(Builder builder) {
        storageName = builder.storageName;
        faceLogin = builder.faceLogin;
        userLogin = builder.userLogin;
        userRegister = builder.userRegister;
        faceCert = builder.faceCert;
        region = builder.region;
        scope = builder.scope;
        faceRegisterGrantType = builder.faceRegisterGrantType;
        faceLoginGrantType = builder.faceLoginGrantType;
        faceExistGrantType = builder.faceExistGrantType;
        userRegisterGrantType = builder.userRegisterGrantType;
        userExistGrantType = builder.userExistGrantType;
        userLoginGrantType = builder.userLoginGrantType;
        clickListener = builder.clickListener;
    }

    /**
     * Builder
     *
     * @return builder Builder
     */
    public static Builder newBuilder() {
        // A fresh builder has every string and the listener set to null and every module flag set
        // to false.
        return new Builder();
    }

    /**
     * Builder
     *
     * @param config 需要复制的LoginRunConfig
     * @return builder Builder
     */
    public static Builder newBuilder(LoginRunConfig config) {
        // This must list the same fields as the constructor. A field added to the class but left
        // out here would silently fall back to null or false on every copied config.
        Builder builder = new Builder();
        builder.storageName = config.storageName;
        builder.faceLogin = config.faceLogin;
        builder.userLogin = config.userLogin;
        builder.userRegister = config.userRegister;
        builder.faceCert = config.faceCert;
        builder.region = config.region;
        builder.scope = config.scope;
        builder.faceRegisterGrantType = config.faceRegisterGrantType;
        builder.faceLoginGrantType = config.faceLoginGrantType;
        builder.faceExistGrantType = config.faceExistGrantType;
        builder.userRegisterGrantType = config.userRegisterGrantType;
        builder.userExistGrantType = config.userExistGrantType;
        builder.userLoginGrantType = config.userLoginGrantType;
        // The listener is shared by reference, so the copied config and the original invoke the
        // same object.
        builder.clickListener = config.clickListener;
        // Returns the builder rather than a config, so the caller can override fields before
        // calling build.
        return builder;
    }


    /**
     * Returns null when withStorageName was never called.
     */
    public String getStorageName() {
        return storageName;
    }

    /**
     * Returns false unless withFaceLogin(true) was called. The same default applies to the other
     * module flags.
     */
    public boolean isFaceLogin() {
        return faceLogin;
    }

    public boolean isUserLogin() {
        return userLogin;
    }

    public boolean isUserRegister() {
        return userRegister;
    }

    public boolean isFaceCert() {
        return faceCert;
    }

    public String getRegion() {
        return region;
    }

    /**
     * FindPasswordActivity sends this value as "scope" in both of its SMS requests. If it was
     * never set, those requests carry null.
     */
    public String getScope() {
        return scope;
    }

    /**
     * This and the other grant-type getters return exactly what was set, with no default, so null
     * when unset.
     */
    public String getFaceRegisterGrantType() {
        return faceRegisterGrantType;
    }

    public String getFaceLoginGrantType() {
        return faceLoginGrantType;
    }

    public String getUserRegisterGrantType() {
        return userRegisterGrantType;
    }

    public String getUserLoginGrantType() {
        return userLoginGrantType;
    }

    public String getFaceExistGrantType() {
        return faceExistGrantType;
    }

    public String getUserExistGrantType() {
        return userExistGrantType;
    }

    /**
     * May be null. Nothing here installs a default listener.
     */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Builder
     */
    public static final class Builder {
        /**
         * Each builder field mirrors an outer field one to one. build hands these values to the
         * private constructor.
         */
        private String storageName;
        private boolean faceLogin;
        private boolean userLogin;
        private boolean userRegister;
        private boolean faceCert;
        private String region;
        private String scope;
        private String faceRegisterGrantType;
        private String faceLoginGrantType;
        private String faceExistGrantType;
        private String userRegisterGrantType;
        private String userExistGrantType;
        private String userLoginGrantType;
        private View.OnClickListener clickListener;

        /**
         * The private constructor means builders are obtained only through the two newBuilder
         * methods.
         */
        private Builder() {
        }

        /**
         * 设置存储方式
         *
         * @param storageName storageName
         * @return builder Builder
         */
        public Builder withStorageName(String storageName) {
            this.storageName = storageName;
            // Returning this lets calls be chained, for example
            // newBuilder().withStorageName(s).withScope(x).build(). Every with method follows the
            // same pattern.
            return this;
        }

        /**
         * 设置是否适用刷脸登录
         *
         * @param faceLogin faceLogin
         * @return builder Builder
         */
        public Builder withFaceLogin(boolean faceLogin) {
            // A later call overwrites an earlier one. The last value set before build wins, and
            // this holds for every setter.
            this.faceLogin = faceLogin;
            return this;
        }

        /**
         * 设置是否适用账号登录
         *
         * @param userLogin userLogin
         * @return builder Builder
         */
        public Builder withUserLogin(boolean userLogin) {
            this.userLogin = userLogin;
            return this;
        }

        /**
         * 设置是否适用账号注册
         *
         * @param userRegister userRegister
         * @return builder Builder
         */
        public Builder withUserRegister(boolean userRegister) {
            this.userRegister = userRegister;
            return this;
        }

        /**
         * 设置是否适用实名校验
         *
         * @param faceCert faceCert
         * @return builder Builder
         */
        public Builder withFaceCert(boolean faceCert) {
            this.faceCert = faceCert;
            return this;
        }

        /**
         * 设置区域
         *
         * @param region region
         * @return builder Builder
         */
        public Builder withRegion(String region) {
            // Stored without trimming or validation. Empty strings are kept as given.
            this.region = region;
            return this;
        }

        /**
         * 设置范围
         *
         * @param scope scope
         * @return builder Builder
         */
        public Builder withScope(String scope) {
            this.scope = scope;
            return this;
        }

        /**
         * 设置刷脸注册授权类型
         *
         * @param faceRegisterGrantType faceRegisterGrantType
         * @return builder Builder
         */
        public Builder withFaceRegisterGrantType(String faceRegisterGrantType) {
            this.faceRegisterGrantType = faceRegisterGrantType;
            return this;
        }

        /**
         * 设置刷脸登录授权类型
         *
         * @param faceLoginGrantType faceLoginGrantType
         * @return builder Builder
         */
        public Builder withFaceLoginGrantType(String faceLoginGrantType) {
            this.faceLoginGrantType = faceLoginGrantType;
            return this;
        }

        /**
         * 设置刷脸查证授权类型
         *
         * @param faceExistGrantType faceExistGrantType
         * @return builder Builder
         */
        public Builder withFaceExistGrantType(String faceExistGrantType) {
            this.faceExistGrantType = faceExistGrantType;
            return this;
        }

        /**
         * 设置账号注册授权类型
         *
         * @param userRegisterGrantType userRegisterGrantType
         * @return builder Builder
         */
        public Builder withUserRegisterGrantType(String userRegisterGrantType) {
            this.userRegisterGrantType = userRegisterGrantType;
            return this;
        }

        /**
         * 设置账号查证授权类型
         *
         * @param userExistGrantType userExistGrantType
         * @return builder Builder
         */
        public Builder withUserExistGrantType(String userExistGrantType) {
            this.userExistGrantType = userExistGrantType;
            return this;
        }

        /**
         * 设置账号登录授权类型
         *
         * @param userLoginGrantType userLoginGrantType
         * @return builder Builder
         */
        public Builder withUserLoginGrantType(String userLoginGrantType) {
            this.userLoginGrantType = userLoginGrantType;
            return this;
        }

        /**
         * 设置点击监听器
         *
         * @param clickListener clickListener
         * @return builder Builder
         */
        public Builder withClickListener(View.OnClickListener clickListener) {
            // Passing null clears a listener copied in by newBuilder(config).
            this.clickListener = clickListener;
            return this;
        }

        /**
         * build LoginRunConfig
         *
         * @return LoginRunConfig LoginRunConfig
         */
        public LoginRunConfig build() {
            // Each call creates a new, independent config. The same builder can therefore produce
            // several configs, and later changes affect only builds that follow them.
            return new LoginRunConfig(this);
        }
    }
}
