/*
 * Article reply with id, options and content, each settable; unknown keys are ignored during
 * mapping. id is a boxed Long, so it is null rather than 0 when the reply leaves it out.
 */
package com.neusoft.si.fp.chongqing.sjcj.obj;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 文章内容：options.code 为 1 时 content 为文章的 html
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EditWebViewResBean {

    private Long id;
    private OptionBean options;
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public OptionBean getOptions() {
        return options;
    }

    public void setOptions(OptionBean options) {
        this.options = options;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
