package com.bravirel.creditapply.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.domain.ImportState;
import com.bravirel.creditapply.http.request.CardListRequest;
import com.bravirel.creditapply.http.response.CardListResult;
import com.bravirel.creditapply.sync.MailLoginTask;
import com.bravirel.creditapply.sync.ResultCallback;
import com.bravirel.creditapply.util.JsonTools;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubServer;

/** The app's request classes against the backend stand-in, reached through the proxy settings. */
@RunWith(RobolectricTestRunner.class)
public class BackendJoinTest {

    @Before
    public void setUp() {
        StubServer.start();
        AppRun.pickBeijing();
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    /** A catalogue call goes out through ApiRequestHelper and comes back filtered by its params. */
    @Test
    public void apiRequestReadsComputedReply() throws Exception {
        JSONObject reply = new JSONObject(ApiRequest.getJson("5/use_card_list.json",
                params("city_id", "1", "use_id", "4", "thi_category", "41", "page_no", "1", "page_size", "20")));
        assertEquals("招行车主卡", reply.getJSONObject("data").getJSONArray("card").getJSONObject(0).getString("card_name"));
        assertEquals(1, reply.getJSONObject("data").getJSONArray("card").length());
    }

    /** The portal pages by bank over https; an empty filter gives no card but the recommended ones. */
    @Test
    public void pagingAndNoCardsRule() throws Exception {
        CardListResult first = (CardListResult) new CardListRequest("1", 0, 0, 1, 2).execute(false);
        assertEquals(2, first.getCards().size());
        for (Object c : first.getCards()) {
            assertEquals("1", ((CreditCard) c).getBank_id());
        }
        CardListResult second = (CardListResult) new CardListRequest("1", 0, 0, 2, 2).execute(false);
        assertEquals(1, second.getCards().size());
        assertEquals(2, second.getPages());

        Map<String, String> none = JsonTools.toMap(JsonTools.<String>toMap(ApiRequest.getJson("5/use_card_list.json",
                params("city_id", "1", "use_id", "4", "bank_id", "2", "page_no", "1", "page_size", "20"))).get("data"));
        assertFalse(none.containsKey("card"));
        assertTrue(none.get("recomment_card").contains("c1a01"));
    }

    /** The applicant's details are saved only with the code sent to that mobile. */
    @Test
    public void mobileCodeCheck() {
        String mobile = "13800138000";
        ApiRequest.postJson("2/mobile_code.json", params("mobile", mobile), new ApiCallback() {
            @Override
            public void onSuccess(String data) {
            }
        });
        Map<String, String> user = params("user_name", "张三", "user_mobile", mobile, "code", "000000x");
        assertEquals("1", JsonTools.toMap(ApiRequest.postJson("2/save_apply_user.json", user)).get("code"));
        user.put("code", StubServer.sentCode(mobile));
        assertEquals("0", JsonTools.toMap(ApiRequest.postJson("2/save_apply_user.json", user)).get("code"));
    }

    private static String login(String mail, String password) {
        String[] token = new String[1];
        new MailLoginTask(mail, password, null, new ResultCallback() {
            @Override
            public void onSuccess(String info) {
                token[0] = JsonTools.<String>toMap(info).get("token");
            }
        }).run();
        return token[0];
    }

    private static List<ImportState> walk(String token) throws Exception {
        List<ImportState> states = new ArrayList<ImportState>();
        for (int i = 0; i < 8; i++) {
            states.add(ImportState.parseJson(ApiRequest.postJson("v1/searchtask",
                    params("etoken", URLEncoder.encode(token, "utf-8")))));
        }
        return states;
    }

    /** The import logs in with the encrypted password, then walks to the analysed state; a wrong one fails. */
    @Test
    public void mailboxImportWalk() throws Exception {
        List<ImportState> states = walk(login("zhang@mail.example", "zhang123"));
        assertTrue(states.indexOf(ImportState.LOGIN_SUCCESS) < states.indexOf(ImportState.ANALYSE_SUCCESS));
        assertEquals(ImportState.ANALYSE_SUCCESS, states.get(7));
        assertEquals(2, ImportState.ANALYSE_SUCCESS.getBillCount());

        List<ImportState> wrong = walk(login("zhang@mail.example", "zhang124"));
        assertFalse(wrong.contains(ImportState.LOGIN_SUCCESS));
        assertEquals(ImportState.FAILED_LOGIN, wrong.get(7));
    }
}
