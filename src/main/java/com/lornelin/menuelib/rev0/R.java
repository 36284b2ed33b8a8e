package com.lornelin.menuelib.rev0;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int anniversary = 2131099657;
		public static final int birthday = 2131099658;
		public static final int black = 2131099651;
		public static final int common_ranking_entry_dialog_text_gray = 2131099650;
		public static final int dialog_bg_color = 2131099649;
		public static final int dialog_text_color = 2131099648;
		public static final int list_title = 2131099656;
		public static final int list_until_day = 2131099655;
		public static final int main_background = 2131099660;
		public static final int red = 2131099653;
		public static final int schedule = 2131099659;
		public static final int text_black = 2131099654;
		public static final int white = 2131099652;
	}

	public static final class drawable {
		public static final int all_list_bg = 2130837504;
		public static final int bar_anniversary = 2130837505;
		public static final int bar_birthday = 2130837506;
		public static final int bar_schedule = 2130837507;
		public static final int bg1 = 2130837508;
		public static final int bg1_1 = 2130837509;
		public static final int bg1_2 = 2130837510;
		public static final int bg1_3 = 2130837511;
		public static final int btn1_off = 2130837512;
		public static final int btn1_on = 2130837513;
		public static final int btn2_off = 2130837514;
		public static final int btn2_on = 2130837515;
		public static final int btn_stateful_dialog_1 = 2130837516;
		public static final int btn_stateful_dialog_2 = 2130837517;
		public static final int btn_stateful_new_add = 2130837518;
		public static final int button = 2130837519;
		public static final int check_off = 2130837520;
		public static final int check_on = 2130837521;
		public static final int common_option_ic_tab_feed = 2130837522;
		public static final int common_option_ic_tab_more_apps = 2130837523;
		public static final int date_bg = 2130837524;
		public static final int entry_score_bg = 2130837525;
		public static final int entry_score_bg_land = 2130837526;
		public static final int entry_score_button = 2130837527;
		public static final int entry_score_button_pressed = 2130837528;
		public static final int entry_score_button_stateful = 2130837529;
		public static final int entry_score_icon_1 = 2130837530;
		public static final int entry_score_icon_2 = 2130837531;
		public static final int entry_score_icon_3 = 2130837532;
		public static final int entry_score_title = 2130837533;
		public static final int entry_score_title_land = 2130837534;
		public static final int home_text = 2130837535;
		public static final int ic_launcher = 2130837536;
		public static final int ic_tab_feed = 2130837537;
		public static final int ic_tab_more_apps = 2130837538;
		public static final int memo_bg1 = 2130837539;
		public static final int memo_bg2 = 2130837540;
		public static final int new_off = 2130837541;
		public static final int new_on = 2130837542;
		public static final int rectcolor = 2130837543;
		public static final int selecter_tab_color = 2130837544;
		public static final int selecter_tab_icon_all = 2130837545;
		public static final int selecter_tab_icon_anniversary = 2130837546;
		public static final int selecter_tab_icon_birthday = 2130837547;
		public static final int selecter_tab_icon_schedule = 2130837548;
		public static final int selecter_tab_text_all = 2130837549;
		public static final int selecter_tab_text_anniversary = 2130837550;
		public static final int selecter_tab_text_birthday = 2130837551;
		public static final int selecter_tab_text_schedule = 2130837552;
		public static final int selector_tab_all = 2130837553;
		public static final int selector_tab_anniversary = 2130837554;
		public static final int selector_tab_birthday = 2130837555;
		public static final int selector_tab_schedule = 2130837556;
		public static final int tab_bg_all_off = 2130837557;
		public static final int tab_bg_all_on = 2130837558;
		public static final int tab_bg_anniversary_off = 2130837559;
		public static final int tab_bg_anniversary_on = 2130837560;
		public static final int tab_bg_birthday_off = 2130837561;
		public static final int tab_bg_birthday_on = 2130837562;
		public static final int tab_bg_on = 2130837563;
		public static final int tab_bg_schedule_off = 2130837564;
		public static final int tab_bg_schedule_on = 2130837565;
		public static final int tab_icon_all_off = 2130837566;
		public static final int tab_icon_all_on = 2130837567;
		public static final int tab_icon_anniversary_off = 2130837568;
		public static final int tab_icon_anniversary_on = 2130837569;
		public static final int tab_icon_birthday_off = 2130837570;
		public static final int tab_icon_birthday_on = 2130837571;
		public static final int tab_icon_schedule_off = 2130837572;
		public static final int tab_icon_schedule_on = 2130837573;
		public static final int tab_text_all_off = 2130837574;
		public static final int tab_text_all_on = 2130837575;
		public static final int tab_text_anniversary_off = 2130837576;
		public static final int tab_text_anniversary_on = 2130837577;
		public static final int tab_text_birthday_off = 2130837578;
		public static final int tab_text_birthday_on = 2130837579;
		public static final int tab_text_schedule_off = 2130837580;
		public static final int tab_text_schedule_on = 2130837581;
		public static final int widget_anniversary = 2130837582;
		public static final int widget_birthday = 2130837583;
		public static final int widget_schedule = 2130837584;
	}

	public static final class id {
		public static final int LinearLayout01 = 2131296264;
		public static final int TableLayout01 = 2131296267;
		public static final int TableRow01 = 2131296268;
		public static final int TableRow02 = 2131296271;
		public static final int UntilDaysMessage = 2131296299;
		public static final int adlayout = 2131296307;
		public static final int afterManyDaysTextView = 2131296301;
		public static final int annivasaryRadioBtn = 2131296290;
		public static final int birthdayRadioBtn = 2131296291;
		public static final int cd_request_cheat_button_never_show_again = 2131296259;
		public static final int cd_request_cheat_button_try_later = 2131296258;
		public static final int cd_request_cheat_button_try_now = 2131296257;
		public static final int cd_request_cheat_text_message = 2131296256;
		public static final int cd_request_review_button_never_show_again = 2131296263;
		public static final int cd_request_review_button_review_later = 2131296262;
		public static final int cd_request_review_button_review_now = 2131296261;
		public static final int cd_request_review_text_message = 2131296260;
		public static final int delete = 2131296285;
		public static final int dialogClose = 2131296286;
		public static final int dialogDate = 2131296278;
		public static final int dialogMessage = 2131296281;
		public static final int dialogSummary = 2131296283;
		public static final int dialogSummaryTitle = 2131296282;
		public static final int dialogTitle = 2131296279;
		public static final int dialogType = 2131296280;
		public static final int edit = 2131296284;
		public static final int layout_buttons = 2131296274;
		public static final int layout_title = 2131296265;
		public static final int linearlayout = 2131296296;
		public static final int listTitle = 2131296304;
		public static final int listview = 2131296306;
		public static final int mainDay = 2131296302;
		public static final int menu_select_feed = 2131296314;
		public static final int menu_select_portal = 2131296315;
		public static final int newAdd = 2131296305;
		public static final int radiogroup = 2131296289;
		public static final int registAtTextView = 2131296298;
		public static final int registCancelBtn = 2131296295;
		public static final int registCompleteBtn = 2131296294;
		public static final int registDateBtn = 2131296288;
		public static final int scheduleRadioBtn = 2131296292;
		public static final int summaryEditText = 2131296293;
		public static final int tab_item_h_layout = 2131296308;
		public static final int tab_item_icon = 2131296309;
		public static final int tab_item_text = 2131296310;
		public static final int titleEditText = 2131296287;
		public static final int titleTextView = 2131296300;
		public static final int todayDate = 2131296303;
		public static final int typeImageView = 2131296297;
		public static final int untilDay = 2131296313;
		public static final int untilMessage = 2131296312;
		public static final int view_entry_score_button_back = 2131296277;
		public static final int view_entry_score_button_see = 2131296276;
		public static final int view_entry_score_button_update_and_see = 2131296275;
		public static final int view_entry_score_label_name = 2131296269;
		public static final int view_entry_score_label_score = 2131296272;
		public static final int view_entry_score_title = 2131296266;
		public static final int view_entry_score_value_name = 2131296270;
		public static final int view_entry_score_value_score = 2131296273;
		public static final int widget_id = 2131296311;
	}

	public static final class layout {
		public static final int common_dialog_request_cheat = 2130903040;
		public static final int common_dialog_request_review = 2130903041;
		public static final int common_view_entry_score = 2130903042;
		public static final int confirm_dialog = 2130903043;
		public static final int edit_add = 2130903044;
		public static final int list_data = 2130903045;
		public static final int main = 2130903046;
		public static final int tab = 2130903047;
		public static final int tab_item = 2130903048;
		public static final int widget = 2130903049;
		public static final int widget_anniversary = 2130903050;
		public static final int widget_birthday = 2130903051;
		public static final int widget_schedule = 2130903052;
	}

	public static final class menu {
		public static final int common = 2131230720;
	}

	public static final class string {
		public static final int app_name = 2131034139;
		public static final int common_cheat_bt_never_show_again = 2131034130;
		public static final int common_cheat_bt_try_later = 2131034129;
		public static final int common_cheat_bt_try_now = 2131034128;
		public static final int common_cheat_message1 = 2131034126;
		public static final int common_cheat_message2 = 2131034127;
		public static final int common_cheat_title = 2131034125;
		public static final int common_option_dialog_body = 2131034116;
		public static final int common_option_dialog_bt_cancel = 2131034118;
		public static final int common_option_dialog_bt_ok = 2131034117;
		public static final int common_option_dialog_title = 2131034115;
		public static final int common_option_feed_title = 2131034114;
		public static final int common_option_menu_feed = 2131034112;
		public static final int common_option_menu_portal = 2131034113;

		/** エントリースコア */
		public static final int common_ranking_entry_button_back = 2131034136;
		public static final int common_ranking_entry_button_see = 2131034135;
		public static final int common_ranking_entry_button_update_and_see = 2131034134;
		public static final int common_ranking_entry_e0 = 2131034137;
		public static final int common_ranking_entry_e1 = 2131034138;
		public static final int common_ranking_entry_label_name = 2131034132;
		public static final int common_ranking_entry_label_score = 2131034133;
		public static final int common_ranking_entry_label_title = 2131034131;
		public static final int common_review_bt_never_show_again = 2131034124;
		public static final int common_review_bt_review_later = 2131034123;
		public static final int common_review_bt_review_now = 2131034122;
		public static final int common_review_message1 = 2131034120;
		public static final int common_review_message2 = 2131034121;
		public static final int common_review_title = 2131034119;
		// DB
		public static final int db_regist_at = 2131034180;
		public static final int db_summary = 2131034179;
		public static final int db_title = 2131034178;
		public static final int db_type = 2131034177;
		public static final int dialog_cancel = 2131034145;
		public static final int dialog_close = 2131034148;
		public static final int dialog_delete = 2131034147;
		public static final int dialog_delete_complete = 2131034154;
		public static final int dialog_edit = 2131034146;
		public static final int dialog_edit_complete = 2131034155;
		public static final int dialog_err_summary_over = 2131034158;
		public static final int dialog_err_title_null = 2131034157;
		public static final int dialog_err_title_over = 2131034156;
		public static final int dialog_regist_complete = 2131034153;
		public static final int dialog_save = 2131034144;
		public static final int dialog_summary_title = 2131034152;
		public static final int dialog_title_anniversary = 2131034150;
		public static final int dialog_title_birthday = 2131034151;
		public static final int dialog_title_schedule = 2131034149;
		public static final int dialog_ttitle_first_message = 2131034161;
		public static final int dialog_type_count_anniversary = 2131034160;
		public static final int dialog_type_count_birthday = 2131034159;
		/** Feed */
		public static final int feed_message = 2131034185;
		public static final int feed_negative = 2131034187;
		public static final int feed_positive = 2131034186;
		public static final int feed_title = 2131034184;
		public static final int flurryCode = 2131034188;
		public static final int info_account_name = 2131034190;
		public static final int info_feedback_mailaddress = 2131034191;
		public static final int info_portal_uri = 2131034192;
		public static final int list_name_all = 2131034170;
		public static final int list_name_anniversary = 2131034171;
		public static final int list_name_birthday = 2131034173;
		public static final int list_name_schedule = 2131034172;
		public static final int list_until_anniversary = 2131034175;
		public static final int list_until_birthday = 2131034174;
		public static final int list_until_schedule = 2131034176;
		public static final int main_day = 2131034141;
		public static final int main_new_add = 2131034140;
		public static final int main_today = 2131034142;
		public static final int menu_feed = 2131034182;
		public static final int menu_portal = 2131034183;
		public static final int mopubKey = 2131034189;
		public static final int tab_all = 2131034166;
		public static final int tab_anniversary = 2131034167;
		public static final int tab_birthday = 2131034169;
		public static final int tab_name_all = 2131034162;
		public static final int tab_name_anniversary = 2131034163;
		public static final int tab_name_birthday = 2131034165;
		public static final int tab_name_schedule = 2131034164;
		public static final int tab_schedule = 2131034168;
		public static final int widget_nutil_message = 2131034181;
		public static final int widget_today = 2131034143;
	}

	public static final class style {
		public static final int NewRadioButton = 2131165186;
		public static final int Theme_ConfirmDialog = 2131165185;
		public static final int Theme_EditAddDialog = 2131165184;
	}

	public static final class xml {
		public static final int appwidget = 2130968576;
		public static final int list_selector = 2130968577;
	}
}
