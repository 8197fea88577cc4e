package com.bravirel.creditapply.domain;

import java.util.List;

/**
 * Wraps the record array of 2/apply_record.json for Gson.
 */
public class ApplyRecordContainer {
	private List<ApplyRecord> records;

	public List<ApplyRecord> getRecords() {
		return records;
	}
}
