/*
 * Emits a bare Unit signal, carrying no data, on the dependencies' siteThemeFlow.
 */
package app.di

internal suspend fun clearApplicationDataCoroutine(dependencies: EntryPointDependenciesImpl) {
    dependencies.siteThemeFlow.emit(Unit)
}
