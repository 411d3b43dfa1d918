/*
 * Checks that the repositories of the daily test module reach StubServer on port 18080 through the
 * Retrofit service and decode its replies into beans with a code and data. blockingFirst waits on
 * the test thread for the first reply, so no looper work is needed.
 */
package com.selberen.library_base

import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListRepository
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** The Retrofit service (base URL api_base_url) reaches the stand-in server through the repositories. */
@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    @Test
    fun repositoriesGetRepliesOfTheStandInServer() {
        StubServer.start(18080)
        // The list call needs no token and answers code 200 with tests that all have a non-blank
        // title.
        val tests = DailyTestListRepository().dailyTestList.blockingFirst()
        assertEquals(200, tests.code)
        assertTrue(tests.data.isNotEmpty() && tests.data.all { it.title.isNotBlank() })

        // no device token yet: a /api/token/ path answers "token invalid"
        assertEquals(10000, MryyListRepository().praiseMryy(1).blockingFirst().code)
    }
}
