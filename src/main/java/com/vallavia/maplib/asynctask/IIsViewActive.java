package com.vallavia.maplib.asynctask;

/**
 * 异步工具类
 * 当前页面是否处于swipeAcitvity滑动过程的接口(只作为参考使用)
 */
public interface IIsViewActive {
    /**
     * 当前页面是否处于swipeAcitvity滑动过程(只作为参考使用)
     * @return true - 处于未激活状态
     */
    boolean isViewActive();
}
