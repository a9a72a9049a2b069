/*
 * Wraps a Context to hand out the system notification manager and prebuilt notifications tagged
 * with a fixed channel ID. The constructor runs the channel setup step only on Android 8.0 (API
 * 26) and above.
 */
package ir.dorbenex.app.bipolar.db;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import ir.dorbenex.app.bipolar.R;

public class NotificationHelper  extends ContextWrapper {
    public static final String chanelID = "ch1";
    public static final String chanelName ="channel 1";
    /**
     * Cached manager, filled on the first getManager call and reused after that.
     */
    NotificationManager mMng;

    public NotificationHelper(Context base) {
        super(base);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createChannels();
        }
    }
    // No channel is registered here.
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannels(){
    }

    public NotificationManager getManager() {
        if (mMng==null){
            mMng=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return  mMng;
    }

    public NotificationCompat.Builder getChannelNotification(String title,String msg){


        // Returns an unposted builder with title, text and small icon set; the caller still has to
        // build and post it.
        return  new NotificationCompat.Builder(getApplicationContext(),chanelID)
               .setContentTitle(title).setContentText(msg)
            .setSmallIcon(R.drawable.bilogo32);
    }

}
