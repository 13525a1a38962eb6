/*
 * Collects every response from the initializer's hello flow with a new ContentResponseCollector,
 * suspending until that flow completes.
 */
package app.content

import app.toolbar.ToolbarViewModel

class InitializeContentCoroutine(
    private val initializer: ContentInitializer,
    private val contentSink: ToolbarViewModel,
) {
    suspend fun combine() {
        initializer.helloFlow
            .collect(ContentResponseCollector(initializer, contentSink))
    }
}
