/*
 * Shows a sign-in screen that takes either an activation code or a username, password and chosen
 * server, and skips the form when saved credentials still pass the panel sync. For a code,
 * PanelApi.activate returns a server and credentials, which signIn then checks with
 * XtreamRepository.authenticate; the manual path calls signIn directly with the selected server's
 * URL. A successful sign-in saves or updates a ServerProfile, makes it active and moves to the
 * home or TV screen. The layout binding exists only after showForm has run, so every view access,
 * including the key handler, depends on that call coming first.
 */
package com.normelor.iptv.ui.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.data.panel.PanelApi
import com.normelor.iptv.data.panel.PanelSync
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.databinding.ActivityLoginBinding
import com.normelor.iptv.ui.home.HomeActivity
import com.normelor.iptv.ui.nebula.NebulaStyle
import com.normelor.iptv.ui.tv.TvModeActivity
import com.normelor.iptv.utils.PrefsManager
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private val repository = XtreamRepository()
    /**
     * True while the code tab is shown; connect reads it to choose the path and styleTabs reads it
     * to highlight a tab.
     */
    private var codeMode = true
    /**
     * Filled by loadDnsServers; after a failed load it stays empty, so the manual path has no
     * server to pick.
     */
    private var dnsServers: List<PanelApi.DnsServer> = emptyList()
    /**
     * Slot of the chosen server, compared with each chip's tag and each server's slot; null when
     * no server is listed.
     */
    private var selectedSlot: Int? = null
    /**
     * Stops a tap on the status line from starting a second request while one is still pending.
     */
    private var dnsLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // On Android 13 and later, posting notifications needs a runtime grant, so it is requested
        // here before either path runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }

        // Already signed in: revalidate with the panel, then go straight
        // through to the app (or TV mode). "skip_auto" forces the form instead.
        if (intent.getBooleanExtra("skip_auto", false) || !PrefsManager.hasCredentials(this)) {
            showForm()
            return
        }
        // The form is not inflated on this path, so a SignedOut outcome must call showForm before
        // showError touches the binding.
        lifecycleScope.launch {
            when (val outcome = PanelSync.sync(this@LoginActivity)) {
                is PanelSync.Outcome.Ok -> startHomeActivity()
                is PanelSync.Outcome.SignedOut -> {
                    showForm()
                    showError("You've been signed out: ${outcome.reason}")
                }
            }
        }
    }

    private fun showForm() {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adding AllCaps to the existing array keeps any filters set in the layout instead of
        // replacing them.
        binding.etCode.filters = binding.etCode.filters + InputFilter.AllCaps()
        setupTabs()
        setupKeyboardOnFocus()

        binding.btnConnect.setOnClickListener { connect() }
        binding.tvDnsStatus.setOnClickListener {
            if (!dnsLoading && dnsServers.isEmpty()) loadDnsServers()
        }

        // Opens on the code tab, and also hides any leftover error text.
        setMode(true)
        loadDnsServers()
        animateIn()
    }

    private fun setupTabs() {
        binding.tabCode.setOnClickListener { setMode(true) }
        binding.tabLogin.setOnClickListener { setMode(false) }
        // Restyling on each focus change makes the tab look follow D-pad focus as well as the
        // selected mode.
        listOf(binding.tabCode, binding.tabLogin).forEach { tab ->
            tab.setOnFocusChangeListener { _, _ -> styleTabs() }
        }
    }

    private fun setMode(code: Boolean) {
        codeMode = code
        binding.groupCode.visibility = if (code) View.VISIBLE else View.GONE
        binding.groupLogin.visibility = if (code) View.GONE else View.VISIBLE
        binding.tvError.visibility = View.GONE
        styleTabs()
    }

    private fun styleTabs() {
        NebulaStyle.chip(binding.tabCode, codeMode)
        NebulaStyle.chip(binding.tabLogin, !codeMode)
    }

    private fun loadDnsServers() {
        dnsLoading = true
        binding.tvDnsStatus.text = "Loading servers..."
        binding.tvDnsStatus.visibility = View.VISIBLE
        // The status line becomes focusable only after a failure, so D-pad users can reach it to
        // retry but never land on it while loading or after success.
        binding.tvDnsStatus.isFocusable = false
        lifecycleScope.launch {
            val result = PanelApi.dnsServers()
            dnsLoading = false
            dnsServers = result.getOrDefault(emptyList())
            // A previous choice survives a reload only if its slot is still listed. For example,
            // if slot 3 was selected and slots 1 and 2 come back, the selection becomes 1; an
            // empty list sets it to null.
            if (selectedSlot == null || dnsServers.none { it.slot == selectedSlot }) {
                selectedSlot = dnsServers.firstOrNull()?.slot
            }
            when {
                result.isFailure -> {
                    binding.tvDnsStatus.text = "Couldn't load the server list. Select here to try again."
                    binding.tvDnsStatus.isFocusable = true
                }
                dnsServers.isEmpty() -> binding.tvDnsStatus.text = "No servers are available yet."
                else -> binding.tvDnsStatus.visibility = View.GONE
            }
            buildDnsChips()
        }
    }

    private fun buildDnsChips() {
        // Chips are rebuilt from scratch on every load, so old chips and their listeners never
        // pile up.
        binding.dnsChips.removeAllViews()
        val density = resources.displayMetrics.density
        dnsServers.forEachIndexed { index, server ->
            val chip = TextView(this).apply {
                text = server.name
                textSize = 13f
                typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER
                isFocusable = true
                isClickable = true
                setPadding((18 * density).toInt(), 0, (18 * density).toInt(), 0)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (38 * density).toInt()
                ).apply {
                    // Only chips after the first get a start margin, which gives 8dp gaps between
                    // chips and none before the first.
                    if (index > 0) marginStart = (8 * density).toInt()
                }
                setOnClickListener {
                    selectedSlot = server.slot
                    styleDnsChips()
                }
                setOnFocusChangeListener { _, _ -> styleDnsChips() }
                // styleDnsChips compares this tag with selectedSlot, so the highlighting does not
                // depend on a chip's position in the row.
                tag = server.slot
            }
            binding.dnsChips.addView(chip)
        }
        styleDnsChips()
    }

    private fun styleDnsChips() {
        for (i in 0 until binding.dnsChips.childCount) {
            val chip = binding.dnsChips.getChildAt(i) as TextView
            NebulaStyle.chip(chip, chip.tag == selectedSlot)
        }
    }

    /** Opens the IME when a field gains focus or is tapped, and wires the
     *  IME actions to move on or connect. */
    private fun setupKeyboardOnFocus() {
        // Gaining focus opens the keyboard after a 200 ms delay, while a tap opens it at once.
        listOf(binding.etCode, binding.etUsername, binding.etPassword).forEach { field ->
            field.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) view.postDelayed({ showKeyboard(view) }, 200)
            }
            field.setOnClickListener { showKeyboard(it) }
        }
        binding.etCode.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) { binding.btnConnect.performClick(); true } else false
        }
        binding.etUsername.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_NEXT) { binding.etPassword.requestFocus(); true } else false
        }
        binding.etPassword.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) { binding.btnConnect.performClick(); true } else false
        }
    }

    @Suppress("DEPRECATION")
    private fun showKeyboard(view: View) {
        view.requestFocus()
        // From Android 11 the window insets controller shows the keyboard; older versions use
        // InputMethodManager with the deprecated SHOW_FORCED flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.windowInsetsController?.show(WindowInsets.Type.ime())
        } else {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The binding check matters because no form exists during the automatic sign-in. D-pad
        // centre or Enter on a focused text field reopens the keyboard, and the event still goes
        // to super for normal handling.
        if (::binding.isInitialized && event.action == KeyEvent.ACTION_DOWN &&
            (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            (currentFocus as? EditText)?.let { showKeyboard(it) }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun connect() {
        if (codeMode) {
            // The length check applies to what normaliseCode returns, not to the raw text the user
            // typed.
            val code = PanelApi.normaliseCode(binding.etCode.text.toString())
            if (code.length != 8) {
                showError("Enter the 8-character code, e.g. K7M2-QX9P.")
                return
            }
            activateCode(code)
        } else {
            val username = binding.etUsername.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()
            // The server is checked before the credentials, so with no server listed the user sees
            // the server message even if both fields are blank.
            val server = dnsServers.firstOrNull { it.slot == selectedSlot }
            if (server == null) {
                showError("Pick a server first.")
                return
            }
            if (username.isEmpty() || password.isEmpty()) {
                showError("Enter your username and password.")
                return
            }
            signIn(server.url, username, password, code = null, dnsSlot = server.slot)
        }
    }

    private fun activateCode(code: String) {
        setBusy(true, "Checking your code...")
        lifecycleScope.launch {
            // On success the activation result supplies the server, username and password, which
            // must still pass authenticate in signIn. dnsSlot is null here because the code, not a
            // chip, identifies the profile.
            PanelApi.activate(this@LoginActivity, code)
                .onSuccess { a -> signIn(a.dns, a.username, a.password, code = code, dnsSlot = null) }
                .onFailure { error ->
                    setBusy(false)
                    // Only a PanelRejected error shows the panel's own message; every other
                    // failure is reported as a connection problem.
                    showError(
                        when (error) {
                            is PanelApi.PanelRejected -> error.message ?: "That code didn't work."
                            else -> "Couldn't reach the activation server. Check your connection and try again."
                        }
                    )
                }
        }
    }

    private fun signIn(url: String, username: String, password: String, code: String?, dnsSlot: Int?) {
        setBusy(true, "Connecting...")
        lifecycleScope.launch {
            repository.authenticate(url, username, password)
                .onSuccess {
                    val ctx = this@LoginActivity
                    // A saved profile is reused when its code matches, or on the manual path when
                    // both its slot and its username match, ignoring case. Repeated sign-ins
                    // therefore update one profile instead of adding new ones.
                    val existing = PrefsManager.getProfiles(ctx).firstOrNull { profile ->
                        if (code != null) profile.code == code
                        else profile.dnsSlot == dnsSlot && profile.username.equals(username, ignoreCase = true)
                    }
                    // The first profile is named "NormeLor", later ones by count; with two
                    // profiles saved, the new one becomes "Account 3".
                    val profile = (existing ?: ServerProfile(
                        name = if (PrefsManager.getProfiles(ctx).isEmpty())
                            "NormeLor" else "Account ${PrefsManager.getProfiles(ctx).size + 1}",
                        serverUrl = url, username = username, password = password,
                        code = code, dnsSlot = dnsSlot
                    )).copy(serverUrl = url, username = username, password = password)
                    // Because copy overwrites the URL and credentials, a reused profile keeps its
                    // other fields, including name, code and id, but takes the latest details
                    // before it is saved and made active.
                    PrefsManager.saveProfile(ctx, profile)
                    PrefsManager.setActiveProfile(ctx, profile.id)
                    binding.tvStatus.text = "Signed in"
                    startHomeActivity()
                }
                .onFailure { error ->
                    setBusy(false)
                    // A message containing "not active" produces the wrong-or-expired wording; any
                    // other error shows its own message or a fallback.
                    showError(
                        if (error.message?.contains("not active", ignoreCase = true) == true)
                            "The server didn't accept those details. The account may be wrong or expired."
                        else "Couldn't connect to the server: ${error.message ?: "connection failed"}"
                    )
                }
        }
    }

    /**
     * Called with true before each network step and with false on failure. The default status
     * restores the idle text, and going busy also hides any earlier error.
     */
    private fun setBusy(busy: Boolean, status: String = "Ready to connect") {
        binding.btnConnect.isEnabled = !busy
        binding.progressBar.visibility = if (busy) View.VISIBLE else View.GONE
        binding.tvStatus.text = status
        if (busy) binding.tvError.visibility = View.GONE
    }

    private fun showError(message: String) {
        binding.tvError.text = message
        binding.tvError.visibility = View.VISIBLE
    }

    private fun startHomeActivity() {
        // TV mode opens only when it is enabled and a last TV channel URL is saved; otherwise the
        // home screen opens.
        val intent = if (PrefsManager.isTvModeEnabled(this) && PrefsManager.getLastTvChannelUrl(this) != null)
            Intent(this, TvModeActivity::class.java)
        else
            Intent(this, HomeActivity::class.java)
        startActivity(intent)
        // Finishing removes the login screen from the back stack, and the fade transition is
        // applied right after.
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun animateIn() {
        // The form starts fully transparent and fades in over 800 ms.
        binding.root.alpha = 0f
        binding.root.animate().alpha(1f).setDuration(800).start()
    }
}
