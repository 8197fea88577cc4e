package com.bravirel.creditapply;

/**
 * Layout IDs, for inflating views or passing to setContentView. Type byte 0x03. There are 145
 * entries numbered 0x0000 to 0x0090, in the same alphabetical order as listed, so each index
 * equals its rank. For example, activity_about at 0x7f030001 is the second entry.
 */
public final class R$layout {
    /**
     * These are compile-time constants, so Java copies each value into every class that uses it.
     * If a value changes, those classes must be recompiled or they keep the old number.
     */
    public static final int account_delete_dialog=0x7f030000;
    public static final int activity_about=0x7f030001;
    public static final int activity_account_manage=0x7f030002;
    public static final int activity_apply_comment=0x7f030003;
    public static final int activity_apply_des=0x7f030004;
    public static final int activity_apply_des_call=0x7f030005;
    public static final int activity_apply_des_fail=0x7f030006;
    public static final int activity_apply_des_footer=0x7f030007;
    public static final int activity_apply_des_jindu_item=0x7f030008;
    public static final int activity_apply_des_liucheng=0x7f030009;
    public static final int activity_apply_des_success=0x7f03000a;
    public static final int activity_apply_record=0x7f03000b;
    public static final int activity_bank_service_des=0x7f03000c;
    public static final int activity_bill_des=0x7f03000d;
    public static final int activity_bill_import=0x7f03000e;
    public static final int activity_bill_import_new=0x7f03000f;
    public static final int activity_check_progress=0x7f030010;
    public static final int activity_credit_card_des=0x7f030011;
    public static final int activity_email_auth=0x7f030012;
    public static final int activity_failture=0x7f030013;
    public static final int activity_game_card_layout=0x7f030014;
    public static final int activity_guide=0x7f030015;
    public static final int activity_loading=0x7f030016;
    public static final int activity_loading_two=0x7f030017;
    public static final int activity_login=0x7f030018;
    public static final int activity_login_se=0x7f030019;
    public static final int activity_main_fragment=0x7f03001a;
    public static final int activity_map=0x7f03001b;
    public static final int activity_pay_amount=0x7f03001c;
    public static final int activity_qask_one=0x7f03001d;
    public static final int activity_qask_three=0x7f03001e;
    public static final int activity_qask_two=0x7f03001f;
    public static final int activity_rebate_active_web=0x7f030020;
    public static final int activity_select_city=0x7f030021;
    public static final int activity_select_credit=0x7f030022;
    public static final int activity_success=0x7f030023;
    /**
     * activity_title_item, activity_title_item2 and activity_title_item3 are three separate
     * entries with distinct IDs (0x24, 0x25, 0x26).
     */
    public static final int activity_title_item=0x7f030024;
    public static final int activity_title_item2=0x7f030025;
    public static final int activity_title_item3=0x7f030026;
    public static final int applied_card_item=0x7f030027;
    public static final int apply_bank_item=0x7f030028;
    public static final int apply_fail_layout=0x7f030029;
    public static final int apply_record_item=0x7f03002a;
    public static final int apply_record_item_o2o=0x7f03002b;
    public static final int apply_scuccess_layout=0x7f03002c;
    public static final int bank_item=0x7f03002d;
    public static final int bank_select_item=0x7f03002e;
    public static final int bill_bottom_item=0x7f03002f;
    public static final int bill_item=0x7f030030;
    public static final int bill_item_shili_1=0x7f030031;
    public static final int bill_item_shili_2=0x7f030032;
    public static final int bill_no_layout=0x7f030033;
    public static final int bill_title_item=0x7f030034;
    public static final int card_addition_item=0x7f030035;
    public static final int card_info_item=0x7f030036;
    public static final int citylist_item=0x7f030037;
    public static final int credit_item=0x7f030038;
    public static final int credit_list_item=0x7f030039;
    public static final int credit_main_theme_item=0x7f03003a;
    public static final int credit_main_user_style_item=0x7f03003b;
    public static final int custom_text_view=0x7f03003c;
    public static final int dialog_2_button=0x7f03003d;
    public static final int dialog_app_guide=0x7f03003e;
    public static final int dialog_confirm=0x7f03003f;
    public static final int dialog_layout=0x7f030040;
    public static final int dialog_listview=0x7f030041;
    public static final int dialog_rebate_active_reminder=0x7f030042;
    public static final int dialog_share_customer=0x7f030043;
    public static final int dialog_verify_code=0x7f030044;
    public static final int error_tip_refresh_layout=0x7f030045;
    public static final int fian_asis_apps_activity=0x7f030046;
    public static final int fragment_activity_main=0x7f030047;
    public static final int fragment_bank_branch=0x7f030048;
    public static final int fragment_card_manager=0x7f030049;
    public static final int fragment_cardmanager_after_login=0x7f03004a;
    public static final int fragment_cardmanager_after_login_2=0x7f03004b;
    public static final int fragment_cardmanager_before_login=0x7f03004c;
    public static final int fragment_cardmanager_before_login_2=0x7f03004d;
    public static final int fragment_main=0x7f03004e;
    public static final int fragment_money_money=0x7f03004f;
    public static final int fragment_select_bank=0x7f030050;
    public static final int fragment_select_bank_1=0x7f030051;
    public static final int fragment_webview=0x7f030052;
    public static final int game_credit_item=0x7f030053;
    public static final int game_credit_one_item=0x7f030054;
    public static final int game_credit_pinded_item=0x7f030055;
    /**
     * All IDs across these classes are plain ints, so the compiler cannot catch an ID of the wrong
     * type. An anim or color ID passed where a layout is expected compiles without complaint.
     */
    public static final int head=0x7f030056;
    public static final int hot_credit_item=0x7f030057;
    public static final int item_account_manage=0x7f030058;
    public static final int item_add_bill=0x7f030059;
    public static final int item_bill_des=0x7f03005a;
    public static final int item_bill_des_no_button=0x7f03005b;
    public static final int item_bill_des_weihuankuan_yihuankuan=0x7f03005c;
    public static final int item_bill_des_yihuankuan_yuqi=0x7f03005d;
    public static final int licai_activity_layout=0x7f03005e;
    public static final int licai_item=0x7f03005f;
    public static final int list_item_auto_complete_textview=0x7f030060;
    public static final int list_item_image=0x7f030061;
    public static final int list_popup=0x7f030062;
    public static final int list_position=0x7f030063;
    public static final int no_date_lan_tip=0x7f030064;
    public static final int pay_pal=0x7f030065;
    public static final int pulldown_footer=0x7f030066;
    public static final int qask_fragment_activity=0x7f030067;
    public static final int qask_fragment_one=0x7f030068;
    public static final int qask_fragment_three=0x7f030069;
    public static final int qask_fragment_two=0x7f03006a;
    public static final int qask_item=0x7f03006b;
    public static final int qask_item_new=0x7f03006c;
    public static final int rebate_active_recommend_bank_list=0x7f03006d;
    public static final int recommend_item=0x7f03006e;
    public static final int scroll_list_item=0x7f03006f;
    public static final int select_item=0x7f030070;
    public static final int service_item=0x7f030071;
    public static final int sina_login_dialog=0x7f030072;
    public static final int theme_style_activity=0x7f030073;
    public static final int umeng_bak_at_list=0x7f030074;
    public static final int umeng_bak_at_list_item=0x7f030075;
    public static final int umeng_bak_platform_item_simple=0x7f030076;
    public static final int umeng_bak_platform_selector_dialog=0x7f030077;
    public static final int umeng_common_download_notification=0x7f030078;
    public static final int umeng_fb_activity_contact=0x7f030079;
    public static final int umeng_fb_activity_conversation=0x7f03007a;
    public static final int umeng_fb_list_header=0x7f03007b;
    public static final int umeng_fb_list_item=0x7f03007c;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f03007d;
    public static final int umeng_socialize_at_item=0x7f03007e;
    public static final int umeng_socialize_at_overlay=0x7f03007f;
    public static final int umeng_socialize_at_view=0x7f030080;
    public static final int umeng_socialize_base_alert_dialog=0x7f030081;
    public static final int umeng_socialize_base_alert_dialog_button=0x7f030082;
    public static final int umeng_socialize_bind_select_dialog=0x7f030083;
    public static final int umeng_socialize_composer_header=0x7f030084;
    public static final int umeng_socialize_failed_load_page=0x7f030085;
    public static final int umeng_socialize_full_alert_dialog=0x7f030086;
    public static final int umeng_socialize_full_alert_dialog_item=0x7f030087;
    public static final int umeng_socialize_full_curtain=0x7f030088;
    public static final int umeng_socialize_oauth_dialog=0x7f030089;
    public static final int umeng_socialize_post_share=0x7f03008a;
    public static final int umeng_socialize_shareboard_item=0x7f03008b;
    public static final int umeng_socialize_simple_spinner_item=0x7f03008c;
    public static final int umeng_socialize_titile_bar=0x7f03008d;
    public static final int umeng_update_dialog=0x7f03008e;
    public static final int use_fragment_credit=0x7f03008f;
    /**
     * This is the last entry. Its index 0x90 is 144, one less than the count of 145, because
     * indexing starts at 0.
     */
    public static final int widget_grid_app=0x7f030090;
}
