/*
 * Shows a dialog that adds a program, or edits the one passed in when program is not null.
 * createContentView inflates and binds the layout and fills the company dropdown. When editing, it
 * also preselects the program's company and locks the company and key. Submitting checks the key
 * and label, then calls addOrUpdateProgram on the IO dispatcher and either shows the returned
 * error as a banner or closes the dialog. The add-company button opens a child AddCompanyDialog
 * whose onCompleted refreshes the dropdown.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.brabelia.testsdkapp.R
import com.brabelia.testsdkapp.ui.inputs.ChipFieldView
import com.fenlanor.platform.ui.button.LoadingButton
import com.fenlanor.platform.ui.dropdown.DropdownView
import com.fenlanor.platform.ui.inputs.TextFieldView
import app.banner.BannerData
import app.dialog.BaseDialogFragment
import app.dialog2.BaseDialogContainer
import app.dialog2.CardDialogContainer
import app.dialog2.VerticalDialogContainer
import app.errors.ServiceLocator2
import app.program.sync.addOrUpdateProgram
import app.ui.binding.AddProgramDialogBinding
import app.ui.dialog.TitleDialogHeader
import app.ui.model.ProgramCardModel
import repository.CompanyRepository
import com.fenlanor.platform.core.services.ScreenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddProgramDialog(private val program: ProgramCardModel?) : BaseDialogFragment(), BaseDialogContainer.DialogContainerListener, DropdownView.ActionListener, TitleDialogHeader.ActionListener, LoadingButton.ActionListener, View.OnClickListener, AddCompanyDialog.ActionListener {

    /**
     * Set in createContentView and cleared in onDestroyView; every binding!! below expects to run
     * between the two.
     */
    private var binding: AddProgramDialogBinding? = null

    override fun createDialogContainer(): BaseDialogContainer {
        // Phones get a vertical container and every other screen type a card container; both send
        // container events back to this dialog.
        return if (ServiceLocator2.instance.uiService.screenType == ScreenType.Phone) {
            VerticalDialogContainer(requireContext()).apply {
                listener = this@AddProgramDialog
            }
        } else {
            CardDialogContainer(requireContext(), 2, 2, false, 8).apply {
                listener = this@AddProgramDialog
            }
        }
    }

    private fun populateCompanies() {
        // A negative selectedId falls back to the first item, so a refill after AddCompanyDialog
        // keeps the current index, e.g. a selection of 3 stays 3.
        val index = binding!!.drpCompany.selectedId.takeIf { it >= 0 } ?: 0
        binding!!.drpCompany.updateItems(CompanyRepository().getCompanies(), index)
    }

    override fun createContentView(): ViewGroup {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_program_add, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnAddCompany = ViewBindings.findChildViewById<Button>(view, R.id.btnAddCompany)
                ?: missingView(R.id.btnAddCompany)
        val btnSubmit = ViewBindings.findChildViewById<LoadingButton>(view, R.id.btnSubmit)
                ?: missingView(R.id.btnSubmit)
        val chipEvents = ViewBindings.findChildViewById<ChipFieldView>(view, R.id.chipEvents)
                ?: missingView(R.id.chipEvents)
        val drpCompany = ViewBindings.findChildViewById<DropdownView>(view, R.id.drpCompany)
                ?: missingView(R.id.drpCompany)
        val txtProgramKey = ViewBindings.findChildViewById<TextFieldView>(view, R.id.txtProgramKey)
                ?: missingView(R.id.txtProgramKey)
        val txtProgramLabel = ViewBindings.findChildViewById<TextFieldView>(view, R.id.txtProgramLabel)
                ?: missingView(R.id.txtProgramLabel)

        // The cast requires the layout's root to be a ScrollView; any other root throws
        // ClassCastException.
        binding = AddProgramDialogBinding(view as ScrollView, btnAddCompany, btnSubmit, chipEvents, drpCompany, txtProgramKey, txtProgramLabel)
        populateCompanies()

        binding!!.drpCompany.listener = this
        binding!!.btnAddCompany.setOnClickListener(this)
        binding!!.btnSubmit.listener = this

        program?.let {
            val companyRepository = CompanyRepository()
            // The company is found by matching its optionTitle to the label looked up from the
            // program's serverId. With no match the index is -1, so the dropdown keeps its default
            // and stays enabled.
            val companyLabel = companyRepository.labelFor(it.program.serverId)

            companyRepository.getCompanies().indexOfFirst { company -> company.optionTitle == companyLabel }
                    .takeIf { index -> index >= 0 }
                    ?.let { index ->
                        binding!!.drpCompany.selectItem(index)
                        binding!!.drpCompany.setEnabled(false)
                    }

            // Edit mode hides company creation and locks the key, so only the label and events can
            // change, plus the company when no match was found.
            binding!!.btnAddCompany.visibility = View.GONE
            binding!!.txtProgramKey.text = it.program.programKey
            binding!!.txtProgramKey.setEnabled(false)
            binding!!.txtProgramLabel.text = it.program.label
            it.program.events.events.forEach { event ->
                val chips = binding!!.chipEvents
                // Each saved event becomes a chip in the flexbox, and the input is reset after
                // each one.
                chips.addChip(event, chips.binding.flexboxLayout)
                chips.resetInput()
            }
        }

        return binding!!.root
    }

    override fun onAction(view: View?) {
        // selectedId indexes getServers(), while the dropdown was filled from getCompanies(), so
        // both lists must share order and length.
        val serverId = CompanyRepository().getServers()[binding!!.drpCompany.selectedId].serverId
        val key = binding!!.txtProgramKey.text.trim().toString()
        val label = binding!!.txtProgramLabel.text.trim().toString()
        val eventNames = binding!!.chipEvents.chipValues

        when {
            // A blank key or label, e.g. "  " trimmed to empty, flags each field by its own
            // emptiness and re-enables the button without saving.
            key.isEmpty() || label.isEmpty() -> {
                binding!!.txtProgramKey.setError(key.isEmpty())
                binding!!.txtProgramLabel.setError(label.isEmpty())
                binding!!.btnSubmit.resetLoading()
            }
            else -> {
                // addOrUpdateProgram runs on the IO dispatcher. A non-null result is treated as an
                // error and shown as a banner, with the button reset. A null result means success
                // and closes the dialog.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        addOrUpdateProgram(
                                serverId,
                                key,
                                label,
                                eventNames,
                                null
                        )
                    }.also {
                        if(it != null) {
                            binding!!.btnSubmit.resetLoading()
                            ServiceLocator2.instance.appService.show(BannerData.fromException(it))
                        } else {
                            dismissAndRemoveContainer()
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAddCompany -> AddCompanyDialog().apply {
                // The new dialog reports back through its first delegate, so onCompleted here
                // refreshes the company list.
                listenerDelegate.setValue(AddCompanyDialog.delegates[0], this@AddProgramDialog)
            }.show(childFragmentManager, AddCompanyDialog::class.java.name)
        }
    }

    /**
     * The no-argument action callback just closes the dialog.
     */
    override fun onAction() {
        dismissAndRemoveContainer()
    }

    override fun provideFragmentManager(): FragmentManager = childFragmentManager

    /**
     * Dropdown changes need no handling; the selection is read only on submit.
     */
    override fun onSelectionChanged(index: Int) {
    }

    override fun onDismissRequested() {
    }

    override fun onCompleted() {
        populateCompanies()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so the binding does not outlive the view.
        binding = null
    }

    override fun createHeaderView(): ViewGroup {
        return TitleDialogHeader(requireContext()).apply {
            setTitle(if (program != null) {
                "Edit Program"
            } else {
                "Add Program"
            })
            listener = this@AddProgramDialog
        }
    }

    override fun createFooterView(): ViewGroup {
        // The footer is an empty frame; the submit button sits in the content layout.
        return FrameLayout(requireContext())
    }
}
