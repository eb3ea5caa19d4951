// Stand-in name: kotlinx.coroutines.CoroutineDispatcher (obfuscated name used by the decompiled code).
package nc

typealias v_2 = kotlinx.coroutines.CoroutineDispatcher
