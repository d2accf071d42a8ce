/*
 * Posts a high-priority notification that opens MainActivity when tapped, through one process-wide
 * instance created on the first getInstance call. The notification uses Constants.CHANNEL_ID and
 * the default sound, vibration and lights, and it cancels itself when tapped.
 */
package com.jalrenix.lalitbaldaniya.Utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.activity.MainActivity;

public class MyNotificationManager {

    private Context mCtx;

    private static MyNotificationManager mInstance;

    private MyNotificationManager(Context context) {
        mCtx = context;
    }

    public static synchronized MyNotificationManager getInstance(Context context) {

        // The Context from the first call is kept for the life of the process, and later calls
        // ignore their argument.
        if (mInstance == null) {
            mInstance = new MyNotificationManager(context);
        }
        return mInstance;
    }

    public void displayNotification(String title, String body) {


        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mCtx, Constants.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);
        mBuilder.setPriority(Notification.PRIORITY_HIGH);
        Intent resultIntent = new Intent(mCtx, MainActivity.class);


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent on every call and
        // updates its extras instead of creating a new one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                mCtx,
                0,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotifyMgr = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            // The fixed id 1 makes each new notification replace the previous one instead of
            // stacking.
            mNotifyMgr.notify(1, mBuilder.build());
        }
    }
}
