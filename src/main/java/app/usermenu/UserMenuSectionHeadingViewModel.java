/*
 * Holds a section heading's optional style and its title; a null, empty or whitespace-only title
 * is stored as null, which makes the binder hide the heading.
 */
package app.usermenu;

import androidx.lifecycle.ViewModel;

import app.style.MenuStyle;
import kotlin.text.StringsKt;

public final class UserMenuSectionHeadingViewModel extends ViewModel {
    public final MenuStyle style;

    public final String title;

    public UserMenuSectionHeadingViewModel(String title, MenuStyle menuStyle) {
        this.style = menuStyle;
        this.title = title != null && !StringsKt.isBlank(title) ? title : null;
    }
}
