package com.bravirel.creditapply.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.database.CardDao;
import com.bravirel.creditapply.database.EmailTable;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

/** Runs ImportBillService as the system would: the screens bind to it and it gets the intents they start. */
public final class ImportRun {

    private ImportRun() {
    }

    /** Empty stores, a chosen city, the stand-in server, and one service that bindService reaches. */
    public static ImportBillService bind() {
        StubServer.start();
        AppRun.pickBeijing();
        Application app = RuntimeEnvironment.getApplication();
        // The database helper outlives a test, so its rows are cleared.
        new EmailTable(app).getWritableDatabase().delete("email_table", null, null);
        new CardDao(app).getWritableDatabase().delete("rong360_credit_manager_card_list_new", null, null);
        ImportBillService service = Robolectric.buildService(ImportBillService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ImportBillService.class),
                service.onBind(null));
        return service;
    }

    /** Hands the service the intents started for it, running the main looper and its clock, until done. */
    public static void await(ImportBillService service, BooleanSupplier done) {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (ImportBillService.class.getName().equals(i.getComponent().getClassName())) {
                    // The system hands the intent over parcelled.
                    Parcel parcel = Parcel.obtain();
                    i.writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);
                    service.onStartCommand(Intent.CREATOR.createFromParcel(parcel), 0, 1);
                    parcel.recycle();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    /** Whether the import has its token and polls (so a cancel now stops it). */
    public static boolean polling(ImportBillService service) {
        return service.stage == 1;
    }

    /** An import as the service is asked for it, run until the mailbox is stored. */
    public static void importMailbox(ImportBillService service, String email, String password, String duliPassword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportBillService.class)
                .setAction("import_email").putExtra("email", email).putExtra("password", password)
                .putExtra("duli_password", duliPassword);
        service.onStartCommand(intent, 0, 1);
        await(service, () -> service.getProgress() >= 100 && new EmailTable(RuntimeEnvironment.getApplication()).getEmail(email) != null);
    }
}
