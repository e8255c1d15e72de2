package detail

import com.drabevel.common.base.BaseViewModel

/** The state holder that the language page hands to its layout's binding; the page keeps its data itself. */
class DetailViewModel : BaseViewModel()
