/*
 * Sends a new group name typed by the user to a server endpoint. A button click checks
 * connectivity, reads the text field, rejects an empty name and then starts an AsyncTask.
 * onPreExecute shows a progress dialog, doInBackground POSTs the name as a form-encoded "group"
 * parameter and reads the reply, and onPostExecute dismisses the dialog and reports the outcome.
 * The field group carries the name from the click handler to the background thread, and pdLoading
 * carries the dialog from onPreExecute to onPostExecute.
 */
package hari.app.safases;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class AddGroupActivity extends AppCompatActivity {

    private final static phppath path = new phppath();
    /**
     * Built once at class load by appending this path to the base url held by phppath.
     */
    private final static String url_group = path.url + "prisma/index.php/data/add_group";

    TextInputEditText tv_group;
    Button btn_group;

    /**
     * Written on the UI thread just before execute() and read later in doInBackground.
     */
    String group;

    private String TAG = AddGroupActivity.class.getSimpleName();
    private ProgressDialog pdLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        btn_group = findViewById(R.id.btn_group);
        tv_group = findViewById(R.id.tv_group);

        getSupportActionBar().setTitle("Add Group");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These Window colour setters exist only from API 21, so older devices keep their default
        // bar colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setNavigationBarColor(this.getResources().getColor(R.color.statusbartheme));
            window.setStatusBarColor(this.getResources().getColor(R.color.statusbartheme));
        }
        btn_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null when there is no active network, so the
                    // null check comes before the isConnectedOrConnecting call.
                    boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                    if (!isConnected) {
                        Toast.makeText(getApplicationContext(), "Please connect to Network", Toast.LENGTH_SHORT).show();
                    } else {
                        group = tv_group.getText().toString();
                        // Only an exactly empty string is rejected, so a name made only of spaces
                        // is still sent.
                        if (group.equals("")) {
                            tv_group.setError("Please provide name for group");
                        } else {
                            new AsyncAddGroup().execute();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The execute() parameters are ignored; the result string is the server reply, or "exception"
     * or "unsuccessful" when the request fails.
     */
    private class AsyncAddGroup extends AsyncTask<String, String, String> {
        HttpURLConnection conn;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading = new ProgressDialog(AddGroupActivity.this);
            pdLoading.setMessage("\tPlease Wait..");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "exception";
            try {
                URL url = new URL(url_group);
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");

                // setDoOutput to true as the group name is sent in the request body
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // Uri.Builder percent-encodes the value, so "my team" is written to the body as
                // "group=my%20team".
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("group", group);

                String query = builder.build().getEncodedQuery();
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                Log.e(TAG, "++++++++++++++++++ ");
                Log.e(TAG, "url " + url);
                Log.e(TAG, "paraa " + query);
                writer.flush();
                writer.close();
                os.close();
                conn.connect();
            } catch (IOException e1) {
                e1.printStackTrace();
                // An I/O failure while opening the connection or writing the body returns here,
                // before any response is read.
                return "exception";
            }

            try {
                // This call blocks until the server answers, or until READ_TIMEOUT runs out.
                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {
                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, "iso-8859-1"));
                    StringBuilder result2 = new StringBuilder();
                    String line;

                    // Lines are joined with no separator, so a reply of "success" followed by a
                    // newline still becomes exactly "success".
                    while ((line = reader.readLine()) != null) {
                        result2.append(line);
                    }

                    // Pass data to onPostExecute method
                    result = result2.toString();
                    reader.close();
                    input.close();
                    conn.disconnect();

                } else {
                    // Any status other than 200 ends up as the "Try Again..." toast in
                    // onPostExecute.
                    result = "unsuccessful";
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including after an IOException.
                conn.disconnect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e(TAG, "Response from url: " + result);
            if (pdLoading.isShowing()){
                pdLoading.dismiss();
            }
            // this method will be running on UI thread
            if (result.equals("success")) {
                // The field is cleared only on success, so after a failure the name stays in place
                // for another try.
                tv_group.setText("");
                Toast.makeText(AddGroupActivity.this, result, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AddGroupActivity.this, "Try Again...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both values are in milliseconds: 10 seconds to connect and 15 seconds to wait for the
     * response.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
}
