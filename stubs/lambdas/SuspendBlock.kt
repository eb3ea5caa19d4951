package lambdas

// Stand-ins for a suspend block and a cancellation callback (dead coroutine role of PlatformUtils).
interface SuspendBlock
interface Callback
