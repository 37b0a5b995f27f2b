/*
 * Holds one picture's id and path as strings, both null until set.
 */
package com.ixvera.qichenglive.bean;

public class UploadPictureBean {
    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
