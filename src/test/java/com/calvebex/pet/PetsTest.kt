package com.calvebex.pet

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.calvebex.pet.core.data.work.RefreshPetsWorker
import com.calvebex.pet.core.ui.PetTheme
import com.calvebex.pet.feature.pets.ComposableSingletons
import com.google.gson.JsonObject
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PetsTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Takes the first emission of the repository's pet flow, reached through the Hilt entry point
     * that RefreshPetsWorker declares. runBlocking lets the test thread wait for it.
     */
    private fun storedPets() = runBlocking {
        EntryPointAccessors
            .fromApplication(compose.activity, RefreshPetsWorker.RefreshPetsEntryPoint::class.java)
            .petRepository()
            .observePets()
            .first()
    }

    /**
     * The defaults match savePet's, so callers pass only what differs. The add button sits below
     * the cards, so the list is scrolled to it first.
     */
    private fun addFromPetsTab(
        name: String = "土豆",
        breed: String? = null,
        weight: String? = null,
        dog: Boolean = false,
        birthday: String = birthdayMonthsAgo(36),
        female: Boolean = false,
        neutered: Boolean = true,
    ) {
        compose.tab("宠物档案").performClick()
        compose.scrollTo(hasText("添加新爱宠"))
        compose.onNodeWithText("添加新爱宠").performClick()
        compose.savePet(name, breed, weight, dog, birthday, female, neutered)
    }

    @Test
    fun petsAddedFromHomeAndFromThePetsTabShowInBothAndThePillsSwitchTheGreeting() {
        compose.onNodeWithText("添加宠物").performClick()
        compose.savePet()
        compose.waitForText("今天土豆感觉怎么样？")

        addFromPetsTab(name = "旺财", breed = "柴犬", weight = "9.5", dog = true)
        // The card line gives the breed, the age worked out from the birthday, and the neutering.
        // A birthday 36 months back reads 3岁0个月.
        compose.waitForText("柴犬 · 3岁0个月 · 已绝育")
        compose.onNodeWithText("▣  9.5kg").assertIsDisplayed()
        // The first pet keeps the form's defaults, 英短蓝猫 and 4.2 kg.
        compose.onNodeWithText("英短蓝猫 · 3岁0个月 · 已绝育").assertIsDisplayed()
        compose.onNodeWithText("▣  4.2kg").assertIsDisplayed()

        compose.tab("首页").performClick()
        compose.onNodeWithText("今天土豆感觉怎么样？").assertIsDisplayed()
        // Tapping another pet's pill on 首页 switches the greeting to that pet.
        compose.onNodeWithText("旺财").performClick()
        compose.onNodeWithText("今天旺财感觉怎么样？").assertIsDisplayed()
    }

    @Test
    fun aWeightThatIsNotANumberSavesThePetWithoutWeight() {
        // "四斤" does not parse as a number, yet the pet is still saved, with a null weight.
        addFromPetsTab(weight = "四斤")
        compose.waitForText("英短蓝猫 · 3岁0个月 · 已绝育")
        val pet = storedPets().single()
        assertEquals("土豆", pet.name)
        assertNull(pet.weightKg)
    }

    @Test
    fun aPetWithoutANameIsNotSavedAndTheFormStaysOpen() {
        // A name of one space counts as empty: the form title stays on screen and the repository
        // holds nothing.
        addFromPetsTab(name = " ")
        compose.onNodeWithText("添加爱宠档案").assertIsDisplayed()
        assertEquals(emptyList<Any>(), storedPets())
    }

    @Test
    fun aPetAddedWhileTheServerIsUnreachableIsKeptOnTheDevice() {
        host.api.stop()
        addFromPetsTab(name = "团子")
        compose.waitForText("团子")
        compose.onNodeWithText("英短蓝猫 · 3岁0个月 · 已绝育").assertIsDisplayed()
    }

    @Test
    fun tappingAPetCardOpensThatPetsDetail() {
        addFromPetsTab(name = "旺财", breed = "柴犬", weight = "9.5", dog = true)
        compose.waitForText("柴犬 · 3岁0个月 · 已绝育")
        compose.onNodeWithText("旺财").performClick()
        // The detail line ends with the birthday as typed, followed by 生.
        compose.onNodeWithText("柴犬 · 3岁0个月 · ${birthdayMonthsAgo(36)} 生").assertIsDisplayed()
        compose.onNodeWithText("体重  9.5kg").assertIsDisplayed()
    }

    @Test
    fun theCardAndDetailShowTheSexNeuteringAndAgeEntered() {
        // A birthday 14 months back reads 1岁2个月.
        val birthday = birthdayMonthsAgo(14)
        addFromPetsTab(name = "年糕", birthday = birthday, female = true, neutered = false)
        compose.waitForText("英短蓝猫 · 1岁2个月 · 未绝育")
        compose.onNodeWithText("♀").assertExists()

        compose.onNodeWithText("年糕").performClick()
        compose.onNodeWithText("英短蓝猫 · 1岁2个月 · $birthday 生").assertIsDisplayed()
        compose.onNodeWithText("未绝育").assertIsDisplayed()
    }

    @Test
    fun theHistoryFieldKeepsWhatIsTyped() {
        // Replaces the activity's content with the history field alone, inside PetTheme and a
        // LazyColumn. setContent runs on the UI thread.
        compose.runOnUiThread {
            compose.activity.setContent { PetTheme { LazyColumn { item(content = ComposableSingletons.historyFieldItem) } } }
        }
        compose.onNode(hasSetTextAction()).performTextReplacement("对鸡肉过敏")
        // The field's editable text must equal what was typed, which shows that the field keeps
        // its state.
        compose.onNode(hasSetTextAction()).assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("对鸡肉过敏")))
    }

    @Test
    fun loggedInAnAddedPetReachesTheStandInWithTheBearerToken() {
        compose.registerThroughProfile("13812345678")
        addFromPetsTab(name = "年糕")
        compose.waitUntil(timeoutMillis = 10_000) { host.api.pets("13812345678").isNotEmpty() }
        assertEquals("年糕", host.api.pets("13812345678").single().get("name").asString)
        compose.waitForText("英短蓝猫 · 3岁0个月 · 已绝育")
    }

    @Test
    fun theScheduledRefreshStoresThePetsTheStandInHolds() {
        compose.registerThroughProfile("13812345678")
        host.api.pets("13812345678") += JsonObject().apply {
            addProperty("id", "pet-1")
            addProperty("name", "年糕")
            addProperty("species", "dog")
            addProperty("breed", "柯基")
            addProperty("sex", "female")
            addProperty("age_months", 14)
            addProperty("weight_kg", 11.5)
            addProperty("neutered", true)
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The app enqueues unique work named pet-refresh, and single requires exactly one entry
        // for it.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("pet-refresh").get().single()
        // Marks the period delay as met, so the test driver runs the refresh now on the
        // synchronous executor that AppHost configured.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setPeriodDelayMet(work.id)

        compose.tab("宠物档案").performClick()
        compose.waitForText("柯基 · 1岁2个月 · 已绝育")
        compose.onNodeWithText("▣  11.5kg").assertIsDisplayed()
    }
}
