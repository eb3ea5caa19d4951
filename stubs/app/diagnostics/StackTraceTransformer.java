// Stand-in for the crash reporter's stack-trace trimming strategy (crash reporting is not rebuilt here).
package app.diagnostics;

public interface StackTraceTransformer {
    StackTraceElement[] transform(StackTraceElement[] stackTrace);
}
