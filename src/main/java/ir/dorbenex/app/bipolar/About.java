/*
 * Shows the about screen. onCreate inflates the layout, installs a toolbar as the action bar, and
 * replaces the built-in title with a custom TextView in a font loaded from the app's assets.
 * Tapping the toolbar's navigation icon starts MainActivity and finishes this activity, so the
 * about screen leaves the back stack.
 */
package ir.dorbenex.app.bipolar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class About extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        Typeface typeface_title = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar toolbar = findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        TextView mtitle = findViewById(R.id.toolbar_title);
        mtitle.setText("\u062f\u0631\u0628\u0627\u0631\u0647 \u0628\u0631\u0646\u0627\u0645\u0647");
        mtitle.setTypeface(typeface_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(About.this.getApplicationContext(), MainActivity.class);
                About.this.startActivity(intent);
                About.this.finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null) {
            // Hides the action bar's own title so only the custom toolbar_title view shows text.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
