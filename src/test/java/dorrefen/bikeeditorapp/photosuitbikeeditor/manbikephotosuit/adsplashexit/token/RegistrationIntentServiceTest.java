/*
 * Runs RegistrationIntentService's intent handling against a local TokenServer whose URL is placed
 * in Globals.strURL. A successful post must send the app id and package name, store the package
 * name as the token and set the sent flag. An unreachable server must leave the flag false. The
 * service stops itself in both cases.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.token;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.global.Globals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tokenserver.TokenServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {
    private TokenServer server;
    private RegistrationIntentService service;

    @Before
    public void setUp() throws Exception {
        server = new TokenServer();
        // Set before the service is created, so its request reaches this test server.
        Globals.strURL = server.url();
        service = Robolectric.setupService(RegistrationIntentService.class);
    }

    @After
    public void tearDown() {
        // The unreachable test has already stopped the server, so this second stop must not fail.
        server.stop();
    }

    @Test
    public void registersThePackageNameAndSetsTheFlag() {
        // onHandleIntent runs directly on the test thread, and the checks read its effects right
        // after it returns.
        service.onHandleIntent(new Intent());
        assertEquals(1, server.received.size());
        assertArrayEquals(new String[]{Globals.APP_ID, service.getPackageName()}, server.received.get(0));
        assertTrue(Globals.getPrefBoolean(service, Globals.SENT_TOKEN_TO_SERVER));
        assertEquals(service.getPackageName(), Globals.getPrefString(service, Globals.TOKEN));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void anUnreachableServerLeavesTheFlagFalseAndStops() {
        // With the server stopped before the call, the post fails.
        server.stop();
        service.onHandleIntent(new Intent());
        assertFalse(Globals.getPrefBoolean(service, Globals.SENT_TOKEN_TO_SERVER));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
