package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** Request signing: HMAC-SHA1 of the text under the key, as lowercase hex. */
class HmacSignerTest {
    @Test
    fun signsWithHmacSha1() {
        // Forty hex digits: the 20-byte HMAC-SHA1 digest, in lowercase.
        assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9", HmacSigner.sign("The quick brown fox jumps over the lazy dog", "key"))
    }
}
