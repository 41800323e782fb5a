// Stand-in for the DecoView ring-chart view, which no registry serves here. It draws nothing; it
// keeps each series it is given, so what the chart was told can be read back.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {

    private final List<SeriesItem> series = new ArrayList<>();

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the index of the added series.
     */
    public int addSeries(SeriesItem item) {
        series.add(item);
        return series.size() - 1;
    }

    public void deleteAll() {
        series.clear();
    }

    public List<SeriesItem> getSeries() {
        return series;
    }
}
