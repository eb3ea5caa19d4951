/*
 * Builds Handlers for a Looper, preferring asynchronous ones, whose messages are not held back by
 * synchronization barriers. From API 28 it calls Handler.createAsync through reflection. Before
 * that it uses a hidden constructor that takes a Looper, a callback and the async flag, and it
 * falls back to a plain Handler if that constructor is absent. The init block tries to wrap a
 * main-looper async handler as a coroutine dispatcher inside runCatching, so a failure there gives
 * null instead of throwing.
 */
package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        val dispatcher: HandlerDispatcher? = runCatching {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return when {
            async -> createAsyncHandlerCompat(looper)
            else -> Handler(looper)
        }
    }

    private fun createAsyncHandlerCompat(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsyncMethod = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
            // createAsync is static, so the receiver passed to invoke is null.
            return createAsyncMethod.invoke(null, looper) as Handler
        }

        // Older platforms only expose the async flag through a hidden constructor
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (ignored: NoSuchMethodException) {
            // Only a missing constructor falls back here; other reflection failures propagate to
            // the caller.
            return Handler(looper)
        }

        return constructor.newInstance(looper, null, true)
    }
}
