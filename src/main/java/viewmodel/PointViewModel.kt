/*
 * Has no fields; its only setup is naming its request tag after the class.
 */
package viewmodel

import com.drabevel.common.base.BaseViewModel

/**
 * The points page's model: the page is a web page, so it holds no state of its own; the fragment
 * binds it as the layout's variable and its requests are cancelled with its tag.
 */
class PointViewModel : BaseViewModel() {
    init {
        tag = PointViewModel::class.java.simpleName
    }
}
