// Sample trigger scenario: hands app feedback back to the app and reports the beacon whose range the app entered.
function onStart() {
    console.log("scenario 2 started");
}

function onEvent(type, data, extra) {
    if (type == "__onAppFeedback") {
        sdk.appFeedback(data);
    } else if (type == "__onBeaconEnter") {
        sdk.appFeedback({ beacon: extra.beaconInfo.uuid });
    }
}
