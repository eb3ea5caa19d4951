/*
 * Immutable survey record read from SurveyDb: its ids, name, description, company, package
 * version, deleted flag and languages. The languages list is stored and returned as the same
 * reference. getDefaultLanguage scans that list for the entry whose isDefault flag is set and
 * turns every failure into SdkException.
 */
package com.brabelia.mobilesdk.database.externals;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.error.SdkException;

public final class Survey {

    private final String serverId;
    private final String surveyId;
    private final String name;
    private final String description;
    private final int companyId;
    private final int packageVersion;
    private final List<SurveyLanguage> languages;
    private final boolean deleted;

    public Survey(String serverId, String surveyId, String name, String description, int companyId, int packageVersion, List<SurveyLanguage> languages, boolean deleted) {
        this.serverId = serverId;
        this.surveyId = surveyId;
        this.name = name;
        this.description = description;
        this.companyId = companyId;
        this.packageVersion = packageVersion;
        this.languages = languages;
        this.deleted = deleted;
    }

    public int getCompanyId() {
        return this.companyId;
    }

    // Returns the first language flagged as default; any failure is reported as SdkException.
    public final SurveyLanguage getDefaultLanguage() throws SdkException {
        try {
            // Scans in list order. For languages en, fr (default) and de (default), the loop
            // returns fr and never reaches de.
            Iterator<SurveyLanguage> it = this.languages.iterator();
            while (it.hasNext()) {
                SurveyLanguage next = it.next();
                if (next.isDefault()) {
                    return next;
                }
            }
            // Reached only when no element is flagged. It is thrown inside the try, so the catch
            // below converts it.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        } catch (Exception e) {
            // Also catches a NullPointerException from a null list or a null element. The caught
            // exception is not attached, so every case carries this same message.
            throw new SdkException("Can't find default language");
        }
    }

    public boolean getDeleted$mobilesdk_release() {
        return this.deleted;
    }

    public String getDescription() {
        return this.description;
    }

    public List<SurveyLanguage> getLanguages() {
        return this.languages;
    }

    public String getName() {
        return this.name;
    }

    public int getPackageVersion() {
        return this.packageVersion;
    }

    public String getServerId() {
        return this.serverId;
    }

    public String getSurveyId() {
        return this.surveyId;
    }
}
