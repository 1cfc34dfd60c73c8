package hari.app.safases;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the invoice id, pay status and amount that P_View_Fee1 hands on as "oo", "pp" and "qq".
 */
public class P_view_fee2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_view_fee2);
        getSupportActionBar().setTitle("Invoice");
        ((TextView) findViewById(R.id.tv_invoice)).setText("Invoice : " + getIntent().getStringExtra("oo"));
        ((TextView) findViewById(R.id.tv_status)).setText("Status : " + getIntent().getStringExtra("pp"));
        ((TextView) findViewById(R.id.tv_amount)).setText("Amount : " + getIntent().getStringExtra("qq"));
    }
}
