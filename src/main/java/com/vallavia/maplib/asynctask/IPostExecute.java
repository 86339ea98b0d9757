package com.vallavia.maplib.asynctask;

/**
 * 异步工具类
 * 后台任务执行完毕接口
 * @param <Result>
 */
public interface IPostExecute<Result> {
    /**
     * 后台任务执行完毕，类似AsyncTask的onPostExecute定义
     * @param result 后台任务执行结果
     */
    void onPostExecute(Result result);
}
