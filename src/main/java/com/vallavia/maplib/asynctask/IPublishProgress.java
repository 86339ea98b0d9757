package com.vallavia.maplib.asynctask;

/***
 * 异步工具类
 * 提供主线程任务完成执行进度回调显示的接口
 * @param <Progress>
 */
public interface IPublishProgress<Progress> {
    /**
     * 后台任务执行过程中，主动调用如类似AsyncTask.update
     * @param values <br/>
     *               http://developer.android.com/reference/android/os/AsyncTask.html#publishProgress(Progress...)
     */
    void showProgress(final Progress... values);
}
