// Stand-in for the DecoView chart library's series, which no registry serves here. It keeps the
// value and label the builder is told; the drawing settings have nothing to draw and are dropped.
package com.hookedonplay.decoviewlib.charts;

import android.graphics.PointF;

/**
 * Keeps only the initial value from setRange and the series label; the color, the min and max
 * range and every drawing setter are ignored here, whereas the DecoView library uses them to draw.
 */
public class SeriesItem {

    public enum ChartStyle { STYLE_PIE }

    private final float initialValue;
    private final SeriesLabel seriesLabel;

    private SeriesItem(Builder builder) {
        initialValue = builder.initialValue;
        seriesLabel = builder.seriesLabel;
    }

    public float getInitialValue() {
        return initialValue;
    }

    public SeriesLabel getSeriesLabel() {
        return seriesLabel;
    }

    public static class Builder {
        private float initialValue;
        private SeriesLabel seriesLabel;

        public Builder(int color) {
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        public Builder setSeriesLabel(SeriesLabel seriesLabel) {
            this.seriesLabel = seriesLabel;
            return this;
        }

        public Builder setChartStyle(ChartStyle chartStyle) {
            return this;
        }

        public Builder setInset(PointF inset) {
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            return this;
        }

        public Builder setCapRounded(boolean capRounded) {
            return this;
        }

        public Builder addEdgeDetail(EdgeDetail edgeDetail) {
            return this;
        }

        public Builder setShowPointWhenEmpty(boolean showPointWhenEmpty) {
            return this;
        }

        public Builder setInitialVisibility(boolean initialVisibility) {
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
