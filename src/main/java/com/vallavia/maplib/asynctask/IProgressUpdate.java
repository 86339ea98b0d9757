package com.vallavia.maplib.asynctask;

/**
 * 异步工具类
 * 任务完成进度更新回调显示接口
 * @param <Progress>
 */
public interface IProgressUpdate<Progress> {
    /**
     * 显示任务完成进度
     * @param values 类似如AsyncTask的onProgressUpdate定义
     */
    void onProgressUpdate(Progress... values);
}
