/*
 * Forwards each UpdatedContentMessageRequest unchanged onto the dependencies' contentUpdateFlow
 * for its collectors.
 */
package app.di

import app.page.UpdatedContentMessageRequest

internal suspend fun registerCallbacksCoroutine(dependencies: EntryPointDependenciesImpl, input: UpdatedContentMessageRequest) {
    dependencies.contentUpdateFlow.emit(input)
}
