package error

import com.drabevel.common.base.BaseViewModel

/** The state holder that the about page hands to its layout's binding; the page keeps its data itself. */
class ErrorViewModel : BaseViewModel()
