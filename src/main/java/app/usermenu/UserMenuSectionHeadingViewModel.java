package app.usermenu;

import androidx.lifecycle.ViewModel;

import app.style.MenuStyle;
import app.util.CommonUtils;

public final class UserMenuSectionHeadingViewModel extends ViewModel {
    public final MenuStyle style;

    public final String title;

    /**
     * A title with no text is stored as null, which hides the heading.
     */
    public UserMenuSectionHeadingViewModel(String title, MenuStyle menuStyle) {
        this.style = menuStyle;
        this.title = (String) CommonUtils.textOrNull(title);
    }
}
