/*
 * Binds each student-report item to a newly inflated row showing name, parent name, register,
 * admission and roll numbers and phone. Each row view gets the student's id as its view id.
 * getView inflates a new row on every call and ignores convertView, so no view is reused.
 */
package hari.app.safases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class students_report_array_adapter extends ArrayAdapter<students_report_list>{
    private LayoutInflater inflater;
    private Context context;
    List objects;
    students_report_list hlist;
    String phone;
    int hid;
    private int resource;

    public students_report_array_adapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.inflater = LayoutInflater.from(context);
        this.context=context;
        this.objects=objects;
    }


    public View getView(int position, View convertView, ViewGroup parent)
    {

        LinearLayout loadDataView;
        // The layout passed as resource must have a LinearLayout root and the six TextView ids
        // looked up below, or the cast or a setText call fails.
        loadDataView = ( LinearLayout)inflater.inflate(this.resource, null);

        hlist = getItem(position);
        TextView name = loadDataView.findViewById(R.id.name);
        name.setText(hlist.getName());
        TextView pname = loadDataView.findViewById(R.id.pname );
        pname.setText(hlist.getPname());
        TextView regno = loadDataView.findViewById(R.id.registerno);
        regno.setText(hlist.getRegno());
        TextView admno = loadDataView.findViewById(R.id.admno);
        admno.setText(hlist.getAdmno());
        TextView roll = loadDataView.findViewById(R.id.roll);
        // getRollno and the other getters feed setText as text, so each must return a string
        // rather than an int resource id.
        roll.setText(hlist.getRollno());
        TextView phno = loadDataView.findViewById(R.id.phno);
        phno.setText(hlist.getPhno());

        hid=hlist.getId();
        // The student's id becomes the row's view id, and the same value is kept in the hid field.
        loadDataView.setId(hid);
        return loadDataView;
    }
    static class ViewHolder {
        protected TextView textView;
        protected CheckBox checkBox;

    }

}
