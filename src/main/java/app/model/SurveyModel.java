/*
 * Describes one survey as known to a given server: ids, name, description, a company number, a
 * languages string, a package version and a deleted flag. Of the two constructors, the shorter one
 * fills deleted with false. The server and survey ids are fixed while the other fields can be
 * changed, and equals and hashCode use all eight fields, so any change alters both.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyModel {

    private String serverId;

    private String surveyId;

    private String name;

    private String description;

    private int companyId;

    private String languages;

    private int packageVersion;

    private boolean deleted;

    public SurveyModel(
            String serverId,
            String surveyId,
            String name,
            String description,
            int companyId,
            String languages,
            int packageVersion,
            boolean deleted) {
        // Only the strings are null-checked; companyId and packageVersion accept any int,
        // including zero and negative values.
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(languages, "languages");

        this.serverId = serverId;
        this.surveyId = surveyId;
        this.name = name;
        this.description = description;
        this.companyId = companyId;
        this.languages = languages;
        this.packageVersion = packageVersion;
        this.deleted = deleted;
    }

    /**
     * Takes packageVersion before languages, the reverse of the full constructor, and always
     * starts the survey as not deleted; e.g. (s, id, n, d, 3, 2, "en") yields companyId 3,
     * packageVersion 2, languages "en" and deleted false.
     */
    public SurveyModel(
            String serverId,
            String surveyId,
            String name,
            String description,
            int companyId,
            int packageVersion,
            String languages) {
        this(serverId, surveyId, name, description, companyId, languages, packageVersion, false);
    }

    public final int getCompanyId() {
        return companyId;
    }

    public final boolean isDeleted() {
        return deleted;
    }

    public final String getDescription() {
        return description;
    }

    public final String getLanguages() {
        return languages;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SurveyModel)) return false;

        SurveyModel survey = (SurveyModel) o;
        if (!Intrinsics.areEqual(serverId, survey.serverId)) return false;
        if (!Intrinsics.areEqual(surveyId, survey.surveyId)) return false;
        if (!Intrinsics.areEqual(name, survey.name)) return false;
        if (!Intrinsics.areEqual(description, survey.description)) return false;
        if (companyId != survey.companyId) return false;
        if (!Intrinsics.areEqual(languages, survey.languages)) return false;
        if (packageVersion != survey.packageVersion) return false;
        // The deleted flag is part of equality, so the same survey marked deleted is not equal to
        // an unmarked copy with otherwise identical fields.
        if (deleted != survey.deleted) return false;

        return true;
    }

    public final int getPackageVersion() {
        return packageVersion;
    }

    public final String getServerId() {
        return serverId;
    }

    public final String getSurveyId() {
        return surveyId;
    }

    @Override
    public int hashCode() {
        int result = serverId.hashCode();
        result = 31 * result + surveyId.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + description.hashCode();
        // Int fields are added as they are and the flag as 1 or 0, with the running result
        // multiplied by 31 at each step; e.g. a running value of 10 followed by companyId 4
        // becomes 314.
        result = 31 * result + companyId;
        result = 31 * result + languages.hashCode();
        result = 31 * result + packageVersion;
        result = 31 * result + (deleted ? 1 : 0);
        return result;
    }

    public final void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * setDescription and setName reject null before storing, which keeps the non-null rule that
     * the constructor sets up for those fields.
     */
    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setLanguages(String languages) {
        this.languages = languages;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPackageVersion(int packageVersion) {
        this.packageVersion = packageVersion;
    }

    @Override
    public String toString() {
        return "RoomSurveyModel(serverId=" + serverId + ", surveyId=" + surveyId + ", name=" + name + ", description=" + description + ", companyId=" + companyId + ", languages=" + languages + ", packageVersion=" + packageVersion + ", deleted=" + deleted + ")";
    }
}
