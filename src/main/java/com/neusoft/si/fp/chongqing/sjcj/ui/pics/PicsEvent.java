/*
 * Immutable carrier for one result JSON string, set in the constructor and read through its
 * getter.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

/**
 * EventBus 消息：照片管理的结果 json，交回给网页
 */
public class PicsEvent {

    private final String resultJson;

    public PicsEvent(String resultJson) {
        this.resultJson = resultJson;
    }

    public String getResultJson() {
        return resultJson;
    }
}
