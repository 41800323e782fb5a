package com.prisaro.eating.ui.widget;

import com.prisaro.eating.R;

/**
 * Implementation of App Widget functionality.
 */
public class EatingWidget extends BaseEatingWidget {

    @Override
    int getLayout() {
        // This layout must contain all four button ids that the base class binds.
        return R.layout.widget_layout;
    }
}
