/*
 * Shows the app's start screen with a title, a login button and an about link, and counts back
 * presses so the screen closes only on the second one. Both navigation handlers finish this
 * activity after starting the next screen.
 */
package ir.dorbenex.app.bipolar;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class MainActivity extends AppCompatActivity{
    MediaPlayer player;
    /**
     * Counts back presses for this instance. It is never reset, so the second press closes the
     * screen however much time has passed since the first.
     */
    int backPresses =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Typeface iran_tf = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        TextView txt=(TextView) findViewById(R.id.txt_about);
        txt.setTypeface(iran_tf);
        Button btnLogin = (Button) findViewById(R.id.btn);
        btnLogin.setTypeface(iran_tf);


// Add Toolbar as ActionBar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(mToolbar);
        mToolbar.setLogo(R.drawable.bilogo32);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText("برنامه خودمراقبتی دوقطبی");
        mTitle.setTypeface(iran_tf);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }



    /**
     * Plays the click sound, then replaces this screen with Login.
     */
    public void Login(View view){


            player = MediaPlayer.create(this, R.raw.uclick);
            player.start();

                Intent intent = new Intent(this, Login.class);
                startActivity(intent);
                this.finish();


    }

    public void openAbout(View view){
        Intent intent = new Intent(this, About.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * The first press only shows the hint and sets the count to 1. The second press shows the hint
     * again and finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(MainActivity.this, "جهت خروج دوباره دکمه بازگشت را بزنید", Toast.LENGTH_LONG).show();
        backPresses++;
        if (backPresses==2)
        this.finish();
    }
}
