/*
 * Keeps survey answers keyed by question id: loadAnswer seeds an entry from the engine's renderer,
 * setAnswer records an edit as text, and getAnswer reads a value back. setAnswer acts only on ids
 * that loadAnswer already stored, and puts the same edited object into pageData.
 */
package com.brabelia.mobilesdk.ui

import app.ops.SurveyEngineState
import app.util.CommonUtils
import com.brabelia.mobilesdk.surveyengine.QuestionPageData
import java.util.Date
import declarations.QuestionDeclarator

internal class SurveyAnswerStore {
    var answers = mutableMapOf<String, QuestionPageValue>()
    var pageData = mutableMapOf<String, QuestionPageData>()

    /**
     * Returns null when the id has no entry; otherwise valueAs converts the stored value to the
     * requested type.
     */
    fun <T> getAnswer(type: Class<T>, declarator: QuestionDeclarator): T? = answers
        .takeIf { answers.containsKey(declarator.id) }
        ?.get(declarator.id)?.valueAs(type)

    fun loadAnswer(engineState: SurveyEngineState, declarator: QuestionDeclarator) {
        answers[declarator.id] = engineState.questionRenderer.getValue(String::class.java, declarator).let {
            QuestionPageValue(declarator, it)
        }
    }

    fun <T> setAnswer(type: Class<T>, declarator: QuestionDeclarator, value: T?) {
        answers
            .takeIf { answers.containsKey(declarator.id) }
            ?.get(declarator.id)
            ?.let {
                // Dates become UTC timestamp text and numbers their toString form; a null value or
                // any other type sets the edit to null.
                it.updatedValue = when (value) {
                    is String -> value
                    is Date -> CommonUtils.wrapDate(value).formatUtcTimestamp()
                    is Int -> value.toString()
                    is Double -> value.toString()
                    else -> null
                }
                pageData[declarator.id] = it
            }
    }
}
