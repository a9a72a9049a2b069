/*
 * Shows a toolbar and a WebView that loads a fixed playlist page, with caching turned off on newer
 * API levels. The toolbar's back arrow opens EduHome and closes this screen. The system back key
 * lets super.onBackPressed finish the screen and then opens Home.
 */
package ir.dorbenex.app.bipolar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Medit extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medit);
        // The font is loaded from assets each time the screen is created. It is applied only to
        // the custom toolbar title, because the built-in title is hidden below.
        Typeface titr=Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText("مدیتیشن   ");
        mTitle.setTypeface(titr);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), EduHome.class));
                finish();

            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if(getSupportActionBar()!=null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);


        WebView mWeb=findViewById(R.id.web);
        // The check is strictly greater than JELLY_BEAN_MR2, so API 18 keeps the default cache
        // mode and only API 19 and later bypass the cache.
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        mWeb.loadUrl("https://m.youtube.com/playlist?list=PLpRfIKVP4ggYggJUWJA4_5bWhQqyyGpix");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i=new Intent(getApplicationContext(),Home.class);
        getApplicationContext().startActivity(i);
    }
}
