/*
 * Schedules exact wake-up alarms for work items, pairing each work spec id with an integer system
 * id that serves as the PendingIntent request code. setAlarm reuses the id in an existing
 * AlarmRecord or reserves a new one from the next_alarm_manager_id counter. cancelAlarm and
 * scheduleExactAlarm build the same intent and request code, so both address the same alarm.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.a_2;

import impl.WorkContext;
import logging.Log2;
import records.AlarmRecord;
import records.AlarmRecordDao;
import records.PreferenceDao;
import records.PreferenceDaoImpl;
import records.PreferenceEntry;
import utils.AlarmLock;

public class AlarmScheduler {

    public static final String TAG = Log2.createTag("Alarms");

    /**
     * An existing record keeps its id, so the cancel and schedule below replace its alarm with one
     * at the new time.
     */
    public static void setAlarm(Context context, WorkContext workContext, String workSpecId, long
        triggerAtMillis) {
        WorkDatabase workDatabase = workContext.workDatabase;
        AlarmRecordDao alarmRecordDao = (AlarmRecordDao) workDatabase.t();
        final AlarmRecord alarmRecord = alarmRecordDao.getRecord(workSpecId);
        if (alarmRecord != null) {
            cancelAlarm(context, workSpecId, alarmRecord.systemId);
            scheduleExactAlarm(context, workSpecId, alarmRecord.systemId, triggerAtMillis);
        } else {
            int alarmId;
            // Reserve the next alarm id and store its successor inside a transaction.
            synchronized (AlarmLock.class) {
                // The class-wide AlarmLock monitor stops two threads in this process from reading
                // the same counter value and handing out one id twice.
                workDatabase.a();
                workDatabase.j();
                try {
                    Long lastId = ((PreferenceDaoImpl) workDatabase.s()).getLongValue("next_alarm_manager_id");
                    if (lastId != null) {
                        alarmId = lastId.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // The counter wraps instead of overflowing: stored 41 gives id 41 and stores
                    // 42, no stored value gives 0 and stores 1, and Integer.MAX_VALUE gives that
                    // id and stores 0.
                    int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : 0;
                    PreferenceDao preferenceDao = workDatabase.s();
                    PreferenceEntry entry = new PreferenceEntry("next_alarm_manager_id", nextId);
                    ((PreferenceDaoImpl) preferenceDao).insertPreference(entry);
                    workDatabase.p();
                } finally {
                    workDatabase.k();
                }
            }
            final AlarmRecord alarmRecordCreated = new AlarmRecord(workSpecId, alarmId);
            alarmRecordDao.insertRecord(alarmRecordCreated);
            scheduleExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
        }
    }

    public static void cancelAlarm(Context context, String workSpecId,
        int alarmId) {
        AlarmManager alarmManager =
            (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = a_2.c(context, workSpecId);
        // FLAG_NO_CREATE yields null when no matching PendingIntent exists, so cancel runs only
        // for an alarm set earlier with this id and intent.
        PendingIntent pendingIntent = PendingIntent.getService(
            context, alarmId, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent
                .FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            Log2.get().log(TAG,
                String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                    workSpecId,
                    alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void scheduleExactAlarm(Context context, String workSpecId,
        int alarmId, long triggerAtMillis) {
        AlarmManager alarmManager =
            (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE);
        Intent intent = a_2.c(context, workSpecId);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent, so setExact moves that alarm rather
        // than adding a second one; without an alarm service nothing is scheduled.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent
            .FLAG_IMMUTABLE);

        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }
}
