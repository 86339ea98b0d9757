package com.neusoft.si.lvlogin.lib.inspay.singleton;

import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;

/**
 * Description: 登录库的存储单例（以 LoginRunConfig 的存储名登记在 StorageRunConfig 中）
 */
public class LoginSingleton extends AbsSingleton {
    private static final long serialVersionUID = 1L;
}
