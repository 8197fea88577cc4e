package com.bravirel.creditapply;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravirel.creditapply.domain.City;
import com.bravirel.creditapply.state.AppState;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/** Drives the app under Robolectric the way the device would: launcher intent, started screens. */
public final class AppRun {

    private AppRun() {
    }

    /** Runs the main looper while the app's threads and the stand-in server work, until done. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates the service as the system would, so that a bindService reaches its binder. */
    public static void bindable(Class<? extends Service> c) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        Service service = Robolectric.buildService(c, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), c), service.onBind(intent));
    }

    /** The city the user picked: 北京, id 1 in the stand-in's data. */
    public static void pickBeijing() {
        City city = new City();
        city.setId("1");
        city.setName("北京");
        AppState.currentCity = city;
    }

    /** The intent the home screen sends for the app's icon. */
    public static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The next screen the app started, waiting for it. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates the activity an intent names and brings it on screen, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Adds the texts of the shown text views under the view, in layout order. */
    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** What a test's own proxy answers to one request: the tunnelled host, the request line, the body. */
    public interface Exchange {
        String reply(String host, String request, String body) throws IOException;
    }

    /**
     * A proxy of the test's own on 127.0.0.1: each https request comes as CONNECT and then over TLS
     * with the build's key, and gets the exchange's reply. Closing the socket stops it.
     */
    public static ServerSocket tlsProxy(Exchange exchange) throws Exception {
        SSLContext tls = StubServer.tls();
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    String host = StubServer.readLine(s.getInputStream()).split(" ")[1].split(":")[0];
                    StubServer.readHeaders(s.getInputStream());
                    s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, 443, true);
                    ssl.setUseClientMode(false);
                    String request = StubServer.readLine(ssl.getInputStream());
                    byte[] in = StubServer.readBody(ssl.getInputStream(), StubServer.readHeaders(ssl.getInputStream()));
                    byte[] out = exchange.reply(host, request, new String(in, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    OutputStream os = ssl.getOutputStream();
                    os.write(("HTTP/1.1 200 OK\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    os.write(out);
                    os.flush();
                } catch (IOException e) {
                }
            }
        }).start();
        return server;
    }
}
