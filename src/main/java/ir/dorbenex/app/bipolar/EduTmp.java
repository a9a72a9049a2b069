/*
 * Shows one education page picked by the integer extra "num" and titled by the string extra
 * "title". onCreate builds the toolbar: it sets the title text in a custom font, makes the back
 * arrow open EduHome, and hides the default action-bar title, then calls prepLongText.
 * prepLongText fills the txt_lay container section by section. It passes fonts, headers and
 * paragraphs to comMethods helpers, taking the text either from inline strings or from files under
 * bi_edu/ read through comMethods.readTextFile. The toolbar arrow and the system back key both
 * lead to EduHome, and num 6 shows no content but switches to Medit.
 */
package ir.dorbenex.app.bipolar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.dorbenex.app.bipolar.db.comMethods;

public class EduTmp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edu_tmp);

        Intent intent = getIntent();
        // A missing "num" extra gives 0, which matches no case in prepLongText, so the page then
        // shows only the toolbar.
        int num = intent.getIntExtra("num", 0);
        // The same title is shown in the toolbar and passed again as the first header of pages 1
        // to 5.
        String title = getIntent().getExtras().getString("title");


        Toolbar toolbar = findViewById(R.id.appBar);
        setSupportActionBar(toolbar);

        // The font is loaded from the app assets by path and applied only to the custom toolbar
        // TextView, not to the default action-bar title.
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        TextView toolbarTxt = findViewById(R.id.toolbar_title);
        toolbarTxt.setText(title);
        toolbarTxt.setTypeface(myFont);

        // Add back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow starts EduHome and then finishes this activity, so this page does not
                // stay under EduHome on the back stack.
                Intent intent = new Intent(getApplicationContext(), EduHome.class);
                startActivity(intent);
                finish();
            }
        });
        // The listener above handles taps, and this icon is what makes the navigation button
        // visible in the toolbar.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        // The default title is turned off because toolbar_title already shows the text, and it
        // would otherwise appear twice.
        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        // This must run after setContentView, because prepLongText looks up txt_lay and
        // drg_table_root in that layout.
        prepLongText(title, num);

    }
    public void genDrgTable(){
        comMethods functions = new comMethods();
        LinearLayout LL_main = (LinearLayout) findViewById(R.id.txt_lay);
    }

    /**
     * Uses vazir as the body font (tmpFont) and titr as the header font (myFont), passing them
     * with the txt_lay container to comMethods helpers. Within a case, the calls follow the
     * reading order of the page. Values 1 to 5 build content, 6 redirects, and any other value
     * leaves the container untouched.
     */
    private void prepLongText(String title, int num) {

        Typeface tmpFont = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        comMethods functions = new comMethods();
        // Every helper call below gets this one container plus the activity as context.
        LinearLayout LL_main = (LinearLayout) findViewById(R.id.txt_lay);
        // Pages 1 to 5 each start with a header holding the passed title; the later headers and
        // inline paragraphs are fixed strings.
        switch (num) {
            case 1:
                //تشخیص دقیق
                functions.genTxtHeader(myFont, title, LL_main, this);
                // tmpTxtData is declared here, inside case 1, but the whole switch is one scope,
                // so the later cases assign it without declaring it again.
                String tmpTxtData = functions.readTextFile("bi_edu/edu1.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                //2
                functions.genTxtHeader(myFont, "علائم و فازهای بیماری ", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/edu2.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                //3
                functions.genTxtHeader(myFont, "تشخیص اختلال دوقطبی ", LL_main, this);
                // Inline strings and file contents go through the same genTxtView call, with the
                // same font and colour resource.
                tmpTxtData = "مانند سایر اختلالات روانی اختلال دوقطبی هنوز به صورت فیزیولو\uFB8Aیکی توسط آزمایش خون یا اسکن کامپیوتری مغزی قابل شناسائی نمی باشد. بنابراین اختلال دوقطبی بر اساس نشانه ها ، دوره بیماری و در صورت وجود سابقه خانوادگی مثبت تشخیص داده می شود";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main,  R.color.colorPrimaryDark,this);
                //4
                functions.genTxtHeader(myFont, "علت اختلال ", LL_main, this);
                tmpTxtData = "دو عامل اساسی در ابتلا به اختلال دوقطبی مانند بسیاری دیگر از بیماری های طبی نقش دارند: ";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);
                // These two short lines name the two factors, and each one then gets its own
                // header and paragraph right below.
                tmpTxtData = "آسیب پذیری";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);
                tmpTxtData = "استرس";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);
                functions.genTxtHeader(myFont, "آسیب پذیری ", LL_main, this);
                tmpTxtData = "عبارت است از استعداد زیست شناختی (مثل استعداد ژنتیکی ) برای ابتلا به اختلال دوقطبی. یعنی برخی از افراد بیش از سایر افراد آمادگی ابتلا به اختلالات خلقی را دارند، بنابراین تنظیم برخی از مواد شیمیایی در مغزبه هم می خورد و اشکال در عملکرد بعضی از ساختارهای مغز باعث بروز نشانه های مانیا یا افسردگی می شود. راه کنترل آسیب پذیری مصرف منظم داروها، قطع مصرف مواد مخدر و الکل و توجه به علائم هشداردهنده است. ";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main,  R.color.colorPrimaryDark,this);
                //5
                functions.genTxtHeader(myFont, "استرس ", LL_main, this);
                tmpTxtData = "عبارت است از هر موقعیت جدیدی که در زندگی ما رخ می دهد و ما باید با آن سازگار شویم. استرس ها میتوانند منفی یا مثبت باشند. واکنش همه افراد به انواع استرس ها یکسان نیست. برای کنترل استرس راهکارهایی وجود دارد از جمله برخورداری از حمایت خانواده، بهبود مهارتهای اجتماعی، سازگاری با علائم مزمن و شرکت در گروه های آموزشی کنترل استرس. ";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                //6
                functions.genTxtHeader(myFont, "سیر اختلال   ", LL_main, this);
                tmpTxtData = "اختلال دوقطبی یک اختلال مزمن، عود کننده ولی درمان پذیر است.بهبود کامل علائم مستلزم مصرف منظم دارو و پیگیری درمان است. در صورت بهبودی علائم نباید بدون نظر روانپزشک داروها را تغییر داده یا قطع کنید. امکان عود اختلال دوقطبی در بسیاریاز افراد وجود دارد، مصرف دارو ها احتمال عود را کاهش می دهد و چنانچه با مصرف دارو بیماری عود کند شدت علائم کمتر خواهد بود.";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                break;
            case 2:
                //درمان اختلال دوقطبی
                functions.genTxtHeader(myFont, title, LL_main, this);
                // Assigning before any read is required, because when num is 2 the declaration in
                // case 1 is skipped and the variable has no value until this line.
                tmpTxtData = functions.readTextFile("bi_edu/edu3.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                //2
                tmpTxtData = functions.readTextFile("bi_edu/edu4.txt", this);
                // The second file goes through the Amber variant of the text helper instead of
                // genTxtView, with the same font and colour arguments.
                functions.genTxtViewAmber(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                //lay_inflater
                functions.genTxtHeader(myFont, "داروهای اصلی اختلال دوقطبی", LL_main, this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ViewGroup insertPoint = (ViewGroup) findViewById(R.id.drg_table_root);
                // With a non-null root, LayoutInflater.inflate attaches the table to
                // drg_table_root and returns that root, not the table itself. The lookups on v
                // below therefore search the whole root subtree.
                View v = inflater.inflate(R.layout.table_layout_drg, insertPoint);

//set fonts
                for (int i = 1; i < 7; i++) {
                    TextView tmpEdt1 = (TextView) v.findViewById(getResources().getIdentifier("drgTitle" + String.valueOf(i), "id", this.getPackageName()));
                    tmpEdt1.setTypeface(myFont);
                    tmpEdt1 = (TextView) v.findViewById(getResources().getIdentifier("outcome" + String.valueOf(i), "id", this.getPackageName()));
                    tmpEdt1.setTypeface(myFont);
                    tmpEdt1 = (TextView) v.findViewById(getResources().getIdentifier("admin" + String.valueOf(i), "id", this.getPackageName()));
                    tmpEdt1.setTypeface(myFont);
                    tmpEdt1 = (TextView) v.findViewById(getResources().getIdentifier("cons" + String.valueOf(i), "id", this.getPackageName()));
                    tmpEdt1.setTypeface(myFont);
                    tmpEdt1 = (TextView) v.findViewById(getResources().getIdentifier("alert" + String.valueOf(i), "id", this.getPackageName()));
                    tmpEdt1.setTypeface(myFont);
                    for (int j = 1; j < 5; j++) {
                        // i and j are both single digits here, so joining them with no separator
                        // gives unique names, from txt11 up to txt64.
                        tmpEdt1 = (TextView) v.findViewById(getResources().getIdentifier("txt" + String.valueOf(i) + String.valueOf(j), "id", this.getPackageName()));
                        tmpEdt1.setTypeface(tmpFont);
                    }
                }
                // The table goes into the page after the "main drugs" header, so it sits between
                // that header and the list that follows.
                LL_main.addView(v);
                //3
                functions.genTxtHeader(myFont, "موارد شایع در عدم استفاده منظم از دارو", LL_main, this);
                tmpTxtData = "دستورات دارویی بطور كامل توضیح داده نشده است و در نتیجه بیمار بخوبی متوجه نشده است.";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                tmpTxtData = "(از پزشک تان بخواهید دستورات دارویی را برایتان یادداشت کند و یا هنگام ملاقات با پزشک خودتان و یا یکی ازنزدیکانتان یادداشت کنید).";
                functions.genTxtViewGray(tmpFont, tmpTxtData, LL_main, R.color.light_sorme, this);
                tmpTxtData = "بیمار عوارض جانبی دارو را تحمل نكند. ";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                tmpTxtData = " (به خاطر داشته باشید اگرچه داروها عوارضی دارند اما ارزش درمانی اثرات آنها بسیار بیشتر از عوارض شان است پس دستیابی به اثرات آنها ارزش تحمل عوارض شان را دارد.) ";
                functions.genTxtViewGray(tmpFont, tmpTxtData, LL_main, R.color.light_sorme, this);
                tmpTxtData = " علائم بیماری با درمان تداخل پیدا كند. بیمار از علائمی كه بیماری برایش ایجاد كرده است راضی باشد و نخواهد آن را درمان كند.";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                tmpTxtData = " (برخی از بیماران، بیماری خود را انکار می کنند و از علائمی که بیماری برایشان ایجاد کرده راضی هستند. این حالت را بیشتر در دوره مانیا می بینیم، در چنین شرایطی شاید لازم باشد بیمار را بستری کنیم.)";
                functions.genTxtViewGray(tmpFont, tmpTxtData, LL_main, R.color.light_sorme, this);
                tmpTxtData = "برنامه زندگی بیمار آشفته و نا مرتب باشد در نتیجه مصرف دارو بدون برنامه ریزی مرتب و پیگیری امكان پذیر نباشد. ";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                tmpTxtData = "زمان مصرف دارو را با استفاده از قسمت یادآور برنامه ساعت مشخصی را کوک کنید.) ";
                functions.genTxtViewGray(tmpFont, tmpTxtData, LL_main, R.color.light_sorme, this);
                tmpTxtData = "بیمار مصرف دارو را به علت گران بودن قیمت دارو قطع كند. ";
                functions.genTxtView(tmpFont, tmpTxtData,LL_main , R.color.colorPrimaryDark,this);
                tmpTxtData = "(در چنین مواردی با پزشک خود مشورت کنید، ممکن است داروی ارزان تری را به شما معرفی کنند.) ";
                functions.genTxtViewGray(tmpFont, tmpTxtData, LL_main, R.color.light_sorme, this);
                tmpTxtData = " بیمار مصرف دارو را به توصیه دوست و آشنا قطع كند.";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                tmpTxtData = " (به خاطر داشته باشید، قطع مصرف داروها فقط با نظر روانپزشک معالج صورت می گیرد.)";
                functions.genTxtViewGray(tmpFont, tmpTxtData, LL_main, R.color.light_sorme, this);

                tmpTxtData = " بیماران ممکن است بیماری خود را انکار کنند یا ادعا کنند که بهبود یافته اند .";
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);
                tmpTxtData = "(در چنین حالتی بهترین اقدام، مراجعه به روانپزشک معالج است، در صورتی که پزشک تشخیص دهد زمان قطعو یا کم کردن داروها فرارسیده می توانید دارو را  کم  یا قطع کنید.) ";
                functions.genTxtViewGray(tmpFont, tmpTxtData, LL_main, R.color.light_sorme, this);
                break;
            case 3:
                //درمان اختلال دوقطبی
                functions.genTxtHeader(myFont, title, LL_main, this);
                //1
                functions.genTxtHeader(myFont, "درمان دارویی ", LL_main, this);
                // Page 3 has a run of headers, each followed by a file from edu5 to edu12. Some
                // sections add a highlighted tip after the file text.
                tmpTxtData = functions.readTextFile("bi_edu/edu5.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);
                //2
                functions.genTxtHeader(myFont, "درمان غیر دارویی ", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/edu6.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);
                //3
                functions.genTxtHeader(myFont, "پیگیری ", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/edu7.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);
                // The two literals are joined into one string before the call, so the shown
                // paragraph is a single piece of text.
                tmpTxtData = " ما پیشنهاد می کنیم به صورت روزانه اطلاعات خلقی را در برنامه ثبت کنید و از یادآور برنامه برای ورود داده ها و مصرف دارو و در قسمت توضیحات دارو اطلاعاتی که دربار"+"ه ی نحوه ی مصرف دارو هست یادداشت کنید.";
                // genTxtViewColored takes a literal ARGB int with alpha 0xFF (fully opaque), not a
                // colour resource id as genTxtView does. This tip colour is reused on the later
                // tip below.
                functions.genTxtViewColored(tmpFont, tmpTxtData, LL_main, 0xFF26930B,this);
                //4
                functions.genTxtHeader(myFont, "علائم هشداردهنده ", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/edu8.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);
                //5
                functions.genTxtHeader(myFont, "شناخت علائم هشداردهنده ", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/edu9.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);
                tmpTxtData = " ما پیشنهاد می کنیم   تا اطلاعات روزانه مانند خواب سطح انرژی، اشتها، روابط اجتماعی و حجم گفتار، میزان تمرکز و اضطراب را در برنامه ثبت کنید تا علائم هشدار دهنده را زود تر تشخیص دهید.";
                functions.genTxtViewColored(tmpFont, tmpTxtData, LL_main, 0xFF26930B,this);
                //6
                functions.genTxtHeader(myFont, "پیشگیری از عود اختلال ", LL_main, this);
                tmpTxtData = "هنگام بروز علائم هشدار دهنده نخستین و بهترین واکنش مراجعه به روانپزشک معالج است";
                // A different opaque ARGB colour sets this line apart from the green tips. It is
                // the only line in this section without a file-based body before it.
                functions.genTxtViewColored(tmpFont, tmpTxtData, LL_main, 0xFFE64A19,this);
                //7
                tmpTxtData = functions.readTextFile("bi_edu/edu10.txt", this);
                // This file text follows the warning line under the same header, and the sleep and
                // daily-mood sections come after it.
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);
                functions.genTxtHeader(myFont, "تنظیم خواب", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/edu11.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);
                //8
                functions.genTxtHeader(myFont, "ورود خلق روزانه", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/edu12.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark,this);


                break;
            case 4:
                // Page 4 starts with an intro from x1 under the title. It then shows eight
                // numbered headers, each followed by one file from x2 to x9 in matching order.
                functions.genTxtHeader(myFont, title, LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/x1.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                functions.genTxtHeader(myFont, "1. تحصیل", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/x2.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                functions.genTxtHeader(myFont, "2. اوقات فراغت ", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/x3.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                functions.genTxtHeader(myFont, "3. اشتغال", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/x4.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                functions.genTxtHeader(myFont, "4. ازدواج", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/x5.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                functions.genTxtHeader(myFont, "5. بچه دار شدن", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/x6.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                functions.genTxtHeader(myFont, "6. بارداری", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/x7.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                functions.genTxtHeader(myFont, "7. سفر", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/x8.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                functions.genTxtHeader(myFont, "8. رانندگی", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/x9.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                break;
            case 5:
                // Page 5 shows ada1 and ada2 under the title, then one header each for ada3 and
                // ada4.
                functions.genTxtHeader(myFont, title, LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/ada1.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                tmpTxtData = functions.readTextFile("bi_edu/ada2.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                functions.genTxtHeader(myFont, "راهکارهای سازگاری با بیماری", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/ada3.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                functions.genTxtHeader(myFont, "تمرین گام به گام روش حل مشکل:", LL_main, this);
                tmpTxtData = functions.readTextFile("bi_edu/ada4.txt", this);
                functions.genTxtView(tmpFont, tmpTxtData, LL_main, R.color.colorPrimaryDark, this);
                break;
                case 6:
                    // This page has no text. Because prepLongText runs inside onCreate, Medit is
                    // started and this activity finished before it is first shown, so back from
                    // Medit does not return here.
                    Intent intent = new Intent(this, Medit.class);
                    startActivity(intent);
                    finish();
                break;
        }
    }
    @Override
    public  void onBackPressed() {
        // super first runs the default back handling for this activity. The line below then starts
        // EduHome, the same destination as the toolbar arrow.
        super.onBackPressed();
        // Move to home
        Intent intent = new Intent(getApplicationContext(), EduHome.class);
        startActivity(intent);
    }
}
