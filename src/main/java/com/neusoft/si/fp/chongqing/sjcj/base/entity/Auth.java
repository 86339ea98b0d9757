/*
 * Groups a permission reply: a message, a status string and three separate menu lists for archive,
 * collection and leader entries. Each getter hands back the stored list itself, so a caller that
 * edits it edits this object's list, and an unset list comes back as null.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity;

import java.util.List;

/**
 * 权限菜单（见 Test）
 */
public class Auth {

    private String msg;
    private String status;
    /**
     * Any of the three lists may be null when never set, so check before iterating.
     */
    private List<ArchivesEntity> archivesEntities;
    private List<CollectionEntity> collectionEntities;
    private List<LeaderEntity> leaderEntities;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ArchivesEntity> getArchivesEntities() {
        return archivesEntities;
    }

    public void setArchivesEntities(List<ArchivesEntity> archivesEntities) {
        this.archivesEntities = archivesEntities;
    }

    public List<CollectionEntity> getCollectionEntities() {
        return collectionEntities;
    }

    public void setCollectionEntities(List<CollectionEntity> collectionEntities) {
        this.collectionEntities = collectionEntities;
    }

    public List<LeaderEntity> getLeaderEntities() {
        return leaderEntities;
    }

    public void setLeaderEntities(List<LeaderEntity> leaderEntities) {
        this.leaderEntities = leaderEntities;
    }
}
