package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Umeng update service, which can't be had: it compares the app's version name
 * with the latest version that the stand-in data publishes ("latest_version" in
 * /backend/data.json) and says whether a newer one is out.
 */
public class UmengUpdateAgent {
	public static void forceUpdate(Context context, String appKey, String channel) {
		String latest = "";
		try (Reader in = new InputStreamReader(UmengUpdateAgent.class.getResourceAsStream("/backend/data.json"),
				StandardCharsets.UTF_8)) {
			latest = JsonParser.parseReader(in).getAsJsonObject().get("latest_version").getAsString();
		} catch (IOException | RuntimeException e) {
			// no published version: nothing is newer
		}
		String current = "";
		try {
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// an app that isn't installed has no version
		}
		String text = newer(latest, String.valueOf(current)) ? "发现新版本" + latest : "当前已是最新版本";
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Whether the dotted version a is above b, part by part as numbers. */
	private static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d > 0;
			}
		}
		return false;
	}

	private static int part(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
