package com.bravirel.creditapply.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;

import com.bravirel.creditapply.domain.BankService;
import com.bravirel.creditapply.domain.BillCardNew;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.CreditCardAppliedToO;
import com.bravirel.creditapply.prefs.SharedPrefs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's local store: its own tables and the databases bundled in assets. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static BillCardNew card(String idMd5, String cardNo) {
        BillCardNew card = new BillCardNew();
        card.setId(7);
        card.setId_md5(idMd5);
        card.setCard_no(cardNo);
        card.setName("张三");
        card.setBank_id(5);
        card.setMin_payment(30000);
        card.setCur_bill_date("2024-05-03");
        card.setIs_reply("0");
        return card;
    }

    @Test
    public void billCardsAreStoredEncryptedAndReadBackInClear() {
        CardDao dao = new CardDao(context);
        dao.clearTable();
        dao.saveCards(Arrays.asList(card("a1", "6225"), card("bad", "")));

        Cursor raw = dao.getReadableDatabase().rawQuery(
                "select card_number, name, bank_id, min_payment from " + dao.getTableName(), null);
        raw.moveToFirst();
        assertEquals("a card without a number is not stored", 1, raw.getCount());
        assertNotEquals("6225", raw.getString(0));
        assertNotEquals("张三", raw.getString(1));
        assertNotEquals("5", raw.getString(2));
        raw.close();

        BillCardNew read = dao.queryAll().get(0);
        assertEquals("6225", read.getCard_no());
        assertEquals("张三", read.getName());
        assertEquals(5, read.getBank_id());
        assertEquals(30000, read.getMin_payment());
        assertEquals("2024-05-03", read.getCur_bill_date());

        // the bills tab saves a switched card over its stored row
        BillCardNew paid = card("a1", "6225");
        paid.setIs_reply("1");
        dao.readCard(paid);
        List<BillCardNew> all = dao.queryAll();
        assertEquals(1, all.size());
        assertEquals("1", all.get(0).getIs_reply());
    }

    private static CreditCardAppliedToO applied(String bankId, String name) {
        CreditCard card = new CreditCard();
        card.setBank_id(bankId);
        card.setCard_name(name);
        return new CreditCardAppliedToO(card);
    }

    @Test
    public void appliedCardsListTheLatestApplicationPerCardNewestFirst() {
        CreditCardAppliedDao dao = new CreditCardAppliedDao(context);
        dao.clearTable();
        dao.insertItem(applied("1", "金卡"));
        dao.insertItem(applied("3", "白金卡"));
        dao.insertItem(applied("1", "金卡"));

        List<CreditCardAppliedToO> all = dao.findAll();
        assertEquals(2, all.size());
        CreditCardAppliedToO latest = all.get(0);
        assertEquals("金卡", latest.getCard_name());
        assertEquals("招商银行", latest.getBank_name());
        assertEquals("白金卡", all.get(1).getCard_name());
        assertEquals("光大银行", all.get(1).getBank_name());

        dao.update(Collections.singletonMap("apply_statue", 1), latest.getIndexId());
        dao.updateByIndexId(Collections.singletonMap("apply_progress", "http://p"), latest.getIndexId());
        latest = dao.findAll().get(0);
        assertEquals(1, latest.getApplyStutue());
        assertEquals("http://p", latest.getApply_progress());

        dao.deleteByName("金卡");
        all = new CreditCardAppliedDao(context).findAll();
        assertEquals(1, all.size());
        assertEquals("白金卡", all.get(0).getCard_name());
    }

    @Test
    public void bundledDatabaseIsCopiedAgainOnlyWhenItsStoredVersionIsLower() {
        BankTable.cache.clear();
        BankTable first = new BankTable(context);
        assertEquals(4, first.queryAll().size());
        first.getDatabase().execSQL("delete from Bank");
        first.close();

        BankTable same = new BankTable(context);
        assertNull("the local copy is kept at the same version", same.queryAll());
        same.close();

        SharedPrefs.setInt("bank.db", 0);
        BankTable lower = new BankTable(context);
        assertEquals(4, lower.queryAll().size());
        assertEquals("广发银行", lower.getBank(4).getBank_name());
        lower.close();
    }

    @Test
    public void bundledDataAnswersTheBankServiceAndAddressScreens() {
        BankService service = new BankServiceTable(context).copyAssetDatabase("1");
        assertEquals("4008205555", service.getTelServices().get(0).getTo());
        assertEquals("ZD", service.getSmsServices().get(0).getIspServices().get("1").getMethod());

        CityDao cities = new CityDao(context);
        assertEquals("广东省", cities.getProvince("广州"));
        List<String> districts = cities.copyAssetDatabase("北京");
        assertEquals(16, districts.size());
        assertEquals("东城区", districts.get(0));
        assertNull(cities.copyAssetDatabase("拉萨"));
        cities.close();
    }
}
