/*
 * Request body that pairs the shared options block with the id of one edited article; both fields
 * stay null until their setters run.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

/**
 * 按 id 查询编辑过的文章内容
 */
public class ReqEditBean {

    private OptionBean options;
    private Long id;

    public OptionBean getOptions() {
        return options;
    }

    public void setOptions(OptionBean options) {
        this.options = options;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
