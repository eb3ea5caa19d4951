/*
 * Wraps a SurveyAnswer as a Rhino JavaScript object of class "ExprObj" so survey scripts can query
 * and change an answer. The uppercase getters report whether the answer is relevant for one
 * ItemKind. The lowercase functions mostly delegate to the answer for membership tests, value
 * reads and writes, labels and text resolution. Child answers go back to scripts as new
 * RhinoExprObj instances. Each one is built with this object's scope, and load() gives it a parent
 * scope and the prototype stored under "ExprObj" in that scope. Functions that return arrays fill
 * a NativeArray the caller passes in instead of creating one.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects

import app.error.InvalidArgumentsException
import app.error.UnsupportedFunctionException
import app.ops.ItemKind
import app.platform.PlatformUtils
import app.survey.SurveyAnswer
import util.wrapDate
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeJavaObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.annotations.JSConstructor
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter
import java.util.Date

internal class RhinoExprObj : ScriptableObject {
    /**
     * Set only by the two-argument constructor. On an instance built with the no-argument
     * constructor, any member that reads it throws UninitializedPropertyAccessException, and the
     * same holds for scope.
     */
    private lateinit var exprObj: SurveyAnswer
    /**
     * Both constructors fix this to "ExprObj". getClassName reports it to Rhino, and load uses it
     * to look up the prototype in the scope.
     */
    private val className: String
    private lateinit var scope: Scriptable

    @JSConstructor
    constructor() {
        this.className = "ExprObj"
    }

    constructor(exprObj: SurveyAnswer, scope: Scriptable) {
        this.className = "ExprObj"
        this.exprObj = exprObj
        this.scope = scope
    }

    /**
     * Writes each item at indices 0, 1, 2, … of parent and stores it as given. Existing entries at
     * those indices are overwritten, and entries above them are kept. For example, ["a","b"] put
     * into an empty array gives an array of length 2.
     */
    private fun <T> combineArray(parent: NativeArray, items: List<T>): NativeArray {
        for ((index, item) in items.withIndex()) {
            putProperty(parent, index, item)
        }
        return parent
    }

    @Suppress("unused")
    @JSFunction
    fun between(a: Double, b: Double): Boolean {
        return exprObj.between(a, b)
    }

    @Suppress("unused")
    @JSGetter("BOOL")
    fun bool(): Boolean {
        // Uppercase members are JavaScript properties, such as obj.BOOL, not functions. Each asks
        // whether the answer is relevant for a single ItemKind.
        return exprObj.isRelevant(ItemKind.BOOL)
    }

    @Suppress("unused")
    @JSFunction
    fun datestring(): String {
        // This and the other functions that only throw UnsupportedFunctionException are still
        // callable from scripts. They fail at call time and return nothing.
        throw UnsupportedFunctionException(exprObj, "dateString")
    }

    @Suppress("unused")
    @JSFunction
    fun day(): Int {
        throw UnsupportedFunctionException(exprObj, "day")
    }

    @Suppress("unused")
    @JSFunction
    fun diff(): String {
        throw UnsupportedFunctionException(exprObj, "diff")
    }

    @Suppress("unused")
    @JSGetter("CODED")
    fun coded(): Boolean {
        return exprObj.isRelevant(ItemKind.CODED)
    }

    @Suppress("unused")
    @JSGetter("COMPOUND")
    fun compound(): Boolean {
        return exprObj.isRelevant(ItemKind.COMPOUND)
    }

    @Suppress("unused")
    @JSGetter("DATE")
    fun date(): Boolean {
        return exprObj.isRelevant(ItemKind.DATE)
    }

    @Suppress("unused")
    @JSGetter("DICHOTOMY")
    fun dichotomy(): Boolean {
        return exprObj.isRelevant(ItemKind.DICHOTOMY)
    }

    @Suppress("unused")
    @JSFunction
    fun exprObjAll(args: NativeArray): Boolean {
        // An empty array throws before the answer is consulted.
        if (args.isEmpty()) {
            throw InvalidArgumentsException(exprObj, "all has no arguments")
        }
        // The type of the first element picks the branch. After a String first element, every
        // element is converted with toString. Any other first element returns false without
        // calling the answer.
        return when (args[0]) {
            is String -> {
                val converted = args.map { it.toString() }
                exprObj.all(converted)
            }
            else -> false
        }
    }

    @Suppress("unused")
    @JSFunction
    fun exprObjAny(args: NativeArray): Boolean {
        if (args.isEmpty()) {
            throw InvalidArgumentsException(exprObj, "any has no arguments")
        }
        // Same dispatch as exprObjAll, plus a Double branch. In that branch every element is cast
        // to Double, so a later element of another type throws ClassCastException.
        return when (args[0]) {
            is String -> {
                val converted = args.map { it.toString() }
                exprObj.anyString(converted)
            }
            is Double -> {
                val converted = args.map { it as Double }
                exprObj.anyDouble(converted)
            }
            else -> false
        }
    }

    @Suppress("unused")
    @JSFunction
    fun exprObjCategories(emptyArray: NativeArray): NativeArray {
        val categories = exprObj.categories()
        return combineArray(emptyArray, categories)
    }

    @Suppress("unused")
    @JSFunction
    fun exprObjCategoryLabels(emptyArray: NativeArray): NativeArray {
        val labels = exprObj.categoriesLabels()
        return combineArray(emptyArray, labels)
    }

    @Suppress("unused")
    @JSFunction
    fun exprObjDomainLabels(emptyArray: NativeArray): NativeArray {
        val labels = exprObj.domainLabels()
        return combineArray(emptyArray, labels)
    }

    @Suppress("unused")
    @JSFunction
    fun exprObjDomainValues(emptyArray: NativeArray): NativeArray {
        val codes = exprObj.domainValues()
        return combineArray(emptyArray, codes)
    }

    @Suppress("unused")
    @JSFunction
    fun exprObjMembers(emptyArray: NativeArray): NativeArray {
        val members = exprObj.members()
        return combineArray(emptyArray, members)
    }

    @Suppress("unused")
    @JSFunction
    fun exprObjNone(args: NativeArray): Boolean {
        if (args.isEmpty()) {
            throw InvalidArgumentsException(exprObj, "none has no arguments")
        }
        // Dispatches like exprObjAny, but calls the "none" variants of the answer.
        return when (args[0]) {
            is String -> {
                val converted = args.map { it.toString() }
                exprObj.noneString(converted)
            }
            is Double -> {
                val converted = args.map { it as Double }
                exprObj.noneDouble(converted)
            }
            else -> false
        }
    }

    @Suppress("unused")
    @JSFunction
    fun exprObjToString(): String? {
        return exprObj.describe()
    }

    @Suppress("unused")
    @JSFunction
    fun exprObjValues(emptyArray: NativeArray): NativeArray {
        // Each child answer is wrapped and loaded before it goes into the array. Scripts therefore
        // get ExprObj objects with a working prototype, not raw Java objects.
        val parsed = exprObj.values().map { RhinoExprObj(it, scope).apply { load() } }
        return combineArray(emptyArray, parsed)
    }

    @Suppress("unused")
    @JSGetter("EXTERNAL")
    fun external(): Boolean {
        return exprObj.isRelevant(ItemKind.EXTERNAL)
    }

    @Suppress("unused")
    @JSGetter("GEO")
    fun geo(): Boolean {
        return exprObj.isRelevant(ItemKind.GEO)
    }

    @Suppress("unused")
    @JSFunction
    fun get(): String? {
        return exprObj.resolveValue()
    }

    override fun getClassName(): String {
        return this.className
    }

    @Suppress("unused")
    @JSFunction
    fun getType(): String {
        return exprObj.invalidCode
    }

    @Suppress("unused")
    @JSFunction
    fun inc(code: String): Boolean {
        return exprObj.inc(code)
    }

    @Suppress("unused")
    @JSFunction
    fun instruction(): String {
        val survey = exprObj.survey
        // The declarator's instruction is resolved against the survey's current render state and
        // position, so the same answer can give different text at different points in the survey.
        return PlatformUtils.resolveTokenText(
            exprObj.declarator.instruction, survey.renderState, survey.currentPosition
        )
    }

    @Suppress("unused")
    @JSFunction
    fun isNearBy(): Boolean {
        throw UnsupportedFunctionException(exprObj, "isNearBy")
    }

    @Suppress("unused")
    @JSFunction
    fun isect(): String {
        throw UnsupportedFunctionException(exprObj, "isect")
    }

    @Suppress("unused")
    @JSFunction
    fun item(code: String): RhinoExprObj? {
        val item = exprObj.item(code)
        // Returns null to the script when the answer has no child for the code. Otherwise the
        // child is wrapped and loaded in the same way as in exprObjValues.
        return when {
            item != null -> {
                val result = RhinoExprObj(item, scope)
                result.load()
                return result
            }
            else -> null
        }
    }

    @Suppress("unused")
    @JSFunction
    fun label(): String {
        return exprObj.getLookupKey()
    }

    fun load() {
        // This must run on every instance created with the two-argument constructor before a
        // script sees it. Without a prototype, the annotated functions and getters cannot be found
        // from JavaScript.
        parentScope = scope
        prototype = getClassPrototype(scope, className)
    }

    @Suppress("unused")
    @JSGetter("NUMERIC")
    fun numeric(): Boolean {
        return exprObj.isRelevant(ItemKind.NUMERIC)
    }

    @Suppress("unused")
    @JSFunction
    fun latitude(): Double {
        throw UnsupportedFunctionException(exprObj, "latitude")
    }

    @Suppress("unused")
    @JSFunction
    fun longitude(): Double {
        throw UnsupportedFunctionException(exprObj, "longitude")
    }

    @Suppress("unused")
    @JSFunction
    fun month(): Int {
        throw UnsupportedFunctionException(exprObj, "month")
    }

    @Suppress("unused")
    @JSFunction
    fun set(v: Any?): String? {
        // An undefined argument stores nothing and returns null. An explicit null, by contrast, is
        // stored as a String-typed null.
        if (Undefined.isUndefined(v)) {
            return null
        }

        if (v == null) {
            return exprObj.store(String::class.java, v)
        }
        // Java objects wrapped by Rhino are unwrapped so the type checks below see the underlying
        // value.
        val value: Any? = if (v is NativeJavaObject) v.unwrap() else v as Any

        when {
            value is String -> {
                return exprObj.store(String::class.java, value)
            }
            // The Int, Double and Boolean branches all turn the stored result into a string by its
            // runtime type. A String is returned as is, a Date is formatted through wrapDate, an
            // Int or Double uses toString, and anything else gives null.
            value is Int -> {
                val num = exprObj.store(Int::class.java.kotlin.java, value.toInt())
                return when {
                    num is String -> num
                    num is Date -> num.wrapDate().format()
                    num is Int -> num.toString()
                    num is Double -> num.toString()
                    else -> null
                }
            }
            // Whole-number doubles are stored as Int, so 3.0 is stored as 3, while 2.5 takes the
            // Double path. Kotlin's toInt clamps values out of Int range, so 1e10 would be stored
            // as 2147483647.
            value is Double -> return if (value % 1 == 0.toDouble()) { // double that is actually integer
                val num = exprObj.store(Int::class.java.kotlin.java, value.toInt())
                when {
                    num is String -> num
                    num is Date -> num.wrapDate().format()
                    num is Int -> num.toString()
                    num is Double -> num.toString()
                    else -> null
                }
            } else {
                val num = exprObj.store(Double::class.java.kotlin.java, value)
                when {
                    num is String -> num
                    num is Date -> num.wrapDate().format()
                    num is Int -> num.toString()
                    num is Double -> num.toString()
                    else -> null
                }
            }
            value is Boolean -> {
                val num = exprObj.store(Boolean::class.java.kotlin.java, value)
                return when {
                    num is String -> num
                    num is Date -> num.wrapDate().format()
                    num is Int -> num.toString()
                    num is Double -> num.toString()
                    else -> null
                }
            }
            value is List<*> -> {
                // Only a list whose first element is a String is accepted, and every element is
                // then stored as its string form. The result is always null. An empty list has no
                // first element, so it throws like any other list.
                return if (value.firstOrNull() is String) {
                    val values = (value as List<*>).map { it.toString() }
                    exprObj.set(values)
                    null
                } else {
                    throw InvalidArgumentsException(value as List<*>, "set")
                }
            }
            else -> {
                // Any other type is reported with the string form of the original argument.
                throw InvalidArgumentsException(arrayListOf(v.toString()), "set")
            }
        }
    }

    @Suppress("unused")
    @JSGetter("OPEN")
    fun open(): Boolean {
        return exprObj.isRelevant(ItemKind.OPEN)
    }

    @Suppress("unused")
    @JSFunction
    override fun size(): Int {
        return exprObj.size2()
    }

    @Suppress("unused")
    @JSFunction
    fun text(): String {
        val survey = exprObj.survey
        return PlatformUtils.resolveTokenText(
            exprObj.declarator.text, survey.renderState, survey.currentPosition
        )
    }

    @Suppress("unused")
    @JSFunction
    fun toBoolean(): Boolean {
        return exprObj.hasValue()
    }

    @Suppress("unused")
    @JSFunction
    fun toDate(): Date {
        throw UnsupportedFunctionException(exprObj, "toDate")
    }

    @Suppress("unused")
    @JSFunction
    fun toDecimal(): Double {
        // parseNumber gives NaN for an unanswered or non-numeric answer. toDecimal and toInt throw
        // in that case, while toNumber hands NaN to the script.
        val n = exprObj.parseNumber()
        if (n.isNaN()) {
            throw InvalidArgumentsException(exprObj, "toDecimal function cannot be called on not answered question or question with not numeric answer")
        }
        return n
    }

    @Suppress("unused")
    @JSFunction
    fun toInt(): Int {
        val n = exprObj.parseNumber()
        if (n.isNaN()) {
            throw InvalidArgumentsException(exprObj, "toInt function cannot be called on not answered question or question with not numeric answer")
        }

        // Truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
        return n.toInt()
    }

    @Suppress("unused")
    @JSFunction
    fun toNumber(): Double {
        return exprObj.parseNumber()
    }

    override fun toString(): String {
        // Falls back to an empty string, whereas exprObjToString can return null to the script.
        return exprObj.describe() ?: ""
    }

    @Suppress("unused")
    @JSFunction
    fun union(): String {
        throw UnsupportedFunctionException(exprObj, "union")
    }

    @Suppress("unused")
    @JSFunction
    fun value(): String {
        return exprObj.value()
    }

    @Suppress("unused")
    @JSFunction
    fun valueLabel(value: Any?): String {
        return when {
            // With no argument, or null, the answer's current value label is returned.
            value == null || Undefined.isUndefined(value) -> exprObj.valueLabel
            else -> {
                val v = if (value is NativeJavaObject) value.unwrap() else value
                // The argument is parsed as a number and truncated, so "2", 2 and 2.0 all select
                // code 2. A non-numeric string throws NumberFormatException.
                val code = v.toString().toDouble().toInt()
                exprObj.getValueLabelAt(code)
            }
        }
    }

    @Suppress("unused")
    @JSFunction
    fun year(): Int {
        throw UnsupportedFunctionException(exprObj, "year")
    }
}
