/*
 * Starts FinanceAsisService with createShortcutAction unless the shortcut_created system setting,
 * read through ShortcutHelper, already reports a shortcut. The service builds the shortcut and
 * sets that flag only once it has broadcast an icon.
 */
package com.bravirel.financeasis;

import android.content.Context;
import android.content.Intent;

import com.bravirel.financeasis.core.AsisLogger;
import com.bravirel.financeasis.core.ShortcutHelper;

public class AppWidgetHelper {
    private static final String TAG = AppWidgetHelper.class
            .getSimpleName();

    public static void createAppWidget(Context context)
    {
        boolean widgetCreated = ShortcutHelper.isShortcutCreated(context);

        AsisLogger.debug(TAG, "createAppWidget, widgetCreated:"
                + widgetCreated);

        // When the flag is still unset, for example because an earlier run had no icons, each call
        // starts the service again.
        if (!widgetCreated)
        {
            Intent intent = new Intent(context, FinanceAsisService.class);
            intent.setAction(FinanceAsisService.createShortcutAction);
            context.startService(intent);
        }
    }
}
