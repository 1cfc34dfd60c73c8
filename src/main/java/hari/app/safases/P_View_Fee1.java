/*
 * Lists a student's fee invoices with their payment state, and opens a detail screen for paid or
 * partially paid ones. onCreate binds the list and starts AsyncFee1. The task shows a blocking
 * dialog, POSTs the "u_id" entry from "logg_pref" as st_id, and returns the body or an
 * "exception"/"unsuccessful" marker. onPostExecute parses the JSON into FeeList rows, turns the
 * numeric paidstatus into a label and sets the adapter. It also installs a click listener that
 * starts P_view_fee2 with extras taken from the clicked row's text views. A success of 0 or an
 * unparseable reply closes this screen.
 */
package hari.app.safases;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class P_View_Fee1 extends AppCompatActivity {

    /**
     * Shared across loop iterations, so a row whose paidstatus is not 0, 1 or 2 keeps the previous
     * row's label, or null for the first row.
     */
    public String pay_status;
    public String st_id;
    public ListView lv_fee_type;
    /**
     * FeeList rows carry the keys sl, invoiceID, feetype, amount, discount, date and pay_status.
     */
    ArrayList<HashMap<String, String>> FeeList,FeeDetails;
    private ProgressDialog pdLoading;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private static final phppath path=new phppath();
    private String TAG = P_View_Fee1.class.getSimpleName();
    /**
     * Built once when the class loads from path.url plus the script name.
     */
    private static final String url_fee = path.url+"app_p_fee1.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p__view__fee1);

        lv_fee_type=findViewById(R.id.lv_fee_type);
        FeeList=new ArrayList<>();
        FeeDetails=new ArrayList<>();

        getSupportActionBar().setTitle("Fee List");
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.actionbar_theme));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.statusbartheme));
            window.setStatusBarColor(getResources().getColor(R.color.statusbartheme));
        }
        // Each onCreate starts a new request, so recreating the activity fetches again.
        new AsyncFee1().execute();

    }
    private class AsyncFee1 extends AsyncTask<String, String, String> {

        HttpURLConnection conn;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading = new ProgressDialog(P_View_Fee1.this);
            pdLoading.setMessage("\tPlease Wait..");
            pdLoading.setCancelable(false);
            // Not cancelable, so the list cannot be touched until onPostExecute dismisses it.
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            SharedPreferences preferences = getApplicationContext().getSharedPreferences("logg_pref", MODE_PRIVATE);
            // Null when the login preference was never stored.
            st_id = preferences.getString("u_id", null);

            try {
                // Enter URL address where your PHP file resides
                URL url = new URL(url_fee);
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");

                conn.setDoInput(true);
                // setDoOutput(true) must be set before getOutputStream writes the POST body.
                conn.setDoOutput(true);

//          Building POST parameters
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("st_id", st_id);


                // Produces a one-field form body, st_id=<id>, with the value percent-encoded.
                String query = builder.build().getEncodedQuery();

//          Opening OutputStream
                OutputStream os = conn.getOutputStream();

//          Write parameters to request body
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                Log.e(TAG,"++++++++++++++++++ ");
                Log.e(TAG,"url " + url);
                Log.e(TAG,"paraa " + query);
                writer.flush();
                writer.close();
                os.close();
                conn.connect();
            } catch (IOException e1) {
                e1.printStackTrace();
                // The marker is not JSON, so parsing it fails and the screen closes.
                return "exception";
            }

            try {
                // Sends the body and waits for the status, within READ_TIMEOUT.
                int response_code = conn.getResponseCode();

//          Check if application got any response from server
                if (response_code == HttpURLConnection.HTTP_OK) {

//              Reading data from server
                    InputStream input = conn.getInputStream();
                    // Each byte becomes one character; readLine below drops the line breaks
                    // between the parts of the body.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, "iso-8859-1"));
                    StringBuilder result = new StringBuilder();
                    String line;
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

            Log.e(TAG, "Response from url: " + result);

            try
            {

                JSONObject jsonrootobj = new JSONObject(result);

                // Throws when "success" is absent or non-numeric, which goes to the catch and
                // closes the screen.
                int success = jsonrootobj.getInt("success");

                if (success == 1){
                    // Success
                    Log.d("FEE Success", jsonrootobj.toString());
                    // Only success == 1 reaches this; a missing "fee_info" array throws and closes
                    // the screen.
                    JSONArray jsonarray_fee = jsonrootobj.getJSONArray("fee_info");

                    for (int j = 0; j < jsonarray_fee.length(); j++) {
                        JSONObject jsonobject_fee = jsonarray_fee.getJSONObject(j);

                        // 1-based display number, taken from the position in the reply.
                        String sl = String.valueOf(j + 1);
                        String invoiceID = jsonobject_fee.getString("invoiceID");
                        String feetype = jsonobject_fee.getString("feetype");
                        String amount = jsonobject_fee.getString("amount");
                         String discount = jsonobject_fee.getString("discount");
                        String date = jsonobject_fee.getString("date");
                        // getInt accepts a JSON number or a numeric string; anything else throws
                        // and aborts the whole list.
                        String paidstatus = String.valueOf(jsonobject_fee.getInt("paidstatus"));

                        // 0 maps to "Not Paid", 1 to "Partially Paid" and 2 to "Paid". These
                        // labels are the exact strings the click listener compares against.
                        if (paidstatus.equals("0")) {

                            pay_status = "Not Paid";
                        } else if (paidstatus.equals("1")) {

                            pay_status = "Partially Paid";
                        } else if (paidstatus.equals("2")) {

                            pay_status = "Paid";
                        }

                        HashMap<String, String> FeeDetails = new HashMap<>();

                        FeeDetails.put("sl",sl);
                        FeeDetails.put("invoiceID", invoiceID);
                        FeeDetails.put("feetype", feetype);
                        FeeDetails.put("amount", amount);
                         FeeDetails.put("discount", discount);
                        FeeDetails.put("date", date);
                        FeeDetails.put("pay_status", pay_status);

                        FeeList.add(FeeDetails);
                    }

                    // Added before setAdapter, the order older platform versions require for
                    // headers.
                    View header = getLayoutInflater().inflate(R.layout.header_list_invo, null);
                    lv_fee_type.addHeaderView(header);

                    // discount is stored in each row but has no view in this mapping, so it is not
                    // shown.
                    ListAdapter adapter = new SimpleAdapter(P_View_Fee1.this, FeeList, R.layout.fee_list_item,
                            new String[]{"sl","invoiceID", "feetype", "amount","date", "pay_status"},
                            new int[]{R.id.tv_invo_sl,R.id.tv_invo_id, R.id.tv_invo_feetype, R.id.tv_invo_amount,R.id.tv_invo_date, R.id.tv_invo_pay_stat});

                    lv_fee_type.setAdapter(adapter);

                    lv_fee_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                            TextView tv_invo_id = view.findViewById(R.id.tv_invo_id);
                            TextView tv_invo_pay_stat = view.findViewById(R.id.tv_invo_pay_stat);
                            TextView tv_invo_amount = view.findViewById(R.id.tv_invo_amount);

                            String id_text =tv_invo_id.getText().toString().trim();
                            String paystat_text =tv_invo_pay_stat.getText().toString().trim();
                            String amount_text =tv_invo_amount.getText().toString().trim();

                            // Only these two labels open the detail screen. Example: a row with
                            // paidstatus 1 shows "Partially Paid" and navigates.
                            if (paystat_text.equals("Paid") || paystat_text.equals("Partially Paid")) {

                                Log.v("textview1",tv_invo_id.getText().toString().trim());
                                Log.v("textview2",tv_invo_pay_stat.getText().toString().trim());
                                Log.v("textview3",tv_invo_amount.getText().toString().trim());

                                // The extras carry the displayed invoice id as "oo", the status
                                // label as "pp" and the amount text as "qq", all trimmed.
                                Intent dIntent = new Intent(getApplicationContext(), P_view_fee2.class);
                                dIntent.putExtra("oo",id_text);
                                dIntent.putExtra("pp",paystat_text);
                                dIntent.putExtra("qq",amount_text);
                                startActivity(dIntent);
                            }
                            else if (paystat_text.equals("Not Paid")) {
                                // A row with any other text in the status view does nothing on
                                // click.
                                Toast.makeText(P_View_Fee1.this, "Fee not paid fully or partially", Toast.LENGTH_SHORT).show();
                            }

                        }
                    } );

                }

                else if (success == 0) {

                    Toast.makeText(P_View_Fee1.this, "Fee Not Fetched", Toast.LENGTH_SHORT).show();
                    // finish only marks the activity to close; the lines after it still run, so
                    // the home screen opens in its place.
                    finish();
                    Intent intent=new Intent(P_View_Fee1.this,P_homeActivity.class);
                    startActivity(intent);
                }

            } catch (JSONException e) {
                Log.d(TAG, "vvvvvvvvvvvv");
                Toast.makeText(P_View_Fee1.this, "Fee Not Fetched", Toast.LENGTH_SHORT).show();
                // Unlike success == 0, this path closes the screen without opening P_homeActivity.
                finish();

                e.printStackTrace();
            }

        }

    }

}
