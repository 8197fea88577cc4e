/*
 * Requests one page of credit cards filtered by city, bank, level and category, and always goes to
 * the network because readCache returns null. parseCardList rejects a non-zero code and maps the
 * card array under data into CreditCard beans. It then derives the page count from the total and
 * this request's pageSize.
 */
package com.bravirel.creditapply.http.request;

import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.http.core.BaseRequest;
import com.bravirel.creditapply.http.core.ErrorCodeException;
import com.bravirel.creditapply.http.core.RequestParams;
import com.bravirel.creditapply.http.response.CardListResult;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.JsonTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CardListRequest extends BaseRequest {

    private String bankId;
    private int cardLevel;
    private int cardCate;
    private int pageNo;
    private int pageSize;

    /**
     * pageSize is also the divisor for the page count in parseCardList, so that count is only
     * meaningful for a positive pageSize.
     */
    public CardListRequest(String bankId, int cardLevel, int cardCate, int pageNo, int pageSize) {
        this.bankId = bankId;
        this.cardLevel = cardLevel;
        this.cardCate = cardCate;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected RequestParams buildRequest() {
        RequestParams requestParams = new RequestParams();
        Map<String, String> params = new HashMap<String, String>();
        // The city id is read from AppState when the request is built, so AppState.currentCity
        // must be set before execute is called.
        params.put("city_id", AppState.currentCity.getId());
        params.put("bank_id", bankId);
        params.put("card_level", String.valueOf(cardLevel));
        params.put("card_cate", String.valueOf(cardCate));
        params.put("page_no", String.valueOf(pageNo));
        params.put("page_size", String.valueOf(pageSize));
        requestParams.setParams(params);
        requestParams.setUrl("https://www.creditportal.example/credit/api/2/card_list.json");
        return requestParams;
    }

    @Override
    protected Object parseResponse(String json) throws ErrorCodeException, IllegalAccessException, InstantiationException, JSONException {
        return parseCardList(json);
    }

    @Override
    protected String readCache(RequestParams params) {
        return null;
    }

    protected CardListResult parseCardList(String json) throws ErrorCodeException, IllegalAccessException, InstantiationException, JSONException {
        CardListResult result = new CardListResult();
        Map<String, String> map = JsonTools.toMap(json);
        int code = Integer.parseInt(map.get("code"));
        if (code != 0) {
            throw new ErrorCodeException(code, map.get("data"));
        } else {
            result.setCode(code);
        }

        String data = map.get("data");
        // The list comes from data under the key "card"; data is then parsed again as a map to
        // pick up the optional total and activity fields.
        result.setCards(JsonTools.toListBean(data, CreditCard.class, "card"));
        Map<String, String> datamap = JsonTools.toMap(data);
        if (datamap != null) {
            if (datamap.containsKey("total")) {
                // The page count uses pageSize per page. For example, with 20 per page a total of
                // 41 gives ceil(2.05) = 3 and a total of 0 gives 0.
                result.setPages((int) Math.ceil(Integer.parseInt(datamap.get("total")) / (float) pageSize));
            }
            // parseBoolean gives true only for "true" in any letter case. Without this key,
            // activity keeps its default false, just as pages keeps 1 when total is absent.
            if (datamap.containsKey("activity")) {
                result.setActivity(Boolean.parseBoolean(datamap.get("activity")));
            }
        }

        return result;
    }

}
