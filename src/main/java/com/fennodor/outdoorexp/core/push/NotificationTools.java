/*
 * Builds one notification per call on the fixed channel "outdoorexpchannelID" and posts it under
 * the caller's notificationId. On Android O and later it creates the channel first, because the
 * notification needs that channel to exist.
 */
package com.fennodor.outdoorexp.core.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.main.MainActivity;
import android.util.Log;

/**
 * Posts a notification that opens MainActivity. notificationId is both the PendingIntent request
 * code and the notification id.
 */
public class NotificationTools {
    public void sendNotification(Context context,String title,String info,int notificationId) {
        Intent intent = new Intent(context, MainActivity.class);

        // CLEAR_TOP closes any activities that sit above an existing MainActivity in the task,
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Distinct ids keep separate PendingIntents. FLAG_ONE_SHOT lets each one be sent only
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT);
                Log.d("logger555", String.valueOf(notificationId));
        // On Android O and later the channel controls the sound, so setSound only takes effect on
        // older versions.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id here must match the id of the channel created below. setAutoCancel
        // removes the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "outdoorexpchannelID")
                        .setSmallIcon(R.drawable.ic_menu_position_mark_1)
                        .setColor(context.getResources().getColor(R.color.md_blue_500))
                        .setContentTitle(title)
                        .setContentText(info)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        // Channels exist only from Android O. The channel is recreated on every send; creating a
        // channel that already exists with the same values does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("outdoorexpchannelID",
                    "OutdoorEXP message", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Reusing an id replaces the earlier notification.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
