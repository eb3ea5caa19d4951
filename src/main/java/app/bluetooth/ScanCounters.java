/*
 * Plain mutable holder of three int counters and a byte, with no behavior.
 */
package app.bluetooth;

public class ScanCounters {
    public int attempts;
    public int successes;
    public int failures;
    public byte phase;
}
