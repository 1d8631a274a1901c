/*
 * Checks how ConfigManager derives rights from the trial start stored under Constant.USE_TIME and
 * from purchases: hasFeature reflects only a bought feature, while canUseFeature also allows a
 * running trial. After login, the helper rewrites the start time and reads both flags, showing
 * that a trial ends after its minutes and that a start in the future allows nothing. An order
 * marked paid on StubServer, followed by loadFeatures, turns hasFeature on even with the trial
 * over.
 */
package com.ly.tool.util

import com.ly.tool.constants.Constant
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.net.ApiClient
import com.ly.tool.net.DataResponse
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.viewmodel.LoginViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import testing.Robo

@RunWith(RobolectricTestRunner::class)
class ConfigManagerTest {
    @Before fun server() = Robo.startServer()
    @After fun stop() = StubServer.stop()

    /** [hasFeature, canUseFeature] with the trial started [minutes] ago */
    private fun rights(minutes: Long): List<Boolean> {
        // Backdates the trial start, e.g. 29 minutes stores now minus 1,740,000 ms; a negative
        // value puts the start in the future.
        SpUtils.put(Constant.USE_TIME, System.currentTimeMillis() - minutes * 60_000)
        val f = FeatureEnum.ALTITUDE_MEASUREMENT
        return listOf(ConfigManager.hasFeature(f), ConfigManager.canUseFeature(f))
    }

    @Test
    fun trialLetsUseOnlyWhileRunningAndBuyingUnlocks() {
        val vm = LoginViewModel()
        vm.login("test", "123456", true)
        Robo.waitFor("login") { vm.loginResult().value }
        assertEquals(listOf(false, true), rights(29)) // FREE_MINUTES=30 from the server's configs
        assertEquals(listOf(false, false), rights(31))
        assertEquals(listOf(false, false), rights(-1)) // the clock set back before the trial's start

        runBlocking { ApiClient.call<DataResponse<ConfirmOrderVO>> { confirmOrder(ConfirmOrderDto().apply { productId = 1 }, it) } }
        StubServer.markPaid(StubServer.lastOrderNo())
        // loadFeatures is called explicitly so ConfigManager reads the purchase before the rights
        // are checked again.
        runBlocking { ConfigManager.loadFeatures() }
        assertEquals(listOf(true, true), rights(31))
    }
}
