@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")

package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.r_2
import app.database.trigger.JsonParser
import app.webview.compat.BoundaryAdapter
import app.coroutines.context.ContextScope
import app.messaging.FragmentServiceHolder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import elevation.ViewElevation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import math.AlternateShapeStrategy
import math.DefaultShapeStrategy
import math.ShapeDrawable
import app.repository.CompanyRepository
import setup.SetupOptions
import java.io.Closeable
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.Result.Failure as ResultFailure

open class CommonUtils() : DefaultLoader, OptionalSource, TaskChecker, DeviceIdSource {
    constructor(
        @Suppress("UNUSED_PARAMETER") options: SetupOptions,
    ) : this()

    companion object {


        var analyticsLogger: FragmentServiceHolder? = null


        val primary = CommonUtils()

        val secondary = CommonUtils()

        val tertiary = CommonUtils()

        @JvmStatic
        @JvmName("applyColor")
        fun applyLottieColor(
            hexColor: LottieAnimationView,
            color: Int,
        ) {
            // The "**" key path matches every layer, so the whole animation is tinted with color
            // using SRC_ATOP.
            val token: KeyPath = KeyPath("**")
            val colorKeypath: ColorFilter = LottieProperty.COLOR_FILTER
            val blueValueCallback: SimpleLottieValueCallback<ColorFilter> =
                SimpleLottieValueCallback { PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) }

            hexColor.addValueCallback(token, colorKeypath, blueValueCallback)

        }

        // Only 1 selects the alternate strategy; 0 and any other value use the default.
        fun createStrategyFor(shapeAppearance: Int): CompanyRepository =
            when (shapeAppearance) {
                0 -> DefaultShapeStrategy()
                1 -> AlternateShapeStrategy()
                else -> DefaultShapeStrategy()
            }

        fun setShapeAlpha(
            destination: View,
            alpha: Float,
        ) {
            val background = destination.background
            if (background is ShapeDrawable) {
                val drawable = background
                val material = drawable.state
                // Returns early when alpha is unchanged, so no refresh happens.
                if (material.alpha == alpha) return
                drawable.state.alpha = alpha
                drawable.refresh()
            }
        }

        fun setParentElevation(
            view: View,
            drawable: ShapeDrawable,
        ) {
            val overlay = drawable.state.overlay
            // Acts only when an enabled overlay exists, and refreshes only when the parent
            // elevation has changed.
            if (overlay != null && overlay.enabled) {
                val parentElevation = ViewElevation.parentElevation(view)
                val state = drawable.state
                if (state.parentElevation != parentElevation) {
                    state.parentElevation = parentElevation
                    drawable.refresh()
                }
            }
        }

        @JvmStatic
        fun hideKeyboard(
            context: Context,
            view: View,
        ) {
            // Without a window token there is nothing to hide, so focus is also left as is.
            val windowToken = view.windowToken ?: return

            view.clearFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }

        fun getWindowToken(
            view: View,
        ): IBinder? {
            return view.windowToken
        }

        fun requireState(
            message: String,
            value: Boolean,
        ) {
            require(value) { "state should be: $message" }
        }

        fun isBlankChar(c: Char): Boolean =
            c.isWhitespace() ||
                Character.isSpaceChar(c)

        @JvmStatic
        @JvmName("singletonList2")
        inline fun <T> listOf(element: T): List<T> = Collections.singletonList(element)

        // No elements gives an empty list; otherwise asList returns a list backed by the vararg
        // array, without copying it.
        @JvmStatic
        inline fun listOfVarargs(vararg elements: Any?): List<Any?> =
            if (elements.size > 0) {
                elements.asList()
            } else {
                listOf()
            }

        // Width is forced to exactly width; height is unconstrained. Returns the same view for
        // chaining.
        fun measureExactWidth(
            widthMeasureSpec: View,
            width: Int,
        ): View {
            widthMeasureSpec.measure(
                View.MeasureSpec.makeMeasureSpec(
                    width,
                    View.MeasureSpec.EXACTLY,
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED,
                ),
            )
            return widthMeasureSpec
        }

        @JvmStatic
        inline fun <T> arrayListOf(vararg elements: T): ArrayList<T> {
            return if (elements.size == 0) {
                ArrayList<T>()
            } else {
                ArrayList<T>(elements.asList())
            }
        }

        @JvmStatic
        fun checkNotNull(
            prepareDatabase: String,
            value: Any?,
        ): Any =
            value ?: throw IllegalArgumentException("$prepareDatabase can not be null")

        // One element becomes a new singleton list; longer lists are returned as the same
        // instance, not copied.
        @JvmStatic
        inline fun <T> singletonOrEmpty(list: List<T>): List<T> =
            when (list.size) {
                0 -> emptyList()
                1 -> listOf(list[0])
                else -> list
            }

        /** Turns a [FailureWrapper] into a failure result; any other value is returned unchanged. */

        suspend fun unwrapResult(argument: Any?): Any? = if (argument is FailureWrapper) createFailure(argument.exception) else argument

        @JvmStatic
        @JvmName("throwIndexOverflow")
        fun indexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

        @JvmStatic
        fun errorMessage(error: Throwable): String = error.message.toString()

        // Only a ResultFailure throws; any other value, null included, passes through.
        @JvmStatic
        inline fun throwOnFailure(result: Any?) {
            if (result is ResultFailure) throw result.exception
        }

        /** Turns a result into a completion state: the value, paired with [block] when one is given,
         * on success, or a [FailureWrapper] around the exception on failure. */
        inline fun toCompletionResult(
            data: Any,
            block: BlockFunction?,
        ): Any =
            when (val error = getExceptionOrNull(data)) {
                null ->
                    if (block != null) {
                        CompletedWithHandler(data, block)
                    } else {
                        data
                    }
                else ->
                    FailureWrapper(error)
            }

        // Maps 0..5 to 1..6; any other value falls back to 1.
        @JvmStatic
        inline fun findIndexOneBased(twoBased: Int): Int =
            when (val offsetId = twoBased + 1) {
                in 1..6 -> offsetId
                else -> 1
            }

        fun createScope(context: CoroutineContext): CoroutineScope {
            // Adds a Job only when the context has none, so the scope always carries one.
            val updatedContext = if (context[Job] == null) context + Job() else context
            return ContextScope(updatedContext)
        }

        inline fun checkArgument(
            context: Boolean,
            child: Any?,
        ) {
            require(context) { child.toString() }
        }

        // A negative value throws with no message; zero is allowed.
        fun checkNonNegative(value: Int): Int {
            if (value < 0) throw IllegalArgumentException()
            return value
        }

        fun checkNonNegativeWithMessage(
            message: Int,
            target: String,
        ): Int {
            require(message >= 0) { target }
            return message
        }

        @JvmStatic
        inline fun requireNotNullWithMessage(
            target: Any?,
            parameterIndexOffset: Any?,
        ): Any =
            target ?: throw NullPointerException(
                parameterIndexOffset.toString(),
            )

        fun checkRadix(radix: Int): Int {
            // The allowed range matches Character.MIN_RADIX..MAX_RADIX. For example, 16 passes and
            // 37 throws.
            require(radix in 2..36) { "radix $radix was not in valid range ${IntRange(2, 36)}" }
            return radix
        }

        fun checkCondition(
            optionA: Boolean,
            optionB: String,
        ) {
            check(optionA) { optionB }
        }

        inline fun coerceIn(
            target: Int,
            matcher: Int,
            listTerminatorOffset: Int,
        ): Int {
            // The lower bound is checked first. For example, (15, 0, 10) gives 10 and (-3, 0, 10)
            // gives 0.
            if (target < matcher) return matcher
            if (target > listTerminatorOffset) return listTerminatorOffset
            return target
        }

        @JvmStatic
        inline fun closeFinally(
            target: Closeable,
            message: Throwable?,
        ) {
            // With a primary exception, a close() failure is added to it as suppressed so it is
            // not lost. Without one, close() failures propagate.
            when (message) {
                null -> target.close()
                else ->
                    try {
                        target.close()
                    } catch (e: Throwable) {
                        message.addSuppressed(e)
                    }
            }
        }

        @JvmStatic
        fun <T : Comparable<T>> compareNullable(
            filePath: T?,
            offset: T?,
        ): Int =
            if (filePath === offset) {
                0
            } else if (filePath == null) {
                -1
            } else if (offset == null) {
                1
            } else {
                filePath.compareTo(offset)
            }

        fun createFailure(exception: Throwable): Any = ResultFailure(exception)

        // If the characters are not equal, both the upper-case form and the lower-case-of-upper
        // form are compared, because some characters match under only one mapping.
        fun equalsIgnoreCaseChar(
            string: Char,
            expectedChar: Char,
            ignoreCase: Boolean,
        ): Boolean = if (string == expectedChar) true else if (!ignoreCase) false else Character.toUpperCase(string) == Character.toUpperCase(expectedChar) || Character.toLowerCase(Character.toUpperCase(string)) == Character.toLowerCase(Character.toUpperCase(expectedChar))

        @JvmStatic
        fun wrapDate(date: Date): BoundaryAdapter = BoundaryAdapter(date)

        // Primitive classes map to their boxed types, such as int to java.lang.Integer; other
        // classes are returned unchanged.
        fun toWrapperClass(kClass: KClass<*>): Class<*> =
            when {
                kClass.java.isPrimitive ->
                    when (kClass.java.name) {
                        "boolean" -> Boolean::class.javaObjectType
                        "char" -> Char::class.javaObjectType
                        "byte" -> Byte::class.javaObjectType
                        "short" -> Short::class.javaObjectType
                        "int" -> Int::class.javaObjectType
                        "float" -> Float::class.javaObjectType
                        "long" -> Long::class.javaObjectType
                        "double" -> Double::class.javaObjectType
                        "void" -> Void::class.javaObjectType
                        else -> kClass.java
                    }
                else -> kClass.java
            }

        @JvmStatic
        fun createStateHolder(isFresh: Any?): r_2 = r_2(isFresh, 2)

        @JvmStatic
        fun wrapValue(body: Any?): BoundaryAdapter = BoundaryAdapter(body)

        @JvmStatic
        fun createTextWrapper(action: String): JsonParser = JsonParser(action, 1)

        @JvmStatic
        inline fun <T> lastIndex(t: List<T>): Int = t.size - 1

        inline fun getGoogleAppId(
            context: Context,
            packageName: String,
            appIdOverride: String?,
        ): String? {
            val resources = context.resources
            // A null or empty override falls back to AppIdResolver.packageName(context).
            val identifier =
                resources.getIdentifier(
                    "google_app_id",
                    "string",
                    if (TextUtils.isEmpty(appIdOverride)) {
                        AppIdResolver.packageName(context)
                    } else {
                        appIdOverride
                    },
                )
            // Identifier 0 means no such resource. Both that and NotFoundException give null.
            return if (identifier == 0) {
                null
            } else {
                try {
                    resources.getString(identifier)
                } catch (e: Resources.NotFoundException) {
                    null
                }
            }
        }

        @JvmStatic
        inline fun Uri.getPathOrEmpty(): String = path ?: ""

        @JvmStatic
        @JvmName("toPath")
        fun getPathOrEmpty(uri: Uri): String = uri.getPathOrEmpty()


        fun lookupByKey(
            mostAssignableKey: String?,
            supportedTableKeys: Array<String>,
            supportedDataTypes: Array<String>,
        ): String? {
            // The arrays are parallel and only indices present in both are searched. The first
            // match wins, and a null key never matches. For example, "b" with [a, b] and [x, y]
            // gives "y".
            for (index in 0 until minOf(
                supportedTableKeys.size,
                supportedDataTypes.size,
            ))
                if (mostAssignableKey == supportedTableKeys[index]) {
                    return supportedDataTypes[index]
                }

            return null
        }
    }

    override fun loadDefault(): Any? {
        return ((AppRuntime.provider.get()).defaultValue())
    }

    override fun isTaskDone(t: Any?): Any? {
        // t must be a TaskHandle, otherwise the cast throws ClassCastException.
        val tester = (t as TaskHandle).isDone()
        return tester
    }

    override fun getOrNull(i: OptionalRequest): Any? = null

    override fun createQueue(): Any? {
        return ArrayDeque<Any>()
    }
}

// The url with params appended as a query ("?k=v&k2=v2", or "&..." when it has one already); values are not encoded.
fun setParameters(url: String, params: Map<String, Any>): String {
    if (params.isEmpty()) return url
    return url + (if (url.indexOf("?") > 0) "&" else "?") + params.entries.joinToString("&") { "${it.key}=${it.value}" }
}
