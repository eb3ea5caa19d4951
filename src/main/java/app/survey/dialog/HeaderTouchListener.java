/*
 * Forwards every touch on the header view to the header's gesture detector and reports the
 * detector's result as whether the touch was consumed.
 */
package app.survey.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class HeaderTouchListener implements View.OnTouchListener
{
    public final SdkDialogHeader header;

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        return header.gestureDetector.onTouchEvent(event);
    }

    public HeaderTouchListener(SdkDialogHeader header)
    {
        super();
        this.header = header;
    }
}
