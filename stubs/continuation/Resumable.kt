package continuation

import kotlin.coroutines.CoroutineContext

// Stand-in for a coroutine continuation taking a boxed result (dead coroutine role of PlatformUtils).
interface Resumable { val context: CoroutineContext; fun resumeWith(result: Any?) }
