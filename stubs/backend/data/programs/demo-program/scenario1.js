// Sample trigger scenario: after the third "purchase" event (counted in the program pref "purchases") it offers the
// demo survey while it has fewer than 100 completes today and the contact-frequency check lets the contact through.
function onStart() {
    console.log("scenario 1 started on " + sdk.getDeviceInfo().platform);
}

function onEvent(type, data, extra) {
    if (type != "purchase") return;
    var seen = sdk.getInt("purchases", 0) + 1;
    sdk.set("purchases", seen);
    var counters = sdk.getCounters("SURVEY1");
    console.log("SURVEY1 completes today: " + counters.completesCurrentDay + ", in total: " + counters.completesTotal);
    if (seen >= 3 && counters.completesCurrentDay < 100) {
        sdk.checkCfrWrapper(type, "SURVEY1", data.contactId || "demo-contact", data);
    }
}

function onCfr(eventId, surveyId, status, error, data) {
    console.log("cfr " + surveyId + ": " + status);
    if (status == "ok") {
        sdk.set("purchases", 0);
        sdk.startSurvey(surveyId, data);
    }
}
