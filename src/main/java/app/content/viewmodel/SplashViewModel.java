/*
 * Holds no state; the splash binder only casts it and checks it for null.
 */
package app.content.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel extends ViewModel {
}
