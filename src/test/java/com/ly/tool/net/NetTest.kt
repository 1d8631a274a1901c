/*
 * Calls the library's network code directly: every API endpoint on the stub server through
 * ApiClient.call, the height lookups, file download and QR code creation. serve starts a small JDK
 * HttpServer for tests that need answers the stub does not give. height turns a callback-style
 * lookup into a polled value. The endpoint checks must run in this order, because later ones rely
 * on what earlier ones set up: the registered account, the token, the order and its payment.
 */
package com.ly.tool.net

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import app.gnss.HeightLookup
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ly.tool.net.common.dto.AddFeedbackDto
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.dto.DeleteUserBySelfDto
import com.ly.tool.net.common.dto.OrderStatusDto
import com.ly.tool.net.common.dto.ProductListDto
import com.ly.tool.net.common.dto.RegisterUserDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.net.common.vo.LoginVO
import com.ly.tool.net.common.vo.OrderVO
import com.ly.tool.net.common.vo.ProductVO
import com.ly.tool.net.common.vo.UserFeatureVO
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.QrCodeUtils
import com.sun.net.httpserver.HttpServer
import elevation.queryAltitude
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer
import testing.Robo
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files

/** Library calls: every web API endpoint, heights, downloads and QR codes. */
@RunWith(RobolectricTestRunner::class)
class NetTest {
    @Before fun start() = Robo.startServer()
    @After fun stop() = StubServer.stop()

    /** A tiny HTTP server answering 200 with the route's text, 404 elsewhere. */
    private fun serve(port: Int, routes: Map<String, String>) =
        HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex ->
                val body = routes[ex.requestURI.path]?.toByteArray()
                // A length of -1 tells the JDK server there is no body; otherwise the known length
                // is sent.
                ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                // The body stream is closed in every case, which ends the exchange.
                ex.responseBody.use { if (body != null) it.write(body) }
            }
            start()
        }

    private fun user(name: String?, pw: String?) = RegisterUserDto().apply { userName = name; password = pw; deviceId = "dev1" }

    @Test
    fun everyEndpointAnswers() = runBlocking {
        val configs = ApiClient.call<DataResponse<Map<String, String>>> { configs(BaseDto(), it) }
        assertEquals("30", configs.data["FREE_MINUTES"])
        val products = ApiClient.call<DataResponse<List<ProductVO>>> { productList(ProductListDto(), it) }
        assertEquals(listOf(12.0, 30.0, 68.0), products.data.map { it.price.toDouble() })
        assertEquals("MONTH", products.data[0].productFeatures[0].expireUnit.name)

        // Registering with no name and no password is a guest login: it returns a token but no
        // user name.
        val guest = ApiClient.call<DataResponse<LoginVO>> { registerLogin(user(null, null), it) }
        assertTrue(guest.data.token.isNotEmpty() && guest.data.userName == null)
        val noToken = ApiClient.call<DataResponse<List<UserFeatureVO>>> { userFeatures(BaseDto(), it) }
        // No token has been set yet, so the stub answers with code 900.
        assertEquals(900, noToken.code)

        assertTrue(ApiClient.call<ApiResponse> { register(user("bob", "pw"), it) }.success())
        assertEquals("用户名已存在", ApiClient.call<ApiResponse> { register(user("bob", "pw"), it) }.msg)
        assertEquals("密码错误", ApiClient.call<DataResponse<LoginVO>> { login(user("bob", "no"), it) }.msg)
        val login = ApiClient.call<DataResponse<LoginVO>> { login(user("bob", "pw"), it) }
        assertEquals("bob", login.data.userName)
        // The calls that follow need the named user's token.
        ConfigManager.setToken(login.data.token)

        val order = ApiClient.call<DataResponse<ConfirmOrderVO>> { confirmOrder(ConfirmOrderDto().apply { productId = 2 }, it) }
        assertEquals("wx0000000000000000", order.data.appId)
        val status = OrderStatusDto().apply { orderNo = order.data.orderNo }
        // An unpaid order grants no features. Once the stub marks it paid, the feature it grants
        // appears.
        assertFalse(ApiClient.call<DataResponse<OrderVO>> { orderStatus(status, it) }.data.isPaid)
        assertTrue(ApiClient.call<DataResponse<List<UserFeatureVO>>> { userFeatures(BaseDto(), it) }.data.isEmpty())
        StubServer.markPaid(order.data.orderNo)
        assertTrue(ApiClient.call<DataResponse<OrderVO>> { orderStatus(status, it) }.data.isPaid)
        val features = ApiClient.call<DataResponse<List<UserFeatureVO>>> { userFeatures(BaseDto(), it) }
        assertEquals(listOf("ALTITUDE_MEASUREMENT"), features.data.map { it.feature })

        assertTrue(ApiClient.call<ApiResponse> { addFeedback(AddFeedbackDto().apply { content = "好用" }, it) }.success())
        assertEquals(listOf("好用"), StubServer.feedback)
        val wrong = DeleteUserBySelfDto().apply { password = "no" }
        assertEquals("密码错误", ApiClient.call<ApiResponse> { deleteUserBySelf(wrong, it) }.msg)
        assertTrue(ApiClient.call<ApiResponse> { deleteUserBySelf(DeleteUserBySelfDto().apply { password = "pw" }, it) }.success())
        assertEquals("用户不存在", ApiClient.call<DataResponse<LoginVO>> { login(user("bob", "pw"), it) }.msg)

        // With the server down, the call reports code -1 instead of throwing.
        StubServer.stop()
        assertEquals(-1, ApiClient.call<ApiResponse> { register(user("eve", "pw"), it) }.code)
    }

    private fun height(lookup: ((Int) -> Unit) -> Unit): Int {
        var h: Int? = null
        lookup { h = it }
        // Polls until the callback has set a value.
        return Robo.waitFor("height") { h }
    }

    @Test
    fun altitudeOfAKnownPlaceLongitudeFirst() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(3650, height { cb -> queryAltitude(a, 29.6469, 91.1172, "某地", cb) })
    }

    /** The three height services on HEIGHT_SERVER_URL's port, each answering or not (404) by path. */
    @Test
    fun heightSourcesAreTriedInTurn() {
        // The stub server is stopped first. Each lookup below then binds its own server on the
        // HEIGHT_SERVER_URL port.
        StubServer.stop()
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val port = Uri.parse(PublicUtil.metadata("HEIGHT_SERVER_URL")).port
        // The third source takes two steps: the index path returns the URL of a list page, and
        // that page holds the height as hb.
        val all = mapOf(
            "/apis/cool/myhb" to "{\"height\":[\"100\"]}",
            "/tools/api.php" to "{\"height\":[\"200\"]}",
            "/haiba-haibaindex-haibasearchurl" to "http://127.0.0.1:$port/list",
            "/list" to "<script>var listdata=[{name:\"x\",hb:\"300\"}];</script>",
        )
        fun lookup(routes: Map<String, String>): Int {
            val server = serve(port, routes)
            try {
                // The server is stopped whatever happens, which frees the port for the next
                // lookup.
                return height { cb -> HeightLookup.lookupAsync(a, 116.4, 39.9, "x") { cb(it) } }
            } finally {
                server.stop(0)
            }
        }
        // Sources are tried in turn and the first answer wins: 100, then 200 with the first source
        // gone, then 300 with both gone.
        assertEquals(100, lookup(all))
        assertEquals(200, lookup(all - "/apis/cool/myhb"))
        assertEquals(300, lookup(all - "/apis/cool/myhb" - "/tools/api.php"))
        // With the list page missing, and then with no server at all, the lookup answers -1000.
        assertEquals(-1000, lookup(all.filterKeys { it.startsWith("/haiba") }))
        assertEquals(-1000, height { cb -> HeightLookup.lookupAsync(a, 116.4, 39.9, "x") { cb(it) } })
    }

    @Test
    fun downloadWritesFileOrReportsWhy() {
        val server = serve(0, mapOf("/f.txt" to "hello"))
        val base = "http://127.0.0.1:${server.address.port}"
        val dir = Files.createTempDirectory("dl").toFile()
        try {
            val target = File(dir, "sub/f.txt")
            // The missing sub directory is created, and no .tmp file is left behind.
            assertTrue(DownloadUtils.downloadFile("$base/f.txt", target.path).success())
            assertEquals("hello", target.readText())
            assertFalse(File(target.path + ".tmp").exists())
            // Code 1 is returned for a 404, and code 2 once the server is gone.
            assertEquals(1, DownloadUtils.downloadFile("$base/none", File(dir, "n").path).code)
            server.stop(0)
            assertEquals(2, DownloadUtils.downloadFile("$base/f.txt", File(dir, "g").path).code)
        } finally {
            server.stop(0)
            dir.deleteRecursively()
        }
    }

    @Test
    fun qrCodeDecodesBack() {
        val url = "https://example.com/download/altitude.apk"
        val bmp = QrCodeUtils.createQrCodeBitmap(url, 400, 400, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)
        assertNotNull(bmp)
        val px = IntArray(400 * 400).also { bmp.getPixels(it, 0, 400, 0, 0, 400, 400) }
        // ZXing reads the pixels back to the same text, which shows the bitmap holds a valid code.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(400, 400, px)))).text
        assertEquals(url, text)
    }
}
