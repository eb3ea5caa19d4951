/*
 * Value type for a backend reply: an int status code, which must be nonzero, and the number of
 * milliseconds to wait before the next request. Equality, hashing and text output all cover both
 * fields.
 */
package app.backend;

import mapping.ActionMapper;

public final class BackendResponse extends BackendResponseBase {
    public final int status;
    public final long nextRequestWaitMillis;

    public BackendResponse(int status, long nextRequestWaitMillis) {
        super();
        // A status of 0 is treated as missing and rejected with a NullPointerException reading
        // "Null status", so every constructed response carries a nonzero status.
        if (status != 0) {
            this.status = status;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
        } else {
            throw new NullPointerException("Null status");
        }
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = true;
        if (object == this) {
            return true;
        } else {
            if (object instanceof BackendResponseBase) {
                BackendResponseBase other = (BackendResponseBase)object;
                // Status goes through ActionMapper.equal, while the wait is compared with plain
                // ==.
                if (!ActionMapper.equal(this.status, other.getStatus()) || this.nextRequestWaitMillis != other.getNextRequestWaitMillis()) {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        // The status hash is mixed with 1000003, and then the long wait is folded into it.
        int hash = (ActionMapper.hash(this.status) ^ 1000003) * 1000003;
        long wait = this.nextRequestWaitMillis;
        // Folds the long into an int by XORing its high and low halves, the same as Long.hashCode.
        // For wait = 4294967296 (1 shifted left by 32), the expression wait ^ wait >>> 32 has low
        // bits 1.
        return (int)((long)hash ^ (wait ^ wait >>> 32));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        StringBuilder target = builder;
        target.append("BackendResponse{status=");
        // The status is printed through SurveyState.nameOf rather than as a raw int.
        target.append(SurveyState.nameOf(this.status));
        target.append(", nextRequestWaitMillis=");
        target.append(this.nextRequestWaitMillis);
        target.append("}");
        String result = builder.toString();
        return result;
    }
}
