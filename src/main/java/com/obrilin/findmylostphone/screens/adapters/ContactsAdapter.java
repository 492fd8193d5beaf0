/*
 * Turns a list of received locations into list rows that show only the sender's number. It relies
 * on ArrayAdapter for view recycling and on the platform's one-line text item.
 */
package com.obrilin.findmylostphone.screens.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obrilin.findmylostphone.models.LocationDataModel;

import java.util.ArrayList;

/**
 * Lists the numbers that sent their location, one row each.
 */
public class ContactsAdapter extends ArrayAdapter<LocationDataModel> {

    public ContactsAdapter(Context context, ArrayList<LocationDataModel> locations) {
        super(context, android.R.layout.simple_list_item_1, locations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because that platform layout is a single TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getNumber());
        return row;
    }
}
