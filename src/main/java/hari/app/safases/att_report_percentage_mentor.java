/*
 * Builds a mentor's attendance report screen, in which a from date, a to date and an hour spinner
 * feed one POST to the server, and the server's JSON array of students becomes the list rows and a
 * total-class line. onCreate starts with today as both dates and wires each date picker and the
 * spinner to store its choice in activity fields and then start a new AsyncAttReport. The task
 * reads those fields in the background and posts them as form data along with the user ID from
 * logg_pref. It hands the raw response text to onPostExecute, which rebuilds the list adapter on
 * the UI thread and closes the shared progress dialog. Every load sets a new adapter, so whichever
 * task finishes last decides what the list shows.
 */
package hari.app.safases;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows each mentored student's attendance count and percentage for a from/to date range and the
 * hour chosen in the spinner. It reloads whenever either date or the hour spinner changes.
 */
public class att_report_percentage_mentor extends AppCompatActivity {

    /**
     * Shows "Total class : " followed by the count the server sent, or 0 when the result is empty.
     */
    TextView totalclass;
    int type;
    String district;
    Context context;
    Intent intent;
    ListView ph_listview;
    View view,temp_v;
    LinearLayout advance_search;
    LayoutInflater inflater;
    InputMethodManager imm;
    ProgressDialog progress;
    private ProgressDialog pdLoading;
    Dialog dialog;
    String search_query;
    /**
     * Holds the most recently built row; onPostExecute overwrites it for each record.
     */
    students_report_list studentItem;
    students_report_array_adapter studentAdapter;
    SwipeRefreshLayout swipeLayout;

    int cid;
    String sel_hour;
    Spinner spn_hour,status_sp;
    private Button btn_date,btn_dateto;
    /**
     * dd, mm and yy are shared by both pickers and hold whichever date was set last. mth_yr and
     * mth_yrto keep the "MM-yyyy" text for the from and to ends, and fromDD and toDD keep each
     * end's day, which is never zero-padded.
     */
    public String dd,mm,yy,mth_yr,mth_yrto,fromDD,toDD;
    public Integer mYear, mMonth, mDay;

    ArrayList<List<String>> phdet = new ArrayList<>();

    String district_str = "";
    int status = 0;

    /**
     * Rows of students_report_list shown by studentAdapter; onPostExecute clears it and refills it
     * on each load.
     */
    List ph_cat_list = new ArrayList();

    AutoCompleteTextView autoCompleteTextView;
    String[] suggession;
    LinearLayout hlist,phdetl;
    PopupWindow pw;

    SearchView search,search_a,suggest_search;
    String search_i = "";

    int selected_stud_count=0;
    ArrayList<String> checked_phone_list = new ArrayList<>();
    String message_str = "";
    String phlist = "[";
    /**
     * Both timeouts are in milliseconds and are applied to every report request in doInBackground.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    String posturl = "";
    List<String> hid;
    CheckBox select_all;
    Button send;
    int stype;

    /**
     * Log tag taken from the runtime class's simple name.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * path.url is the base address that posturl is appended to when building the request URL.
     */
    phppath path = new phppath();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_att_report_percentage_mentor);
        spn_hour = findViewById(R.id.spn_hour);
        status_sp = findViewById(R.id.status);
        totalclass = findViewById(R.id.totalclass);

        getSupportActionBar().setTitle("Attendance Report (%)");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ColorDrawable colorDrawable
                = new ColorDrawable(this.getResources().getColor(R.color.actionbar_theme));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        spn_hour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the label of the chosen row before it is turned into a position below.
                sel_hour = String.valueOf(spn_hour.getItemAtPosition(i));
                if (!sel_hour.equals("Choose Hour")) {
                    // Any real choice replaces the label with its spinner position as text, e.g.
                    // the third entry becomes "2", which AsyncAttReport sends as the hour. The placeholder
                    // "Choose Hour" is kept as the literal label.
                    sel_hour = String.valueOf(i);
                }
                try {
                    // Shown before starting the load and dismissed in AsyncAttReport.onPostExecute.
                    progress.show();
                    new AsyncAttReport(getApplicationContext()).execute("");
                }catch (Exception e){}
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        intent = getIntent();
        context = this;

        btn_date = findViewById(R.id.btn_date);
        btn_dateto = findViewById(R.id.btn_dateto);
        final Date today = new Date();
        // Date.getDate returns the day of the month without padding, so the fifth gives "5".
        // getMonth counts from 0, hence the +1, and only the month is zero-padded to two digits.
        dd = String.valueOf(today.getDate());
        fromDD = dd;
        toDD = dd;
        Integer mm1 = today.getMonth()+1;
        if (mm1 <= 9){
            mm = "0"+mm1.toString();
        }else {
            mm = mm1.toString();
        }
        // The year comes from Calendar, while the day and month come from the Date object above.
        yy = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        mth_yr = mm+"-"+yy;
        mth_yrto = mm+"-"+yy;

        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setIndeterminate(false);
        progress.setCancelable(true);

        btn_date.setText(dd+"-"+mm+"-"+yy);
        btn_dateto.setText(dd+"-"+mm+"-"+yy);

        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(att_report_percentage_mentor.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Choosing day 5 of April (monthOfYear 3) gives dd "5" and mm "04", so
                        // mth_yr becomes "04-" followed by the year and the button shows "5-04-"
                        // followed by the year.
                        dd = String.valueOf(dayOfMonth);
                        Integer mm1 = monthOfYear+1;
                        if (mm1 <= 9){
                            mm = "0"+mm1.toString();
                        }else {
                            mm = mm1.toString();
                        }
                        yy = String.valueOf(year);
                        mth_yr = mm+"-"+yy;
                        // Only fromDD and mth_yr are kept per end; dd, mm and yy are overwritten
                        // by the to-picker too.
                        fromDD = dd;

                        btn_date.setText(dd+"-"+mm+"-"+yy);

                        try {
                            // Any exception from showing the dialog or starting the task is
                            // swallowed, so the report is simply not reloaded.
                            progress.show();
                            new AsyncAttReport(getApplicationContext()).execute("");
                        }catch (Exception e){}

                    }
                }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        btn_dateto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(att_report_percentage_mentor.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        dd = String.valueOf(dayOfMonth);
                        Integer mm1 = monthOfYear+1;
                        if (mm1 <= 9){
                            mm = "0"+mm1.toString();
                        }else {
                            mm = mm1.toString();
                        }
                        yy = String.valueOf(year);
                        // Mirrors the from-picker but writes only the to end's fields, leaving
                        // mth_yr and fromDD as they were.
                        mth_yrto = mm+"-"+yy;
                        toDD = dd;

                        btn_dateto.setText(dd+"-"+mm+"-"+yy);

                        try {
                            progress.show();
                            new AsyncAttReport(getApplicationContext()).execute("");
                        }catch (Exception e){}

                    }
                }, mYear, mMonth, mDay);
                dpd.show();
            }
        });

        //Fetch Data From Server
        try {
            // First load, with today as both ends and sel_hour not yet set by the spinner. No
            // progress dialog is shown for it, but its onPostExecute still calls dismiss.
            new AsyncAttReport(getApplicationContext()).execute("");
        }catch (Exception e){}

        ph_listview = findViewById(R.id.att_report);

        // Status and navigation bar colours can only be set from Lollipop on, so older devices
        // keep the theme's defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.statusbartheme));
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbartheme));
        }

        hid = new ArrayList();

        // This replaces the dialog built above. The listeners and AsyncAttReport read the field when they
        // run, so they show and dismiss this later instance.
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setIndeterminate(false);
        progress.setCancelable(true);

        /*
         * Create Layout Inflator Instance
         */
        inflater = LayoutInflater.from(this);

        try {
            stype = 0;
            // Starts another load with the same field values. Since each task replaces the adapter
            // on completion, the list shows the result of whichever task ends last.
            new AsyncAttReport(getApplicationContext()).execute("");
        }catch (Exception e){
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves like the back button and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Loads the attendance percentage report for the selected date range
     */

    class AsyncAttReport extends AsyncTask <String, String, String> {

        /**
         * The application context passed in by every caller, used here only for the error toast.
         */
        Context context;
        TextView name, phno, place1,place2;
        ImageButton call,message;
        String g;
        ImageView image;
        /**
         * Holds the record being parsed; after the loop it refers to the last record.
         */
        JSONObject currentRecord;
        ArrayList<String> checkedPhones = new ArrayList();

        /**
         * Every caller passes getApplicationContext(); the task reads the request values from the
         * outer activity's fields.
         */
        AsyncAttReport(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection con;
            try {
                // Endpoint path appended to path.url; it is stored in the activity field posturl.
                posturl = "prisma/index.php/data/get_att_report_by_teacherID_from_to";
                URL url = new URL(
                        path.url+posturl);

                con = (HttpURLConnection) url
                        .openConnection();
                con.setReadTimeout(READ_TIMEOUT);
                con.setConnectTimeout(CONNECTION_TIMEOUT);
                con.setRequestMethod("POST");
                con.setDoInput(true);
                con.setDoOutput(true);

                SharedPreferences shared_logg = getApplicationContext()
                        .getSharedPreferences("logg_pref",Context.MODE_PRIVATE);

                // mentorID is the logged-in "u_id" from logg_pref, sent as an empty string if none
                // is stored. The parameters are form-encoded into the POST body, not the URL.
                // hour is "Choose Hour", or "null" before the spinner's first selection, when no
                // hour is chosen.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("mentorID", "" +
                                shared_logg.getString("u_id",""))
                        .appendQueryParameter("from", ""+mth_yr)
                        .appendQueryParameter("to", ""+mth_yrto)
                        .appendQueryParameter("fromDD", ""+fromDD)
                        .appendQueryParameter("toDD", ""+toDD)
                        .appendQueryParameter("hour", ""+sel_hour);

                // getEncodedQuery joins the pairs as percent-encoded "name=value" text separated
                // by "&", which is written as the body.
                String parameter = builder.build().getEncodedQuery();

                // Opening the output stream sends the request headers; the body follows from the
                // writer.
                OutputStream os = con.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(parameter);
                // Logs the full URL and the request body, including mentorID, at error level on
                // every load.
                Log.e(TAG, "++++++++++++++++++ ");
                Log.e(TAG, "url " + url);
                Log.e(TAG, "paraa " + parameter);
                Log.e(TAG, "++++++++++++++++++ ");
                writer.flush();
                writer.close();
                os.close();

                con.connect();

            } catch (IOException e) {
                e.printStackTrace();
                // "exception" and "unsuccessful" are not JSON. onPostExecute's parse then throws,
                // and its catch empties the list and toasts the error.
                return "exception";
            }

            try {
                // Blocks until the server answers. Any status other than 200 is reported as
                // "unsuccessful" without reading the body.
                int response_code = con.getResponseCode();
                if (response_code == HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "HTTP OKKKKKKK--" + response_code);
                    InputStream input = con.getInputStream();
                    // Lines are appended with no separator, which keeps a JSON body intact because
                    // line breaks only fall between tokens.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, "iso-8859-1"));
                    StringBuilder result = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    reader.close();
                    input.close();
                    con.disconnect();
                    return result.toString();
                } else {
                    Log.e(TAG, "HTTP NOT OKKKKKKK--" + response_code);
                    return "unsuccessful";
                }

            } catch (IOException e) {
                e.printStackTrace();
                return "exception";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Cleared before parsing so that each load replaces the rows instead of adding to
            // them. If parsing fails partway, the rows built before the failure stay in the list.
            ph_cat_list.clear();
            Log.e("error",result);
            try {
                // Expects a top-level JSON array of objects with name, present, roll, percent,
                // studentID and totalclass.
                JSONArray records = new JSONArray(result);
                for (int i = 0; i < records.length(); i++) {
                    currentRecord = records.getJSONObject(i);

                    // Locale.US fixes the decimal separator as a dot, so Float.valueOf can parse
                    // the formatted text on any device locale.
                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    // Rounds to at most two decimals: "66.6667" formats to "66.67" and is shown as
                    // "66.67", while "50" formats to "50" and is shown as "50.0" because
                    // Float.toString always prints a decimal part.
                    float num1 = Float.parseFloat(currentRecord.getString("percent"));
                    Float percentage = Float.valueOf(df.format(num1));

                    // The two empty strings fill the third and sixth columns of the row, which
                    // this report leaves blank.
                    studentItem = new students_report_list(
                            currentRecord.getString("name"),
                            currentRecord.getString("present"),
                            "",
                            currentRecord.getString("roll"),
                            percentage.toString(),
                            "",
                            currentRecord.getInt("studentID"));
                    ph_cat_list.add(studentItem);
                    // Set inside the loop, so the label ends up with the last record's totalclass
                    // value.
                    totalclass.setText("Total class : "+currentRecord.getString("totalclass"));

                }

                // A new adapter is built on every load, including an empty one before the check
                // below.
                studentAdapter = new students_report_array_adapter(
                        getApplicationContext(), R.layout.student_att_report_percentage_mentor_inflate, ph_cat_list);
                ph_listview.setAdapter(studentAdapter);

                // An empty array replaces the student adapter with a single "Result not found" row
                // and resets the total to 0.
                if (records.length()<=0){
                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            getApplicationContext(), R.layout.no_result_found,new String[]{"Result not found"});

                    ph_listview.setAdapter(adapter);
                    totalclass.setText("Total class : 0");
                }
            } catch (JSONException e) {
                // The list was cleared above, so the adapter that shows it is told of the change.
                if (studentAdapter != null) studentAdapter.notifyDataSetChanged();
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            // Only the exact text "[]" matches here. The inflated layout is stored in the view
            // field, and nothing in this method adds it to the screen.
            if (result.equals("[]")){
                view = inflater.inflate(R.layout.no_result_found_inflate, null);
            }

            // Reached after success and after a JSONException alike, so the dialog opened by the
            // pickers or the spinner closes once this load is done.
            progress.dismiss();
        }
    }

}
