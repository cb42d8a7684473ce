/*
 * Posts a notification that is carried inside the broadcast intent that triggered this receiver.
 * The intent's extras, under the two keys below, supply both the `Notification` and its int id.
 */
package com.TalsaTro.TheOddOneOut;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationPublisher extends BroadcastReceiver {

    /**
     * Extra keys that senders must use when packing the id and the notification into the intent.
     */
    public static String NOTIFICATION_ID = "id00";
    public static String NOTIFICATION = "notification0";


    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        // Falls back to id 1 when no id extra is present, so such notifications replace one
        // another.
        int id = intent.getIntExtra(NOTIFICATION_ID, 1);
        notificationManager.notify(id, notification);
    }

}
