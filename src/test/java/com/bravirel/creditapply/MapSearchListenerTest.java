package com.bravirel.creditapply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.location.BDLocation;
import com.bravirel.creditapply.state.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The located point becomes the city name through the map search's reverse geocoding. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchListenerTest {

    private static String locate(double latitude, double longitude) {
        AppState.accessToken = "";
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        AppState.location = location;
        FrameApp.instance.reverseGeocodeIfNeeded();
        shadowOf(Looper.getMainLooper()).idle();
        return AppState.accessToken;
    }

    @Test
    public void aPointInACityGivesItsNameAndAFarPointNothing() {
        assertEquals("上海", locate(31.23, 121.47));
        assertEquals("", locate(0, 0));
    }
}
