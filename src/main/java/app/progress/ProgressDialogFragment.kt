/*
 * Shows a dialog fragment whose single text view displays the string resource in messageResId, or
 * R.string.loading when it is null. The id is read once in onViewCreated, so it must be set before
 * the view is created to have any effect.
 */
package app.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TextCardBinding
import com.welrelor.solriro.R
import androidx.fragment.app.DialogFragment

class ProgressDialogFragment : DialogFragment() {

    var messageResId: Int? = null
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: TextCardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TextCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.text.setText(getString(messageResId ?: R.string.loading))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
