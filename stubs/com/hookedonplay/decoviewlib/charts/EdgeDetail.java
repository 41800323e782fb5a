// Stand-in for the DecoView chart library's edge detail, which no registry serves here.
package com.hookedonplay.decoviewlib.charts;

public class EdgeDetail {

    public enum EdgeType { EDGE_INNER }

    private final EdgeType edgeType;
    private final int color;
    private final float ratio;

    public EdgeDetail(EdgeType edgeType, int color, float ratio) {
        this.edgeType = edgeType;
        this.color = color;
        this.ratio = ratio;
    }
}
