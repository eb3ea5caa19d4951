/*
 * View model that, on construction, first runs a transaction deleting expired errors and then
 * loads event logs for the log view chosen in debug settings. The stored choice is read as a
 * number and matched against the codes of all action types. The first type whose code matches
 * becomes the category for a sorted query. If none matches, the preference is reset to 0 and
 * category 1 is queried instead.
 */
package app.ui.model;

import androidx.lifecycle.ViewModel;

import mapping.ActionMapper;

import app.debug.DebugSettings;

import data.EntityRepository;

import app.event.EventLog;

import app.prefs.IntPreference;
import app.prefs.PreferenceStore;

import curve.PreferenceSnapshot;

import app.store.CategorySortQuery;
import app.store.DeleteExpiredErrorsTransaction;
import app.store.CoreRealmProvider;

import layer.ActionTypes;

import java.util.ArrayList;
import java.util.List;

public final class ProgramViewModel extends ViewModel {
   public final List<EventLog> programs = new ArrayList<>();

   public ProgramViewModel() {
      CoreRealmProvider realmProvider = new CoreRealmProvider();
      // The transaction receives the same provider it is executed on, and it completes its call
      // before loadPrograms runs.
      realmProvider.execute(new DeleteExpiredErrorsTransaction(realmProvider));
      this.loadPrograms();
   }

   /**
    * Returns the selected log view as an int. A preference with no value is first set to 0, then
    * the raw string is read from the snapshot's store under the preference key, defaulting to "0".
    * parseInt throws NumberFormatException if the stored text is not a number.
    */
   public final int readStoredNumber() {
      IntPreference preference = DebugSettings.selectedLogView;
      if(!preference.hasValue()) {
         preference.setValue(0);
      }

      PreferenceSnapshot snapshot = (PreferenceSnapshot)preference.owner;
      String key = (String)preference.key;
      return Integer.parseInt(snapshot.store.getString(key, String.valueOf(0)));
   }

   public final void loadPrograms() {
      int selectedId = this.readStoredNumber();
      int[] types = ActionTypes.getAll();
      int length = types.length;
      int index = 0;
      int matchedType;

      // first action type whose code equals the stored number, 0 when none does
      while(true) {
         if(index >= length) {
            matchedType = 0;
            break;
         }

         matchedType = types[index];
         // For example, a stored 2 selects the first type in the array whose mapped code is 2, and
         // later types with the same code are ignored.
         if(ActionMapper.toCode(matchedType) == selectedId) {
            break;
         }

         ++index;
      }

      // The list is cleared before either branch, so each call replaces the previous results
      // instead of adding to them.
      this.programs.clear();
      if(matchedType != 0) {
         List<EventLog> programs = this.programs;
         EntityRepository repository = new CoreRealmProvider();
         CategorySortQuery query = new CategorySortQuery(matchedType);
         programs.addAll(repository.query(EventLog.class, query));
      } else {
         // When no type matched, the stored choice is written back as 0 and category 1 is loaded
         // in its place.
         DebugSettings.selectedLogView.setValue(0);
         List<EventLog> programs = this.programs;
         EntityRepository repository = new CoreRealmProvider();
         CategorySortQuery query = new CategorySortQuery(1);
         programs.addAll(repository.query(EventLog.class, query));
      }

   }
}
