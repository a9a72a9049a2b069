/*
 * Handles an alarm broadcast by showing a short toast, posting a fixed notification, and then
 * starting ReminderDr. Because the notification id is always 0, each new alert replaces the
 * previous notification instead of adding another one.
 */
package ir.dorbenex.app.bipolar;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

public class AlertReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "notify", Toast.LENGTH_LONG).show();

        // setAutoCancel removes the notification once the user taps it.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.bilogo32)
                        .setContentTitle("hello")
                        .setContentText("this is notification")
                        .setAutoCancel(true);

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
// Builds the notification and issues it.
        mNotifyMgr.notify(0,mBuilder.build());
        // ReminderDr is opened right away, alongside the notification rather than from a tap on
        // it.
        Intent intentt =new Intent(context, ReminderDr.class);
        // a receiver context is not an activity, so the launch needs its own task
        intentt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentt);
    }
}
