package com.vallavia.maplib.asynctask;

/**
 * 异步工具类
 * 执行后台任务接口
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public interface IDoInBackground<Params, Progress, Result> {
    /**
     * 执行后台任务
     * @param publishProgress 提供主线程任务完成执行进度回调显示的接口
     * @param params 需要后台任务执行的参数，类似如AsyncTask的doInBackground定义
     * #return 后台任务执行结果，如AsyncTask的doInBackground定义
     */
    Result doInBackground(IPublishProgress<Progress> publishProgress, final Params... params);
}
