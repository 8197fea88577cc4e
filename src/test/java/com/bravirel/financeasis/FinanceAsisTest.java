package com.bravirel.financeasis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.financeasis.core.AppDbHelper;
import com.bravirel.financeasis.core.ShortcutHelper;
import com.bravirel.financeasis.model.AppInfo;
import com.bravirel.financeasis.view.FinanceAsisAppsActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/** The finance-assistant shortcut: made from the recommended apps, it opens their list. */
@RunWith(RobolectricTestRunner.class)
public class FinanceAsisTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The service that the helper asked for, created and started as the system would. */
    private FinanceAsisService startedService() {
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !FinanceAsisService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        return Robolectric.buildService(FinanceAsisService.class, started).create().startCommand(0, 1).get();
    }

    private Intent shortcut() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** Opens the list the way the shortcut does, bound to the running service. */
    private GridView openList(FinanceAsisService service, Intent intent) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FinanceAsisService.class), service.onBind(null));
        FinanceAsisAppsActivity list = Robolectric.buildActivity(FinanceAsisAppsActivity.class, intent).setup().get();
        return (GridView) list.findViewById(R.id.grid_apps);
    }

    /** The list's item for a package; the apps of earlier tests may stand beside it. */
    private static View item(GridView grid, String packageName) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (packageName.equals(((AppInfo) grid.getAdapter().getItem(i)).packageName)) {
                return grid.getAdapter().getView(i, null, grid);
            }
        }
        return null;
    }

    private static int position(GridView grid, String packageName) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (packageName.equals(((AppInfo) grid.getAdapter().getItem(i)).packageName)) {
                return i;
            }
        }
        return -1;
    }

    private static int mark(View item) {
        ImageView mark = (ImageView) item.findViewById(R.id.icon_bg);
        return mark.getDrawable() == null ? 0 : shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void shortcutIsMadeOnceAndOpensTheListThatDownloads() {
        AppWidgetHelper.createAppWidget(app);
        FinanceAsisService service = startedService();
        AppRun.await(() -> shortcut() != null);
        Intent shortcut = shortcut();
        assertEquals(app.getString(app.getResources().getIdentifier("short_cut_name", "string", app.getPackageName())),
                shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertNotNull((Bitmap) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
        AppRun.await(() -> ShortcutHelper.isShortcutCreated(app));
        AppWidgetHelper.createAppWidget(app);
        assertNull(shadowOf(app).getNextStartedService());

        GridView grid = openList(service, (Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
        AppRun.await(() -> position(grid, "com.example.ledger") >= 0);
        View loans = item(grid, "com.example.loans");
        assertEquals("贷款速查", ((TextView) loans.findViewById(R.id.app_des)).getText().toString());
        assertNotNull(((ImageView) loans.findViewById(R.id.icon)).getDrawable());
        assertEquals(0, mark(loans));

        // a click downloads the package that the app's URL serves, then offers to install it
        grid.performItemClick(loans, position(grid, "com.example.loans"), 0);
        AppRun.await(() -> mark(item(grid, "com.example.loans")) == R.drawable.app_shortcut_install);

        // once the package is installed the receiver tells the list, which drops the mark
        int[] changes = new int[1];
        grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                changes[0]++;
            }
        });
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.loans";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // the manifest's receiver gets the system's broadcast (handed over here: Robolectric
        // doesn't match the filter's package scheme)
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.loans"));
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(added)) {
            receiver.onReceive(app, added);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes[0]);
        assertEquals(0, mark(item(grid, "com.example.loans")));
    }

    @Test
    public void itemShowsDownloadProgressThenTheFinishedDownload() throws Exception {
        byte[] apk = new byte[100000];
        CountDownLatch half = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            OutputStream os = ex.getResponseBody();
            os.write(apk, 0, apk.length / 2);
            os.flush();
            try {
                half.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            os.write(apk, apk.length / 2, apk.length / 2);
            os.close();
        });
        server.start();
        try {
            AppInfo info = new AppInfo();
            info.packageName = "com.example.notes";
            info.appName = "便签";
            info.appUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/notes.apk";
            AppDbHelper.getInstance(app).insertApp(info);
            GridView grid = openList(Robolectric.buildService(FinanceAsisService.class).create().get(),
                    new Intent(app, FinanceAsisAppsActivity.class));
            AppRun.await(() -> position(grid, "com.example.notes") >= 0);
            grid.performItemClick(null, position(grid, "com.example.notes"), 0);
            AppRun.await(() -> "50%".equals(((TextView) item(grid, "com.example.notes").findViewById(R.id.progress_text)).getText().toString()));
            View notes = item(grid, "com.example.notes");
            assertEquals(R.drawable.app_shortcut_dling, mark(notes));
            assertEquals(View.VISIBLE, notes.findViewById(R.id.progressCircleView).getVisibility());
            half.countDown();
            AppRun.await(() -> mark(item(grid, "com.example.notes")) == R.drawable.app_shortcut_install);
            assertEquals(View.GONE, item(grid, "com.example.notes").findViewById(R.id.progressCircleView).getVisibility());
        } finally {
            half.countDown();
            server.stop(0);
        }
    }
}
