/*
 * Holds the id, original file name and url returned for an uploaded attachment, read through
 * getters only.
 */
package com.neusoft.si.lvlogin.lib.inspay.upload;

/**
 * Description: 附件上传返回结果
 */
public class UploadResponseBean {
    private String id;
    private String originalFilename;
    private String url;

    public String getId() {
        return id;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public String getUrl() {
        return url;
    }
}
