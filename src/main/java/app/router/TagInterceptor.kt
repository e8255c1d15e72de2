/*
 * ARouter interceptor that stops any navigation whose postcard tag, as a string, equals
 * "tag_get_class". It lets every other postcard, untagged ones included, continue.
 */
package app.router

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

@Interceptor(name = "get_name_only", priority = 8)
class TagInterceptor : IInterceptor {
    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (postcard.tag != null) {
            if (TextUtils.equals(postcard.tag.toString(), "tag_get_class")) {
                // Interrupting with null cancels the route without passing an exception.
                callback.onInterrupt(null)
                return
            }
        }

        callback.onContinue(postcard)
    }

    companion object
}
