/*
 * Callbacks for a banner's motion start and end states and its details button.
 */
package app.banner2;

import app.ui.binding.SettingsBinding;

public interface BannerListener {
    void onBannerStart();
    void onBannerEnd();
    void onDetailsClicked(SettingsBinding details);
}
