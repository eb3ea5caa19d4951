// Stand-in for datatransport's BackendResponse.Status names (not served; the status is an unboxed enum value 1..4).
package app.backend;

final class SurveyState {
    private SurveyState() {}

    static String nameOf(int status) {
        switch (status) {
            case 1: return "OK";
            case 2: return "TRANSIENT_ERROR";
            case 3: return "FATAL_ERROR";
            case 4: return "INVALID_PAYLOAD";
            default: return "null";
        }
    }
}
