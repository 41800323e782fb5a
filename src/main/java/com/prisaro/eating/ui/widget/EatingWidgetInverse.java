/*
 * Supplies the inverse layout to the shared widget click wiring.
 */
package com.prisaro.eating.ui.widget;

import com.prisaro.eating.R;

public class EatingWidgetInverse extends BaseEatingWidget {
    @Override
    int getLayout() {
        return R.layout.widget_layout_inverse;
    }
}
