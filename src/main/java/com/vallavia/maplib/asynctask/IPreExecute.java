package com.vallavia.maplib.asynctask;

/**
 * 异步工具类
 * 后台任务执行接口
 */
public interface IPreExecute {
    /**
     * 执行后台任务，如AsyncTask的onPreExecute定义
     */
    void onPreExecute();
}
