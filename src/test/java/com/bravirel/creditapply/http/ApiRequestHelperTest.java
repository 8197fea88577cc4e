package com.bravirel.creditapply.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bravirel.creditapply.exception.HttpNotFoundException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiRequestHelperTest {

    @Test
    public void buildQueryEncodesAsUtf8BehindAQuestionMark() throws Exception {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("city", "北京");
        params.put("etoken", "a+b=c&d");
        params.put("note", "x y");
        params.put("empty", null);
        assertEquals("?city=%E5%8C%97%E4%BA%AC&etoken=a%2Bb%3Dc%26d&note=x+y&empty=",
                ApiRequestHelper.buildQuery(params));
        assertEquals("", ApiRequestHelper.buildQuery(new LinkedHashMap<String, String>()));
    }

    @Test
    public void getSendsParamsInTheQueryAndPostInTheBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (int b; (b = in.read()) != -1;) {
                    body.write(b);
                }
                String reply = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery()
                        + " " + body.toString("UTF-8");
                byte[] bytes = reply.getBytes("UTF-8");
                exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, bytes.length);
                OutputStream os = exchange.getResponseBody();
                os.write(bytes);
                os.close();
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("id", "9,7,");
            params.put("name", "张");
            assertEquals("GET id=9%2C7%2C&name=%E5%BC%A0 ", ApiRequestHelper.get(base + "/2/x.json", params));
            assertEquals("GET a=1&id=9%2C7%2C&name=%E5%BC%A0 ", ApiRequestHelper.get(base + "/2/x.json?a=1", params));
            assertEquals("POST null id=9%2C7%2C&name=%E5%BC%A0", ApiRequestHelper.post(base + "/2/x.json", params));
            try {
                ApiRequestHelper.get(base + "/missing", null);
                fail();
            } catch (HttpNotFoundException e) {
                assertEquals("GET null ", e.getMessage());
            }
        } finally {
            server.stop(0);
        }
    }
}
