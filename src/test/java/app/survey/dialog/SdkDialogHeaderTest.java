/*
 * Checks that SdkDialogHeader's onFling does not call its listener for an upward fling or for one
 * with no first event.
 */
package app.survey.dialog;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import nc.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkDialogHeaderTest {

    /** A downward fling closes the survey (SurveyDialogTest); an upward or incomplete one does not. */
    @Test
    public void anUpwardOrIncompleteFlingOnTheHeaderDoesNotAskToClose() {
        AppContextHolder.applicationContext = RuntimeEnvironment.getApplication();
        SdkDialogHeader header = new SdkDialogHeader(RuntimeEnvironment.getApplication());
        int[] swipes = new int[1];
        // The listener only counts calls; swipes is an array so the lambda can change it.
        header.setListener(() -> swipes[0]++);
        long t = SystemClock.uptimeMillis();
        MotionEvent top = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0);
        MotionEvent bottom = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 300, 0);

        // Passing bottom then top, with negative velocity, makes the fling move upward.
        header.onFling(bottom, top, 0, -3000);
        // A null first event, even with a downward velocity of 3000, must not reach the listener.
        header.onFling(null, bottom, 0, 3000);
        assertEquals(0, swipes[0]);
    }
}
