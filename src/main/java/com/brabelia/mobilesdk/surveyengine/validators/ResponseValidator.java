/*
 * Checks one question against a single field constraint in the context of the engine state and
 * returns its finding as a ValidationError2.
 */
package com.brabelia.mobilesdk.surveyengine.validators;

import app.survey.state.ValidationError2;

import app.schema.FieldConstraint;

import app.ops.SurveyEngineState;

import survey.model.Question2;

public interface ResponseValidator {
    ValidationError2 validate(SurveyEngineState surveyEngineState, FieldConstraint fieldConstraint, Question2 question2);
}
