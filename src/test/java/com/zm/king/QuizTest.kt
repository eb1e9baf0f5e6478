package com.zm.king

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.MainActivity
import com.br.lelehaow.R
import com.google.gson.Gson
import com.zm.king.bean.HwQuestionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuizTest {

    private lateinit var activity: MainActivity
    /**
     * The colours the answer rows must take: green for a right pick, red for a wrong one.
     */
    private val green = Color.parseColor("#FF2EB872")
    private val red = Color.parseColor("#FFE5483C")

    @Before
    fun openPlay() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        (home.requireView() as ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun view(id: Int): View = activity.findViewById(id)!!

    private fun title() = (view(R.id.tvTitle) as TextView).text.toString()

    /**
     * Throws if the row's background is not a GradientDrawable with a colour.
     */
    private fun background(id: Int) = (view(id).background as GradientDrawable).color!!.defaultColor

    @Test
    fun rightAnswersPlayThroughAllFifteenLevels() {
        val json = activity.assets.open("voicedata.json").reader().readText()
        val questions = Gson().fromJson(json, Array<HwQuestionEntity>::class.java)
        val rows = mapOf("A" to R.id.llAnswerA, "B" to R.id.llAnswerB, "C" to R.id.llAnswerC, "D" to R.id.llAnswerD)
        val icons = mapOf("A" to R.id.ivAnswerA, "B" to R.id.ivAnswerB, "C" to R.id.ivAnswerC, "D" to R.id.ivAnswerD)
        // Fifteen questions with ids 1 to 15 in order; the loop relies on file order matching the
        // levels.
        assertEquals((1..15).toList(), questions.map { it.id })
        for (question in questions) {
            assertEquals("第${question.id}关", title())
            assertEquals(question.question, (view(R.id.tvQuestion) as TextView).text.toString())
            val answer = question.answer!!
            // getValue throws for an answer outside A to D, which fails the test.
            view(rows.getValue(answer)).performClick()
            assertEquals(green, background(rows.getValue(answer)))
            assertEquals(View.VISIBLE, view(icons.getValue(answer)).visibility)
            // 200 ms lets the delayed move to the next level run; after the last one the all-right
            // screen shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertEquals(View.GONE, view(R.id.llQuestion).visibility)
        assertEquals(View.GONE, view(R.id.tvTitle).visibility)
        assertEquals(View.VISIBLE, view(R.id.ivAllRight).visibility)
    }

    @Test
    fun doubleTapOnTheRightAnswerAdvancesOneLevel() {
        // Level 1's answer is C.
        view(R.id.llAnswerC).performClick()
        // The second tap must not count again: one level forward, not two.
        view(R.id.llAnswerC).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("第2关", title())
    }

    @Test
    fun wrongAnswerKeepsTheLevelAndTheTipsDialogClosesOnKnow() {
        // Level 1's answer is C.
        view(R.id.llAnswerA).performClick()
        // Same wait as after a right answer, yet the level must not change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(red, background(R.id.llAnswerA))
        assertEquals(View.VISIBLE, view(R.id.ivAnswerA).visibility)
        assertEquals("第1关", title())

        val fragments = activity.supportFragmentManager
        val tips = fragments.findFragmentByTag("HwTipsDialogFragment") as HwTipsDialogFragment
        assertTrue(tips.requireDialog().isShowing)
        tips.requireView().findViewById<View>(R.id.tvKnow)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping tvKnow must dismiss and remove the dialog fragment, not just hide it.
        assertNull(fragments.findFragmentByTag("HwTipsDialogFragment"))
    }
}
