/*
 * Runs a fifteen-level multiple-choice quiz screen. On first visibility it binds its views by
 * resource name, parses a question list from a JSON asset with Gson and shows the first question.
 * Each option row calls checkAnswer with its letter: a correct pick turns that row green and,
 * after a short delay, loads the next question, while a wrong pick turns it red, keeps the same
 * question and opens the tips dialog. The state shared between the methods is currentQuestion and
 * questions, and every repaint starts from resetAnswerViews, so at most one option is marked at a
 * time.
 */
package com.zm.king

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zm.base.BaseFragment
import com.zm.king.bean.HwQuestionEntity
import utils.ResUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Registered with ARouter under this path; the class is a fragment, since it extends BaseFragment.
 */
@Route(path = "/module_flavor/play")
class HwPlayActivity : BaseFragment() {

    /**
     * View references stay null until onFragmentFirstVisible binds them. Every use goes through a
     * safe call, so a lookup that finds nothing leaves that part of the screen unchanged instead
     * of crashing.
     */
    private var backImage: AppCompatImageView? = null
    private var titleText: AppCompatTextView? = null
    private var questionText: AppCompatTextView? = null

    private var allRightImage: AppCompatImageView? = null

    private var questionLayout: LinearLayoutCompat? = null
    private var answerALayout: LinearLayoutCompat? = null
    private var answerAText: AppCompatTextView? = null
    private var answerAImage: AppCompatImageView? = null

    private var answerBLayout: LinearLayoutCompat? = null
    private var answerBText: AppCompatTextView? = null
    private var answerBImage: AppCompatImageView? = null

    private var answerCLayout: LinearLayoutCompat? = null
    private var answerCText: AppCompatTextView? = null
    private var answerCImage: AppCompatImageView? = null

    private var answerDLayout: LinearLayoutCompat? = null
    private var answerDText: AppCompatTextView? = null
    private var answerDImage: AppCompatImageView? = null

    /**
     * The question on screen. checkAnswer compares taps against its answer, and resetAnswerViews
     * paints the card from it.
     */
    private var currentQuestion: HwQuestionEntity? = null
    /**
     * checkAnswer indexes this list by a question's id to pick the next one, so the entry at index
     * n must be the question that follows id n.
     */
    private var questions: List<HwQuestionEntity> = emptyList()

    /**
     * Marks only the row for the given letter: a green background and the right icon when isSuc,
     * otherwise red with the fault icon; then it shows the icon and turns the text white. Any
     * letter other than A to D changes nothing. Callers reset all rows first, so the other three
     * keep the neutral look.
     */
    private fun showAnswerResult(answer: String, isSuc: Boolean) {
        when (answer) {
            "A" -> {
                if (isSuc) {
                    answerAImage?.setImageResource(ResUtils.getBitmapRes(context, "hw_answer_right"))
                    answerALayout?.setBackgroundResource(
                        ResUtils.getBitmapRes(
                            context,
                            "shape_hw_radius44_green"
                        )
                    )
                } else {
                    answerAImage?.setImageResource(ResUtils.getBitmapRes(context, "hw_answer_fault"))
                    answerALayout?.setBackgroundResource(
                        ResUtils.getBitmapRes(
                            context,
                            "shape_hw_radius44_red"
                        )
                    )
                }
                answerAImage?.visibility = View.VISIBLE
                answerAText?.setTextColor(Color.parseColor("#ffffffff"))
            }

            "B" -> {
                if (isSuc) {
                    answerBImage?.setImageResource(ResUtils.getBitmapRes(context, "hw_answer_right"))
                    answerBLayout?.setBackgroundResource(
                        ResUtils.getBitmapRes(
                            context,
                            "shape_hw_radius44_green"
                        )
                    )
                } else {
                    answerBImage?.setImageResource(ResUtils.getBitmapRes(context, "hw_answer_fault"))
                    answerBLayout?.setBackgroundResource(
                        ResUtils.getBitmapRes(
                            context,
                            "shape_hw_radius44_red"
                        )
                    )
                }
                answerBImage?.visibility = View.VISIBLE
                answerBText?.setTextColor(Color.parseColor("#ffffffff"))
            }

            "C" -> {
                if (isSuc) {
                    answerCImage?.setImageResource(ResUtils.getBitmapRes(context, "hw_answer_right"))
                    answerCLayout?.setBackgroundResource(
                        ResUtils.getBitmapRes(
                            context,
                            "shape_hw_radius44_green"
                        )
                    )
                } else {
                    answerCImage?.setImageResource(ResUtils.getBitmapRes(context, "hw_answer_fault"))
                    answerCLayout?.setBackgroundResource(
                        ResUtils.getBitmapRes(
                            context,
                            "shape_hw_radius44_red"
                        )
                    )
                }
                answerCImage?.visibility = View.VISIBLE
                answerCText?.setTextColor(Color.parseColor("#ffffffff"))
            }

            "D" -> {
                if (isSuc) {
                    answerDImage?.setImageResource(ResUtils.getBitmapRes(context, "hw_answer_right"))
                    answerDLayout?.setBackgroundResource(
                        ResUtils.getBitmapRes(
                            context,
                            "shape_hw_radius44_green"
                        )
                    )
                } else {
                    answerDImage?.setImageResource(ResUtils.getBitmapRes(context, "hw_answer_fault"))
                    answerDLayout?.setBackgroundResource(
                        ResUtils.getBitmapRes(
                            context,
                            "shape_hw_radius44_red"
                        )
                    )
                }
                answerDImage?.visibility = View.VISIBLE
                answerDText?.setTextColor(Color.parseColor("#ffffffff"))
            }

            else -> {}
        }
    }

    // 读取assets中的文本文件
    private fun readAssetText(fileName: String): String {
        // Lines are appended without separators, so the result is the file's text with its line
        // breaks removed, which JSON parsing tolerates.
        val stringBuilder = StringBuilder()
        try {
            val inputStream: InputStream? = activity?.assets?.open(fileName)
            val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
            val reader = BufferedReader(inputStreamReader)
            var line: String? = reader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = reader.readLine()
            }
            reader.close()
            inputStreamReader.close()
        } catch (e: IOException) {
            // On a read error the trace is printed and whatever was read so far is returned,
            // possibly nothing.
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Must run after the views are bound. Each option row passes its fixed letter, which
     * checkAnswer compares with the current question's answer field.
     */
    private fun setupClickListeners() {
        backImage?.setOnClickListener {
            getNavigator().b()
        }

        answerALayout?.setOnClickListener {
            checkAnswer("A")
        }

        answerBLayout?.setOnClickListener {
            checkAnswer("B")
        }

        answerCLayout?.setOnClickListener {
            checkAnswer("C")
        }

        answerDLayout?.setOnClickListener {
            checkAnswer("D")
        }
    }

    /**
     * Repaints the whole card from currentQuestion: the title carries the level number taken from
     * its id, each option is prefixed by its letter, and every row returns to the white shape with
     * gray text and no icon. A null currentQuestion puts the word null into these texts through
     * the string templates.
     */
    private fun resetAnswerViews() {
        val question = currentQuestion
        titleText?.text = "第${question?.id}关"
        questionText?.text = question?.question

        answerAText?.text = "A    ${question?.a}"
        answerBText?.text = "B    ${question?.b}"
        answerCText?.text = "C    ${question?.c}"
        answerDText?.text = "D    ${question?.d}"

        // 重置背景
        answerALayout?.setBackgroundResource(
            ResUtils.getBitmapRes(
                context,
                "shape_hw_radius44_white"
            )
        )
        answerBLayout?.setBackgroundResource(
            ResUtils.getBitmapRes(
                context,
                "shape_hw_radius44_white"
            )
        )
        answerCLayout?.setBackgroundResource(
            ResUtils.getBitmapRes(
                context,
                "shape_hw_radius44_white"
            )
        )
        answerDLayout?.setBackgroundResource(
            ResUtils.getBitmapRes(
                context,
                "shape_hw_radius44_white"
            )
        )
        answerAText?.setTextColor(Color.parseColor("#ff999999"))
        answerBText?.setTextColor(Color.parseColor("#ff999999"))
        answerCText?.setTextColor(Color.parseColor("#ff999999"))
        answerDText?.setTextColor(Color.parseColor("#ff999999"))

        // 隐藏所有答案图标
        answerAImage?.visibility = View.GONE
        answerBImage?.visibility = View.GONE
        answerCImage?.visibility = View.GONE
        answerDImage?.visibility = View.GONE
    }

    /**
     * Reads currentQuestion once into a local, so the delayed block still sees the answered
     * question. A null question never matches and falls to the wrong branch.
     */
    private fun checkAnswer(answer: String) {
        val question = currentQuestion
        if (answer == question?.answer) {
            resetAnswerViews()
            showAnswerResult(answer, true)

            // 延迟后切换到下一个问题
            Handler().postDelayed({
                // Id 15 is the last level. Reaching it hides the question and title and shows the
                // all-correct image instead of advancing. The answered question, not
                // currentQuestion, picks the next one, so a second tap lands on the same level.
                if (question?.id == 15) {
                    questionLayout?.visibility = View.GONE
                    titleText?.visibility = View.GONE
                    allRightImage?.visibility = View.VISIBLE
                } else {
                    // Ids act as 1-based positions: after id 3 is answered, the element at index
                    // 3, the fourth in the list, becomes current. The !! throws if the question or
                    // its id is null.
                    currentQuestion = questions[question?.id!!]
                    resetAnswerViews()
                }
            }, 200)
        } else {
            // A wrong pick leaves currentQuestion unchanged, so the player retries the same
            // question after closing the dialog.
            resetAnswerViews()
            showAnswerResult(answer, false)
            val dialogFragment = HwTipsDialogFragment()
            dialogFragment.show(requireFragmentManager(), "HwTipsDialogFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout id is resolved from its name through ResUtils. attachToRoot is false because
        // the fragment manager adds the returned view itself.
        return inflater.inflate(
            ResUtils.getLayoutRes(context, "fragment_hw_answer"),
            container,
            false
        )
    }

    /**
     * Order matters here: views are bound first, then the questions are parsed, then the first
     * question is painted and the listeners are attached. Painting before binding would do nothing
     * because of the safe calls.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        backImage = view?.findViewById(ResUtils.getIdRes(context, "ivBack"))
        titleText = view?.findViewById(ResUtils.getIdRes(context, "tvTitle"))
        questionText = view?.findViewById(ResUtils.getIdRes(context, "tvQuestion"))
        allRightImage = view?.findViewById(ResUtils.getIdRes(context, "ivAllRight"))

        questionLayout = view?.findViewById(ResUtils.getIdRes(context, "llQuestion"))
        answerALayout = view?.findViewById(ResUtils.getIdRes(context, "llAnswerA"))
        answerAText = view?.findViewById(ResUtils.getIdRes(context, "tvAnswerA"))
        answerAImage = view?.findViewById(ResUtils.getIdRes(context, "ivAnswerA"))

        answerBLayout = view?.findViewById(ResUtils.getIdRes(context, "llAnswerB"))
        answerBText = view?.findViewById(ResUtils.getIdRes(context, "tvAnswerB"))
        answerBImage = view?.findViewById(ResUtils.getIdRes(context, "ivAnswerB"))

        answerCLayout = view?.findViewById(ResUtils.getIdRes(context, "llAnswerC"))
        answerCText = view?.findViewById(ResUtils.getIdRes(context, "tvAnswerC"))
        answerCImage = view?.findViewById(ResUtils.getIdRes(context, "ivAnswerC"))

        answerDLayout = view?.findViewById(ResUtils.getIdRes(context, "llAnswerD"))
        answerDText = view?.findViewById(ResUtils.getIdRes(context, "tvAnswerD"))
        answerDImage = view?.findViewById(ResUtils.getIdRes(context, "ivAnswerD"))

        val jsonData = readAssetText("voicedata.json")
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic List<HwQuestionEntity> type, so Gson
        // builds entities rather than plain maps.
        val questionListType = object : TypeToken<List<HwQuestionEntity>>() {}.type
        val item: List<HwQuestionEntity> = gson.fromJson(jsonData, questionListType)
        Log.d("VoiceTag", "item=$item")
        questions = item
        // first() throws on an empty list, so the asset must hold at least one question.
        currentQuestion = questions.first()
        resetAnswerViews()
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
