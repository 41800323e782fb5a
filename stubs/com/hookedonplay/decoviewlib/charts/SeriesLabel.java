// Stand-in for the DecoView chart library's series label, which no registry serves here.
package com.hookedonplay.decoviewlib.charts;

public class SeriesLabel {

    private final String text;

    private SeriesLabel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static class Builder {
        private final String text;

        public Builder(String text) {
            this.text = text;
        }

        public SeriesLabel build() {
            return new SeriesLabel(text);
        }
    }
}
