// Sample trigger scenario: hands app feedback back to the app, reports the beacon whose range the app entered and
// opens the demo survey as a web survey on the "webSurvey" event.
function onStart() {
    console.log("scenario 2 started");
}

function onEvent(type, data, extra) {
    if (type == "__onAppFeedback") {
        sdk.appFeedback(data);
    } else if (type == "__onBeaconEnter") {
        sdk.appFeedback({ beacon: extra.beaconInfo.uuid });
    } else if (type == "webSurvey") {
        sdk.startWebSurvey("SURVEY1", data);
    }
}
