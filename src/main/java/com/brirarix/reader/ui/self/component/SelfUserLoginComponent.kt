package com.brirarix.reader.ui.self.component

import com.brirarix.reader.databinding.IncludeSelfUserLoginLayoutBinding
import com.brirarix.reader.ui.base.BaseContract

/**
 * The Mine tab's login header (logged-out and logged-in rows); SelfFragment fills and wires it.
 */
class SelfUserLoginComponent : BaseContract.ComponentBinding<IncludeSelfUserLoginLayoutBinding>()
