/*
 * Builds Android views in code and appends each to a LinearLayout the caller passes in, plus one
 * helper that reads a text asset into a String. Each view method creates a fresh ImageView or
 * TextView and gives it full parent width and content height. It then applies a text size, color,
 * padding and, in some methods, margins or a background, and adds the view as the last child.
 * Every method takes the Context to build with as a parameter and touches no state of the Activity
 * it extends, so no call relies on this object being a running activity. Calls are independent;
 * their order only decides the order of children in the layout.
 */
package ir.dorbenex.app.bipolar.db;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class comMethods extends Activity {

    /**
     * Adds an image that stretches to fill its bounds with FIT_XY, so it loses its aspect ratio.
     * Weight 1 makes it share spare space along the parent's orientation equally with other
     * weighted children, and the margins are in pixels.
     */
    public void genImgView(int img, LinearLayout linlay, Context context) {

        ImageView iv = new ImageView(context);

        LinearLayout.LayoutParams params_ = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_.weight = 1.0f;
        params_.setMargins(5, 0, 5, 5);
        iv.setLayoutParams(params_);
        iv.setScaleType(ScaleType.FIT_XY);
        iv.setImageResource(img);
        linlay.addView(iv);
    }
    /**
     * Same as genImgView, but FIT_CENTER scales the image to fit while keeping its aspect ratio,
     * leaving empty bands on the longer side.
     */
    public void genSingleImg(int img, LinearLayout linlay, Context context) {

        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams params_ = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_.weight = 1.0f;
        params_.setMargins(5, 0, 5, 5);
        iv.setLayoutParams(params_);
        iv.setScaleType(ScaleType.FIT_CENTER);
        iv.setImageResource(img);
        linlay.addView(iv);
    }

    public void genTxtView(Typeface tf,String txt, LinearLayout linlay, int position, Context context) {

        TextView txtview = new TextView(context);
        txtview.setText(txt);
        // Every view made in this class gets id 5, so findViewById(5) on a shared parent returns
        // only the first of them.
        txtview.setId(5);
        // The size is in sp, the default unit of this call, while the padding values are raw
        // pixels.
        txtview.setTextSize(22);
        // Only this body-text variant forces right-to-left text direction; the colored variants
        // keep the default.
        txtview.setTextDirection(View.TEXT_DIRECTION_RTL);
        txtview.setTextColor(Color.BLACK);
        txtview.setPadding(2, 3, 15, 3);
        txtview.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linlay.addView(txtview);
        // Setting the typeface after addView still applies, since the TextView lays itself out
        // again on change.
        txtview.setTypeface(tf);
    }

    public void genTxtViewAmber(Typeface tf,String txt, LinearLayout linlay, int position, Context context) {

        TextView txtview = new TextView(context);
        txtview.setText(txt);
        txtview.setId(5);
        txtview.setTextSize(22);
        // Same as genTxtView apart from this fixed ARGB color and no RTL direction.
        txtview.setTextColor(0xFFE64A19);
        txtview.setPadding(2, 3, 15, 3);
        txtview.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linlay.addView(txtview);
        txtview.setTypeface(tf);
    }
    /**
     * Differs from genTxtViewAmber only in its text color.
     */
    public void genTxtViewGray(Typeface tf,String txt, LinearLayout linlay, int position, Context context) {

        TextView txtview = new TextView(context);
        txtview.setText(txt);
        txtview.setId(5);
        txtview.setTextSize(22);
        txtview.setTextColor(0xFF1A237E);
        txtview.setPadding(2, 3, 15, 3);
        txtview.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linlay.addView(txtview);
        txtview.setTypeface(tf);
    }
    public void genTxtViewColored(Typeface tf,String txt, LinearLayout linlay, int color, Context context) {

        TextView txtview = new TextView(context);
        txtview.setText(txt);
        txtview.setId(5);
        txtview.setTextSize(22);
        // The color is used as a full ARGB int, so a value whose top byte is 0, such as
        // 0x000000FF, draws invisible text.
        txtview.setTextColor(color);
        txtview.setPadding(2, 3, 15, 3);
        txtview.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linlay.addView(txtview);
        txtview.setTypeface(tf);
    }
    public void genPureHeader(Typeface tf,String txt, LinearLayout linlay, int color, int head, Context context) {

        TextView txtHeader = new TextView(context);
        txtHeader.setText(txt);
        txtHeader.setId(5);
        txtHeader.setTextSize(21);
        txtHeader.setTextColor(0xFF303F9F);
        // With a background fill and no margins, consecutive headers from this method touch with
        // no gap.
        txtHeader.setBackgroundColor(0xFFDBE5F1);
        txtHeader.setPadding(5, 5, 10, 5);
        txtHeader.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linlay.addView(txtHeader);
        txtHeader.setTypeface(tf);
    }
    public void genTxtHeader(Typeface dfont,String txt, LinearLayout lay, Context context ) {
        final TextView txtHeader= new TextView(context);
        txtHeader.setText(txt);
        txtHeader.setId(5);
        txtHeader.setTextSize(21);
        txtHeader.setTextColor(0xFF303F9F);
        txtHeader.setPadding(5, 3, 15, 5);
        LinearLayout.LayoutParams ln =  new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 3 px at the sides and 5 px above and below separate this header from its
        // neighbours; there is no background.
        ln.setMargins(3,5,3,5);
        txtHeader.setLayoutParams(ln);

        txtHeader.setTypeface(dfont);
        lay.addView(txtHeader);
    }

    public void genBrownTxtHeader(Typeface dfont,String txt, LinearLayout lay, Context context ) {
        final TextView txtHeader= new TextView(context);
        txtHeader.setText(txt);
        txtHeader.setId(5);
        txtHeader.setTextSize(21);
        // Same layout as genTxtHeader; only the color differs.
        txtHeader.setTextColor(0xFFC00000);
        txtHeader.setPadding(5, 3, 15, 5);
        LinearLayout.LayoutParams ln =  new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ln.setMargins(3,5,3,5);
        txtHeader.setLayoutParams(ln);

        txtHeader.setTypeface(dfont);
        lay.addView(txtHeader);
    }

    public void genOrangeTxtHeader(Typeface dfont,String txt, LinearLayout lay, Context context ) {
        final TextView txtHeader= new TextView(context);
        txtHeader.setText(txt);
        txtHeader.setId(5);
        // This variant and genBlackTxtHeader use size 20 instead of 21.
        txtHeader.setTextSize(20);
        txtHeader.setTextColor(0xFFE36C0A);
        txtHeader.setPadding(5, 3, 15, 5);
        LinearLayout.LayoutParams ln =  new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ln.setMargins(3,5,3,5);
        txtHeader.setLayoutParams(ln);

        txtHeader.setTypeface(dfont);
        lay.addView(txtHeader);
    }
    public void genBlackTxtHeader(Typeface dfont,String txt, LinearLayout lay, Context context ) {
        final TextView txtHeader= new TextView(context);
        txtHeader.setText(txt);
        txtHeader.setId(5);
        txtHeader.setTextSize(20);
        txtHeader.setTextColor(Color.BLACK);
        txtHeader.setPadding(5, 3, 15, 5);
        LinearLayout.LayoutParams ln =  new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ln.setMargins(3,5,3,5);
        txtHeader.setLayoutParams(ln);

        txtHeader.setTypeface(dfont);
        lay.addView(txtHeader);
    }

    public void genTitr(Typeface dfont,String txt, LinearLayout lay, int color, int head, Context context,int rectangle ) {
        final TextView txtHeader= new TextView(context);
        txtHeader.setText(txt);
        txtHeader.setId(5);
        txtHeader.setTextSize(19);
        txtHeader.setTextColor(0xFF303F9F);
        // A white fill, size 19 and extra top padding of 10 px set this title apart from the other
        // headers.
        txtHeader.setBackgroundColor(Color.WHITE);
        txtHeader.setPadding(5, 10, 3, 5);
        LinearLayout.LayoutParams ln =  new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ln.setMargins(3,5,3,5);
        txtHeader.setLayoutParams(ln);

        txtHeader.setTypeface(dfont);
        lay.addView(txtHeader);
    }
    public void genTxtHeader2(Typeface tf,String txt, LinearLayout linlay, int color, int head, Context context) {

        TextView txtHeader = new TextView(context);
        txtHeader.setText(txt);
        txtHeader.setId(5);
        txtHeader.setTextSize(21);
        txtHeader.setTextColor(0xFF303F9F);
        // Styled like genPureHeader except for this background color; no margins are set.
        txtHeader.setBackgroundColor(0xFFFBD6BB);
        txtHeader.setPadding(5, 5, 10, 5);
        LinearLayout.LayoutParams ln =  new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        txtHeader.setLayoutParams(ln);

        linlay.addView(txtHeader);
        txtHeader.setTypeface(tf);
    }

    public void genLinearLay(Typeface tf, String txt, LinearLayout linlay, int position, int type, Context context) {

        LinearLayout linLay = new LinearLayout(context);
        LinearLayout.LayoutParams ln =  new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linLay.setLayoutParams(ln);
        TextView txtHeader = new TextView(context);
        txtHeader.setText(txt);
        txtHeader.setId(5);
        txtHeader.setTextSize(21);
        txtHeader.setTextColor(0xFF303F9F);
        txtHeader.setBackgroundColor(0xFFFBD6BB);
        txtHeader.setPadding(5, 5, 10, 5);
        txtHeader.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // What ends up in linlay is this TextView, styled the same as in genTxtHeader2.
        linlay.addView(txtHeader);
        txtHeader.setTypeface(tf);
    }

    /**
     * Reads a file from the app's assets, with the path taken relative to the assets folder, and
     * returns its whole content as one String.
     */
    public String readTextFile(String path, Context context) {
        String temp = "";
        try {
            InputStream is = context.getAssets().open(path);
            if (is != null) {
                // The reader decodes with the platform default charset, which is UTF-8 on Android.
                InputStreamReader isr = new InputStreamReader(is);
                char[] inputBuffer = new char[1024];
                StringBuilder text = new StringBuilder();
                int n;
                // Each read fills up to 1024 chars and returns the count n, so only that many are
                // appended. A 2500-char file takes reads of 1024, 1024 and 452, then -1 ends the
                // loop.
                while ((n = isr.read(inputBuffer)) != -1)
                    text.append(inputBuffer, 0, n);
                // Closing the underlying stream also ends the reader built on it.
                is.close();
                temp = text.toString();
            }

        } catch (IOException e) {

            // On a missing or unreadable asset the stack trace is printed and temp stays empty.
            // Callers get an empty String rather than an exception and cannot tell it from an
            // empty file.
            e.printStackTrace();
        }
        return temp;
    }

}
