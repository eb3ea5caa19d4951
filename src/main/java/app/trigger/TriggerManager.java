/*
 * Tracks which programs are loaded and drives their scenario scripts. updateProgramState loads or
 * unloads a program: it updates the in-memory loadedPrograms map, stores the flag through
 * DbContext's program store, fetches the program's scenarios and calls the script executor from
 * TriggerContext for each one. broadcastEvent and broadcastEventWithParams walk loadedPrograms and
 * pass each program to notifyProgram, which forwards the event to every scenario. Caught failures
 * go to the ProgramCallback stored under the program's key, or are logged when notifyProgram
 * cannot fetch scenarios.
 */
package app.trigger;

import kotlin.collections.MapsKt;
import android.util.Log;

import app.db.DbContext;
import app.runtimecache.Logger2;

import com.brabelia.mobilesdk.database.externals.Scenario;
import com.brabelia.mobilesdk.trigger.ProgramCallback;
import com.brabelia.mobilesdk.trigger.TriggerInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;


public final class TriggerManager {
  /**
   * This class only puts true and removes the entry on unload, so the presence of a key marks a
   * program as loaded. LinkedHashMap keeps broadcast order equal to load order.
   */
  public Map<ProgramKey, Boolean> loadedPrograms = new LinkedHashMap<>();
  /**
   * Looked up by ProgramKey value. When no callback is stored for a program, its load results and
   * errors are dropped.
   */
  public Map<ProgramKey, ProgramCallback> callbacks = new LinkedHashMap<>();

  // state: 1 loads the program, 2 unloads it, 0 stands for a missing state
  public final void updateProgramState(int state, String serverId, String programKey) {
    // Built before the try so the outer catch can use it to find the callback. A null serverId or
    // programKey is rejected here, outside the try, and that exception reaches the caller.
    ProgramKey dfKey = new ProgramKey(serverId, programKey);

    try {
      switch (state) {
        case 0:
          // State 0 becomes an exception so that it reaches the outer catch and is reported to the
          // callback like any other failure. Values other than 0, 1 and 2 do nothing.
          throw new NullPointerException();
        case 1:
          // The map is updated before any database or script work, so the program counts as loaded
          // for broadcasts even if a later step throws.
          loadedPrograms.put(new ProgramKey(serverId, programKey), true);

          Exception error = null;

          if (DbContext.instance != null) {
            DbContext.instance
                    .getProgramDb()
                    .updateProgram(serverId, programKey, true);
          } else {
            // A missing DbContext stops the whole load here, and the outer catch reports it once
            // to the callback.
            throw new Exception("☠️ DbContext is not configured. Please configure.");
          }

          List<Scenario> scenarios;

          if (DbContext.instance != null) {
            scenarios = DbContext.instance
                    .getScenarioDb()
                    .getScenarios(serverId, programKey);
          } else {
            throw new Exception("☠️ DbContext is not configured. Please configure.");
          }


          // First pass: each scenario's script is loaded and the outcome reported through
          // onScenarioLoad, with null on success and the caught exception on failure. A failing
          // scenario does not stop the rest.
          for (Scenario scenario : scenarios) {
            try {
              if (TriggerContext.instance != null) {
                TriggerContext.instance
                        .getScriptExecutor().loadScript(serverId, programKey, scenario.getScript(), scenario.getScenarioId());
              } else {
                throw new Exception("☠️" + ' ' + "TriggerContext is not configured. Please configure.");
              }
              // Reset after each success so that an earlier scenario's failure is not reported
              // again for this one.
              error = null;
            } catch (Exception e1) {
              error = e1;
            }
            ProgramCallback callback = callbacks.get(dfKey);
            if (callback != null) {
              callback.onScenarioLoad(new TriggerInfo(serverId, programKey), error);
            }

          }

          // The second pass starts only after every load attempt. It fires the start event for
          // every scenario, including those whose load failed, and reports failures through
          // onScenarioError instead.
          for (Scenario scenario : scenarios) {
            try {
              if (TriggerContext.instance != null) {
                TriggerContext.instance
                        .getScriptExecutor()
                        .triggerOnStartEvent(serverId, programKey, scenario.getScenarioId());
              } else {
                throw new Exception("☠️" + ' ' + "TriggerContext is not configured. Please configure.");
              }
            } catch (Exception error1) {
              ProgramCallback callback = callbacks.get(dfKey);
              if (callback != null) {
                callback.onScenarioError(new TriggerInfo(serverId, programKey), error1);
              }
            }
          }
          break;
        case 2:
          // Removed first, so broadcasts skip this program from now on even if the steps below
          // fail.
          loadedPrograms.remove(new ProgramKey(serverId, programKey));
          if (DbContext.instance != null) {
            DbContext.instance
                    .getProgramDb()
                    .updateProgram(serverId, programKey, false);
          } else {
            throw new Exception("☠️ DbContext is not configured. Please configure.");
          }

          List<Scenario> scenarios2;
          if (DbContext.instance != null) {
            scenarios2 = DbContext.instance
                    .getScenarioDb()
                    .getScenarios(serverId, programKey);
          } else {
            throw new Exception("☠️ DbContext is not configured. Please configure.");
          }

          // Each scenario is unloaded on its own; a failure is reported and the loop moves on to
          // the next scenario.
          for (Scenario scenario : scenarios2) {
            try {
              if (TriggerContext.instance != null) {
                TriggerContext.instance
                        .getScriptExecutor()
                        .unloadScript(serverId, programKey, scenario.getScenarioId());
              } else {
                throw new Exception("☠️" + ' ' + "TriggerContext is not configured. Please configure.");
              }
            } catch (Exception error2) {
              ProgramCallback callback = callbacks.get(dfKey);
              if (callback != null) {
                callback.onScenarioError(new TriggerInfo(serverId, programKey), error2);
              }
            }
          }
          break;
        default:
          break;
      }
    } catch (Exception e) {
      // Catches state 0 and any failure in either branch outside the per-scenario loops, and
      // reports it with the program's TriggerInfo.
      ProgramCallback callback = callbacks.get(dfKey);
      if (callback != null) {
        callback.onScenarioError(new TriggerInfo(serverId, programKey), e);
      }
    }
  }


  /**
   * Sends the event to every loaded program with an empty map as eventParams. notifyProgram
   * catches exceptions from fetching scenarios and from the executor, so one program's failure
   * does not end the loop.
   */
  public final void broadcastEvent(String eventName, Map<String, String> params) {
    for (Map.Entry<ProgramKey, Boolean> entry : loadedPrograms.entrySet()) {
      ProgramKey dfKey = entry.getKey();
      notifyProgram(dfKey.serverId, dfKey.programKey, eventName, params, MapsKt.emptyMap());
    }

  }

  /**
   * Same as broadcastEvent, but passes the caller's eventParams unchanged to each program.
   */
  public final void broadcastEventWithParams(String eventName, Map<String, String> params, Map<String, ? extends Object> eventParams) {
    for (Map.Entry<ProgramKey, Boolean> entry : loadedPrograms.entrySet()) {
      ProgramKey dfKey = entry.getKey();
      notifyProgram(dfKey.serverId, dfKey.programKey, eventName, params, eventParams);
    }
  }

  /**
   * Fetches the scenarios from the database on every call and notifies each one. It does not check
   * loadedPrograms, so a direct call also reaches a program that is not loaded.
   */
  public final void notifyProgram(String serverId,
                            String programKey,
                            String eventName,
                            Map<String, String> params,
                            Map<String, ? extends Object> eventParams
  ) {
    Intrinsics.checkNotNullParameter(serverId, "serverId");
    Intrinsics.checkNotNullParameter(programKey, "programKey");
    try {
      List<Scenario> scenarios;
      if (DbContext.instance != null) {
        scenarios = DbContext.instance
                .getScenarioDb()
                .getScenarios(serverId, programKey);
      } else {
        throw new Exception("☠️ DbContext is not configured. Please configure.");
      }

      for (Scenario scenario : scenarios) {
        try {
          if (TriggerContext.instance != null) {
            TriggerContext.instance
                    .getScriptExecutor()
                    .notifyEvent(serverId, programKey, scenario.getScenarioId(), eventName, params, eventParams);
          } else {
            throw new Exception("☠️" + ' ' + "TriggerContext is not configured. Please configure.");
          }
        } catch (Exception error2) {
          // A new ProgramKey finds the stored callback because ProgramKey compares by value.
          ProgramCallback callback = callbacks.get(new ProgramKey(serverId, programKey));
          if (callback != null) {
            callback.onScenarioError(new TriggerInfo(serverId, programKey), error2);
          }
        }
      }
    } catch (Exception exc) {
      // Reached when the scenarios cannot be fetched. The failure is logged only when warnEnabled
      // is set, and no callback is told.
      String message = "Failed to notify event: " + eventName;
      Intrinsics.checkNotNullParameter(message, "message");
      if (Logger2.LogFlags.warnEnabled) {
        Log.e("MobileSDK", "‼️ " + message, exc);
      }
    }
  }

}
