package com.evmeno.lib_base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.evmeno.lib_base.databinding.DialogLoadingBinding

/**
 * @Description : 加载弹窗
 *
 * Shows the dialog_loading layout; without a title it shows the layout's default text.
 */
class LoadingDialog : DialogFragment() {

    /**
     * Null until onCreateView runs; setTitle only touches the view once it exists.
     */
    private var binding: DialogLoadingBinding? = null
    private var mTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogLoadingBinding.inflate(inflater, container, false)
        mTitle?.let { binding.title.text = it }
        // Kept so later setTitle calls update the text already shown.
        this.binding = binding
        return binding.root
    }

    /**
     * May be called before the dialog is shown; the title is applied when its view is created.
     */
    fun setTitle(title: String) {
        mTitle = title
        binding?.title?.text = title
    }
}
