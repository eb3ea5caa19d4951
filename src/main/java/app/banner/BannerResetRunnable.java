/*
 * Plays the held banner's layout transition back to its start state and does nothing when no
 * banner is held. BannerService posts it a fixed delay after a banner ends.
 */
package app.banner;

import app.banner2.BannerView;

public final class BannerResetRunnable implements Runnable {
    public final BannerService service;

    public BannerResetRunnable(BannerService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        BannerService service = this.service;
        BannerView banner = (BannerView) service.bannerHolder.getValue(BannerService.$$delegatedProperties[0]);
        if (banner != null) {
            banner.binding.bannerLayout.transitionToStart();
        }
    }
}
