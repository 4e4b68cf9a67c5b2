/*
 * Checks HttpClient and TaskDispatcher against a real HTTPS server on loopback. A lazily built TLS
 * context, made from a key pair that the JDK's keytool writes to a temporary PKCS12 file, serves
 * both the JDK's HttpsServer and, through the default socket factory, the client's connections.
 * Each test sends a request through run, which waits with await for the callback and notes whether
 * it ran on the main looper. The server records each method, URI and decoded body in seen, so the
 * test can check what was actually sent.
 */
package network.http

import android.os.Looper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.WithBackend
import testing.await
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.zip.GZIPInputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** A self-signed certificate for 127.0.0.1 (made once by the JDK's keytool), trusted by this JVM's HTTPS connections. */
private val tls: SSLContext by lazy {
    // The empty temp file is deleted, so that keytool creates the keystore itself instead of
    // trying to load an empty file.
    val file = File.createTempFile("loopback", ".p12").apply { delete(); deleteOnExit() }
    val keytool = File(System.getProperty("java.home"), "bin/keytool").path
    val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "loopback", "-keyalg", "RSA", "-keysize", "2048",
        "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
        "-keystore", file.path, "-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start()
    // On a non-zero exit, the check fails with keytool's own output.
    check(process.waitFor() == 0) { process.inputStream.bufferedReader().readText() }
    val store = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, "secret".toCharArray()) } }
    val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, "secret".toCharArray()) }
    // The trust store is the same keystore, so the self-signed certificate is accepted.
    val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
    // The null random source makes the context use the default one.
    SSLContext.getInstance("TLS").apply { init(keys.keyManagers, trust.trustManagers, null) }
}

/** An HTTPS server on loopback answering each request with handler; its base URL is https://127.0.0.1:port. */
fun httpsLoopback(handler: (HttpExchange) -> Unit): HttpsServer {
    // Sets the factory for the whole JVM, so every HttpsURLConnection, including the client's,
    // trusts this certificate.
    HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
    // Port 0 lets the system pick a free port, which url reads back; a backlog of 0 means the
    // system default.
    return HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        httpsConfigurator = HttpsConfigurator(tls)
        // use closes the exchange after the handler, even when it throws.
        createContext("/") { exchange -> exchange.use(handler) }
        start()
    }
}

fun HttpsServer.url() = "https://127.0.0.1:${address.port}"

fun HttpExchange.answer(code: Int, body: String) {
    val bytes = body.toByteArray()
    // In HttpServer, -1 sends no body; 0 would mean a chunked body, so an empty answer is sent
    // with -1.
    sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    if (bytes.isNotEmpty()) responseBody.write(bytes)
}

/**
 * An HTTPS request run on the network pool, answered by a loopback server, with its outcome
 * delivered on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class HttpClientTest : WithBackend() {
    private val seen = mutableListOf<String>()
    private val server = httpsLoopback { exchange ->
        val body = exchange.requestBody.let { if (exchange.requestHeaders.getFirst("content-encoding") == "gzip") GZIPInputStream(it) else it }
            .readBytes().toString(Charsets.UTF_8)
        // The handler runs on the server's threads, so seen is locked here and when the test reads
        // it.
        synchronized(seen) { seen += "${exchange.requestMethod} ${exchange.requestURI} $body" }
        // Only the path /missing answers 404; every other path gets 200 with a small JSON body.
        if (exchange.requestURI.path == "/missing") exchange.answer(404, "no such thing") else exchange.answer(200, "{\"ok\":true}")
    }

    @After
    fun stop() = server.stop(0)

    private fun run(request: HttpRequest): Pair<Any, Boolean> {
        var outcome: Pair<Any, Boolean>? = null
        HttpClient.execute(request, object : HttpCallback {
            // Notes whether the callback ran on the main looper.
            override fun onSuccess(result: HttpResult) { outcome = result to (Looper.myLooper() == Looper.getMainLooper()) }
            override fun onError(e: Exception) { outcome = e to (Looper.myLooper() == Looper.getMainLooper()) }
        })
        // The callback comes asynchronously, so await polls until an outcome is set.
        return await { outcome }!!
    }

    @Test
    fun postsAndGetsOverHttpsWithTheAnswerOnTheMainThread() {
        // The query map is added to the URL; as the expected line below shows, "en gb" is
        // form-encoded as en+gb, and the empty body leaves a trailing space.
        val (get, onMain) = run(HttpRequest("GET", "${server.url()}/surveys?page=1", null, mapOf("lang" to "en gb")))
        get as HttpResult
        assertTrue(onMain)
        assertTrue(get.isSuccess)
        assertEquals("{\"ok\":true}", get.body)

        // Sent with a gzip content encoding and non-ASCII text, so the server must decode it and
        // read it back as UTF-8 to match.
        val post = run(HttpRequest("POST", "${server.url()}/events", mapOf("content-encoding" to "gzip"), null, "{\"name\":\"Ünïcode\"}")).first as HttpResult
        assertTrue(post.isSuccess)
        assertEquals(listOf("GET /surveys?page=1&lang=en+gb ", "POST /events {\"name\":\"Ünïcode\"}"), synchronized(seen) { seen.toList() })
    }

    @Test
    fun errorStatusesAndPlainHttpComeBackAsFailedResults() {
        val missing = run(HttpRequest("GET", "${server.url()}/missing", null, null)).first as HttpResult
        assertFalse(missing.isSuccess)
        // An error status comes back as a failed result carrying the status and body that the
        // server sent.
        assertEquals(404, missing.error.statusCode)
        assertEquals("no such thing", missing.error.errorBody)

        // Plain HTTP to the HTTPS port also comes back as a failed result and not as an exception;
        // its status code is -998.
        val plain = run(HttpRequest("GET", "http://127.0.0.1:${server.address.port}/", null, null)).first as HttpResult
        assertFalse(plain.isSuccess)
        assertEquals(-998, plain.error.statusCode)
    }

    @Test
    fun aTaskThatThrowsGivesItsOwnError() {
        var error: Exception? = null
        // The task throws on the network executor; the callback on the main executor must get that
        // same exception.
        TaskDispatcher.getInstance().submitWithCallback(ExecutorType.NETWORK, ExecutorType.MAIN, { throw HttpException("down") },
            object : AsyncCallback<HttpResult> {
                override fun onSuccess(value: HttpResult) = Unit
                override fun onError(e: Exception) { error = e }
            })
        assertEquals("down", (await { error } as HttpException).message)
    }
}
