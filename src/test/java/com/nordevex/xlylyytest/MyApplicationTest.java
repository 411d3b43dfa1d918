/*
 * Robolectric builds the manifest's application before the test runs. The test checks its class
 * and that AnalyticsTracker's app context is that very instance, compared by identity, so the
 * application must hand over itself and not some other context.
 */
package com.nordevex.xlylyytest;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.AnalyticsTracker;

/** Job 1: the process starts with the manifest's MyApplication, which hands its context to the app's libraries. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void applicationStartsAndProvidesItsContext() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, AnalyticsTracker.getAppContext());
    }
}
