/*
 * Value holder for a Region key, a numeric id, a host and a title, with equality over all four
 * fields.
 */
package app.trigger2;

import androidx.fragment.app.n_2;

import kotlin.jvm.internal.Intrinsics;

public final class TriggerHost {
  public final Region key;
  
  public final int id;
  
  public final String host;
  
  public final String title;
  
  public TriggerHost(Region key, int id, String host, String title) {
    this.key = key;
    this.id = id;
    this.host = host;
    this.title = title;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof TriggerHost))
      return false; 
    if (this.key != ((TriggerHost)other).key)
      return false; 
    if (this.id != ((TriggerHost)other).id)
      return false; 
    if (!Intrinsics.areEqual(this.host, ((TriggerHost)other).host))
      return false; 
    return Intrinsics.areEqual(this.title, ((TriggerHost)other).title);
  }
  
  @Override
  public int hashCode() {
    // Starts from key and id with the multiply-by-31 step, folds in host through n_2.d, then adds
    // the title hash. key and title must be non-null, or this throws NullPointerException.
    int i = (this.key.hashCode() * 31 + this.id) * 31;
    int k = n_2.d(this.host, i, 31);
    return this.title.hashCode() + k;
  }
  
  @Override
  public String toString() {
    Region region = this.key;
    int i = this.id;
    String host = this.host;
    String title = this.title;
    // Lists the fields in declaration order, e.g. TriggerHost(key=UK, id=1, host=h, title=t).
    return "TriggerHost(key=" + region + ", id=" + i + ", host=" + host + ", title=" + title + ")";
  }
}
