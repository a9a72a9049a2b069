/*
 * Draws a line chart of one tracked measure, chosen by the integer "num" extra, under the title
 * from the "title" extra. onCreate sets up the toolbar and calls prepareChart. prepareChart picks
 * a measure and its y range, then gets points from setGraphData for mood records or
 * setGraphDrugData for drug records. Both helpers open the shared dbAdapter, read every record,
 * number the records 1, 2, 3... as x values and close the adapter again. The toolbar arrow and the
 * back key both lead to ChartHome, and sendData leads to SendEmail.
 */
package ir.dorbenex.app.bipolar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.helper.StaticLabelsFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import ir.dorbenex.app.bipolar.db.clsDrugs;
import ir.dorbenex.app.bipolar.db.clsMood;
import ir.dorbenex.app.bipolar.db.dbAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoodChart extends AppCompatActivity  {
    ArrayList bubbleEntries;
    public static float SCALAR=100;
    /**
     * Database adapter shared by both data helpers. Each helper opens it before its query and
     * closes it before returning.
     */
    dbAdapter dba;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mood_chart);
        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        dba=new dbAdapter(this);
        final Typeface titr=Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        TextView toolbar_title=findViewById(R.id.toolbar_title);
        toolbar_title.setText("چارت ");
        toolbar_title.setTypeface(titr);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ChartHome.class));
                finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if(getSupportActionBar()!=null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A missing "num" becomes 0, which matches no case in prepareChart, so the chart shows an
        // empty series with no custom y labels.
        int num=getIntent().getIntExtra("num",0);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; if
        // "title" itself is absent the title is null.
        String title=getIntent().getExtras().getString("title");

        prepareChart(num,title);

    }

    /**
     * Chooses the measure and y range from num, then sets x bounds of 1 to 31, styling and the
     * label formatter before adding the series. With manual bounds the view does not adapt to the
     * data: a point outside the chosen y range, or with x above 31, lies off screen until the user
     * scales or scrolls.
     */
    private void prepareChart(int num,String title) {
        GraphView graphView=findViewById(R.id.mGrach);
        // Default empty series, kept when num is not 1 to 10 so the styling calls after the switch
        // still have a series to work on.
        LineGraphSeries<DataPoint> series=new LineGraphSeries<>();
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graphView);
        graphView.setTitle(title);
        graphView.setTitleColor(R.color.colorAccent);
        switch (num){
            case 1:
                series=setGraphData("mood_type");
                // Five labels spread over the range 1 to 5 fall one per whole number, so a stored
                // value of 3 sits on the third label.
                staticLabelsFormatter.setVerticalLabels(new String[]{"افسرده", "بد","معمولی","خوب","عالی"});
                graphView.getViewport().setMinY(1 );
                graphView.getViewport().setMaxY(5);
                break;
            case 2:
                series=setGraphData("energy");
                staticLabelsFormatter.setVerticalLabels(new String[]{"خیلی کم", "کم","متوسط","زیاد","خیلی زیاد"});
                graphView.getViewport().setMinY(1 );
                graphView.getViewport().setMaxY(5);
                break;
            case 3:
                series=setGraphData("cons");
                // Cases 3, 4, 5 and 7 are two-valued measures: two labels over 0 to 1 put one
                // label at each end of the axis.
                staticLabelsFormatter.setVerticalLabels(new String[]{"کم", "خوب"});
                graphView.getViewport().setMinY(0 );
                graphView.getViewport().setMaxY(1);
                break;
            case 4:
                series=setGraphData("stress");
                staticLabelsFormatter.setVerticalLabels(new String[]{"متوسط", "زیاد"});
                graphView.getViewport().setMinY(0 );
                graphView.getViewport().setMaxY(1);
                break;
            case 5:
                series=setGraphData("confidence");
                staticLabelsFormatter.setVerticalLabels(new String[]{" خیر", "بله"});
                graphView.getViewport().setMinY(0 );
                graphView.getViewport().setMaxY(1);
                break;
            case 6:
                series=setGraphData("apetit");
                // Three labels over 0 to 2 put one label at each of the values 0, 1 and 2.
                staticLabelsFormatter.setVerticalLabels(new String[]{"کم", "متوسط", "زیاد"});
                graphView.getViewport().setMinY(0 );
                graphView.getViewport().setMaxY(2);
                break;
            case 7:
                series=setGraphData("social");
                staticLabelsFormatter.setVerticalLabels(new String[]{"متوسط", "زیاد"});
                graphView.getViewport().setMinY(0 );
                graphView.getViewport().setMaxY(1);
                break;
            case 8:
                // No vertical labels are set for weight or sleep, so their y axis shows numbers;
                // weights below 50 or above 100 fall outside the fixed range.
                series=setGraphData("weight");
                graphView.getViewport().setMinY(50 );
                graphView.getViewport().setMaxY(100);
                break;
            case 9:
                series=setGraphData("sleep");
                graphView.getViewport().setMinY(1 );
                graphView.getViewport().setMaxY(12);
                break;
            case 10:
                // Drug records come from a separate query, so x here counts drug records, not mood
                // entries.
                series=setGraphDrugData("drugs");
                staticLabelsFormatter.setVerticalLabels(new String[]{" مصرف نشده", "مصرف شده"});
                graphView.getViewport().setMinY(0 );
                graphView.getViewport().setMaxY(1);
                break;
        }
        graphView.getViewport().setXAxisBoundsManual(true);
        graphView.getViewport().setYAxisBoundsManual(true);
        // X is a record's 1-based position in the list, not a stored date, so the 31-wide window
        // shows positions 1 to 31.
        graphView.getViewport().setMinX(1);
        graphView.getViewport().setMaxX(31);
        graphView.getViewport().setScalable(true);

        graphView.getViewport().setScalableY(true);
        GridLabelRenderer gridLabelRenderer=graphView.getGridLabelRenderer();
        gridLabelRenderer.setHorizontalAxisTitle("روزهای ماه");
        gridLabelRenderer.setGridColor(getResources().getColor(R.color.tabRowLight));
        gridLabelRenderer.setTextSize(25);
        gridLabelRenderer.setHorizontalLabelsAngle(90);

        // Applied after the earlier setTitleColor call, so this resource color is the one that
        // takes effect.
        graphView.setTitleColor(getResources().getColor(R.color.brown));
        graphView.setTitleTextSize(30);
        graphView.setPadding(22,22,22,22);
        series.setDrawDataPoints(true);
        series.setDataPointsRadius(10);
        series.setThickness(5);
        series.setAnimated(true);
        series.setColor(getResources().getColor(R.color.blak));
        // The highest and lowest y values are only logged and do not change the axes.
        double max_y=series.getHighestValueY();
        double min_y=series.getLowestValueY();
        Log.i("max -min",String.valueOf(max_y) + " , " +String.valueOf(min_y));
        // The formatter is installed even when no vertical labels were set, as for weight and
        // sleep.
        graphView.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graphView.addSeries(series);

    }

    /**
     * Builds one point per drug record from its use flag, with x counting 1, 2, 3... in list
     * order. An empty list gives an empty series.
     */
    private LineGraphSeries<DataPoint> setGraphDrugData( String Type) {
        int count=0;
        LineGraphSeries<DataPoint> series=new LineGraphSeries<>();
        dba.open();
        List<clsDrugs> list = dba.findDrgs();
        Log.i("Mood size :",String.valueOf(list.size()));
        double r=0;
        if(list.size()>0){
            for (int i=0;i<list.size();i++){
                    count++;
                    r= list.get(i).getUseflag();
                    // appendData keeps at most 30 points and drops the oldest once that is
                    // exceeded, so with 35 records only x 6 to 35 remain. Each new x must be
                    // larger than the last, which the incrementing count guarantees.
                    series.appendData(new DataPoint(count,r),true,30);
            }
        }
        dba.close();
        return series;
    }


    /**
     * Reads every mood record and plots the column named by type, placing each record at x equal
     * to its 1-based position. A type that no case matches appends nothing, so the series stays
     * empty.
     */
    private LineGraphSeries<DataPoint> setGraphData(String type) {
        int count=0;
        LineGraphSeries<DataPoint> series=new LineGraphSeries<>();

        dba.open();
            List<clsMood> list=dba.findMoods();
            Log.i("Mood size :",String.valueOf(list.size()));
            if(list.size()>0){
                for (int i=0;i<list.size();i++){
                    count++;
                    // empty values are plotted as 0
                    switch (type){
                        case "mood_type":
                            // The mood range starts at 1, so a blank mood entry plotted as 0 lies
                            // below the visible range.
                            if(list.get(i).getMood_type().isEmpty()){
                                series.appendData(new DataPoint(count, 0), true, 30);
                            }else {
                                series.appendData(new DataPoint( count, Integer.parseInt(list.get(i).getMood_type())), true, 30);
                            }
                            Log.i("data[] ", String.valueOf(i) + " :" + list.get(i).getMood_type());
                            break;
                        case "confidence":
                            if(list.get(i).getMood_confidence().isEmpty()){
                                series.appendData(new DataPoint(count,0 ), true, 30);
                            }else {
                                series.appendData(new DataPoint(count, Integer.parseInt(list.get(i).getMood_confidence())), true, 30);
                            }
                              break;
                        case "energy":
                            if(list.get(i).getEnergy().isEmpty()){
                                series.appendData(new DataPoint(count, 0), true, 30);
                            }else {
                                series.appendData(new DataPoint(count, Integer.parseInt(list.get(i).getEnergy())), true, 30);
                            }
                               break;
                        case "stress":
                            if(list.get(i).getStress().isEmpty()){
                                series.appendData(new DataPoint(count, 0), true, 30);
                            }else {
                                series.appendData(new DataPoint( count, Integer.parseInt(list.get(i).getStress())), true, 30);
                            }
                            break;
                        case "cons":
                            if(list.get(i).getCons().isEmpty()){
                                series.appendData(new DataPoint( count, 0), true, 30);
                            }else {
                                series.appendData(new DataPoint(count, Integer.parseInt(list.get(i).getCons())), true, 30);
                            }
                            break;
                        case "social":
                            if(list.get(i).getSocial().isEmpty()){
                                series.appendData(new DataPoint(count, 0), true, 30);
                            }else {
                                series.appendData(new DataPoint(count, Integer.parseInt(list.get(i).getSocial())), true, 30);
                            }
                            break;
                        case "apetit":
                            if(list.get(i).getApetit().isEmpty()){
                                series.appendData(new DataPoint(count,0), true, 30);
                            }else {
                                Log.i("data[] ",String.valueOf(i) + " :" + list.get(i).getApetit());
                                series.appendData(new DataPoint( count, Integer.parseInt(list.get(i).getApetit())), true, 30);
                            }
                            break;
                        case "weight":
                            Log.i("Weight >>",String.valueOf(list.get(i).getWeight()));
                            // A blank weight plotted as 0 sits far below the lower bound of 50, so
                            // it does not appear in the fixed view.
                            if(list.get(i).getWeight().isEmpty()){
                                series.appendData(new DataPoint( count,0), true, 30);
                            }else {
                                series.appendData(new DataPoint( count,Integer.parseInt(list.get(i).getWeight())), true, 30);
                            }
                            break;
                        case "sleep":
                            Log.i("Sleep >>",String.valueOf(list.get(i).getSleepdur()));
                            // A blank sleep entry plotted as 0 sits below the minimum of 1 set for
                            // this measure.
                            if(list.get(i).getSleepdur().isEmpty()){
                                series.appendData(new DataPoint( count,0), true, 30);
                            }else {
                                series.appendData(new DataPoint( count,Integer.parseInt(list.get(i).getSleepdur())), true, 30);
                            }
                            break;
                    }

                }
            }
        dba.close();
        return series;



    }

    /**
     * Takes a View so it can serve as a click handler. It opens SendEmail through the application
     * context and then finishes this screen.
     */
    public void sendData(View view) {
        Intent i=new Intent(getApplicationContext(),SendEmail.class);
        getApplicationContext().startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and ChartHome is started afterwards, so back
        // leads to the same screen as the toolbar arrow.
        super.onBackPressed();
        Intent i=new Intent(getApplicationContext(),ChartHome.class);
        getApplicationContext().startActivity(i);
    }
}
