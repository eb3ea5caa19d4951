package app.storage;

import com.brabelia.mobilesdk.database.externals.SurveyLanguage;

import java.util.ArrayList;

/**
 * Carries ArrayList<SurveyLanguage> as its type argument; toSurvey reads the element Type from it
 * for JSON decoding.
 */
public final class SurveyLanguageListType extends com.google.gson.reflect.TypeToken<ArrayList<SurveyLanguage>> {
}
