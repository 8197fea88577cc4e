/*
 * Schedules one reminder for the bill card with the latest due date, using a single static Timer,
 * so each successful scheduling cancels the previously pending alarm. The shared
 * AppState.billCards list is sorted in place and copied. Its last card goes to an AlarmTask that
 * broadcasts when it fires. The Service callbacks only defer to the defaults, and binding returns
 * null.
 */
package com.bravirel.creditapply.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.bravirel.creditapply.domain.BillCard;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.CalendarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

public class AlarmService extends Service {
	public static long lastDueDate = 0;

	private static AlarmTask alarmTask;
	private static Timer timer = new Timer();

    public static int[] scheduleAlarm(Context context){
        return scheduleAlarm(context,false);
    }

	/**
	 * Schedule alarm only when have one bill at least
	 * <p>
	 * and the timestamp is greater than now()
	 * 
	 */
	public static int[] scheduleAlarm(Context context,boolean isLocal) {
		ArrayList<BillCard> billCards=new ArrayList<BillCard>();
		BillCard billCard = null;

		// Sorting AppState.billCards itself, ascending by due date, changes the order other
		// readers see and leaves the latest due date last.
		Collections.sort(AppState.billCards, new BillCardComparator());
		billCards.addAll(AppState.billCards);

		Log.i("TimingService", "start alarm: " + billCards.size());

        if (billCards.size()!=0){
            for(BillCard card:billCards){
                Logger.info("------"+card.payment_due_date);
            }
            billCard = billCards.get(billCards.size()-1);

            // The delay is 72,000,000 ms (20 h) past the date addMonthsAndDays returns for 0
            // months and -3 days, minus now, whether or not the latest due date is repeated.
            long triggerAtMillis = 72000000 + CalendarUtil.addMonthsAndDays(
                    billCard.payment_due_date, 0, -3)
                    - System.currentTimeMillis();
            if (billCard.payment_due_date == lastDueDate) {
                Logger.info("-1-----");
            }

            Logger.info("-leftTime-----"+triggerAtMillis);
            // The due date is recorded before the past-time check.
            lastDueDate = billCard.payment_due_date;
            // For example, if addMonthsAndDays returns T and now is T plus 10 h, the delay is 20 h
            // minus 10 h, or 36,000,000 ms; at T plus 21 h it is negative and no alarm is set.
            if(triggerAtMillis<0)
                return null;
            // A cancelled Timer cannot accept new tasks, so a fresh Timer replaces it once its
            // pending task is dropped.
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = new Timer();
            } else
                timer = new Timer();
            // The third argument is the number of bill cards, which the task sends as card_id.
            alarmTask = new AlarmTask(context, billCard, billCards.size());
            if (triggerAtMillis < 0) {
                triggerAtMillis = 10000;
            }
            timer.schedule(alarmTask, triggerAtMillis);
        }
		return null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
}
