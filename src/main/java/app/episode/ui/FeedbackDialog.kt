/*
 * A dialog that lists six feedback options in a RecyclerView and reports the chosen one through
 * ErrorReporter. The last option also has a free-text field. The nested adapter owns the selection
 * state: selectedPosition, otherText and a selected flag per label. It calls the dialog's listener
 * after each selection change and after each edit of the free text. The dialog reacts by enabling
 * or disabling the submit button, which means swapping its background and attaching or clearing
 * its click handler. Submitting maps positions 0–4 to a type string, sends text only for position
 * 5, shows a toast and dismisses.
 */
package app.episode.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevel.phone.R
import app.report.ErrorReporter
import com.drabevel.phone.R as CommonR
import app.util2.LogUtils
import app.util2.ToastHelper

/**
 * The dialog is its own click handler, but it is attached to the submit button only while
 * submitting is allowed, so onClick runs only in that state.
 */
class FeedbackDialog(context: Context) : Dialog(context, CommonR.style.feedbackDialogTheme), View.OnClickListener {
    private var cardView: CardView? = null
    private var closeButton: ImageView? = null
    private var optionList: RecyclerView? = null
    private var submitButton: TextView? = null
    private var adapter: FeedbackAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.detail_feedback_dialog, null)
        )
        // Outside taps and back do not close the dialog. Only the close button, which dismisses
        // without submitting, or a submit can end it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // This must follow setContentView, because the findViewById calls in initViews look up
        // views in the inflated content.
        initViews()
    }

    private fun initViews() {
        cardView = findViewById(R.id.cardView)
        closeButton = findViewById(R.id.closeButton)
        optionList = findViewById(R.id.optionList)
        submitButton = findViewById(R.id.submitButton)
        closeButton?.setOnClickListener { dismiss() }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        optionList?.layoutManager = layoutManager
        // The adapter is created only if optionList was found. If it was not, adapter stays null
        // and onClick submits with a null position, which maps to a null type.
        optionList?.let {
            adapter = FeedbackAdapter()
            adapter?.listener = object : FeedbackAdapter.OnOptionSelectedListener {
                override fun onOptionSelected(position: Int) {
                    // Position 5 is the free-text option: submitting needs some text.
                    if (position == 5) {
                        val otherText = adapter?.otherText
                        // The adapter stores trimmed text, so input of only spaces counts as empty
                        // here and keeps submit disabled.
                        if (otherText == null || otherText.length == 0) {
                            submitButton?.background =
                                context.resources.getDrawable(CommonR.drawable.submitDisabledBackground)
                            // Clearing the handler is what actually blocks submitting; the
                            // background change is only visual.
                            submitButton?.setOnClickListener(null)
                        } else {
                            submitButton?.background =
                                context.resources.getDrawable(CommonR.drawable.submitEnabledBackground)
                            submitButton?.setOnClickListener(this@FeedbackDialog)
                        }
                    } else {
                        submitButton?.background =
                            context.resources.getDrawable(CommonR.drawable.submitEnabledBackground)
                        submitButton?.setOnClickListener(this@FeedbackDialog)
                        // When a fixed option is chosen, this hides the keyboard if some view
                        // still holds focus, such as the free-text field from an earlier choice.
                        val focus = currentFocus
                        if (focus != null) {
                            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        }
                    }
                }
            }
            it.adapter = adapter
        }
    }

    private fun submitFeedback(selectedPosition: Int?, otherText: String?) {
        LogUtils.logDebug(
            "HXFeedbackDialog",
            "submit normalPosition = $selectedPosition, otherText = $otherText"
        )
        // Positions 0–4 map to fixed type strings. Position 5, -1 or null give null, so free-text
        // feedback is sent with a null type. For example, position 2 sends "asychronization" with
        // no text.
        val feedbackType = when (selectedPosition) {
            0 -> "blackScreen"
            1 -> "frequentBuffering"
            2 -> "asychronization"
            3 -> "stuck"
            4 -> "soundOnly"
            else -> null
        }
        ErrorReporter.submitFeedback(feedbackType, otherText)
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.submitButton) {
            val position = adapter?.selectedPosition
            var otherText: String? = null
            // Text is sent only when the free-text option is the current choice. Text typed
            // earlier and then replaced by another option is dropped.
            if (position != null && position == 5) {
                otherText = adapter?.otherText
            }
            submitFeedback(position, otherText)
            ToastHelper.showShortToast(context.resources.getString(R.string.feedbackSubmitted))
            dismiss()
        }
    }

    /**
     * Row index equals the index into optionValues, and position 5 is always the free-text row.
     */
    class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * These are string resource IDs. They serve both as row labels and as the keys of
         * selectedStates.
         */
        private val optionValues = arrayOf(
            R.string.optionLabel0,
            R.string.optionLabel1,
            R.string.optionLabel2,
            R.string.optionLabel3,
            R.string.optionLabel4,
            R.string.optionLabel5
        )
        /**
         * At most one entry is true at a time, because every selection first resets all six to
         * false.
         */
        private val selectedStates: MutableMap<Int, Boolean> = mutableMapOf(
            optionValues[0] to false,
            optionValues[1] to false,
            optionValues[2] to false,
            optionValues[3] to false,
            optionValues[4] to false,
            optionValues[5] to false
        )
        /**
         * This is -1 until the first selection. Only the adapter changes it, through its click,
         * focus and text handlers.
         */
        var selectedPosition = -1
            private set
        /**
         * This holds the trimmed content of the free-text field. It keeps its value even after
         * another option is chosen.
         */
        var otherText: String? = null
            private set
        var listener: OnOptionSelectedListener? = null

        override fun getItemCount(): Int = optionValues.size

        // The last item is the free-text option.
        override fun getItemViewType(position: Int): Int {
            // Position 5 (size 6 minus 1) gets view type 1 and the free-text layout; every other
            // row gets type 0.
            return if (position == optionValues.size - 1) 1 else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 1) {
                FeedbackOtherViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.detail_feedback_other_item, parent, false)
                )
            } else {
                FeedbackNormalViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.detail_feedback_normal_item, parent, false)
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            if (getItemViewType(position) == 1) {
                bindOtherViewHolder(holder)
            } else {
                bindNormalViewHolder(holder, position)
            }
        }

        /**
         * Each row is coloured from selectedStates. Its click handler captures this row's
         * position.
         */
        private fun bindNormalViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val normalHolder = holder as FeedbackNormalViewHolder
            normalHolder.label.setText(optionValues[position])
            if (selectedStates[optionValues[position]] == true) {
                normalHolder.label.setTextColor(normalHolder.label.resources.getColor(CommonR.color.optionSelectedText))
            } else {
                normalHolder.label.setTextColor(normalHolder.label.resources.getColor(CommonR.color.optionNormalText))
            }
            // A click on a row resets all flags, marks this row and rebinds every row so the
            // colours update.
            normalHolder.label.setOnClickListener { onOptionClicked(position, it) }
        }

        private fun bindOtherViewHolder(holder: RecyclerView.ViewHolder) {
            val otherHolder = holder as FeedbackOtherViewHolder
            otherHolder.label.setText(optionValues[5])
            if (selectedStates[optionValues[5]] == true) {
                otherHolder.label.setTextColor(otherHolder.label.resources.getColor(CommonR.color.optionSelectedText))
            } else {
                otherHolder.label.setTextColor(otherHolder.label.resources.getColor(CommonR.color.optionNormalText))
            }
            // Binding this row wires three paths that can select option 5: a tap on the label,
            // typing in the field and the field gaining focus.
            otherHolder.label.setOnClickListener { onOtherOptionClicked(otherHolder, it) }
            otherHolder.input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        otherText = s.trim().toString()
                        // Typing while another option is selected switches the selection to 5.
                        // notifyDataSetChanged rebinds the rows, so focus is requested again in a
                        // post that runs after the rebind.
                        if (selectedPosition != 5) {
                            resetSelection()
                            selectedPosition = 5
                            selectedStates[optionValues[selectedPosition]] = true
                            notifyDataSetChanged()
                            otherHolder.input.post { otherHolder.input.requestFocus() }
                        }
                        // The listener runs on every edit, even when option 5 is already selected.
                        // This lets the dialog re-check the empty-text rule, so deleting the last
                        // character disables submit again.
                        listener?.onOptionSelected(selectedPosition)
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            otherHolder.input.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onOtherFocusChanged(otherHolder.input, otherHolder, view, hasFocus)
            }
        }

        private fun onOptionClicked(position: Int, view: View) {
            resetSelection()
            selectedPosition = position
            selectedStates[optionValues[position]] = true
            notifyDataSetChanged()
            listener?.onOptionSelected(selectedPosition)
        }

        private fun onOtherOptionClicked(holder: FeedbackOtherViewHolder, view: View) {
            resetSelection()
            selectedPosition = 5
            selectedStates[optionValues[5]] = true
            notifyDataSetChanged()
            // The focus request is posted so that it runs after the rebind that
            // notifyDataSetChanged schedules.
            holder.input.post { requestOtherFocus(holder) }
            listener?.onOptionSelected(selectedPosition)
        }

        private fun requestOtherFocus(holder: FeedbackOtherViewHolder) {
            holder.input.requestFocus()
        }

        private fun onOtherFocusChanged(input: EditText, holder: FeedbackOtherViewHolder, view: View, hasFocus: Boolean) {
            // The guard makes only the first gain of focus select option 5 and open the keyboard.
            // Later focus changes while 5 is selected do nothing.
            if (hasFocus && selectedPosition != 5) {
                resetSelection()
                selectedPosition = 5
                selectedStates[optionValues[5]] = true
                notifyDataSetChanged()
                // The keyboard is shown in a post, after the rebind, with focus requested again
                // first so that showSoftInput targets the focused field.
                input.post { showKeyboard(input, holder) }
                listener?.onOptionSelected(selectedPosition)
            }
        }

        private fun showKeyboard(input: EditText, holder: FeedbackOtherViewHolder) {
            input.requestFocus()
            val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(holder.input, 0)
        }

        private fun resetSelection() {
            // putAll overwrites all six keys with false, which keeps the map's key set fixed.
            selectedStates.putAll(
                listOf(
                    optionValues[0] to false,
                    optionValues[1] to false,
                    optionValues[2] to false,
                    optionValues[3] to false,
                    optionValues[4] to false,
                    optionValues[5] to false
                )
            )
        }

        /**
         * This is called with the new selectedPosition after each selection change and after each
         * text edit.
         */
        interface OnOptionSelectedListener {
            fun onOptionSelected(position: Int)
        }

        inner class FeedbackNormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val label: TextView = itemView.findViewById(R.id.label)
        }

        inner class FeedbackOtherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val label: TextView = itemView.findViewById(R.id.label)
            val input: EditText = itemView.findViewById(R.id.input)
        }

        companion object
    }

    companion object
}
