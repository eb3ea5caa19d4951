package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import platform.log.PlatformLog
import app.messaging.ServiceHub

/**
 * Fragment that obtains its [ViewModel] from its own store and logs its lifecycle.
 *
 * Subclasses implement:
 *  - [getViewModelClass] — the concrete VM class to obtain
 *  - [registerObservers] — called in [onResume] with [observers], which are cleared in [onPause]
 *
 * @param VM The concrete ViewModel type.
 */
abstract class BaseViewModelFragment<VM : ViewModel> : Fragment() {

    lateinit var viewModel: VM
    val observers = ServiceHub(1)
    var hasResumed = false
    /**
     * viewModel is assigned only here, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        PlatformLog.d("[Lifecycle] onActivityCreated: ${this::class.java.name}")
        // Scoped to this fragment's own store, so the ViewModel is not shared with the activity or
        // sibling fragments.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
    }

    /**
     * The concrete ViewModel class obtained in [onActivityCreated].
     */
    abstract fun getViewModelClass(): Class<VM>

    open fun registerObservers(observerSet: ServiceHub) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlatformLog.d("[Lifecycle] onCreate: ${this::class.java.name}")
    }

    override fun onDestroyView() {
        PlatformLog.d("[Lifecycle] onDestroyView: ${this::class.java.name}")
        super.onDestroyView()
    }

    override fun onPause() {
        // Cleared before super.onPause. Registration repeats on every resume, so without this,
        // subscriptions would pile up.
        observers.unsubscribeAll()
        PlatformLog.d("[Lifecycle] onPause: ${this::class.java.name}")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        PlatformLog.d("[Lifecycle] onResume: ${this::class.java.name}")
        // Runs on every resume, not just the first, because onPause drops all subscriptions.
        registerObservers(observers)
        // Set at the first resume and never reset.
        if (!hasResumed) {
            hasResumed = true
        }
    }
}
