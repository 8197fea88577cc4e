package com.bravirel.creditapply.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.BankDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bank hotlines as the service tab opens them: banks from bank.db, then a bank's services. */
@RunWith(RobolectricTestRunner.class)
public class BankServiceActicityTest {

    private static BankServiceDesActivity openFirstBank(String simOperator) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
        BankServiceActicity banks = AppRun.start(new Intent(app, BankServiceActicity.class));
        ListView list = (ListView) banks.findViewById(R.id.record_list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("招商银行", ((BankDb) list.getAdapter().getItem(0)).getBank_name());
        list.performItemClick(null, 0, 0);
        Intent next = AppRun.nextStarted();
        assertEquals("1", next.getStringExtra("bank_id"));
        BankServiceDesActivity des = AppRun.start(next);
        ListView sms = (ListView) des.findViewById(R.id.sms_list);
        AppRun.await(() -> sms.getAdapter() != null);
        return des;
    }

    @Test
    public void aBankListsItsHotlinesAndATapDialsOrTexts() {
        BankServiceDesActivity des = openFirstBank("46000");
        ListView tel = (ListView) des.findViewById(R.id.tel_list);
        ListView sms = (ListView) des.findViewById(R.id.sms_list);
        assertEquals(View.VISIBLE, des.findViewById(R.id.tel_service_layout).getVisibility());
        assertEquals(2, tel.getAdapter().getCount());
        tel.performItemClick(null, 0, 0);
        Intent dial = AppRun.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008205555", dial.getDataString());

        assertEquals(1, sms.getAdapter().getCount());
        sms.performItemClick(null, 0, 0);
        Intent text = AppRun.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:95555", text.getDataString());
        assertEquals("ZD", text.getStringExtra("sms_body"));
    }

    @Test
    public void anUnknownOperatorGetsTheSmsServicesOfEveryOperator() {
        BankServiceDesActivity des = openFirstBank("310260");
        assertEquals(3, ((ListView) des.findViewById(R.id.sms_list)).getAdapter().getCount());
    }
}
