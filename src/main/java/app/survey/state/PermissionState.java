/*
 * Decides whether a resource category is allowed for the engine's current answer type. attach
 * binds the engine and grants RESOURCE_MANAGER to type 2 only. isPermitted looks up the list for
 * answerState.getType(), so type 2 returns true for RESOURCE_MANAGER and any type without an entry
 * returns false.
 */
package app.survey.state;

import app.ops.SurveyEngineState;
import app.util.CommonUtils;
import module.BaseModule;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PermissionState extends BaseModule {

    public Map<Integer, List<ResourceCategory>> categoryMap = new LinkedHashMap<>();

    @Override
    public void attach(SurveyEngineState surveyEngine) {
        this.engine = surveyEngine;
        categoryMap.put(2, CommonUtils.arrayListOf(new ResourceCategory[]{ResourceCategory.RESOURCE_MANAGER}));
    }

    public final boolean isPermitted(ResourceCategory category) {
        List<ResourceCategory> list = categoryMap.get(getEngine().answerState.getType());
        if (list != null) {
            return list.contains(category);
        }
        return false;
    }
}
