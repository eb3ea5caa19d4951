/*
 * View model that fills a list of company cards from the repository's servers as soon as it is
 * constructed. For each server it scans the trigger service's registered trigger hosts. It uses
 * the title of the last host whose value matches the server's host name, or the host name itself
 * when none matches.
 */
package app.ui.model;

import androidx.lifecycle.ViewModel;

import collections.CollectionUtils;

import com.brabelia.mobilesdk.database.externals.Server;

import extensions.AppExtensions;

import repository.CompanyRepository;

import app.errors.ServiceLocator2;

import app.trigger2.TriggerHost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CompanyViewModel extends ViewModel {
   public final List<CompanyCardModel> companies = new ArrayList<>();

   public CompanyViewModel() {
      this.loadCompanies();
   }

   /**
    * Clearing first means repeated calls rebuild the list rather than append to it, and the cards
    * follow the repository's server order.
    */
   public final void loadCompanies() {
      CompanyRepository repository = new CompanyRepository();
      this.companies.clear();

      for(Server server : repository.getServers()) {
         List<CompanyCardModel> companies = this.companies;
         String hostName = server.getHost();
         // A new iterator is created for each server, so the whole trigger collection is rescanned
         // once per server.
         Iterator iterator = CollectionUtils.toIterable(AppExtensions.getTriggerService(ServiceLocator2.instance).triggerHosts.values()).iterator();
         // This is the label used when no trigger matches; for example, host "h1" with no matching
         // trigger keeps "h1".
         String title = hostName;

         // the last trigger host matching the server's host supplies the label
         while(iterator.hasNext()) {
            TriggerHost trigger = (TriggerHost)iterator.next();
            if(Objects.equals(trigger.host, hostName)) {
               title = trigger.title;
            }
         }

         companies.add(new CompanyCardModel(server, title));
      }

   }
}
