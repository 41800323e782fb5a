package com.prisaro.eating.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.prisaro.eating.R;

/**
 * A notice on introducing complementary food, opened from FragmentPricorm.
 */
public class ActivityPricorm extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricorm);
    }
}
