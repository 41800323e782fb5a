/*
 * Supplies rows for a list that shows one feeding entry per row, with an icon, a name and a value.
 * All three come from resource arrays indexed by row position. The age enum selects which string
 * array supplies the values, while the names and icons are shared across ages. loadDataResources
 * can be called again to switch ages; the list must then be told its data changed.
 */
package com.prisaro.eating.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisaro.eating.R;

public class PricormAdapter extends BaseAdapter {

    /**
     * Maps each age group to the string-array resource that holds its per-row values.
     */
    public static enum PricormAge {
        PRICORM6(R.array.prikorm6), PRICORM7(R.array.prikorm7), PRICORM8(R.array.prikorm8), PRICORM9(R.array.prikorm9), PRICORM10_12(R.array.prikorm10_12);

        private final int value;
        private PricormAge(int newValue) {
            value = newValue;
        }
        public int getValue() { return value; }
    }

    Context context;
    /**
     * Drawable ids for each row; a TypedArray that is recycled before it is replaced.
     */
    TypedArray icons;
    String[] pricormVals, pricormNames;
    int pricormDataResId;

    public PricormAdapter(Context context, PricormAge pricormAge) {
        this.context = context;
        loadDataResources(pricormAge);
    }

    public void loadDataResources(PricormAge pricormAge) {
        pricormDataResId = pricormAge.getValue();
        Resources res = context.getResources();
        // Null only on the first call from the constructor; on later calls the old array is
        // recycled before a new one is obtained.
        if (icons != null) {
            icons.recycle();
        }
        icons = res.obtainTypedArray(R.array.pricorm_icons);
        pricormVals = res.getStringArray(pricormDataResId);
        pricormNames = res.getStringArray(R.array.pricorms);
    }

    @Override
    public int getCount() {
        // The row count comes from the value array, so the names and icons arrays must have at
        // least this many entries or getView fails with an index error.
        return pricormVals.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's drawable id boxed as an Integer, falling back to ic_action_about when
        // the entry is not a resource.
        return icons.getResourceId(position, R.drawable.ic_action_about);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // attachToRoot is false because the list adds the returned row itself; the parent is
        // passed so its layout params apply.
        View element = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.element_pricorm, parent,
                false);

        int iconResourceId = icons.getResourceId(position, R.drawable.ic_action_about);
        String pricormName  = pricormNames[position];
        String pricormVal   = pricormVals[position];

        TextView txtPricormName = element.findViewById(R.id.txtPricormName);
        TextView txtPricormVal  = element.findViewById(R.id.txtPricormVal);

        ImageView imgPricormIcon = element.findViewById(R.id.imgPricormIcon);

        txtPricormName.setText(pricormName);
        txtPricormVal.setText(pricormVal);
        imgPricormIcon.setImageResource(iconResourceId);

        return element;
    }
}
