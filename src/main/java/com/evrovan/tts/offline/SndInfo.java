/*
 * Mutable holder for a voice model's name, ID, version and description, each set separately
 * through its own setter.
 */
package com.evrovan.tts.offline;

/**
 * 发音模型信息
 */
public class SndInfo {
    /**
     * Each field stays null until its setter is called.
     */
    private String name;
    private String id;
    private String version;
    private String description;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
