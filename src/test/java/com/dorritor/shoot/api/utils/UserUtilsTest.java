/*
 * Checks that the current user held by UserUtils is rebuilt from the JSON that LoadStore keeps as
 * its user value, so that a new singleton sees what the previous one wrote. The restart helper
 * clears the static instance before every read, so each assertion goes through storage and not
 * through memory.
 */
package com.dorritor.shoot.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.utils.store.LoadStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The current user through LoadStore's "user" key, across a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {

    /** Drops the singleton, as a process restart does. */
    private static UserUtils restart() throws Exception {
        // With the static field set to null, getInstances has to build a new instance, so the
        // checks that follow can only pass if that instance loads the user back from LoadStore.
        Field f = UserUtils.class.getDeclaredField("userUtils");
        f.setAccessible(true);
        f.set(null, null);
        return UserUtils.getInstances();
    }

    @Test
    public void loginUserSurvivesRestartAndProfileUpdatesKeepTheToken() throws Exception {
        // LoginRequest stores the user JSON under "user".
        LoadStore.getInstances().setUserValue("{\"token\":\"t1\",\"uid\":7,\"isbind\":1,\"name\":\"a\"}");
        UserUtils users = restart();
        assertEquals("t1", users.getToken());
        assertEquals(7, users.getUserInfo().getUid());
        assertTrue(users.isBindWX());

        // A profile response carries no token.
        UserInfo update = new UserInfo();
        update.setName("b");
        // The update has no token and no isbind, yet after a restart the name is b and the token
        // is still t1; isbind, left unset here, now reads as not bound.
        users.setUser(update);
        UserInfo stored = restart().getUserInfo();
        assertEquals("b", stored.getName());
        assertEquals("t1", stored.getToken());
        assertFalse(restart().isBindWX());

        // After reset, the stored user value is the empty string, not null, and a fresh instance
        // has no token.
        UserUtils.getInstances().reset();
        assertNull(restart().getToken());
        assertEquals("", LoadStore.getInstances().getUserValue());
    }
}
