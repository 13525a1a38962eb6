/*
 * Keeps a back stack of content requests in a state flow and rewrites it when a request is shown
 * or the user goes back. Both navigation and goBack go through manipulate. It reads the current
 * state and builds a new ContentStackState holding the action, the top request, the removed
 * entries and the new entry list, then writes that state back. A request's kind and source decide
 * how it joins the stack: as a replacement for the top, a fresh single-entry stack, a cut back to
 * a matching entry, a cut at its navigation parent, or a plain push. Derived flows expose the
 * stack depth and the entry list.
 */
package content.stack

import app.content.ContentKind.Nested
import app.content.ContentKind.PopToEntry
import app.content.ContentKind.Root
import app.content.ContentKind.Sibling
import app.content.ContentNavigator
import app.content.RequestResultBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.ContentRepository

class ContentStack(
  private val scope: CoroutineScope,
  private val repository: ContentRepository,
  @JvmField val cacheName: String
) : ContentNavigator {
  @JvmField
  val stackState = MutableStateFlow<ContentStackState?>(null)
  private val currentEntry = stackState.filterNotNull()
    .shareIn(scope, SharingStarted.Lazily, 0)
  /**
   * Counts the stack entries and gives 0 while no state is set.
   */
  val canGoBack = stackState.map { n -> if (n == null) 0 else n.entries.size }
    .stateIn(scope, SharingStarted.Eagerly, 0)
  /**
   * Mirrors the entry list of each non-null state and starts out empty.
   */
  private val stackEntries = flow<List<RequestResultBase>> { currentEntry.collect(StackEntriesFlow<ContentStackState>(this)) }
    .stateIn(scope, SharingStarted.Eagerly, emptyList())

  override fun goBack(): Boolean {
    // With one entry or none there is nothing to return to, so the method returns false and
    // changes nothing.
    if (canGoBack.value <= 1) return false
    scope.launch {
      manipulate(ContentStackManipulation.GoBack)
    }
    return true
  }

  /** Shows [contentRequest]: it joins the stack as its kind says. */
  fun navigate(contentRequest: RequestResultBase) = pushIfNeeded(contentRequest)

  fun pushIfNeeded(contentRequest: RequestResultBase) {
    // A request whose handler is none of these four kinds leaves the stack untouched.
    when (contentRequest.handler) {
      is Root,
      is Sibling,
      is PopToEntry,
      is Nested -> ContentStackManipulation.PushOrReplace(contentRequest).let { manipulate(it) }
      else -> {

      }
    }
  }

  private fun manipulate(manipulation: ContentStackManipulation) {
    val stack = stackState.value
    val stackEntries = stack?.entries ?: emptyList()
    val newState = if (manipulation is ContentStackManipulation.PushOrReplace) {
      val newContentRequest = manipulation.newContentRequest
      val lastEntry = stackEntries.lastOrNull()
      val action = ContentStackState.Action.PUSH_OR_REPLACE
      val contentKind = newContentRequest.handler
      // Example: with stack [A, B] and a new request that has B's source, the stack becomes [A,
      // new] and B is removed.
      if (newContentRequest.source == lastEntry?.source || contentKind is Nested) {
        pushOrReplace(
          newContentRequest,
          stackEntries.dropLast(1)
        ).withRemoved(stackEntries.takeLast(1))
      } else when (contentKind) {
        is Sibling -> pushOrReplace(newContentRequest, emptyList()).withRemoved(stackEntries)
        is PopToEntry -> {
          val predicate = contentKind.predicate
          // Without a match this branch yields null, and the request falls through to
          // replaceOrAppend.
          if (stackEntries.any { predicate(newContentRequest, it) }) {
            var tail = false
            val newStack = mutableListOf<RequestResultBase>()
            val removed = mutableListOf<RequestResultBase>()
            // Walks down from the top. Traced with [A, M, B], where M matches and inclusive is
            // false: B is kept, M is removed, then A is removed, which gives the stack [B, new]
            // with [A, M] removed. With inclusive set, A is kept instead, which gives [A, B, new].
            stackEntries.asReversed().forEach {
              if (predicate(newContentRequest, it)) {
                tail = true
                // The matching entry itself is never kept; it is recorded on the removed list and
                // the new request goes on top of the stack.
                removed.add(0, it)
              } else {
                if (tail && contentKind.inclusive) {
                  newStack.add(0, it)
                } else {
                  if (tail) {
                    removed.add(0, it)
                  } else {
                    newStack.add(0, it)
                  }
                }
              }
            }
            ContentStackState(action, newContentRequest, removed, newStack + newContentRequest)
          } else {
            null
          }
        }
        else -> null
      } ?: replaceOrAppend(action, newContentRequest, stackEntries)
    } else if (manipulation is ContentStackManipulation.UpdateNavigationParent) {
      val contentRequest = manipulation.contentRequest
      val navigationParent = manipulation.navigationParent
      // The parent's index splits the stack, and the entry at that index and everything above it
      // are removed.
      val parentIndex = repository.findParentIndex(contentRequest, navigationParent, stackEntries)
      val (removed, newStack) = stackEntries.splitStackAt(parentIndex)
      ContentStackState(ContentStackState.Action.PUSH_OR_REPLACE, contentRequest, removed, newStack + contentRequest)
    } else {
      // goBack launches this only after counting more than one entry, so entries is expected to
      // have a last element.
      val (removed, entries) = stackEntries.splitStackAt(stackEntries.lastIndex)
      ContentStackState(ContentStackState.Action.POP, entries.last(), removed, entries)
    }

    // Setting the value publishes the new state to canGoBack, currentEntry and stackEntries.
    stackState.value = newState
  }

  private fun replaceOrAppend(
    action: ContentStackState.Action,
    newContentRequest: RequestResultBase,
    stackEntries: List<RequestResultBase>
  ) = if (newContentRequest.source.isNavigationRoot() || newContentRequest.source.hasNavigationParent()) {
    // Roots and requests with a navigation parent cut the stack at the parent's index;
    // navigationParent must be non-null here, or the !! throws.
    val parentIndex = repository.findParentIndex(newContentRequest, newContentRequest.source.navigationParent!!, stackEntries)
    val (removed, newStack) = stackEntries.splitStackAt(parentIndex)
    ContentStackState(action, newContentRequest, removed, newStack + newContentRequest)
  } else {
    pushOrReplace(newContentRequest, stackEntries)
  }

  sealed class ContentStackManipulation {
    data class PushOrReplace(val newContentRequest: RequestResultBase) : ContentStackManipulation()
    data class UpdateNavigationParent(
      val contentRequest: RequestResultBase,
      val navigationParent: String
    ) : ContentStackManipulation()
    data object GoBack : ContentStackManipulation()
  }

  companion object {
    // Removes the entries from [index] to the end; the remaining entries form the new stack.
    fun List<RequestResultBase>.splitStackAt(index: Int): PopResult =
      if (lastIndex >= index) {
        // Example: [A, B, C] split at 1 removes [B, C] and leaves [A]. Because minus works by
        // equality, an earlier entry equal to a removed one is dropped too.
        val removedEntries = takeLast(lastIndex - index + 1)
        PopResult(removedEntries, this - removedEntries)
      } else {
        PopResult(emptyList(), this)
      }

    /**
     * Appends with no removed entries; callers that replace the top pass the list without it and
     * add the removals through withRemoved.
     */
    fun pushOrReplace(newContentRequest: RequestResultBase, stackEntries: List<RequestResultBase>) = ContentStackState(
      ContentStackState.Action.PUSH_OR_REPLACE,
      newContentRequest,
      emptyList(),
      stackEntries + newContentRequest
    )
  }

  data class PopResult(val removed: List<RequestResultBase>, val newStack: List<RequestResultBase>)
}
