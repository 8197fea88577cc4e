/*
 * Orders apply records by create time, newest first, for the sort in ApplyRecordResponseCallback.
 */
package com.bravirel.creditapply.activity;

import com.bravirel.creditapply.domain.ApplyRecord;

import java.util.Comparator;

/**
 * 按时间排序申请记录列表
 */
 class ApplyRecordTimeComparator implements Comparator {
    final ApplyRecordResponseCallback owner;

    ApplyRecordTimeComparator(ApplyRecordResponseCallback owner) {
        this.owner = owner;
    }


    public int compareByCreateTime(ApplyRecord record1, ApplyRecord record2) {
        // Create times are parsed as longs and the first is subtracted from the second:
        // compare(100, 200) gives 100, so the later record comes first.
        return (int) (Long.valueOf(record2.getCreate_time()) - Long.valueOf(record1.getCreate_time()));
    }

    @Override
	public int compare(Object arg0, Object arg1) {
		return compareByCreateTime((ApplyRecord)arg0,(ApplyRecord)arg1);
	}

}
