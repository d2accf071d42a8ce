/*
 * Holds one video entry's fields; because it is Serializable, it can be placed in Intent and
 * Bundle extras.
 */
package com.jalrenix.lalitbaldaniya.model;

import java.io.Serializable;

public class YoutubeVideoData implements Serializable {
    private String Id;
    private String imgUrl;
    private String videoUrl;
    private String title;
    private String dateTime;
    /**
     * Defaults to false, so an entry counts as not deleted until setDelete(true) is called.
     */
    private boolean isDelete = false;

    public String getId() {
        // Unlike the other getters, this returns the stored value as is, which may be null.
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getVideoUrl() {
        // Null and empty both map to "", so callers never get null here; imgUrl, title and
        // dateTime follow the same rule.
        if (videoUrl != null && !videoUrl.equalsIgnoreCase("")) {
            return videoUrl;
        } else {
            return "";
        }
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImgUrl() {
        if (imgUrl != null && !imgUrl.equalsIgnoreCase("")) {
            return imgUrl;
        } else {
            return "";
        }
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        if (title != null && !title.equalsIgnoreCase("")) {
            return title;
        } else {
            return "";
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateTime() {
        if (dateTime != null && !dateTime.equalsIgnoreCase("")) {
            return dateTime;
        } else {
            return "";
        }
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

}
