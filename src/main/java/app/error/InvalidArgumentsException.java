/*
 * A checked exception for invalid arguments. Besides plain message and cause forms, it can prefix
 * the message with a survey answer's source name and path, or list the argument values together
 * with a function name.
 */
package app.error;

import java.util.List;

import app.survey.SurveyAnswer;

public final class InvalidArgumentsException extends Exception {
    public InvalidArgumentsException(String message) {
        super(message);
    }

    public InvalidArgumentsException(String message, Exception cause) {
        super(message, cause);
    }

    public InvalidArgumentsException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidArgumentsException(SurveyAnswer answer, String message) {
        super("[" + answer.source.name + "][" + answer.getPath() + "] " + message);
    }

    public InvalidArgumentsException(List<? extends Object> args, String functionName) {
        super("Arguments[" + args + "] are not valid for function: " + functionName);
    }


}
