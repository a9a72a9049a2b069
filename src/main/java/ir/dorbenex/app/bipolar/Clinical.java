/*
 * Drives a screen for entering clinical details. onCreate inflates the layout, sets asset fonts on
 * the labels and the toolbar title, and links the toolbar's back arrow to Home. The other public
 * methods that take a View are click handlers. Most of them open list pickers that share the opts
 * field: each handler fills opts, passes it to AlertDialog.Builder.setItems, and some copy the
 * tapped entry into a holder TextView. openMood sets a mood label and, for two of its tags, opens
 * a custom dialog that reports three radio choices as toasts.
 */
package ir.dorbenex.app.bipolar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Clinical extends AppCompatActivity {

    /**
     * Item array shared by every picker. It starts as a one-element array and is replaced by each
     * picker method before its builder reads it, so at any moment it holds the list of the most
     * recently opened picker.
     */
    public String[] opts = {""};


    /**
     * Branches on the clicked view's tag string, not its id. Tags m1 to m5 each toast the tag and
     * put a fixed label into moodHolder. Any other tag matches no case and changes nothing. Only
     * m1 and m5 go on to open a follow-up dialog.
     */
    public void openMood(View v) {
        TextView tv_mood = findViewById(R.id.moodHolder);
        String tag = v.getTag().toString();

        switch (tag) {
            case "m1":
                Toast.makeText(this, "m1", Toast.LENGTH_SHORT).show();
                tv_mood.setText("افسرده");

                // With setCancelable(false), back presses and outside taps don't close this
                // dialog, so the submit button's dismiss is how it closes here.
                final Dialog dialog1 = new Dialog(this);
                dialog1.setCancelable(false);
                dialog1.setContentView(R.layout.mood1_sublay);

                // The button is looked up in the dialog's own view tree, since it belongs to
                // mood1_sublay and not to the activity layout.
                Button btn_submit1 = dialog1.findViewById(R.id.btn_submit);

                Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
                btn_submit1.setTypeface(typeFace);

                // Show the chosen answers of the three radio groups, then close the dialog
                btn_submit1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RadioGroup rTahrik = dialog1.findViewById(R.id.rTahrik);
                        // getCheckedRadioButtonId gives the id of the selected button in the
                        // group, and that id is then looked up inside the dialog to read the
                        // button's label.
                        RadioButton tahrik = dialog1.findViewById(rTahrik.getCheckedRadioButtonId());
                        Toast.makeText(getApplicationContext(), "tahrik:" + tahrik.getText().toString(), Toast.LENGTH_LONG).show();

                        RadioGroup rConfidence = dialog1.findViewById(R.id.rConfidence);
                        RadioButton confidence = dialog1.findViewById(rConfidence.getCheckedRadioButtonId());
                        Toast.makeText(getApplicationContext(), "conf" + confidence.getText().toString(), Toast.LENGTH_LONG).show();

                        RadioGroup rSexAct = dialog1.findViewById(R.id.rSexAct);
                        RadioButton sexAct = dialog1.findViewById(rSexAct.getCheckedRadioButtonId());
                        Toast.makeText(getApplicationContext(), "sex:" + sexAct.getText().toString(), Toast.LENGTH_LONG).show();

                        // Runs only after all three toasts have been queued, so the answers are
                        // reported even though the dialog closes.
                        dialog1.dismiss();
                    }
                });
                dialog1.show();

                break;
            case "m2":
                Toast.makeText(this, "m2", Toast.LENGTH_SHORT).show();
                tv_mood.setText("بد");
                break;
            case "m3":
                Toast.makeText(this, "m3", Toast.LENGTH_SHORT).show();
                tv_mood.setText("معمولی");
                break;
            case "m4":
                Toast.makeText(this, "m4", Toast.LENGTH_SHORT).show();
                tv_mood.setText("خوب");
                break;
            case "m5":
                Toast.makeText(this, "m5", Toast.LENGTH_SHORT).show();
                tv_mood.setText("عالی");

                // Same flow as the m1 branch but inflates mood5_sublay. It looks up the same ids
                // (btn_submit, rTahrik, rConfidence, rSexAct), so that layout must define all
                // four.
                final Dialog dialog5 = new Dialog(this);
                dialog5.setCancelable(false);
                dialog5.setContentView(R.layout.mood5_sublay);

                Button btn_submit5 = dialog5.findViewById(R.id.btn_submit);

                Typeface typeFace5 = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
                btn_submit5.setTypeface(typeFace5);

                // Show the chosen answers of the three radio groups, then close the dialog
                btn_submit5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RadioGroup rTahrik = dialog5.findViewById(R.id.rTahrik);
                        RadioButton tahrik = dialog5.findViewById(rTahrik.getCheckedRadioButtonId());
                        Toast.makeText(getApplicationContext(), "tahrik:" + tahrik.getText().toString(), Toast.LENGTH_LONG).show();

                        RadioGroup rConfidence = dialog5.findViewById(R.id.rConfidence);
                        RadioButton confidence = dialog5.findViewById(rConfidence.getCheckedRadioButtonId());
                        Toast.makeText(getApplicationContext(), "conf" + confidence.getText().toString(), Toast.LENGTH_LONG).show();

                        RadioGroup rSexAct = dialog5.findViewById(R.id.rSexAct);
                        RadioButton sexAct = dialog5.findViewById(rSexAct.getCheckedRadioButtonId());
                        Toast.makeText(getApplicationContext(), "sex:" + sexAct.getText().toString(), Toast.LENGTH_LONG).show();

                        dialog5.dismiss();
                    }
                });

                dialog5.show();

                break;
        }
    }

/**
 * Shows a toast only; no view on the screen is read or stored here.
 */
public void saveClinicalInfo(View v){
    Toast.makeText(this, "saved ...", Toast.LENGTH_LONG).show();
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, because the lookups search the view tree this
        // call inflates.
        setContentView(R.layout.clinical);

        // titr is used for the toolbar title, vazir for the section labels, and iran_light for the
        // value holders and the two remaining labels.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Typeface typeFace4 = Typeface.createFromAsset(getAssets(), "fonts/iran_light.ttf");
        Typeface typeFace6 = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");

        TextView txtBiMode = findViewById(R.id.txtBiMode);
        txtBiMode.setTypeface(typeFace6);

        TextView biModeHolder = findViewById(R.id.biModeHolder);
        biModeHolder.setTypeface(typeFace4);

        TextView txtDrgs = findViewById(R.id.txtDrgs);
        txtDrgs.setTypeface(typeFace6);

        TextView drgHolder = findViewById(R.id.drgHolder);
        drgHolder.setTypeface(typeFace4);

        TextView txtComp = findViewById(R.id.txtComp);
        txtComp.setTypeface(typeFace6);

        TextView compHolder = findViewById(R.id.compHolder);
        compHolder.setTypeface(typeFace4);

        TextView txtHistory = findViewById(R.id.txtHistory);
        txtHistory.setTypeface(typeFace6);

        TextView txtInPat = findViewById(R.id.txtInPat);
        txtInPat.setTypeface(typeFace6);

        TextView txt_alkhol = findViewById(R.id.txt_alkhol);
        txt_alkhol.setTypeface(typeFace4);

        TextView txt_nargo = findViewById(R.id.txt_nargo);
        txt_nargo.setTypeface(typeFace4);

        final Toolbar t = findViewById(R.id.appBar);
        // Makes the toolbar the action bar, which the getSupportActionBar check below relies on.
        setSupportActionBar(t);
        TextView toolb_title = findViewById(R.id.toolbar_title);
        toolb_title.setText("اطلاعات بالینی ");
        toolb_title.setTypeface(typeFace);

        // Opens Home and then finishes this activity, so it leaves the back stack rather than
        // staying under Home.
        t.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Home.class));
                finish();
            }
        });
        t.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        // Hides the action bar's built-in title so that only the custom toolbar_title text is
        // shown.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


    }

    /**
     * Two-item picker. Because it can't be cancelled, tapping an item is how it closes, since
     * AlertDialog item lists dismiss on a tap. opts is reassigned here, so later pickers must set
     * their own list first.
     */
    public void openInPat(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");
        opts = new String[]{"بله ", "خیر "};
        builder.setCancelable(false);

        builder.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same two-item picker as openInPat. It also overwrites opts, which matters because the list
     * handlers read that field at tap time.
     */
    public void openHistory(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");

        opts = new String[]{"بله ", "خیر "};
        builder.setCancelable(false);

        builder.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * ListDrugs must run before setItems, because setItems receives whatever array opts holds at
     * that moment. In the other order the previous picker's list would be shown. The handler reads
     * opts[i] when tapped, so i indexes the drug list: i = 0 puts its first entry into drgHolder.
     */
    public void openDrgList(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");

        ListDrugs();
        builder.setCancelable(false);
        builder.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                TextView t = findViewById(R.id.drgHolder);
                t.setText(opts[i]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Supplement picker. ListComplements fills opts before setItems, and the tapped entry opts[i]
     * is written into compHolder. For example, tapping the third row gives i = 2 and copies the
     * third supplement string.
     */
    public void openComp(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");

        ListComplements();
        builder.setCancelable(false);
        builder.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                TextView t = findViewById(R.id.compHolder);
                t.setText(opts[i]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Replaces opts with a new 21-entry array. Its order is the order shown in the dialog and the
     * index the click handler uses. Entries keep their leading and trailing spaces, which are
     * copied into compHolder as they are.
     */
    private void ListComplements(){

        opts  = new String[]{
                "ویتامین آ ",
                "ویتامین ب کمپلکس ",
                "ویتامین ب 1 ",
                " ویتامین ب 6 ",
                " ویتامین ب 12  ",
                " ویتامین سی ",
                " ویتامین دی ",
                " ویتامین ای ",
                " اسید فولیک ",
                " بیوتین  ",
                " کلسیم " ,
                " مس  ",
                " منیزیوم  ",
                " سلنیوم  ",
                " آهن  ",
                " روی  ",
                " امگا 3  ",
                " کوآنزیم کیوتن  ",
                " ال- کارنیتین  ",
                " جین سینگ " ,
                " جینکگو بیلوبا "
        };

    }

    /**
     * Same steps as openDrgList: load the drug list into opts, show it, and write the tapped entry
     * into drgHolder.
     */
    public void openDrgs(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");

        ListDrugs();
        builder.setCancelable(false);
        builder.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                TextView t = findViewById(R.id.drgHolder);
                t.setText(opts[i]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Replaces opts with the drug names. The array position of each name is the index the picker
     * handlers receive, so reordering entries changes which name a given row writes into
     * drgHolder.
     */
    private void ListDrugs(){

        opts  = new String[]{
                "پروپرانولول (Propranolol)",
                "آتنولول ",
                "کلونیدین ",
                " بیپریدین ",
                " تری هگزیفنیدیل ",
                " گاباپنتین ",
                " تیاگابین ",
                " لوتیراستام ",
                " زونیسامید ",
                " پره گابالین ",
                " توپیرامات ",
                " فنی تویین ",
                " دیفن هیدرامین ",
                " هیدوکسی زین ",
                " پرومتازین ",
                " سیپروهپتادین ",
                " فنوباربیتال ",
                " دیازپام ",
                " کلونازپام ",
                " آلپرازولام ",
                " اگزازپام ",
                " کلردیازپوکساید ",
                " فلورازپام ",
                " زولپیدم ",
                " بوپروپیون ",
                " بوسپیرون ",
                " وراپامیل ",
                " نیمودیپین ",
                " آمیلودیپین ",
                " کاربامازپین ",
                " اکس کاربامازپین ",
                " ممانتین ",
                " دونپزیل ",
                " ریواستیگمین ",
                " گالانتامین ",
                " آمانتادین ",
                " پیموزاید ",
                " فلوفنازین ",
                " هالوپریدول ",
                " تیوتیکسن ",
                " تریفلوپرازین ",
                " پرفنازین ",
                " کلرپرومازین ",
                " تیوریدازین ",
                " فلوفنازین ",
                " لاموتریژین ",
                " لیتیوم ",
                " ملاتونین ",
                " میرتازاپین ",
                " ایزوکربوکسازید ",
                " ترانیل سیپرومین ",
                " ترازودون ",
                " بوپرنورفین ",
                " متادون ",
                " ونلافاکسین ",
                " دولوکستین ",
                " سیتالوپرام ",
                " اسیتالوپرام ",
                " فلوکستین ",
                " فلووکسامین ",
                " پاروکستین ",
                " سرترالین ",
                " ریسپریدون ",
                " النزاپین ",
                " زیپراسیدون ",
                " کوتیاپین ",
                " آریپیپرازول ",
                " کلوزاپین ",
                " متیل فنیدیت ",
                " آتوموکستین ",
                " ایمیپرامین ",
                " دزیپرامین ",
                " تریمیپرامین ",
                " آمیتریپتیلین ",
                " نورتریپتیلین ",
                " دوکسپین ",
                " کلومیپرامین ",
                " سدیم والپروات " };
    }

    /**
     * Two-item type picker whose choice goes into biModeHolder. For example, tapping the second
     * item gives i = 1 and writes opts[1].
     */
    public void openBiMode(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");
        opts = new String[]{"نوع یک ", "نوع دو "};
        builder.setCancelable(false);

        builder.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                TextView tv = findViewById(R.id.biModeHolder);
                tv.setText(opts[i]);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Lets the default back handling run first, then starts Home through the application context
     * rather than through this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(getApplicationContext(), Home.class);
        getApplicationContext().startActivity(intent);
    }
}
