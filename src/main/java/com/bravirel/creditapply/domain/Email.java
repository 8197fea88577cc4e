/*
 * Holds one mail account's name, token, update time and bill and card counts, and moves them
 * through an Android Parcel with a matching writer and CREATOR. parseJson is separate from this:
 * it pulls only the token string out of a JSON reply.
 */
package com.bravirel.creditapply.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Email implements Parcelable {

	private static final String JSON_TOKEN = "token";

	public static final Parcelable.Creator<Email> CREATOR = new Creator<Email>() {

		@Override
		public Email createFromParcel(Parcel source) {
			// Reads fields in the same order writeToParcel writes them (name, token, update_time,
			// bill_count, card_count); changing one side without the other shifts every later
			// field.
			Email e = new Email();
			e.name = source.readString();
			e.token = source.readString();
			e.update_time = source.readLong();
			e.bill_count = source.readInt();
			e.card_count = source.readInt();
			return e;
		}

		@Override
		public Email[] newArray(int size) {
			return null;
		}
	};
	public String name;
	public String token;
	public long update_time;
	public int bill_count;
	public int card_count;

	public static String parseJson(String jsonString) {
		String token = null;
		try {
			JSONObject json = new JSONObject(jsonString);
			// optString returns an empty string rather than null when the key is absent, so null
			// comes back only when parsing throws.
			token = json.optString(JSON_TOKEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return token;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(token);
		dest.writeLong(update_time);
		dest.writeInt(bill_count);
		dest.writeInt(card_count);
	}
}
