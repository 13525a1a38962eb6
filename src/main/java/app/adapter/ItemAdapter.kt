/*
 * Shows a list of ViewModel items in a RecyclerView, picking each row's layout and binder from the
 * item's runtime class. The config's layout id doubles as the view type, so getItemViewType and
 * onCreateViewHolder meet through the two maps. Each bind gets its own coroutine scope, and
 * recycling the row cancels it.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.content.viewbinding.BinderFactory
import app.content.viewbinding.ViewBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus

class ItemAdapter(
    val coroutineScope: CoroutineScope,
    val binderFactory: BinderFactory,
    recyclerItemConfigs: Collection<RecyclerItemConfig<*>>,
) : ListAdapter<ViewModel, RecyclerView.ViewHolder>(
    LifecycleHolder(),
) {

    /**
     * Turns a view type back into its inflater; with duplicate layout ids the last config wins.
     */
    val configsById = recyclerItemConfigs.associateBy { it.layoutId }

    val configsByClass = recyclerItemConfigs.associateBy { it.viewModelClass }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Matches the exact runtime class only, so a subclass of a configured ViewModel class
        // throws here.
        return configsByClass[item::class.java]
            ?.layoutId
            ?: throw MissingItemConfigException("Missing RecyclerItemConfig for $item")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder: BindingViewHolder<*> = holder as BindingViewHolder<*>
        val item = getItem(position)
        val clazz = item::class.java
        // Binders come from binderFactory, not from the configs, so each item class needs an entry
        // in both.
        val binderSupplier = binderFactory.binders[clazz]
            ?: throw Exception("Unhandled ViewModel type: $clazz, actual ViewModel: $item")
        val binder = binderSupplier() as ViewBinder<ViewBinding, ViewModel>
        // Stored on the holder so onViewRecycled can cancel whatever the binder launched for this
        // item.
        val disposable: CoroutineScope = holder.events.invoke()
        holder.disposable = disposable
        binder.bind(disposable, holder.binding, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val config = configsById[viewType] ?: error("Unhandled viewType: $viewType")
        return BindingViewHolder<ViewBinding>(
            // Item views are inflated unattached; the RecyclerView attaches them itself.
            config.inflate(LayoutInflater.from(parent.context), parent, false),
            // Each bound item gets its own child scope of the adapter's scope.
            { coroutineScope + Job(coroutineScope.coroutineContext[Job]) },
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as BindingViewHolder<*>
        val disposable = holder.disposable
        if (disposable != null) {
            // Cancels only this row's child Job; the adapter's scope keeps running.
            disposable.cancel()
        }
    }

    data class RecyclerItemConfig<VB : ViewBinding>(
        val layoutId: Int,
        val viewModelClass: Class<out ViewModel>,
        val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    )
}
