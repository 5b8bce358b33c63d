/*
 * Adapter over a list of items that also builds standalone title views from the spinner_title_item
 * layout. getItemView inflates a fresh view and keeps its icon and text children in fields.
 * setIcon, disableIcon and setText then act on whichever view was inflated last, so getItemView
 * must be called before them or those fields are still null.
 */
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tws.sharelib.R;

import java.util.ArrayList;

public class TwsSpinnerAdapter <T> extends ArrayAdapter<T> {
    private LayoutInflater inflater;
    private ImageView iconView;
    private TextView textView;

    public TwsSpinnerAdapter(Context context, ArrayList<T> array) {
        super(context, R.layout.spinner_title_item, R.id.button_text, array);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Each call replaces the cached children, so views inflated earlier no longer receive setIcon
     * or setText updates.
     */
    public View getItemView(ViewGroup parent) {
        
        View view = inflater.inflate(R.layout.spinner_title_item, parent, false);
        iconView = (ImageView) view.findViewById(R.id.icon);
        textView = (TextView) view.findViewById(R.id.button_text);
        return view;
    
    }

    public void setIcon(int iconResource) {
        iconView.setBackgroundResource(iconResource);
        iconView.setVisibility(View.VISIBLE);

    }

    public void disableIcon() {
        iconView.setVisibility(View.GONE);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

}
