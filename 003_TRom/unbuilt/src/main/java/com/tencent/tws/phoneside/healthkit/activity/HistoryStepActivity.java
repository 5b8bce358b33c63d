/*
 * Shows the signed-in account's step history in a two-page pager: a 7-day page and a 30-day page,
 * each with average steps, days the goal was reached, total distance, average calories and a
 * chart. updateStepData queries both ranges from the health database into dataList and calls
 * notifyDataSetChanged. Because the adapter reports POSITION_NONE, the pages are then rebuilt, and
 * initView recomputes every figure from dataList. updateStepData runs on resume and whenever the
 * pedometer or step-target listeners registered in initViews fire; onDestroy removes those
 * listeners. The tab buttons and the current page are kept in step through onClick and
 * onPageSelected.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import TRom.RomAccountInfo;

import android.app.TwsActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDataHandler;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthReceiverManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawPedometerData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthGoalInfoHandler;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceUtil;
import com.tencent.tws.phoneside.healthkit.viewpager.ViewPagerStepAndHRBean;
import com.tencent.tws.phoneside.healthkit.views.CommonChartView;
import com.tencent.tws.phoneside.healthkit.views.CommonChartView.CHART_TYPE;
import com.tencent.tws.phoneside.healthkit.views.CommonChartView.HEALTH_TYPE;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tws.component.log.TwsLog;

/**
 * Serves as its own tab-button click handler and its own pager page-change listener. The pager's
 * page index doubles as the UI type: 0 is the week page and 1 is the month page.
 */
public class HistoryStepActivity extends TwsActivity implements View.OnClickListener, ViewPager.OnPageChangeListener{
	private static final String TAG = "HistoryStepActivity";
	private static final String PEDOMETER_FIRST_START = "pedometer_first_start";
	public static final String KEY_STEP_TARGET_TIPS = "key_step_target";
	
	private static final String UPDATE_UI_TYPE = "ui_type";
	private static final String UPDATE_AVERAGE_STEP = "average_step";
	private static final String UPDATE_BEST_STEP = "best_step";
	private static final String UPDATE_FINISH_DAYS = "finish_days";
	private static final String UPDATE_TOTAL_DISTANCE = "total_distance";
	private static final String UPDATE_AVERAGE_CALORIE = "average_calorie";
	private static final String UPDATE_UI_VIEWHOLDER = "ui_viewholder";
	
	private static final int UI_TYPE_WEEK = 0;
	private static final int UI_TYPE_MONTH = 1;
	private static final int UI_TYPE_YEAR = 2;
	
	private Button btnWeek,btnMonth;
	
	private ArrayList<DrawPedometerData> mDrawDatas;
	private ArrayList<DrawPedometerData> mDrawNotDatas = null; 
	private HealthDataHandler.IUpdatePedometer updatePedometerListener;
	private HealthGoalInfoHandler.IUpdateStepTarget updateStepTargetListener;
	private SparseArray<ViewHolder>  mViews;
	private DecimalFormat decimalFormat = new DecimalFormat();
	private Typeface akrobatSemiBold;
	
	/**
	 * Chart mode flag passed to CommonChartView. Both no-data paths set it to 1; the data paths
	 * pass the literal 2 instead of this field.
	 */
	private int typeData = 1;
	private View[] pageArray = null;
	private ViewPager viewPager;
	private static final int MSG_UPDATE_VIEW = 1000;
	private static final int MSG_NO_DATA_VIEW = 1001;

	/**
	 * Holds exactly two beans after updateStepData: index 0 is type 0 (7 days) and index 1 is type
	 * 1 (30 days). initView looks up entries by pager position, so this order must match the page
	 * order.
	 */
	private List<ViewPagerStepAndHRBean> dataList = new ArrayList<ViewPagerStepAndHRBean>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The three init steps must run in this order. initSubViews fills pageArray, which the
		// adapter's getCount reads, and initViews then sets the adapter and the listeners.
		setContentView(R.layout.activity_history_step);
		initActionBar();
		initSubViews();
		initViews();
	}
	private void initActionBar() {
        ActionBar actionBar = getTwsActionBar();
        actionBar.twsSetActionBarTabHasTitle(true);
        actionBar.setNavigationMode(0);
        actionBar.setTitle(getResources().getString(R.string.history_step));
    }
    /**
     * Formats a millisecond time as a short day label. An "en" default language uses "d MMM ",
     * giving for example "5 Mar "; any other language uses the Chinese month-day pattern. Only the
     * language code is compared, so every English region takes the English branch.
     */
    private String buildSyncedTimeStr(long date) {
    	final String SYNC_DATE_EN = "d MMM ";// 英文
    	final String SYNC_DATE_CH = "MM月d日";// 中文
    	SimpleDateFormat format_en = new SimpleDateFormat(SYNC_DATE_EN);
        SimpleDateFormat format_ch = new SimpleDateFormat(SYNC_DATE_CH);
        Locale locale = Locale.getDefault(); 
        String language = locale.getLanguage();
        String result = "";
        if(language.equals(new Locale("en").getLanguage())){
            result = format_en.format(date);
        }else{
            result =format_ch.format(date);
        }
        return result;
    }

	/**
	 * viewPager has not been looked up yet when this runs, so it is still null here. Both pages
	 * inflate the same layout and differ only in the data that initView binds later.
	 */
	private void initSubViews() {
		//初始化7天
		pageArray = new View[2];
		pageArray[0] = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_steps_history_viewpager, viewPager, false);
		 //初始化30天
		pageArray[1] = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_steps_history_viewpager, viewPager, false);
		
	}

	private void initViews() {
		btnWeek = (Button) findViewById(R.id.btn_pedometer_week);
		btnMonth = (Button) findViewById(R.id.btn_pedometer_month);
		btnWeek.setOnClickListener(this);
		btnMonth.setOnClickListener(this);
		
		viewPager = (ViewPager) findViewById(R.id.history_steps_viewpager);
		btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_checked));
		btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_normal));
		
		TwsLog.d(TAG, "initViews: updatePedometerListener = "+ updatePedometerListener);
        if(null == updatePedometerListener) { 
        	updatePedometerListener = new HealthDataHandler.IUpdatePedometer()  {

                @Override
                public void onUpdatePedometer() {
                    TwsLog.d(TAG, "updatePedometerListener ................");
                    // Called on a worker thread; the pages are rebound on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateStepData();
                        }
                    });
                } 
            };
        }
        // Registered once per activity instance. The matching unregister in onDestroy needs this
        // same listener object, which is why it is kept in a field.
        HealthDataHandler.getInstance().registerPedometerListener(updatePedometerListener); 
        
        if(null == updateStepTargetListener) { 
        	updateStepTargetListener = new HealthGoalInfoHandler.IUpdateStepTarget() {
                
                @Override
                public void onUpdateStepTarget() {
                    TwsLog.d(TAG, "updateStepTargetListener ................");
                    // Called on a worker thread; the pages are rebound on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateStepData();
                        }
                    });
                }
            };
        }
        HealthGoalInfoHandler.getInstance().registerStepTargetListener(updateStepTargetListener);
        
        // mViews maps a pager position to the ViewHolder that initView last built for it.
        // onPageSelected reads it back to refresh that page's chart.
        mViews = new SparseArray<ViewHolder>();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0, true);
        // At this point dataList may still be empty, because updateStepData runs first in
        // onResume. Pages only bind correctly once dataList holds both beans.
        viewPagerAdapter.notifyDataSetChanged();
	
	}

	public void onResume(){
		super.onResume();
		
		// Rebuilds the pages from whatever the database already holds. When the device is
		// connected, it then asks for up to ten days of history, excluding today, to be read from
		// the device. Any new data arrives later through the pedometer listener, which calls
		// updateStepData again.
		updateStepData();
		
		if (BDeviceManager.getInstance().ismConnectStatus()) {
            //获取十天的数据
            TwsLog.d(TAG," readNotTodayHistoryData..............");
            HealthReceiverManager.getInstance(HealthKitApplication.g_Context).readNotTodayHistoryData(10L);
        }
	
	}
	
	public void onDestroy() {
		super.onDestroy();
		
		// Resets the first-start flag to true. The next time the week page binds with data, it
		// takes the first-start branch in initView, which clears the flag again.
		SharedPreferencesUtils.putBoolean(HealthKitApplication.g_Context, "health_history", PEDOMETER_FIRST_START, true).apply();
        
        if(null != updatePedometerListener) { 
            TwsLog.d(TAG, "HealthDataHandler.getInstance()  HistoryStepActivity  onDestroy() ");
            HealthDataHandler.getInstance().unRegisterPedometerListener(updatePedometerListener);
            // The field is cleared after unregistering, so the null check skips a second
            // unregister.
            updatePedometerListener = null;
        }
        if(null != updateStepTargetListener) {
            HealthGoalInfoHandler.getInstance().unRegisterStepTargetListener(updateStepTargetListener);
            updateStepTargetListener = null;
        }
        TwsLog.d(TAG, "onDestroy");
	}
	/**
	 * 更新计步的数据
	 */
	private void updateStepData() {
	    // With no logged-in account the account string stays null and is passed to the queries as
	    // is.
	    RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
        String historystep = null;
        if(null != info){
            historystep = info.getSAccount();
        }
        TwsLog.d(TAG, "historystep="+historystep);
	    
	    // Both queries share this end time and differ only in their start: 7 days back for the
	    // week page and 30 days back for the month page.
	    long todayTime = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
	    //7天前的时间
	    long sevenDays = TimeUtils.getInstance().get7DaysAgo(todayTime);
	    //30天前的时间
	    long thirdDays = TimeUtils.getInstance().get30DaysAgo(todayTime);
	    //获取7天的数据
	    ArrayList<DayHealth> listDayHealth7 = HealthKitDBManager.getInstance().dayHealthListQuery(historystep, sevenDays, todayTime);
	    //获取30天的数据
	    ArrayList<DayHealth> listDayHealth30 = HealthKitDBManager.getInstance().dayHealthListQuery(historystep, thirdDays, todayTime);
      	TwsLog.d(TAG,"updateStepData  listDayHealth7=="+(listDayHealth7 !=null?listDayHealth7.toString():null));
      	TwsLog.d(TAG,"updateStepData  listDayHealth30=="+(listDayHealth30 !=null?listDayHealth30.toString():null));
      	// Clearing and re-adding rebuilds both entries on every refresh, in the fixed order type 0
      	// then type 1.
      	dataList.clear();
      	ViewPagerStepAndHRBean viewPagerStepAndHRBean =new ViewPagerStepAndHRBean();
      	viewPagerStepAndHRBean.setType(0);
        viewPagerStepAndHRBean.setHealthDatas(listDayHealth7);
        dataList.add(viewPagerStepAndHRBean);
        
        ViewPagerStepAndHRBean viewPagerStepAndHRBean_1 =new ViewPagerStepAndHRBean();
        viewPagerStepAndHRBean_1.setType(1);
        viewPagerStepAndHRBean_1.setHealthDatas(listDayHealth30);
        dataList.add(viewPagerStepAndHRBean_1);
        TwsLog.d(TAG,"updateStepData  dataList=="+dataList.size());
        // Combined with getItemPosition returning POSITION_NONE, this makes the pager destroy and
        // re-instantiate both pages, so initView rereads dataList.
        viewPagerAdapter.notifyDataSetChanged();
	}
	
	
	////////////////////////////////////////////////////////////////
	//viewPager滑动切换监听
	
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    /**
     * 选中的时间触发，更新tab布局
     * @param position
     */
	@Override
	public void onPageSelected(int position) {
        // Besides swapping the tab backgrounds, this re-runs the selected page's chart.
        // SparseArray.keyAt takes an index into the sorted keys; with positions 0 and 1 both
        // stored, index 0 yields key 0 and index 1 yields key 1.
        switch (position) {
        case UI_TYPE_WEEK:
            btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_checked));
            btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_normal));
            mViews.get(mViews.keyAt(UI_TYPE_WEEK)).pedometerChartView.refreshView(0);
            break;
        case UI_TYPE_MONTH:
            btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_normal));
            btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_checked));
            mViews.get(mViews.keyAt(UI_TYPE_MONTH)).pedometerChartView.refreshView(1);
            break;
        default:
            break;
       }
      
	}
	
    @Override
    public void onPageScrollStateChanged(int state) {
     
    }
	
	final PagerAdapter viewPagerAdapter = new PagerAdapter() {
         
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public int getCount() {
            // The page count comes from pageArray, so pageArray must be filled before the adapter
            // is attached.
            return pageArray.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells the pager that every page is stale on
            // notifyDataSetChanged, which forces instantiateItem and thus initView to run again
            // for each page.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            TwsLog.d(TAG, "PagerAdapter   position=="+position);
            initView(position);
            container.addView(pageArray[position]);
            return pageArray[position];
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        // Computes and binds one page. It sets the date range labels, then scans the day records
        // for step totals, the best day and goal-reached days. It then either shows a no-data
        // state or shows averages, distance, calories and the chart.
        private void initView(final int position){
                View currentView = pageArray[position];
                ViewHolder viewHolder = null;
                // viewHolder is always null at this check, so every call looks up all the views
                // again and replaces the tag and the mViews entry.
                if (viewHolder == null) {
                    viewHolder = new ViewHolder();
                    // 查找控件
                    viewHolder.pedometerStartTimeTv = (TextView) currentView.findViewById(R.id.pedometer_start_time);
                    viewHolder.pedometerStopTimeTv = (TextView) currentView.findViewById(R.id.pedometer_end_time);
                    viewHolder.tvCompleteDays = (TextView) currentView.findViewById(R.id.complete_days);
                    viewHolder.tvAveragecalorie = (TextView) currentView.findViewById(R.id.average_calorie);
                    viewHolder.tvTotalDistance = (TextView) currentView.findViewById(R.id.total_distance);
                    viewHolder.pedometerChartView = (CommonChartView) currentView.findViewById(R.id.pedometer_chart);
                    viewHolder.stepDayAverageNum  = (TextView) currentView.findViewById(R.id.step_day_average_num);
                    
                    viewHolder.completeDaysTitle = (TextView) currentView.findViewById(R.id.complete_days_title);
                    viewHolder.totalDistanceTitle = (TextView) currentView.findViewById(R.id.total_distance_title);
                    viewHolder.averageCalorieTitle = (TextView) currentView.findViewById(R.id.average_calorie_title);
                    
                    viewHolder.completeDaysString = (TextView) currentView.findViewById(R.id.complete_days_string);
                    viewHolder.totalDistanceString = (TextView) currentView.findViewById(R.id.total_distance_string);
                    viewHolder.averageCalorieString = (TextView) currentView.findViewById(R.id.average_calorie_string);
                    
                    currentView.setTag(viewHolder);
                }
                TwsLog.d(TAG, "PagerAdapter   position=="+position+"  viewHolder == "+viewHolder);
                mViews.put(position, viewHolder);
                // The Akrobat typeface is cached in TypefaceUtil under a key and loaded from
                // assets only on the first call that finds no cached entry.
                akrobatSemiBold = TypefaceUtil.get("key_Akrobat-SemiBold");
                if(akrobatSemiBold == null) {
                	akrobatSemiBold = TypefaceUtil
                            .add(HealthKitApplication.g_Context, "key_Akrobat-SemiBold", "fonts/Akrobat-SemiBold.ttf");
                }
                viewHolder.stepDayAverageNum.setTypeface(akrobatSemiBold);
                viewHolder.tvCompleteDays.setTypeface(akrobatSemiBold);
                viewHolder.tvAveragecalorie.setTypeface(akrobatSemiBold);
                viewHolder.tvTotalDistance.setTypeface(akrobatSemiBold);
                
                // dataList.get(position) requires updateStepData to have run already; otherwise
                // the list is empty and this call throws.
                int type = dataList.get(position).getType();
                TwsLog.d(TAG, "type########1==="+type);
                TimeUtils timeUtils = TimeUtils.getInstance();
                long startTime = 0;
                int allDays = 0;
                if (type == 0) {
                    // These range labels are computed from the current time and are used only for
                    // the two date texts; the database query in updateStepData uses its own start
                    // and end times.
                    startTime = timeUtils.get7DaysAgo(System.currentTimeMillis());
                    allDays = 7;
                } else {
                    startTime = timeUtils.get30DaysAgo(System.currentTimeMillis());
                    allDays = 30;
                }
                long endTime = System.currentTimeMillis();

                TwsLog.d(TAG, "initData..startTime = "+startTime+", endTime = "+endTime);
                String startTimeTxt = buildSyncedTimeStr(startTime);
                String entTimeTxt = buildSyncedTimeStr(endTime);
                viewHolder.pedometerStartTimeTv.setText(startTimeTxt);
                viewHolder.pedometerStopTimeTv.setText(entTimeTxt);
                
                int stepSum = 0;
                int count = 0;
                int finishDays = 0;
                int bestStep = 0;
                float averageDistance = 0;
                int averageStep = 0;
                int validDaysForStep = 0; // 计数 用户使用天数
                boolean isNewUserForStep = true; // 新用户标志位
                final int maxDays = allDays;
                boolean isAllEmpty = true;
                
                float distance = 0;
                float calorie = 0;
                final ViewHolder viewHolder1 = viewHolder;
                ArrayList<DayHealth> listDayHealth;
                TwsLog.d(TAG, "dataList=="+dataList.size());
                listDayHealth = dataList.get(position).getHealthDatas();
                if (null != listDayHealth && listDayHealth.size() != 0) {
                	TwsLog.d(TAG, "type########2==="+type);
                
                	TwsLog.d(TAG, "health_history listDayHealth="+listDayHealth.toString());
                	
                	for (int i = 0; i < listDayHealth.size(); i++) {
                	    // daysToToday is one more than the day gap between now and the record's
                	    // day, so a gap of 0 gives 1. A record older than allDays marks the user
                	    // as not new; otherwise validDaysForStep keeps the largest age seen.
                	    int daysToToday = TimeUtils.getDaysBetweenTwoDays(TimeUtils.getCurrentTimestamp(),
    							listDayHealth.get(i).getDayTime()) + 1;
                	    
                	    if (daysToToday > allDays) {
                	    	isNewUserForStep = false;
                        } else if (daysToToday > validDaysForStep) {
                        	validDaysForStep = daysToToday;
    					}
                	    TwsLog.d(TAG, "HealthScoreData_healthdata_daysToToday = "+daysToToday);
                	    int step = listDayHealth.get(i).getCurStep();
                	    // Only days with a positive step count affect the totals, the best day,
                	    // goal-reached days and count. Zero-step records still update the age
                	    // tracking above.
                	    if (step > 0) {
                	        if (isAllEmpty) {
                                isAllEmpty = false;
                            }
                	        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
	                            String spHealthSettingsName = "";
	                            if(DeviceModelHelper.isLanjing(deviceModel)){
	                            	spHealthSettingsName = "sp_health_settings_lanjing";
	                            }else if(DeviceModelHelper.isBohai(deviceModel)){
	                            	spHealthSettingsName = "sp_health_settings_bohai";
	                            }
	                            // The goal is read separately for each counted day from a
	                            // preferences file chosen by device model, and it falls back to
	                            // 10000 when no value is stored. For example, with a goal of
	                            // 10000, days of 8000 and 12000 steps give finishDays = 1 and
	                            // bestStep = 12000.
	                            int target = SharedPreferencesUtils.getInt(GlobalObj.g_appContext, spHealthSettingsName, KEY_STEP_TARGET_TIPS, 10000);
   
                            if (step >= target) {
                                finishDays++;
                            }
                            if (step > bestStep) {
                                bestStep = step;
                            }
        					stepSum += step;
        					count++;
                	    }
                	}
                	
                	TwsLog.d(TAG, "type########3==="+type);
                	  // count is 0 when every record has zero steps. That case gets the same
                	  // no-data UI as an empty list: average 0, placeholder texts, unit labels
                	  // hidden and the chart given mDrawNotDatas, which nothing in this class
                	  // assigns.
                	  if (count == 0) {
                		  typeData = 1;
                		  
                		  viewHolder.stepDayAverageNum.setText(String.valueOf(0));
                		  viewHolder.tvCompleteDays.setText(getResources().getString(R.string.no_data_icon));
                		  viewHolder.tvAveragecalorie.setText(getResources().getString(R.string.no_data_icon));
                		  viewHolder.tvTotalDistance.setText(getResources().getString(R.string.no_data_icon));
                		  
                		  viewHolder.completeDaysString.setVisibility(View.GONE);
                          viewHolder.totalDistanceString.setVisibility(View.GONE);
                          viewHolder.averageCalorieString.setVisibility(View.GONE);
             		  
                          viewHolder.pedometerChartView.setVisibility(View.VISIBLE);
                          if (type==0) {
                          	viewHolder.pedometerChartView.setPedometerChartData(mDrawNotDatas, CHART_TYPE.WEEK, false,typeData,HEALTH_TYPE.PEDOMETER);
                          } else if (type==1) {
                          	viewHolder.pedometerChartView.setPedometerChartData(mDrawNotDatas, CHART_TYPE.MONTH, false,typeData,HEALTH_TYPE.PEDOMETER);
                          }
                          TwsLog.d(TAG, "listDayHealth == null");
                      } else {
                    	  TwsLog.d(TAG, "type########4==="+type);
                          // A user counts as new while no record in the current range is older
                          // than the range length. To confirm that, it scans up to twelve months
                          // of records and clears the flag at the first record older than maxDays.
                          if(isNewUserForStep) {
                          	RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
                              String historystep = null;
                              if(null != info){
                                  historystep = info.getSAccount();
                              }
                              TwsLog.d(TAG, "historystep="+historystep);
                              long endTime_1 = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
                              ArrayList<DayHealth> tempListDayHealth = HealthKitDBManager.getInstance().dayHealthListQuery(historystep,
                                              TimeUtils.getInstance().get12MonthAgo(endTime_1),
                                              endTime_1);
                              if (null != tempListDayHealth) {
                                  for (DayHealth tempHealthData : tempListDayHealth) {
                                      int daysToToday = TimeUtils.getDaysBetweenTwoDays(TimeUtils.getCurrentTimestamp(), tempHealthData.getDayTime()) + 1;
                                      if (daysToToday > maxDays) {
                                          TwsLog.d(TAG, "HealthScoreData_one_year_healthdata_daysToToday = " + daysToToday + ", days = " + maxDays);
                                          isNewUserForStep = false;
                                          break;
                                      }
                                  }
                              }
                          }
                          
          				// The average divides by count, the days with steps, not by
          				// validDaysForStep. With 8000 and 12000 steps over two days, averageStep
          				// is 10000, distance is 14.0 km and averageDistance is 7.0 km. When
          				// validDaysForStep is 0, these values stay 0.
          				if (validDaysForStep != 0) {
          					if (!isNewUserForStep) {
          						validDaysForStep = maxDays;
          					} else {
          						// 新用户且天数大于最大值，则置为最大值
          						if (validDaysForStep > maxDays) {
          							validDaysForStep = maxDays;
          						}
          					}
          					// 平均步数
          					if (count != 0) {
          						averageStep = stepSum / count;
          					}
          					
          					TwsLog.d(TAG, "refreshUI_isNewUserForStep = " + isNewUserForStep
          							+ "stepSum = " + stepSum + ", validDaysForStep = "
          							+ validDaysForStep);
          					
          					// each step is 0.7 m, distances in km
          					distance = stepSum * 0.7f / 1000.0f;
          					averageDistance = averageStep * 0.7f / 1000.0f ;
          					// Continuing the example: 60 × 7.0 × 1.036 = 435.12, which Math.rint
          					// below shows as 435.
          					calorie = (float) (60 * averageDistance * 1.036);
          				}
          				
                      
                        TwsLog.d(TAG, "day stepSum:"+stepSum+" count:"+count);
                        
                        // isAllEmpty is cleared by the same positive step that increments count,
                        // so in this branch, where count is non-zero, it is already false.
                        if (isAllEmpty) {
                        	listDayHealth = null;
                            finishDays = -1;
                        }
                        
                        // The chart length follows the page type: 7 points for the week page and
                        // 30 for the month page.
                        mDrawDatas = ChartUtils.listDayHealth2DrawPedometerData(listDayHealth,type == 0?7:30);
                        TwsLog.d(TAG, "viewpager_mDrawDatas=="+mDrawDatas.size());
                        
                        viewHolder.completeDaysString.setVisibility(View.VISIBLE);
                        viewHolder.totalDistanceString.setVisibility(View.VISIBLE);
                        viewHolder.averageCalorieString.setVisibility(View.VISIBLE);
           		  
                        viewHolder.pedometerChartView.setVisibility(View.VISIBLE);
                        
                        TwsLog.d(TAG,"updateYearView : averageStep="+averageStep+" , bestStep="+bestStep +" , finishDays="+finishDays);
                        viewHolder.stepDayAverageNum.setText(String.valueOf(averageStep));
                        // Allows at most one fraction digit, so 14.0 km shows as "14" and 14.26 km
                        // shows as "14.3".
                        decimalFormat.setMaximumFractionDigits(1);
                        viewHolder.tvAveragecalorie.setText(String.valueOf((int) Math.rint(calorie)));
                        viewHolder.tvTotalDistance.setText(decimalFormat.format(distance));
                        setupFinishDays(finishDays,viewHolder);
                        
                        if (type==0) {
                            boolean isFirstStart = SharedPreferencesUtils.getBoolean(HealthKitApplication.g_Context,
                                    "health_history", PEDOMETER_FIRST_START, true);
                            TwsLog.d(TAG, "pager_ isFirstStart ==  "+isFirstStart);
                            // Both branches draw the same week chart. The only difference is that
                            // the first bind after the flag was set clears the flag.
                            if (isFirstStart) {
                                viewHolder.pedometerChartView.setPedometerChartData(mDrawDatas, CHART_TYPE.WEEK, true,2,HEALTH_TYPE.PEDOMETER);
                                SharedPreferencesUtils.putBoolean(HealthKitApplication.g_Context, "health_history", PEDOMETER_FIRST_START, false).apply();
                            } else {
                                viewHolder.pedometerChartView.setPedometerChartData(mDrawDatas, CHART_TYPE.WEEK, true,2,HEALTH_TYPE.PEDOMETER);
                            }
                        } else if (type==1)
                            viewHolder1.pedometerChartView.setPedometerChartData(mDrawDatas, CHART_TYPE.MONTH, true,2,HEALTH_TYPE.PEDOMETER);
                        
                    }
                	
                } else {//无数据UI的处理
            		  // Handles a null or empty day list the same way as the all-zero case above:
            		  // average 0, placeholders, unit labels hidden and the chart drawn in no-data
            		  // mode for the page's type.
            		  typeData = 1;
            		  
            		  viewHolder.stepDayAverageNum.setText(String.valueOf(0));
            		  viewHolder.tvCompleteDays.setText(getResources().getString(R.string.no_data_icon));
            		  viewHolder.tvAveragecalorie.setText(getResources().getString(R.string.no_data_icon));
            		  viewHolder.tvTotalDistance.setText(getResources().getString(R.string.no_data_icon));
            		  
            		  viewHolder.completeDaysString.setVisibility(View.GONE);
                      viewHolder.totalDistanceString.setVisibility(View.GONE);
                      viewHolder.averageCalorieString.setVisibility(View.GONE);
         		  
                      viewHolder.pedometerChartView.setVisibility(View.VISIBLE);
                      if (type==0) {
                      	viewHolder.pedometerChartView.setPedometerChartData(mDrawNotDatas, CHART_TYPE.WEEK, false,typeData,HEALTH_TYPE.PEDOMETER);
                      } else if (type==1) {
                      	viewHolder.pedometerChartView.setPedometerChartData(mDrawNotDatas, CHART_TYPE.MONTH, false,typeData,HEALTH_TYPE.PEDOMETER);
                      }
                      TwsLog.d(TAG, "listDayHealth == null");
				}
        }
    };
    /**
     * Holds the looked-up views of one page. initView stores it as the page View's tag and in
     * mViews by position.
     */
    public class ViewHolder  implements Serializable {
        TextView stepDayAverageNum;// 平均步数
        TextView tvCompleteDays;//达成天数
        TextView tvAveragecalorie;//平均卡洛里
        TextView tvTotalDistance;//总共走多少公里
        TextView pedometerStartTimeTv, pedometerStopTimeTv;
        CommonChartView pedometerChartView;
        
        TextView completeDaysTitle;
        TextView totalDistanceTitle;
        TextView averageCalorieTitle;
        TextView completeDaysString;
        TextView totalDistanceString;
        TextView averageCalorieString;
    }
	/**
	 * A negative value is the marker that initView sets when no day had steps. It is shown as 0
	 * rather than as a negative count.
	 */
	private void setupFinishDays(int finishDays,ViewHolder viewHolder) {
        String strFinishDays = "";
        if (finishDays < 0) {
            strFinishDays  = String.valueOf(0);
            viewHolder.tvCompleteDays.setText(String.valueOf(strFinishDays));
        } else {
            strFinishDays = String.valueOf(finishDays);
            viewHolder.tvCompleteDays.setText(String.valueOf(strFinishDays));
        }
    }
	
	@Override
	public void onClick(View v) {
	      // The buttons only move the pager. The tab highlight and chart refresh follow from the
	      // resulting onPageSelected callback.
	      switch (v.getId()) {
                case R.id.btn_pedometer_week:
                    viewPager.setCurrentItem(UI_TYPE_WEEK, true);
                    break;
                case R.id.btn_pedometer_month:
                    viewPager.setCurrentItem(UI_TYPE_MONTH, true);
                    break;
                default:
                    break;
	        }
	}
	
	/**
     * 跳转到 个人信息页面
     */
    private void enterInfo() {
        TwsLog.d(TAG,"enterInfo:begin");
        // Opens the personal info screen by action string. FLAG_ACTIVITY_NEW_TASK is needed
        // because the start goes through the application context rather than this activity.
        Intent intentInfo = new Intent("alvalin.action.HEALTH_INFO");
        intentInfo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentInfo.putExtra("extra_ui_type", 0);
        HealthKitApplication.g_Context.startActivity(intentInfo);
    }
	
}
