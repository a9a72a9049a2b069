/*
 * Screen of chart boxes where each clicked box opens MoodChart for one chart. The box's tag
 * selects a title string and a case number 1 to 10, which goTBox passes as the extras "title" and
 * "num" before finishing this screen. The toolbar arrow and the system back key both return to
 * Home.
 */
package ir.dorbenex.app.bipolar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ChartHome extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_home);

        // The bold font from assets is applied only to the custom toolbar title.
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("نمودارها   ");
        toolbarTitle.setTypeface(boldFont);

        // Starting Home and then finishing this activity keeps it off the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ChartHome.this.getApplicationContext(), Home.class));
                ChartHome.this.finish();
            }
        });

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);


        // The default action bar title is hidden so only the custom TextView title shows.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }
    /**
     * Receivers read the title under "title" and the number under "num", and finishing means
     * returning from the chart does not land back here.
     */
    public void goToBox(String title, int case_number) {
        Intent intent = new Intent(this, MoodChart.class);
        intent.putExtra("title", title);
        intent.putExtra("num", case_number);
        startActivity(intent);
        finish();
    }
    // The clicked box's tag selects which chart to open.
    public void openBox(View view) {
        // Every box must carry a tag, because toString is called on it; for example, the tag "3"
        // opens MoodChart with num 3.
        switch (view.getTag().toString())
        {
            case "1":
                goToBox(" نمودار خلق روزانه ", 1);
                break;
            case "2":
                goToBox(" نمودار سطح انرژی ", 2);
                break;
            case "3":
                goToBox(" نمودار میزان تمرکز  ", 3);
                break;
            case "4":
                goToBox("  نمودار میزان اضطراب", 4);
                break;
            case "5":
                goToBox(" نمودار اعتماد به نفس ", 5);
                break;
            case "6":
                goToBox("   نمودار میزان اشتها ", 6);
                break;
            case "7":
                goToBox("   نمودار روابط اجتماعی ", 7);
                break;
            case "8":
                goToBox("   نمودار وزن ", 8);
                break;
            case "9":
                goToBox("   نمودار ساعت خواب ", 9);
                break;
            case "10":
                goToBox("   نمودار مصرف دارو ", 10);
                break;
            // Any other tag does nothing and the screen stays open.
            default:
        }

    }
    /**
     * The base call finishes this activity and Home is then started, so the back key acts like the
     * toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent myIntent = new Intent(ChartHome.this.getApplicationContext(), Home.class);
        startActivity(myIntent);
    }
}
