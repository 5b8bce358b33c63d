/*
 * Shows a pedometer history screen with week and month tabs, made of summary figures (average
 * steps, best day, goal-complete days, distance, a calorie value) and a step chart. Loading starts
 * in refreshStepData or a tab click, which runs loadStepData on a three-thread pool; that task
 * reads the logged-in account's day records through HealthDBManager, computes the figures and
 * posts one of three messages to ActivityHandler on the main thread. The handler calls
 * showNoDataView when hasDayHealthSteps reports nothing for the account, showChartView when the
 * range holds no day with steps, and showSummaryView otherwise. The selected tab lives in
 * HealthHistoryPrefs under pedometer_button_index, which both chooses what to load and lets
 * showSummaryView drop results for a tab that is no longer selected. Pedometer and step-goal
 * listeners rerun the load, and onDestroy unregisters them, stops the pool and clears queued
 * messages.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import TRom.RomAccountInfo;

import android.app.TwsActivity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.entity.DrawPedometerData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthDataHandler2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.StepGoalHandler;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils2;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.NavBarUtil;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceCache;
import com.tencent.tws.phoneside.healthkit.views.PedometerChartView;
import com.tencent.tws.phoneside.healthkit.views.PedometerGuideChartView;
import com.tencent.tws.util.DensityUtils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

/**
 * 健康历史之——计步历史view
 */
public class HistoryStepActivity extends TwsActivity implements View.OnClickListener{
	private Button weekButton, monthButton;
	private Typeface typeface;
	private TextView completeDaysValue, averageCalorieValue, bestStepValue,
			totalDistanceValue;
	private TextView completeDaysTitle, bestStepTitle, totalDistanceTitle,
			averageCalorieTitle, stepDayAverageNum, stepDayAverageTitle,
			stepDayAverageNumTitle;
	private PedometerChartView pedometerChart;
	private PedometerGuideChartView guideChart;
	private LinearLayout stepLinear;
	private TextView completeDaysString, bestStepString, totalDistanceString,
			averageCalorieString;
	private ArrayList<DrawPedometerData> dayHealthList = null;
	/**
	 * Entries that came with the last summary message that showSummaryView accepted; it is
	 * replaced on each accepted message.
	 */
	private ArrayList<DrawPedometerData> chartEntries;
	/**
	 * Shared formatter; showSummaryView sets it to at most one fraction digit before each use.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat();
	private TextView noDataAverageNum;
	private LinearLayout guidePage;
	private LinearLayout dataPage;
	private LinearLayout noDataPage;
	private LinearLayout chartContainer;

	/**
	 * Several loads can run at once and finish out of order, which is why each send drops an older
	 * queued message of the same kind and showSummaryView checks the tab index.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(TASK_POOL_SIZE);
	private ActivityHandler uiHandler;
	private static final int UPDATE_SUMMARY_VIEW = 1000;
	private static final int UPDATE_CHART_VIEW = 1001;
	private static final int UPDATE_GUIDE_VIEW = 1002;

	private StepGoalHandler.StepTargetListener stepTargetListener;
	private HealthDataHandler2.PedometerListener pedometerListener;
	/**
	 * Chart state passed to the chart views: showNoDataView sets 0 and showChartView sets 1, while
	 * showSummaryView passes 2 directly without storing it.
	 */
	private int chartState = 1;

	private static final int TASK_POOL_SIZE = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_step);
		// The handler must exist before refreshStepData runs, because the background task posts
		// its results to it.
		uiHandler = new ActivityHandler(this);

		setupActionBar();

		initViews();

		registerListeners();

		adjustChartMargin();

		// Runs last so that the views, listeners and the tab index that initViews wrote as 0 are
		// all in place; the first load is therefore always the week range.
		refreshStepData();
	}

	/**
	 * Static and holding only a weak reference, so queued messages do not keep a destroyed
	 * activity reachable. Because it is built in onCreate with no looper argument, messages are
	 * handled on the main thread.
	 */
	private static class ActivityHandler extends Handler {
		private WeakReference<HistoryStepActivity> activityRef;

		public ActivityHandler(HistoryStepActivity activity) {
			activityRef = new WeakReference<HistoryStepActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			HistoryStepActivity activity = activityRef.get();
			// Results that arrive after the activity is gone or finishing are dropped, so views
			// are never touched after teardown.
			if (activity != null && !activity.isFinishing()) {
				switch (msg.what) {
				case UPDATE_SUMMARY_VIEW:
					activity.showSummaryView(msg);
					break;
				case UPDATE_CHART_VIEW:
					activity.showChartView(msg);
					break;
				case UPDATE_GUIDE_VIEW:
					activity.showNoDataView(msg);
					break;
				}
			}
		}
	}

	private void setupActionBar(){
		getTwsActionBar().setTitle(getResources().getString(R.string.history_step));
	}

	/**
	 * A negative count, such as the -1 that loadStepData sends when no day had steps, is shown as
	 * "0".
	 */
	private void showCompleteDays(int days) {
		if (days < 0) {
			completeDaysValue.setText("0");
		} else {
			completeDaysValue.setText(String.valueOf(days));
		}

	}

	/**
	 * Switches to the guide page for an account with no stored steps: every figure shows the
	 * no-data string, the unit labels are hidden and the guide chart replaces the step chart.
	 */
	private void showNoDataView(Message msg) {
		guidePage.setVisibility(View.VISIBLE);
		noDataPage.setVisibility(View.GONE);
		dataPage.setVisibility(View.GONE);

		stepDayAverageNum.setText(String.valueOf(0));
		completeDaysValue.setText(getResources().getString(R.string.no_data_icon));
		averageCalorieValue.setText(getResources().getString(R.string.no_data_icon));
		bestStepValue.setText(getResources().getString(R.string.no_data_icon));
		totalDistanceValue.setText(getResources().getString(R.string.no_data_icon));

		chartState = 0;
		completeDaysString.setVisibility(View.GONE);
		bestStepString.setVisibility(View.GONE);
		totalDistanceString.setVisibility(View.GONE);
		averageCalorieString.setVisibility(View.GONE);
		guideChart.setVisibility(View.VISIBLE);
		pedometerChart.setVisibility(View.GONE);
		// ui_type 0 draws the week guide and 1 the month guide; any other value leaves the guide
		// chart data unchanged.
		int uiType = msg.getData().getInt("ui_type");
		if (uiType == 0) {
			guideChart.setChartData(dayHealthList, PedometerGuideChartView.CHART_TYPE.WEEK, false, chartState);
		} else if (uiType == 1) {
			guideChart.setChartData(dayHealthList, PedometerGuideChartView.CHART_TYPE.MONTH, false, chartState);
		}

	}

	/**
	 * Binds every view, marks the week tab as selected and stores index 0, so the tab shown on
	 * screen and the stored index agree from the start.
	 */
	private void initViews() {
		weekButton = (Button) findViewById(R.id.btn_pedometer_week);
		monthButton = (Button) findViewById(R.id.btn_pedometer_month);
		weekButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
		weekButton.setBackground(getResources().getDrawable(R.drawable.tab_left_hlight));
		monthButton.setBackground(getResources().getDrawable(R.drawable.tab_right_normal));
		weekButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_select));
		monthButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_unselect));
		HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "pedometer_button_index", 0); //0:Week, 1:Month
		completeDaysValue = (TextView) this.findViewById(R.id.complete_days);
		averageCalorieValue = (TextView) this
				.findViewById(R.id.average_calorie);
		bestStepValue = (TextView) this.findViewById(R.id.best_step);
		totalDistanceValue = (TextView) this.findViewById(R.id.total_distance);

		pedometerChart = (PedometerChartView) this
				.findViewById(R.id.pedometer_chart);
		guideChart = (PedometerGuideChartView) this
				.findViewById(R.id.pedometer_notdata_chart);
		stepDayAverageNum = (TextView) this
				.findViewById(R.id.step_day_average_num);
		stepDayAverageNumTitle = (TextView) this
				.findViewById(R.id.step_day_average_num_title);
		stepDayAverageTitle = (TextView) this
				.findViewById(R.id.step_day_average);
		completeDaysTitle = (TextView) this
				.findViewById(R.id.complete_days_title);
		bestStepTitle = (TextView) this.findViewById(R.id.best_step_title);
		totalDistanceTitle = (TextView) this
				.findViewById(R.id.total_distance_title);
		averageCalorieTitle = (TextView) this
				.findViewById(R.id.average_calorie_title);
		stepLinear = (LinearLayout) this.findViewById(R.id.step_lin);
		completeDaysString = (TextView) this
				.findViewById(R.id.complete_days_string);
		bestStepString = (TextView) this.findViewById(R.id.best_step_string);
		totalDistanceString = (TextView) this
				.findViewById(R.id.total_distance_string);
		averageCalorieString = (TextView) this
				.findViewById(R.id.average_calorie_string);
		guidePage = (LinearLayout) findViewById(R.id.lin_step_guide_page);
		dataPage = (LinearLayout) findViewById(R.id.lin_have_step_data_page);
		noDataPage = (LinearLayout) findViewById(R.id.lin_no_data_step_data_page);
		chartContainer = (LinearLayout) findViewById(R.id.lin_step_chart);
		noDataAverageNum = (TextView) findViewById(R.id.step_day_no_data_average_num);

		//=========================================================UI适配=============================================
		typeface = TypefaceCache.getTypeface("key_Akrobat-SemiBold");
		// Reuses a cached typeface when one exists and otherwise loads it from assets once under
		// the same key, so later screens can pick it up from the cache.
		if (typeface == null) {
			typeface = TypefaceCache.loadTypeface(
					HealthKitApplication.appContext,
					"key_Akrobat-SemiBold", "fonts/Akrobat-SemiBold.ttf");
		}
		stepDayAverageNum.setTypeface(typeface);
		noDataAverageNum.setTypeface(typeface);
		completeDaysValue.setTypeface(typeface);
		averageCalorieValue.setTypeface(typeface);
		bestStepValue.setTypeface(typeface);
		totalDistanceValue.setTypeface(typeface);
	}
	
	/**
	 * Restyles both tabs and stores the matching index (0 week, 1 month); any other id changes
	 * nothing.
	 */
	private void updateTabSelection(int id) {
		switch (id) {
		case R.id.btn_pedometer_week:
			weekButton.setBackground(getResources().getDrawable(R.drawable.tab_left_hlight));
			monthButton.setBackground(getResources().getDrawable(R.drawable.tab_right_normal));
			weekButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_select));
			monthButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_unselect));
			HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "pedometer_button_index", 0); //0:Week, 1:Month
			break;
		case R.id.btn_pedometer_month:
			weekButton.setBackground(getResources().getDrawable(R.drawable.tab_left_normal));
			monthButton.setBackground(getResources().getDrawable(R.drawable.tab_right_hlight));
			weekButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_unselect));
			monthButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_select));
			HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "pedometer_button_index", 1);
			break;
		}
	}

	/**
	 * Used when the range has no day with steps: the noDataPage layout is shown, the figures read
	 * as no-data and the regular step chart is drawn with state 1.
	 */
	private void showChartView(Message msg) {
		chartState = 1;
		guidePage.setVisibility(View.GONE);
		noDataPage.setVisibility(View.VISIBLE);
		dataPage.setVisibility(View.GONE);

		stepDayAverageNum.setText(String.valueOf(0));
		completeDaysValue.setText(getResources().getString(R.string.no_data_icon));
		averageCalorieValue.setText(getResources().getString(R.string.no_data_icon));
		bestStepValue.setText(getResources().getString(R.string.no_data_icon));
		totalDistanceValue.setText(getResources().getString(R.string.no_data_icon));

		completeDaysString.setVisibility(View.GONE);
		bestStepString.setVisibility(View.GONE);
		totalDistanceString.setVisibility(View.GONE);
		averageCalorieString.setVisibility(View.GONE);
		guideChart.setVisibility(View.GONE);
		pedometerChart.setVisibility(View.VISIBLE);
		int uiType = msg.getData().getInt("ui_type");
		if (uiType == 0) {
			pedometerChart.setChartData(dayHealthList, PedometerChartView.CHART_TYPE.WEEK, false, chartState);
		} else if (uiType == 1) {
			pedometerChart.setChartData(dayHealthList, PedometerChartView.CHART_TYPE.MONTH, false, chartState);
		}
	}

	/**
	 * The cast requires chartContainer to sit inside a RelativeLayout. On screens that NavBarUtil
	 * reports as special, the bottom margin shrinks by 10 dp converted to pixels.
	 */
	private void adjustChartMargin() {
		boolean isSpecialScreen = NavBarUtil.isSpecialScreen(this);
		if (isSpecialScreen) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chartContainer.getLayoutParams();
			layoutParams.bottomMargin -= DensityUtils.dip2px(getApplicationContext(), 10.0F);
			chartContainer.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Runs on the pool and ends in exactly one posted message. Type 0 covers today plus the six
	 * days before it, and type 1 covers 30 days. Type 2 only sets a start time, and like any other
	 * type it skips the query block and posts a summary of zeros with null entries.
	 */
	private void loadStepData(final int type) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				TwsLog.d("HistoryStepActivity", "type=" + type);
				// Stays null when no account is logged in, and the database queries receive that
				// null.
				String sAccountId = null;
				RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
				if (romAccountInfo != null) {
					sAccountId = romAccountInfo.getSAccount();
				}
				TwsLog.d("HistoryStepActivity", "historystep=" + sAccountId);
				// The range runs from the start day to today's day boundary.
				long currentTime = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());
				long startTime = 0L, endTime = currentTime;
				float totalKmStep = 0f;
				float totalCalorie = 0f;

				// The divisor for the average; it can shrink later for a new user.
				int showDays = 7;

				if (type == 0) { // week
					startTime = TimeUtils2.getInstance().getSixDaysAgo(currentTime);
				} else if (type == 1) { // month
					startTime = TimeUtils2.getInstance().get29DaysAgo(currentTime);
					showDays = 30;
				} else if (type == 2) { // year
					startTime = TimeUtils2.getInstance().get12MonthsAgo(currentTime);
				}

				TwsLog.d("HistoryStepActivity", String.format("health_history : startTime=%s , endTime=%s",
						TimeUtils2.getInstance().formatTime(startTime),
						TimeUtils2.getInstance().formatTime(endTime)));
				int averageStep = 0, bestStep = 0;
				int completeDays = 0;

				// Every result path posts through uiHandler, so nothing is computed without it.
				if (uiHandler != null) {
					ArrayList<DrawPedometerData> entries = null;
					if (type == 0 || type == 1) {
						// No step data for the account at all leads to the guide page, and the
						// range is not queried.
						if (!HealthDBManager.getInstance().hasDayHealthSteps(sAccountId)) {
							Message msg = uiHandler.obtainMessage(UPDATE_GUIDE_VIEW);
							Bundle bundle = new Bundle();
							bundle.putInt("ui_type", type);
							msg.setData(bundle);
							// Removing a queued message of the same kind first means only the
							// newest result of each kind waits in the queue.
							if (uiHandler.hasMessages(UPDATE_GUIDE_VIEW)) {
								uiHandler.removeMessages(UPDATE_GUIDE_VIEW);
							}
							uiHandler.sendMessage(msg);
							return;
						}
						ArrayList<DayHealth2> listDayHealth = HealthDBManager.getInstance().queryDayHealthByRange(sAccountId, startTime, endTime);

						int dayCount = 0;
						int mValidDaysForStep = 0;
						int mStepSum = 0;

						boolean isNewUserForStep = true;
						// The account has step data, but none in this range, so the plain empty
						// chart is shown.
						if (listDayHealth == null || listDayHealth.size() == 0) {
							Message msg = uiHandler.obtainMessage(UPDATE_CHART_VIEW);
							Bundle bundle = new Bundle();
							bundle.putInt("ui_type", type);
							msg.setData(bundle);
							if (uiHandler.hasMessages(UPDATE_CHART_VIEW)) {
								uiHandler.removeMessages(UPDATE_CHART_VIEW);
							}
							uiHandler.sendMessage(msg);
							TwsLog.d("HistoryStepActivity", "listDayHealth == null");
							return;
						}

						int dayLength = listDayHealth.size();
						TwsLog.d("HistoryStepActivity", "health_history listDayHealth=" + listDayHealth.toString());
						boolean isTotal = true;
						for (int i = 0; i < dayLength; i++) {
							// Day difference from the current day plus one. mValidDaysForStep
							// keeps the largest such value within showDays, counting records with
							// zero steps too.
							int daysToToday = TimeUtils2.getDayDiff(TimeUtils2.getCurrentDayMillis(), listDayHealth.get(i).getDayTime()) + 1;
							// Any record older than the window proves the account is not new, so
							// the full showDays stays the divisor.
							if (daysToToday > showDays) {
								isNewUserForStep = false;
							} else {
								if (daysToToday > mValidDaysForStep) {
									mValidDaysForStep = daysToToday;
								}
							}
							TwsLog.d("HistoryStepActivity",
									"HealthScoreData_healthdata_daysToToday = " + daysToToday);

							// Only days with steps count towards the sum, the best day, goal
							// completion and dayCount.
							int step = listDayHealth.get(i).getTotalStep();
							if (step > 0) {
								if (isTotal) {
									isTotal = !isTotal;
								}
								int mStepTarget = listDayHealth.get(i).getStepTarget();
								// A missing or non-positive stored goal falls back to 10000, so
								// 12000 steps against a goal of 0 counts as a completed day.
								if (mStepTarget <= 0) {
									mStepTarget = 10000;
								}
								if (step >= mStepTarget) {
									completeDays++;
								}

								if (step > bestStep) {
									bestStep = step;
								}
								dayCount++;
								mStepSum += step;
							}
						}
						// Records exist in the range but all have zero steps, which is handled
						// like an empty range.
						if (dayCount == 0) {
							Message msg = uiHandler.obtainMessage(UPDATE_CHART_VIEW);
							Bundle bundle = new Bundle();
							bundle.putInt("ui_type", type);
							msg.setData(bundle);
							if (uiHandler.hasMessages(UPDATE_CHART_VIEW)) {
								uiHandler.removeMessages(UPDATE_CHART_VIEW);
							}
							uiHandler.sendMessage(msg);
							TwsLog.d("HistoryStepActivity", "listDayHealth == null");
							return;
						}

						// The range alone cannot show an older history, so a full year is queried
						// and the first record beyond showDays clears the new-user flag.
						if (isNewUserForStep) {
							ArrayList<DayHealth2> dayHealth2List = HealthDBManager
									.getInstance().queryDayHealthByRange(
											sAccountId, TimeUtils2.getInstance()
													.get12MonthsAgo(currentTime),
											currentTime);
							if (dayHealth2List != null) {
								Iterator<DayHealth2> iterator = dayHealth2List.iterator();
								while (iterator.hasNext()) {
									DayHealth2 dh = iterator.next();
									int daysToToday = TimeUtils2.getDayDiff(TimeUtils2.getCurrentDayMillis(), dh.getDayTime()) + 1;
									if (daysToToday > showDays) {
										TwsLog.d("HistoryStepActivity",
												"HealthScoreData_one_year_healthdata_daysToToday = "
														+ daysToToday
														+ ", days = " + showDays);
										isNewUserForStep = false;
										break;
									}
								}
							}
						}

						// A new user's average is divided by the days they have had records, not
						// by the whole window. With a week sum of 9000 steps and records reaching
						// back 3 days, the average is 9000 / 3 = 3000; if older records exist it
						// is 9000 / 7 = 1285 under integer division. Distance uses the whole sum:
						// 9000 × 0.7 / 1000 = 6.3 km.
						if (mValidDaysForStep != 0) {
							if (isNewUserForStep && mValidDaysForStep <= showDays) {
								showDays = mValidDaysForStep;
							}
							if (showDays != 0) {
								averageStep = mStepSum / showDays;
							} else {
								averageStep = 0;
							}
							TwsLog.d("HistoryStepActivity",
									"refreshUI_isNewUserForStep = "
											+ isNewUserForStep
											+ "stepSum = " + mStepSum
											+ ", validDaysForStep = "
											+ showDays);
							// distance in km, 0.7 m per step
							totalKmStep = mStepSum * 0.7F / 1000.0F;
							// This value comes from the average and not the sum: an average of
							// 5000 gives 5000 × 0.7 / 1000 × 60 × 1.036 ≈ 217.6, shown later as
							// 218.
							totalCalorie = (float) (averageStep * 0.7F / 1000.0F * 60.0F * 1.036);
						} else {
							totalCalorie = totalKmStep = 0f;
						}

						TwsLog.d("HistoryStepActivity", "day stepSum:" + mStepSum
								+ " count:" + dayCount);
						if (isTotal) {
							listDayHealth = null;
							completeDays = -1;
						}

						// The entries travel with the summary message and are read by
						// showSummaryView once it is handled on the main thread.
						entries = ChartUtils2.getPedometerDrawData(listDayHealth);
					}

					// Reached for types 0 and 1 with computed values, and for any other type with
					// the zero defaults.
					Message msg = uiHandler.obtainMessage(UPDATE_SUMMARY_VIEW);
					Bundle bundle = new Bundle();
					bundle.putInt("ui_type", type);
					bundle.putInt("average_step", averageStep);
					bundle.putInt("best_step", bestStep);
					bundle.putFloat("average_calorie", totalCalorie);
					bundle.putFloat("total_distance", totalKmStep);
					bundle.putInt("finish_days", completeDays);
					msg.setData(bundle);
					// The chart list travels in msg.obj because the Bundle carries only the
					// numeric figures.
					msg.obj = entries;
					if (uiHandler.hasMessages(UPDATE_SUMMARY_VIEW)) {
						uiHandler.removeMessages(UPDATE_SUMMARY_VIEW);
					}
					uiHandler.sendMessage(msg);
				}
			}
		});
	}

	/**
	 * Shows the data page with every figure and draws the chart from the entries in the message.
	 */
	private void showSummaryView(Message msg) {
		Bundle bundle = msg.getData();
		int uiType = bundle.getInt("ui_type");
		// A result for a tab that is no longer selected is discarded, so a late week result cannot
		// overwrite the month view.
		if (uiType != HealthHistoryPrefs.getInt(HealthKitApplication.appContext, "pedometer_button_index", 0)) {
			return;
		}
		chartEntries = (ArrayList<DrawPedometerData>) msg.obj;
		long averageStep = bundle.getInt("average_step");
		long bestStep = bundle.getInt("best_step");
		float averageCalorie = bundle.getFloat("average_calorie");
		float totalDistance = bundle.getFloat("total_distance");
		int finishDays = bundle.getInt("finish_days");

		guidePage.setVisibility(View.GONE);
		noDataPage.setVisibility(View.GONE);
		dataPage.setVisibility(View.VISIBLE);

		completeDaysString.setVisibility(View.VISIBLE);
		bestStepString.setVisibility(View.VISIBLE);
		totalDistanceString.setVisibility(View.VISIBLE);
		averageCalorieString.setVisibility(View.VISIBLE);
		guideChart.setVisibility(View.GONE);
		pedometerChart.setVisibility(View.VISIBLE);

		TwsLog.d("HistoryStepActivity", "updateYearView : averageStep="
				+ averageStep + " , bestStep=" + bestStep + " , finishDays="
				+ finishDays);
		stepDayAverageNum.setText(String.valueOf(averageStep));
		bestStepValue.setText(String.valueOf(bestStep));
		// One fraction digit, so a distance of 6.3 km prints as 6.3 and 6.25 prints with at most
		// one decimal.
		decimalFormat.setMaximumFractionDigits(1);
		averageCalorieValue
				.setText(String.valueOf((int) Math.rint(averageCalorie)));
		totalDistanceValue.setText(decimalFormat.format(totalDistance));

		// A -1 from loadStepData is displayed as 0 by showCompleteDays.
		showCompleteDays(finishDays);
		if (uiType == 0) {
			// Clears the first-start flag the first time the week chart is drawn; onDestroy sets
			// it back to true.
			if (HealthHistoryPrefs.getBoolean(HealthKitApplication.appContext, "pedometer_first_start", true)) {
				pedometerChart.setChartData(chartEntries, PedometerChartView.CHART_TYPE.WEEK, true, 2);
				HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, "pedometer_first_start", false);
			} else {
				pedometerChart.setChartData(chartEntries, PedometerChartView.CHART_TYPE.WEEK, true, 2);
			}
		} else if (uiType == 1) {
			pedometerChart.setChartData(chartEntries, PedometerChartView.CHART_TYPE.MONTH, true, 2);
		}
	}

	/**
	 * Each listener is created once and then added to its singleton; both reset the stored tab to
	 * week and reload whatever tab is stored when they fire.
	 */
	private void registerListeners() {
		if (pedometerListener == null) {
			HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "pedometer_button_index", 0);
			pedometerListener = new HealthDataHandler2.PedometerListener() {
				@Override
				public void onUpdatePedometer() {
					refreshStepData();
				}
			};
		}
		TwsLog.d("HistoryStepActivity", "HealthDataHandler.getInstance()  HistoryStepActivity");
		HealthDataHandler2.getInstance().addPedometerListener(pedometerListener);

		if (stepTargetListener == null) {
			HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "pedometer_button_index", 0);
			stepTargetListener = new StepGoalHandler.StepTargetListener() {

				@Override
				public void onUpdateStepTarget() {
					refreshStepData();
				}
			};
		}
		StepGoalHandler.getInstance().addListener(stepTargetListener);
	}

	/**
	 * Loads the range for the stored tab index; any value other than 0 or 1 only logs and loads
	 * nothing.
	 */
	private void refreshStepData() {
		int week_or_month = HealthHistoryPrefs.getInt(HealthKitApplication.appContext, "pedometer_button_index", 0);
		switch (week_or_month) {
			case 0:
				TwsLog.d("HistoryStepActivity", "health_history : refresh week");
				loadStepData(0);
				break;
			case 1:
				TwsLog.d("HistoryStepActivity", "health_history : refresh month");
				loadStepData(1);
				break;
			default:
				TwsLog.d("HistoryStepActivity", "health_history : refresh---------");
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_pedometer_week:
				QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_37");
				updateTabSelection(R.id.btn_pedometer_week);
				loadStepData(0);
				break;
			case R.id.btn_pedometer_month:
				QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_38");
				updateTabSelection(R.id.btn_pedometer_month);
				loadStepData(1);
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the shared prefs so the next visit starts on the week tab with the first-start
		// flag set.
		HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, "pedometer_first_start", true);
		HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "pedometer_button_index", 0);
		if (pedometerListener != null) {
			TwsLog.d("HistoryStepActivity", "HealthDataHandler.getInstance()  HistoryStepActivity  onDestroy() ");
			HealthDataHandler2.getInstance().removePedometerListener(pedometerListener);
			pedometerListener = null;
		}

		if (stepTargetListener != null) {
			StepGoalHandler.getInstance().removeListener(stepTargetListener);
			stepTargetListener = null;
		}
		if (executor != null) {
			// Interrupts running loads and drops queued ones; any message a task still posts is
			// filtered out by the handler's finishing check.
			executor.shutdownNow();
		}
		if (uiHandler != null) {
			// A null token removes every pending message and callback of this handler.
			uiHandler.removeCallbacksAndMessages(null);
		}
		TwsLog.d("HistoryStepActivity", "onDestroy");
	}

}
