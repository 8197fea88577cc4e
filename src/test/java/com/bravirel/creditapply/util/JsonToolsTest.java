package com.bravirel.creditapply.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonToolsTest {

    @Test
    public void toMapGivesTopLevelValuesAsText() throws Exception {
        Map<String, String> map = JsonTools.toMap(
                "{\"code\":0,\"flag\":true,\"msg\":\"好\",\"data\":{\"status\":\"1\",\"list\":[1,2]},\"ids\":[\"a\"]}");
        assertTrue(map instanceof TreeMap);
        assertEquals("0", map.get("code"));
        assertEquals("true", map.get("flag"));
        assertEquals("好", map.get("msg"));
        assertEquals("[\"a\"]", map.get("ids"));
        // a nested object comes back as JSON text that reads the same again
        Map<String, String> data = JsonTools.toMap(map.get("data"));
        assertEquals("1", data.get("status"));
        assertEquals("[1,2]", data.get("list"));
        assertEquals("1", new JSONObject(map.get("data")).getString("status"));
    }

    @Test
    public void toMapGivesNullForBadInput() {
        assertNull(JsonTools.toMap(null));
        assertNull(JsonTools.toMap(""));
        assertNull(JsonTools.toMap("<html>error</html>"));
        assertNull(JsonTools.toMap("{\"code\":"));
        assertNull(JsonTools.toMap("[{\"code\":0}]"));
    }
}
