/*
 * Refreshes a ProgramFragment's program cards by running syncProgramsCoroutine on the IO
 * dispatcher, then stops the swipe-refresh indicator.
 */
package app.fragments

import app.ui.model.syncProgramsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProgramFragment.loadProgramFragment() {
    val model = viewModel
    val programCards = viewModel.programCards
    withContext(Dispatchers.IO) {
        model.syncProgramsCoroutine(programCards)
    }.also {
        binding.swipeView.isRefreshing = false
    }
}
