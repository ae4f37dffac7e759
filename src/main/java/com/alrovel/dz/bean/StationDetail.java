/*
 * One node of a comment thread: a comment or a reply, with its author's name, picture and time,
 * and for a comment the list of its replies. Fields are set one at a time by setters, and several
 * getters have names other than their fields.
 */
package com.alrovel.dz.bean;

import java.util.ArrayList;

/**
 * A comment on a pile or station, or a reply to one (replyId is the comment or reply it answers).
 * A comment holds its replies.
 */
public class StationDetail {
    private String content;
    private String createId;
    private String createName;
    private String createTime;
    private String createUrl;
    private String id;
    private String commentId;
    private String replyId;
    private String replyName;
    /**
     * Holds replies as StationDetail objects too; it stays null until setChildren is called, so
     * readers must check it.
     */
    private ArrayList<StationDetail> children;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    /**
     * Returns createName.
     */
    public String getUserName() {
        return this.createName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateUrl(String createUrl) {
        this.createUrl = createUrl;
    }

    /**
     * Returns createUrl, the address of the author's picture.
     */
    public String getAvatar() {
        return this.createUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    /**
     * Returns replyId, the id of the comment or reply being answered.
     */
    public String getReplyToId() {
        return this.replyId;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyName() {
        return this.replyName;
    }

    public void setChildren(ArrayList<StationDetail> children) {
        this.children = children;
    }

    /**
     * Returns the children list itself, so changes made through it change this node.
     */
    public ArrayList<StationDetail> getReplies() {
        return this.children;
    }
}
