/*
 * Drives a fixed list of task runners through app start, foreground, background and a
 * once-a-minute tick. The constructor runs a cleanup sequence, calls onAppStart on every task,
 * starts the periodic tick and only then registers for activity callbacks. Started and stopped
 * callbacks keep a count of started activities: a move up from zero calls onAppMoveForeground and
 * restarts the tick, and a return to zero cancels the tick before calling onAppMoveBackground.
 * Every task call is wrapped, so a failing task is logged and the rest still run.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.brabelia.mobilesdk.core.scheduler.TaskRunner;

import nc.AppContextHolder;

import app.runtimecache.Logger2;

import app.survey.dialog.SurveyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks, Runnable {

    /**
     * Runners are called in list order for every event; the constructor adds CoreTaskRunner as the
     * one entry.
     */
    public final List<TaskRunner> tasks = new ArrayList<>();
    /**
     * A single worker thread, so ticks execute one after another and run never overlaps itself.
     */
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    /**
     * Handle of the current periodic tick, or null after the app went to background; it is read
     * and replaced only inside synchronized(this).
     */
    public ScheduledFuture<?> scheduledTask;

    static public AppLifecycleObserver instance;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means no activity
     * is started.
     */
    public int activityCount = 0;

    public AppLifecycleObserver(Application app) {
        // Cancelled ticks leave the queue at once, and shutting the executor down drops both
        // pending delayed and periodic work.
        executor.setRemoveOnCancelPolicy(true);
        executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        executor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);

        tasks.add(new CoreTaskRunner());

        if (Logger2.LogFlags.debugEnabled) {
            Log.d("MobileSDK", "\uD83D\uDD37\uFE0F onAppStart started");
        }
        // The three cleanup steps share one try, so a failure in any step skips the later steps
        // and is only logged.
        try {
            AppContextHolder holder = new AppContextHolder();
            holder.prepareCleanup();
            holder.performCleanup();
            holder.finishCleanup();
        } catch (Exception e) {
            if (Logger2.LogFlags.errorEnabled) {
                Log.e("MobileSDK", "\u203c\ufe0f Cleanup onAppStart failed", e);
            }
        }
        for (TaskRunner task : tasks) {
            try {
                task.onAppStart();
            } catch (Exception e) {
                String message = "Task[" + task.getClass().getName() + "] onAppStart failed";
                if (Logger2.LogFlags.errorEnabled) {
                    Log.e("MobileSDK", "\u203c\ufe0f " + message, e);
                }
            }
        }
        // The tick starts before callbacks are registered; when the first activity later starts,
        // the foreground path cancels and reschedules it, so run fires again at once.
        restartPeriodicTask();

        // Registered last, so no foreground or background event can reach a task before its
        // onAppStart call.
        app.registerActivityLifecycleCallbacks(this);
    }

    // Activity lifecycle
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The check comes before the increment, so only the first started activity counts as a
        // foreground move; with one activity already started, a second start skips this block.
        if (activityCount == 0) {
            if (Logger2.LogFlags.debugEnabled) {
                Log.d("MobileSDK", "\uD83D\uDD37\uFE0F onForeground started");
            }
            for (TaskRunner task : tasks) {
                try {
                    task.onAppMoveForeground();
                } catch (Exception e) {
                    String message = "Task[" + task.getClass().getName() + "] onForeground failed";
                    if (Logger2.LogFlags.errorEnabled) {
                        Log.e("MobileSDK", "\u203c\ufe0f " + message, e);
                    }
                }
            }
            restartPeriodicTask();
        }
        activityCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Decrement first so the last stopped activity brings the count to zero; two started and
        // one stopped leaves 1 and nothing else happens.
        activityCount--;
        if (activityCount == 0) {
            if (Logger2.LogFlags.debugEnabled) {
                Log.d("MobileSDK", "\uD83D\uDD37\uFE0F onBackground started");
            }
            // cancel(false) lets a tick already running finish; clearing the handle records that
            // no tick is scheduled until the next foreground.
            synchronized (this) {
                if (scheduledTask != null) {
                    scheduledTask.cancel(false);
                }
                scheduledTask = null;
            }
            for (TaskRunner task : tasks) {
                try {
                    task.onAppMoveBackground();
                } catch (Exception e) {
                    String message = "Task[" + task.getClass().getName() + "] onBackground failed";
                    if (Logger2.LogFlags.errorEnabled) {
                        Log.e("MobileSDK", "\u203c\ufe0f " + message, e);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Cancels any existing tick and schedules a new one that runs immediately and then every
     * minute; two calls in a row still leave one scheduled tick.
     */
    public final void restartPeriodicTask() {
        synchronized (this) {
            if (scheduledTask != null) {
                scheduledTask.cancel(false);
            }
            scheduledTask = null;
            scheduledTask = executor.scheduleAtFixedRate(this, 0, 1, TimeUnit.MINUTES);
        }
    }

    /**
     * Executed on the executor thread, not the thread that delivers activity callbacks, calling
     * onRun on every task in list order.
     */
    @Override
    public void run() {
        if (Logger2.LogFlags.debugEnabled) {
            SurveyUtils.logDebug("\uD83D\uDD37\uFE0F", ' ', "run started", "MobileSDK");
        }
        for (TaskRunner task : tasks) {
            try {
                task.onRun();
            } catch (Exception e) {
                String message = "Task[" + task.getClass().getName() + "] onRun failed";
                if (Logger2.LogFlags.errorEnabled) {
                    Log.e("MobileSDK", "\u203c\ufe0f " + message, e);
                }
            }
        }
    }
}
