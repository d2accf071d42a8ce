/*
 * Unit tests for GetDataList's JSON parsing and VolleyMultipartRequest's body building, with no
 * backend involved. The parser tests show that each list call clears and refills the given list on
 * valid JSON. On any input that fails to parse, the list is left as it was. The body helper builds
 * an anonymous request with fixed params and file maps, then checks the framing every body must
 * have before returning the text for further checks.
 */
package com.jalrenix.lalitbaldaniya.network_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.jalrenix.lalitbaldaniya.model.BookData;
import com.jalrenix.lalitbaldaniya.model.GoogliData;
import com.jalrenix.lalitbaldaniya.model.YoutubeVideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetworkCallTest {

    @Test
    public void listsAreReplacedByEachAnswerAndKeptOnABadOne() {
        GetDataList getDataList = new GetDataList(RuntimeEnvironment.getApplication());
        List<YoutubeVideoData> videos = new ArrayList<>(Collections.singletonList(new YoutubeVideoData()));
        // An empty string, HTML, an object instead of an array, and an array with a non-object
        // element all leave the one existing entry in place.
        for (String bad : new String[]{"", "<html>Error</html>", "{\"status\":false}", "[{\"Id\":\"1\"}, 5]"}) {
            assertEquals(1, getDataList.getVideoList(bad, videos).size());
        }
        // A valid answer replaces the placeholder entry, and the string "1" for isDelete becomes
        // true.
        getDataList.getVideoList("[{\"Id\":\"4\",\"title\":\"T\",\"videoUrl\":\"v\",\"image\":\"i.png\",\"isDelete\":\"1\"}]", videos);
        assertEquals(1, videos.size());
        assertEquals("4 T v i.png true", videos.get(0).getId() + " " + videos.get(0).getTitle() + " " + videos.get(0).getVideoUrl() + " " + videos.get(0).getImgUrl() + " " + videos.get(0).isDelete());

        // An empty array empties a non-empty list, which shows the call replaces the contents
        // rather than appending to them.
        List<GoogliData> googli = getDataList.getGoogliList("[]", new ArrayList<>(Collections.singletonList(new GoogliData())));
        assertTrue(googli.isEmpty());

        List<BookData> books = getDataList.getBooksList("[{\"title\":\"A\",\"subjects\":[{\"title\":\"S\",\"pdf\":\"s.pdf\"}]},{\"title\":\"B\"}]", new ArrayList<>());
        assertEquals("s.pdf", books.get(0).getSubjectListDataList().get(0).getPdf());
        // A book with no subjects key gets an empty subject list rather than null.
        assertTrue(books.get(1).getSubjectListDataList().isEmpty());
    }

    private static String body(boolean contentType, final Map<String, DataPart> files, final Map<String, ArrayList<DataPart>> fileLists) throws Exception {
        // The listeners are null because the request is only used to build a body and is never
        // sent.
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, "http://coachapp.example/", contentType, null, null) {
            @Override
            protected Map<String, String> getParams() {
                return Collections.singletonMap("title", "Tëst");
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                return files;
            }

            @Override
            protected Map<String, ArrayList<DataPart>> getByteDatas() {
                return fileLists;
            }
        };
        // The boundary is read back from the Content-Type header, so the assertions hold however
        // the boundary is generated.
        String boundary = request.getBodyContentType().split("boundary=")[1];
        String body = new String(request.getBody(), StandardCharsets.UTF_8);
        // Fields come first. The non-ASCII title shows field values are written as UTF-8.
        assertTrue(body.startsWith("--" + boundary + "\r\nContent-Disposition: form-data; name=\"title\"\r\n\r\nTëst\r\n"));
        // Every body must end with the closing boundary followed by two dashes and CRLF.
        assertTrue(body.endsWith("\r\n--" + boundary + "--\r\n"));
        return body;
    }

    @Test
    public void multipartBodyHoldsTheFieldsAndEveryFile() throws Exception {
        // With contentType true, each file part carries a Content-Type line, image/jpeg for this
        // .jpg.
        String one = body(true, Collections.singletonMap("image", new DataPart("a.jpg", "JPEG".getBytes())), new HashMap<>());
        assertTrue(one.contains("name=\"image\"; filename=\"a.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG\r\n"));

        ArrayList<DataPart> parts = new ArrayList<>(Arrays.asList(new DataPart("a.jpg", "A".getBytes()), new DataPart("b.jpg", "B".getBytes())));
        // With contentType false, no Content-Type line is written. Each part in the list map is
        // written under the same name, image[].
        String several = body(false, new HashMap<>(), new HashMap<>(Collections.singletonMap("image[]", parts)));
        assertTrue(several.contains("name=\"image[]\"; filename=\"a.jpg\"\r\n\r\nA\r\n"));
        assertTrue(several.contains("name=\"image[]\"; filename=\"b.jpg\"\r\n\r\nB\r\n"));
        assertFalse(several.contains("Content-Type"));
    }
}
