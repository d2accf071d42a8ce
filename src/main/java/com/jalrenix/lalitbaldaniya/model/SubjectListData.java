package com.jalrenix.lalitbaldaniya.model;

import java.io.Serializable;

/**
 * One subject of a book; pdf is the name of its PDF file.
 */
public class SubjectListData implements Serializable {
    private String image;
    private String title;
    private String pdf;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }
}
