/*
 * Attaches one exception to another as suppressed through Throwable.addSuppressed when the Android
 * SDK level is 19 or higher, or when no level can be read. Otherwise it defers to the base
 * ThrowableStrategy.
 */
package platform

import app.range.ThrowableStrategy

open class SuppressingThrowableStrategy : ThrowableStrategy() {

    private object SdkVersionHolder {
        /**
         * Read once through reflection. The value is null when the class or field is absent, for
         * example off Android, or when the value is not a positive Int.
         */
        val SDK_INT: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = versionClass.getField("SDK_INT")
            val sdkIntValue = sdkIntField.get(null)
            (sdkIntValue as? Int)?.takeIf { it > 0 }
        } catch (ignored: Throwable) {
            null
        }
    }

    private fun isSdkAtLeast(level: Int): Boolean {
        val sdk = SdkVersionHolder.SDK_INT
        return sdk == null || sdk >= level
    }

    public override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) { // android.os.Build.VERSION_CODES.KITKAT
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
