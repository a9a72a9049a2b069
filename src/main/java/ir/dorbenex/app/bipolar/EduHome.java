/*
 * Shows a menu of six educational topics, setting the title and body fonts and a toolbar arrow
 * that returns to Home. Tapping a box calls openBox, which maps the view's tag to a title and a
 * number. goToBox then starts EduTmp with those values as the "title" and "num" extras and
 * finishes this screen.
 */
package ir.dorbenex.app.bipolar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class EduHome extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edu_home);

        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/titr.ttf");

        //load toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        TextView titleToolbar = (TextView) findViewById(R.id.toolbar_title);

        titleToolbar.setText("آموزش   ");
        titleToolbar.setTypeface(tf);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), Home.class);
                startActivity(myIntent);
                finish();

            }
        });

        // add back button to toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // A second typeface is used for the six topic labels, separate from the title font.
        Typeface vazir = Typeface.createFromAsset(getAssets(),"fonts/vazir.ttf");
        TextView t1 = findViewById(R.id.txtBiMode);
        t1.setTypeface(vazir);

        TextView t2 = findViewById(R.id.txtDrg);
        t2.setTypeface(vazir);

        TextView t3 = findViewById(R.id.txtProblem);
        t3.setTypeface(vazir);

        TextView t4 = findViewById(R.id.txtMed);
        t4.setTypeface(vazir);

        TextView t5 = findViewById(R.id.txtCure);
        t5.setTypeface(vazir);

        TextView t6 = findViewById(R.id.txtSpecial);
        t6.setTypeface(vazir);


    }

    /**
     * Finishing here means that backing out of EduTmp does not land on this menu through the back
     * stack.
     */
    public void goToBox(String t,int n){

        Intent intent = new Intent(this,EduTmp.class);
        intent.putExtra("title",t);
        intent.putExtra("num",n);
        startActivity(intent);
        finish();

    }

    /**
     * The tag set on each box in the layout selects the case; any tag outside "1" to "6" does
     * nothing. For example, tag "3" passes number 3 and its padded title, with the spaces kept as
     * written.
     */
    public void openBox(View v){
        String tag = v.getTag().toString();

        switch (tag) {

            case "1" :
                goToBox(" اختلال دو قطبی ",1);
                break;

            case "2" :
                goToBox(" داروهای مصرفی ",2);
                break;

            case "3" :
                goToBox(" روشهای درمان   ",3);
                break;

            case "4" :
                goToBox("  مباحث خاص",4);
                break;

            case "5" :
                goToBox(" حل مساله ",5);
                break;

            case "6" :
                goToBox("   مدیتیشن ",6);
                break;

            default:
                break;
        }


    }

    /**
     * super.onBackPressed finishes this activity, and Home is then started as a new screen.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        Intent intent = new Intent(getApplicationContext(), Home.class);
        startActivity(intent);

    }


}
