/*
 * Runs the login flow: run rejects any null argument, closes every activity tracked by
 * ActivityManager, publishes the run config and stores the agent statically. It then reports
 * success at once if the configured storage already holds a login, or else opens LoginActivity.
 * Other code reads the agent back through getAgent for callbacks. cancel clears it, after which
 * getAgent returns null until run is called again.
 */
package com.neusoft.si.lvlogin.lib.inspay.manager.login;

import android.content.Context;
import android.content.Intent;

import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.global.LoginActivity;
import com.neusoft.si.lvlogin.lib.inspay.manager.activity.ActivityManager;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.LoginAgent.LoginAgent;

/**
 * Description:登录管理者
 */
public class LoginManager {

  /**
   * 工具类，禁止实例化
   */
  private LoginManager() {

  }

  /**
   * 核心方法
   *
   * @param context 上下文
   * @param agent 登录接口实现者
   * @param runConfig 登录配置实体类
   */
  public static void run(Context context, LoginAgent agent, LoginRunConfig runConfig) {
    // A null argument makes run a silent no-op: nothing is closed and the previously stored agent
    // stays in place.
    if (context == null || agent == null || runConfig == null) {
      return;
    }
    ActivityManager.getInstance().finishAll();
    LoginConfigProxy.getInstance().setRunConfig(runConfig);
    //静态存储agent
    staticAgent = agent;

    // The storage name selects both the factory and the config value passed to getSingleton, so
    // the two lookups must agree on that name.
    AbsSingleton absSingleton = StorageFactory.getFactory(runConfig.getStorageName()).getSingleton(context, StorageConfigProxy.getInstance().getRunConfig().getValue(runConfig.getStorageName()));
    if(absSingleton != null && absSingleton.isLogin()){
      agent.onLoginSuccess(StorageFactory.getFactory(runConfig.getStorageName()));
    }else{
      //跳转登录页
      Intent intent = new Intent(context, LoginActivity.class);
      // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
      // Activity, such as the application context.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }


  /**
   * 存储实现者的唯一对象，用于回调使用
   */
  private static LoginAgent staticAgent;

  /**
   * 返回登录接口实现者
   */
  public static LoginAgent getAgent() {
    return staticAgent;
  }

  /**
   * 取消登录
   */
  public static void cancel() {
    staticAgent = null;
  }
}
