/*
 * Respondent statuses, each holding the lowercase string that processState matches against the
 * stored status.
 */
package app.ops;

public enum RespondentStatus {
    INCOMPLETE("incomplete"),
    COMPLETE("complete"),
    SCREENED("screened"),
    QUOTA_FULL("quotafull"),
    ERROR("error");

    public final String value;

    RespondentStatus(String str) {
        this.value = str;
    }
}
