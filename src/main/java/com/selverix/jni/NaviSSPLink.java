package com.selverix.jni;

/**
 * <p>Title: NaviSSPLink</p>
 * <p>Description: 车车车互联接口类</p>
 */
public class NaviSSPLink {

    private static NaviSSPLink mInstance;

    private NaviSSPLink() {

    }

    public interface OnPutResultLister {
        /**
         * size is delivered together with the array exactly as putResult receives it.
         */
        void putResult(byte[] bs, int size);
    }

    /**
     * Created lazily on the first call.
     */
    public static NaviSSPLink getInstance() {
        if (mInstance == null) {
            mInstance = new NaviSSPLink();
        }
        return mInstance;
    }

    /**
     * Static so that the static putResult callback can reach it. Only one listener is held, and
     * setting a new one replaces the old.
     */
    private static OnPutResultLister mOnPutResultLister;

    public void setOnPutResultListener(OnPutResultLister listener) {
        mOnPutResultLister = listener;
    }

    /**
     * <p>Title: termConnect</p>
     * <p>Description: 通知SDB层终端连接建立</p>
     */
    public native void termConnect();

    /**
     * <p>Title: termPutReq</p>
     * <p>Description: 终端数据请求回调，不做处理</p>
     */
    public static void termPutReq(byte[] data, int length) {
    }

    /**
     * <p>Title: termPutRes</p>
     * <p>Description: 终端网络层传输车车车数据</p>
     */
    public native void termPutRes(byte[] data, int length);

    /**
     * <p>Title: termDisConnect</p>
     * <p>Description: 通知SDB层终端连接拆除</p>
     */
    public native void termDisConnect();

    /**
     * <p>Title: svcConnect</p>
     * <p>Description: 通知服务建立连接</p>
     */
    public native void svcConnect();

    /**
     * <p>Title: svcDisConnect</p>
     * <p>Description: 通知服务拆除连接</p>
     */
    public native void svcDisConnect();

    /**
     * <p>Title: svcPutReq</p>
     * <p>Description: 传输车车车数据</p>
     */
    public native void svcPutReq(byte[] data, int length);

    /**
     * <p>Title: putResult</p>
     * <p>Description: SDB层数据结果回调，转发给监听器</p>
     */
    public static void putResult(byte[] data, int length) {
        // With no listener set, the data is dropped. The length is passed along unchanged with the
        // array.
        if (mOnPutResultLister != null) {
            mOnPutResultLister.putResult(data, length);
        }
    }

}
