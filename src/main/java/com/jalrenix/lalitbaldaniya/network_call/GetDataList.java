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
        return readList(response, list, new ItemReader<YoutubeVideoData>() {
            @Override
            public YoutubeVideoData read(JSONObject object) {
                YoutubeVideoData data = new YoutubeVideoData();
                data.setId(object.optString("Id"));
                data.setTitle(object.optString("title"));
                data.setVideoUrl(object.optString("videoUrl"));
                data.setImgUrl(object.optString("image"));
                data.setDateTime(object.optString("dateTime"));
                data.setDelete(object.optString("isDelete").equals("1"));
                return data;
            }
        });
    }

    public List<GoogliData> getGoogliList(String response, List<GoogliData> list) {
        return readList(response, list, new ItemReader<GoogliData>() {
            @Override
            public GoogliData read(JSONObject object) {
                GoogliData data = new GoogliData();
                data.setId(object.optString("Id"));
                data.setImgUrl(object.optString("image"));
                data.setText(object.optString("title"));
                return data;
            }
        });
    }

    /**
     * A book without a "subjects" list gets an empty one.
     */
    public List<BookData> getBooksList(String response, List<BookData> list) {
        return readList(response, list, new ItemReader<BookData>() {
            @Override
            public BookData read(JSONObject object) {
                BookData data = new BookData();
                data.setTitle(object.optString("title"));
                data.setDess(object.optString("description"));
                data.setImg(object.optString("image"));
                data.setSubjectListDataList(readList(object.optString("subjects"), new ArrayList<SubjectListData>(), new ItemReader<SubjectListData>() {
                    @Override
                    public SubjectListData read(JSONObject subjectObject) {
                        SubjectListData subject = new SubjectListData();
                        subject.setTitle(subjectObject.optString("title"));
                        subject.setImage(subjectObject.optString("image"));
                        subject.setPdf(subjectObject.optString("pdf"));
                        return subject;
                    }
                }));
                return data;
            }
        });
    }

    private interface ItemReader<T> {
        T read(JSONObject object);
    }

    private <T> List<T> readList(String response, List<T> list, ItemReader<T> reader) {
        try {
            JSONArray array = new JSONArray(response);
            List<T> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                items.add(reader.read(array.getJSONObject(i)));
            }
            list.clear();
            list.addAll(items);
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return list;
    }
}
