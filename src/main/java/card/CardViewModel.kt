package card

import com.drabevel.common.base.BaseViewModel

/** The state holder that the help centre page hands to its layout's binding; the page keeps its data itself. */
class CardViewModel : BaseViewModel()
