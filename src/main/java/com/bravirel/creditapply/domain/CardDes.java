/*
 * Holds one card's full description as a flat set of string fields: rates, fees, limits, flags,
 * icons and URLs are all kept as text, so any number must be parsed by the caller before use. Only
 * a minority of fields have a getter or setter, and the rest are neither written nor read by any
 * method in this class. The activity flag is the one value exposed as a boolean, and it is
 * converted from its text on every read rather than stored as a boolean.
 */
package com.bravirel.creditapply.domain;

public class CardDes {
	/**
	 * None of id, loan_id, card_id, id_md5, bank_id or bank_name has an accessor here, so no
	 * method of this class sets or reads them.
	 */
	private String id;
	private String loan_id;
	private String apply_type; // 办卡种类
	private String apply_url; // 跳转的网页地址
	private String apply_material; // 申请资料
	private String area; // 可办卡地区
	private String activity; // 是否有活动
	/**
	 * Rates such as overcost_ratio, day_intrest, delay_ratio and cash_ratio are held as text, so a
	 * malformed value is not caught on set and only fails later, when a caller parses it.
	 */
	private String overcost_ratio; // 溢缴款手续费率
	private String hot;
	private String money_type;
	private String level; // 信用卡等级
	private String spilt_time; // 分期的时间
	private String day_intrest; // 日利息
	private String change_cost;
	private String foreign_currency_change_cost;
	private String lost_cost; // 挂失费
	private String delay_ratio;
	private String delay_low_limit;
	private String overback_fee;
	private String bank_service;
	private String cash_low_limit; // 最低取现金额
	private String cash_limit;
	private String overcost_low_limit;
	private String overback_low_limit;
	private String overback_up_limit;
	private String offer_item_type; // 优惠项目种类
	private String online_pay; // 是否在线还款
	private String rmb_pay; // 是否接受人民币还款
	private String cash_up_limit; // 取现额度上限
	private String cash_ratio; // 取现总额度占最高额度的%
	private String serials_id; // 序列id
	private String pay_low_limit;
	private String pay_low_limit_ratio;
	private String pay_way;
	private String reward_score_dur; // 累积积分有效期
	private String reward_score_cal; // 积分计算方式
	private String remark;
	private String check_type;
	private String uplimit;
	private String lowlimit;
	private String city;
	private String img_url; // 信用卡图片地址
	private String update_time;
	private String apply_total;
	private String today_apply_total;
	private String apply_progress;
	private String weight;
	private String url;
	private String src_url1;
	private String src_url2;
	private String image;
	/**
	 * split_3 through split_24 sit beside split_6 as one text field per term count (3, 6, 9, 12,
	 * 15, 18, 24), and none of them has an accessor in this class.
	 */
	private String split_6; // 6期分期手续费
	private String split_9;
	private String split_12;
	private String split_15;
	private String split_18;
	private String split_24;
	private String split_3;
	private String split_cost;
	private String other_pay;
	private String split_cost_type;
	private String split_limit;
	private String split_type;
	private String split_apply;
	private String free_up_limit;
	private String free_low_limit;
	private String year_fee1;
	private String year_fee2;
	private String year_fee_rule;
	private String desc1; // 描述1
	private String desc2;
	private String desc3;
	private String password_cost; // 密码挂失费
	private String outside_cash_cost_ratio;
	private String outside_cash_low_limit;
	private String outside_change_cost;
	private String outside_lost_cost;
	private String year_fee_free;
	private String filter_currency;

	/**
	 * The eleven dna_ fields are plain strings with no getter or setter here, like most fields
	 * above.
	 */
	private String dna_content;
	private String dna_identity;
	private String dna_cost;
	private String dna_insure;
	private String dna_return;
	private String dna_finance;
	private String dna_card;
	private String dna_theme;
	private String dna_oversea;
	private String dna_vip;
	private String dna_individual;

	private String list_icons;
	private String tequan_icons;
	private String split_pay_ahead;

	private String card_id;
	private String id_md5;

	/**
	 * Flags such as is_url_apply, is_same_o2oapply, is_z2z_pop and is_z2z_url stay as strings;
	 * unlike activity, none is turned into a boolean, and getIs_same_o2oapply returns its raw
	 * text.
	 */
	private String is_url_apply;
	private String is_same_o2oapply;

	private String filter_category;
	private String filter_comment;

	private String tese_icons; // 特色标签
	private String bank_id;
	private String bank_name;
	private String card_name;
	private String cate;
	private String org;
	private String apply_pic;
	private String apply_condition;

	private String is_z2z_pop;
	private String is_z2z_url;

	public String getApply_type() {
		return apply_type;
	}

	public void setApply_type(String apply_type) {
		this.apply_type = apply_type;
	}

	/**
	 * Boolean.parseBoolean returns true only for the text "true" in any letter case; null, an
	 * empty string, "1" or "yes" all give false. A source that encodes the flag differently
	 * therefore always reads as no activity.
	 */
	public boolean isActivity() {
		return Boolean.parseBoolean(this.activity);
	}

	/**
	 * There is no getter for the raw text, so once set, activity can only be observed through
	 * isActivity.
	 */
	public void setActivity(String activity) {
		this.activity = activity;
	}

	public String getOvercost_ratio() {
		return overcost_ratio;
	}

	public void setOvercost_ratio(String overcost_ratio) {
		this.overcost_ratio = overcost_ratio;
	}

	public String getDay_intrest() {
		return day_intrest;
	}

	public void setDay_intrest(String day_intrest) {
		this.day_intrest = day_intrest;
	}

	public String getChange_cost() {
		return change_cost;
	}

	public void setChange_cost(String change_cost) {
		this.change_cost = change_cost;
	}

	public String getForeign_currency_change_cost() {
		return foreign_currency_change_cost;
	}

	public void setForeign_currency_change_cost(
			String foreign_currency_change_cost) {
		this.foreign_currency_change_cost = foreign_currency_change_cost;
	}

	public String getDelay_ratio() {
		return delay_ratio;
	}

	public void setDelay_ratio(String delay_ratio) {
		this.delay_ratio = delay_ratio;
	}

	public String getBank_service() {
		return bank_service;
	}

	public void setBank_service(String bank_service) {
		this.bank_service = bank_service;
	}

	public String getOverback_low_limit() {
		return overback_low_limit;
	}

	public void setOverback_low_limit(String overback_low_limit) {
		this.overback_low_limit = overback_low_limit;
	}

	public String getCash_ratio() {
		return cash_ratio;
	}

	public void setCash_ratio(String cash_ratio) {
		this.cash_ratio = cash_ratio;
	}

	public String getApply_progress() {
		return apply_progress;
	}

	public void setApply_progress(String apply_progress) {
		this.apply_progress = apply_progress;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getFree_up_limit() {
		return free_up_limit;
	}

	public void setFree_up_limit(String free_up_limit) {
		this.free_up_limit = free_up_limit;
	}

	public String getLost_cost() {
		return lost_cost;
	}

	public void setLost_cost(String lost_cost) {
		this.lost_cost = lost_cost;
	}

	public String getFree_low_limit() {
		return free_low_limit;
	}

	public void setFree_low_limit(String free_low_limit) {
		this.free_low_limit = free_low_limit;
	}

	public String getDesc1() {
		return desc1;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}

	public String getTequan_icons() {
		return tequan_icons;
	}

	public void setTequan_icons(String tequan_icons) {
		this.tequan_icons = tequan_icons;
	}

	public String getIs_same_o2oapply() {
		return is_same_o2oapply;
	}

	public void setIs_same_o2oapply(String is_same_o2oapply) {
		this.is_same_o2oapply = is_same_o2oapply;
	}

	public String getTese_icons() {
		return tese_icons;
	}

	public void setTese_icons(String tese_icons) {
		this.tese_icons = tese_icons;
	}
}
