/*
 * Drives the app's Log, Companies, Programs and Settings screens under Robolectric, reaching each
 * one through MainActivity the way a user does. setUp gives each test a Realm store with a unique
 * file name, registered as the core config, and registers a UiService and a BannerService. show()
 * then launches the activity and selects ribbon tabs until the wanted fragment appears. Helpers
 * collect visible texts, tap a view by its label, type into fields and poll until a condition
 * holds, running the main looper between steps so posted work and layouts finish. Tests that need
 * the backend start a local BackendServer and point the SDK at it; tearDown stops it and close()
 * shuts the activities.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import app.dialogs.AddCompanyDialog;
import app.dialogs.AddProgramDialog;
import app.dialogs.CustomDataDialog;
import app.debug.DebugSettings;
import app.ui.event.AttributionsDialog;
import app.ui.event.TextFieldDialog;
import app.views.CustomDataRowView;
import android.widget.LinearLayout;
import app.event.ScriptEvent;
import app.store.EntryRepository;
import backend.BackendServer;
import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.testsdkapp.core.services.TriggerService;
import com.fenlanor.platform.ui.inputs.TextFieldView;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.brabelia.testsdkapp.AppHost;
import com.brabelia.testsdkapp.MainActivity;

import tabs.Tab;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.BannerService;
import app.config.ConfigCache;
import app.errors.ServiceLocator2;
import app.event.EventLog;
import app.logging.EventLogger;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.core.services.UiService;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nc.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import app.dialogs.BeaconDialog;
import app.dialogs.OverlayColorDialog;
import app.dialogs.OverlaySetupDialog;
import app.event.EventsPayload;
import app.store.UpsertEntryTransaction;
import app.views.BeaconRowView;
import beacon.BeaconManager;
import org.robolectric.shadows.ShadowSettings;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.nio.file.Files;
import java.nio.file.Path;
import org.robolectric.util.ReflectionHelpers;

/** The four tabs through their own screens, opened from MainActivity's ribbon, as a person opens them. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private Application app;
    private RealmConfiguration core;
    private UiService ui;
    /**
     * Set only by tests that start a BackendServer and null otherwise, which tearDown checks.
     */
    private BackendServer backend;

    /**
     * JUnit creates a fresh folder for each test, used for the backend's data and store, and
     * deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.applicationContext = app;
        Realm.P(app, "");
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(app);
        // A store of its own, so rows and preferences left by other tests don't show here.
        builder.b = "tabs-" + System.nanoTime() + ".realm";
        core = builder.b();
        // Put under the "core" key of ConfigCache.readyConfigs before any screen is opened, so
        // code taking the core config from there uses this test's store.
        ConfigCache.readyConfigs.put("core", core);
        ui = new UiService(app);
        // Registered before any screen is shown, so screens built later find these instances in
        // ServiceLocator2.
        ServiceLocator2.instance.register(UiService.class, ui);
        ServiceLocator2.instance.register(BannerService.class, new BannerService());
    }


    /** The app's start: MainActivity, then the ribbon's tab that shows the given screen. */
    private <T extends Fragment> T show(Class<T> screen) {
        // Each call launches a new MainActivity through AppHost.
        MainActivity activity = AppHost.launch();
        // Tabs are tried in enum order, PROGRAM, COMPANY, LOG, SETTINGS, and each tag is passed to
        // onSelected as a ribbon press would pass it. SettingsFragment is therefore reached only
        // after the three other tabs have been shown.
        for (Tab tab : Tab.values()) {
            activity.onSelected(tab.getTag());
            // Fragment transactions are committed through the main looper, so without idling the
            // lookup below would still see the previous screen.
            idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
            if (screen.isInstance(shown)) {
                return screen.cast(shown);
            }
        }
        // Reached only when no tab shows a fragment of the given class.
        throw new AssertionError(screen + " has no tab");
    }

    @After
    public void close() {
        // Runs after every test, passed or failed, so no activity from one test is left for the
        // next.
        AppHost.closeActivities();
    }

    private static void idle() {
        // Runs what is due and the next frames (layout passes).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Collects texts depth first: a view's own text comes before its children's, and children come
     * in index order. For example, a row whose children are a title and a body gives [title,
     * body].
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Taps every TextView whose text equals the label exactly, in tree order: a match returns only
     * from its own call, and the parent's loop goes on.
     */
    private static void tapLabel(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View target = root;
            // The label itself is seldom the clickable view, so the walk climbs parents until it
            // finds one with a click listener, such as a SettingItem row. It also stops at a
            // CompoundButton, such as a ToggleItem's SwitchCompat, whose own text is the title and
            // which toggles on performClick without a listener.
            while (!target.hasOnClickListeners() && !(target instanceof CompoundButton)) {
                target = (View) target.getParent();
            }
            target.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapLabel(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void logTabListsNewestFirstFiltersBySurveyClearsAndRefreshes() throws InterruptedException {
        // The error is logged first and the sleep keeps its timestamp apart from the later
        // entries. This fixes the newest-first order checked below: "Program downloaded" at row 0
        // and the error at row 1.
        EventLogger.errorLogger.reportErrorWithProperties("Program sync failed", 1, Map.of("Key", "demo"), null);
        Thread.sleep(5);
        // Entries logged with 1 show under the Program filter the screen starts with, and the one
        // logged with 2 shows under Survey, as the assertions check.
        EventLogger.logInfo(EventLogger.defaultLogger, "Program downloaded", 1, Map.of(), 4);
        EventLogger.logInfo(EventLogger.defaultLogger, "Survey shown", 2, Map.of(), 4);
        // Moves the survey entry's timestamp to an afternoon hour, so the time check below sees an
        // hour past 12 in 24-hour form; Realm writes need the open transaction.
        Realm realm = Realm.getInstance(core);
        realm.beginTransaction();
        Date afternoon = Date.from(LocalDateTime.of(2026, 12, 17, 15, 30).atZone(ZoneId.systemDefault()).toInstant());
        realm.where(EventLog.class).b("tag", "Survey shown").d().timestamp = afternoon;
        realm.commitTransaction();
        // The screen is opened only after the rows exist, so its first read includes them.
        LogFragment fragment = show(LogFragment.class);

        // Only the two Program entries show at start, newest first.
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list.getChildAt(0)).contains("Program downloaded"));
        // The error row's second text is the message followed by its properties, each on its own
        // line, such as "- Key = demo".
        String error = texts(list.getChildAt(1)).get(1);
        assertTrue(error, error.startsWith("Program sync failed\n") && error.endsWith("- Key = demo"));

        // The dropdown opens its option sheet; choosing "Survey" shows the survey log only.
        tapLabel(fragment.getView().findViewById(R.id.drpLogType), "Program");
        idle();
        // The option sheet is the log fragment's first child fragment.
        Fragment sheet = fragment.getChildFragmentManager().getFragments().get(0);
        tapLabel(sheet.getView(), "Survey");
        idle();
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list.getChildAt(0)).contains("Survey shown"));
        // An afternoon entry shows its 24-hour time.
        assertTrue(texts(list.getChildAt(0)).contains("2026-12-17 15:30:00"));

        // The test clicks the clear control's inner btnImg_btnAction view, not its outer view.
        fragment.getView().findViewById(R.id.btnClear).findViewById(R.id.btnImg_btnAction).performClick();
        idle();
        assertEquals(0, list.getChildCount());
        // Clearing empties the list only; the stored EventLog rows are still counted in the core
        // store.
        assertEquals(2, Realm.getInstance(core).where(EventLog.class).c().size());

        // Refresh reads what was logged since.
        EventLogger.logInfo(EventLogger.defaultLogger, "Survey finished", 2, Map.of(), 4);
        fragment.getView().findViewById(R.id.btnRefresh).findViewById(R.id.btnImg_btnAction).performClick();
        idle();
        // The refreshed list puts the entry logged after the clear at row 0.
        assertTrue(texts(list.getChildAt(0)).contains("Survey finished"));
    }

    private void startSdk() throws Exception {
        // A new store folder per call keeps what the backend saves apart from other tests; the
        // stub data path is resolved from the working directory.
        backend = new BackendServer(Paths.get("stubs/backend/data"), tmp.newFolder("store").toPath()).start();
        // The server's URL is set as a system property before the SDK is configured.
        System.setProperty("sdk.backend.url", backend.url);
        new BrabeliaSDK.Setup(app).configure();
        // Registered under the same class that the triggerService lookup asks ServiceLocator2 for.
        ServiceLocator2.instance.register(TriggerService.class, new TriggerService(app));
    }

    @After
    public void tearDown() {
        // Only tests that started a backend have one to stop.
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Every field passed here must be a TextFieldView, or the cast throws ClassCastException.
     */
    private static void type(View field, String text) {
        ((TextFieldView) field).setText(text);
    }

    @Test
    public void companiesTabAddsACompanyOnTheChosenHost() throws Exception {
        startSdk();
        CompanyFragment fragment = show(CompanyFragment.class);
        // The title bar's action opens AddCompanyDialog, tagged with its class name in the child
        // fragment manager.
        fragment.getView().findViewById(R.id.titleBar_btnAction).performClick();
        idle();
        AddCompanyDialog dialog = (AddCompanyDialog) fragment.getChildFragmentManager().findFragmentByTag(AddCompanyDialog.class.getName());
        View form = dialog.getView();

        // Saving with the fields empty is refused: the dialog stays, the empty fields show their error border and nothing is configured.
        int before = BrabeliaServer.INSTANCE.getServers().size();
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        // isAdded still being true shows the refused save did not dismiss the dialog.
        assertTrue(dialog.isAdded());
        assertEquals(before, BrabeliaServer.INSTANCE.getServers().size());
        // Read by reflection from displayedBorderState on the client-id field, one of the empty
        // fields.
        assertEquals(textfield.FieldTone.ERROR, ReflectionHelpers.getField(form.findViewById(R.id.txtClientId), "displayedBorderState"));

        // drpHost's label is its current host, so tapping it opens an option sheet, the dialog's
        // first child fragment, where the other host is picked.
        tapLabel(form.findViewById(R.id.drpHost), "Australia");
        idle();
        tapLabel(dialog.getChildFragmentManager().getFragments().get(0).getView(), "HX Platform");
        idle();
        type(form.findViewById(R.id.txtCompanyLabel), "Acme");
        type(form.findViewById(R.id.txtClientId), "demo-client");
        type(form.findViewById(R.id.txtClientSecret), "demo-secret");
        form.findViewById(R.id.btnSubmit).performClick();
        idle();

        assertFalse(dialog.isAdded());
        // The new server is appended, so its index equals the server count taken before saving.
        Server acme = BrabeliaServer.INSTANCE.getServers().get(before);
        assertEquals("Acme", acme.getName());
        assertEquals("hxplatform.health.example", acme.getHost());
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // The list can hold more rows than fit on screen, so it is scrolled to the end before the
        // last attached child is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // A company row yields exactly its name, then its host label.
        assertEquals(List.of("Acme", "HX Platform"), texts(list.getChildAt(list.getChildCount() - 1)));
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, each a 50 ms sleep plus a looper idle. A condition therefore gets
        // about 10 seconds of wall time, with background threads running during the sleeps, before
        // the final assert fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void programsTabAddsAProgramSendsItsEventAndDeletesIt() throws Exception {
        startSdk();
        // Added alongside the servers the app sets up at start; its server id is used below to
        // read and list the program.
        Server demo = BrabeliaServer.INSTANCE.configure("Demo", "ws.euro.surveys.example", "demo-client", "demo-secret");
        ProgramFragment fragment = show(ProgramFragment.class);
        // With no programs stored, the placeholder is visible.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.placeholderView).getVisibility());

        fragment.getView().findViewById(R.id.titleBar_btnAction).performClick();
        idle();
        AddProgramDialog dialog = (AddProgramDialog) fragment.getChildFragmentManager().findFragmentByTag(AddProgramDialog.class.getName());
        View form = dialog.getView();
        // This dialog's submit is a composite; the inner btnAction takes the click.
        View save = form.findViewById(R.id.btnSubmit).findViewById(R.id.btnAction);
        // The app's start configured its own servers; this program belongs to "Demo".
        tapLabel(form.findViewById(R.id.drpCompany), BrabeliaServer.INSTANCE.getServers().get(0).getName());
        idle();
        tapLabel(dialog.getChildFragmentManager().getFragments().get(0).getView(), "Demo");
        idle();

        // An empty key is refused: the dialog stays open and nothing is stored.
        type(form.findViewById(R.id.txtProgramLabel), "Demo");
        save.performClick();
        idle();
        assertTrue(dialog.isAdded());
        // The identity query returns every stored ScriptEvent entry, so an empty result means
        // nothing was saved.
        assertTrue(new EntryRepository().query(ScriptEvent.class, q -> q).isEmpty());

        type(form.findViewById(R.id.txtProgramKey), "demo-program");
        EditText chips = form.findViewById(R.id.txtChips);
        // The done action turns the typed text into the "purchase" chip that later shows on the
        // card.
        chips.setText(" purchase");
        chips.onEditorAction(EditorInfo.IME_ACTION_DONE);
        save.performClick();
        // Saving completes asynchronously, so the test polls until the dialog is removed.
        waitFor(() -> !dialog.isAdded());

        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        List<String> card = texts(list.getChildAt(0));
        // The program label and the company name are both "Demo".
        assertTrue(card.containsAll(List.of("Demo", "demo-program", "Demo", "purchase")));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.placeholderView).getVisibility());

        // The card's event button hands the event to the trigger engine, whose script counts it.
        tapLabel(list.getChildAt(0), "purchase");
        // The variable is read through TriggerSDK under the Demo server's id and the program key,
        // and comes back as text.
        assertEquals("1", TriggerSDK.INSTANCE.getProgramVariable(demo.getServerId(), "demo-program", "purchases"));

        // Custom data: a row left without a key is skipped, the keyed row is stored on the program.
        list.getChildAt(0).findViewById(R.id.btnCustomData).findViewById(R.id.btnImg_btnAction).performClick();
        idle();
        CustomDataDialog data = (CustomDataDialog) fragment.getChildFragmentManager().findFragmentByTag(CustomDataDialog.class.getName());
        tapLabel(data.getView(), "Add entry");
        idle();
        // After one "Add entry" the container holds two rows, read at indexes 0 and 1. Row 0 gets
        // only a value; row 1 gets a key and a value.
        LinearLayout rows = (LinearLayout) data.binding.thirdView;
        type(((CustomDataRowView) rows.getChildAt(0)).binding.txtValue, "no key");
        type(((CustomDataRowView) rows.getChildAt(1)).binding.txtKey, "contactId");
        type(((CustomDataRowView) rows.getChildAt(1)).binding.txtValue, "c-9");
        tapLabel(data.getView(), "Apply");
        waitFor(() -> list.getChildAt(0).findViewById(R.id.lblCustomDataIndicator).getVisibility() == View.VISIBLE);
        // Only the keyed row reaches the stored program, so its data map is exactly contactId to
        // c-9.
        assertEquals(Map.of("contactId", "c-9"), ((ScriptEvent) new EntryRepository().query(ScriptEvent.class, q -> q).get(0)).getData().getData());

        // Edit opens the dialog filled with the program; a new label and an added event show on the card.
        list.getChildAt(0).findViewById(R.id.btnEdit).findViewById(R.id.btnImg_btnAction).performClick();
        idle();
        AddProgramDialog edit = (AddProgramDialog) fragment.getChildFragmentManager().findFragmentByTag(AddProgramDialog.class.getName());
        assertTrue(texts(edit.getView()).containsAll(List.of("demo-program", "Demo", "purchase")));
        type(edit.getView().findViewById(R.id.txtProgramLabel), "Demo shop");
        ((EditText) edit.getView().findViewById(R.id.txtChips)).setText(" refund");
        ((EditText) edit.getView().findViewById(R.id.txtChips)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        edit.getView().findViewById(R.id.btnSubmit).findViewById(R.id.btnAction).performClick();
        // The card updates after the edit is saved, so polling waits for the new label and both
        // chips.
        waitFor(() -> texts(list.getChildAt(0)).containsAll(List.of("Demo shop", "purchase", "refund")));

        list.getChildAt(0).findViewById(R.id.btnDelete).findViewById(R.id.btnImg_btnAction).performClick();
        waitFor(() -> list.getChildCount() == 0);
        assertTrue(new EntryRepository().query(ScriptEvent.class, q -> q).isEmpty());
        // Deleting removes the entry from the repository and the program from the trigger engine
        // for the Demo server.
        assertTrue(TriggerSDK.INSTANCE.getPrograms(demo.getServerId()).isEmpty());
    }

    @Test
    public void programsTabDownloadsTheDemoProgramAndSyncsItFromTheStandIn() throws Exception {
        // The operator gives the stand-in the client the app's US server is set up with, and a program under the demo's key.
        Path data = tmp.newFolder("data").toPath();
        // Each client entry gives an id, a secret and a token lifetime in seconds, here 60.
        Files.writeString(data.resolve("clients.json"), "[{\"clientId\": \"<us-client-id>\", \"clientSecret\": \"<us-client-secret>\", \"tokenSeconds\": 60}]");
        Path program = Files.createDirectories(data.resolve("programs/YOUR_SDK_KEY"));
        for (String file : List.of("program.json", "scenario1.js", "scenario2.js")) {
            // The three files of the stub demo program are copied in, so the download serves that
            // program under the new key.
            Files.copy(Paths.get("stubs/backend/data/programs/demo-program", file), program.resolve(file));
        }
        // startSdk is not used here: this backend reads the folder just built, not the shared stub
        // data.
        backend = new BackendServer(data, tmp.newFolder("store").toPath()).start();
        System.setProperty("sdk.backend.url", backend.url);
        ProgramFragment fragment = show(ProgramFragment.class);
        tapLabel(fragment.getView().findViewById(R.id.placeholderView), "Download demo program");
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // The card shows the program's name, key, company, scenario count and its custom data
        // keys.
        assertTrue(texts(list.getChildAt(0)).containsAll(List.of("SDK Demo", "YOUR_SDK_KEY", "Acme US", "Scenario: 2", "feedbackButton", "vipOnly")));
        assertEquals(Map.of("usertype", "VIP", "username", "John"), ((ScriptEvent) new EntryRepository().query(ScriptEvent.class, q -> q).get(0)).getData().getData());

        // The stand-in publishes version 2 with one scenario; the card's sync button downloads it (the SDK skips a
        // download within 500 ms of the last).
        String v1 = Files.readString(program.resolve("program.json"));
        // The first replace bumps the version to 2. The regex then drops a comma, any whitespace,
        // and an object starting {"id": 2 up to its first closing brace, so one scenario remains
        // and "Scenario: 1" is expected.
        Files.writeString(program.resolve("program.json"), v1.replace("\"version\": 1", "\"version\": 2").replaceAll(",\\s*\\{\"id\": 2[^}]*}", ""));
        Thread.sleep(500);
        list.getChildAt(0).findViewById(R.id.btnSync).findViewById(R.id.btnImg_btnAction).performClick();
        waitFor(() -> texts(list.getChildAt(0)).contains("Scenario: 1"));

        // Version 3 brings both scenarios back; pulling the list down syncs the programs.
        Files.writeString(program.resolve("program.json"), v1.replace("\"version\": 1", "\"version\": 3"));
        Thread.sleep(500);
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipeView);
        long t = SystemClock.uptimeMillis();
        // One DOWN at y 0, then eight MOVEs from 50 to 400, then the UP below: a 400 px pull
        // straight down at x 100, all with one timestamp.
        for (int y = 0; y <= 400; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        idle();
        // The pull has started a refresh before any sync result arrives.
        assertTrue(swipe.isRefreshing());
        // Robolectric ends the spinner's animation without the draw pass that tells the spinner (brought to the front
        // by the pull) so; the host's part is done here.
        ReflectionHelpers.callInstanceMethod(swipe.getChildAt(swipe.getChildCount() - 1), "onAnimationEnd");
        waitFor(() -> texts(list.getChildAt(0)).contains("Scenario: 2") && !swipe.isRefreshing());
    }


    @Test
    public void settingsTabStoresTheDeviceIdSwitchesTestModeAndShowsVersions() throws Exception {
        SettingsFragment fragment = show(SettingsFragment.class);
        View screen = fragment.getView();
        // "<Not enabled>" stands in the device id row while no id is set.
        assertTrue(texts(screen).containsAll(List.of("Unique Device ID", "<Not enabled>", "App Version", "1.0.0", "SDK Version")));

        // An empty id is taken as "not enabled".
        tapLabel(screen, "Unique Device ID");
        idle();
        // The row tap opens TextFieldDialog; submitting with the field untouched stores an empty
        // string.
        TextFieldDialog dialog = (TextFieldDialog) fragment.getChildFragmentManager().findFragmentByTag(TextFieldDialog.class.getName());
        tapLabel(dialog.getView(), "Submit");
        idle();
        assertEquals("", DebugSettings.uniqueDeviceId.getValue());
        assertTrue(texts(screen).contains("<Not enabled>"));

        tapLabel(screen, "Unique Device ID");
        idle();
        // Looked up again after the second tap rather than reusing the first dialog reference.
        dialog = (TextFieldDialog) fragment.getChildFragmentManager().findFragmentByTag(TextFieldDialog.class.getName());
        type(dialog.textField, "device-42");
        tapLabel(dialog.getView(), "Submit");
        idle();
        assertEquals("device-42", DebugSettings.uniqueDeviceId.getValue());
        assertTrue(texts(screen).contains("device-42"));

        // The mode is read before the tap and compared after it, so the check holds whichever mode
        // was set at start.
        boolean testMode = TriggerSDK.INSTANCE.getTestMode();
        tapLabel(screen, "Test Mode");
        assertEquals(!testMode, TriggerSDK.INSTANCE.getTestMode());

        // The label is taken from the string resource, so the lookup follows its wording.
        tapLabel(screen, app.getString(R.string.settings_copyrightsoftwareattributions));
        idle();
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag(AttributionsDialog.class.getName()).isAdded());
    }

    @Test
    public void settingsTabSetsTheOverlayItsColourAndBeaconsAndOpensThePolicy() throws Exception {
        // A program entry with one event, purchase, is stored under server s1 and key demo-program
        // before the screen opens, giving the overlay dialog an event to offer.
        EventsPayload events = new EventsPayload();
        events.setEvents(List.of("purchase"));
        ScriptEvent program = new ScriptEvent();
        program.setEvents(events);
        EntryRepository store = new EntryRepository();
        store.execute(new UpsertEntryTransaction(store, "s1", "demo-program", program));
        SettingsFragment fragment = show(SettingsFragment.class);
        View screen = fragment.getView();

        // Without the overlay permission the switch asks for it and goes back off.
        tapLabel(screen, "Enable Overlay");
        idle();
        View overlay = fragment.getChildFragmentManager().findFragmentByTag(OverlaySetupDialog.class.getName()).getView();
        CompoundButton overlaySwitch = overlay.findViewById(R.id.btnOverlaySwitch);
        // Without the permission, the click starts the system overlay-permission screen and the
        // switch stays off.
        overlaySwitch.performClick();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(overlaySwitch.isChecked());
        // Once the shadow grants the permission, the second click turns the overlay on. Tapping
        // the event then stores the server id, program key and event.
        ShadowSettings.setCanDrawOverlays(true);
        overlaySwitch.performClick();
        tapLabel(overlay, "purchase");
        assertEquals(List.of("s1", "demo-program", "purchase"), List.of(DebugSettings.overlayServerId.getValue(),
                DebugSettings.overlayProgramKey.getValue(), DebugSettings.overlayEvent.getValue()));
        assertTrue(texts(screen).contains("Enabled (demo-program / purchase)"));

        // A malformed colour leaves the swatch black; a valid #RRGGBBAA one is shown and stored.
        tapLabel(screen, "Overlay Color");
        idle();
        View colour = fragment.getChildFragmentManager().findFragmentByTag(OverlayColorDialog.class.getName()).getView();
        // A four-digit value is not taken as a colour, so the swatch keeps opaque black.
        type(colour.findViewById(R.id.txtColor), "FF00");
        assertEquals(0xFF000000, ((ColorDrawable) colour.findViewById(R.id.viewColor).getBackground()).getColor());
        // Read as RRGGBBAA: FF, 00 and 00, then alpha 80. As an Android ARGB int that is
        // 0x80FF0000, half-transparent red.
        type(colour.findViewById(R.id.txtColor), "FF000080");
        assertEquals(0x80FF0000, ((ColorDrawable) colour.findViewById(R.id.viewColor).getBackground()).getColor());
        assertEquals("FF000080", DebugSettings.overlayColor.getValue());
        assertTrue(texts(screen).contains("FF000080"));

        // Beacons: scanning on, one region typed, a row left empty is dropped.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        tapLabel(screen, "Beacons");
        idle();
        View beacons = fragment.getChildFragmentManager().findFragmentByTag(BeaconDialog.class.getName()).getView();
        beacons.findViewById(R.id.btnBeaconSwitch).performClick();
        assertTrue(BeaconManager.INSTANCE.getScanning());
        beacons.findViewById(R.id.btnAdd).performClick();
        idle();
        BeaconRowView row = (BeaconRowView) ((ViewGroup) beacons.findViewById(R.id.layContainer)).getChildAt(0);
        type(row.binding.txtKey, "f7826da6-4fa2-4e98-8024-bc5b71e0893e");
        type(row.binding.txtMajor, "1");
        type(row.binding.txtMinor, "2");
        tapLabel(beacons, "Apply");
        idle();
        // Each kept row is stored as one JSON string, with major and minor as strings.
        assertEquals(List.of("{\"uuid\":\"f7826da6-4fa2-4e98-8024-bc5b71e0893e\",\"major\":\"1\",\"minor\":\"2\"}"),
                DebugSettings.beaconData.getValue());
        assertTrue(texts(screen).contains("Enabled"));

        tapLabel(screen, "Privacy policy");
        // The policy opens through an ACTION_VIEW intent, read from the shadow application's
        // started activities.
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://www.example.com/privacy", policy.getDataString());
    }
}
