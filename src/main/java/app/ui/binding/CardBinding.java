/*
 * Holds the container, icon, title and subtitle views of a card exactly as passed, with no checks,
 * so null arguments stay null.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardBinding {
  public final ConstraintLayout container;
  public final ImageView icon;
  public final TextView title;
  public final TextView subtitle;

  public CardBinding(ConstraintLayout container, ImageView icon, TextView title, TextView subtitle) {
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }
}
