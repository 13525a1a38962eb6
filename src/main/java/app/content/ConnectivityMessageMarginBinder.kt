package app.content

import android.view.ViewGroup
import androidx.core.graphics.Insets
import app.databinding.LinearLayoutBinding

class ConnectivityMessageMarginBinder(private val binding: LinearLayoutBinding) : suspend (Insets) -> Unit {

    override suspend fun invoke(bottomInsets: Insets) = bind(bottomInsets)


    private val baseBottomMargin by lazy {
        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    }

    /**
     * The bottom inset is added to the bottom margin the view had before its first binding, so
     * binding again replaces the earlier inset; e.g. 8 + 48 gives 56, each time.
     */
    infix fun bind(bottomInsets: Insets) {
        val linearLayout = binding.root

        // Retrieve and modify the margin parameters
        val marginLayoutParams = linearLayout.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.bottomMargin = baseBottomMargin + bottomInsets.bottom

        // Apply the updated margin parameters back to the root view
        linearLayout.layoutParams = marginLayoutParams
    }
}
