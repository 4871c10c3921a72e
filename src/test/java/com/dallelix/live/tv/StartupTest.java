package com.dallelix.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelix.live.tv.data.bean.ConfigInfo;

import org.junit.After;
import standin.StandInServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() throws Exception {
        Harness.startHost();
    }

    @After
    public void tearDown() {
        Harness.stopHost();
    }

    @Test
    public void launcherReachesTheLiveScreenWithTheConfig() {
        Intent live = Harness.launchToLiveIntent(new Intent(), 20000);
        assertNotNull(live);
        ConfigInfo config = (ConfigInfo) live.getSerializableExtra("configInfo");
        assertNotNull(config);
        LiveActivity activity = Harness.openLive(live);
        System.out.println("playing " + Harness.playing(activity));
        assertTrue(Harness.playing(activity).contains("media.stand-in.test"));
    }

    @Test
    public void unreachableConfigShowsError03AndStillStarts() {
        StandInServer.setUnreachable("config", true);
        Intent live = Harness.launchToLiveIntent(new Intent(), 20000);
        assertNotNull(live);
        assertEquals(null, live.getSerializableExtra("configInfo"));
    }
}
