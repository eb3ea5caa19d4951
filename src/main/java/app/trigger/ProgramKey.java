/*
 * Value type pairing a serverId with a programKey, used as the map key for loaded programs and
 * callbacks in TriggerManager. Two instances are equal when both strings are equal, so a freshly
 * built key finds entries stored under another instance.
 */
package app.trigger;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramKey {
  public final String serverId;
  public final String programKey;

  /**
   * checkNotNullParameter throws on a null argument, so equals and hashCode can rely on both
   * fields being non-null.
   */
  public ProgramKey(String serverId, String programKey) {
    Intrinsics.checkNotNullParameter(serverId, "serverId");
    Intrinsics.checkNotNullParameter(programKey, "programKey");

    this.serverId = serverId;
    this.programKey = programKey;
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    }

    if(!(other instanceof ProgramKey)) {
      return false;
    }

    ProgramKey that = (ProgramKey) other;

    if(!Intrinsics.areEqual(this.serverId, that.serverId)) {
      return false;
    }

    if(!Intrinsics.areEqual(this.programKey, that.programKey)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = serverId.hashCode();
    // Combines the same two fields that equals compares, so equal keys always produce equal hash
    // codes.
    result = 31 * result + programKey.hashCode();
    return result;
  }

  @Override
  public String toString() {
    StringBuilder s = new StringBuilder();
    s.append("DfKey(serverId=").append(serverId).append(", programKey=").append(programKey).append(')');
    return s.toString();
  }
}
