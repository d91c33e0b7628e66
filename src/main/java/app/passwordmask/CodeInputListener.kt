package app.passwordmask

import android.text.Editable

/**
 * Password code text change listener
 */
interface CodeInputListener {

    /**
     * Passcode text changed
     */
    fun onInputChanged(text: Editable?, code: String?)

    /**
     * User is done entering the passcode
     */
    fun onInputComplete(text: Editable?, code: String?)
}
