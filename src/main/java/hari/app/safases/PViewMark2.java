/*
 * Shows one student's marks for one exam as a list, a total, an average and a pie chart of each
 * subject's share. onCreate binds the views, hides the chart container and starts AsyncExamMarks.
 * The task shows a blocking progress dialog and reads the "u_id" entry from the "logg_pref"
 * preferences and the intent extras. It POSTs the "oo" extra as exam_id together with that id, and
 * returns the response body or a marker string. onPostExecute runs on the main thread: it parses
 * the JSON, fills markList and the list adapter, and writes the totals. It builds the chart only
 * on Lollipop and later, and only when the total is not zero.
 */
package hari.app.safases;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PViewMark2 extends AppCompatActivity {

    /**
     * Static, so every instance shares them. Each is overwritten from the intent extra of the same
     * name in doInBackground, and only oo is sent to the server.
     */
    public static String pp;
    public static String qq;
    public static String oo;
    public ListView lv_mark;
    private ProgressDialog pdLoading;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private String TAG = PViewMark2.class.getSimpleName();
    /**
     * Holds the "u_id" preference value, or null when that key was never stored.
     */
    public static String st_id;
    private static final phppath path=new phppath();
    /**
     * Built once when the class loads by appending the script name to path.url.
     */
    private static String url_exam_mark = path.url+"app_p_mark2.php";
    /**
     * Each row holds the keys "subjectID", "subject" and "mark", which the SimpleAdapter binds by
     * name.
     */
    ArrayList<HashMap<String, String>> markList;
    TextView tv_tot_mark,tv_avg_mark;
    LinearLayout ll_chart;
    /**
     * tom is a running sum over every parsed row, and avm is derived from it once the loop ends.
     */
    Float avm=0f,tom=0f;
    int present_pe,absent_pe;
    int total_p=0,total_a=0;
    /**
     * yVal and xVal are parallel lists: the Entry at index i carries x index i, which ties it to
     * the label at xVal position i.
     */
    ArrayList<Entry> yVal;
    ArrayList<String> xVal;
    PieChart pieChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pview_mark2);

        getSupportActionBar().setTitle("MarkList");
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.actionbar_theme));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        lv_mark=findViewById(R.id.lv_mark);
        markList=new ArrayList<>();
        tv_tot_mark=findViewById(R.id.tv_tot_mark);
        tv_avg_mark=findViewById(R.id.tv_avg_mark);
        ll_chart= findViewById(R.id.ll_chart);
        ll_chart.setVisibility(View.GONE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getResources().getColor(R.color.statusbartheme));
            window.setStatusBarColor(getResources().getColor(R.color.statusbartheme));
        }
        // Each onCreate starts a fresh request, so a recreated activity fetches and parses again
        // into new fields.
        new AsyncExamMarks().execute();

    }

    private class AsyncExamMarks extends AsyncTask<String, String, String> {

        /**
         * Kept as a field so the second try block can read the response from the connection the
         * first block opened.
         */
        HttpURLConnection conn;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading = new ProgressDialog(PViewMark2.this);
            pdLoading.setMessage("\tPlease Wait..");
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Preferences and intent extras are read here on the worker thread, just before the
            // request body is built.
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("logg_pref", MODE_PRIVATE);
            st_id = preferences.getString("u_id", null);
            oo = (String) getIntent().getCharSequenceExtra("oo");
            pp = (String) getIntent().getCharSequenceExtra("pp");
            qq = (String) getIntent().getCharSequenceExtra("qq");

            try {
                // Enter URL address where your PHP file resides
                URL url = new URL(url_exam_mark);
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");

                conn.setDoInput(true);
                // setDoOutput(true) is required before getOutputStream can write the POST body.
                conn.setDoOutput(true);

//          Building POST parameters
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("exam_id", oo)
                        .appendQueryParameter("st_id", st_id);

                // Gives a form-encoded body such as exam_id=<oo>&st_id=<id>, with each value
                // percent-encoded.
                String query = builder.build().getEncodedQuery();

//          Opening OutputStream
                OutputStream os = conn.getOutputStream();

//          Write parameters to request body
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                Log.e(TAG," mark222222222222 ");
                Log.e(TAG,"url " + url);
                Log.e(TAG,"paraa " + query);
                writer.flush();
                writer.close();
                os.close();
                // getOutputStream has already opened the connection, so the request is under way
                // before this call.
                conn.connect();
            } catch (IOException e1) {
                e1.printStackTrace();
                // The "exception" marker is not JSON, so onPostExecute shows the failure toast.
                return "exception";
            }

            try {
                // Reading the status sends the written body and waits for the reply, within
                // READ_TIMEOUT.
                int response_code = conn.getResponseCode();

//          Check if application got any response from server
                if (response_code == HttpURLConnection.HTTP_OK) {

//              Reading data from server
                    InputStream input = conn.getInputStream();
                    // ISO-8859-1 turns each byte into one character.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, "iso-8859-1"));
                    StringBuilder result = new StringBuilder();
                    String line;
                    // readLine strips line breaks, so the body is joined into one string. JSON
                    // parsing is unaffected because newlines there are only whitespace.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    reader.close();
                    input.close();
                    conn.disconnect();

                    return result.toString();
                } else {

//              Response code is not OK
                    return "unsuccessful";
                }

            } catch (IOException e) {

                e.printStackTrace();
                return "exception";


            }

        }

        @Override
        protected void onPostExecute(String result) {

//      Dismiss the progress dialog after receiving background process from server
            if (pdLoading.isShowing()) {
                pdLoading.dismiss();
            }

            pieChart=findViewById(R.id.piechart);

            Log.e(TAG, "Response from url: " + result);

            try
            {

                // The reply must be a JSON object with an int "success"; any other text, including
                // the "exception" and "unsuccessful" markers, shows "Mark Not Fetched".
                JSONObject jsonrootobj = new JSONObject(result);

                // getInt throws JSONException when "success" is missing or not numeric, which
                // lands in the catch below.
                int success = jsonrootobj.getInt("success");

                if (success == 1){
                    // Success
                    Log.d("MARK Success", jsonrootobj.toString());
                    // A missing "mark_info" array throws here, and the list, totals and chart stay
                    // unset.
                    JSONArray jsonarray_mark = jsonrootobj.getJSONArray("mark_info");

                    xVal=new ArrayList<String>();
                     yVal=new ArrayList<Entry>();


//        Iterating the jsonarray and adding into mark list

                    for (int i = 0; i < jsonarray_mark.length(); i++) {

                        JSONObject jsonobject_mark  = jsonarray_mark.getJSONObject(i);


                        // Row numbers are 1-based positions in the reply, not values from the
                        // server.
                        String sub_id = String.valueOf(i + 1);
                        String subject = jsonobject_mark.getString("subject");
                        // getString throws when a row lacks "subject" or "mark". Rows parsed
                        // before it stay in markList, but the adapter is never set.
                        String mark = jsonobject_mark.getString("mark");

                        // An empty mark, or one that is not a number such as an absence code,
                        // adds nothing to the total but still counts as a subject in the average,
                        // and shows as a 0 slice value.
                        float mark_value = 0f;
                        if(!mark.equals("")){
                            try {
                                mark_value = Float.parseFloat(mark);
                            } catch (NumberFormatException e) {
                                mark_value = 0f;
                            }
                            // Example: marks "40", "", "AB" and "60" give tom = 40 + 0 + 60 =
                            // 100.0.
                            tom=tom+mark_value;
                        }

                        pieChart.invalidate();
                        xVal.add(subject);
                        // The slice value is the parsed mark, and index i links it to the subject
                        // label.
                        yVal.add(new Entry(mark_value,i));

                        HashMap<String, String> Markdetails = new HashMap<>();

                        Markdetails.put("subjectID",sub_id);
                        Markdetails.put("subject", subject);
                        Markdetails.put("mark", mark);

                        markList.add(Markdetails);
                    }

                    // tom is a Float, so the text reads like "Total Mark : 100.0".
                    tv_tot_mark.setText("Total Mark : "+tom);

                    // Float-by-int division. With the four rows above, avm = 100.0 / 4 = 25.0. An
                    // empty array gives 0f / 0, which is NaN.
                    avm=tom/(jsonarray_mark.length())  ;
                    tv_avg_mark.setText("Average : "+avm);

                    View header = getLayoutInflater().inflate(R.layout.header_list_mark, null);
                    // Added before setAdapter, the order older platform versions require for
                    // ListView headers.
                    lv_mark.addHeaderView(header);

                    // The key array and the id array pair up by position: subjectID goes to
                    // tv_exam_id, subject to tv_exam_name and mark to tv_exam_date.
                    ListAdapter adapter = new SimpleAdapter(PViewMark2.this, markList, R.layout.exam_list_item,
                            new String[]{"subjectID", "subject", "mark"}, new int[]{R.id.tv_exam_id,
                            R.id.tv_exam_name, R.id.tv_exam_date});

                    lv_mark.setAdapter(adapter);

                    // Below Lollipop the chart container keeps the GONE state set in onCreate.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

//      Create piechart
                        if(tom!=0) {
                            ll_chart.setVisibility(View.VISIBLE);
                            PieDataSet dataset = new PieDataSet(yVal, "");
                            dataset.setValueTextColor(getResources().getColor(R.color.deeppurple));
                            dataset.setValueTextSize(11);
                            PieData data = new PieData(xVal, dataset);
                            // Combined with setUsePercentValues(true), each slice is labelled with
                            // its share of the sum. For example, 40 and 60 show as 40% and 60%.
                            data.setValueFormatter(new PercentFormatter());

                            data.setValueTextColor(getResources().getColor(R.color.deeppurple));
                            pieChart.setData(data);
                            pieChart.setDrawHoleEnabled(false);
                            pieChart.setUsePercentValues(true);
                            // Colours are set after the data is attached; they take effect because
                            // the chart draws again when animateXY runs.
                            dataset.setColors(ColorTemplate.VORDIPLOM_COLORS);
                            pieChart.animateXY(1400, 1400);
                            pieChart.setDescription("");
                            pieChart.setDescriptionColor(getResources().getColor(R.color.app_text));
                            pieChart.setDrawHoleEnabled(false);
                            pieChart.setHoleColor(R.color.statusbartheme);


                            Log.e("present_pe===", "" + present_pe);
                            Log.e("absent_pe===", "" + absent_pe);
                            Log.e("total_p===", "" + total_p);
                            Log.e("total_a===", "" + total_a);
                            Log.e("xVal===", "" + xVal);
                            Log.e("yVal===", "" + yVal);
                        }
                        else
                        {
                            ll_chart.setVisibility(View.GONE);
                        }
                    }

                }
                else
                {

                    // Reached for any integer success value other than 1.
                    Toast.makeText(PViewMark2.this, "Mark Not Fetched", Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                // Covers both unparseable replies and missing keys inside the mark rows.
                Log.d(TAG, "vvvvvvvvvvvv");
                Toast.makeText(PViewMark2.this, "Mark Not Fetched", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }

    }

}
