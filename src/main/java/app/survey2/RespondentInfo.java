package app.survey2;

/**
 * Holds a respondent's guid and sid. Both are final once constructed.
 */
public final class RespondentInfo {

  public final String guid;
  public final String sid;

  // The survey id is accepted but not stored.
  public RespondentInfo(String surveyId, String guid, String sid) {
    this.guid = guid;
    this.sid = sid;
  }

}
