/*
 * Masks password text by wrapping the source in a sequence with the same length that returns a
 * filled circle at every position; subsequences are wrapped again so they stay masked.
 */
package app.passwordmask

import android.text.method.PasswordTransformationMethod
import android.view.View

class MaskingTransformation : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
        return MaskedSequence(source)
    }

    class MaskedSequence(val source: CharSequence?) : CharSequence {
        override fun get(index: Int): Char {
            return '\u25CF'
        }

        override val length: Int
            get() = source?.length ?: 0

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return MaskedSequence(source!!.subSequence(startIndex, endIndex))
        }
    }
}
