/*
 * Holds one declarator's answer at a given qualifier within a survey engine state. It reads the
 * answer through the question renderer and caches the first read. It writes through store, which
 * converts the value to text and, for Question2 nodes, runs option-code, numeric and width checks.
 * The engine's save, store and truncate policies decide how each failed check ends. A store clears
 * the cache so the next read fetches the new text. Many other operations are open stubs that throw
 * UnsupportedFunctionException until a subclass overrides them.
 */
package app.survey

import app.schema.DecimalRule
import app.schema.WidthRule
import declarations.CompoundOption
import declarations.QuestionDeclarator
import app.survey.state.LoopVariable as SalvageStrategyResult
import app.error.SdkException
import app.error.UnsupportedFunctionException
import java.util.Date
import kotlin.math.pow
import survey.model.Node
import survey.model.Question2
import app.ops.DisplayMode
import app.ops.ItemKind
import app.ops.QuestionType2
import app.ops.SaveErrorPolicy
import app.ops.StoreErrorPolicy
import app.ops.SurveyEngineState
import app.ops.TruncateErrorPolicy
import app.ops.ValidationRule
import app.platform.PlatformUtils
import app.util.CommonUtils
import validators.NumericValidator

open class SurveyAnswer(
    @JvmField var survey: SurveyEngineState,
    val question: Node,
    @JvmField val declarator: QuestionDeclarator,
    @JvmField val qualifier: List<String>
) {
    /** The declarator this answer reads and writes; error messages name it. */
    @JvmField val source: QuestionDeclarator = declarator

    /** The answer's qualified name, as error messages show it. */
    fun getPath(): String = survey.renderState.qualifyName(declarator.name, qualifier)

    /**
     * Set by resolveValue after its first fetch and cleared by store, so a read after a store goes
     * back to the renderer; cachedValue is never returned while this is false.
     */
    var cached = false
    var cachedValue: String? = ""

    /**
     * Asks the renderer for the qualified value only when nothing is cached; later calls return
     * the cached text, which may be null.
     */
    open fun resolveValue(): String? {
        if (!this.cached) {
            this.cachedValue = this.survey.questionRenderer.getQualifiedValue(String::class.java, this.declarator, this.qualifier)
            this.cached = true
        }
        return this.cachedValue
    }

    /**
     * Pushes this declarator's id and qualifier together so both loop stacks stay the same depth,
     * then rebuilds the loop key; popQualifier undoes this and should follow each push.
     */
    fun pushQualifier() {
        val layoutBuilder = this.survey.layoutBuilder
        with(layoutBuilder.loopRecords) {
            ids.push(declarator.id)
            qualifiers.push(qualifier)
        }
        layoutBuilder.buildLoopKey()
    }

    @Throws(SdkException::class, UnsupportedFunctionException::class)
    open fun <T> store(type: Class<T>, value: T?): String? {
        // Recoded answers refuse any write before the value is even converted.
        if (this.declarator.displayMode == DisplayMode.RECODED) {
            throw UnsupportedFunctionException(this, "set")
        }
        // Only String, Date, Int and Double become text, for example Int 7 becomes "7" and Double
        // 2.0 becomes "2.0"; any other type, such as Long, becomes null.
        var rawValue = when (value) {
            is String -> (value as String?)
            is Date -> CommonUtils.wrapDate(value).asText()
            is Int -> value.toString()
            is Double -> value.toString()
            else -> null
        }
        val questionAtPosition2 = this.question
        // Only Question2 nodes go through the checks; for other nodes the converted text is stored
        // as it is.
        if (questionAtPosition2 is Question2) {
            val scriptRunner = this.survey.scriptRunner
            // The interviewer id is stored as given, without the checks below
            if (this.declarator.name.lowercase().compareTo("CapiInterviewerId".lowercase()) != 0) {
                val answerState = scriptRunner.getEngineState().answerState
                // Each check tells whether to go on with the next one and, if not, which value to store
                val salvageResult = if (rawValue != null) {
                    val savePolicy2 = answerState.savePolicy()
                    val questionType = questionAtPosition2.getQuestionType()
                    // Only single, grid and 3D grid questions have their value matched against the
                    // root declarator's options; a match on a CompoundOption counts as no match.
                    val retainedCheck = if (questionType == QuestionType2.SINGLE || questionType == QuestionType2.GRID || questionType == QuestionType2.GRID_3D) {
                        // `firstOrNull` gives null when no option's value equals rawValue, and the
                        // save policy then decides what happens.
                        val codedOption = questionAtPosition2.getRootDeclarator().options.firstOrNull { option -> option.getValue() == rawValue }
                        if (codedOption != null && codedOption !is CompoundOption) {
                            SalvageStrategyResult(true, null)
                        } else {
                            // CONTINUE_WITHOUT_STORING stops here with a null result, so null is
                            // written; CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT goes on to the
                            // numeric checks; ABORT throws.
                            when (savePolicy2) {
                                SaveErrorPolicy.CONTINUE_WITHOUT_STORING -> SalvageStrategyResult(false, null)
                                SaveErrorPolicy.CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT -> SalvageStrategyResult(true, null)
                                SaveErrorPolicy.ABORT -> throw SdkException("An attempt to store this invalid code '$rawValue' has occurred for question '${declarator.name}'")
                            }
                        }
                    } else {
                        SalvageStrategyResult(true, null)
                    }
                    // A disabled result ends the chain and its key, which may be null, replaces
                    // the value.
                    if (!retainedCheck.enabled) {
                        retainedCheck.key
                    } else {
                        val debugStrategy = answerState.storePolicy()
                        var validationQueue2 = SalvageStrategyResult(true, null)
                        // NUMBER constraints that are not DecimalRule are skipped, and the first
                        // rule that fails or rounds ends the loop.
                        for (constraint in questionAtPosition2.getConstraintsOfType(ValidationRule.NUMBER)) {
                            val numericConstraint = constraint as? DecimalRule ?: continue
                            // The result is shifted down by one, so a checkNumeric result of 1
                            // means not a number, 2 means a digit or decimal count mismatch and 3
                            // means round to the scale. Any other result lets the loop move on to
                            // the next rule.
                            val errCode = NumericValidator.checkNumeric(numericConstraint, rawValue) - 1
                            when (errCode) {
                                0 -> {
                                    // Only a store policy of CONTINUE_WITHOUT_STORING avoids the
                                    // exception, and the value then becomes null.
                                    if (debugStrategy != StoreErrorPolicy.CONTINUE_WITHOUT_STORING) {
                                        throw SdkException("Numeric constraint check failed for ${this.declarator.name}: Value $rawValue is not a number")
                                    }
                                    validationQueue2 = SalvageStrategyResult(false, null)
                                    break
                                }
                                1 -> {
                                    if (debugStrategy != StoreErrorPolicy.CONTINUE_WITHOUT_STORING) {
                                        throw SdkException("Numeric constraint check failed for ${this.declarator.name}: Value $rawValue did not comply with the total number of digits/decimals places (${numericConstraint.getPrecision()})/${numericConstraint.getScale()}")
                                    }
                                    validationQueue2 = SalvageStrategyResult(false, null)
                                    break
                                }
                                2 -> {
                                    val parsed = rawValue.toDouble()
                                    // With scale 2 and value "3.14159", pow is 100 and parsed *
                                    // pow is 314.159. If roundToInt gives 314, the stored text is
                                    // 314 / 100.0, which is "3.14".
                                    val pow = 10.0.pow(numericConstraint.getScale())
                                    validationQueue2 = SalvageStrategyResult(false, (PlatformUtils.roundToInt(parsed * pow) / pow).toString())
                                    break
                                }
                            }
                        }
                        if (!validationQueue2.enabled) {
                            validationQueue2.key
                        } else {
                            val loopFrame2 = answerState.truncatePolicy()
                            var tokenList = SalvageStrategyResult(true, null)
                            // Text longer than a WidthRule's field width is cut only when the
                            // truncate policy is CONTINUE_AND_TRUNCATE; under any other policy
                            // over-long text passes unchanged. With width 5, "abcdefg" is stored
                            // as "abcde".
                            for (constraint in questionAtPosition2.getConstraintsOfType(ValidationRule.SIZE)) {
                                val widthConstraint = constraint as? WidthRule
                                if (widthConstraint != null && rawValue.length > widthConstraint.getFieldWidth() && loopFrame2 == TruncateErrorPolicy.CONTINUE_AND_TRUNCATE) {
                                    val fieldWidth = widthConstraint.getFieldWidth()
                                    tokenList = SalvageStrategyResult(false, if (rawValue.length > fieldWidth) "${rawValue.take(fieldWidth)}" else rawValue)
                                    break
                                }
                            }
                            if (!tokenList.enabled) {
                                tokenList.key
                            } else {
                                rawValue
                            }
                        }
                    }
                } else {
                    rawValue
                }
                // When every check passes, salvageResult is rawValue unchanged; the interviewer id
                // skips this assignment entirely.
                rawValue = salvageResult
            }
        }
        // The written value, which may be null, rounded or truncated, is also what store returns,
        // and the cache is dropped so resolveValue reads it back.
        this.survey.questionRenderer.setQualifiedValue(this.declarator, this.qualifier, rawValue)
        val validationQueue = rawValue
        this.cached = false
        return validationQueue
    }

    /**
     * The base class supports none of these operations: each throws UnsupportedFunctionException
     * naming the operation, and each is open so a subclass can supply it.
     */
    open val valueLabel: String
        get() {
            throw UnsupportedFunctionException(this, "valueLabel")
        }

    open fun getValueLabelAt(index: Int): String {
        throw UnsupportedFunctionException(this, "valueLabel")
    }

    open fun values(): MutableList<SurveyAnswer> {
            throw UnsupportedFunctionException(this, "values")
        }

    @Throws(UnsupportedFunctionException::class)
    open fun all(values: List<String?>?): Boolean {
        throw UnsupportedFunctionException(this, "all")
    }

    @Throws(UnsupportedFunctionException::class)
    open fun anyDouble(values: List<Double?>?): Boolean {
        throw UnsupportedFunctionException(this, "anyDouble")
    }

    @Throws(UnsupportedFunctionException::class)
    open fun anyString(values: List<String?>?): Boolean {
        throw UnsupportedFunctionException(this, "anyString")
    }

    open fun between(lower: Double, upper: Double): Boolean {
        throw UnsupportedFunctionException(this, "between")
    }

    open fun categories(): MutableList<String> {
            throw UnsupportedFunctionException(this, "categories")
        }

    open fun categoriesLabels(): MutableList<String> {
            throw UnsupportedFunctionException(this, "categoriesLabels")
        }

    open fun domainLabels(): MutableList<String> {
            throw UnsupportedFunctionException(this, "domainLabels")
        }

    open fun domainValues(): MutableList<String> {
            throw UnsupportedFunctionException(this, "domainValues")
        }

    /**
     * The exception names "toString", not "describe".
     */
    open fun describe(): String {
        throw UnsupportedFunctionException(this, "toString")
    }

    /**
     * Resolves the declarator's tokens against the current render state and position, so the key
     * can change as the survey moves.
     */
    fun getLookupKey(): String {
        return PlatformUtils.resolveTokenText(this.declarator.tokens, this.survey.renderState, this.survey.currentPosition)
    }

    /**
     * The base answer reports false for every kind, null included.
     */
    open fun isRelevant(kind: ItemKind?): Boolean {
        return false
    }

    /**
     * The base placeholder code is the fixed text "INVALID".
     */
    open val invalidCode: String
        get() {
            return "INVALID"
        }

    /**
     * Pops the id and the qualifier that pushQualifier pushed, then rebuilds the loop key from
     * what remains.
     */
    fun popQualifier() {
        val layoutBuilder = this.survey.layoutBuilder
        with(layoutBuilder.loopRecords) {
            ids.pop()
            qualifiers.pop()
        }
        layoutBuilder.buildLoopKey()
    }

    open fun inc(value: String?): Boolean {
        throw UnsupportedFunctionException(this, "inc")
    }

    open fun item(id: String?): SurveyAnswer? {
        throw UnsupportedFunctionException(this, "item")
    }

    open fun members(): MutableList<String> {
        throw UnsupportedFunctionException(this, "members")
    }

    @Throws(UnsupportedFunctionException::class)
    open fun noneDouble(values: List<Double?>?): Boolean {
        throw UnsupportedFunctionException(this, "noneDouble")
    }

    @Throws(UnsupportedFunctionException::class)
    open fun noneString(values: List<String?>?): Boolean {
        throw UnsupportedFunctionException(this, "noneString")
    }

    @Throws(SdkException::class, UnsupportedFunctionException::class)
    open fun set(instance: List<String?>?): Unit {
        throw UnsupportedFunctionException(this, "set")
    }

    /**
     * The exception names "size", not "size2".
     */
    open fun size2(): Int {
        throw UnsupportedFunctionException(this, "size")
    }

    /**
     * Both null and empty text count as no value.
     */
    open fun hasValue(): Boolean {
            val sequence = this.resolveValue()
            return !sequence.isNullOrEmpty()
        }

    /**
     * Text that parses as a Double is returned as a number, so "12.5" gives 12.5; null or
     * non-numeric text such as "abc" gives NaN rather than throwing.
     */
    open fun parseNumber(): Double {
        val rawString = this.resolveValue()
        return if (rawString != null && rawString.toDoubleOrNull() != null) {
            rawString.toDouble()
        } else {
            Double.NaN
        }
    }

    /**
     * Like the other stubs, this throws until a subclass overrides it.
     */
    open fun value(): String {
        throw UnsupportedFunctionException(this, "value")
    }
}
