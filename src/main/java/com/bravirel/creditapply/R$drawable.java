package com.bravirel.creditapply;

/**
 * Drawable resource ids for this package. Each field is a static final int initialised with a
 * literal, so it is a compile-time constant. Java copies its value into every class that
 * references it, and an edited value here stays stale in callers until those callers are
 * recompiled. The numbers must match the compiled resource table that the platform uses to load
 * the images. Editing one by hand makes its name load a different drawable, or none at all.
 */
public final class R$drawable {
    /**
     * Android packs an id as 0xPPTTEEEE: package byte, type byte, entry index. For 2130837504 that
     * is 0x7F020000, so the package is 0x7F, the type is 0x02 and the entry index is 0. Every
     * field in this class shares the 0x7F02 prefix, so its entry index is the value minus
     * 2130837504.
     */
    public static final int ad_moren = 2130837504;
    /**
     * The alphabetical run gives consecutive entry indices. For example, 2130837505 - 2130837504 =
     * 1, which is 0x7F020001.
     */
    public static final int add_icon = 2130837505;
    public static final int app_shortcut_dl_fail = 2130837506;
    public static final int app_shortcut_dling = 2130837507;
    public static final int app_shortcut_install = 2130837508;
    public static final int app_shortcut_pause = 2130837509;
    public static final int appliy_card_information = 2130837510;
    public static final int appliy_card_information_hui = 2130837511;
    public static final int apply_arrow_bg = 2130837512;
    public static final int apply_card_jigou = 2130837513;
    public static final int apply_card_jigou_hui = 2130837514;
    public static final int apply_card_pinggu = 2130837515;
    public static final int apply_card_pinggu_hui = 2130837516;
    public static final int apply_fail = 2130837517;
    public static final int apply_one_bg = 2130837518;
    public static final int apply_success = 2130837519;
    public static final int apply_three_bg = 2130837520;
    public static final int apply_two_bg = 2130837521;
    public static final int arraw_down = 2130837522;
    public static final int arrow = 2130837523;
    public static final int arrow_right = 2130837524;
    public static final int arrow_right_hui = 2130837525;
    public static final int baderror = 2130837526;
    public static final int balloon_l = 2130837527;
    public static final int balloon_l_pressed = 2130837528;
    public static final int banka = 2130837529;
    public static final int banka_down = 2130837530;
    public static final int banka_normal = 2130837531;
    public static final int beijinglan = 2130837532;
    public static final int bg_bank_bill = 2130837533;
    public static final int bg_bank_service = 2130837534;
    public static final int bg_bank_service_focus = 2130837535;
    public static final int bg_bank_service_item = 2130837536;
    public static final int bg_calender = 2130837537;
    public static final int bg_card_btn = 2130837538;
    public static final int bg_circle = 2130837539;
    public static final int bg_earth_empty = 2130837540;
    public static final int bg_no_bill = 2130837541;
    public static final int bg_recommend_bar = 2130837542;
    public static final int bg_test = 2130837543;
    public static final int big_crad = 2130837544;
    public static final int bill_circle = 2130837545;
    public static final int bill_item_bg = 2130837546;
    public static final int bill_line_raw = 2130837547;
    public static final int bill_line_row = 2130837548;
    public static final int bkg_t = 2130837549;
    public static final int bkg_white = 2130837550;
    public static final int bkg_white_normal = 2130837551;
    public static final int bkg_white_pressed = 2130837552;
    public static final int bottom_tab_bg = 2130837553;
    public static final int btn_add_bg = 2130837554;
    public static final int btn_applay_credit_card = 2130837555;
    public static final int btn_apply_oto = 2130837556;
    public static final int btn_bg_import = 2130837557;
    public static final int btn_call_icon = 2130837558;
    public static final int btn_checked = 2130837559;
    public static final int btn_general_blue = 2130837560;
    public static final int btn_general_blue_normal = 2130837561;
    public static final int btn_general_blue_pressed = 2130837562;
    public static final int btn_general_skip = 2130837563;
    public static final int btn_green = 2130837564;
    public static final int btn_idea = 2130837565;
    public static final int btn_msg_icon = 2130837566;
    public static final int btn_news_more = 2130837567;
    public static final int btn_next_bg = 2130837568;
    public static final int btn_radiob = 2130837569;
    public static final int btn_refresh = 2130837570;
    public static final int btn_reload_bg = 2130837571;
    public static final int btn_service_comment = 2130837572;
    public static final int btn_setting = 2130837573;
    public static final int btn_soft = 2130837574;
    public static final int btn_unchecked = 2130837575;
    public static final int btn_validate = 2130837576;
    public static final int btn_validate_bg = 2130837577;
    public static final int btn_validate_unenable = 2130837578;
    public static final int btn_weihuankuan_yihuankuan = 2130837579;
    public static final int btn_weihuankuan_yuqi = 2130837580;
    public static final int btn_white = 2130837581;
    public static final int btn_yellow = 2130837582;
    public static final int call_icon = 2130837583;
    public static final int call_icon_press = 2130837584;
    public static final int cancle = 2130837585;
    public static final int card_default = 2130837586;
    public static final int checkswitch_bottom = 2130837587;
    public static final int checkswitch_btn_pressed = 2130837588;
    public static final int checkswitch_btn_unpressed = 2130837589;
    public static final int checkswitch_frame = 2130837590;
    public static final int checkswitch_mask = 2130837591;
    public static final int click_answer_prize = 2130837592;
    public static final int click_autu = 2130837593;
    public static final int click_autu_new = 2130837594;
    public static final int color_bank_bg = 2130837595;
    public static final int color_bank_name = 2130837596;
    public static final int color_bank_name_m = 2130837597;
    public static final int color_bankbranch_select = 2130837598;
    public static final int color_fragment_select = 2130837599;
    public static final int color_menu = 2130837600;
    public static final int color_qzd = 2130837601;
    public static final int comment_submit = 2130837602;
    public static final int confirm_dialog_load = 2130837603;
    public static final int credit_record_down = 2130837604;
    public static final int credit_service_down = 2130837605;
    public static final int credit_zhanweitu = 2130837606;
    public static final int d_product_list_item = 2130837607;
    public static final int d_repay = 2130837608;
    public static final int dail_phone = 2130837609;
    public static final int dialog_btn_bg = 2130837610;
    public static final int dialog_button_left_bg = 2130837611;
    public static final int dialog_button_right_bg = 2130837612;
    public static final int dialog_close_btn_bk = 2130837613;
    public static final int diaocha_checked = 2130837614;
    public static final int diaocha_normal = 2130837615;
    public static final int divide = 2130837616;
    public static final int diya_house_dai = 2130837617;
    public static final int duanxin = 2130837618;
    public static final int email_login_bg = 2130837619;
    public static final int fenlei_bg1 = 2130837620;
    public static final int fenlei_bg2 = 2130837621;
    public static final int green_nomal = 2130837622;
    public static final int green_pressed = 2130837623;
    public static final int guide_1 = 2130837624;
    public static final int guide_2 = 2130837625;
    public static final int guide_3 = 2130837626;
    public static final int guide_4 = 2130837627;
    public static final int ic_add_email = 2130837628;
    public static final int ic_apply_record = 2130837629;
    public static final int ic_back = 2130837630;
    public static final int ic_back_normal = 2130837631;
    public static final int ic_bill_loading = 2130837632;
    public static final int ic_bill_money = 2130837633;
    public static final int ic_bill_quezhangdan = 2130837634;
    public static final int ic_blue_selected = 2130837635;
    public static final int ic_card_read = 2130837636;
    public static final int ic_card_strategy = 2130837637;
    public static final int ic_delete = 2130837638;
    public static final int ic_down = 2130837639;
    public static final int ic_email = 2130837640;
    public static final int ic_email_import = 2130837641;
    public static final int ic_gonglue = 2130837642;
    public static final int ic_guangfang_search = 2130837643;
    public static final int ic_import_1 = 2130837644;
    public static final int ic_import_2 = 2130837645;
    public static final int ic_import_3 = 2130837646;
    public static final int ic_lanre = 2130837647;
    public static final int ic_launcher = 2130837648;
    public static final int ic_login = 2130837649;
    public static final int ic_logo = 2130837650;
    public static final int ic_newplayer_nowlege = 2130837651;
    public static final int ic_news_more_normal = 2130837652;
    public static final int ic_news_more_pressed = 2130837653;
    public static final int ic_no_data = 2130837654;
    public static final int ic_pass = 2130837655;
    public static final int ic_progress = 2130837656;
    public static final int ic_progressbar_bg = 2130837657;
    public static final int ic_recommend = 2130837658;
    public static final int ic_select = 2130837659;
    public static final int ic_up = 2130837660;
    public static final int ico_more_cards = 2130837661;
    public static final int icon_about = 2130837662;
    public static final int icon_bank_bg = 2130837663;
    public static final int icon_bank_bg_nomal = 2130837664;
    public static final int icon_bank_bg_press = 2130837665;
    public static final int icon_bank_bj = 2130837666;
    public static final int icon_bank_bjns = 2130837667;
    public static final int icon_bank_bs = 2130837668;
    public static final int icon_bank_cd = 2130837669;
    public static final int icon_bank_cq = 2130837670;
    public static final int icon_bank_cqc = 2130837671;
    public static final int icon_bank_cqrc = 2130837672;
    public static final int icon_bank_cs = 2130837673;
    public static final int icon_bank_default = 2130837674;
    public static final int icon_bank_dl = 2130837675;
    public static final int icon_bank_dy = 2130837676;
    public static final int icon_bank_fd = 2130837677;
    public static final int icon_bank_fjnx = 2130837678;
    public static final int icon_bank_gd = 2130837679;
    public static final int icon_bank_gf = 2130837680;
    public static final int icon_bank_gs = 2130837681;
    public static final int icon_bank_gz = 2130837682;
    public static final int icon_bank_gzns = 2130837683;
    public static final int icon_bank_hb = 2130837684;
    public static final int icon_bank_hk = 2130837685;
    public static final int icon_bank_hq = 2130837686;
    public static final int icon_bank_hr = 2130837687;
    public static final int icon_bank_hs = 2130837688;
    public static final int icon_bank_hx = 2130837689;
    public static final int icon_bank_hz = 2130837690;
    public static final int icon_bank_jl = 2130837691;
    public static final int icon_bank_js = 2130837692;
    public static final int icon_bank_jsbc = 2130837693;
    public static final int icon_bank_jsnx = 2130837694;
    public static final int icon_bank_jt = 2130837695;
    public static final int icon_bank_jz = 2130837696;
    public static final int icon_bank_lj = 2130837697;
    public static final int icon_bank_lz = 2130837698;
    public static final int icon_bank_ms = 2130837699;
    public static final int icon_bank_nb = 2130837700;
    public static final int icon_bank_nx = 2130837701;
    public static final int icon_bank_ny = 2130837702;
    public static final int icon_bank_pa = 2130837703;
    public static final int icon_bank_pf = 2130837704;
    public static final int icon_bank_qh = 2130837705;
    public static final int icon_bank_service = 2130837706;
    public static final int icon_bank_service_bg = 2130837707;
    public static final int icon_bank_sf = 2130837708;
    public static final int icon_bank_sh = 2130837709;
    public static final int icon_bank_sr = 2130837710;
    public static final int icon_bank_tz = 2130837711;
    public static final int icon_bank_wz = 2130837712;
    public static final int icon_bank_xy = 2130837713;
    public static final int icon_bank_yc = 2130837714;
    public static final int icon_bank_ydns = 2130837715;
    public static final int icon_bank_yz = 2130837716;
    public static final int icon_bank_zd = 2130837717;
    public static final int icon_bank_zg = 2130837718;
    public static final int icon_bank_zs = 2130837719;
    public static final int icon_bank_zx = 2130837720;
    public static final int icon_card_use_bg = 2130837721;
    public static final int icon_category_bank = 2130837722;
    public static final int icon_category_clothes = 2130837723;
    public static final int icon_category_default = 2130837724;
    public static final int icon_category_eat = 2130837725;
    public static final int icon_category_medical = 2130837726;
    public static final int icon_category_online_shopping = 2130837727;
    public static final int icon_category_play = 2130837728;
    public static final int icon_category_shopping = 2130837729;
    public static final int icon_category_supermarket = 2130837730;
    public static final int icon_category_travel = 2130837731;
    public static final int icon_daikuan = 2130837732;
    public static final int icon_dianhua = 2130837733;
    public static final int icon_gonglue = 2130837734;
    public static final int icon_import_arrow = 2130837735;
    public static final int icon_import_import = 2130837736;
    public static final int icon_import_key = 2130837737;
    public static final int icon_import_refresh = 2130837738;
    public static final int icon_lan = 2130837739;
    public static final int icon_location = 2130837740;
    public static final int icons_detail = 2130837741;
    public static final int idea_click = 2130837742;
    public static final int idea_nor = 2130837743;
    public static final int img_earth = 2130837744;
    public static final int img_home_titlebar_indicator = 2130837745;
    public static final int immt_apply_down = 2130837746;
    public static final int immt_apply_normal = 2130837747;
    public static final int import_progress_drawable = 2130837748;
    public static final int indication = 2130837749;
    public static final int indication_focus = 2130837750;
    public static final int ios7_btn = 2130837751;
    public static final int jiantou = 2130837752;
    public static final int kwinput = 2130837753;
    public static final int lan_takein = 2130837754;
    public static final int launcher_bk = 2130837755;
    public static final int line_law = 2130837756;
    public static final int line_line = 2130837757;
    public static final int line_row = 2130837758;
    public static final int list_icon = 2130837759;
    public static final int list_pop = 2130837760;
    public static final int loading = 2130837761;
    public static final int main_menu_bill = 2130837762;
    public static final int main_menu_bill_nomal = 2130837763;
    public static final int main_menu_bill_press = 2130837764;
    public static final int main_menu_card = 2130837765;
    public static final int main_menu_card_nomal = 2130837766;
    public static final int main_menu_card_press = 2130837767;
    public static final int main_menu_money = 2130837768;
    public static final int main_menu_money_nomal = 2130837769;
    public static final int main_menu_money_press = 2130837770;
    public static final int main_menu_service = 2130837771;
    public static final int main_menu_service_nomal = 2130837772;
    public static final int main_menu_service_press = 2130837773;
    public static final int main_menu_text_color = 2130837774;
    public static final int main_text_one = 2130837775;
    public static final int main_text_three = 2130837776;
    public static final int main_text_two = 2130837777;
    public static final int map = 2130837778;
    public static final int menu1_img = 2130837779;
    public static final int menu1_nomal = 2130837780;
    public static final int menu1_press = 2130837781;
    public static final int menu2_img = 2130837782;
    public static final int menu2_nomal = 2130837783;
    public static final int menu2_press = 2130837784;
    public static final int menu3_img = 2130837785;
    public static final int menu3_nomal = 2130837786;
    public static final int menu3_press = 2130837787;
    public static final int menu4_img = 2130837788;
    public static final int menu4_nomal = 2130837789;
    public static final int menu4_press = 2130837790;
    public static final int msg_icon = 2130837791;
    public static final int msg_icon_press = 2130837792;
    public static final int newfeature_frame = 2130837793;
    public static final int next_bg = 2130837794;
    public static final int next_bg_press = 2130837795;
    public static final int no_bill_btn_bg = 2130837796;
    public static final int no_databg = 2130837797;
    public static final int no_lan = 2130837798;
    public static final int nonius_icon = 2130837799;
    public static final int nonius_icon2 = 2130837800;
    public static final int pingjia_changtai = 2130837801;
    public static final int pingjia_dianji = 2130837802;
    public static final int popup = 2130837803;
    public static final int popup_close = 2130837804;
    public static final int popup_close_press = 2130837805;
    public static final int popup_envelope = 2130837806;
    public static final int popup_middle = 2130837807;
    public static final int position_icon = 2130837808;
    public static final int ppp_red = 2130837809;
    public static final int progress = 2130837810;
    public static final int progress_bar_layer = 2130837811;
    public static final int progress_bg = 2130837812;
    public static final int pull_down_arrow = 2130837813;
    public static final int radio = 2130837814;
    public static final int radio_biaoshi_icon = 2130837815;
    public static final int radiobtn = 2130837816;
    /**
     * This value is out of alphabetical step with its neighbours. 2130838000 - 2130837504 = 496,
     * which is 0x7F0201F0. The next line takes 2130837817 (index 313). The same happens to a few
     * fields near the end of the class. Code must never assume that ids rise in declaration order,
     * or that two alphabetically adjacent names have adjacent ids.
     */
    public static final int radiobtn_select = 2130838000;
    /**
     * The alphabetical sequence picks up again here at index 313, one after radiobtn at 312. None
     * of the indices 313 to 495 is reused by radiobtn_select.
     */
    public static final int rebate_active_dialog_bg = 2130837817;
    public static final int rebate_active_join_btn_bg = 2130837818;
    public static final int rebate_active_prompt_image_calculator = 2130837819;
    public static final int rebate_active_prompt_image_rebate = 2130837820;
    public static final int rebate_active_recommend_bar_arrow = 2130837821;
    public static final int rebate_active_recommend_bar_img_1 = 2130837822;
    public static final int rebate_active_recommend_bar_img_2 = 2130837823;
    public static final int rebate_active_recommend_for_bank = 2130837824;
    public static final int rebate_active_recommend_outlined = 2130837825;
    public static final int rebate_active_share_image = 2130837826;
    public static final int record_icon = 2130837827;
    public static final int red_pop = 2130837828;
    public static final int repay = 2130837829;
    public static final int repay_press = 2130837830;
    public static final int san_qian = 2130837831;
    public static final int san_shen = 2130837832;
    public static final int select_item_icon = 2130837833;
    public static final int send_message = 2130837834;
    public static final int shangbanzu_dai = 2130837835;
    public static final int shili = 2130837836;
    public static final int show_head_toast_bg = 2130837837;
    public static final int sk_ip5 = 2130837838;
    public static final int skip_down = 2130837839;
    public static final int skip_normal = 2130837840;
    public static final int small_jingying_dai = 2130837841;
    public static final int small_money_card = 2130837842;
    public static final int small_money_dai = 2130837843;
    public static final int soft_click = 2130837844;
    public static final int soft_nor = 2130837845;
    public static final int split_button = 2130837846;
    public static final int star = 2130837847;
    public static final int star_hui = 2130837848;
    public static final int star_ratingbar_full = 2130837849;
    public static final int startpage_button = 2130837850;
    public static final int startpage_button_press = 2130837851;
    public static final int startpage_main = 2130837852;
    public static final int success = 2130837853;
    public static final int switch_point = 2130837854;
    public static final int switch_weihuankuang = 2130837855;
    public static final int switch_yihuankuan = 2130837856;
    public static final int switch_yuqi = 2130837857;
    public static final int tab_bg = 2130837858;
    public static final int tab_gray = 2130837859;
    public static final int tab_nbg = 2130837860;
    public static final int tel_normal = 2130837861;
    public static final int text = 2130837862;
    /**
     * This is also out of sequence. 2130838002 - 2130837504 = 498, which is 0x7F0201F2. The next
     * line returns to the running sequence at 2130837863 (index 359).
     */
    public static final int transfer = 2130838002;
    public static final int transparent_bk = 2130837863;
    /**
     * The umeng_ names are ids for drawables used by the Umeng SDK screens, and they share this
     * single numbering with the app's own images. They are still ordinary fields of this class,
     * and their values obey the same 0x7F02 prefix rule.
     */
    public static final int umeng_common_gradient_orange = 2130837864;
    public static final int umeng_common_gradient_red = 2130837865;
    public static final int umeng_fb_arrow_right = 2130837866;
    public static final int umeng_fb_back_normal = 2130837867;
    public static final int umeng_fb_back_selected = 2130837868;
    public static final int umeng_fb_back_selector = 2130837869;
    public static final int umeng_fb_btn_bg_selector = 2130837870;
    public static final int umeng_fb_conversation_bg = 2130837871;
    public static final int umeng_fb_logo = 2130837872;
    public static final int umeng_fb_reply_right_bg = 2130837873;
    public static final int umeng_fb_tick_normal = 2130837874;
    public static final int umeng_fb_tick_selected = 2130837875;
    public static final int umeng_fb_tick_selector = 2130837876;
    public static final int umeng_socialize_action_back = 2130837877;
    public static final int umeng_socialize_action_back_normal = 2130837878;
    public static final int umeng_socialize_action_back_selected = 2130837879;
    public static final int umeng_socialize_at_button = 2130837880;
    public static final int umeng_socialize_at_normal = 2130837881;
    public static final int umeng_socialize_at_selected = 2130837882;
    public static final int umeng_socialize_bind_bg = 2130837883;
    public static final int umeng_socialize_button_blue = 2130837884;
    public static final int umeng_socialize_button_grey = 2130837885;
    public static final int umeng_socialize_button_grey_blue = 2130837886;
    public static final int umeng_socialize_button_login = 2130837887;
    public static final int umeng_socialize_button_login_normal = 2130837888;
    public static final int umeng_socialize_button_login_pressed = 2130837889;
    public static final int umeng_socialize_button_red = 2130837890;
    public static final int umeng_socialize_button_red_blue = 2130837891;
    public static final int umeng_socialize_button_white = 2130837892;
    public static final int umeng_socialize_button_white_blue = 2130837893;
    public static final int umeng_socialize_default_avatar = 2130837894;
    public static final int umeng_socialize_douban_off = 2130837895;
    public static final int umeng_socialize_douban_on = 2130837896;
    public static final int umeng_socialize_facebook = 2130837897;
    public static final int umeng_socialize_fetch_image = 2130837898;
    public static final int umeng_socialize_follow_check = 2130837899;
    public static final int umeng_socialize_follow_off = 2130837900;
    public static final int umeng_socialize_follow_on = 2130837901;
    public static final int umeng_socialize_google = 2130837902;
    public static final int umeng_socialize_light_bar_bg = 2130837903;
    public static final int umeng_socialize_light_bar_bg_pad = 2130837904;
    public static final int umeng_socialize_location_ic = 2130837905;
    public static final int umeng_socialize_location_off = 2130837906;
    public static final int umeng_socialize_location_on = 2130837907;
    public static final int umeng_socialize_nav_bar_bg = 2130837908;
    public static final int umeng_socialize_nav_bar_bg_pad = 2130837909;
    public static final int umeng_socialize_oauth_check = 2130837910;
    public static final int umeng_socialize_oauth_check_off = 2130837911;
    public static final int umeng_socialize_oauth_check_on = 2130837912;
    public static final int umeng_socialize_qq_off = 2130837913;
    public static final int umeng_socialize_qq_on = 2130837914;
    public static final int umeng_socialize_qzone_off = 2130837915;
    public static final int umeng_socialize_qzone_on = 2130837916;
    public static final int umeng_socialize_refersh = 2130837917;
    public static final int umeng_socialize_renren_off = 2130837918;
    public static final int umeng_socialize_renren_on = 2130837919;
    public static final int umeng_socialize_search_icon = 2130837920;
    public static final int umeng_socialize_shape_solid_black = 2130837921;
    public static final int umeng_socialize_shape_solid_grey = 2130837922;
    public static final int umeng_socialize_share_music = 2130837923;
    public static final int umeng_socialize_share_pic = 2130837924;
    public static final int umeng_socialize_share_to_button = 2130837925;
    public static final int umeng_socialize_share_transparent_corner = 2130837926;
    public static final int umeng_socialize_share_video = 2130837927;
    public static final int umeng_socialize_shareboard_item_background = 2130837928;
    public static final int umeng_socialize_sidebar_normal = 2130837929;
    public static final int umeng_socialize_sidebar_selected = 2130837930;
    public static final int umeng_socialize_sidebar_selector = 2130837931;
    public static final int umeng_socialize_sina_off = 2130837932;
    public static final int umeng_socialize_sina_on = 2130837933;
    public static final int umeng_socialize_title_back_bt = 2130837934;
    public static final int umeng_socialize_title_back_bt_normal = 2130837935;
    public static final int umeng_socialize_title_back_bt_selected = 2130837936;
    public static final int umeng_socialize_title_right_bt = 2130837937;
    public static final int umeng_socialize_title_right_bt_normal = 2130837938;
    public static final int umeng_socialize_title_right_bt_selected = 2130837939;
    public static final int umeng_socialize_title_tab_button_left = 2130837940;
    public static final int umeng_socialize_title_tab_button_right = 2130837941;
    public static final int umeng_socialize_title_tab_left_normal = 2130837942;
    public static final int umeng_socialize_title_tab_left_pressed = 2130837943;
    public static final int umeng_socialize_title_tab_right_normal = 2130837944;
    public static final int umeng_socialize_title_tab_right_pressed = 2130837945;
    public static final int umeng_socialize_twitter = 2130837946;
    public static final int umeng_socialize_tx_off = 2130837947;
    public static final int umeng_socialize_tx_on = 2130837948;
    public static final int umeng_socialize_wechat = 2130837949;
    public static final int umeng_socialize_wechat_gray = 2130837950;
    public static final int umeng_socialize_window_shadow_pad = 2130837951;
    public static final int umeng_socialize_wxcircle = 2130837952;
    public static final int umeng_socialize_wxcircle_gray = 2130837953;
    public static final int umeng_socialize_x_button = 2130837954;
    /**
     * These names end in _holo_light and fit the pattern of the fields around them. Their ids
     * continue the same consecutive run as the rest of the umeng_update_ entries, from 2130837955
     * to 2130837960.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130837955;
    public static final int umeng_update_btn_check_off_holo_light = 2130837956;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837957;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130837958;
    public static final int umeng_update_btn_check_on_holo_light = 2130837959;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837960;
    public static final int umeng_update_button_cancel_bg_focused = 2130837961;
    public static final int umeng_update_button_cancel_bg_normal = 2130837962;
    public static final int umeng_update_button_cancel_bg_selector = 2130837963;
    public static final int umeng_update_button_cancel_bg_tap = 2130837964;
    public static final int umeng_update_button_check_selector = 2130837965;
    public static final int umeng_update_button_close_bg_selector = 2130837966;
    public static final int umeng_update_button_ok_bg_focused = 2130837967;
    public static final int umeng_update_button_ok_bg_normal = 2130837968;
    public static final int umeng_update_button_ok_bg_selector = 2130837969;
    public static final int umeng_update_button_ok_bg_tap = 2130837970;
    public static final int umeng_update_close_bg_normal = 2130837971;
    public static final int umeng_update_close_bg_tap = 2130837972;
    public static final int umeng_update_dialog_bg = 2130837973;
    public static final int umeng_update_title_bg = 2130837974;
    public static final int umeng_update_wifi_disable = 2130837975;
    public static final int update_dlg_bk = 2130837976;
    public static final int update_dlg_title_bk = 2130837977;
    public static final int use_btn_bk = 2130837978;
    public static final int use_btn_bk_press = 2130837979;
    public static final int use_btn_bk_sel = 2130837980;
    public static final int user_imediate = 2130837981;
    /**
     * The vpi__ names, with the double underscore, are used exactly as they stand. An id field
     * name has to match its resource name, so renaming the field without renaming the resource
     * breaks the build.
     */
    public static final int vpi__tab_indicator = 2130837982;
    public static final int vpi__tab_selected_focused_holo = 2130837983;
    public static final int vpi__tab_selected_holo = 2130837984;
    public static final int vpi__tab_selected_pressed_holo = 2130837985;
    public static final int vpi__tab_unselected_focused_holo = 2130837986;
    public static final int vpi__tab_unselected_holo = 2130837987;
    public static final int vpi__tab_unselected_pressed_holo = 2130837988;
    public static final int weiwancheng_apply = 2130837989;
    public static final int widget_icon_bg = 2130837990;
    public static final int widget_icon_pressed = 2130837991;
    public static final int yellow_down = 2130837992;
    public static final int yellow_nomal = 2130837993;
    public static final int yitijiao_apply = 2130837994;
    public static final int zhangdan_icon = 2130837995;
    public static final int zhangdan_icon_press = 2130837996;
    public static final int zhangshanglicai = 2130837997;
    /**
     * The last six fields are not in alphabetical order, and their indices interleave. darkgray is
     * 494 (0x1EE), white is 495, radiobtn_select is 496, huise is 497, transfer is 498 and my_blue
     * is 499. Together with the ordered run they cover every index from 0 to 499 exactly once.
     */
    public static final int darkgray = 2130837998;
    /**
     * 2130838001 - 2130837504 = 497, which is 0x7F0201F1. That sits between radiobtn_select at 496
     * and transfer at 498.
     */
    public static final int huise = 2130838001;
    /**
     * white (2130837999, index 495) is declared after huise (index 497) but has a lower id.
     * Declaration order in this class never defines id order.
     */
    public static final int white = 2130837999;
    /**
     * 2130838003 - 2130837504 = 499, which is 0x7F0201F3. That is the highest entry index here, so
     * this class holds 500 drawable ids. An id outside 2130837504 to 2130838003 is not one of
     * these fields.
     */
    public static final int my_blue = 2130838003;
}
