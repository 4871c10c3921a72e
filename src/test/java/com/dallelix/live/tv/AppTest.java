package com.dallelix.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app);
        assertEquals("StandInKeyOne-16", App.nativeKeyOne);
        assertTrue(App.appContext != null);
    }
}
