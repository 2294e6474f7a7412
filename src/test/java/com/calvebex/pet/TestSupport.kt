package com.calvebex.pet

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.calvebex.pet.core.data.SessionStore
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import stubs.PetApiServer

/**
 * The app's host under Robolectric. It runs the API server stand-in on a free local port and points the
 * app's API address setting at it. Robolectric installs the manifest's InitializationProvider only after
 * Application.onCreate, where PetApplication already schedules work, so WorkManager's test helper sets
 * WorkManager up just before it, as the provider does on a device. Test classes that use it load the
 * application lazily (@LazyApplication), so that this rule comes first.
 */
class AppHost : ExternalResource() {
    lateinit var api: PetApiServer

    /**
     * This is registered in before(), so it fires when the lazily loaded application is created
     * after this rule.
     */
    private val workManagerSetup = ApplicationLifecycleCallback { app, stage ->
        if (stage == ApplicationStage.PRE_ON_CREATE) {
            // A SynchronousExecutor runs work on the thread that triggers it, so a forced refresh
            // finishes before the trigger returns.
            val config = Configuration.Builder().setExecutor(SynchronousExecutor()).build()
            WorkManagerTestInitHelper.initializeTestWorkManager(app, config)
        }
    }

    override fun before() {
        // Binding port 0 gives a free port. baseUrl ends in "/", so routes are appended without
        // one.
        api = PetApiServer.start()
        System.setProperty("pet.api.baseUrl", api.baseUrl)
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(workManagerSetup)
    }

    /** Registers a user on the stand-in directly, as another device of the user would have. */
    fun register(phone: String, password: String) {
        // No slash before v1, because baseUrl already ends in one.
        val connection = URL("${api.baseUrl}v1/auth/register").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The JSON is built by hand, so phone and password must not contain quotes or backslashes.
        connection.outputStream.use { it.write("{\"phone\":\"$phone\",\"password\":\"$password\"}".encodeToByteArray()) }
        // A taken phone answers 409, and this check then throws IllegalStateException.
        check(connection.responseCode == 200)
    }

    override fun after() {
        // Removing the callback keeps the next test from registering a second copy.
        ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(workManagerSetup)
        // The session DataStore lives as long as the JVM, which Robolectric keeps across tests.
        runBlocking { SessionStore(ApplicationProvider.getApplicationContext()).clear() }
        // A test may already have stopped the server; a failure on stopping it again is ignored.
        runCatching { api.stop() }
        System.clearProperty("pet.api.baseUrl")
    }
}

/** Waits for work the app does off the main thread (DataStore, Room, the network) to show [text]. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) {
    // Up to 10 s. Fails with a timeout if the text never appears.
    waitUntil(timeoutMillis = 10_000) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }
}

/** A tab of the bottom bar. */
fun ComposeTestRule.tab(label: String): SemanticsNodeInteraction = onNode(hasText(label) and isSelectable())

/** Scrolls the screen's list until [matcher] is composed. */
fun ComposeTestRule.scrollTo(matcher: SemanticsMatcher) {
    // On screens with more than one scrollable list, only the first is scrolled.
    onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(matcher)
}

/** A birthday [months] months before today, as the add-pet screen takes it. */
fun birthdayMonthsAgo(months: Long): String = LocalDate.now().minusMonths(months).toString()

/**
 * Fills the open add-pet screen, which starts as 土豆 the neutered male 英短蓝猫 of 4.2 kg born 2023-07-01, and
 * saves it; the birthday is 3 years ago unless given.
 */
fun ComposeTestRule.savePet(
    name: String = "土豆",
    breed: String? = null,
    weight: String? = null,
    dog: Boolean = false,
    birthday: String = birthdayMonthsAgo(36),
    female: Boolean = false,
    neutered: Boolean = true,
) {
    // Fields are found by their starting values, so each must be matched before its value is
    // replaced.
    onNode(hasSetTextAction() and hasText("土豆")).performTextReplacement(name)
    if (dog) onNodeWithText("🐶  狗狗").performClick()
    if (breed != null) onNode(hasSetTextAction() and hasText("英短蓝猫")).performTextReplacement(breed)
    if (female) {
        scrollTo(hasText("妹妹"))
        onNodeWithText("妹妹").performClick()
    }
    // The birthday field may sit below the composed part of the list.
    scrollTo(hasSetTextAction() and hasText("2023-07-01"))
    onNode(hasSetTextAction() and hasText("2023-07-01")).performTextReplacement(birthday)
    if (weight != null) onNode(hasSetTextAction() and hasText("4.2")).performTextReplacement(weight)
    if (!neutered) {
        scrollTo(isToggleable())
        // The form has exactly one toggleable node, the neutering switch, which starts on. One
        // click turns it off.
        onNode(isToggleable()).performClick()
    }
    onNodeWithText("保存").performClick()
}

/** Registers [phone] through 我的 and the register screen, which returns to 我的. */
fun ComposeTestRule.registerThroughProfile(phone: String, password: String = "secret123") {
    tab("我的").performClick()
    onNodeWithText("立即登录").performClick()
    onNodeWithText("还没有账号？立即注册").performScrollTo().performClick()
    fillFields(phone, password, password)
    // hasClickAction limits the match to the button carrying this label.
    onNode(hasText("注册") and hasClickAction()).performScrollTo().performClick()
    waitForText("已登录")
}

/** Types [values] into the screen's text fields, in order. */
fun ComposeTestRule.fillFields(vararg values: String) {
    // Index i follows the fields' order in the semantics tree. Login takes two values and register
    // three.
    values.forEachIndexed { i, value -> onAllNodes(hasSetTextAction())[i].performTextReplacement(value) }
}
