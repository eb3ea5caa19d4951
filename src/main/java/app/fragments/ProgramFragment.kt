/*
 * Shows the view model's program cards as a scrolling list. Each card shows the program's key,
 * label, company, attempt count, relative update time and custom-data state, plus one button per
 * event. The fragment builds its bindings by hand in onCreateView and wires the title bar,
 * placeholder, list and pull-to-refresh in onActivityCreated. refreshContent then reloads the
 * cards and shows or hides the placeholder. ProgramAdapter passes the fragment to each ViewHolder
 * it creates, and holders turn button clicks into dialogs or coroutines launched in the fragment's
 * lifecycle scope.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import nc.AppContextHolder.applicationContext
import app.dialogs.AddProgramDialog
import app.dialogs.CustomDataDialog
import app.format.RelativeTimeFormatter
import delegates.ListenerProperty
import app.messaging.ServiceHub
import app.messaging2.MessageEvent
import app.platform.PlatformUtils
import app.errors.ServiceLocator2
import app.store.DeleteEntryTransaction
import app.store.EntryRepository
import app.ui.BaseViewModelFragment
import app.ui.binding.FragmentProgramBinding
import app.ui.binding.ViewProgramEntryBinding
import app.ui.model.downloadDemoCoroutine
import app.ui.model.ProgramCardModel
import app.ui.model.SdkDemoViewModel
import app.ui.model.syncProgramCoroutine
import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.testsdkapp.R
import com.brabelia.testsdkapp.fragments.views.OnboardingPlaceholderView
import com.brabelia.testsdkapp.fragments.views.TitleBar
import com.fenlanor.platform.ui.button.ImageButton
import com.google.android.material.button.MaterialButton
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Looks up a required child of a layout root, failing the way generated view bindings do.
 */
private fun <T : View> requireChildView(root: View, id: Int): T =
    ViewBindings.findChildViewById<T>(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

/**
 * Fragment that lists the installed programs.
 */
class ProgramFragment: BaseViewModelFragment<SdkDemoViewModel>(),
    TitleBar.ActionListener, OnboardingPlaceholderView.ActionListener
{
    // Set only between onCreateView and onDestroyView; reading binding outside that window, for
    // example from a late refreshContent call, throws from the !! operator.
    private var _binding: FragmentProgramBinding? = null
    internal val binding get() = _binding!!

    // Reads cards by position from the list it was built with, so refreshContent relies on
    // notifyDataSetChanged to make it read that list again.
    class ProgramAdapter(private val models: List<ProgramCardModel>) : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int { return models.count() }

        /**
         * Copied into a holder only when that holder is created, so assigning a new value later
         * does not reach holders that already exist.
         */
        var fragment by ListenerProperty<ProgramFragment?>(null)

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            val view = layoutInflater.inflate(R.layout.view_program_entry, viewGroup, false)
            // A missing child id throws NullPointerException naming the resource, and a layout
            // root that is not a FrameLayout fails the cast.
            val binding = ViewProgramEntryBinding(
                view as FrameLayout,
                requireChildView(view, R.id.btnCustomData),
                requireChildView(view, R.id.btnDelete),
                requireChildView(view, R.id.btnEdit),
                requireChildView(view, R.id.btnSync),
                requireChildView(view, R.id.divider),
                requireChildView(view, R.id.eventTitleContainer),
                requireChildView(view, R.id.layEvents),
                requireChildView(view, R.id.lblCompanyLabel),
                requireChildView(view, R.id.lblCustomDataIndicator),
                requireChildView(view, R.id.lblEventTitle),
                requireChildView(view, R.id.lblProgramKey),
                requireChildView(view, R.id.lblProgramLabel),
                requireChildView(view, R.id.lblScenarioCount),
                requireChildView(view, R.id.lblUpdated)
            )

            // Holders are reused across positions, so the fragment is given once at creation while
            // the card is set on every bind.
            return ViewHolder(binding).apply {
                this.fragment = this@ProgramAdapter.fragment
            }
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val card = models[position]
            // Updated on each bind so that a recycled holder's buttons act on its current card,
            // not the card it showed before.
            viewHolder.boundItem = card

            viewHolder.binding.apply {
                // A program key of "abc" gives the description "cellProgram_abc".
                root.contentDescription = "cellProgram_${card.program.programKey}"

                lblProgramLabel.text = card.program.label
                lblProgramKey.text = card.program.programKey
                lblCompanyLabel.text = card.companyLabel
                lblScenarioCount.text = "Scenario: ${card.program.attempts}"

                // A new formatter is built on each bind, using the device's default locale at that
                // moment.
                lblUpdated.text = "Updated: " + RelativeTimeFormatter(Locale.getDefault())
                    .format(card.program.updated)

                // Custom data counts as present when the data collection is non-empty; it then
                // shows the indicator and tints the custom-data icon with the accent color instead
                // of the plain icon color.
                val hasCustomData = !card.program.data.data.isEmpty()

                lblCustomDataIndicator.visibility = if (hasCustomData) View.VISIBLE else View.GONE
                btnCustomData.setIconColor(
                    applicationContext.getColor(
                        if (hasCustomData) R.color.ds_primaryAccent else R.color.ds_icon
                    )
                )

                // All four buttons report to the same holder, which tells them apart by view id in
                // onActionClick.
                btnDelete.listener = viewHolder
                btnEdit.listener = viewHolder
                btnCustomData.listener = viewHolder
                btnSync.listener = viewHolder

                // A recycled holder still holds event buttons from its previous card, so without
                // this step the buttons would pile up.
                layEvents.removeAllViews()

                // Adds one button per event string, in list order; an empty event list leaves the
                // container empty. The view is inflated without a parent, so its layout params are
                // set by hand below.
                card.program.events.events.forEach { event ->
                    val wrapper = LayoutInflater.from(root.context)
                        .inflate(R.layout.wrapper_button_link_icon, null, false) as MaterialButton

                    wrapper.icon = applicationContext.resources.getDrawable(
                        R.drawable.ic_baseline_offline_bolt_24,
                        applicationContext.theme
                    )
                    wrapper.setIconTintResource(R.color.ds_baseSecondary)
                    wrapper.text = event
                    wrapper.setOnClickListener(CardClickListener(viewHolder, card, event))
                    wrapper.contentDescription = "event_$event"
                    wrapper.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    layEvents.addView(wrapper)
                }
            }
        }
    }

    // Keeps a card's bindings and handles its four action buttons for whichever card was bound
    // last.
    class ViewHolder(val binding: ViewProgramEntryBinding)
        : RecyclerView.ViewHolder(binding.root), ImageButton.ActionListener
    {
        var boundItem: ProgramCardModel? = null
        var fragment by ListenerProperty<ProgramFragment?>(null)

        // Does nothing until the holder has both a bound card and a fragment; otherwise it picks
        // the action by the clicked button's id.
        override fun onActionClick(button: ImageButton) {
            val card = boundItem ?: return
            val frag = fragment ?: return

            when(button.id) {
                R.id.btnCustomData -> {
                    val modal = CustomDataDialog(card.program.serverId, card.program.programKey, card.program.data.data)
                    modal.show(frag.childFragmentManager, modal::class.java.name)
                }

                R.id.btnDelete -> {
                    // The local entry is removed in a transaction before the SDK delete. If either
                    // step throws, the sync-failed message is published with the exception, and a
                    // failed transaction means the SDK delete is not attempted.
                    frag.lifecycleScope.launch {
                        try {
                            val repository = EntryRepository()
                            repository.runInTransaction(
                                DeleteEntryTransaction(
                                    repository,
                                    card.program.serverId,
                                    card.program.programKey
                                )
                            )

                            TriggerSDK.deleteProgram(
                                card.program.serverId,
                                card.program.programKey,
                                true
                            )
                        } catch (e: Exception) {
                            PlatformUtils.createProgramSyncFailed(MessageEvent.Factory).publish(e)
                        }

                        // Reached after success and after a caught failure alike, so the list is
                        // reloaded after every delete attempt.
                        frag.refreshContent()
                    }
                }

                R.id.btnEdit -> {
                    val modal = AddProgramDialog(card)
                    modal.show(frag.childFragmentManager, modal::class.java.name)
                }

                // The list is not refreshed in this branch.
                R.id.btnSync -> {
                    frag.lifecycleScope.launch {
                        syncProgramCoroutine(card)
                    }
                }
            }
        }
    }

    // Reloads the view model's cards, shows the placeholder when there are none, and asks the
    // adapter to redraw every row. Because it reads binding, it must only be called while the view
    // exists.
    fun refreshContent() {
        // Update our viewmodel cards list.
        viewModel.loadProgramCards()

        // Does the list of programs contains any entries?
        val hasItems = viewModel.programCards.count() > 0

        binding.placeholderView.visibility = if (hasItems) View.GONE else View.VISIBLE

        // The adapter is null until onActivityCreated sets it, and the safe call skips the redraw
        // in that case.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun getViewModelClass(): Class<SdkDemoViewModel> = SdkDemoViewModel::class.java

    // Both handlers launch on the lifecycle scope of the uiService, not the fragment's scope, and
    // hand this fragment to the coroutine; the failure handler also passes the published result.
    override fun registerObservers(observerSet: ServiceHub) {
        with(observerSet) {
            subscribe(PlatformUtils.createProgramSyncFinished(MessageEvent.Factory)) { _ ->
                ServiceLocator2.instance.uiService.lifecycleScope.launch(block = RegisterMessageCoroutine(this@ProgramFragment, null) as suspend CoroutineScope.() -> Unit)
            }

            subscribe(PlatformUtils.createProgramSyncFailed(MessageEvent.Factory)) { result ->
                ServiceLocator2.instance.uiService.lifecycleScope.launch(block = ResultHandlerCoroutine(this@ProgramFragment, result, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    // The binding is assembled by hand, so a missing child id throws and a root that is not a
    // ConstraintLayout fails the cast.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.frag_program, container, false)

        with(root) {
            _binding = FragmentProgramBinding(
                this as ConstraintLayout,
                requireChildView(this, R.id.placeholderView),
                requireChildView(this, R.id.recyclerView),
                requireChildView(this, R.id.swipeView),
                requireChildView(this, R.id.titleBar)
            )
        }

        return binding.root
    }

    // Listeners, layout manager and adapter are all set before the first refreshContent call, so
    // that call already updates both the placeholder and the list.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Setup listeners
        binding.titleBar.setListener(this@ProgramFragment)
        binding.placeholderView.setListener(this@ProgramFragment)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.adapter = ProgramAdapter(viewModel.programCards).apply {
            fragment = this@ProgramFragment
        }

        binding.swipeView.apply {
            // Pull-to-refresh runs loadProgramFragment in the fragment's lifecycle scope.
            setOnRefreshListener { lifecycleScope.launch { loadProgramFragment() } }
        }

        refreshContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view tree; binding throws from here
        // until the next onCreateView.
        _binding = null
    }

    // The placeholder's action runs the view model's demo download in the fragment's lifecycle
    // scope.
    override fun onOnboardingActionClicked() {
        lifecycleScope.launch {
            viewModel.downloadDemoCoroutine()
        }
    }

    // Opens AddProgramDialog with no card, while the edit button passes the existing card.
    override fun onTitleBarAction() {
        val modal = AddProgramDialog(null)
        modal.show(childFragmentManager, modal::class.java.name)
    }
}
