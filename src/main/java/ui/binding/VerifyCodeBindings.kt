/*
 * Data-binding adapters for the phone code in VerifyCodeView. setPhoneCode writes model values
 * into the view, and bindInputListener notifies the binding so it can read the result back through
 * getPhoneCode.
 */
package ui.binding

import androidx.databinding.InverseBindingListener
import com.drabevel.lib_ucenter.view.VerifyCodeView

object VerifyCodeBindings {
    // Phone Code Bindings
    @JvmStatic
    fun setPhoneCode(verifyCodeView: VerifyCodeView, s: String?) {
        // Same guard as the text binding: null or empty never overwrites the view, and equal
        // values are not set again.
        if (!s.isNullOrEmpty() && verifyCodeView.getPhoneCode() != s) {
            verifyCodeView.setPhoneCode(s)
        }
    }

    @JvmStatic
    fun getPhoneCode(verifyCodeView: VerifyCodeView): String {
        return verifyCodeView.getPhoneCode()
    }

    // Bind Input Listener
    @JvmStatic
    fun bindInputListener(verifyCodeView: VerifyCodeView, bindingListener: InverseBindingListener) {
        verifyCodeView.setOnInputListener(object : VerifyCodeView.VerifyCodeInputListener {
            override fun onSuccess(content: String) {
                // The entered content is ignored here; the binding fetches it via getPhoneCode.
                bindingListener.onChange()
            }
        })
    }


}
