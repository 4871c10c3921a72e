package com.dallelix.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;

import com.dallelix.live.tv.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The application from the manifest: the keys come from the native library, the voice service
     * is bound, and the stored network type is read.
     */
    @Test
    public void appSetupRunsFromTheManifest() throws Exception {
        Harness.reset();
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals("StandInKeyOne-16", App.nativeKeyOne);
        assertEquals("StandInKeyTwo-16", App.nativeKeyTwo);
        assertEquals("StandInSignSalt3", App.nativeKeyThree);
        assertEquals("StandInKeyFour16", App.nativeKeyFour);
        boolean voiceBound = false;
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            voiceBound |= connection.getClass().getName().equals("com.dallelix.live.voice.service.VoiceServiceConnection");
        }
        assertTrue(voiceBound);

        PreferenceStore.getInstance().putString("sk_net_type", "ctcc");
        app.onCreate();
        assertEquals("ctcc", App.netType);
    }
}
