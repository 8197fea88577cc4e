/*
 * Holds display data for one row of a bill list, combining card, statement and UI flags in plain
 * getters and setters with no validation. payCount is stored as an integer in hundredths and
 * returned as a formatted decimal string, while every other value comes back exactly as stored.
 */
package com.bravirel.creditapply.domain;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 账单的临时数据
 *
 */
public class BillTemp implements Serializable {
    private int billListId;
    private int logo;
    private String payDate;        //账单日期
    private String bussnessType;   //账单业务，比如：民生银行 4月账单、招行消费
    private int billState;
    private String showState;

    //账单开始日期
    private String startDate;
    //账单结束日期
    private String endDate;
    //账单开始时间的毫秒数
    private long startTime;
    //账单结束时间的毫秒数
    private long endTime;

    /**
     * getPayCount treats this as an amount in hundredths and divides it by 100.
     */
    private int payCount;         //账单总数
    /**
     * A separate string with no link to payCount; it is stored and returned as given.
     */
    private String allcount;

    private long time;
    private String month;
    /**
     * Defaults to false, so a new row starts collapsed.
     */
    private boolean expansion;    //银行卡是否展开

    private String billBussness;  //账单业务内容，比如：主账单、附0票   4月账单   5月账单
 

    public int getBillListId() {
        return billListId;
    }

    public void setBillListId(int billListId) {
        this.billListId = billListId;
    }

    public boolean isExpansion() {
        return expansion;
    }

    public void setExpansion(boolean expansion) {
        this.expansion = expansion;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAllcount() {
		return allcount;
	}

	public void setAllcount(String allcount) {
		this.allcount = allcount;
	}

	public String getShowState() {
		return showState;
	}

	public void setShowState(String showState) {
		this.showState = showState;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getBillState() {
		return billState;
	}

	public void setBillState(int billState) {
		this.billState = billState;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getBillBussness() {
        return billBussness;
    }

    public void setBillBussness(String billBussness) {
        this.billBussness = billBussness;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }


    /**
     * 123456 gives "1234.56" and 0 gives "0". The getter returns a String while the setter takes
     * an int, so the value cannot be copied directly from one instance to another through this
     * pair.
     */
    public String getPayCount() {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(payCount / 100d);
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }


    public String getBussnessType() {
        return bussnessType;
    }

    public void setBussnessType(String bussnessType) {
        this.bussnessType = bussnessType;
    }
}
