/*
 * The main screen of the test app: the view tree is built by hand from the activity_main layout,
 * and the activity registers itself as listener for the UI service, the trigger service and the
 * navigation ribbon. Each ribbon selection replaces the fragment in the activityContent container.
 * onCreate must run first, because it sets binding and the global fragment holder that switchTab
 * reads. onResume starts beacons and subscribes to network and keyboard messages on observers.
 * onPause drops those subscriptions, stops beacons, may start the overlay service and queues an
 * event-log upload.
 */
package com.brabelia.testsdkapp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import nc.AppContextHolder
import beacon.BeaconManager
import app.ui.binding.MainLayoutBinding
import com.brabelia.mobilesdk.TriggerSDK
import com.brabelia.testsdkapp.core.services.TriggerService
import com.brabelia.testsdkapp.digitalfeedback.overlay.SdkOverlayService
import platform.config.ConnectionChangeInfo
import com.fenlanor.platform.core.services.ScreenType
import com.fenlanor.platform.core.services.UiService
import com.fenlanor.platform.nextgen.domain.operations.UploadEventLogOperation2 as UploadEventLogOperation
import com.fenlanor.platform.ui.banner.OfflineBannerView
import com.fenlanor.platform.ui.nav.NavRibbon
import app.debug.DebugSettings
import app.messaging2.MessageEvent
import app.fragments.CompanyFragment
import app.fragments.LogFragment
import app.fragments.ProgramFragment
import app.fragments.SettingsFragment
import keyboard.KeyboardHandler
import java.util.Collections
import kotlinx.coroutines.launch
import app.errors.ServiceLocator2
import platform.log.PlatformLog
import app.messaging.FragmentServiceHolder
import app.messaging.ServiceHub
import navbutton.NavButtonType
import app.trigger2.CoroutineScopeHolder
import services.triggerService
import tabs.Tab
import tabs.onTabSwitched

class MainActivity : AppCompatActivity(), UiService.UiServiceListener, NavRibbon.ActionListener,
    TriggerService.TriggerListener {

    /**
     * Assigned in onCreate; getWindowSize and the network handler read it, so neither may run
     * before onCreate.
     */
    lateinit var binding: MainLayoutBinding

    /**
     * Holds the subscriptions made in onResume; onPause removes them all with unsubscribeAll, so
     * handlers from one resume are gone before the next resume adds them again.
     */
    val observers = ServiceHub(1)

    /**
     * Uses the root's measured size, which stays 0x0 until the first layout pass has measured it.
     */
    override fun getWindowSize(): Size {
        val constraints = binding.root
        return Size(constraints.measuredWidth, constraints.measuredHeight)
    }

    /**
     * switchTab compares against this value to ignore reselecting the shown tab.
     */
    var currentTab = Tab.PROGRAM

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()

        // Removing the fragments entry must happen before super.onCreate, because that call
        // restores fragments from this bundle.
        if (savedInstanceState != null) {
            savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.apply {
                // Drop the saved fragment state so that fragments are not restored
                remove("android:support:fragments")
            }
        }

        super.onCreate(savedInstanceState)

        // Check if the OS kills the app after termination
        // If after restart, our fragments are visible
        // Re-create everything
        if (supportFragmentManager.fragments.size > 0) {
            // If fragments were restored anyway, a fresh instance is started; finish only
            // schedules this instance to close, so the rest of onCreate still runs on it.
            PlatformLog.d("[MainActivity] Activity is created by OS after termination. Restart entire activity fully")
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        }

        (application as MainApplication).currentActivity = this

        val serviceLocator = ServiceLocator2.instance
        lifecycle.addObserver(serviceLocator.triggerService)

        // Inflated without a parent and bound by id; a missing child view throws
        // NullPointerException naming the resource, and a root that is not a MotionLayout throws
        // ClassCastException at the cast below.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val activityContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.activityContent)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.activityContent)
            )
        val navRibbon = ViewBindings.findChildViewById<NavRibbon>(view, R.id.navRibbon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.navRibbon)
            )
        val offlineBannerView = ViewBindings.findChildViewById<OfflineBannerView>(view, R.id.offlineBannerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.offlineBannerView)
            )
        binding = MainLayoutBinding(view as MotionLayout, activityContent, navRibbon, offlineBannerView)

        // Phones are locked to portrait, which is the case the SuppressLint on onCreate covers.
        if (serviceLocator.uiService.screenType == ScreenType.Phone) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(binding.root)

        // Inside this block this is the UI service: it receives the keyboard handler and this
        // activity as listener, and its lifecycleScope observes the activity lifecycle. The insets
        // listener on the decor view feeds window inset changes to the handler.
        with(serviceLocator.uiService) {
            val handler = KeyboardHandler(this@MainActivity.window)
            keyboardHandler = handler
            handler.window?.decorView?.let { decorView ->
                ViewCompat.setOnApplyWindowInsetsListener(decorView, handler.insetsListener)
            }
            this@MainActivity.lifecycle.addObserver(lifecycleScope)
            listener = this@MainActivity
        }

        serviceLocator.triggerService.listener = this@MainActivity
        // Must be set before switchTab at the end of onCreate, since switchTab finds the fragment
        // manager and container id only through this holder.
        FragmentServiceHolder.instance = FragmentServiceHolder(supportFragmentManager, R.id.activityContent)
        serviceLocator.appService.setActivity(this@MainActivity)

        // Sets a default only when nothing is stored, so an existing choice is kept.
        if (!DebugSettings.overlayColor.hasValue()) {
            DebugSettings.overlayColor.value = "007DB8"
        }

        binding.navRibbon.apply {
            setListener(this@MainActivity)
            // Button tags are 0, 2, 3 and 4; onSelected maps each tag to the Tab whose tag
            // matches.
            addButton(0, R.drawable.ic_baseline_assignment_24, NavButtonType.CHECKBOX)
            addButton(2, R.drawable.ic_baseline_apartment_24, NavButtonType.CHECKBOX)
            addButton(3, R.drawable.ic_baseline_list_24, NavButtonType.CHECKBOX)
            addButton(4, R.drawable.ic_baseline_settings_24, NavButtonType.CHECKBOX)
            selectButton(0)
        }
        // forceSwitch is needed because currentTab already equals the tab passed here, so the
        // early return would otherwise skip creating the first fragment.
        switchTab(currentTab, true)
    }

    override fun onSelected(tag: Int) {
        // The !! throws NullPointerException if a button tag matches no Tab.
        val tab = Tab.values().firstOrNull { it.tag == tag }!!
        switchTab(tab)
    }

    fun switchTab(tab: Tab, forceSwitch: Boolean = false) {
        if (!forceSwitch && currentTab == tab) {
            return
        }
        // onTabSwitched runs in a coroutine, so it can finish after the transaction below is
        // committed.
        lifecycleScope.launch {
            onTabSwitched()
        }
        // Tabs outside these four give null, so no fragment is replaced, yet currentTab still
        // changes below.
        val newFragment = when (tab) {
            Tab.PROGRAM -> ProgramFragment()
            Tab.COMPANY -> CompanyFragment()
            Tab.LOG -> LogFragment()
            Tab.SETTINGS -> SettingsFragment()
            else -> null
        }

        if (newFragment != null) {
            FragmentServiceHolder.instance?.let { holder ->
                holder.fragmentManager?.let { fragmentManager ->
                    val transaction = fragmentManager.beginTransaction()
                    // replace removes whatever fragment is in the container. Without a back stack
                    // entry, Back does not return to the previous tab. commit is applied
                    // asynchronously.
                    transaction.replace(holder.containerId, newFragment)
                    transaction.disallowAddToBackStack()
                    transaction.commit()
                }
            }
        }
        currentTab = tab
    }

    override fun onPause() {
        // The overlay runs only while the activity is paused, when overlay permission and the
        // debug flag both allow it; onResume stops it again.
        if (Settings.canDrawOverlays(this) && DebugSettings.overlayEnabled.value) {
            startService(Intent(this, SdkOverlayService::class.java))
        }

        BeaconManager.stop()

        observers.unsubscribeAll()

        // The unique name "eventLog" with APPEND_OR_REPLACE chains a new upload after pending work
        // of that name, or starts a new chain if that work failed or was cancelled.
        ServiceLocator2.instance.run {
            (get(CoroutineScopeHolder::class.java) as CoroutineScopeHolder).coroutineScope.launch {
                WorkManager.getInstance(AppContextHolder.applicationContext).enqueueUniqueWork(
                    "eventLog", ExistingWorkPolicy.APPEND_OR_REPLACE, Collections.singletonList(
                        OneTimeWorkRequest.Builder(UploadEventLogOperation::class.java).build()
                    )
                )
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // If either the flag or the permission is missing, both beacon settings are reset, so a
        // revoked permission also clears stored beacon data. attach runs only when beacon data
        // exists.
        if (DebugSettings.beaconEnabled.value && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val beaconManager = BeaconManager
            if (DebugSettings.beaconData.value.isNotEmpty()) {
                beaconManager.attach(supportFragmentManager)
            }
            beaconManager.start()
        } else {
            DebugSettings.beaconEnabled.value = false
            DebugSettings.beaconData.value = emptyList()
        }

        stopService(Intent(this, SdkOverlayService::class.java))

        val serviceLocator = ServiceLocator2.instance
        serviceLocator.uiService.listener = this@MainActivity

        TriggerSDK.notifyAppForeground(emptyMap())

        // The payload is cast to ConnectionChangeInfo, so any other payload type throws. Connected
        // puts the root MotionLayout at progress 0, its start state; disconnected animates it to
        // its end state.
        observers.subscribe(MessageEvent.networkChanged) { o ->
            serviceLocator.uiService.lifecycleScope.launch {
                val info = o as ConnectionChangeInfo
                if (info.connected) {
                    binding.root.setProgress(0f)
                } else {
                    binding.root.transitionToEnd()
                }
            }
        }
        // Runs only when a focused view has a window token; focus is cleared and the soft keyboard
        // hidden for that window.
        observers.subscribe(MessageEvent.keyboardWillHide) {
            serviceLocator.uiService.lifecycleScope.launch {
                currentFocus?.windowToken?.let {
                    currentFocus?.clearFocus()
                    val imm: InputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it, 0)
                }
            }
        }

        // Publish the current connection state to the new subscribers
        val dataService = serviceLocator.dataService
        // Dispatching after subscribing makes the network handler above set the layout state at
        // once, before any real change arrives.
        MessageEvent.networkChanged.dispatch(ConnectionChangeInfo(dataService.connectionInfo.connected, false))
    }

    override fun provideFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    /**
     * Always returns null; this activity supplies no keyboard height.
     */
    override fun getKeyboardHeight(): Float? {
        return null
    }
}
