package hari.app.safases;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: opens the screens that need no input from another screen.
 */
public class P_homeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_home);
        getSupportActionBar().setTitle("Home");
        open(R.id.btn_fee, P_View_Fee1.class);
        open(R.id.btn_att_report, att_report_percentage_mentor.class);
        open(R.id.btn_add_group, AddGroupActivity.class);
    }

    private void open(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(P_homeActivity.this, screen));
            }
        });
    }
}
