// Stand-in for Play-services Tasks' TaskCompletionSource (not on the class path): its task a.
package a8;

public abstract class j_2 { public Task a; public abstract static class Task { public abstract void o(Object result); public abstract void n(Exception e); } }
