// Stand-in for the DecoView chart library's series, which no registry serves here. It keeps what
// the builder is told.
package com.hookedonplay.decoviewlib.charts;

import android.graphics.PointF;

public class SeriesItem {

    public enum ChartStyle { STYLE_PIE }

    private final int color;
    private final float maxValue;
    private final float initialValue;
    private final SeriesLabel seriesLabel;

    private SeriesItem(Builder builder) {
        color = builder.color;
        maxValue = builder.maxValue;
        initialValue = builder.initialValue;
        seriesLabel = builder.seriesLabel;
    }

    public int getColor() {
        return color;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getInitialValue() {
        return initialValue;
    }

    public SeriesLabel getSeriesLabel() {
        return seriesLabel;
    }

    public static class Builder {
        private final int color;
        private float minValue;
        private float maxValue = 100f;
        private float initialValue;
        private ChartStyle chartStyle;
        private PointF inset;
        private float lineWidth;
        private SeriesLabel seriesLabel;
        private boolean capRounded = true;
        private EdgeDetail edgeDetail;
        private boolean showPointWhenEmpty = true;
        private boolean initialVisibility;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setChartStyle(ChartStyle chartStyle) {
            this.chartStyle = chartStyle;
            return this;
        }

        public Builder setInset(PointF inset) {
            this.inset = inset;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setSeriesLabel(SeriesLabel seriesLabel) {
            this.seriesLabel = seriesLabel;
            return this;
        }

        public Builder setCapRounded(boolean capRounded) {
            this.capRounded = capRounded;
            return this;
        }

        public Builder addEdgeDetail(EdgeDetail edgeDetail) {
            this.edgeDetail = edgeDetail;
            return this;
        }

        public Builder setShowPointWhenEmpty(boolean showPointWhenEmpty) {
            this.showPointWhenEmpty = showPointWhenEmpty;
            return this;
        }

        public Builder setInitialVisibility(boolean initialVisibility) {
            this.initialVisibility = initialVisibility;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
