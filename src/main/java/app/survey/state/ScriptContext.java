/*
 * Builds answer objects for questions from their declarators and runs numbered script functions
 * through the engine's script executor. createExecutor picks the answer class from a masked flag
 * value. qualifyName extends a name with loop arguments, and runCode switches runCodeMode for the
 * length of one script call.
 */
package app.survey.state;

import app.survey.CodedItem;
import app.survey.CompoundItem;
import app.survey.DichotomyItem;
import app.survey.NumericFilter;
import app.survey.OpenFilter;
import app.survey.SurveyAnswer;
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor;
import declarations.QuestionDeclarator;
import app.error.InvalidArgumentsException;
import handlers.BaseHandler;
import survey.model.Node;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ScriptContext extends BaseHandler {
    public Map<String, SurveyAnswer> executorCache = new LinkedHashMap();
    /**
     * Starts at 1; runCode sets it to 2 only while its script runs.
     */
    public int runCodeMode = 1;

    public final ScriptExecutor getScriptExecutor() {
        return getEngineState().engineModule.getScriptExecutor();
    }

    public final SurveyAnswer createExecutor(Node node, QuestionDeclarator decl, List<String> qualifyArgs) throws InvalidArgumentsException {
        SurveyAnswer openFilter;
        // Each accepted masked value is a single bit, so a declarator with two of these bits set,
        // e.g. 1 and 4 giving 5, matches no branch and is rejected.
        int i = decl.flags & androidx.activity.result.d_2.a;
        if (i == 1) {
            openFilter = new CodedItem(getEngineState(), node, decl, wb.k_2.k0(qualifyArgs));
        } else if (i == 4) {
            openFilter = new OpenFilter(getEngineState(), node, decl, wb.k_2.k0(qualifyArgs));
        } else if (i == 8) {
            openFilter = new NumericFilter(getEngineState(), node, decl, wb.k_2.k0(qualifyArgs));
        } else if (i == 2) {
            openFilter = new DichotomyItem(getEngineState(), node, decl, wb.k_2.k0(qualifyArgs));
        } else if (i == 16) {
            openFilter = new CompoundItem(getEngineState(), node, decl, wb.k_2.k0(qualifyArgs));
        } else {
            // The message carries the declarator name and the masked value, e.g. "Decl=Q5,
            // Type=0".
            throw new InvalidArgumentsException(new StringBuilder("Invalid declarator type: Decl=").append(decl.name).append(", Type=").append(i).toString());
        }
        return openFilter;
    }

    public final String qualifyName(String name, List<String> qualifyArgs) {
        // An empty argument list leaves the name as it is. Otherwise "%" and the arguments, passed
        // with "%" as separator, are appended to it.
        return qualifyArgs.isEmpty() ? name : name + "%" + wb.k_2.b0(qualifyArgs, "%", null, null, 0, null, null, 62);
    }

    public final String runCode(int code) {
        int i = this.runCodeMode;
        this.runCodeMode = 2;
        // Code 12 runs the script expression runcode_12__() and returns its String result.
        String r0 = "runcode_" + code + "__()";
        try {
            return getScriptExecutor().runResult(String.class, r0);
        } finally {
            // Restores the earlier mode even when the script throws, so nested or failed runs
            // leave the mode as they found it.
            this.runCodeMode = i;
        }
    }
}
