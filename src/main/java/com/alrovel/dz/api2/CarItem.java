/*
 * Holds four independent strings, title, content, url and remark, each with a getter and setter;
 * nothing is checked or defaulted, so a field stays null until its setter runs.
 */
package com.alrovel.dz.api2;

public class CarItem {

    private String title;
    private String content;
    private String url;
    private String remark;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
