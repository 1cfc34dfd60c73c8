/*
 * Binds each home-screen button to start its screen. Two of the buttons also copy the current text
 * of an EditText into a named extra when clicked.
 */
package hari.app.safases;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: opens each screen; the exam marks and students screens take the id typed above
 * their button.
 */
public class P_homeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_home);
        getSupportActionBar().setTitle("Home");
        // The short form passes a null extra, so no EditText is looked up for these three buttons.
        open(R.id.btn_fee, P_View_Fee1.class);
        open(R.id.btn_att_report, att_report_percentage_mentor.class);
        open(R.id.btn_add_group, AddGroupActivity.class);
        open(R.id.btn_marks, PViewMark2.class, R.id.et_exam_id, "oo");
        open(R.id.btn_students, student_report.class, R.id.et_section_id, "sectionID");
    }

    private void open(int button, final Class<?> screen) {
        open(button, screen, 0, null);
    }

    /**
     * The field is read inside onClick, so it picks up whatever was typed just before the tap, not
     * the text present at setup. field is used only when extra is non-null, which is why 0 is
     * harmless in the short form.
     */
    private void open(int button, final Class<?> screen, final int field, final String extra) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(P_homeActivity.this, screen);
                if (extra != null) {
                    intent.putExtra(extra, ((EditText) findViewById(field)).getText().toString());
                }
                startActivity(intent);
            }
        });
    }
}
