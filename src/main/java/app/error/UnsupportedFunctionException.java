/*
 * A checked exception whose message tags an unsupported function name with the survey answer's
 * source name and path.
 */
package app.error;

import app.survey.SurveyAnswer;

public final class   UnsupportedFunctionException extends Exception {
    public UnsupportedFunctionException(SurveyAnswer answer, String functionName) {
        super("[" + answer.source.name + "][" + answer.getPath() + "] Not supported function: " + functionName);
    }
}
