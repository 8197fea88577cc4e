package com.bravirel.financeasis.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bravirel.financeasis.core.AppDbHelper;
import com.bravirel.financeasis.core.AppStateManager;
import com.bravirel.financeasis.core.DownloadObserver;
import com.bravirel.financeasis.model.AppInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A download fetched from a local server, seen by the service's observer and the app state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManager2Test {

    private final List<DownloadStatus> seen = new ArrayList<DownloadStatus>();

    private void await(DownloadStatus end) throws InterruptedException {
        for (int i = 0; i < 1000 && !seen.contains(end); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(end, seen.get(seen.size() - 1));
    }

    @Test
    public void downloadReportsProgressThenFinishesOrFails() throws Exception {
        final byte[] apk = new byte[200000];
        new Random(1).nextBytes(apk);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            boolean found = ex.getRequestURI().getPath().equals("/loan.apk");
            ex.sendResponseHeaders(found ? 200 : 404, found ? apk.length : -1);
            OutputStream os = ex.getResponseBody();
            if (found) os.write(apk);
            os.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Application context = RuntimeEnvironment.getApplication();
        AppInfo app = new AppInfo();
        app.packageName = "com.example.loan";
        AppDbHelper db = AppDbHelper.getInstance(context);
        db.insertApp(app);
        db.updateIconClicked(app);
        DownloadManager2 manager = DownloadManagerProvider.getInstance(context);
        DownloadObserver observer = new DownloadObserver(context);
        manager.addProgressListener(observer);
        manager.addStateListener(observer);
        final List<Integer> percents = new ArrayList<Integer>();
        manager.addProgressListener((id, percent) -> percents.add(percent));
        manager.addStateListener((id, task) -> seen.add(task.getStatus()));
        try {
            File file = new File(context.getCacheDir(), "loan.apk");
            long id = manager.download(base + "loan.apk", file.getPath());
            db.updateDownloadId(app, id);
            await(DownloadStatus.FINISH);
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            assertEquals(100, (int) percents.get(percents.size() - 1));
            assertEquals(2, AppStateManager.getInstance(context).queryAppState((AppInfo) db.getAllApps().get(0)));
            Intent install = shadowOf(context).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(file.getPath(), install.getData().getPath());

            id = manager.download(base + "gone.apk", new File(context.getCacheDir(), "gone.apk").getPath());
            db.updateDownloadId(app, id);
            await(DownloadStatus.FAILED);
            assertEquals(3, AppStateManager.getInstance(context).queryAppState((AppInfo) db.getAllApps().get(0)));
            assertNull(shadowOf(context).getNextStartedActivity());
        } finally {
            manager.removeProgressListener(observer);
            manager.removeStateListener(observer);
            server.stop(0);
        }
    }
}
