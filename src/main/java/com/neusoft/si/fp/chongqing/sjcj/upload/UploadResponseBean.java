package com.neusoft.si.fp.chongqing.sjcj.upload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of the file upload: the stored file's id, url and original name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadResponseBean {

    private String id;
    private String url;
    private String originalFilename;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }
}
