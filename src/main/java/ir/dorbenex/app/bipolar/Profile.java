/*
 * Shows the demographic layout under a toolbar whose title uses the titr font from assets, with
 * the built-in title hidden. The toolbar's back arrow and the system back key both lead to Home.
 * The arrow finishes this screen explicitly, while the back key relies on super.onBackPressed to
 * finish it.
 */
package ir.dorbenex.app.bipolar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Profile extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demographic);
        // The font is loaded from assets each time the screen is created and is used only for the
        // custom title view.
        Typeface titr=Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText("پروفایل   ");
        mTitle.setTypeface(titr);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Home.class));
                finish();

            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if(getSupportActionBar()!=null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i=new Intent(getApplicationContext(),Home.class);
        getApplicationContext().startActivity(i);
    }
}
