/*
 * Shows a dialog with a title, a message and an event ID, plus one footer action that copies the
 * ID to the clipboard. Phones get a DefaultDialogContainer and other screen types a
 * SideDialogContainer. The fragment is the listener for the container, the header and the footer.
 * The container calls back into createHeaderView, createContentView and createFooterView to build
 * the views.
 */
package app.ui.event

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.BaseDialogFragment
import app.dialog2.BaseDialogContainer
import app.dialog2.DefaultDialogContainer
import app.dialog2.SideDialogContainer
import app.errors.ServiceLocator2
import com.fenlanor.platform.core.services.ScreenType
import nc.AppContextHolder
import app.ui.binding.SettingsBinding
import app.ui.dialog.TitleDialogHeader
import util.dp
import com.brabelia.testsdkapp.R
import dialogs.ActionFooter

class EventIdDialogFragment(settings: SettingsBinding<String, String, String>) :
    BaseDialogFragment(false, 1),
    BaseDialogContainer.DialogContainerListener,
    ActionFooter.ActionListener,
    TitleDialogHeader.ActionListener {
    /**
     * The settings triple is split positionally: first is the event ID, second the title, third
     * the message.
     */
    private val eventId = settings.first
    private val title = settings.second
    private val message = settings.third

    override fun createDialogContainer(): BaseDialogContainer = when (
        ServiceLocator2.instance.getUiService().screenType
    ) {
        // The phone container is built with a scroll view and without layout transitions, so its
        // endTransition callback never fires.
        ScreenType.Phone ->
            DefaultDialogContainer(requireContext(), true, false).also { it.setListener(this) }
        else ->
            SideDialogContainer(
                requireContext(),
                true,
                false,
                2,
                1
            ).also { it.setListener(this) }
    }

    override fun createContentView(): ViewGroup {
        val relativeLayout = LinearLayout(requireContext())
        relativeLayout.orientation = LinearLayout.VERTICAL

        val textView = TextView(requireContext())
        textView.setTextAppearance(R.style.DS_Typo_Body2)
        textView.text = message

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginStart = 16.dp
        params.marginEnd = 16.dp
        relativeLayout.addView(textView, params)

        val textViewId = TextView(requireContext())
        textViewId.setTextAppearance(R.style.DS_Typo_Body2)
        // This line shows the ID with a prefix. The clipboard receives the bare ID.
        textViewId.text = "Event ID: $eventId"

        val paramsId = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        paramsId.topMargin = 8.dp
        paramsId.marginStart = 16.dp
        paramsId.marginEnd = 16.dp
        relativeLayout.addView(textViewId, paramsId)

        return relativeLayout
    }

    override fun createHeaderView(): ViewGroup = TitleDialogHeader(requireContext()).also {
        it.setTitle(title)
        it.setListener(this)
    }

    /**
     * Only one action, index 0, is added. rebuildButtons runs after the action list is filled.
     */
    override fun createFooterView(): ViewGroup = ActionFooter(requireContext(), false).also {
        it.addAction(
            0,
            AppContextHolder.applicationContext.resources.getString(R.string.dialog_copy_to_clipboard),
            false,
            false
        )
        it.rebuildButtons()
        it.setListener(this)
    }

    /**
     * Nothing is needed here. This listener call comes only from a container transition's end.
     */
    override fun onDismissRequested() {
    }

    /**
     * The parameterless action closes the dialog and removes its container.
     */
    override fun onAction() {
        dismissAndRemoveContainer()
    }

    /**
     * The index is not checked, so any footer action copies the ID. The dialog stays open
     * afterwards.
     */
    override fun onActionClicked(index: Int) {
        val clipboard: ClipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has an empty label and holds the raw eventId.
        val clip = ClipData.newPlainText("", eventId)
        clipboard.setPrimaryClip(clip)
    }
}
