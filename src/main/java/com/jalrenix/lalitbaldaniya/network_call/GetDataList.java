package com.jalrenix.lalitbaldaniya.network_call;

import android.content.Context;

import com.jalrenix.lalitbaldaniya.Utils.Log;
import com.jalrenix.lalitbaldaniya.model.BookData;
import com.jalrenix.lalitbaldaniya.model.GoogliData;
import com.jalrenix.lalitbaldaniya.model.SubjectListData;
import com.jalrenix.lalitbaldaniya.model.YoutubeVideoData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the backend's JSON lists. Each answer is the whole list: it replaces what the given list
 * held. An answer that is not such a list leaves the given list as it was.
 */
public class GetDataList {
    private Context mContext;
    private String TAG = "GetDataList";

    public GetDataList(Context mContext) {
        this.mContext = mContext;
    }

    public List<YoutubeVideoData> getVideoList(String response, List<YoutubeVideoData> list) {
        try {
            JSONArray array = new JSONArray(response);
            List<YoutubeVideoData> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                YoutubeVideoData data = new YoutubeVideoData();
                data.setId(object.optString("Id"));
                data.setTitle(object.optString("title"));
                data.setVideoUrl(object.optString("videoUrl"));
                data.setImgUrl(object.optString("image"));
                data.setDateTime(object.optString("dateTime"));
                data.setDelete(object.optString("isDelete").equals("1"));
                items.add(data);
            }
            list.clear();
            list.addAll(items);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return list;
    }

    public List<GoogliData> getGoogliList(String response, List<GoogliData> list) {
        try {
            JSONArray array = new JSONArray(response);
            List<GoogliData> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                GoogliData data = new GoogliData();
                data.setId(object.optString("Id"));
                data.setImgUrl(object.optString("image"));
                data.setText(object.optString("title"));
                items.add(data);
            }
            list.clear();
            list.addAll(items);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return list;
    }

    public List<BookData> getBooksList(String response, List<BookData> list) {
        try {
            JSONArray array = new JSONArray(response);
            List<BookData> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                BookData data = new BookData();
                data.setTitle(object.optString("title"));
                data.setDess(object.optString("description"));
                data.setImg(object.optString("image"));
                List<SubjectListData> subjects = new ArrayList<>();
                JSONArray subjectArray = object.optJSONArray("subjects");
                for (int j = 0; subjectArray != null && j < subjectArray.length(); j++) {
                    JSONObject subjectObject = subjectArray.getJSONObject(j);
                    SubjectListData subject = new SubjectListData();
                    subject.setTitle(subjectObject.optString("title"));
                    subject.setImage(subjectObject.optString("image"));
                    subject.setPdf(subjectObject.optString("pdf"));
                    subjects.add(subject);
                }
                data.setSubjectListDataList(subjects);
                items.add(data);
            }
            list.clear();
            list.addAll(items);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return list;
    }
}
