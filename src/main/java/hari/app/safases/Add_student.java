/*
 * Collects a student's details from a form and POSTs them to the server's add_student endpoint on
 * a background task. The click handler checks for a network and a non-empty name. It then builds a
 * URL-encoded body that starts with params(), appends the six form fields, and hands the body to
 * AsyncSaveStudent. The task shows a blocking progress dialog, writes the body, and returns either
 * the reply text or a marker string. Back on the main thread, only a reply of exactly "success"
 * calls saved() and toasts it. edit_student reuses this flow for editing by changing url_student,
 * params() and saved().
 */
package hari.app.safases;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Adds a student to the section whose "sectionID" extra opened this screen; edit_student reuses the
 * form to change a student.
 */
public class Add_student extends AppCompatActivity {

    /**
     * Created once when the class is first loaded, so the "phppath.url" system property must
     * already be set by then. Being static, this one instance and any change to its url are shared
     * by every Add_student and edit_student screen.
     */
    final static phppath path = new phppath();
    /**
     * The URL is built from this field only when the request runs, so edit_student can replace it
     * after super.onCreate and still have its own endpoint used.
     */
    String url_student = path.url + "prisma/index.php/data/add_student";

    TextInputEditText tv_name, tv_pname, tv_regno, tv_roll, tv_phno, tv_state;
    Button btn_student;

    /**
     * Created in onPreExecute and dismissed in onPostExecute; it is non-cancelable, so back does
     * not close it while the request runs.
     */
    private ProgressDialog pdLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        tv_name = findViewById(R.id.tv_name);
        tv_pname = findViewById(R.id.tv_pname);
        tv_regno = findViewById(R.id.tv_regno);
        tv_roll = findViewById(R.id.tv_roll);
        tv_phno = findViewById(R.id.tv_phno);
        tv_state = findViewById(R.id.tv_state);
        btn_student = findViewById(R.id.btn_student);

        getSupportActionBar().setTitle("Add Student");

        btn_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on each click, so a lost connection is reported before any body is
                // built; a null active network means there is none at all.
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                    Toast.makeText(getApplicationContext(), "Please connect to Network", Toast.LENGTH_SHORT).show();
                } else if (tv_name.getText().toString().equals("")) {
                    tv_name.setError("Please provide name for student");
                } else {
                    // params() supplies the first key. For sectionID 2, name "Dev Nair" and roll
                    // 4, the body begins "sectionID=2&name=Dev%20Nair", and empty fields are still
                    // sent as keys such as "parentID=".
                    String query = params()
                            .appendQueryParameter("name", tv_name.getText().toString())
                            .appendQueryParameter("parentID", tv_pname.getText().toString())
                            .appendQueryParameter("registerNO", tv_regno.getText().toString())
                            .appendQueryParameter("roll", tv_roll.getText().toString())
                            .appendQueryParameter("phone", tv_phno.getText().toString())
                            .appendQueryParameter("state", tv_state.getText().toString())
                            .build().getEncodedQuery();
                    // A new task is made per click because an AsyncTask can only be executed once.
                    new AsyncSaveStudent().execute(query);
                }
            }
        });
    }

    // The section the new student joins.
    Uri.Builder params() {
        // Returns a fresh builder on each call, so the click handler can append the form fields
        // after this first key.
        return new Uri.Builder().appendQueryParameter("sectionID", getIntent().getStringExtra("sectionID"));
    }

    // After a save the form is cleared for the next student.
    void saved() {
        // Blanks all six fields, including the name, so pressing save again without typing trips
        // the empty-name check instead of sending the same student twice.
        for (TextInputEditText field : new TextInputEditText[]{tv_name, tv_pname, tv_regno, tv_roll, tv_phno, tv_state}) {
            field.setText("");
        }
    }

    /**
     * Takes the encoded body as its only argument. It yields the reply text, "unsuccessful" for a
     * non-200 status, or "exception" for an I/O failure.
     */
    private class AsyncSaveStudent extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading = new ProgressDialog(Add_student.this);
            pdLoading.setMessage("\tPlease Wait..");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... query) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url_student).openConnection();
                conn.setReadTimeout(AddGroupActivity.READ_TIMEOUT);
                conn.setConnectTimeout(AddGroupActivity.CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // The body is written and closed before getResponseCode, because asking for the
                // status sends the request.
                Writer writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                writer.write(query[0]);
                writer.close();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "unsuccessful";
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "iso-8859-1"));
                StringBuilder result = new StringBuilder();
                // readLine drops line breaks and the lines are joined without them, so a reply of
                // "success" followed by a newline still becomes exactly "success".
                for (String line; (line = reader.readLine()) != null; ) {
                    result.append(line);
                }
                reader.close();
                conn.disconnect();
                return result.toString();
            } catch (IOException e) {
                e.printStackTrace();
                return "exception";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (pdLoading.isShowing()) {
                pdLoading.dismiss();
            }
            // Any other reply, including the "unsuccessful" and "exception" markers, leaves the
            // form as typed so the user can retry.
            if (result.equals("success")) {
                saved();
                Toast.makeText(Add_student.this, result, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Add_student.this, "Try Again...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
