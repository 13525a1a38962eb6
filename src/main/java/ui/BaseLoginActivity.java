package ui;

import base.ThemedActivity;

/**
 * Base of the login screens: a themed AppCompat activity.
 */
public class BaseLoginActivity extends ThemedActivity {
}
