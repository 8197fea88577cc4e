/*
 * Keeps an int imageSrc, a content string and a BillCard together, each with its own getter and
 * setter; billCard is null until it is set.
 */
package com.bravirel.creditapply.domain;

public class ScrollViewListModel {
	private int imageSrc;
	private String content;
	private BillCard billCard;

	public int getImageSrc() {
		return imageSrc;
	}

	public void setImageSrc(int imageSrc) {
		this.imageSrc = imageSrc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public BillCard getBillCard() {
		return billCard;
	}

	public void setBillCard(BillCard billCard) {
		this.billCard = billCard;
	}

}
