/*
 * Region constants; the constructor drops its index, leaving only ordinals.
 */
package app.trigger2;

public enum Region {
	US(0),
	UK(1),
	AUSTRALIA(2),
	CANADA(3),
	GERMANY(4),
	NORDIC(5),
	INSIGHTS(6),
	HX_PLATFORM(7);

	Region(int index) {
	}
}
