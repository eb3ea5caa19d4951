/*
 * View model holding fixed demo settings (region, SDK key, app name, three feature flags and a
 * two-entry user profile) and a list of program cards built on construction. Each ScriptEvent
 * returned by the entry repository, in the order CreatedSortQuery yields, becomes a card. The
 * card's label is CompanyRepository.labelFor applied to that event's server id.
 */
package app.ui.model;

import androidx.lifecycle.ViewModel;

import collections.MapBuilder;

import app.event.ScriptEvent;

import kotlin.Pair;

import repository.CompanyRepository;

import app.store.CreatedSortQuery;
import app.store.EntryRepository;

import app.trigger2.Region;

import java.util.Arrays;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SdkDemoViewModel extends ViewModel {
   public final Region region;
   public final String sdkKey;
   public final String appName;
   public final List<String> featureFlags;
   public final Map<String, String> demoProfile;
   public final List<ProgramCardModel> programCards;

   public SdkDemoViewModel() {
      this.region = Region.US;
      this.sdkKey = "YOUR_SDK_KEY";
      this.appName = "SDK Demo";
      // Arrays.asList returns a fixed-size list: set works, but add and remove throw
      // UnsupportedOperationException.
      this.featureFlags = Arrays.asList(new String[]{"feedbackButton", "appRating", "vipOnly"});
      this.demoProfile = MapBuilder.of(new Pair<>("usertype", "VIP"), new Pair<>("username", "John"));
      this.programCards = new ArrayList<>();
      this.loadProgramCards();
   }

   /**
    * Clearing first makes a reload replace the cards, and a single repository instance serves
    * every label lookup in one pass.
    */
   public final void loadProgramCards() {
      CompanyRepository companyRepository = new CompanyRepository();
      this.programCards.clear();

      for(ScriptEvent program : (ArrayList<ScriptEvent>)new EntryRepository().query(ScriptEvent.class, CreatedSortQuery.INSTANCE)) {
         this.programCards.add(new ProgramCardModel(program, companyRepository.labelFor(program.serverId)));
      }

   }
}
