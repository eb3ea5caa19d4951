/*
 * Sends a TriggerSDK event when a program card is clicked. The event uses the event name fixed at
 * construction, plus the card program's server id, program key and custom data map.
 */
package app.fragments;

import android.view.View;

import com.brabelia.mobilesdk.TriggerSDK;

import java.util.Map;

import app.ui.model.ProgramCardModel;

public final class CardClickListener implements View.OnClickListener {
    public final ProgramFragment.ViewHolder fragment;
    public final ProgramCardModel cardModel;
    public final String eventName;

    public CardClickListener(ProgramFragment.ViewHolder fragment, ProgramCardModel cardModel, String eventName) {
        this.fragment = fragment;
        this.cardModel = cardModel;
        this.eventName = eventName;
    }

    @Override
    public final void onClick(View view) {
        final ProgramFragment.ViewHolder holder = fragment;
        final ProgramCardModel model = cardModel;
        final String event = eventName;
        var ownerFragment = holder.getFragment();
        // When the holder returns no fragment, the click is dropped and no event is sent; the
        // event itself takes nothing from the fragment.
        if (ownerFragment != null) {
            ownerFragment.getViewModel();
            String serverId = model.program.getServerId();
            String programKey = model.program.getProgramKey();
            Map<String, String> customData = model.program.getData().getData();
            TriggerSDK.INSTANCE.notifyEvent(serverId, programKey, event, customData);
        }
    }
}
