// Stand-in for the DecoView chart library's edge detail, which no registry serves here. The
// stand-in chart draws nothing, so the detail is not kept.
package com.hookedonplay.decoviewlib.charts;

public class EdgeDetail {

    public enum EdgeType { EDGE_INNER }

    public EdgeDetail(EdgeType edgeType, int color, float ratio) {
    }
}
