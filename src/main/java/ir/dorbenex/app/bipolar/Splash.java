/*
 * Shows a launch screen with a toolbar logo and custom-font titles for two seconds, then opens
 * MainActivity. onCreate sets up the views, and a delayed task posted from it performs the
 * hand-off.
 */
package ir.dorbenex.app.bipolar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Splash extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Typeface mytypeface = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        // Setup the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.drawable.bilogo48);
        TextView tvs = (TextView) findViewById(R.id.toolbar_title);
        tvs.setText(" ");
        tvs.setTypeface(mytypeface);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Delay in milliseconds handed to postDelayed, so 2000 means two seconds.
        int SPLASH_DISPLAY_LENGTH = 2000;
        TextView tvs1 = (TextView) findViewById(R.id.txt_title);
        tvs1.setTypeface(mytypeface);
        TextView tvs2 = (TextView) findViewById(R.id.txt_title2);
        tvs2.setTypeface(mytypeface);
      // A Handler made without arguments posts to the looper of the thread that created it, here
      // the main thread running onCreate. run therefore starts the next activity on the UI thread.
      new Handler().postDelayed(new Runnable(){
            @Override
          public void run() {
                Intent mainIntent = new Intent(Splash.this,MainActivity.class);
                Splash.this.startActivity(mainIntent);
                // Finishing removes the splash from the back stack, so back from MainActivity does
                // not return here.
                Splash.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }
}
