// Stand-in name: androidx.work.impl.Scheduler (obfuscated name used by the decompiled code).
package app.work;

public interface c_2 extends androidx.work.impl.Scheduler {
}
