/*
 * Checks app start-up under Robolectric. The application must be a MyApplication and must leave a
 * JPushInterface log entry reading "setAlias 1 android_dcy", and getProxy must return one shared,
 * non-null object for a given context.
 */
package com.example.dcy.nanshenchuanda;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.dcy.nanshenchuanda.common.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsPushAliasAndBuildsOneProxy() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApplication);
        // The alias is checked through the log, so this relies on JPushInterface writing exactly
        // that message.
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(log -> log.msg.equals("setAlias 1 android_dcy")));
        assertNotNull(MyApplication.getProxy(context));
        // Two calls with the same context must give back the very same object.
        assertSame(MyApplication.getProxy(context), MyApplication.getProxy(context));
    }
}
