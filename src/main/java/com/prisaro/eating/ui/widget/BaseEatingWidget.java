/*
 * Builds the home-screen widget's views for every widget id the system passes to onUpdate, wiring
 * four buttons that each open the main activity. Three of the buttons carry their own action
 * string so the activity can tell which one was tapped, and the fourth carries no action.
 * Subclasses choose only the layout, and that layout is expected to hold all four button ids.
 */
package com.prisaro.eating.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.widget.RemoteViews;

import com.prisaro.eating.R;
import com.prisaro.eating.ui.activity.ActivityMain;

public abstract class BaseEatingWidget extends AppWidgetProvider {

    public static final String ACTION_WIDGET_CLICK_BOTTLE = "com.prisaro.eating.wgt.bottle";
    public static final String ACTION_WIDGET_CLICK_TIT_LEFT = "com.prisaro.eating.wgt.left";
    public static final String ACTION_WIDGET_CLICK_TIT_RIGHT = "com.prisaro.eating.wgt.right";
    static final String TAG = "EatingWidget";

    /**
     * Package-private, so only subclasses in this package can supply the layout that every widget
     * instance is inflated from.
     */
    @LayoutRes
    abstract int getLayout();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];

            Intent launchAppIntent = new Intent(context, ActivityMain.class);
            Intent bottleIntent = new Intent(context, ActivityMain.class);
            Intent titLeftIntent = new Intent(context, ActivityMain.class);
            Intent titRightIntent = new Intent(context, ActivityMain.class);

            // The distinct actions matter: with the same request code 0 and flags 0, intents that
            // matched would resolve to one shared PendingIntent, and all buttons would deliver the
            // same action.
            bottleIntent.setAction(ACTION_WIDGET_CLICK_BOTTLE);
            titLeftIntent.setAction(ACTION_WIDGET_CLICK_TIT_LEFT);
            titRightIntent.setAction(ACTION_WIDGET_CLICK_TIT_RIGHT);

            PendingIntent pendingLaunchAppIntent = PendingIntent.getActivity(context, 0, launchAppIntent, 0);
            PendingIntent pendingBottleIntent = PendingIntent.getActivity(context, 0, bottleIntent, 0);
            PendingIntent pendingTitLeftIntent = PendingIntent.getActivity(context, 0, titLeftIntent, 0);
            PendingIntent pendingTitRightIntent = PendingIntent.getActivity(context, 0, titRightIntent, 0);


            // A fresh RemoteViews is built for each id, and the four click targets are looked up
            // by id in the subclass layout.
            RemoteViews views = new RemoteViews(context.getPackageName(), getLayout());
            views.setOnClickPendingIntent(R.id.btnStartApp, pendingLaunchAppIntent);
            views.setOnClickPendingIntent(R.id.btnWgtStartBottle, pendingBottleIntent);
            views.setOnClickPendingIntent(R.id.btnWgtStartTitLeft, pendingTitLeftIntent);
            views.setOnClickPendingIntent(R.id.btnWgtStartTitRight, pendingTitRightIntent);

            // Replaces whatever views this widget id showed before.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
