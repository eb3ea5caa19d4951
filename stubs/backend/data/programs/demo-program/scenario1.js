// Sample trigger scenario: offers the demo survey on the third app event, unless the contact was surveyed lately.
var events = 0;

function onStart() {
    events = 0;
}

function onEvent(type, data) {
    events++;
    if (events == 3) {
        sdk.checkCfrWrapper(type, "demo-survey", "demo-contact", data);
    }
}

function onCfr(surveyId, status) {
    if (status == "ok") {
        sdk.startSurvey(surveyId, null);
    }
}
