/*
 * Second step of account cancellation, where the user types a reason and ticks an agreement
 * checkbox. The button is enabled, with the ic_btn_selector background, only when the reason is
 * non-empty and the box is checked. The same test runs in the text watcher and in the checkbox
 * listener, so a change to either input re-evaluates it. Next forwards the reason to step 3 under
 * the edReason extra, back relaunches step 1, and close only finishes. Each navigation finishes
 * this screen first, so it is not left below the next one.
 */
package com.fennodor.outdoorexp.core.chn.cancel

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import com.fennodor.outdoorexp.APP
import com.fennodor.outdoorexp.R
import com.fennodor.outdoorexp.base.BaseActivity
import com.fennodor.outdoorexp.databinding.ActivityAccountCancellation2Binding
import common.widget.keyboard.InputHelper

class ActivityAccountCancellation2 : BaseActivity() {

    lateinit var binding:ActivityAccountCancellation2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountCancellation2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        val inputHelper = InputHelper.with(this)
        // editText is assigned on InputHelper itself, so it is shared, and it points at reasonEdit
        // before setup runs.
        InputHelper.editText = binding.reasonEdit
        inputHelper.setup()
        binding.container.setOnClickListener { onBlankClick(it) }
        binding.button.isEnabled = false
        binding.button.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.ic_l_btn_selector))
        // Checking the box with no reason keeps the button disabled; typing a reason later enables
        // it through the text watcher.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onAgreeCheckedChanged(buttonView,isChecked) }
        binding.reasonEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Example: with the box checked, the reason "a" enables the button, and
                    // deleting that one character disables it again.
                    if (s.isNotEmpty() && binding.checkBox.isChecked) {
                        binding.button.isEnabled = true
                        binding.button.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.ic_btn_selector))
                    } else {
                        binding.button.isEnabled = false
                        binding.button.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.ic_l_btn_selector))
                    }
                }
            }

        })
        binding.backIcon.setOnClickListener { onPrevClick(it) }
        binding.closeIcon.setOnClickListener { onCloseClick(it) }
        binding.button.setOnClickListener { onNextClick(it) }
    }
    private fun onBlankClick(v:View){
        InputHelper.with(this).hideKeyboard()
        if (binding.reasonEdit.visibility == View.VISIBLE) {
        binding.reasonEdit.clearFocus()
        }
    }
    private fun onAgreeCheckedChanged( buttonView: CompoundButton, isChecked:Boolean){
    if (isChecked) {
        // Only the checkbox's own background changes here; the button state is worked out below.
        binding.checkBox.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.checkbox_c))
    } else {
        binding.checkBox.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.checkbox_b))
    }
        // Repeats the watcher's rule, so unchecking the box disables the button even when a reason
        // is present.
        if (binding.reasonEdit.text != null) {
            val text: Editable = binding.reasonEdit.text
            if (text.isNotEmpty() && binding.checkBox.isChecked) {
                binding.button.isEnabled = true
                binding.button.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.ic_btn_selector))
            } else {
                binding.button.isEnabled = false
                binding.button.setBackgroundDrawable(APP.context.resources.getDrawable(R.drawable.ic_l_btn_selector))
            }
            }
    }
    private fun onPrevClick(v:View){
        finish()
        startActivity(Intent(this,ActivityAccountCancellation1::class.java))
    }
    private fun onCloseClick(v:View){
        finish()

    }
    private fun onNextClick(v:View){
        finish()
        // The reason text is read at tap time and travels as edReason, the key step 3 reads.
        startActivity(Intent(this,ActivityAccountCancellation3::class.java).putExtra("edReason",binding.reasonEdit.text.toString()))
    }
}
