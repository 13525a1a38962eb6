package app.content

import android.view.ViewGroup
import androidx.core.graphics.Insets
import app.databinding.LinearLayoutBinding

class ConnectivityMessageMarginBinder(private val binding: LinearLayoutBinding) : suspend (Insets) -> Unit {

    override suspend fun invoke(bottomInsets: Insets) = bind(bottomInsets)


    /**
     * The bottom inset is added to whatever bottom margin is already set, so binding twice adds it
     * twice; e.g. 8 + 48 gives 56, then 104.
     */
    infix fun bind(bottomInsets: Insets) {
        val linearLayout = binding.root

        // Retrieve and modify the margin parameters
        val marginLayoutParams = linearLayout.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.bottomMargin += bottomInsets.bottom

        // Apply the updated margin parameters back to the root view
        linearLayout.layoutParams = marginLayoutParams
    }
}
