/*
 * Collects the server endpoints and the image and PDF base paths, each built by appending a
 * relative path to BuildConfig.DOMAIN. It also holds an intent key and the notification channel
 * identity used by MyNotificationManager. The values are computed once when the class loads. Many
 * of them are non-final statics, so any assignment changes the URL for every later reader.
 */
package com.jalrenix.lalitbaldaniya.Utils;

import com.jalrenix.lalitbaldaniya.BuildConfig;

public class Constants {

    //URL to get all Videos from database
    public static String getVideo = BuildConfig.DOMAIN + "video/getAllVideo.php";

    //URL to get all Googli from database
    public static String getGoogli = BuildConfig.DOMAIN + "googli/getAllGoogli.php";

    //URL to get all Events from database
    public static String getEvents = BuildConfig.DOMAIN + "events/getAllEvents.php";

    //Get path to get all images of videos from database
    public static String videoImage = BuildConfig.DOMAIN + "video/image/";

    //Get path to get all images of googli from database
    public static String googliImage = BuildConfig.DOMAIN + "googli/image/";

    //Get path to get all images of events from database
    public static String events_path = BuildConfig.DOMAIN + "events/image/";

    //Get path of Image of Books
    public static final String BOOK_IMG_URL = BuildConfig.DOMAIN + "books/image/";

    //Get path of PDF of Books
    public static final String PDF_URL = BuildConfig.DOMAIN + "books/pdf/";

    public static final String getBooks = BuildConfig.DOMAIN + "books/getBooks.php";

    public static final String getBookSubject = BuildConfig.DOMAIN + "books/getBookSubject.php";

    //BOOK_DATA for passing data in between activity through intent
    public static final String BOOK_DATA = "Book_Details";

    /**
     * Background images are served from the same domain, so with DOMAIN as shown each one resolves
     * under coach/images/.
     */
    public static String motivation = BuildConfig.DOMAIN + "images/bg_motivation.png";
    public static String wellness = BuildConfig.DOMAIN + "images/bg_wellness.png";
    public static String training = BuildConfig.DOMAIN + "images/bg_training.png";

    /**
     * The prefix ends with url=, so a document address appended to it becomes the query value, and
     * characters such as & in that address must be encoded to survive.
     */
    public static String load_using_google_drive = "http://drive.google.com/viewerng/viewer?embedded=true&url=";

    public static String login = BuildConfig.DOMAIN + "login/addUser.php";

    public static String addVideo = BuildConfig.DOMAIN + "video/addVideo.php";
    public static String addGoogli = BuildConfig.DOMAIN + "googli/addGoogli.php";


    public static String deleteVideo = BuildConfig.DOMAIN + "video/deleteVideo.php";
    public static String deleteGoogli = BuildConfig.DOMAIN + "googli/deleteGoogli.php";

    /**
     * This id is passed to NotificationCompat.Builder in MyNotificationManager. On Android 8 and
     * later a channel with this id must already exist, or the notification is not shown.
     */
    public static final String CHANNEL_ID = "my_channel_01";

    // The user-visible name of the channel.
    public static final String CHANNEL_NAME = "Simplified Coding Notification";

    // The user-visible description of the channel.
    public static final String CHANNEL_DESCRIPTION = "www.simplifiedcoding.net";

}
