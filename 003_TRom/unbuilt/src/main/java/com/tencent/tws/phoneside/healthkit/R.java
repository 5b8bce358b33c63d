package com.tencent.tws.phoneside.healthkit;

/**
 * Prop: app资源信息类
 */
public final class R {
	public static final class style {
		public static final int AppBaseTheme=0x7c070000;

		/** Application theme.
		 * 
		 * All customizations that are NOT specific to a particular API-level can go here.
		 */
		public static final int AppTheme=0x7c070001;
		public static final int Widget_tws_Tab=0x7c070002;

		public static final int Widget_tws_TabBar=0x7c070003;
		public static final int Widget_tws_TabText=0x7c070004;
		public static final int Widget_tws_TabView=0x7c070005;
		public static final int healthkitProgressBarStyleDefault=0x7c070006;
	}
	public static final class string {
		/** app name
         */
		public static final int app_name=0x7c040000;
		public static final int avg_deepDuraion_title=0x7c040001;
		public static final int avg_lightDuraion_title=0x7c040002;
		public static final int avg_sedentary_duration_title=0x7c040003;
		public static final int avg_wakeDuraion_title=0x7c040004;
		public static final int back_today=0x7c040005;
		public static final int band_already_unpair_desc=0x7c040006;
		public static final int band_already_unpair_tips=0x7c040007;
		public static final int band_already_unpair_title=0x7c040008;
		public static final int band_bind_qq_msg=0x7c040009;
		public static final int band_bind_wechat_msg=0x7c04000a;
		public static final int bind_qq=0x7c04000b;
		public static final int bind_qq_text_2=0x7c04000c;
		public static final int bind_qq_title=0x7c04000d;
		public static final int bind_wechat=0x7c04000e;
		public static final int bind_wechat_close=0x7c04000f;
		public static final int bind_wechat_later=0x7c040010;
		public static final int bind_wechat_now=0x7c040011;
		public static final int bind_wechat_text=0x7c040012;
		public static final int bind_wechat_text_2=0x7c040013;
		public static final int bind_wechat_text_3=0x7c040014;
		public static final int bind_wechat_title=0x7c040015;
		public static final int binded=0x7c040016;
		public static final int bluetooth_not_open_title=0x7c040017;
		public static final int bluetooth_not_open_title_band=0x7c040018;
		public static final int bubble_hr=0x7c040019;
		public static final int bubble_step=0x7c04001a;
		public static final int calendar_title=0x7c04001b;
		public static final int calorie_unit=0x7c04001c;
		public static final int cancel=0x7c04001d;
		public static final int capital_off=0x7c04001e;
		public static final int chart_dateFormat=0x7c04001f;
		public static final int check_wechat=0x7c040020;
		public static final int common_problem=0x7c040021;
		public static final int connecting_failed_title=0x7c040022;
		public static final int connecting_title=0x7c040023;
		public static final int connecting_try_again_title=0x7c040024;
		public static final int daily_heart_rate=0x7c040025;
		public static final int daily_heart_rate_range=0x7c040026;
		public static final int day_one=0x7c040027;
		public static final int deepDuraion_title=0x7c040028;
		public static final int deep_sleep=0x7c040029;
		public static final int distance_unit_km=0x7c04002a;
		public static final int distance_unit_meter=0x7c04002b;
		public static final int empty_sleep_data=0x7c04002c;
		public static final int enter_qq_sports=0x7c04002d;
		public static final int enter_wx_sports=0x7c04002e;
		public static final int fresh_title=0x7c04002f;
		public static final int fri=0x7c040030;
		public static final int healtch_score_100_tips=0x7c040031;
		public static final int healtch_score_100_txt=0x7c040032;
		public static final int healtch_score_60_tips=0x7c040033;
		public static final int healtch_score_60_txt=0x7c040034;
		public static final int healtch_score_7days_tiltle=0x7c040035;
		public static final int healtch_score_80_tips=0x7c040036;
		public static final int healtch_score_90_tips=0x7c040037;
		public static final int healtch_score_90_txt=0x7c040038;
		public static final int healtch_score_day_text=0x7c040039;
		public static final int healtch_score_exercise_score_lv1=0x7c04003a;
		public static final int healtch_score_exercise_score_lv2=0x7c04003b;
		public static final int healtch_score_exercise_score_lv3=0x7c04003c;
		public static final int healtch_score_exercise_score_lv4=0x7c04003d;
		public static final int healtch_score_exercise_summary_lv1=0x7c04003e;
		public static final int healtch_score_exercise_summary_lv2=0x7c04003f;
		public static final int healtch_score_exercise_summary_lv3=0x7c040040;
		public static final int healtch_score_exercise_summary_lv4=0x7c040041;
		public static final int healtch_score_exercise_title=0x7c040042;
		public static final int healtch_score_heartrate_score_lv1=0x7c040043;
		public static final int healtch_score_heartrate_score_lv2=0x7c040044;
		public static final int healtch_score_heartrate_summary_lv1=0x7c040045;
		public static final int healtch_score_heartrate_summary_lv2=0x7c040046;
		public static final int healtch_score_heartrate_title=0x7c040047;
		public static final int healtch_score_miunte_day_text=0x7c040048;
		public static final int healtch_score_sedentary_score_lv1=0x7c040049;
		public static final int healtch_score_sedentary_score_lv2=0x7c04004a;
		public static final int healtch_score_sedentary_score_lv3=0x7c04004b;
		public static final int healtch_score_sedentary_score_lv4=0x7c04004c;
		public static final int healtch_score_sedentary_summary_lv1=0x7c04004d;
		public static final int healtch_score_sedentary_summary_lv2=0x7c04004e;
		public static final int healtch_score_sedentary_summary_lv3=0x7c04004f;
		public static final int healtch_score_sedentary_summary_lv4=0x7c040050;
		public static final int healtch_score_sedentary_title=0x7c040051;
		public static final int healtch_score_sleep_score_lv1=0x7c040052;
		public static final int healtch_score_sleep_score_lv2=0x7c040053;
		public static final int healtch_score_sleep_score_lv3=0x7c040054;
		public static final int healtch_score_sleep_score_lv4=0x7c040055;
		public static final int healtch_score_sleep_summary_lv1=0x7c040056;
		public static final int healtch_score_sleep_summary_lv2=0x7c040057;
		public static final int healtch_score_sleep_summary_lv3=0x7c040058;
		public static final int healtch_score_sleep_summary_lv4=0x7c040059;
		public static final int healtch_score_sleep_title=0x7c04005a;
		public static final int healtch_score_step_day_text=0x7c04005b;
		public static final int healtch_score_step_score_lv1=0x7c04005c;
		public static final int healtch_score_step_score_lv2=0x7c04005d;
		public static final int healtch_score_step_score_lv3=0x7c04005e;
		public static final int healtch_score_step_score_lv4=0x7c04005f;
		public static final int healtch_score_step_score_lv5=0x7c040060;
		public static final int healtch_score_step_summary_lv1=0x7c040061;
		public static final int healtch_score_step_summary_lv2=0x7c040062;
		public static final int healtch_score_step_summary_lv3=0x7c040063;
		public static final int healtch_score_step_summary_lv4=0x7c040064;
		public static final int healtch_score_step_summary_lv5=0x7c040065;
		public static final int healtch_score_step_title=0x7c040066;
		public static final int healtch_score_time_tips=0x7c040067;
		public static final int healtch_score_title_tips=0x7c040068;
		public static final int healtch_score_unit=0x7c040069;
		public static final int health_data=0x7c04006a;
		public static final int health_guide_actionbar_title=0x7c04006b;
		public static final int health_guide_summary=0x7c04006c;
		public static final int health_guide_title=0x7c04006d;
		public static final int health_heart_info_title=0x7c04006e;
		public static final int health_info_heart_summary=0x7c04006f;
		public static final int health_info_heart_title=0x7c040070;
		public static final int health_info_heart_title_band=0x7c040071;
		public static final int health_info_sedentary_summary=0x7c040072;
		public static final int health_info_sedentary_title=0x7c040073;
		public static final int health_info_sleep_summary=0x7c040074;
		public static final int health_info_sleep_title=0x7c040075;
		public static final int health_info_sport_summary=0x7c040076;
		public static final int health_info_sport_title=0x7c040077;
		public static final int health_info_step_summary=0x7c040078;
		public static final int health_info_step_title=0x7c040079;
		public static final int health_pace_info_title=0x7c04007a;
		public static final int health_questions_info_title=0x7c04007b;
		public static final int health_sedentary_info_title=0x7c04007c;
		public static final int health_sleep_info_title=0x7c04007d;
		public static final int health_sport_info_title=0x7c04007e;
		public static final int heart_rate=0x7c04007f;
		public static final int heart_rate_unit=0x7c040080;
		public static final int heart_rate_unit_new=0x7c040081;
		public static final int heart_today=0x7c040082;
		public static final int heartrate_max_text=0x7c040083;
		public static final int heartrate_min_text=0x7c040084;
		public static final int heartrate_section_defat=0x7c040085;
		public static final int heartrate_section_lung=0x7c040086;
		public static final int heartrate_section_max=0x7c040087;
		public static final int heartrate_section_muscle=0x7c040088;
		public static final int heartrate_section_warmup=0x7c040089;
		public static final int heartrate_today_title_text=0x7c04008a;
		public static final int heartrate_train_defat=0x7c04008b;
		public static final int heartrate_train_lung=0x7c04008c;
		public static final int heartrate_train_muscle=0x7c04008d;
		public static final int history_average_calorie=0x7c04008e;
		public static final int history_item_load_more=0x7c04008f;
		public static final int history_sleep=0x7c040090;
		public static final int history_step=0x7c040091;
		public static final int history_step_title=0x7c040092;
		public static final int history_total_distance=0x7c040093;
		public static final int lightDuraion_title=0x7c040094;
		public static final int light_sleep=0x7c040095;
		public static final int load_train_hr_data_ing=0x7c040096;
		public static final int login_download_mm=0x7c040097;
		public static final int login_install=0x7c040098;
		public static final int max_deepDuraion_title=0x7c040099;
		public static final int minute_title=0x7c04009a;
		public static final int mon=0x7c04009b;
		public static final int month=0x7c04009c;
		public static final int month_one=0x7c04009d;
		public static final int no_bind_wechat=0x7c04009e;
		public static final int no_data_icon=0x7c04009f;
		public static final int no_net_tips=0x7c0400a0;
		public static final int open_bluetooth_title=0x7c0400a1;
		public static final int pedometer_average_days_text=0x7c0400a2;
		public static final int pedometer_complete_days_text=0x7c0400a3;
		public static final int pedometer_no_value=0x7c0400a4;
		public static final int pedometer_step_count_title_text=0x7c0400a5;
		public static final int pedometer_today=0x7c0400a6;
		public static final int pedometer_today_activities_duration_title_text=0x7c0400a7;
		public static final int pedometer_today_calories_title_text=0x7c0400a8;
		public static final int pedometer_today_distance_title_text=0x7c0400a9;
		public static final int qq_sport=0x7c0400aa;
		public static final int qq_sport_report_fail=0x7c0400ab;
		public static final int qq_sport_report_fail_empty=0x7c0400ac;
		public static final int qq_sport_report_succ=0x7c0400ad;
		public static final int qq_sport_step_sync=0x7c0400ae;
		public static final int qq_sport_step_syncing=0x7c0400af;
		public static final int qq_uninstall=0x7c0400b0;
		public static final int qqsport_bind_succ=0x7c0400b1;
		public static final int qqsport_browse=0x7c0400b2;
		public static final int qqsport_manager=0x7c0400b3;
		public static final int qqsport_no_update=0x7c0400b4;
		public static final int qqsport_sync=0x7c0400b5;
		public static final int qqsport_sync_failed=0x7c0400b6;
		public static final int qqsport_sync_suc=0x7c0400b7;
		public static final int qqsport_unbind=0x7c0400b8;
		public static final int qqsport_unbind_alert=0x7c0400b9;
		public static final int qqsport_unbind_limit=0x7c0400ba;
		public static final int qqsport_unbind_limit_ok=0x7c0400bb;
		public static final int qqsport_unbind_succ=0x7c0400bc;
		public static final int rencent_7days=0x7c0400bd;
		public static final int sat=0x7c0400be;
		public static final int sedentary_empty_end=0x7c0400bf;
		public static final int sedentary_empty_start=0x7c0400c0;
		public static final int sedentary_hours_title=0x7c0400c1;
		public static final int sedentary_minute_title=0x7c0400c2;
		public static final int sedentary_no_value=0x7c0400c3;
		public static final int sedentary_title=0x7c0400c4;
		public static final int sedentary_today_title_text=0x7c0400c5;
		public static final int single_max_sedentary_duration_title=0x7c0400c6;
		public static final int single_min_sedentary_duration_title=0x7c0400c7;
		public static final int sleep_deep_ratio_excellence_title=0x7c0400c8;
		public static final int sleep_deep_ratio_general_title=0x7c0400c9;
		public static final int sleep_deep_ratio_good_title=0x7c0400ca;
		public static final int sleep_deep_ratio_title=0x7c0400cb;
		public static final int sleep_empty_end=0x7c0400cc;
		public static final int sleep_empty_start=0x7c0400cd;
		public static final int sleep_hour_mins_format_text=0x7c0400ce;
		public static final int sleep_level_excellence_title=0x7c0400cf;
		public static final int sleep_level_general_title=0x7c0400d0;
		public static final int sleep_level_good_title=0x7c0400d1;
		public static final int sleep_level_title=0x7c0400d2;
		public static final int sleep_mins_format_text=0x7c0400d3;
		public static final int sleep_no_value=0x7c0400d4;
		public static final int sleep_start_good_title=0x7c0400d5;
		public static final int sleep_start_little_late_title=0x7c0400d6;
		public static final int sleep_start_status_title=0x7c0400d7;
		public static final int sleep_start_too_late_title=0x7c0400d8;
		public static final int sleep_stop_good_title=0x7c0400d9;
		public static final int sleep_stop_little_late_title=0x7c0400da;
		public static final int sleep_stop_status_title=0x7c0400db;
		public static final int sleep_stop_too_early_title=0x7c0400dc;
		public static final int sleep_today_title_text=0x7c0400dd;
		public static final int sleep_unit_hour=0x7c0400de;
		public static final int sleep_unit_min=0x7c0400df;
		public static final int sleep_wakeup_excellence_title=0x7c0400e0;
		public static final int sleep_wakeup_general_title=0x7c0400e1;
		public static final int sleep_wakeup_good_title=0x7c0400e2;
		public static final int sleep_wakeup_num_title=0x7c0400e3;
		public static final int sport_average_calories=0x7c0400e4;
		public static final int sport_best_time=0x7c0400e5;
		public static final int sport_best_time_unit=0x7c0400e6;
		public static final int sport_chart_target_unit_text=0x7c0400e7;
		public static final int sport_most_calories_unit=0x7c0400e8;
		public static final int sport_no_data_text=0x7c0400e9;
		public static final int sport_title=0x7c0400ea;
		public static final int sport_total_count=0x7c0400eb;
		public static final int sport_total_count_unit=0x7c0400ec;
		public static final int sport_total_time_tv=0x7c0400ed;
		public static final int sport_total_time_unit=0x7c0400ee;
		public static final int sport_value_descrip=0x7c0400ef;
		public static final int start_sleep_title=0x7c0400f0;
		public static final int start_wake_title=0x7c0400f1;
		public static final int static_heart_rate=0x7c0400f2;
		public static final int static_heartrate_average=0x7c0400f3;
		public static final int step_calorie_string=0x7c0400f4;
		public static final int step_days_string=0x7c0400f5;
		public static final int step_distance_string=0x7c0400f6;
		public static final int step_num_string=0x7c0400f7;
		public static final int sun=0x7c0400f8;
		public static final int thu=0x7c0400f9;
		public static final int title_heart_rate=0x7c0400fa;
		public static final int title_home_title=0x7c0400fb;
		public static final int title_pedometer=0x7c0400fc;
		public static final int today_heart_rate_emtpy_tips_watch=0x7c0400fd;
		public static final int today_indoor_run_title=0x7c0400fe;
		public static final int today_outdoor_fat_loss_run_title=0x7c0400ff;
		public static final int today_outdoor_free_training_title=0x7c040100;
		public static final int today_outdoor_riding_title=0x7c040101;
		public static final int today_outdoor_run_title=0x7c040102;
		public static final int today_outdoor_swimming_title=0x7c040103;
		public static final int today_outdoor_walking_title=0x7c040104;
		public static final int today_sedentary_emtpy_tips=0x7c040105;
		public static final int today_sleep_emtpy_tips=0x7c040106;
		public static final int today_sport_empty_tips=0x7c040107;
		public static final int today_step_emtpy_tips=0x7c040108;
		public static final int today_x_axis_unit=0x7c040109;
		public static final int total_consume_title=0x7c04010a;
		public static final int total_sedentary_duration_title=0x7c04010b;
		public static final int total_time_title=0x7c04010c;
		public static final int tue=0x7c04010d;
		public static final int unbind=0x7c04010e;
		public static final int value_empty=0x7c04010f;
		public static final int wake_title=0x7c040110;
		public static final int watch_bind_qq_msg=0x7c040111;
		public static final int watch_bind_wechat_msg=0x7c040112;
		public static final int wechat_sport_text=0x7c040113;
		public static final int wed=0x7c040114;
		public static final int week=0x7c040115;
		public static final int wx_sports_actionbar_title=0x7c040116;
		public static final int wx_sports_band_tips=0x7c040117;
		public static final int wx_sports_watch_tips=0x7c040118;
		public static final int year=0x7c040119;
	}

	public static final class styleable {
		public static final int[] CalendarLayout=
				new int[] { 0x7c010000, 0x7c010001, 0x7c010002};
		public static final int CalendarLayout_default_status=0;
		public static final int CalendarLayout_only_week_view=1;
		public static final int CalendarLayout_calendar_show_mode=2;
		public static final int[] CalendarView=
				new int[] { 0x7c010003, 0x7c010004, 0x7c010005, 0x7c010006, 0x7c010007, 0x7c010008, 0x7c010009, 0x7c01000a, 0x7c01000b, 0x7c01000c, 0x7c01000d, 0x7c01000e, 0x7c01000f, 0x7c010010, 0x7c010011, 0x7c010012, 0x7c010013};
		public static final int CalendarView_month_view=0;
		public static final int CalendarView_week_view=1;
		public static final int CalendarView_week_bar_height=2;
		/** 月视图中的周栏
         */
		public static final int CalendarView_week_bar_view=3;
		public static final int CalendarView_day_text_size=4;
		public static final int CalendarView_calendar_height=5;
		public static final int CalendarView_selected_theme_color=6;
		public static final int CalendarView_selected_text_color=7;
		public static final int CalendarView_current_day_text_color=8;
		public static final int CalendarView_current_month_text_color=9;
		public static final int CalendarView_other_month_text_color=10;
		public static final int CalendarView_min_year=11;
		public static final int CalendarView_max_year=12;
		public static final int CalendarView_min_year_month=13;
		public static final int CalendarView_max_year_month=14;
		public static final int CalendarView_min_year_day=15;
		public static final int CalendarView_month_view_show_mode=16;
		public static final int[] TabWidget=
				new int[] { 0x7c010014, 0x7c010015, 0x7c010016, 0x7c010017};
		public static final int TabWidget_tabLayout=0;
		public static final int TabWidget_tabStripEnabled=1;
		public static final int TabWidget_tabStripLeft=2;
		public static final int TabWidget_tabStripRight=3;
		public static final int[] Theme=
				new int[] { 0x7c010018};
		public static final int Theme_tabWidgetStyle=0;
	}

	public static final class drawable {
		/** Actionbar 日历选择按钮
         */
		public static final int actionbar_calendar_button_seletor=0x7c020000;
		public static final int actionbar_progress=0x7c020001;
		public static final int actionbar_right_button_seletor=0x7c020002;
		public static final int arrow=0x7c020003;
		public static final int button_state_disabled=0x7c020004;
		public static final int button_state_normal=0x7c020005;
		public static final int button_state_pressed=0x7c020006;
		public static final int button_state_seletor=0x7c020007;
		public static final int health_illustration=0x7c020008;
		public static final int health_score_bg_60=0x7c020009;
		public static final int health_score_bg_70=0x7c02000a;
		public static final int health_score_bg_80=0x7c02000b;
		public static final int health_score_bg_90=0x7c02000c;
		public static final int health_score_cursor=0x7c02000d;
		public static final int health_score_cursor_left=0x7c02000e;
		public static final int health_score_cursor_right=0x7c02000f;
		public static final int health_score_is_zero=0x7c020010;
		public static final int ic_back_normal=0x7c020011;
		public static final int ic_bluetooth_white=0x7c020012;
		public static final int ic_edit_normal=0x7c020013;
		public static final int ic_failed_white=0x7c020014;
		public static final int ic_info_black_normal=0x7c020015;
		public static final int ic_info_black_press=0x7c020016;
		public static final int ic_loading=0x7c020017;
		public static final int ic_qq_sport=0x7c020018;
		public static final int ic_qq_sport_linked=0x7c020019;
		public static final int ic_wechat_sport=0x7c02001a;
		public static final int ic_wechat_sport_linked=0x7c02001b;
		public static final int ic_weekly_balck_normal=0x7c02001c;
		public static final int ic_weekly_balck_press=0x7c02001d;
		public static final int icon_sport=0x7c02001e;
		public static final int illustration_heartrate=0x7c02001f;
		public static final int illustration_sit=0x7c020020;
		public static final int illustration_sleep=0x7c020021;
		public static final int illustration_sport=0x7c020022;
		public static final int illustration_step=0x7c020023;
		public static final int line_bg=0x7c020024;
		public static final int line_bg_2=0x7c020025;
		public static final int line_bg_4=0x7c020026;
		public static final int line_bg_5=0x7c020027;
		public static final int number_0=0x7c020028;
		public static final int number_1=0x7c020029;
		public static final int number_2=0x7c02002a;
		public static final int number_3=0x7c02002b;
		public static final int number_4=0x7c02002c;
		public static final int number_5=0x7c02002d;
		public static final int number_6=0x7c02002e;
		public static final int number_7=0x7c02002f;
		public static final int number_8=0x7c020030;
		public static final int number_9=0x7c020031;
		public static final int progress_bar_bg=0x7c020032;
		public static final int tab_checked=0x7c020033;
		public static final int tab_normal=0x7c020034;
		public static final int tab_selected_holo=0x7c020035;
		public static final int twatch_ic_launcer=0x7c020036;
	}

	public static final class color {
		public static final int common_black_10=0x7c050000;
		public static final int common_black_100=0x7c050001;
		public static final int common_black_15=0x7c050002;
		public static final int common_black_20=0x7c050003;
		public static final int common_black_30=0x7c050004;
		public static final int common_black_50=0x7c050005;
		public static final int common_black_70=0x7c050006;
		public static final int common_black_80=0x7c050007;
		public static final int common_white_100=0x7c050008;
		public static final int date_btn_text_color_select=0x7c050009;
		public static final int deep_sleep_column_color=0x7c05000a;
		public static final int divider_common_bg_color=0x7c05000b;
		public static final int divider_common_big_bg_color=0x7c05000c;
		public static final int health_background_color=0x7c05000d;
		public static final int healthkit_date_color=0x7c05000e;
		public static final int healthkit_line=0x7c05000f;
		public static final int healthkit_percentage_20=0x7c050010;
		public static final int healthkit_percentage_50=0x7c050011;
		public static final int healthkit_percentage_80=0x7c050012;
		public static final int healthkit_title_clolr=0x7c050013;
		public static final int healthkit_title_color=0x7c050014;
		public static final int healthkit_today_deep_sleep_sign=0x7c050015;
		public static final int healthkit_today_light_sleep_sign=0x7c050016;
		public static final int heart_1=0x7c050017;
		public static final int hr_range_column_edge_color=0x7c050018;
		public static final int hr_range_column_middle_color=0x7c050019;
		public static final int hr_train_column_color=0x7c05001a;
		public static final int hr_train_column_color_dark=0x7c05001b;
		public static final int hr_train_line_color=0x7c05001c;
		public static final int hr_train_per_color=0x7c05001d;
		public static final int hr_train_per_color_light=0x7c05001e;
		public static final int hr_train_title_color=0x7c05001f;
		public static final int hr_train_title_color_light=0x7c050020;
		public static final int item_sport_color=0x7c050021;
		public static final int item_text_primary_color=0x7c050022;
		public static final int item_text_second_color=0x7c050023;
		public static final int light_sleep_column_color=0x7c050024;
		public static final int pedometer_complete=0x7c050025;
		public static final int pedometer_not_complete=0x7c050026;
		public static final int pedometer_not_step=0x7c050027;
		public static final int pedometer_target_line=0x7c050028;
		public static final int pedometer_target_text_info=0x7c050029;
		public static final int pedometer_target_text_info_light=0x7c05002a;
		public static final int sedentary_column_color=0x7c05002b;
		public static final int sedentary_dot=0x7c05002c;
		public static final int sedentary_line=0x7c05002d;
		public static final int sedentary_not_complete=0x7c05002e;
		public static final int sedentary_target_text_info_light=0x7c05002f;
		public static final int sport_complete=0x7c050030;
		public static final int sport_not_complete=0x7c050031;
		public static final int sport_not_step=0x7c050032;
		public static final int static_bg=0x7c050033;
		public static final int static_heart_1=0x7c050034;
		public static final int static_heart_2=0x7c050035;
		public static final int static_line=0x7c050036;
		public static final int tws_view_bg=0x7c050037;
		public static final int wake_column_color=0x7c050038;
	}

	public static final class dimen {
		/** 坐标轴 线条的粗细
         */
		public static final int axis_line_width=0x7c060000;
		/** 图表的数字
         */
		public static final int axis_text_size=0x7c060001;
		/** 文字的大小大小
         */
		public static final int big_fonts_size=0x7c060002;
		/** 气泡矩形的圆半径
         */
		public static final int bubble_text_bg_radius=0x7c060003;
		/** 气泡水平方向上的padding
         */
		public static final int bubble_text_hor_padding=0x7c060004;
		/** 心率气泡指向线的 线条粗细
         */
		public static final int bubble_text_indicator_height=0x7c060005;
		/** 气泡指向线的距离
         */
		public static final int bubble_text_indicator_widht=0x7c060006;
		/** 气泡距离下面的像素距离
         */
		public static final int bubble_text_margin_bottom=0x7c060007;
		public static final int bubble_text_size=0x7c060008;
		/** 气泡的padding
         */
		public static final int bubble_text_ver_padding=0x7c060009;
		/** 尽量这个高度
         */
		public static final int chart_min_column_height=0x7c06000a;
		/** 图表的左右padding
         */
		public static final int chart_padding_left=0x7c06000b;
		/** 目标线与垂直方向的线条的距离
         */
		public static final int chart_target_line_padding=0x7c06000c;
		/** 图表单位的padding
         */
		public static final int chart_unit_padding_left=0x7c06000d;
		/** 字体间的距离(中间空格)
         */
		public static final int common_chart_base_text_padding=0x7c06000e;
		/** 图表底部文字与边界的距离
         */
		public static final int common_chart_botom_padding=0x7c06000f;
		/** 坐标轴左上角数字与点的距离
         */
		public static final int common_chart_num_margin_dot=0x7c060010;
		/** 有记录图表上部的padding
         */
		public static final int common_chart_top_padding=0x7c060011;
		/** 坐标轴数字与点的距离
         */
		public static final int common_chart_x_num_margin_axis=0x7c060012;
		/** 步数与距离 中间间隔(包括步数/单位/距离)
         */
		public static final int common_num_and_text_margin=0x7c060013;
		public static final int date_btn_text_sp=0x7c060014;
		/** 小白点与周期日文字的距离
         */
		public static final int date_padding_bottom=0x7c060015;
		/** 区分模块的分割线高度
         */
		public static final int divider_common_big_height=0x7c060016;
		/** 分割线的的高度
         */
		public static final int divider_common_height=0x7c060017;
		/** 小白点的半径
         */
		public static final int dot_size=0x7c060018;
		/** 日/月/周图 顶部数据文字大小
         */
		public static final int health_ata_havedata_size=0x7c060019;
		/** 日/月/周图 顶部数据标题大小
         */
		public static final int health_ata_havedata_title_size=0x7c06001a;
		/** 日/月/周图图表文字
         */
		public static final int health_chart_text_size=0x7c06001b;
		/** 图标文字的大小(单位)
         */
		public static final int health_chart_today_num_size=0x7c06001c;
		/** 底部指导图 顶部margin
         */
		public static final int health_data_guide_margintop_dp=0x7c06001d;
		/** 底部指导图 文字 顶部margin
         */
		public static final int health_data_guide_title_margin_top=0x7c06001e;
		/** arc区域布局 左margin
         */
		public static final int health_data_havedata_marginleft_dp=0x7c06001f;
		/** arc区域布局 顶部margin
         */
		public static final int health_data_havedata_margintop_dp=0x7c060020;
		/** 跳转按钮文字的大小
         */
		public static final int health_data_layout_rootview_jump_button_text_sp=0x7c060021;
		/** 无数据默认icon 底部margin
         */
		public static final int health_no_data_icon_marginbottom=0x7c060022;
		/** 无数据默认icon 顶部margin
         */
		public static final int health_no_data_icon_margintop=0x7c060023;
		/** 评分布局区域 主要文字字号
         */
		public static final int health_score_layout_score_num_main_text_sp=0x7c060024;
		/** 底部的解说文字
         */
		public static final int health_sport_no_data_bottom_text_size=0x7c060025;
		/** 正常文本的大小
         */
		public static final int health_text_size=0x7c060026;
		/** 周期月顶部文字大小
         */
		public static final int health_title_data_string_size=0x7c060027;
		/** 周期绕大小
         */
		public static final int health_title_data_text_size=0x7c060028;
		/** 底部菜单文字的大小
         */
		public static final int health_title_text_size=0x7c060029;
		/** arc区域布局 默认状态 说明文字
         */
		public static final int healthkit_no_data_sumary_margintop=0x7c06002a;
		/** arc区域布局 默认状态 说明文字
         */
		public static final int healthkit_no_data_sumary_textsize=0x7c06002b;
		/** arc区域布局 默认状态 标题文字大小
         */
		public static final int healthkit_no_data_title_textsize=0x7c06002c;
		/** 心率曲线的图表的padding
         */
		public static final int heart_rate_chart_view_padding=0x7c06002d;
		/** 没有记录的虚线的价格
         */
		public static final int heart_rate_dash_path_arg=0x7c06002e;
		/** 没有记录时距离上下的padding
         */
		public static final int heart_rate_no_record_line_padding=0x7c06002f;
		public static final int heartrate_chart_date_view_duide_margin_top=0x7c060030;
		/** 月周图/心率曲线图 的日期文字布局高度
         */
		public static final int heartrate_chart_date_view_height=0x7c060031;
		/** 月周图/心率曲线图 时间view与图表之间的padding
         */
		public static final int heartrate_chart_date_view_margin_top=0x7c060032;
		/** 月图的每一列之间的padding
         */
		public static final int heartrate_chart_month_column_padding=0x7c060033;
		/** 月图的每一列的宽度
         */
		public static final int heartrate_chart_month_column_width=0x7c060034;
		/** 月图的第一列左边的距离
         */
		public static final int heartrate_chart_month_fisrt_column_padding_left=0x7c060035;
		public static final int heartrate_chart_onedp=0x7c060036;
		/** 线条右边距离目标线
         */
		public static final int heartrate_chart_target_line_margin_left=0x7c060037;
		/** 目标线文字的大小
         */
		public static final int heartrate_chart_target_text_size=0x7c060038;
		/** 周图的每一列之间的padding
         */
		public static final int heartrate_chart_week_column_padding=0x7c060039;
		/** 周图的每一列的宽度
         */
		public static final int heartrate_chart_week_column_width=0x7c06003a;
		/** 周图的第一列左边的距离
         */
		public static final int heartrate_chart_week_fisrt_column_padding_left=0x7c06003b;
		/** 图表的每一列之间的padding
         */
		public static final int heartstatic_chart_month_column_padding=0x7c06003c;
		/** 图表的每一列的宽度
         */
		public static final int heartstatic_chart_month_column_width=0x7c06003d;
		/** 图表的第一列左边的距离
         */
		public static final int heartstatic_chart_month_fisrt_column_padding_left=0x7c06003e;
		/** 线条右边距离目标线
         */
		public static final int heartstatic_chart_target_line_margin_left=0x7c06003f;
		/** 目标线文字的大小
         */
		public static final int heartstatic_chart_target_text_size=0x7c060040;
		/** 坐标轴上面数字(文字)与坐标轴之间的距离
         */
		public static final int heartstatic_chart_text_dot_margin=0x7c060041;
		/** 坐标轴上面数字(文字)与坐标轴在有实点情况之间的距离
         */
		public static final int heartstatic_chart_text_dot_margin_botton=0x7c060042;
		/** 图表的每一列之间的padding
         */
		public static final int heartstatic_chart_week_column_padding=0x7c060043;
		/** 图表的每一列的宽度
         */
		public static final int heartstatic_chart_week_column_width=0x7c060044;
		/** 图表的第一列左边的距离
         */
		public static final int heartstatic_chart_week_fisrt_column_padding_left=0x7c060045;
		/** 阶梯图中点的半径
         */
		public static final int heartstatic_dot_radius=0x7c060046;
		/** 阶梯图中线条的粗细
         */
		public static final int heartstatic_line_width=0x7c060047;
		/** 阶梯图中数字的大小
         */
		public static final int heartstatic_num_size=0x7c060048;
		/** 心率区间图表上下两边的距离
         */
		public static final int hr_range_edge_height=0x7c060049;
		/** 锻练: 柱状图的每根柱子的宽度
         */
		public static final int hr_train_column_width=0x7c06004a;
		/** 锻练: 错误语句单位的大小
         */
		public static final int hr_train_error_tips_textsize=0x7c06004b;
		/** 心率范围的宽度
         */
		public static final int hr_train_line_width=0x7c06004c;
		/** 尽量这个高度
         */
		public static final int hr_train_min_column_height=0x7c06004d;
		/** 锻练: 柱状图的每一列之间的padding
         */
		public static final int hr_train_padding_width=0x7c06004e;
		/** 锻练: 百分比文字大小
         */
		public static final int hr_train_per_textsize=0x7c06004f;
		/** 锻练: 标题文字大小
         */
		public static final int hr_train_title_textsize=0x7c060050;
		public static final int item_padding=0x7c060051;
		/** 图表中间线的高度
         */
		public static final int line_max_height=0x7c060052;
		/** 图表的文字的padding
         */
		public static final int line_text_offset=0x7c060053;
		public static final int line_text_padding_left=0x7c060054;
		public static final int login_button_corners=0x7c060055;
		/** 登录/下载 等按钮的宽高
         */
		public static final int login_button_height=0x7c060056;
		public static final int login_button_width=0x7c060057;
		/** 运动指导的统计图每得最高y点margin top
         */
		public static final int pedometer_chart_column_padding_top=0x7c060058;
		public static final int pedometer_chart_date_view_height=0x7c060059;
		/** 月周图 时间view与图表之间的padding
         */
		public static final int pedometer_chart_date_view_margin_top=0x7c06005a;
		public static final int pedometer_chart_date_view_unit_padding_left=0x7c06005b;
		/** 日图每一列的宽度
         */
		public static final int pedometer_chart_day_column_width=0x7c06005c;
		/** 月图的每一列之间的padding
         */
		public static final int pedometer_chart_month_column_padding=0x7c06005d;
		/** 月图的每一列的宽度
         */
		public static final int pedometer_chart_month_column_width=0x7c06005e;
		public static final int pedometer_chart_month_fisrt_column_padding_right=0x7c06005f;
		/** 线条右边距离目标线
         */
		public static final int pedometer_chart_target_line_padding_right=0x7c060060;
		/** 目标线和文字之间的距离(中间有一个空格)
         */
		public static final int pedometer_chart_target_text_padding_right=0x7c060061;
		/** 目标线文字的大小
         */
		public static final int pedometer_chart_target_text_size=0x7c060062;
		/** 周图的每一列之间的padding
         */
		public static final int pedometer_chart_week_column_padding=0x7c060063;
		/** 周图的每一列的宽度
         */
		public static final int pedometer_chart_week_column_width=0x7c060064;
		public static final int pedometer_chart_week_fisrt_column_padding_right=0x7c060065;
		/** 目标线和上面节点的距离
         */
		public static final int pedometer_complete_days_info_margin_top=0x7c060066;
		/** 小字的大小
         */
		public static final int pedometer_complete_days_text_size=0x7c060067;
		/** 没有数据时虚线的参数
         */
		public static final int pedometer_dash_path_arg=0x7c060068;
		/** 目标线和上面节点的距离
         */
		public static final int pedometer_step_count_info_margin_top=0x7c060069;
		/** 步数目标
         */
		public static final int pedometer_today_step_target=0x7c06006a;
		public static final int score_height=0x7c06006b;
		/** 月周图/久坐图 的日期文字布局高度
         */
		public static final int sedentary_chart_date_view_height=0x7c06006c;
		/** 月周图/久坐图 时间view与图表之间的padding
         */
		public static final int sedentary_chart_date_view_margin_top=0x7c06006d;
		/** 月图的每一列之间的padding
         */
		public static final int sedentary_chart_month_column_padding=0x7c06006e;
		/** 月图的每一列的宽度
         */
		public static final int sedentary_chart_month_column_width=0x7c06006f;
		/** 月图的第一列左边的距离
         */
		public static final int sedentary_chart_month_fisrt_column_padding_left=0x7c060070;
		/** 线条右边距离目标线
         */
		public static final int sedentary_chart_target_line_margin_left=0x7c060071;
		/** 目标线文字的大小
         */
		public static final int sedentary_chart_target_text_size=0x7c060072;
		/** 坐标轴上面数字(文字)与坐标轴在有实点情况之间的距离
         */
		public static final int sedentary_chart_text_dot_margin=0x7c060073;
		/** 久坐曲线的图表的padding
         */
		public static final int sedentary_chart_view_padding=0x7c060074;
		/** 周图的每一列之间的padding
         */
		public static final int sedentary_chart_week_column_padding=0x7c060075;
		/** 周图的每一列的宽度
         */
		public static final int sedentary_chart_week_column_width=0x7c060076;
		/** 周图的第一列左边的距离
         */
		public static final int sedentary_chart_week_fisrt_column_padding_left=0x7c060077;
		/** 没有记录的虚线的价格
         */
		public static final int sedentary_dash_path_arg=0x7c060078;
		/** 阶梯图中点的半径
         */
		public static final int sedentary_dot_radius=0x7c060079;
		/** 阶梯图中线条的粗细
         */
		public static final int sedentary_line_width=0x7c06007a;
		/** 没有记录时距离上下的padding
         */
		public static final int sedentary_no_record_line_padding=0x7c06007b;
		/** 周图/月图 running 最高bar
         */
		public static final int sendentary_view_week_month_column_max_height=0x7c06007c;
		/** 图表的margin height (数字的高度)
         */
		public static final int sleep_view_margin_height=0x7c06007d;
		/** 每一列左边的距离
         */
		public static final int sleep_view_margin_left=0x7c06007e;
		/** 睡眠的 每一列的宽度
         */
		public static final int sleep_view_sleep_column_width=0x7c06007f;
		/** 睡眠详情的 深睡的高度
         */
		public static final int sleep_view_sleep_deep_height=0x7c060080;
		/** 睡眠详情的 浅睡的高度
         */
		public static final int sleep_view_sleep_light_height=0x7c060081;
		/** 睡眠详情的 醒过来的高度
         */
		public static final int sleep_view_sleep_wake_height=0x7c060082;
		/** 周月图的 每一列上面的距离
         */
		public static final int sleep_view_sleep_week_month_column_marginTop=0x7c060083;
		/** 周月图的 每一列的高度
         */
		public static final int sleep_view_sleep_week_month_column_max_height=0x7c060084;
		/** 周月图的 每一列的宽度
         */
		public static final int sleep_view_sleep_week_month_column_width=0x7c060085;
		/** 周图/月图的 每一列的宽度
         */
		public static final int sleep_view_total_column_width=0x7c060086;
		/** 周月图的 margin height (数字的高度)
         */
		public static final int sleep_view_week_month_margin_height=0x7c060087;
		public static final int tab_height=0x7c060088;
		/** 两条线之间的距离
         */
		public static final int today_sleep_chart_baseline_space=0x7c060089;
		/** 图表下面虚线的线条到底部的距离
         */
		public static final int today_sleep_chart_line_padding=0x7c06008a;
		/** 图表的padding
         */
		public static final int today_sleep_chart_padding=0x7c06008b;
		/** 睡眠的 深睡的高度
         */
		public static final int today_sleep_deep_column_height=0x7c06008c;
		/** 深睡符号的宽度和高度
         */
		public static final int today_sleep_deep_sign_width_and_height=0x7c06008d;
		/** 睡眠的 浅睡的高度
         */
		public static final int today_sleep_light_column_height=0x7c06008e;
		/** 图表底部和时间的距离
         */
		public static final int today_sleep_time_margin_bottom=0x7c06008f;
		/** view底部的高度
         */
		public static final int today_sleep_time_margin_top=0x7c060090;
		/** 睡眠的 醒过来的高度
         */
		public static final int today_sleep_wake_column_height=0x7c060091;
		public static final int tws_Small_TextSize=0x7c060092;
		public static final int tws_healthlkit_bar_height=0x7c060093;
	}

	public static final class layout {
		/** 标题数字/加载
         */
		public static final int action_bar_display_loading_title=0x7c030000;
		public static final int activity_bind_health_sport_guide=0x7c030001;
		public static final int activity_bind_qq_setting_guide=0x7c030002;
		public static final int activity_bind_wechat_guide=0x7c030003;
		public static final int activity_bind_wechat_setting_guide=0x7c030004;
		public static final int activity_custom=0x7c030005;
		public static final int activity_health_guide=0x7c030006;
		public static final int activity_health_score_layout=0x7c030007;
		public static final int activity_history_heart_rate=0x7c030008;
		public static final int activity_history_sedentary=0x7c030009;
		public static final int activity_history_sleep=0x7c03000a;
		public static final int activity_history_step=0x7c03000b;
		public static final int activity_qq_sports_unboundedbind_guide=0x7c03000c;
		public static final int activity_qqsport_manager=0x7c03000d;
		public static final int activity_sport_main=0x7c03000e;
		public static final int activity_wx_sports_binded_guide=0x7c03000f;
		public static final int activity_wx_sports_unboundedbind_guide=0x7c030010;
		public static final int adapter_heart_rate_track_group=0x7c030011;
		public static final int adapter_heart_rate_track_item=0x7c030012;
		/** 日历的Layout
         */
		public static final int cv_layout_calendar_view=0x7c030013;
		public static final int footer_layout=0x7c030014;
		public static final int fragment_health=0x7c030015;
		public static final int fragment_health_item_heartrate=0x7c030016;
		public static final int fragment_health_item_sedentary=0x7c030017;
		public static final int fragment_health_item_sleep=0x7c030018;
		public static final int fragment_health_item_sport=0x7c030019;
		public static final int fragment_health_item_step=0x7c03001a;
		public static final int fragment_health_main=0x7c03001b;
		public static final int health_info=0x7c03001c;
		public static final int health_no_data=0x7c03001d;
		public static final int item_big_separate=0x7c03001e;
		public static final int item_separate_line=0x7c03001f;
		public static final int layout_saturday_start=0x7c030020;
		public static final int list_health_score_item=0x7c030021;
		public static final int preference_run_record=0x7c030022;
		public static final int sleep_textview_layout=0x7c030023;
		public static final int sport_subtitle_layout=0x7c030024;
		public static final int tab_indicator_holo=0x7c030025;
		public static final int view_heartrate_history_viewpager=0x7c030026;
		public static final int view_refresh_head=0x7c030027;
		public static final int view_sedentary_history_viewpager=0x7c030028;
		public static final int view_sleep_history_viewpager=0x7c030029;
		public static final int view_steps_history_viewpager=0x7c03002a;
	}

	public static final class id {
		public static final int action_editor=0x7c0900c8;
		public static final int actionbar_ProgressBar=0x7c09000a;
		public static final int actionbar_back_today=0x7c09000b;
		public static final int actionbar_calendar=0x7c090008;
		public static final int actionbar_title=0x7c090009;
		public static final int average_calorie=0x7c0900c6;
		public static final int average_calorie_string=0x7c0900c7;
		public static final int average_calorie_title=0x7c0900b4;
		public static final int avgDeepSleep=0x7c0900bb;
		public static final int avgLightSleep=0x7c0900bc;
		public static final int avgSedentaryTv=0x7c0900af;
		public static final int avgWakeSleep=0x7c0900bd;
		public static final int bind_qq=0x7c090013;
		public static final int bind_wechat=0x7c090016;
		public static final int bind_wechat_msg=0x7c09000e;
		/** 标题 设置微信运动
         */
		public static final int bind_wechat_title=0x7c09000d;
		public static final int bluetooth_conenct_layout=0x7c090086;
		public static final int bluetooth_icon=0x7c090087;
		public static final int bluetooth_state=0x7c090088;
		/** 月周视图同时存在  显示月视图和周视图
         */
		public static final int both_month_week_view=0x7c090002;
		public static final int btn_bind_qq_sports=0x7c090032;
		public static final int btn_bind_wx_sports=0x7c09000f;
		public static final int btn_bind_wx_sports_later=0x7c090010;
		public static final int btn_heart_month=0x7c090027;
		public static final int btn_heart_week=0x7c090026;
		public static final int btn_pedometer_month=0x7c090030;
		public static final int btn_pedometer_week=0x7c09002f;
		public static final int btn_sedentary_month=0x7c09002a;
		public static final int btn_sedentary_week=0x7c090029;
		public static final int btn_sleep_month=0x7c09002d;
		public static final int btn_sleep_week=0x7c09002c;
		/** 日历的主页面
         */
		public static final int calendarView=0x7c090018;
		public static final int common_problem=0x7c090089;
		public static final int complete_days=0x7c0900c1;
		public static final int complete_days_string=0x7c0900c2;
		public static final int complete_days_title=0x7c0900c3;
		public static final int content_list_view=0x7c090085;
		public static final int deep_sleep_hour=0x7c09006b;
		public static final int deep_sleep_min=0x7c09006c;
		public static final int description=0x7c090051;
		public static final int devider=0x7c090097;
		public static final int distance=0x7c090099;
		public static final int divide=0x7c090054;
		public static final int empty=0x7c09009c;
		/** 展开/折叠view
         */
		public static final int expand=0x7c090000;
		public static final int frameContent=0x7c090052;
		public static final int health_item_layout=0x7c090055;
		public static final int health_no_data_imge=0x7c09008c;
		public static final int health_no_data_summary=0x7c09008e;
		public static final int health_no_data_title=0x7c09008d;
		public static final int health_score_head_back=0x7c090019;
		public static final int health_score_head_date_main_title=0x7c09001a;
		public static final int health_score_head_date_title=0x7c09001b;
		public static final int health_score_is_zero=0x7c09001e;
		public static final int health_score_item_score_main_second_tv=0x7c090092;
		public static final int health_score_item_score_main_tv=0x7c090090;
		public static final int health_score_item_score_sub_second_tv=0x7c090091;
		public static final int health_score_item_score_sub_tv=0x7c090093;
		public static final int health_score_item_title_tv=0x7c09008f;
		public static final int health_score_item_zone_view=0x7c090094;
		public static final int health_score_lin=0x7c09001c;
		public static final int health_score_summary=0x7c090020;
		public static final int health_score_summary_first=0x7c09001f;
		public static final int health_score_text=0x7c09001d;
		public static final int heart_chart_view=0x7c0900a9;
		public static final int heart_rate_empty_layout=0x7c090059;
		public static final int heart_rate_range=0x7c0900a8;
		public static final int heart_rate_val_layout=0x7c09005a;
		public static final int heartrate_chart_view=0x7c09005d;
		public static final int heartrate_layout=0x7c090056;
		public static final int history_heartrate_viewpager=0x7c090028;
		public static final int history_sedentary_viewpager=0x7c09002b;
		public static final int history_sleeps_viewpager=0x7c09002e;
		public static final int history_steps_viewpager=0x7c090031;
		public static final int hour=0x7c09009e;
		public static final int hour_unit=0x7c09009f;
		public static final int hr_end_time=0x7c0900a5;
		public static final int hr_start_time=0x7c0900a4;
		public static final int ic_qq=0x7c090011;
		public static final int ic_text=0x7c090012;
		public static final int ic_text_title=0x7c090015;
		public static final int ic_wechat=0x7c090014;
		public static final int image=0x7c09000c;
		public static final int imageview_hr_turn_info=0x7c090058;
		public static final int imageview_sedentary_turn_info=0x7c090060;
		public static final int imageview_sleep_turn_info=0x7c090068;
		public static final int imageview_turn_info=0x7c090079;
		public static final int layout_qq_sports_entry=0x7c090034;
		public static final int layout_show_main_label=0x7c09003c;
		public static final int layout_sync=0x7c090035;
		public static final int layout_wx_sports_entry=0x7c09004d;
		public static final int lin_sport_chart=0x7c09004a;
		public static final int lin_sport_guide_page=0x7c09003b;
		public static final int linealayout=0x7c090072;
		public static final int list_health_score_item_exercise=0x7c090025;
		public static final int list_health_score_item_heartrate=0x7c090022;
		public static final int list_health_score_item_sedentary=0x7c090023;
		public static final int list_health_score_item_sleep=0x7c090024;
		public static final int list_health_score_item_step=0x7c090021;
		public static final int maxDeepSleep=0x7c0900ba;
		public static final int maxSedentaryTv=0x7c0900b1;
		public static final int max_herat_rate=0x7c09005b;
		public static final int minSedentaryTv=0x7c0900b3;
		public static final int min_herat_rate=0x7c09005c;
		public static final int minute=0x7c0900a0;
		public static final int minute_unit=0x7c0900a1;
		public static final int mode_all=0x7c090005;
		public static final int mode_fix=0x7c090006;
		public static final int mode_only_current=0x7c090007;
		public static final int nickname=0x7c090033;
		/** 设置微信运动
         */
		public static final int nobind_wechat=0x7c090017;
		/** 仅显示月视图
         */
		public static final int only_month_view=0x7c090003;
		/** 仅显示周视图
         */
		public static final int only_week_view=0x7c090004;
		public static final int pedometer_chart=0x7c09004b;
		public static final int pedometer_end_time=0x7c0900bf;
		public static final int pedometer_guide_chart=0x7c09004c;
		public static final int pedometer_start_time=0x7c0900be;
		public static final int progress=0x7c090036;
		public static final int pull_refresh_layout=0x7c090084;
		public static final int relative_sport_bottom=0x7c090040;
		public static final int sedentary_chart=0x7c090065;
		public static final int sedentary_data_bottom=0x7c0900ae;
		public static final int sedentary_empty_layout=0x7c090061;
		public static final int sedentary_end_time=0x7c0900ac;
		public static final int sedentary_hour=0x7c090063;
		public static final int sedentary_layout=0x7c09005e;
		public static final int sedentary_min=0x7c090064;
		public static final int sedentary_norecord=0x7c0900aa;
		public static final int sedentary_start_time=0x7c0900ab;
		public static final int sedentary_val_layout=0x7c090062;
		public static final int sedentary_week_month_chart=0x7c0900ad;
		/** 关闭日历
         */
		public static final int shrink=0x7c090001;
		public static final int sleep_chart=0x7c09006f;
		public static final int sleep_data_bottom=0x7c0900b9;
		public static final int sleep_data_layout=0x7c090070;
		public static final int sleep_deep_ratio_tv=0x7c090075;
		public static final int sleep_empty_layout=0x7c090069;
		public static final int sleep_end_time=0x7c0900b7;
		public static final int sleep_hour=0x7c09006d;
		public static final int sleep_layout=0x7c090066;
		public static final int sleep_level_tv=0x7c090071;
		public static final int sleep_min=0x7c09006e;
		public static final int sleep_norecord=0x7c0900b5;
		public static final int sleep_start_status_tv=0x7c090073;
		public static final int sleep_start_time=0x7c0900b6;
		public static final int sleep_stop_status_tv=0x7c090074;
		public static final int sleep_val_layout=0x7c09006a;
		public static final int sleep_value=0x7c09009d;
		public static final int sleep_wakeup_num_tv=0x7c090076;
		public static final int sleep_week_month_chart=0x7c0900b8;
		public static final int sport_average_calories_value=0x7c090048;
		public static final int sport_best_time_unit=0x7c090047;
		public static final int sport_best_time_value=0x7c090046;
		public static final int sport_duration=0x7c090096;
		public static final int sport_duration_layout=0x7c090095;
		public static final int sport_layout=0x7c090077;
		public static final int sport_lin=0x7c09003d;
		public static final int sport_most_calories_unit=0x7c090049;
		public static final int sport_sub_title_layout=0x7c09007a;
		public static final int sport_total_calorie=0x7c0900a3;
		public static final int sport_total_count_unit=0x7c090045;
		public static final int sport_total_count_value=0x7c090044;
		public static final int sport_total_duration=0x7c0900a2;
		public static final int sport_total_time_unit=0x7c090043;
		public static final int sport_total_time_value=0x7c090042;
		public static final int sport_type=0x7c090098;
		public static final int startTime=0x7c09009b;
		public static final int static_heart_chart_view=0x7c0900a7;
		public static final int static_heartrate_average_num=0x7c0900a6;
		public static final int step_day_average_num=0x7c0900c0;
		public static final int step_empty_layout=0x7c09007f;
		public static final int step_layout=0x7c09007d;
		public static final int step_value_layout=0x7c090080;
		public static final int subTitle=0x7c090050;
		public static final int sync_date=0x7c090038;
		public static final int sync_result=0x7c090039;
		public static final int sync_status=0x7c090037;
		public static final int textview_heartrate=0x7c090057;
		public static final int textview_sedentary=0x7c09005f;
		public static final int textview_sleep=0x7c090067;
		public static final int textview_sport=0x7c090078;
		public static final int time_value=0x7c09003e;
		public static final int title=0x7c09004f;
		public static final int today_emtpy_sport_layout=0x7c09007c;
		public static final int today_sport_records_layout=0x7c09007b;
		public static final int top_lin_title=0x7c090041;
		public static final int totalSedentaryTv=0x7c0900b0;
		public static final int total_distance=0x7c0900c4;
		public static final int total_distance_string=0x7c0900c5;
		public static final int total_distance_title=0x7c0900b2;
		public static final int try_again=0x7c09008a;
		public static final int tv_activities_duration=0x7c090083;
		public static final int tv_calories=0x7c090082;
		public static final int tv_distance=0x7c090081;
		public static final int tv_step_count=0x7c09007e;
		public static final int tv_type_unit=0x7c09009a;
		public static final int unbind=0x7c09003a;
		public static final int value_descrip=0x7c09003f;
		public static final int vp_calendar=0x7c090053;
		public static final int webview=0x7c09008b;
		public static final int wx_explain=0x7c09004e;
	}

	public static final class menu {
		public static final int menu_my_editor=0x7c080000;
	}

	public static final class attr {
		public static final int calendar_height=0x7c010008;
		public static final int calendar_show_mode=0x7c010002;
		public static final int current_day_text_color=0x7c01000b;
		public static final int current_month_text_color=0x7c01000c;
		public static final int day_text_size=0x7c010007;
		public static final int default_status=0x7c010000;
		public static final int max_year=0x7c01000f;
		public static final int max_year_month=0x7c010011;
		public static final int min_year=0x7c01000e;
		public static final int min_year_day=0x7c010012;
		public static final int min_year_month=0x7c010010;
		public static final int month_view=0x7c010003;
		public static final int month_view_show_mode=0x7c010013;
		public static final int only_week_view=0x7c010001;
		public static final int other_month_text_color=0x7c01000d;
		public static final int selected_text_color=0x7c01000a;
		public static final int selected_theme_color=0x7c010009;
		public static final int tabLayout=0x7c010014;
		public static final int tabStripEnabled=0x7c010015;
		public static final int tabStripLeft=0x7c010016;
		public static final int tabStripRight=0x7c010017;
		public static final int tabWidgetStyle=0x7c010018;
		public static final int week_bar_height=0x7c010005;
		public static final int week_bar_view=0x7c010006;
		public static final int week_view=0x7c010004;
	}

}
