/*
 * Shows the user's exercise history for the last 7 or 30 days as a summary panel and a chart. A
 * tap on the week or month tab, a change under the health content URI, or a tab refresh posts a
 * query to a single worker thread. The worker loads matching track records from `HealthDBManager`
 * and derives totals, a best session and per-day averages. It packs them into a `Bundle` on
 * message 1000, which the main-thread `handler` passes to `updateSummaryView`. The chosen tab is
 * stored as preference `pedometer_button_index`, and `refreshCurrentTab` reads it back. The worker
 * thread writes `trackList`, `summaryList`, `dayExerciseList` and `noData`, which the UI thread
 * later reads.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import TRom.RomAccountInfo;

import android.app.TwsActivity;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.HealthRecord;
import com.tencent.tws.phoneside.healthkit.entity.IntHolder;
import com.tencent.tws.phoneside.healthkit.entity.SportTrackRecord;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils2;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.NavBarUtil;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceCache;
import com.tencent.tws.phoneside.healthkit.views.SportDataChartGuideView;
import com.tencent.tws.phoneside.healthkit.views.SportDataChartView;
import com.tencent.tws.util.DensityUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

public class SportDataActivity extends TwsActivity implements View.OnClickListener {
    private static final String TAG = SportDataActivity.class.getSimpleName();
    public static final Uri TRACK_URI = Uri.parse("content://com.alvalin.tws.sport.track");

    private Button weekButton;
	private Button monthButton;
	private LinearLayout guidePage;
	private LinearLayout mainLabelLayout;
	private TextView valueDescrip;
	private TextView timeValue;
	private TextView totalTimeValue;
	private TextView totalCountValue;
	private TextView bestTimeValue;
	private TextView averageCaloriesValue;
	private TextView totalTimeUnit;
	private TextView totalCountUnit;
	private TextView bestTimeUnit;
	private TextView mostCaloriesUnit;
	private LinearLayout sportLayout;
	private LinearLayout chartLayout;
	private SportDataChartView chartView;
	private SportDataChartGuideView guideChartView;
	private Typeface typeface;
	/**
	 * Given at most one fraction digit in `updateSummaryView`; no text in this class is formatted
	 * with it.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat();

	/**
	 * A single thread runs refresh jobs in submission order, so a week query and a month query
	 * never overlap. It is shut down in `onDestroy`.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Per-day summaries of the last load, built on the worker. It is set to null before each load
	 * and stays null when no tracks are found, so the chart builder can receive null.
	 */
	private ArrayList<SportTrackRecord> summaryList = null;
	private ArrayList<HealthRecord> trackList = null;
	private ContentObserver trackObserver;
	/**
	 * Starts true and is only ever set to false, once `HealthDBManager` reports that any exercise
	 * data exists. It then picks the real chart over the guide chart.
	 */
	private boolean noData = true;
	
	/**
	 * Chart points built on the worker thread from `summaryList` and read by `updateSummaryView`
	 * on the main thread.
	 */
	private ArrayList<IntHolder> dayExerciseList;

	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Drops results that arrive while the activity is closing, so views are not updated
			// after finish.
			if (isFinishing()) {
				return false;
			}
			switch (msg.what) {
			case 1000: {
				updateSummaryView(msg);
			}
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	/**
	 * Truncates, not rounds: 1,799,999 ms gives 29 and 1,800,000 ms gives 30.
	 */
	private int toMinutes(long millis) {
		return (int)(millis/1000/60);
	}

	/**
	 * Builds one summary per day, newest first, for `day` days back from now. Each day's summary
	 * sums the matching records' durations and `getHeartRate` values and keeps the longest single
	 * duration. Matching is a linear scan of all records for every day, so the cost is days times
	 * records.
	 */
	private ArrayList<SportTrackRecord> buildSummaries(ArrayList<HealthRecord> trackRecords, int day) {
		long curTime = System.currentTimeMillis();

		ArrayList<SportTrackRecord> summaries = new ArrayList<SportTrackRecord>();
		// i = 0 is today, and i = 6 is six days ago for the week view.
		for (int i = 0; i < day; i++) {
			long refDate = TimeUtils2.getInstance().getDateMinusDays(curTime, i);
			long totalDuration = 0;
			long maxDuration = 0;
			int totalCalories = 0;
			for (int j = 0; j < trackRecords.size(); j++) {
				HealthRecord record = trackRecords.get(j);
				if (TimeUtils2.getInstance().isSameDay(refDate, record.getStartTime())) {
					totalDuration += record.getDuration();
					totalCalories += record.getHeartRate();
					if (record.getDuration() > maxDuration) {
						maxDuration = record.getDuration();
					}
				}
			}
			// Slots are reused: the timestamp field holds the day's total duration, duration holds
			// the longest session, and type holds the summed calorie figure. Whatever reads these
			// summaries must use the same mapping.
			SportTrackRecord summary = new SportTrackRecord();
			summary.setTimestamp(totalDuration);
			summary.setDuration(maxDuration);
			summary.setType(totalCalories);
			summaries.add(summary);
		}
		return summaries;
	}

	/**
	 * Runs on the worker thread. It fills `trackList` with tracks from the start of the 7- or
	 * 30-day window to the end of today, then rebuilds `summaryList` from them.
	 */
	private void loadData(final int type) {
		QRomLog.d(TAG, "queryData");
		if (HealthDBManager.getInstance().isExerciseDataExist(this)) {
			noData = false;
		}

		long queryEnd = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());
		long queryStart = 0;
		int dateSize;
		// Type 0 means the week: 7 days, the window starting six days before the end boundary.
		// Type 1 means the month: 30 days, starting 29 days back. Any other type keeps start 0
		// with 7 summary days, though `refreshData` only calls this for 0 or 1.
		if (type == 0) {
			queryStart = TimeUtils2.getInstance().getSixDaysAgo(queryEnd);
			dateSize = 7;
		} else if (type == 1) {
			queryStart = TimeUtils2.getInstance().get29DaysAgo(queryEnd);
			dateSize = 30;
		} else {
			dateSize = 7;
		}
		summaryList = null;
		trackList = HealthDBManager.getInstance().queryExerciseTracks(this, queryStart, queryEnd);
		if (trackList != null && trackList.size() > 0) {
			if (summaryList == null) {
				summaryList = new ArrayList<SportTrackRecord>();
			}
			summaryList.clear();
			summaryList = buildSummaries(trackList, dateSize);
		}
	}

	/**
	 * Runs on the main thread with the `Bundle` built in `refreshData`. All durations arrive in
	 * milliseconds and are shown as whole minutes. The first block writes every value and hides
	 * the units, then one of three states overrides it. With no data at all, the guide page and
	 * guide chart show with empty values. With data and chart points, real numbers and units show.
	 * With data but no chart points, the real chart shows with empty values.
	 */
	private void updateSummaryView(Message msg) {
		Bundle bundle = msg.getData();
		int type = bundle.getInt("ui_type");
		long totalDurantion = bundle.getLong("total_duration");
		int averageCalories = bundle.getInt("average_calorie");
		long averageDuration = bundle.getLong("average_duration");
		long bestDuration = bundle.getLong("best_duration");
		int totalCount = bundle.getInt("total_days");
		
		TwsLog.d(TAG, "updateYearView : totalDurantion=" + totalDurantion
				+ " , averageCalories=" + averageCalories + " , totalCount="
				+ totalCount + " , averageDuration=" + averageDuration
				+ " , bestDuration=" + bestDuration);
		decimalFormat.setMaximumFractionDigits(1);

		// `timeValue` (average minutes) is set only here, so it keeps this number in all three
		// states below.
		timeValue.setText(String.valueOf(toMinutes(averageDuration)));
		totalTimeValue.setText(String.valueOf(toMinutes(totalDurantion)));
		bestTimeValue.setText(String.valueOf(toMinutes(bestDuration)));
		totalCountValue.setText(String.valueOf(totalCount));
		averageCaloriesValue.setText(String.valueOf((int) Math.rint(averageCalories)));
		totalTimeUnit.setVisibility(View.GONE);
		bestTimeUnit.setVisibility(View.GONE);
		totalCountUnit.setVisibility(View.GONE);
		mostCaloriesUnit.setVisibility(View.GONE);

		if (noData) {
			guidePage.setVisibility(View.VISIBLE);
			mainLabelLayout.setVisibility(View.GONE);
			guideChartView.setVisibility(View.VISIBLE);
			chartView.setVisibility(View.GONE);
			// 清零

			totalTimeValue.setText(getResources().getString(R.string.value_empty));
			bestTimeValue.setText(getResources().getString(R.string.value_empty));
			totalCountValue.setText(getResources().getString(R.string.value_empty));
			averageCaloriesValue.setText(getResources().getString(R.string.value_empty));
			totalTimeUnit.setVisibility(View.GONE);
			bestTimeUnit.setVisibility(View.GONE);
			totalCountUnit.setVisibility(View.GONE);
			mostCaloriesUnit.setVisibility(View.GONE);
		} else {
			// Here the calorie value is shown unrounded, replacing the `Math.rint` text written
			// above.
			if (dayExerciseList != null && dayExerciseList.size() != 0) {
				guidePage.setVisibility(View.GONE);
				mainLabelLayout.setVisibility(View.VISIBLE);
				guideChartView.setVisibility(View.GONE);
				chartView.setVisibility(View.VISIBLE);
				valueDescrip.setText(getResources().getText(R.string.sport_value_descrip));
				
				totalTimeValue.setText(String.valueOf(toMinutes(totalDurantion)));
				bestTimeValue.setText(String.valueOf(toMinutes(bestDuration)));
				totalCountValue.setText(String.valueOf(totalCount));
				averageCaloriesValue.setText(String.valueOf(averageCalories));
				totalTimeUnit.setVisibility(View.VISIBLE);
				bestTimeUnit.setVisibility(View.VISIBLE);
				totalCountUnit.setVisibility(View.VISIBLE);
				mostCaloriesUnit.setVisibility(View.VISIBLE);
			} else {
				guidePage.setVisibility(View.GONE);
				mainLabelLayout.setVisibility(View.VISIBLE);
				guideChartView.setVisibility(View.GONE);
				chartView.setVisibility(View.VISIBLE);
				totalTimeValue.setText(getResources().getString(R.string.value_empty));
				bestTimeValue.setText(getResources().getString(R.string.value_empty));
				totalCountValue.setText(getResources().getString(R.string.value_empty));
				averageCaloriesValue.setText(getResources().getString(R.string.value_empty));
				totalTimeUnit.setVisibility(View.GONE);
				bestTimeUnit.setVisibility(View.GONE);
				totalCountUnit.setVisibility(View.GONE);
				mostCaloriesUnit.setVisibility(View.GONE);
			}
		}
		// Each week draw passes the chart a flag that is true only on the first week draw since
		// the preference was last reset to true. `onDestroy` resets it, so every new instance gets
		// one true draw. Month draws always pass false.
		if (type == 0) {
			boolean isFirstEnter = HealthHistoryPrefs.getBoolean(HealthKitApplication.appContext, "pedometer_sport_first_start", true);
			if (isFirstEnter) {
				if (noData) {
					guideChartView.setChartData7(dayExerciseList, SportDataChartGuideView.CHART_TYPE.WEEK, true);
				} else {
					chartView.setChartData9(dayExerciseList, SportDataChartView.CHART_TYPE.WEEK, true);
				}
				// Cleared right after the first week draw, so later week refreshes pass false.
				HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, "pedometer_sport_first_start", false);
			} else {
				if (noData) {
					guideChartView.setChartData7(dayExerciseList, SportDataChartGuideView.CHART_TYPE.WEEK, false);
				} else {
					chartView.setChartData9(dayExerciseList, SportDataChartView.CHART_TYPE.WEEK, false);
				}
			}
		} else if (type == 1) {
			// Month data goes to whichever chart is visible, using the MONTH layout.
			if (noData) {
				guideChartView.setChartData7(dayExerciseList, SportDataChartGuideView.CHART_TYPE.MONTH, false);
			} else {
				chartView.setChartData9(dayExerciseList, SportDataChartView.CHART_TYPE.MONTH, false);
			}
		}
	}

	private void setupActionBar() {
		final ActionBar actionbar = getTwsActionBar();
		actionbar.twsSetActionBarTabHasTitle(true);
		actionbar.setNavigationMode(0);
		actionbar.setTitle(getString(R.string.sport_title));
	}

	/**
	 * Restyles the two tabs for the selected button id and saves its index, 0 for week and 1 for
	 * month. `refreshCurrentTab` later reads that index to choose the query. Ids other than these
	 * two change nothing.
	 */
	private void updateTabSelection(int newRes) {
		switch (newRes) {
			case R.id.btn_pedometer_week: {
				weekButton.setBackground(getResources().getDrawable(R.drawable.tab_left_hlight));
				monthButton.setBackground(getResources().getDrawable(R.drawable.tab_right_normal));
				weekButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_select));
				monthButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_unselect));
				HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "pedometer_button_index", 0);
			}
			break;
			case R.id.btn_pedometer_month: {
				weekButton.setBackground(getResources().getDrawable(R.drawable.tab_left_normal));
				monthButton.setBackground(getResources().getDrawable(R.drawable.tab_right_hlight));
				weekButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_unselect));
				monthButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_select));
				HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "pedometer_button_index", 1);
			}
			break;
		}
	}

	/**
	 * Must run after `setContentView`, since every `findViewById` here needs the inflated layout.
	 * The tab styling and index written first are overwritten by the final `updateTabSelection`.
	 * The net result is the week tab selected with index 0 saved before `refreshCurrentTab` runs.
	 */
	private void initViews() {
		weekButton = (Button) findViewById(R.id.btn_pedometer_week);
		monthButton = (Button) findViewById(R.id.btn_pedometer_month);
		guidePage = (LinearLayout) findViewById(R.id.lin_sport_guide_page);
		valueDescrip = (TextView) findViewById(R.id.value_descrip);
		mainLabelLayout = (LinearLayout) findViewById(R.id.layout_show_main_label);

		weekButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);

		weekButton.setBackground(getResources().getDrawable(R.drawable.tab_left_hlight));
		monthButton.setBackground(getResources().getDrawable(R.drawable.tab_right_normal));
		weekButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_unselect));
		monthButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_select));
		
		HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "pedometer_button_index", 1);

		timeValue = (TextView) findViewById(R.id.time_value);
		
		totalTimeValue = (TextView) findViewById(R.id.sport_total_time_value);
		totalCountValue = (TextView) findViewById(R.id.sport_total_count_value);
		bestTimeValue = (TextView) findViewById(R.id.sport_best_time_value);
		averageCaloriesValue = (TextView) findViewById(R.id.sport_average_calories_value);
		totalTimeUnit = (TextView) findViewById(R.id.sport_total_time_unit);
		totalCountUnit = (TextView) findViewById(R.id.sport_total_count_unit);
		bestTimeUnit = (TextView) findViewById(R.id.sport_best_time_unit);
		mostCaloriesUnit = (TextView) findViewById(R.id.sport_most_calories_unit);
		sportLayout = (LinearLayout) findViewById(R.id.sport_lin);
		chartLayout = (LinearLayout) findViewById(R.id.lin_sport_chart);

		chartView = (SportDataChartView) findViewById(R.id.pedometer_chart);
		guideChartView = (SportDataChartGuideView) findViewById(R.id.pedometer_guide_chart);

		// Uses the cached font when one is present. Otherwise it loads the asset and caches it
		// under the same key.
		typeface = TypefaceCache.getTypeface("key_Akrobat-SemiBold");
		if (typeface == null) {
			typeface = TypefaceCache.loadTypeface(HealthKitApplication.appContext, "key_Akrobat-SemiBold", "fonts/akrobat-semibold.ttf");
		}
		timeValue.setTypeface(typeface);
		totalTimeValue.setTypeface(typeface);
		totalCountValue.setTypeface(typeface);
		bestTimeValue.setTypeface(typeface);
		averageCaloriesValue.setTypeface(typeface);
		
		updateTabSelection(R.id.btn_pedometer_week);
	}

	/**
	 * Refreshes run one at a time on a single worker thread. Before sending, any result still waiting in
	 * the queue is removed, so a newer result replaces one that has not been shown yet.
	 */
	private void refreshData(final int type) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				TwsLog.d(TAG, "type = " + type);
				RomAccountInfo account = AccountManager.getInstance().getLoginAccountIdInfo();
				if (account != null) {
					account.getSAccount();
				}
				long queryStartTime = 0;
				long queryEndTime = 0;
				int nDaysToToday = 0;
				queryEndTime = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());

				if (type == 0) {
					nDaysToToday = 7;
					queryStartTime = TimeUtils2.getInstance().getSixDaysAgo(queryEndTime);
				} else if (type == 1) {
					nDaysToToday = 30;
					queryStartTime = TimeUtils2.getInstance().get29DaysAgo(queryEndTime);
				} else {
					nDaysToToday = 7;
				}
				String str = String.format("sport : startTime=%s , endTime=%s",
						TimeUtils2.getInstance().formatTime(queryStartTime),
						TimeUtils2.getInstance().formatTime(queryEndTime));
				TwsLog.d(TAG, str);
				ArrayList<HealthRecord> listTrack = null;
				int validDaysForSport1 = 0;
				int longSportCount = 0;

				boolean bInvalidHealthScore = false;
				long averageTime = 0;
				int averageCalori = 0;
				long totalDuration = 0;
				long bestDuration = 0;
				int totalCalori = 0;
				int totalCount = 0;
				// Runs on the worker thread. Every total starts at zero, so a query with no tracks
				// still posts a message that clears the panel.
				if (handler != null) {
					if (type == 0 || type == 1) {
						loadData(type);
						listTrack = trackList;
						if (listTrack != null && listTrack.size() != 0) {
							TwsLog.d(TAG, "sport listTrack.size() =" + listTrack.size());
							bestDuration = 0L;
							totalCalori = 0;
							bInvalidHealthScore = true;
							// Counts only tracks with positive duration toward total, best, count
							// and calories. `daysToToday` is the day difference plus one, so today
							// counts as 1. The flag is reassigned on every pass, so after the loop
							// it reflects only the last record. `validDaysForSport1` keeps the
							// largest in-window day offset.
							for (int k = 0; k < listTrack.size(); k++) {
								int daysToToday = TimeUtils2.getDayDiff(TimeUtils2.getCurrentDayMillis(),
										listTrack.get(k).getStartTime()) + 1;

								if (daysToToday > nDaysToToday) {
									bInvalidHealthScore = false;
								} else {
									bInvalidHealthScore = true;
									if (daysToToday > validDaysForSport1) {
										validDaysForSport1 = daysToToday;
									}
								}

								long oneTempTime = listTrack.get(k).getDuration();
								long oneTempCalories = listTrack.get(k).getHeartRate();

								TwsLog.d(TAG, "refreshUI_DayExerciseData_daysToToday = " + daysToToday + ", oneTempTime = " + oneTempTime + ", oneTempCalories = " + oneTempCalories);

								if (oneTempTime > 0L) {
									// 1,800,000 ms is 30 minutes. `longSportCount` is tallied here
									// but not sent in the bundle.
									if (oneTempTime >= 1800000L) {
										longSportCount++;
									}
									if (oneTempTime > bestDuration) {
										bestDuration = oneTempTime;
									}
									totalCalori += oneTempCalories;
									totalCount++;
									totalDuration += oneTempTime;
								}
							}

							// If the last record is in the window, this checks a 12-month query.
							// Any record older than the window clears the flag, so averages fall
							// back to the full window length.
							if (bInvalidHealthScore) {
								ArrayList<HealthRecord> yearList = HealthDBManager.getInstance().queryExerciseTracks(
										SportDataActivity.this,
										TimeUtils2.getInstance().get12MonthsAgo(queryEndTime),
										queryEndTime);
								if (yearList != null) {
									Iterator<HealthRecord> iterator = yearList.iterator();
									while (iterator.hasNext()) {
										HealthRecord tempHealth = iterator.next();
										int daysToToday = TimeUtils2.getDayDiff(TimeUtils2.getCurrentDayMillis(), tempHealth.getStartTime()) + 1;
										if (daysToToday > nDaysToToday) {
											TwsLog.d(TAG, "HealthScoreData_one_year_DayExerciseData_daysToToday = " + daysToToday);
											bInvalidHealthScore = false;
											break;
										}
									}
								}
							}

							// The divisor is the span of recorded days only for a user whose
							// history all lies inside the window; otherwise it is the full window.
							// Example, week view: tracks of 20 and 40 minutes, today and two days
							// ago, with no older data. `validDaysForSport1` is 3, so the average
							// is 60 / 3 = 20 minutes. With older data present, the average is 60 /
							// 7 instead.
							int validDaysForSport = (bInvalidHealthScore && (validDaysForSport1 <= nDaysToToday)) ? validDaysForSport1 : nDaysToToday;
							if (validDaysForSport != 0) {
								averageTime = totalDuration / validDaysForSport;
								averageCalori = totalCalori / validDaysForSport;
							}

							TwsLog.d(TAG, "refreshUI_DayExerciseData_validDaysForSport = " + validDaysForSport
									+ ", totalDuration = " + totalDuration + ", averageTime = " + averageTime
									+ ", totalCalori = " + totalCalori + ", averageCalori = " + averageCalori);

						} else {
							TwsLog.d(TAG, "listDayHealth == null");
						}
						// The daily goal is 30 minutes, passed in minutes to the chart builder.
						int dayGoal = toMinutes(1800000L);
						dayExerciseList = ChartUtils2.sportToPedometerDraw(summaryList, dayGoal);
					}

					Message msg = handler.obtainMessage(1000);
					Bundle bundle = new Bundle();
					bundle.putInt("ui_type", type);
					bundle.putLong("average_duration", averageTime);
					bundle.putInt("average_calorie", averageCalori);
					bundle.putLong("total_duration", totalDuration);
					bundle.putLong("best_duration", bestDuration);
					bundle.putInt("total_days", totalCount);
					msg.setData(bundle);
					// Drops any earlier result still queued, so only the newest refresh is drawn.
					if (handler.hasMessages(1000)) {
						handler.removeMessages(1000);
					}
					handler.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Created in `registerTrackObserver` with a null handler, so `onChange` runs on a binder
	 * thread. It only queues work onto the executor. The constructor already starts one refresh.
	 */
	private class TrackObserver extends ContentObserver {
		public TrackObserver(Handler handler) {
			super(handler);
			// Because `onCreate` also calls `refreshCurrentTab` just before registering, the first
			// screen is queried twice.
			refreshCurrentTab();
		}

		@Override
		public void onChange(boolean selfChange) {
			refreshCurrentTab();
		}
	}

	/**
	 * Guarded by the null check so that repeated calls register only one observer. It watches
	 * descendants of `HealthDBManager.CONTENT_URI`.
	 */
	private void registerTrackObserver() {
		if (trackObserver == null) {
			trackObserver = new TrackObserver(null);
			getContentResolver().registerContentObserver(HealthDBManager.CONTENT_URI, true, trackObserver);
		}
	}

	private void unregisterTrackObserver() {
		if (trackObserver != null) {
			getContentResolver().unregisterContentObserver(trackObserver);
			trackObserver = null;
		}
	}

	/**
	 * With a navigation bar, this raises the chart by cutting its bottom margin by 10 dp. It then
	 * sets the sport panel's top margin to that new margin minus another 10 dp. Example at density
	 * 2 with a 30 px margin: the bottom becomes 10 px and the top becomes -10 px.
	 */
	private void adjustLayoutMargins() {
		if (!NavBarUtil.hasNavigationBar(this)) {
			return;
		}
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) chartLayout.getLayoutParams();
		lp.bottomMargin -= DensityUtils.dip2px(getApplicationContext(), 10.0F);
		chartLayout.setLayoutParams(lp);
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) sportLayout.getLayoutParams();
		lp1.topMargin = lp.bottomMargin - DensityUtils.dip2px(getApplicationContext(), 10.0F);
		sportLayout.setLayoutParams(lp1);
	}

	/**
	 * Uses the saved tab index, defaulting to week. Any index other than 0 or 1 only logs.
	 */
	private void refreshCurrentTab() {
		int currentRes = HealthHistoryPrefs.getInt(HealthKitApplication.appContext, "pedometer_button_index", 0);
		switch (currentRes) {
			case 0:
				TwsLog.d(TAG, "sport : refresh week");
				refreshData(0);
				break;
			case 1:
				TwsLog.d(TAG, "sport : refresh month");
				refreshData(1);
				break;
			default:
				TwsLog.d(TAG, "sport : refresh---------");
				break;
		}
	}

	/**
	 * Each tab click logs a stat event, restyles and saves the tab, and starts a query for that
	 * range.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_pedometer_week: {
				QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_37");
				updateTabSelection(R.id.btn_pedometer_week);
				refreshData(0);
			}
				break;
			case R.id.btn_pedometer_month: {
				QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_38");
				updateTabSelection(R.id.btn_pedometer_month);
				refreshData(1);
			}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_main);
		setupActionBar();
		initViews();
		adjustLayoutMargins();
		// The refresh runs after `initViews` has saved index 0, so the first load is the week.
		refreshCurrentTab();
		registerTrackObserver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Reset here so the next instance's first week draw again passes true to the chart.
		HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, "pedometer_sport_first_start", true);
		
		if (executor != null) {
			// Interrupts any running query and discards queued ones. Any result still sent is
			// dropped by the `isFinishing` check or by the removal below.
			executor.shutdownNow();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		unregisterTrackObserver();
		TwsLog.d(TAG, "onDestroy");
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
