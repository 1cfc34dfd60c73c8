/*
 * Shows one row per mark item, with name, roll, two editable marks and a total. Edits to either
 * mark are written back into the item through focus listeners. Each listener finds its item
 * through the row position stored in the EditText tag. The total is displayed as read from the
 * item and is not recomputed here when a mark changes.
 */
package hari.app.safases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class students_mark_array_adapter extends ArrayAdapter<mark_info_list> {
    private LayoutInflater inflater;
    private Context context;
    List objects;
    final List<mark_info_list> list;
    mark_info_list hlist;
    String phone;
    int hid;
    private int resource;
    final ViewHolder holder = new ViewHolder();

    /**
     * objects is handed to ArrayAdapter, so getItem reads from it. list is kept only in a field.
     */
    public students_mark_array_adapter(Context context, int resource, List objects, List<mark_info_list> list) {
        super(context, resource, objects);
        this.resource = resource;
        this.inflater = LayoutInflater.from(context);
        this.context=context;
        this.objects=objects;
        this.list=list;
    }


    /**
     * Inflates a new row on each call, so every row's listeners and tags are set fresh for the
     * position it shows.
     */
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        View loadDataView;
        loadDataView = inflater.inflate(this.resource, null);

        hlist = getItem(position);
        TextView name = loadDataView.findViewById(R.id.name);
        name.setText(hlist.getName());
        TextView roll = loadDataView.findViewById(R.id.rollaa );
        // Concatenating with "" turns a numeric roll into text. setText with a bare int would be
        // read as a resource id.
        roll.setText(hlist.getRoll() + "");
        final EditText mark = loadDataView.findViewById(R.id.mark);
        // the row position is kept in the tag so the focus listener can find its item
        mark.setTag(position);
        // The field shows "0" when the mark's text form is empty, and the stored value otherwise.
        if(String.valueOf(hlist.getMark()).equals("")){
            mark.setText("0");
        }
        else {
            mark.setText("" + hlist.getMark() );
        }
        final EditText cemark = loadDataView.findViewById(R.id.cemark);
        cemark.setTag(position);
        if(String.valueOf(hlist.getCemark()).equals("")){
            cemark.setText("0");
        }
        else{
            cemark.setText("" + hlist.getCemark());
        }
        final EditText total = loadDataView.findViewById(R.id.total);
        // The total is shown as read from the item and is not recomputed from mark and cemark
        // here.
        total.setText(hlist.getTotal() + "");

        // The listener fires on both gaining and losing focus, and stores the current text each
        // time. Empty text, or text that is not a number such as a lone "." or "-", is stored as 0.
        mark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!mark.getText().toString().equals("")) {
                    // The tag set above maps back to the item, so typing "12.5" in row 3 sets that
                    // item's mark to 12.5.
                    mark_info_list item = getItem(Integer.parseInt(mark.getTag().toString()));
                    try {
                        item.setMark(Float.parseFloat(mark.getText().toString()));
                    } catch (NumberFormatException e) {
                        item.setMark(0f);
                    }
                }
                else{
                    mark_info_list item = getItem(Integer.parseInt(mark.getTag().toString()));
                    item.setMark(0f);
                }
            }
        });
        // Mirrors the mark listener for cemark, with the same rule that empty or non-numeric text
        // is stored as 0.
        cemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!cemark.getText().toString().equals("")) {
                    mark_info_list item = getItem(Integer.parseInt(cemark.getTag().toString()));
                    try {
                        item.setCemark(Float.parseFloat(cemark.getText().toString()));
                    } catch (NumberFormatException e) {
                        item.setCemark(0f);
                    }
                }
                else{
                    mark_info_list item = getItem(Integer.parseInt(cemark.getTag().toString()));
                    item.setCemark(0f);
                }
            }
        });
        hid=hlist.getId();
        // The row's view id comes from markID, while hid keeps the item's other id.
        loadDataView.setId(hlist.getMarkID());
        return loadDataView;
    }
    static class ViewHolder {
        protected TextView textView;
        protected CheckBox checkBox;

    }

}
