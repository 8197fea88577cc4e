package com.bravirel.creditapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.content.Context;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The R class that the code is compiled against and the table that aapt packs must agree. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceTableTest {

    @Test
    public void everyPackedResourceHasTheIdThatRHolds() throws Exception {
        String made = new String(Files.readAllBytes(Paths.get("target/aapt-r/R.java")), "UTF-8");
        Matcher type = Pattern.compile("static final class (\\w+) \\{([^}]*)\\}").matcher(made);
        int count = 0;
        while (type.find()) {
            if (type.group(1).equals("styleable")) continue;
            Class<?> ours = Class.forName("com.bravirel.creditapply.R$" + type.group(1));
            Matcher entry = Pattern.compile("int (\\w+)=(0x[0-9a-f]+);").matcher(type.group(2));
            while (entry.find()) {
                assertEquals(type.group(1) + "." + entry.group(1), (int) Long.decode(entry.group(2)).longValue(),
                        ours.getField(entry.group(1)).getInt(null));
                count++;
            }
        }
        assertTrue(count > 0);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.bravirel.creditapply:string/app_name", context.getResources().getResourceName(2131361852));
    }
}
