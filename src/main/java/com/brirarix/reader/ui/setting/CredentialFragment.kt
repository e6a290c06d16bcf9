/*
 * Shows a credential screen. Its only runtime work is writing a fixed license line into the
 * tvNetworkart text view once the view is created.
 */
package com.brirarix.reader.ui.setting

import android.os.Bundle
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentCredentialBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.commons.tools.os.viewBinding

class CredentialFragment : BaseFragment(R.layout.fragment_credential) {

    private val binding by viewBinding(FragmentCredentialBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvNetworkart.text = "网络文化经营许可证：鄂网文（2023）4027-423号"
    }

    companion object
}
