/*
 * Loads the students of one section from the server and lists them. Tapping a row opens an edit
 * screen for that student, and a button opens an add screen. onCreate and each swipe-to-refresh
 * start an AsyncStudents task. The task POSTs the section ID from the launching intent and returns
 * the response body, or the text "exception" or "unsuccessful" on failure. onPostExecute runs on
 * the UI thread: it clears ph_cat_list, fills it from the JSON array and binds it through
 * students_report_array_adapter, or shows a single "Result not found" row when the array is empty.
 * Text that is not a JSON array ends in a toast showing the parse error.
 */
package hari.app.safases;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class student_report extends AppCompatActivity {

    /**
     * HttpURLConnection takes these in milliseconds: 10 s to connect and 15 s for each read.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    int type;
    Intent intent;
    ListView ph_listview;

    Dialog dialog;
    Context context;
    int cid;
    String[] suggession;
    View temp_v;
    /**
     * Holds one two-element list per parsed student, phone at index 0 and studentID as text at
     * index 1, added in onPostExecute at the student's position in the response.
     */
    ArrayList<List<String>> phdet=new ArrayList<List<String>>();
    LayoutInflater inflater;
    SearchView search;
    SearchView search_a;
    SearchView suggest_search;
    LinearLayout advance_search;
    AutoCompleteTextView autoCompleteTextView;
    String  district_str="";
    /**
     * Holds the rows shown in the list. The same list object backs studentsAdapter, and the item
     * click listener indexes into it by position, so both must stay in step.
     */
    List ph_cat_list =new ArrayList<>() ;
    students_report_array_adapter studentsAdapter;
    PopupWindow popupWindow;
    InputMethodManager imm;
    SwipeRefreshLayout swipeLayout;
    Button send;
    students_report_list lastStudent;
    String search_query;
    CheckBox select_all;
    String search_i="",district="";
    String message_str="";
    LinearLayout hlist,phdetl;
    List<String> hid;
    View view;
    private ProgressDialog pdLoading;
    private ProgressDialog progress;
    String phlist="[";
    int stype,selected_stud_count=0;
    ArrayList<String> checked_phone_list=new ArrayList<>();
    String posturl="";
    private String TAG = getClass().getSimpleName();
    /**
     * path.url is put in front of posturl to form the full request URL.
     */
    phppath path=new phppath();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_report);
        Button add_student=findViewById(R.id.add_student);
        add_student.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Add_student.class);
                // The add screen gets the same sectionID extra that this activity was started
                // with, which is also the value sent in the request.
                intent.putExtra("sectionID",getIntent().getStringExtra("sectionID"));
                startActivity(intent);

            }
        });
        intent=getIntent();
        context =this;
        ph_listview=findViewById(R.id.hlist);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // type falls back to 1 and cid to 2 when the launching intent lacks these extras.
        type= getIntent().getIntExtra("type", 1);
        cid= getIntent().getIntExtra("cid", 2);

        getSupportActionBar().setTitle("Report");
        swipeLayout=findViewById(R.id.sc);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_theme)));
        // The status and navigation bar colour setters exist only from API 21, so they are called
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.statusbartheme));
            window.setStatusBarColor(getResources().getColor(R.color.statusbartheme));
        }
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                stype=0;
                // A new task is created for every refresh because an AsyncTask instance can be
                // executed only once.
                new AsyncStudents(getApplicationContext()).execute("");
            }
        });
        hid=new ArrayList<>();
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setIndeterminate(false);
        progress.setCancelable(true);
        ph_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // pull-to-refresh only while the list is scrolled to the top
                if (firstVisibleItem == 0)
                    swipeLayout.setEnabled(true);
                else
                    swipeLayout.setEnabled(false);
            }
        });
        inflater = LayoutInflater.from(this);
        try {
            // The first load is not started by a swipe, so the spinner is turned on here by hand.
            // onPostExecute turns it off.
            swipeLayout.setRefreshing(true);
            stype=0;
            new AsyncStudents(getApplicationContext()).execute("");

        }
        catch(Exception e){

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Fetches the section's students on a background thread and rebuilds the list on the UI
     * thread. It reads intent, path and the list fields of the enclosing activity.
     */
    class AsyncStudents extends AsyncTask<String, String, String> {
        JSONObject currentJson;
        ArrayList<String> phoneNumbers = new ArrayList<String>();
        ImageButton call,message;
        ImageView image;
        String g;
        Context my;
        AsyncStudents(Context context) {
            my = context;
        }
        TextView name,phno,place1,place2;
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn;
            try {
                posturl = "prisma/index.php/data/get_student_by_sectionID";
                URL url = new URL(path.url+posturl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);



                // The section ID goes as a form-encoded body such as section_ID=12. If the extra
                // is missing, string concatenation sends the literal text "null".
                Uri.Builder builder = new Uri.Builder().appendQueryParameter("section_ID", "" + intent.getStringExtra("sectionID"));
                String query = builder.build().getEncodedQuery();
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                conn.connect();

            } catch (IOException e1) {
                // An I/O failure while opening or writing returns "exception". onPostExecute
                // cannot parse that as JSON, so it ends in the error toast.
                e1.printStackTrace();
                return "exception";
            }

            try {

                // getResponseCode sends the request and reads the status. Only a 200 reply has its
                // body read.
                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {

                    // Read data sent from server
                    Log.e(TAG, "HTTP OKKKKKKK--" + response_code);
                    InputStream input = conn.getInputStream();
                    // Each byte is decoded as one ISO-8859-1 character. readLine drops line
                    // breaks, so the lines are joined with nothing between them; JSON tolerates
                    // this because raw line breaks there can only be whitespace between tokens.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, "iso-8859-1"));
                    StringBuilder result = new StringBuilder();
                    String line;

                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }

                    // Pass data to onPostExecute method
                    reader.close();
                    input.close();
                    conn.disconnect();
                    return result.toString();

                } else {
                    Log.e(TAG, "HTTP NOT OKKKKKKK--" + response_code);
                    // Any non-200 status takes the same toast path as an I/O failure, through the
                    // "unsuccessful" text.
                    return "unsuccessful";
                }

            } catch (IOException e) {
                e.printStackTrace();
                return "exception";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Clearing first means a failed or empty load leaves none of the previous rows behind.
            ph_cat_list.clear();
            swipeLayout.setRefreshing(false);
            try {
                JSONArray students=new JSONArray(result);

                for(int k=0;k<students.length();k++) {
                    currentJson=students.getJSONObject(k);
                    List<String> contacts = new ArrayList<>();
                    // getString and getInt throw JSONException when a key is missing, so one bad
                    // record stops the loop. Rows added before it stay in ph_cat_list, and the
                    // catch refreshes the existing adapter, if any, so that it shows them.
                    lastStudent=new students_report_list(currentJson.getString("name"),  currentJson.getString("parentID"),  currentJson.getString("registerNO"),  currentJson.getString("roll"),currentJson.getString("phone"),currentJson.getString("state"),currentJson.getInt("studentID"));
                    ph_cat_list.add(lastStudent  );
                    contacts.add(0,currentJson.getString("phone"));
                    contacts.add(1,currentJson.getString("studentID"));
                    phdet.add(k,contacts);
                    phoneNumbers.add(k, currentJson.getString("phone"));
                }   studentsAdapter=new students_report_array_adapter(getApplicationContext(),R.layout.student_det_report_inflate,ph_cat_list);
                ph_listview.setAdapter(studentsAdapter);
                ph_listview.setClickable(true);
                ph_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                       // position indexes straight into ph_cat_list because the adapter shows that
                       // list in order.
                       students_report_list student = (students_report_list) ph_cat_list.get(position);
                        Intent intent = new Intent(getApplicationContext(),edit_student.class);

                        intent.putExtra("name",student.getName());
                        intent.putExtra("pname",student.getPname());
                        intent.putExtra("phno",student.getPhno());
                        intent.putExtra("regno",student.getRegno());
                        intent.putExtra("roll",student.getRollno());
                        intent.putExtra("admno",student.getAdmno());
                        // The id is sent as a string extra, built by concatenation from the int.
                        intent.putExtra("id",""+student.getId());
                        startActivity(intent);
                    }
                });
                // This check runs after the real adapter is set. For a result of "[]", length is
                // 0, so a one-row "Result not found" adapter replaces it and clicks are turned
                // off. That keeps the click listener from indexing into the empty list.
                if (students.length()<=0) {
                    ArrayAdapter adapter = new
                            ArrayAdapter<String>(getApplicationContext(),
                            R.layout.no_result_found, new String[]{"Result not found"});

                    ph_listview.setAdapter(adapter);
                    ph_listview.setOnItemClickListener(null);
                    ph_listview.setClickable(false);
                }
            }
            catch(JSONException e){
                // The list was cleared above, so the adapter that shows it is told of the change.
                if (studentsAdapter != null) studentsAdapter.notifyDataSetChanged();
                // For "exception" or "unsuccessful", the JSONArray constructor fails at the first
                // character, and the toast shows that exception's text.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }
            // Only the exact text "[]" matches. An array with spaces inside it is not caught here.
            if (result.equals("[]")) {
                view=inflater.inflate(R.layout.no_result_found_inflate, null);
            }
            progress.dismiss();

        }}}
