/*
 * Shows feeding totals for one profile over a period chosen in a spinner: counts, durations and
 * volumes as text, plus two ring charts that split volume and time between the left, right and
 * bottle types. The spinner selection, onResume and the EatingManager update callback all call
 * loadTotal with the stored periodKey. loadTotal queries Eating once per figure and hands the
 * resulting percentages to setDecoValue. Views are bound in onCreateView and released in
 * onDestroyView. The manager listener is registered only between onStart and onStop, so reloads
 * from the manager happen only while the views are bound.
 */
package com.prisaro.eating.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prisaro.eating.R;
import com.prisaro.eating.db.Eating;
import com.prisaro.eating.domain.EatingManager;
import com.prisaro.eating.domain.Params;
import com.prisaro.eating.util.Util;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.EdgeDetail;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.charts.SeriesLabel;

import java.util.HashMap;

public class FragmentChart extends Fragment implements EatingManager.EatingManagerListener {
	static final String TAG = "FragmentChart";

	View frView;
	Unbinder unbinder;
	@BindView(R.id.decoAmount)
	DecoView decoAmount;
	@BindView(R.id.decoTime)
	DecoView decoTime;
	@BindView(R.id.sprTotalDateFilter)
	Spinner sprTotalDateFilter;
	@BindView(R.id.txtTotalCount)
	TextView txtTotalCount;
	@BindView(R.id.txtTotalTime)
	TextView txtTotalTime;
	@BindView(R.id.txtTotalTimeTits)
	TextView txtTotalTimeTits;
	@BindView(R.id.txtTotalAmount)
	TextView txtTotalAmount;
	@BindView(R.id.txtTotalAmountTits)
	TextView txtTotalAmountTits;
	@BindView(R.id.txtTotalAmountPumps)
	TextView txtTotalAmountPumps;
	@BindView(R.id.txtTotalAmountPumpLeft)
	TextView txtTotalAmountPumpLeft;
	@BindView(R.id.txtTotalAmountPumpRight)
	TextView txtTotalAmountPumpRight;

	/**
	 * Color.parseColor reads these eight-digit strings as alpha, then red, green and blue, so both
	 * colours are partly transparent.
	 */
	private final int COLOR_EDGE = Color.parseColor("#22000000");
	private final int COLOR_BACK = Color.parseColor("#0166BB66");

	Context context;
	SharedPreferences prefs;
	long profile_id;
	/**
	 * Every chart series uses the range 0 to 100, so a series value is read directly as a
	 * percentage of the ring.
	 */
	static final float SERIES_MAX = 100F;
	/**
	 * Ring thickness in dp; getDimension turns it into pixels for each series line width and for
	 * the background inset.
	 */
	static final int LINE_WEIGHT = 23;

	/**
	 * The "profile_id" argument set here is read back in onCreate, so creating the fragment any
	 * other way leaves getArguments() null there.
	 */
	public static FragmentChart newInstance(long profile_id) {
		FragmentChart fr = new FragmentChart();
		Bundle args = new Bundle();
		args.putLong("profile_id", profile_id);
		fr.setArguments(args);
		return fr;
	}


	@Override
	public void onStart() {
		super.onStart();
		// Paired with removal in onStop, so onEatingsUpdate cannot call loadTotal while the
		// fragment is stopped or after its views are unbound.
		EatingManager.getInstance().addListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EatingManager.getInstance().removeListener(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		profile_id = getArguments().getLong("profile_id", 0);
	}

	/**
	 * Converts a dp value to pixels for the current display; for example, 23 dp becomes 46 px at
	 * density 2.0.
	 */
	protected float getDimension(float base) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, base,
				getResources().getDisplayMetrics());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		frView = inflater.inflate(R.layout.fragment_chart, container, false);
		unbinder = ButterKnife.bind(this, frView);
		// Context and default preferences come from the hosting activity, so the fragment must be
		// attached at this point.
		context = getActivity().getBaseContext();
		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		String[] dateArray = new String[]{
				getString(R.string.filter_date_last_24_hour),
				getString(R.string.filter_date_last_week),
				getString(R.string.filter_date_last_month),
				getString(R.string.filter_date_all)
		};

		// Maps each displayed label back to its period key; the listener looks up the selected
		// item's text, so the keys are the localized strings in dateArray.
		final HashMap<String, Integer> dateMap = new HashMap<>();
		dateMap.put(dateArray[0], Params.PERIOD_KEY_LAST_24HOUR);
		dateMap.put(dateArray[1], Params.PERIOD_KEY_LAST_7DAYS);
		dateMap.put(dateArray[2], Params.PERIOD_KEY_LAST_30DAYS);
		dateMap.put(dateArray[3], Params.PERIOD_KEY_ALL);

		ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, dateArray);
		dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sprTotalDateFilter.setAdapter(dateAdapter);

		sprTotalDateFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String filterName = sprTotalDateFilter.getSelectedItem().toString();
				// Stores the choice in the field so that onResume and manager updates reload with
				// the same period.
				periodKey = dateMap.get(filterName);
				loadTotal(periodKey);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		return frView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields, after which loadTotal must not run; onStop has already
		// removed the listener by this point.
		unbinder.unbind();
	}

	/**
	 * Period used by every reload until the spinner changes it; it starts at the last 24 hours.
	 */
	int periodKey = Params.PERIOD_KEY_LAST_24HOUR;

	@Override
	public void onResume() {
		super.onResume();
		// Recomputes the totals each time the fragment returns to the foreground.
		loadTotal(periodKey);
	}

	/**
	 * Runs every query synchronously on the calling thread, then fills the text views and both
	 * charts; it needs the views and context set up in onCreateView.
	 */
	public void loadTotal(int periodKey) {
		int count = Eating.getTotalCountByTypeAndPeriod(profile_id, Params.FILTER_TITS_BOTTLE, periodKey);
		txtTotalCount.setText(context.getResources().getQuantityString(R.plurals.counts, count, count));

		long timeMillisAll = Eating.getTotalTimeInMillisByTypeAndPeriod(profile_id, Params.FILTER_TITS_BOTTLE, periodKey);
		txtTotalTime.setText(Util.millisToHoursAndMins(context, timeMillisAll));

		long timeMillisTits = Eating.getTotalTimeInMillisByTypeAndPeriod(profile_id, Params.FILTER_TITS, periodKey);
		txtTotalTimeTits.setText(Util.millisToHoursAndMins(context, timeMillisTits));

		int amount = Eating.getTotalAmountByTypeAndPeriod(profile_id, Params.FILTER_TITS_BOTTLE, periodKey);
		txtTotalAmount.setText(Util.mlToLitres(context, amount));

		int amountTits = Eating.getTotalAmountByTypeAndPeriod(profile_id, Params.FILTER_TITS, periodKey);
		txtTotalAmountTits.setText(Util.mlToLitres(context, amountTits));

		int amountPumps = Eating.getTotalAmountByTypeAndPeriod(profile_id, Params.FILTER_PUMPS, periodKey);
		txtTotalAmountPumps.setText(Util.mlToLitres(context, amountPumps));

		int amountPumpLeft = Eating.getTotalAmountByTypeAndPeriod(profile_id, Params.FILTER_PUMP_LEFT, periodKey);
		txtTotalAmountPumpLeft.setText(Util.mlToLitres(context, amountPumpLeft));

		int amountPumpRight = Eating.getTotalAmountByTypeAndPeriod(profile_id, Params.FILTER_PUMP_RIGHT, periodKey);
		txtTotalAmountPumpRight.setText(Util.mlToLitres(context, amountPumpRight));

		int amountTitLeft = Eating.getTotalAmountByTypeAndPeriod(profile_id, Params.FILTER_TIT_LEFT, periodKey);
		int amountTitRight = Eating.getTotalAmountByTypeAndPeriod(profile_id, Params.FILTER_TIT_RIGHT, periodKey);
		int amountTitBottle = Eating.getTotalAmountByTypeAndPeriod(profile_id, Params.FILTER_BOTTLE, periodKey);

		long timeTitLeft = Eating.getTotalTimeInMillisByTypeAndPeriod(profile_id, Params.FILTER_TIT_LEFT, periodKey);
		long timeTitRight = Eating.getTotalTimeInMillisByTypeAndPeriod(profile_id, Params.FILTER_TIT_RIGHT, periodKey);
		long timeTitBottle = Eating.getTotalTimeInMillisByTypeAndPeriod(profile_id, Params.FILTER_BOTTLE, periodKey);
		// Summing into a float makes the divisions below floating point; with integer operands,
		// each share below the whole would truncate to 0.
		float timeSum = timeTitLeft + timeTitRight + timeTitBottle;

		int timeTitLeftP = 0;
		int timeTitRightP = 0;
		int timeTitBottleP = 0;

		// Skipped when nothing was recorded, so all three shares stay 0 instead of dividing by
		// zero; for example, 600000, 300000 and 100000 ms give 60, 30 and 10.
		if (timeSum > 0) {
			timeTitLeftP = Math.round(timeTitLeft / timeSum * 100f);
			timeTitRightP = Math.round(timeTitRight / timeSum * 100f);
			timeTitBottleP = Math.round(timeTitBottle / timeSum * 100f);
		}

		Log.d(TAG, timeTitLeftP + " " + timeTitRightP + " " + timeTitBottleP);

		float amountSum = amountTitLeft + amountTitRight + amountTitBottle;

		int amountTitLeftP = 0;
		int amountTitRightP = 0;
		int amountBottleP = 0;

		// Each share is rounded on its own, so the three can total 99 or 101; for example, 1, 1
		// and 1 ml each give 33, a total of 99.
		if (amountSum > 0) {
			amountTitLeftP = Math.round(amountTitLeft / amountSum * 100f);
			amountTitRightP = Math.round(amountTitRight / amountSum * 100f);
			amountBottleP = Math.round(amountTitBottle / amountSum * 100f);
		}

		Log.d(TAG, amountTitLeftP + " " + amountTitRightP + " " + amountBottleP);

		// Both charts receive the bottle, left and right shares in that order, with the formatted
		// strings used as series labels.
		setDecoValue(decoAmount, amountBottleP, amountTitLeftP, amountTitRightP,
				Util.mlToLitres(context, amountTitBottle),
				Util.mlToLitres(context, amountTitLeft),
				Util.mlToLitres(context, amountTitRight)
		);

		setDecoValue(decoTime, timeTitBottleP, timeTitLeftP, timeTitRightP,
				Util.millisToHoursAndMins(context, timeTitBottle),
				Util.millisToHoursAndMins(context, timeTitLeft),
				Util.millisToHoursAndMins(context, timeTitRight)
		);
	}

	/**
	 * Builds four series over the same 0 to 100 range: a full background pie, a full right ring,
	 * and bottle and left rings with cumulative values. Later series cover the start of earlier
	 * ones.
	 */
	private void setDecoValue(DecoView decoView, int bottlePercentage, int titLeftPercentage, int titRightPercentage,
							  String bottleText, String titLeftText, String titRightText) {
		// Insets the background pie so it sits inside the ring: 23 dp minus 0.3 of 46 dp leaves
		// 9.2 dp, converted to pixels.
		float circleInset = getDimension(LINE_WEIGHT) - (getDimension(LINE_WEIGHT * 2) * 0.3f);
		SeriesItem seriesBack = new SeriesItem.Builder(COLOR_BACK)
				.setRange(0, SERIES_MAX, SERIES_MAX)
				.setChartStyle(SeriesItem.ChartStyle.STYLE_PIE)
				.setInset(new PointF(circleInset, circleInset))
				.setInitialVisibility(true)
				.build();

		SeriesItem seriesTitRight = new SeriesItem.Builder(ContextCompat.getColor(context, R.color.colorPrimaryLight))
				.setRange(0, SERIES_MAX, SERIES_MAX)
				.setLineWidth(getDimension(LINE_WEIGHT))
				.setSeriesLabel(new SeriesLabel.Builder(titRightText).build())
				.setCapRounded(false)
				.addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
				.setShowPointWhenEmpty(false)
				.setInitialVisibility(true)
				.build();

		// The bottle ring ends where the right segment begins. For example, right 30, bottle 50
		// and left 20 give bottleValue 70. Once the left ring is painted on top, the ring reads
		// left 0 to 20, bottle 20 to 70 and right 70 to 100.
		int bottleValue = 100 - titRightPercentage;
		if (bottleValue < 0 || bottleValue > SERIES_MAX)
			bottleValue = 0;
		SeriesItem seriesBottle = new SeriesItem.Builder(ContextCompat.getColor(context, R.color.colorAccent))
				.setRange(0, SERIES_MAX, bottleValue)
				.setLineWidth(getDimension(LINE_WEIGHT))
				.setSeriesLabel(new SeriesLabel.Builder(bottleText).build())
				.setCapRounded(false)
				.addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
				.setShowPointWhenEmpty(false)
				.setInitialVisibility(true)
				.build();

		// The left ring covers whatever remains after right and bottle, which is 20 in the example
		// above. If rounding pushes right plus bottle to 101, the resulting -1 is clamped to 0.
		// With no data at all, this value is 100, so the left colour fills the ring.
		int titLeftValue = 100 - titRightPercentage - bottlePercentage;
		if (titLeftValue < 0 || titLeftValue > SERIES_MAX)
			titLeftValue = 0;
		SeriesItem seriesTitLeft = new SeriesItem.Builder(ContextCompat.getColor(context, R.color.colorPrimaryDark))
				.setRange(0, SERIES_MAX, titLeftValue)
				.setLineWidth(getDimension(LINE_WEIGHT))
				.setSeriesLabel(new SeriesLabel.Builder(titLeftText).build())
				.setCapRounded(false)
				.addEdgeDetail(new EdgeDetail(EdgeDetail.EdgeType.EDGE_INNER, COLOR_EDGE, 0.3f))
				.setShowPointWhenEmpty(false)
				.setInitialVisibility(true)
				.build();

		// The order matters: each series paints over the one added before it, which is what makes
		// the cumulative values above show as separate segments. The series of the last load are
		// removed first.
		decoView.deleteAll();
		decoView.addSeries(seriesBack);
		decoView.addSeries(seriesTitRight);
		decoView.addSeries(seriesBottle);
		decoView.addSeries(seriesTitLeft);
	}

	@Override
	public void onEatingStart(Long id) {

	}

	@Override
	public void onEatingEnd(Long id) {

	}

	@Override
	public void onEatingPaused(Long id) {

	}

	@Override
	public void onEatingResumed(Long id) {

	}

	/**
	 * This is the only EatingManager callback that does anything here; it reloads with the current
	 * period.
	 */
	@Override
	public void onEatingsUpdate() {
		loadTotal(periodKey);
	}
}
