/*
 * Builds the messaging service without creating it, calls onNewToken directly, and checks that the
 * first line logged under the FCM tag carries the token.
 */
package com.ixrefen.Weather.Forecast.weather_widget.services;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aNewTokenIsLogged() {
        Robolectric.buildService(MyFirebaseMessagingService.class).get().onNewToken("token-1");
        assertEquals("The new token is token-1", ShadowLog.getLogsForTag("FCM").get(0).msg);
    }
}
