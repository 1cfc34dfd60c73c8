package hari.app.safases;

import android.net.Uri;
import android.os.Bundle;

/**
 * Changes the student that student_report hands on (extras name, pname, phno, regno, roll, admno
 * and id), with the form of Add_student.
 */
public class edit_student extends Add_student {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url_student = path.url + "prisma/index.php/data/edit_student";
        getSupportActionBar().setTitle("Edit Student");
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_pname.setText(getIntent().getStringExtra("pname"));
        tv_regno.setText(getIntent().getStringExtra("regno"));
        tv_roll.setText(getIntent().getStringExtra("roll"));
        tv_phno.setText(getIntent().getStringExtra("phno"));
        tv_state.setText(getIntent().getStringExtra("admno"));
    }

    // The student to change, in place of a section.
    @Override
    Uri.Builder params() {
        return new Uri.Builder().appendQueryParameter("studentID", getIntent().getStringExtra("id"));
    }

    // The form keeps the saved values.
    @Override
    void saved() {
    }
}
