package com.jalrenix.lalitbaldaniya.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so a book can travel in an Intent extra.
 */
public class BookData implements Serializable {
    private String img;
    private String title;
    private String dess;
    private List<SubjectListData> subjectListDataList;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDess() {
        return dess;
    }

    public void setDess(String dess) {
        this.dess = dess;
    }

    public List<SubjectListData> getSubjectListDataList() {
        return subjectListDataList;
    }

    public void setSubjectListDataList(List<SubjectListData> subjectListDataList) {
        this.subjectListDataList = subjectListDataList;
    }
}
