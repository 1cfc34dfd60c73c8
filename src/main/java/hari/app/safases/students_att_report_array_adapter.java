/*
 * Binds each attendance-report item to a newly inflated row, filling five h fields and a date. An
 * h field whose text is "null" is shown as "-", while the date is shown as it is. Each row view
 * takes the item's id as its view id.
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

public class students_att_report_array_adapter extends ArrayAdapter<students_att_report_list>{
    private LayoutInflater inflater;
    private Context context;
    List objects;
    students_att_report_list hlist;
    String phone;
    int hid;
    private int resource;

    public students_att_report_array_adapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.inflater = LayoutInflater.from(context);
        this.context=context;
        this.objects=objects;
    }


    /**
     * Inflates a fresh row on every call and ignores convertView, so no view is ever reused. The
     * h-field reads all act on the current item, which getView stores in the hlist field.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {

        LinearLayout loadDataView;
        loadDataView = ( LinearLayout)inflater.inflate(this.resource, null);

        hlist = getItem(position);
        TextView h1 = loadDataView.findViewById(R.id.h1);
        h1.setText(hlist.getH1());
        // Shows "-" in place of "null".
        if("null".equals(hlist.getH1())){
            h1.setText("-");
        }
        TextView h2 = loadDataView.findViewById(R.id.h2);
        h2.setText(hlist.getH2());
        if("null".equals(hlist.getH2())){
            h2.setText("-");
        }
        TextView h3 = loadDataView.findViewById(R.id.h3);
        h3.setText(hlist.getH3());
        if("null".equals(hlist.getH3())){
            h3.setText("-");
        }
        TextView h4 = loadDataView.findViewById(R.id.h4 );
        h4.setText(hlist.getH4());
        if("null".equals(hlist.getH4())){
            h4.setText("-");
        }
        TextView h5 = loadDataView.findViewById(R.id.h5);
        h5.setText(hlist.getH5());
        if("null".equals(hlist.getH5())){
            h5.setText("-");
        }
        TextView date = loadDataView.findViewById(R.id.date);
        // Unlike the h fields, the date gets no "null" substitution.
        date.setText(hlist.getDate());

        hid=hlist.getId();
        // The row's view id is set to the item's id, which is also kept in the hid field.
        loadDataView.setId(hid);
        return loadDataView;
    }
    static class ViewHolder {
        protected TextView textView;
        protected CheckBox checkBox;

    }

}
