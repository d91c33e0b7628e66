/*
 * First step of the account cancellation flow: back closes the screen, and the button closes it
 * and opens the second step.
 */
package com.fennodor.outdoorexp.core.chn.cancel

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fennodor.outdoorexp.base.BaseActivity
import com.fennodor.outdoorexp.databinding.ActivityAccountCancellation1Binding

class ActivityAccountCancellation1 : BaseActivity() {
    lateinit var binding:ActivityAccountCancellation1Binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountCancellation1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backIcon.setOnClickListener{onBackClick(it)  }
        binding.button.setOnClickListener { onNextClick(it)  }
    }
    private fun onBackClick(v:View){
        finish()
    }
    private fun onNextClick(v:View){
        // Finishing before starting means this step is not left under the next one. Coming back
        // here happens only through step 2's back icon, which launches it anew.
        finish()
        startActivity(Intent(this,ActivityAccountCancellation2::class.java))
    }
}
